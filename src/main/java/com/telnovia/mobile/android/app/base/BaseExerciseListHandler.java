package com.telnovia.mobile.android.app.base;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class BaseExerciseListHandler extends Handler {
    final BaseExerciseListActivity activity;

    BaseExerciseListHandler(BaseExerciseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any message hides the letter overlay shown while scrolling; the message content is ignored.
        activity.findViewById(R.id.capitol_feedback).setVisibility(View.GONE);
    }
}
