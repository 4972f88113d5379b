/*
 * Runs on the activity's thread and turns the numbered messages posted by the login and reset
 * threads into dialogs or field errors. Every message first dismisses both progress dialogs. A
 * what value with no case, such as the 0 that LoginThread sends after success, therefore only
 * clears them.
 */
package com.telnovia.mobile.android.shell.login;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.mobile.android.R;

final class LoginHandler extends Handler {
	
	LoginHandler(LoginActivity activity){
		this.activity = activity;
	}
	
	final LoginActivity activity;
	
	@Override
	public final void handleMessage(Message msg) {
		activity.loginDialog.dismiss();
		activity.waitDialog.dismiss();
		switch (msg.what) {
		case 2:
			// msg.obj carries the error text taken from an AppException.
			MessageDialogs.showDialogWithListener("登录失败！原因："+(String)msg.obj, (String)activity.resources.getText(R.string.btn_feed_back), activity);
			break;
		case 3: 
			MessageDialogs.showTitledDialog("连接出错", (String)activity.resources.getText(R.string.btn_feed_back), activity);
			break;
		case 4:
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setTitle(activity.resources.getText(R.string.question));
			dialog.setMessage("请您确认是否要重置密码？(需要到注册邮箱收取密码的重置信息)");
			// Choosing yes hands the account in msg.obj to ResetConfirmListener, which shows the
			// wait dialog and starts the reset thread.
			dialog.setPositiveButton("是", new ResetConfirmListener(activity, activity.registerService, (String)msg.obj));
			dialog.setNegativeButton("否", null);
			dialog.show();
			break;
		case 5:
			activity.accountEdit.setError("该邮件帐号绑定的用户不存在！");
			activity.accountEdit.requestFocus();
			break;
		case 6:
			// Codes 6 and 7 are posted by ResetPasswordThread after the service answers the reset
			// request.
			MessageDialogs.showTitledDialog("密码重置完成！\r\n提醒：重置链接已发到您的注册邮箱，请查收！", (String)activity.resources.getText(R.string.btn_login), activity);
			break;
		case 7:
			MessageDialogs.showDialogWithListener("密码重置失败！原因："+(String)msg.obj, (String)activity.resources.getText(R.string.btn_feed_back), activity);
			break;
		}
	}
	
}
