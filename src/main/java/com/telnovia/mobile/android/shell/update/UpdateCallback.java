/*
 * Download listener that installs each downloaded update file and reports to UpdateDataActivity's
 * handler. It posts message 2 for progress text and message 3 for the final text. The activity's
 * pendingCheck flag links the callbacks: onProgress sets it, onError clears it, and onFinished
 * reports success only while it is still set. A run that errored and then finished therefore shows
 * only the error text.
 */
package com.telnovia.mobile.android.shell.update;

import com.telnovia.mobile.android.download.DownloadListener;

import java.io.File;
import java.io.IOException;

final class UpdateCallback implements DownloadListener
{
    UpdateCallback(UpdateDataActivity activity) {
        this.activity = activity;
    }
    
	  @Override
	  public final void onFinished() {
	        UpdateFileManager.getInstance().clearTempDir();
	        // Cancellation is detected here through the activity's downloader, because onCancelled
	        // does nothing.
	        if (activity.downloader.isCancelled()) {
	            activity.handler.obtainMessage(3, "更新中断!").sendToTarget();
	        }
	        else if (activity.pendingCheck) {
	            activity.handler.obtainMessage(3, "更新成功!").sendToTarget();
	        }
	    }
	    
	    @Override
	    public final void onProgress(final int index, final int count, final int size, final int pos) {
	        if (!activity.downloader.isCancelled()) {
	            activity.pendingCheck = true;
	            // The ratio is computed in double, so pos 512 of size 2048 shows as 25.00%.
	            activity.handler.obtainMessage(2, String.format("正在下载更新资源第%d个(共%d个) %.2f%%", index, count, (double) pos / size * 100.0)).sendToTarget();
	        }
	    }
	    
	    @Override
	    public final void onFileReady(final File file, final int index, final int count) throws Exception {
	        if (!activity.downloader.isCancelled()) {
	            try {
	                activity.handler.obtainMessage(2, String.format("下载完成正在更新第%d个(共%d个)", index, count)).sendToTarget();
	                // An IOException is rethrown as a file-system failure and any other exception
	                // as a data failure, both to the download caller. The finally block removes
	                // the nested temp dir in every case.
	                UpdateFileManager.getInstance().installUpdate(file);
	            }
	            catch (IOException ex) {
	                ex.printStackTrace();
	                throw new Exception("文件系统异常，更新失败！", ex);
	            }
	            catch (Exception ex2) {
	                ex2.printStackTrace();
	                throw new Exception("数据异常！可能是因为软件版本太旧导致．", ex2);
	            }
	            finally {
	                UpdateFileManager.getInstance().deleteNestedTempDir();
	            }
	        }
	    }
	    
	    @Override
	    public final void onError(final Exception ex) {
	        activity.pendingCheck = false;
	        activity.handler.obtainMessage(3, ex.getMessage()).sendToTarget();
	    }
	    
	    @Override
	    public final void onCancelled() {
	    }
	    
	    final UpdateDataActivity activity;
	}
