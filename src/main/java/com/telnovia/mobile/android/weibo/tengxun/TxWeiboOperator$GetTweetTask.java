package com.telnovia.mobile.android.weibo.tengxun;

import android.os.AsyncTask;

import com.telnovia.as.framework.io.SerializationUtils;
import com.telnovia.as.update.po.TTweetId;
import com.telnovia.mobile.android.weibo.ITweetInfo;
import com.telnovia.mobile.android.weibo.LgWeiboListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds tweets from stored serialized detail and makes no network call.
 */
class GetTweetTask extends AsyncTask<String, String, List<ITweetInfo>> {
	final TxWeiboOperator operator;
	private List<TTweetId> idList;
	private LgWeiboListener<List<ITweetInfo>> weiboListener;
	private Exception e;
	public GetTweetTask(TxWeiboOperator operator, List<TTweetId> idList, LgWeiboListener<List<ITweetInfo>> weiboListener) {
		this.operator = operator;
		this.idList = idList;
		this.weiboListener = weiboListener;
	}

	@Override
	protected List<ITweetInfo> doInBackground(String... params) {
		List<ITweetInfo> tweets = new ArrayList<ITweetInfo>(); 
		for (TTweetId tTweetId : idList) {
			// Entries without detail, or whose detail deserializes to null, are skipped, so the
			// result can be shorter than idList. Stored detail must be a serialized TxTweet.
			if(tTweetId.getFdetail()!=null){
				TxTweet tweet = (TxTweet) SerializationUtils.deserialize(tTweetId.getFdetail());
				if(tweet != null){
					tweets.add(tweet);
				}
			}
		}
		return tweets;
	}

	@Override
	protected void onPostExecute(List<ITweetInfo> result) {
			weiboListener.onComplete(result);
	}
	
	@Override
	protected void onProgressUpdate(String... values) {
		operator.dealWithErr(e, weiboListener);
	}
}
