/*
 * Background worker that runs the two-step registration call and reports the outcome to
 * AccountActivity's handler as a message code. It first asks the service whether the account
 * exists. Then it calls register, or resetUserInfo on the fromWeibo path. Each outcome sends one
 * message, and every exception from the service maps to 33573.
 */
package com.telnovia.mobile.android.shell.register;

import android.os.Message;
import android.util.Log;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.system.register.service.IRegisterService;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.shell.R;

final class RegisterThread extends Thread {

	private final User user;
	final AccountActivity activity;
	

	RegisterThread(final AccountActivity activity, final User user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public final void run() {

		// Built here on the worker thread from the activity's class loader, so the service calls
		// below run off the UI thread.
		final IRegisterService registerService = RegisterServiceFactory.createRegisterService(activity.getClassLoader());

		IResult result;
		
		Message message;
		
		//判断用户名是否已存在
		try {
			result = registerService.userExist(this.user.getFacount());
		} catch (Exception e) {	
			e.printStackTrace();
			
			Log.v("accountAct", "错误详情:" + e.getMessage());
			
			message = activity.handler.obtainMessage();
			message.what = 33573; //网络错误        	
			message.sendToTarget(); 
			
			return;
		}
		
		// isOK false means the existence check itself failed. That is reported as 33572 with the
		// service's error text, not as an existing account (33571).
		if (result.isOK()) {
			// getReturn is cast to Boolean. true means the account is taken, and no registration
			// call is made.
			if ((Boolean)result.getReturn()) {
				message = activity.handler.obtainMessage();
				message.what = 33571; //用户名存在
				message.sendToTarget(); 
			} else {										
				//注册用户
				try {
					// The same user object is sent either way; fromWeibo only chooses which
					// service method receives it.
					if (activity.fromWeibo) {
						result = registerService.resetUserInfo(this.user);
					} else {
						result = registerService.register(this.user);
					}
				} catch (Exception e) {
					e.printStackTrace();
					activity.handler.obtainMessage(33573).sendToTarget(); //网络错误
					return;
				}
				if (result.isOK()) {
					activity.handler.obtainMessage(33569).sendToTarget(); //注册成功
				} else {											
					// The message's obj is the error_register text followed by the service's error
					// message.
					activity.handler.obtainMessage(33570, activity.resources.getText(R.string.error_register) + result.getErrorMsg()).sendToTarget(); //注册失败
				}
			}
		} else {
			activity.handler.obtainMessage(33572, activity.resources.getText(R.string.error_register) + result.getErrorMsg()).sendToTarget(); //验证用户名出错
		}
	}
}
