/*
 * Runs an in-app browser OAuth authorization for a microblog account and then links or reports the
 * resulting user. The activity first gets a request token through the shared TxOauthUtil
 * singleton, loads the authorize page with it, and watches each page start for a URL carrying the
 * verifier. AccessTask then trades the token and verifier for an access token, which it stores
 * back in the same singleton. After user info is fetched, non-login mode binds the weibo id to the
 * app user through updateUserTask, and both modes end in CheckFollowTask, which may offer
 * FollowTask. Each successful path returns result code 503 with the user info under "info", while
 * the error paths just finish.
 */
package com.telnovia.mobile.android.weibo.tengxun;

import com.telnovia.mobile.android.R;

import java.lang.reflect.Type;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.analytics.agent.StatisticsAgent;
import com.weibo.sdk.api.FriendsApi;
import com.weibo.sdk.api.UserApi;
import com.weibo.sdk.client.OAuthClient;
import com.weibo.sdk.model.OAuthParams;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.system.register.service.IRegisterService;
import com.telnovia.as.system.user.po.User;
import com.telnovia.core.dialog2.ProgressDialogs;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.telnovia.mobile.android.shell.login.LoginUtils;
import com.telnovia.mobile.android.shell.login.UserCache;
import com.telnovia.mobile.android.shell.register.RegisterServiceFactory;
import com.telnovia.mobile.android.weibo.IWeiboUserInfo;
import com.telnovia.mobile.android.weibo.LgIntegerDeserializer;
import com.telnovia.mobile.android.weibo.LgWeiboListener;
import com.telnovia.mobile.android.weibo.WeiboUtils;

public class TxWeiboAuthorizeActivity extends Activity {
	private static final String TAG = "OAuthV1AuthorizeWebView";

	ProgressDialog progressDialog;
	ProgressDialog gettingInfoDialog;

	WebView webView;
	TxUserInfo userInfo;
	String oAuthToken;

	boolean isLogin;

	/**
	 * Puts userInfo under the "info" extra and finishes. Every caller in this class passes 503, so
	 * the caller sees the same code whether or not the user chose to follow.
	 */
	final void finishAndSetResult(int resultCode){
		Intent intent = new Intent();
		intent.putExtra("info", userInfo);
		TxWeiboAuthorizeActivity.this.setResult(resultCode, intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout layout = new LinearLayout(this);
		setContentView(layout);

		// When false, the authorized account is bound to the current app user before the follow
		// check; when true, the binding step is skipped.
		isLogin = getIntent().getBooleanExtra("isLogin", false);
		progressDialog = ProgressDialogs.createProgressDialog(this);
		gettingInfoDialog = ProgressDialogs.createProgressDialog(this);
		gettingInfoDialog.setMessage("正在获取微博信息");

		progressDialog.show();
		webView = new WebView(TxWeiboAuthorizeActivity.this);
		layout.addView(webView, new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		// The page can only load after requestVerify completes, because the authorize URL is built
		// from the request token it leaves in the shared OAuth params.
		TxOauthUtil.getInstance().requestVerify(new LgWeiboListener<String>(){

			@Override
			public void onAcessError(String str) {
			}

			@Override
			public void onComplete(String url) {
				oAuthToken = TxOauthUtil.getInstance().getOauth().getOauthToken();
				String authorizeUrl = "https://open.t.qq.com/cgi-bin/authorize?oauth_token=" + oAuthToken;

				WebSettings webSettings = webView.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webSettings.setSupportZoom(true);

				webView.requestFocus();
				System.out.println(authorizeUrl.toString());
				Log.i(TAG, "WebView Starting....");

				WebViewClient m = new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
						super.onPageFinished(view, url);
						progressDialog.dismiss();
					}

					@Override
					public void onPageStarted(WebView view, String url, Bitmap loadedIcon) {
						Log.i(TAG, "WebView onPageStarted...");
						Log.i(TAG, "URL = " + url);

						// A URL containing checkType=verifycode is the one that carries the
						// verifier, and catching it in onPageStarted takes the verifier before
						// that page renders.
						if (url.indexOf("checkType=verifycode") != -1) {
							// the 6-character verifier code follows "checkType=verifycode&v="
							int startIdx = url.indexOf("checkType=verifycode&v=") + "checkType=verifycode&v=".length();
							// Takes exactly six characters after the marker; for example,
							// "...checkType=verifycode&v=123456&x=1" yields "123456".
							final String verifier = url.substring(startIdx, startIdx + 6);
							// This must be stored before AccessTask starts, since the access-token
							// exchange reads the verifier from these shared params.
							TxOauthUtil.getInstance().getOauth().setOauthVerifier(verifier);

							gettingInfoDialog.show();
							new AccessTask(TxWeiboAuthorizeActivity.this)
								.execute("");
							// Tears down the WebView once the verifier is captured; later steps
							// need only the shared OAuth params.
							view.destroyDrawingCache();
							view.destroy();
						}
						super.onPageStarted(view, url, loadedIcon);
					}
					@Override
					public void onReceivedSslError(WebView view,
							SslErrorHandler handler, SslError error) {
						// Cancelling the handler makes a page with a certificate error fail to
						// load instead of proceeding.
						handler.cancel();
					}
				};
				webView.setWebViewClient(m);
				webView.loadUrl(authorizeUrl);
			}

			@Override
			public void onError(Exception e) {
				// finish() without setResult leaves the caller with RESULT_CANCELED and no user
				// info.
				Toast.makeText(TxWeiboAuthorizeActivity.this, "连接出错", Toast.LENGTH_LONG).show();
				finish();
			}
		});
	}


