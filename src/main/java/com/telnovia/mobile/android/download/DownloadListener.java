package com.telnovia.mobile.android.download;

import java.io.File;

/**
 * 下载监听器接口，实现该接口来获取下载状态
 * 
 */
public interface DownloadListener {
	/** 下载取消时调用 */
	void onCancelled();

	/** 下载进度更新时调用 */
	void onProgress(int progress, int size, int totalKb, int downloadedKb);

	/** 单个文件下载完成时调用 */
	void onFileReady(File file, int progress, int size) throws Exception;

	/** 出错时调用 */
	void onError(Exception e);

	/** 下载任务完成时调用 */
	void onFinished();
}
