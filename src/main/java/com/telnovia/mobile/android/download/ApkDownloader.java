/*
 * Downloads one or more URLs on its own worker thread and reports to a DownloadListener from that
 * thread. Callers set it up through chained setters and then call start(). run first settles the
 * first target file, then downloadAll streams each URL to disk with onProgress per chunk and
 * onFileReady per file. Cancellation is a flag checked before each read and after each file. Once
 * downloadAll ends, onFinished is called whether it succeeded, failed or was cancelled; a setup
 * failure in run sends only onError.
 */
package com.telnovia.mobile.android.download;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务类，使用线程下载，使用setter方法设置参数， setListener(DownloadListener)设置监听器 调用start()开始下载
 * 
 */

public final class ApkDownloader implements Runnable {
	private String[] urls;
	private String[] fileNames;
	private String directory;
	private int[] sizes;
	private boolean succeeded = false;
	private boolean finished = false;

	/** 设置存储目录 */
	public final ApkDownloader setDirectory(String directoryPath) {
		// Adds a trailing separator so that directory + fileName forms a path, e.g. /sdcard/shell
		// becomes /sdcard/shell/.
		if (!directoryPath.endsWith(File.separator)) {
			directoryPath = directoryPath + File.separator;
		}
		directory = directoryPath;
		return this;
	}

	/** 设置文件URL列表 */
	public final ApkDownloader setUrls(String[] urls) {
		this.urls = urls;
		return this;
	}

	/** 设置文件名列表 */
	public final ApkDownloader setFileNames(String[] fileNames) {
		this.fileNames = fileNames;
		return this;
	}

	/**
	 * 设置下载文件大小
	 */
	public final ApkDownloader setSizes(int[] sizes) {
		this.sizes = sizes;
		return this;
	}

	/**
	 * Volatile because cancel() runs on another thread while the worker reads this flag in its
	 * loop.
	 */
	private volatile boolean cancelled;
	private DownloadListener listener;
	Thread worker;
	private File targetFile;
	private int bufferSize = 2048;

	private static String generateApkName() {
		return "apk_" + System.currentTimeMillis() + ".apk";
	}

	/**
	 * 取消下载
	 */
	public final boolean cancel() {
		// Only sets the flag and notifies; the worker stops at its next read check, closes the
		// streams and skips onFileReady.
		cancelled = true;
		if (listener != null) {
			listener.onCancelled();
		}
		return true;

	}

	public final boolean isCancelled() {
		return cancelled;
	}

	/**
	 * 开始下载
	 */
	public final ApkDownloader start() {
		worker = new Thread(this);
		worker.start();
		return this;
	}

	/** 设置监听器 */
	public final ApkDownloader setListener(DownloadListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public final void run() {
		try {
			// With a directory and either no names or at least one, the first file goes into that
			// directory; a null directory or an empty name array falls back to a temp file.
			if (directory != null && (fileNames == null || fileNames.length > 0)) {
				if (fileNames == null) {
					// With no names, a timestamp-based name such as apk_<millis>.apk is used.
					fileNames = new String[] { generateApkName() };
				}
				targetFile = new File(directory + fileNames[0]);

				if (!targetFile.getParentFile().exists()) {
					targetFile.getParentFile().mkdirs();
				}
				// Removes any leftover file of the same name before downloading.
				targetFile.delete();
			} else {
				// The generated name becomes the suffix of a file in the system temp directory.
				targetFile = File.createTempFile("fitapp",
						generateApkName());
			}
		} catch (IOException e1) {
			e1.printStackTrace();
			if (listener != null) {
				// The IO error is wrapped with a message asking to check the SD card; on this path
				// onFinished is never sent.
				listener.onError(new Exception("文件系统异常，请检查SD卡．", e1));
			}
			return;
		}

		downloadAll();
	}

	private void downloadAll() {
		try {

			for (int i = 0; i < urls.length; i++) {
				InputStream is;
				File file = null;
				int totalSize = 0;
				try {
					URL url = new URL(urls[i]);
					HttpURLConnection urlConn = (HttpURLConnection) url
							.openConnection();
					// Each blocking read may wait up to 25 seconds before the connection throws.
					urlConn.setReadTimeout(25 * 1000);
					is = urlConn.getInputStream();
					// The first URL goes to targetFile from run; later URLs use directory +
					// fileNames[i], so fileNames needs one entry per URL.
					file = (i == 0) ? targetFile : new File(directory + fileNames[i]);
					FileOutputStream fos = new FileOutputStream(file);

					byte[] buf = new byte[8192];
					int read = 0;
					// For each chunk, onProgress gets the 1-based file index, the file count, the
					// expected size sizes[i] and the bytes read so far; e.g. 8192 bytes into the
					// second of three files gives (2, 3, sizes[1], 8192).
					while (!cancelled && ((read = is.read(buf)) != -1)) {
						fos.write(buf, 0, read);
						totalSize += read;
						if (listener != null) {
							listener.onProgress(i + 1, urls.length, sizes[i],
									totalSize);
						}
					}
					Log.v("apk大小", String.valueOf(totalSize));
					is.close();
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure for one file, including a malformed URL or a timeout, is
					// rewrapped as a network error; the outer catch then skips the remaining
					// files.
					throw new Exception("数据更新异常！网络连接故障．", e);
				}
				if (cancelled) {
					break;
				}
				if (listener != null) {
					listener.onFileReady(file, i + 1, urls.length);
				}
			}
			// Reached when every file finished or when the loop broke on cancellation.
			succeeded = true;
		} catch (Exception e) {
			e.printStackTrace();
			if (listener != null) {
				listener.onError(e);
			}
		}
		if (listener != null) {
			listener.onFinished();
		}
		finished = true;
	}
}
