/*
 * Handles the yes button of a reset confirmation dialog. It shows the wait dialog and starts a
 * ResetPasswordThread, which reads the activity, service and account stored here.
 */
package com.telnovia.mobile.android.shell.login;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.telnovia.as.system.register.service.IRegisterService;

final class ResetConfirmListener implements OnClickListener{

	 public ResetConfirmListener(LoginActivity activity, IRegisterService registerService, String account){
		 this.activity = activity;
		 this.registerService = registerService;
		 this.account = account;
	 }
	 final LoginActivity activity;
	 IRegisterService registerService;
	 /**
	  * Used for the resetPassword call; the thread's existence check reads the edit box again
	  * instead.
	  */
	 String account;
	 
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.waitDialog.show();
		new ResetPasswordThread(this).start();
	}
	
}
