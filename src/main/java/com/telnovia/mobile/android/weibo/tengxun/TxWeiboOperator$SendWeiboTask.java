package com.telnovia.mobile.android.weibo.tengxun;

import android.os.AsyncTask;

import com.c.a.a.c;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telnovia.mobile.android.weibo.ITweetInfo;
import com.telnovia.mobile.android.weibo.LgIntegerDeserializer;
import com.telnovia.mobile.android.weibo.LgWeiboListener;
import com.telnovia.mobile.android.weibo.WeiboUtils;

/**
	 * 发送微博
	 *
	 */
	class SendWeiboTask extends AsyncTask<String, Integer, String> {
		private Exception e;
		final TxWeiboOperator operator;
		LgWeiboListener<ITweetInfo> weiboListener;
		String content;
		String pic;
		public SendWeiboTask(TxWeiboOperator operator, String content, String pic,LgWeiboListener<ITweetInfo> weiboListener) {
			this.operator = operator;
			this.weiboListener = weiboListener;
			this.content = content;
			this.pic = pic;
		}

		@Override
		protected String doInBackground(String... params) {
			String strUserInfo = null;
			try {
				TxWeiboOperator.checkTxAccess();
				c api = new c();
				// Only null selects the call without a picture; an empty path still takes the
				// picture branch.
				if(pic == null){
					strUserInfo = api.a(TxOauthUtil.getInstance().getOauth(),
							"json", content,WeiboUtils.getIp());
				}else{
					strUserInfo = api.b(TxOauthUtil.getInstance().getOauth(),
							"json", content,WeiboUtils.getIp(),pic);
				}
				Gson gson = new GsonBuilder().registerTypeAdapter(Integer.class,new LgIntegerDeserializer()).create();
				TxWeiboResult<TxWeiboSendResult> tRet = gson.fromJson(strUserInfo, new TypeToken<TxWeiboResult<TxWeiboSendResult>>(){}.getType());
				if(tRet.getErrcode() !=0){
					throw new Exception(tRet.getMsg());
				}
				// After posting, the new id is used to fetch the full tweet, whose JSON is parsed
				// in onPostExecute.
				String id = tRet.getData().getId();
				strUserInfo = api.a(TxOauthUtil.getInstance().getOauth(), "json", id);
			} catch (Exception e) {
				this.e = e;
				publishProgress(0);
				e.printStackTrace();
				// If the second call throws, strUserInfo still holds the first response; clearing
				// it keeps onPostExecute, which only checks result, from reporting again.
				strUserInfo = null;
			}
			return strUserInfo;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				
				Gson gson = new GsonBuilder().registerTypeAdapter(Integer.class,new LgIntegerDeserializer()).create();
				TxWeiboResult<TxTweet> tRet = gson.fromJson(result, new TypeToken<TxWeiboResult<TxTweet>>(){}.getType());
				// The second response's errcode is checked on the UI thread, and a nonzero value
				// goes through dealWithErr.
				if(tRet.getErrcode() !=0){
					operator.dealWithErr(new Exception(tRet.getMsg()), weiboListener);
					return;
				}
				TxTweet userInfo = tRet.getData();
				weiboListener.onComplete(userInfo);
			}

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			operator.dealWithErr(e, weiboListener);
		}
	}
