/*
 * Positive-button handler of the restore confirmation: it sets up a FileDownloader for the chosen
 * backup's archive and starts it. The downloader is stored on the activity so CloudBackHandler can
 * interrupt it on cancel, and RestoreDownloadCallback receives its events.
 */
package com.telnovia.mobile.android.app.cloud;

import android.content.DialogInterface;

import com.telnovia.as.cloud.vo.BackupModel;
import com.telnovia.mobile.android.download.FileDownloader;
import com.telnovia.mobile.android.service.AppConfig;

final class RestoreConfirmListener implements DialogInterface.OnClickListener {
    final BackupActionListener owner;
    private final BackupModel backup;

    RestoreConfirmListener(BackupActionListener owner, BackupModel backup){
        super();
        this.owner = owner;
        this.backup = backup;
    }

    public final void onClick(DialogInterface dialog, int which){
        CloudBackActivity activity = owner.activity;
        // Downloads go into a backup folder under the shell directory, the same folder that
        // RestoreDownloadCallback deletes on completion.
        String directory = AppConfig.getInstance().getShellDir() + "/backup";
        activity.downloader = new FileDownloader();
        activity.downloader.setDirectory(directory);
        // Downloads a single file, saved under the backup's file name plus ".zip", and requests it
        // by the backup's fid.
        activity.downloader.setFileNames(new String[]{backup.getFileName() + ".zip"});
        activity.downloader.setUrls(new String[]{"http://app.backup.example/app/clouddownload.do?backFileId=" + backup.getFid()});
        activity.downloader.setListener(new RestoreDownloadCallback(activity));
        activity.downloader.start();
    }
}
