package com.telnovia.mobile.android.app.workout;

import android.support.v4.view.af;

final class PageChangeListener extends af {
    final WorkoutLoadTask owner;

    PageChangeListener(WorkoutLoadTask loadTask) {
        owner=loadTask;
    }

    @Override
    public final void a(int position) {
        super.a(position);
        // The activity is reached through the load task that created this listener.
        owner.activity.showPage(position);
    }

}
