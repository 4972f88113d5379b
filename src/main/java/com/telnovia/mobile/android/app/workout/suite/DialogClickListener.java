/*
 * Handles the buttons of the online-play dialog for WorkoutSuiteAllListActivity: the positive
 * button switches the activity to its online player and starts playback, and the negative button
 * stops it.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.content.DialogInterface;

/**
 * OnClickListener实现类 对话框按钮事件处理
 * 
 */
final class DialogClickListener implements DialogInterface.OnClickListener {

    final WorkoutSuiteAllListActivity activity;

    DialogClickListener(WorkoutSuiteAllListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            // 合成、播放
            activity.useOnlinePlayer();
            // The online player reports progress through PlayerListener.onPlayPercent, so the
            // bar's maximum is 100 rather than the text length used for local speech.
            activity.progressBar.setMax(100);
            activity.startPlay();
            break;
        case DialogInterface.BUTTON_NEGATIVE:
            // 取消
            activity.stopPlay();
            break;
        default:
            break;
        }
    }
}
