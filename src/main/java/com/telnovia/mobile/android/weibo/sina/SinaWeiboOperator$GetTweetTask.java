package com.telnovia.mobile.android.weibo.sina;

import android.os.AsyncTask;

import com.telnovia.as.framework.io.SerializationUtils;
import com.telnovia.as.update.po.TTweetId;
import com.telnovia.mobile.android.weibo.ITweetInfo;
import com.telnovia.mobile.android.weibo.LgWeiboListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rebuilds tweets from the serialized bytes stored in each TTweetId. No request is sent.
 */
class SinaWeiboOperator$GetTweetTask extends
		AsyncTask<String, String, List<ITweetInfo>> {

	/** The operator. */
	final SinaWeiboOperator operator;
	
	/** The id list. */
	private List<TTweetId> idList;
	
	/** The weibo listener. */
	private LgWeiboListener<List<ITweetInfo>> weiboListener;
	
	/** The e. */
	private Exception e;

	/**
	 * Instantiates a new gets the tweet task.
	 *
	 * @param idList the id list
	 * @param weiboListener the weibo listener
	 */
	public SinaWeiboOperator$GetTweetTask(SinaWeiboOperator operator,List<TTweetId> idList,
			LgWeiboListener weiboListener) {
		this.operator = operator;
		this.idList = idList;
		this.weiboListener = weiboListener;
	}

	@Override
	protected List<ITweetInfo> doInBackground(String... params) {
		java.util.Iterator<TTweetId> it = idList.iterator();
		List<ITweetInfo> tweetList = new ArrayList<ITweetInfo>();
		while (it.hasNext()) {
			TTweetId tTweetId = it.next();
			byte[] sinaTweetBytes = tTweetId.getFdetail();
			// Records without detail bytes, or whose bytes deserialize to null, are skipped. The
			// result can be shorter than idList, and it is never null.
			if (sinaTweetBytes != null) {
				// The cast assumes the stored object is a SinaStatus. Any other type throws
				// ClassCastException.
				SinaStatus sinaTweet = (SinaStatus) SerializationUtils
						.deserialize(sinaTweetBytes);
				if (sinaTweet != null) {
					sinaTweet.getTweetPostTime();
					tweetList.add(sinaTweet);
				}
			}
		}

		return tweetList;
	}

	@Override
	protected void onPostExecute(List<ITweetInfo> tweetList) {

		// An empty list is delivered the same way as a full one.
		weiboListener.onComplete(tweetList);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		weiboListener.onError(e);
	}

}
