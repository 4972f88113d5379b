/*
 * Starts a Weibo post about the exercise shown in the detail activity through
 * WeiboUtils.gotoWeiboSend.
 */
package com.telnovia.mobile.android.app.base;

import android.view.View;

import com.telnovia.mobile.android.weibo.WeiboUtils;

final class WeiboShareListener implements android.view.View.OnClickListener {

    final ExerciseDetailActivity activity;

    @Override
    public final void onClick(View view) {
        // The message text is fixed wording around the exercise title; the exercise id is passed
        // as a string and the title again as the last argument.
        WeiboUtils.gotoWeiboSend(activity, 301, null, "\u52A8\u4F5C\u5206\u4EAB",
                " #\u793A\u4F8B\u5E94\u7528#\u793A\u8303\u4E86\u201C" + activity.exercise.title
                + "\u201D\u7684\u6B65\u9AA4\u548C\u6CE8\u610F\u4E8B\u9879\uFF0C\u5BF9\u6211\u5F88\u6709\u5E2E\u52A9\uFF0C\u4F60\u4E5F\u6765\u770B\u770B\u5427\uFF01",
                String.valueOf(activity.exerciseId), null, null, activity.exercise.title);
    }

    WeiboShareListener(ExerciseDetailActivity detailActivity) {
        activity = detailActivity;
    }
}
