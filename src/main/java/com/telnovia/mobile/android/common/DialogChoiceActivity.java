/*
 * Dialog-only activity driven by intent extras. A non-zero dlg_task shows a plain message or a
 * stop-download confirmation; otherwise it shows the upgrade offer from a serialized
 * UpdateMessage. The upgrade path runs through UpdateClickListener, AssetCopyThread, UpdateHandler
 * and ApkDownloader. All of them share this activity's package-private fields: the handler for UI
 * work, the progress dialog, the downloader, and the cancelled and useFullApk flags. Back is
 * disabled, so the dialogs close only through their buttons.
 */
package com.telnovia.mobile.android.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;

import com.telnovia.as.update.vo.UpdateMessage;
import com.telnovia.core.dialog2.ProgressDialogs;
import com.telnovia.mobile.android.common.util.AppPaths;
import com.telnovia.mobile.android.download.ApkDownloader;
import com.telnovia.mobile.android.service.ShellVersionService;
import com.telnovia.mobile.android.shell.ShellApplication;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DialogChoiceActivity extends Activity {
	/**
	 * Created during field initialisation on the thread that builds the activity, so messages
	 * posted from the copy and download threads are handled there.
	 */
	Handler handler = new UpdateHandler(this);
	ProgressDialog progressDialog;
	UpdateMessage updateMessage;
	ApkDownloader downloader;
	/**
	 * Set by CancelClickListener; AssetCopyThread and copyAssets poll it to stop early.
	 */
	boolean cancelled;
	/**
	 * Set when the asset copy fails; it makes the download fetch the single full APK instead of
	 * the update file list.
	 */
	boolean useFullApk;

	/**
	 * 列举asset下文件
	 */
	ArrayList<String> listAssetFiles(String path) throws IOException {

		ArrayList<String> list = new ArrayList<String>();
		for (String file : getAssets().list(path)) {
			// Entries containing a dot are taken as files and the rest as folders to recurse into,
			// e.g. listing suit with a.png and sub returns suit/a.png plus everything under
			// suit/sub.
			if (file.contains(".")) {
				list.add(path + File.separator + file);
			} else {
				list.addAll(listAssetFiles(path + File.separator + file));
			}
		}
		return list;
	}

	/**
	 * 拷贝文件
	 */
	void copyAssets(ArrayList<String> filenames) throws IOException {
		AssetManager assetManager = getAssets();
		// The target path is VIDEO_DIR concatenated directly with the asset path, so suit/a.png
		// lands at VIDEO_DIR + "suit/a.png", mirroring the asset folder layout.
		String targetDir = AppPaths.VIDEO_DIR;
		for (String filename : filenames) {
			// Cancellation is checked between files; a file already being copied finishes first.
			if (cancelled) {
				break;
			}
			InputStream in = null;
			in = assetManager.open(filename);
			File targetFile = new File(targetDir + filename);
			try {
				FileUtils.copyInputStreamToFile(in, targetFile);
			} catch (IOException e) {
				Log.v("splashAct", "复制失败:" + filename);
				// The partly written file is removed before rethrowing, so the caller's catch sees
				// the failure and a truncated copy is not left behind.
				targetFile.delete();
				throw e;
			}
		}

	}

	/** 不允许返回 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(this);
		layout.setBackgroundColor(Color.TRANSPARENT);

		progressDialog = ProgressDialogs.createProgressDialog(this);
		progressDialog.setMessage("正在准备数据");
		// The cancel button is attached now, but the progress dialog is shown only once the user
		// accepts the upgrade.
		progressDialog.setButton("取消更新", new CancelClickListener(this));
		// dlg_task 1: a message (dlg_content, btn_positive); 2: asks whether to stop the
		// version download (btn_positive stops it, btn_negative goes on); 0: the upgrade offer.
		final int task = getIntent().getIntExtra("dlg_task", 0);
		if (task != 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage(getIntent().getStringExtra("dlg_content"))
					.setCancelable(false)
					.setPositiveButton(getIntent().getStringExtra("btn_positive"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// For task 2, the positive button sends the interrupt command
									// to ShellVersionService before closing; for task 1 it only
									// closes.
									if (task == 2) {
										startService(new Intent(DialogChoiceActivity.this,
												ShellVersionService.class).putExtra("command", "interrupt"));
									}
									finish();
								}
							});
			// The negative button is added only when the intent supplies its label; it just
			// finishes the activity.
			if (getIntent().hasExtra("btn_negative")) {
				builder.setNegativeButton(getIntent().getStringExtra("btn_negative"),
						new FinishClickListener(this));
			}
			builder.create().show();
			// Returns early so that updateMessage and the upgrade dialog are never set up for
			// these tasks.
			return;
		}
		// For task 0 the intent must carry dlg_update_message; if it is missing, updateMessage
		// stays null and getMessage throws.
		updateMessage = (UpdateMessage) getIntent().getSerializableExtra(
				"dlg_update_message");
		// One listener serves both buttons and tells them apart by the which argument.
		UpdateClickListener listener = new UpdateClickListener(this);
		new AlertDialog.Builder(this)
				.setTitle("升级提示")
				.setMessage(updateMessage.getMessage())
				.setCancelable(false)
				.setPositiveButton("立刻升级", listener)
				.setNegativeButton("以后再说", listener).create().show();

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
}
