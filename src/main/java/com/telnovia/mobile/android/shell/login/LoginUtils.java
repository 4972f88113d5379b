/*
 * Shared login steps used by the login threads: launching the home page, storing Weibo tokens, and
 * the account login itself. loginWithAccount posts the account and password digest to the login
 * endpoint and takes the response content as the host name. It then fetches the user through the
 * register service, stores it in AppConfig and UserCache, records the account in the "loginCache"
 * preferences and opens the home page. Failures are thrown as AppException or IOException to the
 * calling thread.
 */
package com.telnovia.mobile.android.shell.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.framework.message.IResultMessage;
import com.telnovia.as.system.register.service.IRegisterService;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.error.AppException;
import com.telnovia.mobile.android.download.HttpUtil;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.register.RegisterServiceFactory;
import com.telnovia.mobile.android.weibo.WeiboUtils;
import com.telnovia.mobile.android.weibo.tengxun.TxOauthUtil;
import com.weibo.net.Weibo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class LoginUtils {

	public static void startHomePage(Activity ownerActivity) {
		Intent i = new Intent(ownerActivity, HomePageActivity.class);
		// CLEAR_TOP removes any activities above an existing HomePageActivity in the task.
		// Finishing the caller keeps the login screen off the back stack.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ownerActivity.startActivity(i);
		ownerActivity.finish();
	}
	
	/**
	 * Tokens go into a preferences file named after uid, with keys prefixed by weiboType. For
	 * example, "fweiBo" gives the keys "fweiBotoken" and "fweiBoexpireIn".
	 */
	public static void cacheWeiboLogin(Context context, String uid, String weiboType){
		SharedPreferences p=context.getSharedPreferences(uid, context.MODE_PRIVATE);
		SharedPreferences.Editor e=p.edit();
		if(weiboType.equals("fweiBo")){//新浪微博
			com.weibo.net.Token token=Weibo.getInstance().getAccessToken();//取出access_token.expire_in
			e.putString(weiboType+"token", token.getToken()).putLong(weiboType+"expireIn", token.getExpiresIn()).commit();
		}
		else if(weiboType.equals("ftxWeibo")){//腾讯微薄			
			// The values returned by e() and f() on the object from TxOauthUtil are saved under
			// the token and tokensecret keys. Any other weiboType writes nothing.
			com.c.a.b.b o=TxOauthUtil.getInstance().getOauth();
			e.putString(weiboType+"token", o.e()).putString(weiboType+"tokensecret", o.f()).commit();
		}
		///default weibo
		if(p.getString("defaultType", null)==null){
			AppConfig.getInstance().setDefaultType(weiboType);
		}
	}
	
	/**
	 * 通过帐号密码登录。
	 * 
	 * @param account
	 *            邮件地址
	 * @param digestPassword
	 *            密码的摘要
	 * @param ownerActivity
	 *            当前界面
	 * @throws AppException
	 *             RESTful接口调用失败
	 * @throws IOException
	 *             网络调用异常
	 */
	public static void loginWithAccount(String account, String digestPassword,
			Activity ownerActivity) throws AppException, IOException {
		// The literal account "Demo" skips the network and installs a demo user. This branch opens
		// the home page without CLEAR_TOP and does not finish the login activity.
		if("Demo".equals(account)){
			AppConfig.getInstance().setUser(AppUtils.createDemoUser());
			Intent i = new Intent(ownerActivity, HomePageActivity.class);
			ownerActivity.startActivity(i);
		} else {
			// The editor is opened before the request but committed only after the user is
			// fetched, so a failed login leaves the cached account unchanged.
			SharedPreferences.Editor editor = ownerActivity.getSharedPreferences("loginCache",
					Context.MODE_PRIVATE).edit();
			Map<String, String> params = new HashMap<String, String>();
			params.put("user", account);
			params.put("password", digestPassword);
			IResultMessage response = HttpUtil.request(
					"https://app.login-service.example/app/login.do?", params);
			// When the request succeeds, the response content is stored as the host name; when it
			// fails, the content becomes the exception text.
			if (!response.isOk())
				throw new AppException(response.getContent());
			AppConfig.getInstance().setHostName(response.getContent());
			IRegisterService registerService;
			registerService = RegisterServiceFactory
					.createRegisterService(ownerActivity.getClassLoader());
			IResult<User> result;
			result = registerService.getUser(account);
			if (!result.isOK())
				throw new AppException("同步用户数据时失败！" + result.getErrorMsg());
			AppConfig.getInstance().setUser(result.getReturn());
			UserCache.saveUser(result.getReturn());
			// With these entries set, LoginActivity can prefill the account and UserCache.loadUser
			// will read the saved file.
			editor.putBoolean("hasCachedUser", true).commit();
			editor.putString("cachedUserAccount", account).commit();
			
			//cache sina token to local
			WeiboUtils.initAccessCache(result.getReturn());
			startHomePage(ownerActivity);
		}
	}
}
