/*
 * Handles the progress dialog's cancel button. It sets the activity's cancelled flag, which the
 * copy thread and the download callbacks poll, stops any running download and closes the activity.
 */
package com.telnovia.mobile.android.common;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final DialogChoiceActivity activity;

    CancelClickListener(DialogChoiceActivity dialogChoiceActivity) {
        activity = dialogChoiceActivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.cancelled = true;
        // 复制资源阶段尚未创建下载器
        if (activity.downloader != null) {
            activity.downloader.cancel();
        }
        activity.finish();
    }
}
