package com.telnovia.mobile.android.download;

import java.io.File;
import java.io.IOException;

/**
 * 文件下载监听器接口，实现该接口来获取下载状态
 * 
 */
public interface FileDownloadListener {
	/** 开始下载 */
	void onFileStart(String fileName, int totalKb);

	/** 下载进度更新 */
	void onProgress(int downloadedKb);

	/**
	 * 单个文件下载完成回调
	 * 
	 * @param file
	 *            下载的文件
	 * */
	void onFileDone(File file) throws IOException, ClassNotFoundException;

	/** 下载任务完成回调 */
	void onComplete();

	/** 出错回调 */
	void onError();
}
