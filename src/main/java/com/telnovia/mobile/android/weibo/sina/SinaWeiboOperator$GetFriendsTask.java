package com.telnovia.mobile.android.weibo.sina;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.weibo.IWeiboUserInfo;
import com.telnovia.mobile.android.weibo.LgLongDeserializer;
import com.telnovia.mobile.android.weibo.LgWeiboListener;
import com.telnovia.mobile.android.weibo.WeiboFriendsListInfo;

import java.util.ArrayList;

/**
 * Loads the current user's full friends list by requesting pages of 100 and appending each page.
 */
class SinaWeiboOperator$GetFriendsTask extends
AsyncTask<String, Integer, ArrayList<IWeiboUserInfo>> {

	/** The operator. */
	final SinaWeiboOperator operator;

	private Exception e;
	LgWeiboListener<WeiboFriendsListInfo> weiboListener;

	public SinaWeiboOperator$GetFriendsTask(SinaWeiboOperator operator,LgWeiboListener weiboListener) {
		this.operator = operator;
		this.weiboListener = weiboListener;
	}

	@Override
	protected ArrayList<IWeiboUserInfo> doInBackground(String... params) {
		ArrayList<IWeiboUserInfo> list = null;
		try {
			list = new ArrayList<IWeiboUserInfo>();
			int c = 0;

			// pages of 100 until the server reports no further cursor
			for (;;) {
				String response = SinaWeiboUtils
				.doGetFriends(AppConfig.getInstance().getUser().getFweiBo(), 100, c++ * 100);

				Gson gson = new GsonBuilder().registerTypeAdapter(
						Long.class, new LgLongDeserializer()).create();
				SinaFriendsResult fansResult = gson.fromJson(response,
						SinaFriendsResult.class);
				list.addAll(fansResult.getUsers());
				// Only a next_cursor of 0 ends the loop.
				if (fansResult.getNext_cursor() == 0) {
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.e = e;
			list = null;
		}
		return list;
	}

	@Override
	protected void onPostExecute(ArrayList<IWeiboUserInfo> list) {
		// Success is judged by e, not by list. Any caught exception goes to dealWithErr
		// instead of onComplete.
		if (e == null) {
			WeiboFriendsListInfo friendsInfo = new WeiboFriendsListInfo(
					list);
			weiboListener.onComplete(friendsInfo);
		} else {
			operator.dealWithErr(e, weiboListener);
		}
	}

}
