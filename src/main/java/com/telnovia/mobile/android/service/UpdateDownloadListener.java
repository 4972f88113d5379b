/*
 * Relays ApkDownloader events to ShellVersionService. Progress updates the notification. Cancel,
 * completion and error each clear the downloading flag and stop the service, so a later "start"
 * can check again.
 */
package com.telnovia.mobile.android.service;

import android.content.Intent;

import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.common.DialogChoiceActivity;

import java.io.File;

final class UpdateDownloadListener implements com.telnovia.mobile.android.download.DownloadListener {
	final ShellVersionService service;
	
	UpdateDownloadListener(ShellVersionService service) {
		this.service = service;
	}

	@Override
	public final void onProgress(int curFileIndex, int fileCount, int totalReadCnt, int readCount) {
		// Progress arriving after a cancel is ignored, so the notification is not shown again.
		if(!service.downloader.isCancelled()) {
			service.updateProgress(totalReadCnt, readCount);
		}
	}

	@Override
	public final void onCancelled() {
		service.downloading = false;
		service.cancelNotification();
		service.stopSelf();
		service.stopSelf();
	}

	@Override
	public final void onFileReady(File file, int currentIndex, int fileCount) {
		service.downloading = false;
		service.stopSelf();

		if (!service.downloader.isCancelled()) {
			ShellVersionService.noop();
		}
	}

	@Override
	public final void onError(Exception e) {
		service.downloading = false;
		service.stopSelf();

		// The connection-error dialog appears only when the download was not cancelled. NEW_TASK
		// is required to start an activity from a service context.
		if (!service.downloader.isCancelled()) {
			Intent i = new Intent();
			i.putExtra("btn_positive", AndroidUtils.getString(R.string.lbl_btn_positive));
			i.putExtra("dlg_content", AndroidUtils.getString(R.string.msg_dlg_update_download_connection_error));
			i.putExtra("dlg_task", 1);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setClass(service.context, DialogChoiceActivity.class);
			service.context.startActivity(i);
		}
	}

	@Override
	public final void onFinished() {
		
	}

}
