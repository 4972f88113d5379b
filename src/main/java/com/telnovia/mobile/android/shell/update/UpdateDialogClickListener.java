/*
 * Routes the answer to the update question: agree starts the download when storage exists, decline
 * posts a closing notice.
 */
package com.telnovia.mobile.android.shell.update;

import android.content.DialogInterface;

import com.telnovia.mobile.android.common.util.AppUtils;

final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final UpdateDataActivity activity;

    UpdateDialogClickListener(UpdateDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Without an SD card nothing is downloaded, and code 3 shows an error dialog
                // through UpdateHandler.
                if(!AppUtils.isSdCardMounted()) {
                    this.activity.handler.obtainMessage(3, "更新数据失败！原因：未检测到可用的SD卡。").sendToTarget();
                    return;
                }
                else {
                    activity.startDownload();
                }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                // Code 3 shows a notice that cannot be cancelled, and the only way out is its
                // button.
                activity.handler.obtainMessage(3, "提醒：您可以在软件的【设置】中手动更新数据.").sendToTarget();
                break;
        }
    }
}
