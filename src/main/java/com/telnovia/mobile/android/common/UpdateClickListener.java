/*
 * Handles both buttons of the upgrade offer. The positive button (-1) shows the progress dialog
 * and either starts AssetCopyThread, which later triggers the download through UpdateHandler
 * message 8, or starts the APK download directly. The negative button (-2) stores the offered
 * version as skipAppVersion and posts message 6, so UpdateHandler shows a reminder whose OK closes
 * the activity.
 */
package com.telnovia.mobile.android.common;

import android.content.DialogInterface;

import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.download.ApkDownloader;
import com.telnovia.mobile.android.service.AppConfig;

final class UpdateClickListener implements DialogInterface.OnClickListener {
    final DialogChoiceActivity activity;

    UpdateClickListener(DialogChoiceActivity dialogChoiceActivity) {
        activity = dialogChoiceActivity;
    }

    public final void onClick(DialogInterface dialogInfre,
            int which) {
        switch (which) {
            case -1:
                // 升级
                if (AppUtils.isSdCardMounted()) {
                    activity.progressDialog.show();
                    new AssetCopyThread(activity).start();
                } else {
                    activity.progressDialog.show();
                    activity.progressDialog.setMessage("正在下载");
                    String[] urls;
                    int[] sizes;
                    // useFullApk selects a single URL and length for the whole package; otherwise
                    // the update lists are used. Their positions must line up, because the
                    // downloader pairs urls[i] with sizes[i].
                    if (activity.useFullApk) {
                        urls = new String[] { activity.updateMessage
                                .getFullApkPath() };
                        sizes = new int[] { activity.updateMessage
                                .getFullApkLenth() };
                    } else {
                        urls = activity.updateMessage.getUpdateFilePathList();
                        sizes = activity.updateMessage.getUpdateFileLengthList();
                    }
                    activity.downloader = new ApkDownloader();
                    activity.downloader
                            .setDirectory(AppConfig.getInstance()
                                    .getShellDir());
                    // Only one name is supplied, so the first URL is saved as the client id plus
                    // .apk in the shell directory.
                    activity.downloader.setFileNames(new String[] { AppConfig
                            .getInstance().getClientId() + ".apk" });
                    activity.downloader.setUrls(urls).setSizes(sizes)
                            .setListener(new ApkDownloadListener(activity)).start();
                }
                break;
            case -2:
                // 不升级
                AppConfig.getInstance().getLocalSettingsEditor()
                        .putString("skipAppVersion",
                                this.activity.updateMessage.getNewVersion())
                        .commit();
                activity.handler
                        .obtainMessage(6,
                                "提醒：\r\n您还可以在软件的【设置】中选择手动检测升级来升级软件！")
                        .sendToTarget();
                break;
            default:
                break;
        }
    }
}
