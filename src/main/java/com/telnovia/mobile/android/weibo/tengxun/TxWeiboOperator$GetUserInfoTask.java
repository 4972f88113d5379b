package com.telnovia.mobile.android.weibo.tengxun;

import android.os.AsyncTask;

import com.c.a.a.d;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telnovia.mobile.android.weibo.IWeiboUserInfo;
import com.telnovia.mobile.android.weibo.LgIntegerDeserializer;
import com.telnovia.mobile.android.weibo.LgWeiboListener;

	/**
	 * 获取用户信息
	 *
	 */
	class GetUserInfoTask extends AsyncTask<String, Integer, String> {
		private Exception e;
		final TxWeiboOperator operator;
		LgWeiboListener<IWeiboUserInfo> userInfoListener;

		public GetUserInfoTask(TxWeiboOperator operator, LgWeiboListener<IWeiboUserInfo> userInfoListener) {
			this.operator = operator;
			this.userInfoListener = userInfoListener;
		}

		@Override
		protected String doInBackground(String... arg0) {
			String strUserInfo = null;
			try {
				TxWeiboOperator.checkTxAccess();
				d api = new d();
				strUserInfo = api.a(TxOauthUtil.getInstance().getOauth(),
						"json");
			} catch (Exception e) {
				this.e = e;
				// The failure is reported from onProgressUpdate; null is returned so onPostExecute
				// does nothing.
				publishProgress(0);
				e.printStackTrace();
			}
			return strUserInfo;
		}

		@Override
		protected void onPostExecute(String result) {
			// This task parses the response on the UI thread.
			if (result != null) {
				
				Gson gson = new GsonBuilder().registerTypeAdapter(Integer.class,new LgIntegerDeserializer()).create();
				TxWeiboResult<TxUserInfo> tRet = gson.fromJson(result, new TypeToken<TxWeiboResult<TxUserInfo>>(){}.getType());
				TxUserInfo userInfo = tRet.getData();
				// A nonzero errcode takes precedence even when data is present.
				if(tRet.getErrcode() !=0){
					operator.dealWithErr(new Exception(tRet.getMsg()), userInfoListener);
					return;
				}
				if(userInfo != null){
					userInfoListener.onComplete(userInfo);
				}else{
					// Missing data gives an exception with a null message, so it goes to onError,
					// not onAcessError.
					operator.dealWithErr(new Exception(), userInfoListener);
				}
			}

		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			operator.dealWithErr(e, userInfoListener);
		}

	}
