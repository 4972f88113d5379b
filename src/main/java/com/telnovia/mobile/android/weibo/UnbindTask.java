/*
 * Unbinds in two phases. doInBackground changes only a copy of the user and sends it to the
 * server. onPostExecute runs on the UI thread and makes the same change locally only when no error
 * text came back. The returned string doubles as the result, with null meaning success.
 */
package com.telnovia.mobile.android.weibo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.telnovia.as.system.register.service.IRegisterService;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.login.UserCache;
import com.telnovia.mobile.android.shell.register.RegisterServiceFactory;

/**
 * Unbinds the weibo of WeiboInfoActivity from the signed-in account: the server copy of the user loses the
 * weibo id (IRegisterService.resetUserInfo), then the app's user, the cached user file, the tokens kept in
 * the user's preferences and the SDKs' tokens are cleared (WeiboUtils.initAccessCache reloads them), and the
 * default weibo moves to the other bound one, if any. On failure the binding stays and a toast tells why.
 */
class UnbindTask extends AsyncTask<Void, Void, String> {
	final WeiboInfoActivity activity;
	/**
	 * Key of the weibo to unbind; it also prefixes the token entries removed from preferences.
	 */
	final String weiboType;

	UnbindTask(WeiboInfoActivity activity, String weiboType) {
		this.activity = activity;
		this.weiboType = weiboType;
	}

	/**
	 * Clears the weibo id field that matches weiboType; any type other than these two leaves the
	 * user unchanged.
	 */
	private static void clearWeibo(User user, String weiboType) {
		if ("fweiBo".equals(weiboType))
			user.setFweiBo(null);
		else if ("ftxWeibo".equals(weiboType))
			user.setFtxWeibo(null);
	}

	@Override
	protected String doInBackground(Void... params) {
		// Works on a copy, so the app's user keeps the binding if the server refuses or cannot be
		// reached.
		User user = AppUtils.copyUser(AppConfig.getInstance().getUser());
		clearWeibo(user, weiboType);
		try {
			IRegisterService service = RegisterServiceFactory.createRegisterService(activity.getClassLoader());
			// A refused reset returns an error text, and every local change is skipped.
			if (!service.resetUserInfo(user).isOK())
				return "未修改成功";
		} catch (Exception e) {
			// Any exception, including a failed connection, also returns an error text and leaves
			// the binding in place.
			e.printStackTrace();
			return "连接超时";
		}
		return null;
	}

	@Override
	protected void onPostExecute(String error) {
		if (error != null) {
			Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
			return;
		}
		// Only now is the live user changed, by the same clearWeibo step that was applied to the
		// copy sent to the server.
		User user = AppConfig.getInstance().getUser();
		clearWeibo(user, weiboType);
		try {
			// A failed cache save is only logged; the rest of the unbind still runs.
			UserCache.saveUser(user);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Token entries live in a preferences file named by the user's fid; for fweiBo the keys
		// are fweiBotoken, fweiBoexpireIn and fweiBotokensecret.
		SharedPreferences p = activity.getSharedPreferences(user.getFid(), Context.MODE_PRIVATE);
		p.edit().remove(weiboType + "token").remove(weiboType + "expireIn").remove(weiboType + "tokensecret").commit();
		// Runs after clearWeibo, so the unbound weibo is never picked again: unbinding fweiBo
		// while ftxWeibo is bound makes ftxWeibo the default, and with neither left the default
		// becomes null.
		if (weiboType.equals(AppConfig.getInstance().getDefaultType()))
			AppConfig.getInstance().setDefaultType(user.getFweiBo() != null ? "fweiBo" : user.getFtxWeibo() != null ? "ftxWeibo" : null);
		WeiboUtils.initAccessCache(user);
		Toast.makeText(activity, "已解除绑定", Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
