/*
 * Control runs from onCreate to the WebViewClient's redirect check, then to authorized on the main
 * thread, then to UserInfoTask in the background, and back to onPostExecute on the main thread,
 * which ends in finishWithResult or a plain finish. The task reads isLogin and writes userInfo on
 * its activity, so isLogin is set in onCreate before any page loads.
 */
package com.telnovia.mobile.android.weibo.sina;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.analytics.agent.StatisticsAgent;
import com.google.gson.Gson;
import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.system.register.service.IRegisterService;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.telnovia.mobile.android.shell.login.LoginUtils;
import com.telnovia.mobile.android.shell.login.UserCache;
import com.telnovia.mobile.android.shell.register.RegisterServiceFactory;
import com.telnovia.mobile.android.weibo.WeiboUtils;
import com.weibo.net.AccessToken;
import com.weibo.net.Weibo;

/**
 * Sina weibo OAuth 2 in a WebView (the sibling of tengxun.TxWeiboAuthorizeActivity, started by
 * SinaWeiboOperator.goGetAccess with the "isLogin" extra): the authorize page redirects to REDIRECT_URL
 * with access_token and expires_in, the token goes to Weibo.getInstance(), the user's profile is read,
 * and, when not logging in, the weibo id is bound to the current account. The result is 503 with the
 * SinaUserInfo under "info"; a failure just finishes.
 */
public class SinaWeiboAuthorizeActivity extends Activity {
	/**
	 * Matched as a prefix, so the redirect is caught whatever query or fragment follows it.
	 */
	static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

	boolean isLogin;
	SinaUserInfo userInfo;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isLogin = getIntent().getBooleanExtra("isLogin", false);
		webView = new WebView(this);
		setContentView(webView);
		// onPageStarted sees every navigation, the redirect included, before that page is fetched.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (url.startsWith(REDIRECT_URL)) {
					// Stops the load so the redirect page itself is never shown; returning skips
					// the default handling once authorized has taken over.
					view.stopLoading();
					authorized(url);
					return;
				}
				super.onPageStarted(view, url, favicon);
			}
		});
		// response_type=token asks for the token directly in the redirect's fragment, with no code
		// exchange step.
		webView.loadUrl("https://api.weibo.com/oauth2/authorize?display=mobile&response_type=token&client_id="
				+ Weibo.getAppKey() + "&redirect_uri=" + REDIRECT_URL);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		StatisticsAgent.onResume(this);
	}

	/** Takes the token from the redirect (fragment or query) and fetches the user. */
	final void authorized(String url) {
		// Uri does not read a fragment as a query, so every '#' becomes '?', e.g.
		// ...default.html#access_token=abc&expires_in=3600 becomes
		// ...default.html?access_token=abc&expires_in=3600.
		Uri uri = Uri.parse(url.replace('#', '?'));
		String token = uri.getQueryParameter("access_token");
		// A redirect without access_token finishes with no result set, which the caller receives
		// as RESULT_CANCELED.
		if (token == null) {
			finish();
			return;
		}
		AccessToken accessToken = new AccessToken(token, Weibo.getAppSecret());
		String expires = uri.getQueryParameter("expires_in");
		// A missing expires_in is stored as 0.
		accessToken.setExpiresIn(expires == null ? 0 : Long.parseLong(expires));
		Weibo.getInstance().setAccessToken(accessToken);
		// The profile read and the binding run off the main thread; the task holds this activity
		// until it completes.
		new UserInfoTask(this).execute();
	}

	/**
	 * Result code 503 with the profile under "info"; the task has already filled userInfo by the
	 * time this runs.
	 */
	final void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("info", userInfo);
		setResult(503, intent);
		finish();
	}

	/** Reads the profile, then binds it to the signed-in account unless this is a login. */
	static final class UserInfoTask extends AsyncTask<Void, Void, String> {
		final SinaWeiboAuthorizeActivity activity;

		UserInfoTask(SinaWeiboAuthorizeActivity activity) {
			this.activity = activity;
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// Parsed before the isLogin check, so a login also returns the profile; the result
				// is written straight into the activity's field from the background thread.
				activity.userInfo = new Gson().fromJson(SinaWeiboUtils.doGetUserInfo(), SinaUserInfo.class);
				if (activity.isLogin)
					return null;
				// Works on a copy, so the signed-in user in AppConfig changes only after the
				// server accepts the update below.
				User user = AppUtils.copyUser(AppConfig.getInstance().getUser());
				user.setFweiBo(activity.userInfo.getIdstr());
				IRegisterService service = RegisterServiceFactory.createRegisterService(activity.getClassLoader());
				// Asks the server which account, if any, already holds this weibo id.
				IResult<User> bound = service.getUserFromWeibo("fweiBo", activity.userInfo.getIdstr(), "", 1, false);
				// Refuses only when that owner has a different fid; a failed lookup or no owner
				// lets the binding go ahead.
				if (bound.isOK() && bound.getReturn() != null && !bound.getReturn().getFid().equals(user.getFid()))
					return "此微博已绑定其他账号";
				if (!service.resetUserInfo(user).isOK())
					return "未修改成功";
				// Only now are the live user and its cache updated, so any failure above leaves
				// both untouched.
				AppConfig.getInstance().getUser().setFweiBo(activity.userInfo.getIdstr());
				UserCache.saveUser(AppConfig.getInstance().getUser());
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				return "获取微博信息出错";
			}
		}

		@Override
		protected void onPostExecute(String error) {
			// Runs on the main thread; a non-null string is the message to show.
			if (error != null) {
				// as the Tencent sibling: a failed binding puts the account's own cached tokens back
				if (!activity.isLogin)
					WeiboUtils.initAccessCache(AppConfig.getInstance().getUser());
				Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
				// Finishes without setResult, so the caller sees RESULT_CANCELED.
				activity.finish();
			} else {
				// a binding caches the new token under the account (a login caches it in WeiboLoginThread)
				if (!activity.isLogin)
					LoginUtils.cacheWeiboLogin(activity, AppConfig.getInstance().getUser().getFid(), "fweiBo");
				activity.finishWithResult();
			}
		}
	}
}
