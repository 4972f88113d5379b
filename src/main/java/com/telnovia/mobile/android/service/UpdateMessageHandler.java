/*
 * Handles the check thread's results on the main thread. Message 10 carries an UpdateMessage and
 * opens the update dialog; message 11 reports a failed check.
 */
package com.telnovia.mobile.android.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telnovia.as.update.vo.UpdateMessage;
import com.telnovia.mobile.android.common.DialogChoiceActivity;

final class UpdateMessageHandler extends Handler {
	final ShellVersionService service;
	
	UpdateMessageHandler(ShellVersionService service) {
		this.service = service;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
			case 10: {
				service.broadcastMessage("");
				service.dialogIntent = new Intent(service.context, DialogChoiceActivity.class);
				service.dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Bundle b = new Bundle();
				// Task 0 separates this dialog from the download-error dialog (1) and the cancel
				// prompt (2), which use the same activity.
				b.putInt("dlg_task", 0);
				b.putSerializable("dlg_update_message", (UpdateMessage) msg.obj);
				service.dialogIntent .putExtras(b);
				service.context.startActivity(service.dialogIntent );
				service.checking = false;
				service.stopSelf();
				break;
			}
			case 11: {
				service.broadcastMessage("检测新版本失败.网络连接异常");
				Log.v("versionServ", "error");
				service.stopSelf();
				break;
			}
		}
	}
}
