/*
 * Activity that drives an app update: when the intent asks to check first, it shows a check dialog
 * and starts a background check thread, otherwise it reads an UpdateMessage from the intent and
 * posts message 4 to its handler. startDownload turns the message's file list into download URLs
 * and hands them to the downloader with a tmp directory, expected sizes and a callback. The
 * handler, the dialog listeners, the check thread and the callback are each given this activity.
 */
package com.telnovia.mobile.android.shell.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.telnovia.as.update.vo.UpdateMessage;
import com.telnovia.core.dialog2.ProgressDialogs;
import com.telnovia.mobile.android.download.ApkDownloader;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

public class UpdateDataActivity extends Activity {
	UpdateMessage updateMessage;
	boolean pendingCheck;
	ProgressDialog progressDialog;
	ProgressDialog checkDialog;

	ProgressDialog processingDialog;
	
	ApkDownloader downloader = new ApkDownloader();
	private boolean checkFirst;
	
	DialogInterface.OnClickListener dialogListener = new UpdateDialogClickListener(this);
	Handler handler;

	public UpdateDataActivity() {
		handler = new UpdateHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(1);
		
		checkDialog = ProgressDialogs.createProgressDialog(this);

		progressDialog = ProgressDialogs.createProgressDialog(this);

		processingDialog = ProgressDialogs.createProgressDialog(this);
		
		this.processingDialog.setMessage("正在处理,请稍候");
		
		// The progress dialog's button runs this listener, so the download can be interrupted
		// while it shows.
		DialogInterface.OnClickListener listener = new DownloadStartListener(this);
		progressDialog.setButton("中断更新", listener);

		// The extra defaults to false when absent, so the intent must then carry updateMessage,
		// which startDownload reads.
		this.checkFirst = getIntent().getBooleanExtra("checkFirst", false);
		if (this.checkFirst) {
			checkDialog.show();
			new CheckUpdateThread(this).start();
		} else {
			updateMessage = (UpdateMessage) getIntent().getSerializableExtra("updateMessage");
			handler.obtainMessage(4).sendToTarget();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		com.b.a.a.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		com.b.a.a.b(this);
	}

	protected final void startDownload() {
		this.progressDialog.show();
		
		String dir = AppConfig.getInstance().getShellDir() + "/tmp";
		String[] files = updateMessage.getUpdateFilePathList();
		
		downloader.setFileNames(files);
		
		// URLs are index-matched to files, so the downloader pairs each name with its URL by
		// position.
		String urls[] = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			urls[i] = "https://app.shell-service.example/shell/getfile.do?filename=" + files[i];
		}
		
		downloader.setDirectory(dir);
		
		// Sizes are expected to follow the same order as the file paths.
		int sizes[] = updateMessage.getUpdateFileLengthList();
		
		downloader.setUrls(urls)
			.setSizes(sizes)
			.setListener(new UpdateCallback(this))
			.start();
	}
}
