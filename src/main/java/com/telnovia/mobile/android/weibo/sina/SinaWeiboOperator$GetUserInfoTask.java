package com.telnovia.mobile.android.weibo.sina;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnovia.mobile.android.weibo.IWeiboUserInfo;
import com.telnovia.mobile.android.weibo.LgLongDeserializer;
import com.telnovia.mobile.android.weibo.LgWeiboListener;
import com.weibo.net.WeiboException;

/**
 * Fetches the current user's profile. The JSON is parsed in onPostExecute on the UI thread, not in
 * the background.
 */
class SinaWeiboOperator$GetUserInfoTask extends AsyncTask<String, Integer, String> {

	/** The operator. */
	final SinaWeiboOperator operator;

	/** The e. */
	private Exception e;
	
	/** The user info listener. */
	LgWeiboListener<IWeiboUserInfo> userInfoListener;

	/**
	 * Instantiates a new gets the user info task.
	 *
	 * @param userInfoListener the user info listener
	 */
	public SinaWeiboOperator$GetUserInfoTask(SinaWeiboOperator operator,LgWeiboListener userInfoListener) {
		this.operator = operator;
		this.userInfoListener = userInfoListener;
	}

	@Override
	protected String doInBackground(String... params) {
		String response = null;
		try {
			response = SinaWeiboUtils.doGetUserInfo();
		} catch (WeiboException e) {
			e.printStackTrace();
			this.e = e;
			// Reports the error through onProgressUpdate on the UI thread. response stays null, so
			// onPostExecute then does nothing.
			publishProgress(0);
		}
		return response;

	}

	@Override
	protected void onPostExecute(String response) {
		// A null response means the failure was already reported.
		if (response != null) {
			Gson gson = new GsonBuilder().registerTypeAdapter(Long.class,
					new LgLongDeserializer()).create();
			SinaUserInfo userInfo = gson.fromJson(response,
					SinaUserInfo.class);
			userInfoListener.onComplete(userInfo);

		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		operator.dealWithErr(e, userInfoListener);
	}

}
