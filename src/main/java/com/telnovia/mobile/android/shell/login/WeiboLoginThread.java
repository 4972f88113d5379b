/*
 * Background login for a Weibo account. It asks the register service for the user matching the
 * platform and open id, passing the nickname, sex and true. It then stores the user as the account
 * login does, caches the Weibo token for that user and opens the home page. Service and result
 * failures are posted to messageHandler as what 2; an IOException from saving the user is only
 * printed, and no message is posted for it.
 */
package com.telnovia.mobile.android.shell.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.system.register.service.IRegisterService;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.error.AppException;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.register.RegisterServiceFactory;

import java.io.IOException;

final class WeiboLoginThread extends Thread{
	
	public WeiboLoginThread(LoginActivity activity, String platform, String openid, String nick, int sex){		
		this.activity = activity;
		this.platform = platform;
		this.openId = openid;
		this.nickname = nick;
		this.sex = sex;
	}
	final LoginActivity activity;
	/**
	 * platform is the tag "fweiBo" or "ftxWeibo" chosen in onActivityResult, and cacheWeiboLogin
	 * branches on it.
	 */
	String platform;	
	String openId;
	String nickname;
	int sex;
	
	@Override
	public final void run() {
		try {			
			com.b.a.a.a(activity, "login_from_weibo");
			SharedPreferences.Editor editor = activity.getSharedPreferences("loginCache", Context.MODE_PRIVATE).edit();
			IRegisterService registerService=RegisterServiceFactory.createRegisterService(activity.getClassLoader());
			IResult<User> result=null;
			try{
				// Any exception from this call becomes an AppException with a timeout text, so the
				// user sees it as a login failure.
				result=registerService.getUserFromWeibo(platform, openId, nickname, sex, true);
			}
			catch (Exception ex) {
				ex.printStackTrace();
				throw new AppException("网络连接超时");
			}

			if (!result.isOK())
				throw new AppException("同步用户数据时失败！"+ result.getErrorMsg());
			AppConfig.getInstance().setUser(result.getReturn());
			UserCache.saveUser(result.getReturn());
			// Only hasCachedUser is set here; unlike the account login, cachedUserAccount is not
			// updated.
			editor.putBoolean("hasCachedUser", true).commit();	
			///cache weibo
			LoginUtils.cacheWeiboLogin(activity, result.getReturn().getFid(),platform);			
			LoginUtils.startHomePage(activity);
		} catch (IOException e) {
			e.printStackTrace();			
		} catch (AppException e) {
			Message msg = activity.messageHandler.obtainMessage(2,e.getMessage());
			msg.sendToTarget();
			e.printStackTrace();
		}
		
	}

}
