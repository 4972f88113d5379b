/*
 * Applies video screen events on the handler's thread. Code 1 dismisses the loading dialog, 2 sets
 * the video path from the message's String, 3 shows the load error dialog and 10 finishes the
 * activity.
 */
package com.telnovia.mobile.android.app.base;

import android.os.Handler;
import android.os.Message;

final class ExerciseVideoHandler extends Handler{
	final ExerciseVideoActivity activity;
	
	ExerciseVideoHandler(ExerciseVideoActivity parent){
		this.activity = parent;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 准备完毕，消去加载窗口
			activity.loadingDialog.dismiss();
			break;
		case 2:// 开始播放视频
			// msg.obj must be a String here, which is what the download listener sends.
			activity.videoView.setVideoPath((String) msg.obj);
			break;
		case 3:// 无网络，视频文件不存在
			ExerciseVideoActivity.showLoadErrorDialog(activity);
			break;
		case 10: // 停止全部活动
			activity.finish();
		default:
			break;
		}
	}
}
