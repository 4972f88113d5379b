/*
 * Thread that downloads each URL in turn into a directory under the matching file name and reports
 * to a FileDownloadListener from this thread. run checks that directory, urls and a non-empty
 * fileNames are set and creates the directory, sending onError on failure. downloadFiles then
 * calls onFileStart, onProgress and onFileDone for each file, and onComplete at the end. Stopping
 * uses the thread's interrupt flag: an interrupt between chunks deletes the partial file, and one
 * found after the loop deletes the whole directory.
 */
package com.telnovia.mobile.android.download;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.io.FileUtils;

public final class FileDownloader extends Thread {
	public FileDownloader() {

	}

	private String directory;
	private String[] urls;
	private String[] fileNames;
	private int bufferSize = 4096;
	private FileDownloadListener listener;

	public final FileDownloader setListener(FileDownloadListener listener) {
		this.listener = listener;
		return this;
	}

	public final FileDownloader setDirectory(String directory) {
		this.directory = directory;
		return this;
	}

	public final FileDownloader setUrls(String[] urls) {
		this.urls = urls;
		return this;
	}

	public final FileDownloader setFileNames(String[] fileNames) {
		this.fileNames = fileNames;
		return this;
	}

	@Override
	public final void run() {
		try {
			// fileNames must be non-empty and hold an entry per URL; a setter left unset throws
			// IllegalArgumentException into the catch, which reports onError.
			if (directory == null || urls == null || fileNames == null
					|| fileNames.length == 0) {
				throw new IllegalArgumentException();
			}
			File dirFile = new File(directory);
			// forceMkdir creates the directory and its parents, and throws if it cannot; that is
			// also reported as onError.
			FileUtils.forceMkdir(dirFile);
		} catch (Exception e) {
			if (listener != null) {
				listener.onError();
			}
			e.printStackTrace();
			return;
		}
		downloadFiles();
	}

	private void downloadFiles() {
		if (isInterrupted()) {
			return;
		}
		try {
			File dirFile = new File(directory);

			for (int i = 0; i < urls.length; i++) {
				URL url = new URL(urls[i]);
				URLConnection conn = url.openConnection();

				conn.setUseCaches(false);
				conn.setConnectTimeout(5000);
				// The content length is reported in whole kilobytes by integer division, e.g. 3000
				// bytes gives 2, and an unknown length of -1 gives 0.
				int fileSize = conn.getContentLength() / 1024;
				if (listener != null) {
					listener.onFileStart(fileNames[i], fileSize);
				}
				BufferedInputStream bis = new BufferedInputStream(
						conn.getInputStream());
				File file = new File(dirFile, fileNames[i]);
				FileOutputStream fos = new FileOutputStream(file);
				BufferedOutputStream bos = new BufferedOutputStream(fos,
						bufferSize);
				byte[] buf = new byte[bufferSize];
				int totalBytes = 0;
				int len = 0;
				// Stops at end of stream or once the thread is interrupted; another thread calling
				// interrupt() sets the flag checked here.
				while (!isInterrupted() && ((len = bis.read(buf, 0, buf.length)) >= 0)) {
					bos.write(buf, 0, len);
					totalBytes += len;

					// Progress is cumulative kilobytes rounded down, so the first 4096-byte chunk
					// reports 4.
					int downloadedKb = totalBytes / 1024;
					if (listener != null) {
						listener.onProgress(downloadedKb);
					}
				}
				// bos is closed first, so its buffered bytes are flushed into fos before fos
				// closes.
				bos.close();
				fos.close();
				bis.close();
				// An interrupt during a file discards that file and returns without onError or
				// onComplete.
				if (isInterrupted()) {
					file.delete();
					return;
				}
				if (listener != null) {
					listener.onFileDone(file);
				}
			}
			
			if (isInterrupted()) {
				// 中断
				try {
					// Deletes the whole target directory, including files already passed to
					// onFileDone; a failed deletion is ignored.
					FileUtils.deleteDirectory(dirFile);
				} catch (IOException e) {
					// 删除失败时忽略
				}
				return;
			}
			if (listener != null) {
				listener.onComplete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (listener != null) {
				// Network and file errors, and exceptions thrown by onFileDone, end the run with
				// onError; files already written stay on disk.
				listener.onError();
			}
		}
	}

}
