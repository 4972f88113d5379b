/*
 * Runs on the activity's main looper and does all the dialog work requested by the listeners and
 * background threads, keyed by message.what. Message 5 replaces the progress text and 6 shows a
 * message whose OK button finishes the activity. Message 7 dismisses the progress dialog, and 8
 * builds and starts an ApkDownloader after the asset copy.
 */
package com.telnovia.mobile.android.common;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.telnovia.mobile.android.download.ApkDownloader;
import com.telnovia.mobile.android.service.AppConfig;

final class UpdateHandler extends Handler {
	final DialogChoiceActivity activity;

	UpdateHandler(DialogChoiceActivity dialogChoiceActivity) {
		this.activity = dialogChoiceActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		// 显示提示，确定后结束
		case 6:
			new AlertDialog.Builder(activity)
					.setTitle("提示").setMessage((String) message.obj)
					.setCancelable(false)
					.setPositiveButton("确定", new FinishClickListener(activity))
					.create().show();
			// The progress dialog is dismissed only after the message dialog has been shown in its
			// place.
			activity.progressDialog.dismiss();
			break;
		// 工作完成，关闭
		case 7:
			activity.progressDialog.dismiss();
			break;
		case 8:

			activity.progressDialog.show();
			activity.progressDialog.setMessage("正在下载");
			String[] urls;
			int[] sizes;
			// Here useFullApk reflects AssetCopyThread's outcome: a failed copy switches the
			// download to the single full APK URL and length.
			if (activity.useFullApk) {
				urls = new String[] { activity.updateMessage.getFullApkPath() };
				sizes = new int[] { activity.updateMessage.getFullApkLenth() };
			} else {
				urls = activity.updateMessage.getUpdateFilePathList();
				sizes = activity.updateMessage.getUpdateFileLengthList();
			}
			// The downloader is assigned before start(), so CancelClickListener can cancel it and
			// ApkDownloadListener can call isCancelled as soon as callbacks arrive.
			activity.downloader = new ApkDownloader();
			activity.downloader
					.setDirectory(AppConfig.getInstance().getShellDir());
			activity.downloader.setFileNames(new String[] { AppConfig
					.getInstance().getClientId() + ".apk" });
			activity.downloader.setUrls(urls).setSizes(sizes)
					.setListener(new ApkDownloadListener(activity)).start();
			break;
		// 更新进度条
		case 5:
			activity.progressDialog.setMessage((String) message.obj);
			break;
		default:
			break;
		}
	}
}
