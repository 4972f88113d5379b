/*
 * Applies download progress to the activity's UI on the handler's thread, driven by messages from
 * RestoreDownloadCallback and by the progress dialog's cancel message. The what codes form a
 * protocol: 1000 opens a new progress dialog with the file name and size, and 1001 updates its bar
 * or message. Codes 1002 and 1003 show a final toast and close the dialog, and 1004 interrupts the
 * downloader, shows a toast and closes the dialog. Unknown codes are ignored.
 */
package com.telnovia.mobile.android.app.cloud;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.telnovia.mobile.android.R;

final class CloudBackHandler extends Handler{
    final CloudBackActivity activity;

    CloudBackHandler(CloudBackActivity activity){
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message message){
        int progress = 0;
        switch(message.what) {
            default:
                return;

            // start of a download: show a progress dialog
            case 1000:
                // A start message without a String title is ignored, so no dialog appears for it.
                if(message.obj != null && (message.obj instanceof String)) {
                    int max = message.arg1;
                    String title = (String)message.obj;
                    // Any earlier dialog is closed first, so activity.progressDialog only ever
                    // holds one dialog.
                    activity.dismissProgress();
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setTitle(title);
                    // 1 is ProgressDialog.STYLE_HORIZONTAL, a bar that uses setMax and
                    // setProgress.
                    activity.progressDialog.setProgressStyle(1);
                    activity.progressDialog.setProgress(0);
                    activity.progressDialog.setMax(max);
                    // Cancelling the dialog sends this 1004 message back to this handler, which
                    // stops the download and shows this text as a toast.
                    Message cancelMessage = Message.obtain(this, 1004, activity.getString(R.string.cloud_query_cancel));
                    activity.progressDialog.setCancelMessage(cancelMessage);
                    activity.progressDialog.setCancelable(true);
                    activity.progressDialog.show();
                }
                return;

            // progress or status text update
            case 1001:
                // Updates that arrive after the dialog was dismissed, or before it was created,
                // are dropped.
                if(activity.progressDialog != null) {
                    progress = message.arg1;
                    // A String obj is a status message such as the restoring notice; otherwise
                    // arg1 is the new progress value.
                    if(message.obj != null && (message.obj instanceof String))
                        activity.progressDialog.setMessage((String)message.obj);
                    else
                        activity.progressDialog.setProgress(progress);
                }
                return;

            case 1002:
                if(message.obj != null && (message.obj instanceof String)) {
                    String text = (String)message.obj;
                    activity.showToast(text);
                }
                // The dialog is dismissed even when the message carries no text.
                activity.dismissProgress();
                return;

            case 1003:
                if(message.obj != null && (message.obj instanceof String)) {
                    String text = (String)message.obj;
                    activity.showToast(text);
                }
                activity.dismissProgress();
                return;

            // cancelled by the user: stop the download
            case 1004:
                // The interrupted downloader stays referenced until the next restore replaces it.
                if(activity.downloader != null) {
                    activity.downloader.interrupt();
                }

                if(message.obj != null && (message.obj instanceof String)){
                    activity.showToast((String)message.obj);
                }

                activity.dismissProgress();
                break;
        }
    }
}
