/*
 * Receives FileDownloader events during a restore and turns them into CloudBackHandler messages.
 * onFileStart and onProgress drive the progress dialog. onFileDone posts a restoring status and
 * then applies the archive through BackupManager.restoreFromCloud. onComplete deletes the download
 * folder and posts a success message, and onError posts a failure message. Posting to the handler
 * keeps all dialog work on the activity's thread, whichever thread calls back.
 */
package com.telnovia.mobile.android.app.cloud;

import com.b.a.a;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.download.FileDownloadListener;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.File;
import java.io.IOException;

final class RestoreDownloadCallback implements FileDownloadListener {
    final CloudBackActivity activity;

    RestoreDownloadCallback(CloudBackActivity activity){
        super();
        this.activity = activity;
    }

    public final void onComplete(){
        try {
            // A failure to delete the folder is ignored, so a successful restore is still
            // reported.
            org.apache.commons.io.FileUtils.deleteDirectory(new File(AppConfig.getInstance().getShellDir() + "/backup"));
        }
        catch(IOException ignored) { }
        AppConfig.getInstance().setEnabledFlag(true);
        a.a(activity, "cloud_restore");
        activity.handler.obtainMessage(1003, activity.getString(R.string.successmsg_cloud_restore)).sendToTarget();
    }

    public final void onError(){
        activity.handler.obtainMessage(1002, activity.getString(R.string.errmsg_cloud_restore)).sendToTarget();
    }

    public final void onFileDone(File file) throws IOException, ClassNotFoundException{
        activity.handler.obtainMessage(1001, activity.getString(R.string.cloud_restoring)).sendToTarget();
        // Exceptions from the restore propagate to the caller of onFileDone, as its signature
        // declares.
        BackupManager.restoreFromCloud(file);
    }

    public final void onFileStart(String name, int size) {
        // arg1 carries the file size, which becomes the dialog's maximum, and obj carries the
        // name, which becomes its title.
        activity.handler.obtainMessage(1000, size, 0, name).sendToTarget();
    }

    public final void onProgress(int progress){
        activity.handler.obtainMessage(1001, progress, 0).sendToTarget();
    }
}
