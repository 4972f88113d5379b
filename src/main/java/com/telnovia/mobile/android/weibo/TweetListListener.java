package com.telnovia.mobile.android.weibo;

import android.widget.Toast;

import java.util.List;

/**
 * Hands each fetched page of tweets to the activity. An error closes the progress dialog and tells
 * the user, as the detail screen's listener does.
 */
class TweetListListener implements LgWeiboListener<List<ITweetInfo>> {
	
	final WeiboCenterActivity activity;

	TweetListListener(WeiboCenterActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onComplete(List<ITweetInfo> infolist) {
		activity.initListView(infolist);
	}

	@Override
	public void onError(Exception e) {
		Toast.makeText(activity, activity.weiboOperater.getErrMsg(e),
				Toast.LENGTH_LONG).show();
		activity.progressDialog.dismiss();
	}

	@Override
	public void onAcessError(String error) {
		WeiboUtils.tipForAccessError(activity, activity.weiboOperater, error);
		activity.progressDialog.dismiss();
	}

}
