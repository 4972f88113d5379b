package com.telnovia.mobile.android.weibo;

import java.util.List;

/**
 * Hands each fetched page of tweets to the activity. The error callbacks do nothing.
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
	}

	@Override
	public void onAcessError(String error) {

	}

}