	public TxWeiboAuthorizeActivity() {
		super();
	}
	@Override
	protected void onDestroy() {
		progressDialog.dismiss();
		super.onDestroy();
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

	/**
	 * Follows a fixed account using the access token and finishes with 503 whatever the outcome,
	 * because a failure is only printed and onPostExecute ignores the result.
	 */
	static class FollowTask extends AsyncTask<String, String, String>{
		private final TxWeiboAuthorizeActivity activity;

		FollowTask(TxWeiboAuthorizeActivity activity) {
			super();
			this.activity = activity;
		}
		@Override
		protected String doInBackground(String... params) {
			String ret = null;
			try {
				FriendsApi ups = new FriendsApi();
				ret = ups.addFriend(TxOauthUtil.getInstance().getOauth(), "json", "sample_brand","");

			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}
		@Override
		protected void onPostExecute(String result) {
			activity.finishAndSetResult(503);
		}
	}
	/**
	 * Asks the API about a fixed account and reads ismyidol from the parsed user data to decide
	 * whether to offer following it.
	 */
	static class CheckFollowTask extends AsyncTask<String, String, String>{
		private final TxWeiboAuthorizeActivity activity;

		CheckFollowTask(TxWeiboAuthorizeActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		protected String doInBackground(String... arg0) {
			String ret = null;
			try {
				UserApi ip = new UserApi();
				ret = ip.getOtherInfo(TxOauthUtil.getInstance().getOauth(), "json", "sample_brand");

			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}

		@Override
		protected void onPostExecute(String result) {
			GsonBuilder builder = new GsonBuilder();
			// Registered so that Integer fields are parsed through LgIntegerDeserializer instead
			// of Gson's default handling.
			builder.registerTypeAdapter(Integer.class, new LgIntegerDeserializer());
			Type t = new TypeToken<TxWeiboResult<TxUserInfo>>(){}.getType();
			final Gson gson = builder.create();
			final TxWeiboResult<TxUserInfo> r = gson.fromJson(result, t);
			// A failed request leaves the result string null, which Gson turns into a null object,
			// so the flow ends with 503 rather than prompting to follow.
			if (r == null) {
				activity.finishAndSetResult(503);
				return;
			}
			final TxUserInfo info = r.getData();

			// Only a zero ismyidol leads to the follow prompt; any other value finishes at once.
			if(info.getIsmyidol() == 0){
				activity.tipForFollow();
			} else {
				activity.finishAndSetResult(503);
			}
		}
	}
	public void tipForFollow(){
		new Builder(this).
			setTitle(R.string.tip_from_system).
			setMessage("是否关注示例官方微博").
			setPositiveButton("是", followDialogListener).
			setNegativeButton("否", followDialogListener).create().show();
	}
	/**
	 * The positive button starts FollowTask, which finishes the activity later; any other button
	 * finishes at once with 503.
	 */
	private DialogInterface.OnClickListener followDialogListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if(which == DialogInterface.BUTTON_POSITIVE){
				new FollowTask(TxWeiboAuthorizeActivity.this).execute("");
			} else {
				finishAndSetResult(503);
			}
		}
	};
	/**
	 * Runs the token exchange off the main thread, then on the main thread requests user info and
	 * chooses between the binding path and the follow-check path.
	 */
	static class AccessTask extends AsyncTask<String, String, String> {
		private final TxWeiboAuthorizeActivity activity;
		/**
		 * Set only in doInBackground and read in onPostExecute, which AsyncTask runs after it.
		 */
		private boolean hasError;

		AccessTask(TxWeiboAuthorizeActivity activity) {
			super();
			this.activity = activity;
		}


		@Override
		protected String doInBackground(String... args) {
			String ret = null;
			try {
				OAuthClient oauth = new OAuthClient();
				// Replaces the shared request-token params with the access-token params, so every
				// later API call in this class authorizes with the new token.
				OAuthParams oauth2 = oauth.accessToken(TxOauthUtil.getInstance().getOauth());
				TxOauthUtil.getInstance().setOauth(oauth2);
			} catch (Exception e) {
				hasError = true;
				e.printStackTrace();
			}
			return ret;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!hasError) {
				TxWeiboOperator.instance.getUserInfo(new LgWeiboListener<IWeiboUserInfo>(){

					@Override
					public void onComplete(IWeiboUserInfo arg0) {
						Log.v("txAuthAct", "个人信息获取完成");
						activity.userInfo = (TxUserInfo) arg0;
						// With isLogin false, the weibo id is set on the user returned by copyUser
						// and sent through updateUserTask, which starts CheckFollowTask itself on
						// success.
						if(!activity.isLogin){
							final User user = AppUtils.copyUser(AppConfig.getInstance().getUser());
							user.setFtxWeibo(activity.userInfo.getWeiboId());
							Log.v("txAuthAct", "更新个人信息");
							new updateUserTask(activity,user).execute("");
						}else{
							new CheckFollowTask(activity).execute("");
						}
					}

					@Override
					public void onError(Exception e) {
						Toast.makeText(activity, "获取个人信息出错", Toast.LENGTH_LONG).show();
						activity.finish();
					}

					@Override
					public void onAcessError(String str) {

					}});
			} else {
				// A failed exchange finishes without setResult, so the caller gets
				// RESULT_CANCELED.
				activity.finish();
			}
		}
	}

	/**
	 * Binds the weibo id to the app account on the server, and rejects it when an account with
	 * another fid already holds it.
	 */
	static class updateUserTask extends AsyncTask<String, String, String>{
		/**
		 * A non-null value means failure; its message is shown to the user in onPostExecute.
		 */
		private Exception e;
		private final TxWeiboAuthorizeActivity activity;
		private User user;

		public updateUserTask(TxWeiboAuthorizeActivity activity, User user) {
			super();
			this.activity = activity;
			this.user = user;
		}

		@Override
		protected String doInBackground(String... arg0) {
			IRegisterService service = RegisterServiceFactory.createRegisterService(activity.getClassLoader());
			try{
				IResult<User> result = service.getUserFromWeibo("ftxWeibo", activity.userInfo.getWeiboId(), "", 1, false);
				if(result.isOK() && result.getReturn() != null){
					// Example: if the weibo id is already owned by fid A while the current user is
					// fid B, the task stops here with an error; if it is owned by B or by nobody,
					// the task goes on to the reset.
					if(!result.getReturn().getFid().equals(user.getFid())){
						this.e = new Exception("此微博已绑定其他账号");
						return null;
					}
				}

				IResult<Boolean> ret = service.resetUserInfo(user);

				if(ret.isOK()){
					// The locally held user is changed only after the server accepts the update,
					// and is then written to UserCache.
					AppConfig.getInstance().getUser().setFtxWeibo(activity.userInfo.getWeiboId());
					UserCache.saveUser(AppConfig.getInstance().getUser());
				}else{
					this.e =  new Exception("未修改成功");
				}

			} catch (Exception e) {
				e.printStackTrace();
				this.e = new Exception("连接超时", e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// On success, records the weibo login for this fid and moves on to the follow check;
			// otherwise shows the stored exception's message and finishes without a result.
			if(e == null){
				LoginUtils.cacheWeiboLogin(activity, user.getFid(), "ftxWeibo");
				new CheckFollowTask(activity).execute("");
			}else{
				WeiboUtils.initAccessCache(user);
				e.printStackTrace();
				Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
				activity.finish();
			}
		}
	}
}
