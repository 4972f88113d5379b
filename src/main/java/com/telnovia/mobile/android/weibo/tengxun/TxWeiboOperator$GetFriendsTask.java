package com.telnovia.mobile.android.weibo.tengxun;

import android.os.AsyncTask;

import com.c.a.a.a;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telnovia.mobile.android.weibo.IWeiboUserInfo;
import com.telnovia.mobile.android.weibo.LgIntegerDeserializer;
import com.telnovia.mobile.android.weibo.LgWeiboListener;
import com.telnovia.mobile.android.weibo.WeiboFriendsListInfo;

import java.util.ArrayList;

/**
 * 获取好友列表
 *
 */
	class GetFriendsTask extends AsyncTask<String, Integer, ArrayList<IWeiboUserInfo>> {
		/**
		 * Set on the background thread and read in onPostExecute; non-null means the task failed.
		 */
		private Exception e;
		final TxWeiboOperator operator;
		LgWeiboListener<WeiboFriendsListInfo> weiboListener;

		public GetFriendsTask(TxWeiboOperator operator, LgWeiboListener<WeiboFriendsListInfo> weiboListener) {
			this.operator = operator;
			this.weiboListener = weiboListener;
		}

		@Override
		protected ArrayList<IWeiboUserInfo> doInBackground(String... params) {
			ArrayList<IWeiboUserInfo> wListInfos = null;
			try {
				TxWeiboOperator.checkTxAccess();
				a fsApi = new a();
				wListInfos = new ArrayList<IWeiboUserInfo>();
				// Pages of 30 are requested, with pageflag starting at 0 and increasing by one per
				// page.
				int pageflag = 0;

				while(true){
					String friends = fsApi.a(TxOauthUtil.getInstance().getOauth(), "json", "30", String.valueOf(pageflag));
					Gson gson = new GsonBuilder().registerTypeAdapter(Integer.class,new LgIntegerDeserializer()).create();
					TxWeiboResult<TxFriendsInfo> tRet = gson.fromJson(friends, new TypeToken<TxWeiboResult<TxFriendsInfo>>(){}.getType());
					if(tRet.getErrcode() !=0){
						throw new Exception(tRet.getMsg());
					}
					wListInfos.addAll(tRet.getData().getInfo());
					// The loop ends only when hasnext equals 1; any other value fetches another
					// page. An error response ends it through the exception.
					if(tRet.getData().getHasnext() == 1){
						break;
					}else{
						pageflag++;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				this.e = e;
				// A failure on any page discards the pages already collected.
				wListInfos = null;
			}
			return wListInfos;
		}

		@Override
		protected void onPostExecute(ArrayList<IWeiboUserInfo> friendList) {
			// Errors are reported here rather than through progress updates.
			if (e == null) {
				WeiboFriendsListInfo listAdapter = new WeiboFriendsListInfo(friendList);
				weiboListener.onComplete(listAdapter);
			}else{
				operator.dealWithErr(e, weiboListener);
			}
		}

	}
