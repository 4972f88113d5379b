package com.telnovia.mobile.android.weibo.tengxun;

import android.os.AsyncTask;

import com.c.a.a.c;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telnovia.mobile.android.weibo.IWeiboComment;
import com.telnovia.mobile.android.weibo.LgIntegerDeserializer;
import com.telnovia.mobile.android.weibo.LgWeiboListener;
import com.telnovia.mobile.android.weibo.WeiboUtils;

/**
 * Sends a comment on tweet id together with the device IP.
 */
class SendCommenttTask extends AsyncTask<String, String, IWeiboComment> {

		final TxWeiboOperator operator;
		private String id;
		private String content;
		private LgWeiboListener<IWeiboComment> weiboListener;
		private Exception e;

		public SendCommenttTask(TxWeiboOperator operator, String id,String content,
				LgWeiboListener<IWeiboComment> weiboListener) {
			this.operator = operator;
			this.id = id;
			this.content = content;
			this.weiboListener = weiboListener;
		}

		@Override
		protected IWeiboComment doInBackground(String... params) {
			c api = new c();
			try {
				TxWeiboOperator.checkTxAccess();
				String strUserInfo = api.a(TxOauthUtil.getInstance().getOauth(),
						"json", content,WeiboUtils.getIp(),id);
				Gson gson = new GsonBuilder().registerTypeAdapter(Integer.class,new LgIntegerDeserializer()).create();
				// Only errcode is checked; the parsed data is not used.
				TxWeiboResult<TxCommentResult> tRet = gson.fromJson(strUserInfo, new TypeToken<TxWeiboResult<TxCommentResult>>(){}.getType());
				if(tRet.getErrcode() !=0){
					throw new Exception(tRet.getMsg());
				}
			} catch (Exception e) {
				e.printStackTrace();
				this.e = e;
				// The error reaches dealWithErr on the UI thread; onPostExecute sees e set and
				// does not call onComplete.
				publishProgress("");
			}
			// Always null, so on success onComplete receives null.
			return null;
		}

		@Override
		protected void onPostExecute(IWeiboComment result) {
			if (e == null) {
				weiboListener.onComplete(result);
			}
		}
		
		@Override
		protected void onProgressUpdate(String... values) {
			operator.dealWithErr(e, weiboListener);
		}
	}
