/*
 * Background password reset. It validates the account text again, asks the register service
 * whether a user exists for it, then requests the reset and posts the outcome to the activity's
 * messageHandler.
 */
package com.telnovia.mobile.android.shell.login;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.framework.hessian.Result;
import com.telnovia.core.utils.StringUtils;

final class ResetPasswordThread extends Thread{
	
	ResetPasswordThread(ResetConfirmListener owner){
		this.owner = owner;
	}
	
	final ResetConfirmListener owner;
	
	@Override
	public final void run() {
		boolean allowExcute = true;
		// The existence check uses the edit box's current text, while resetPassword uses the
		// account captured when the dialog was built.
		String account = owner.activity.accountEdit.getText().toString().trim();
		if (StringUtils.isEmpty(account)) {
			owner.activity.accountEdit.setError("请先输入用户名");
			owner.activity.accountEdit.requestFocus();
			allowExcute = false;
		} else if (!StringUtils.isEmail(account)) {
			owner.activity.accountEdit.setError("用户名应该是邮箱的格式。");
			owner.activity.accountEdit.requestFocus();
			allowExcute = false;
		}
		
		
		if(allowExcute){			
			try {
				IResult<Boolean> userExist = owner.registerService.userExist(account);
				// Only a successful answer of false stops the reset with code 5. A failed check
				// falls through to the reset attempt.
				if (userExist.isOK() && (!userExist.getReturn())) {
					owner.activity.messageHandler.obtainMessage(5).sendToTarget();
					return;
				}
			} catch (Exception e) {
				// An exception from either service call is reported as a connection error, code 3,
				// and the thread stops.
				owner.activity.messageHandler.obtainMessage(3).sendToTarget();
				return;
			}
			IResult<Boolean> reset = new Result<Boolean>();
			try {
				reset = owner.registerService.resetPassword(owner.account);
			} catch (Exception e) {
				owner.activity.messageHandler.obtainMessage(3).sendToTarget();
				return;
			}

			// Code 6 reports success; code 7 carries the service's error text.
			if (reset.isOK()) {
				owner.activity.messageHandler.obtainMessage(6).sendToTarget();
			} else {
				owner.activity.messageHandler.obtainMessage(7,reset.getErrorMsg()).sendToTarget();
			}
		}
	}

}
