/*
 * Bridges ApkDownloader callbacks, which run on the download thread, to the owning
 * DialogChoiceActivity by posting messages to its handler so the dialog changes happen on the
 * handler's thread. Message 5 carries a progress text, 7 closes the progress dialog and 6 carries
 * an error text. When a file is ready, the listener also launches the system package installer and
 * finishes the activity. Every callback first checks the downloader's cancelled flag, so nothing
 * is posted after the user cancels.
 */
package com.telnovia.mobile.android.common;

import android.content.Intent;
import android.net.Uri;

import com.telnovia.mobile.android.download.DownloadListener;

import java.io.File;

final class ApkDownloadListener implements DownloadListener {
	final DialogChoiceActivity activity;

	ApkDownloadListener(DialogChoiceActivity dialogChoiceActivity) {
		activity = dialogChoiceActivity;
	}

	public final void onCancelled() {
	}

	public final void onProgress(int progress, int size, int totalKb,
			int downloadedKb) {
		if (!activity.downloader.isCancelled()) {
			// The percentage comes from the two counts, e.g. 512 of 2048 gives 25.00; the float
			// cast stops integer division from truncating the ratio to 0.
			String message = String.format("下载中: %.2f%%",
					(float) downloadedKb / totalKb * 100.0f);
			activity.handler.obtainMessage(5, message).sendToTarget();
		}
	}

	public final void onFileReady(File file, int progress, int size) {
		if (!activity.downloader.isCancelled()) {
			// The progress dialog is closed before the installer is launched and the activity
			// finishes, so no dialog is left attached to the finishing activity.
			activity.handler.obtainMessage(7).sendToTarget();
			// 调用系统安装器安装软件
			Uri fromFile = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(fromFile,
					"application/vnd.android.package-archive");
			activity.startActivity(intent);
			activity.finish();
		}
	}

	public final void onError(Exception e) {
		if (!activity.downloader.isCancelled()) {
			activity.handler
					.obtainMessage(
							6,
							"升级失败！原因：服务器忙或网络故障。\r\n提醒：您还可以在软件的【设置】中手动升级！")
					.sendToTarget();
		}
	}

	public final void onFinished() {
	}

}
