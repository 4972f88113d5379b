/*
 * Reports download outcomes for an exercise video to the video screen's handler. An error posts
 * code 3, a ready file posts code 2 with its storage path, and both cancel and error delete the
 * partial file.
 */
package com.telnovia.mobile.android.app.base;

import com.telnovia.mobile.android.common.util.AppPaths;
import com.telnovia.mobile.android.download.DownloadListener;

import java.io.File;

final class ExerciseVideoDownloadListener implements DownloadListener{
	final ExerciseVideoActivity activity;
	
	private final String path;
	private final File file;
	
	ExerciseVideoDownloadListener(ExerciseVideoActivity parent, String path, File file){
		this.activity = parent;
		this.path = path;
		this.file = file;
	}
	@Override
	public void onCancelled() {
		file.delete();//delete garbage
	}

	@Override
	public void onError(Exception e) {
		activity.handler.obtainMessage(3).sendToTarget();
		file.delete();//delete garbage
	}

	@Override
	public void onFileReady(File file, int read, int workers) {
		// The posted path is built from VIDEO_DIR and the stored relative path, not from the File
		// argument.
		activity.handler.obtainMessage(2, AppPaths.VIDEO_DIR+path).sendToTarget();
	}
	@Override
	public void onFinished() {
	}

	@Override
	public void onProgress(int first, int second, int third, int fourth) {
	}

}
