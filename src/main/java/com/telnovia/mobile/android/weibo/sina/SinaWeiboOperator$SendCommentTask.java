package com.telnovia.mobile.android.weibo.sina;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnovia.mobile.android.weibo.IWeiboComment;
import com.telnovia.mobile.android.weibo.LgLongDeserializer;
import com.telnovia.mobile.android.weibo.LgWeiboListener;

/**
 * Posts a comment on tweetId, or a reply when commentId is non-empty, and parses the returned
 * comment.
 */
class SinaWeiboOperator$SendCommentTask extends AsyncTask<Void, Void, SinaComment> {

	/** The operator. */
	final SinaWeiboOperator operator;
	
	/** The comment id. */
	private String commentId;

	/** The content. */
	private String content;
	
	/** The weibo listener. */
	private LgWeiboListener<IWeiboComment> weiboListener;
	
	/** The e. */
	private Exception e;
	
	/** The tweet id. */
	private String tweetId;

	/**
	 * Instantiates a new send comment task.
	 *
	 * @param tweetId the tweet id
	 * @param commentId the comment id
	 * @param content the content
	 * @param weiboListener the weibo listener
	 */
	public SinaWeiboOperator$SendCommentTask(SinaWeiboOperator operator,String tweetId, String commentId,
			String content, LgWeiboListener weiboListener) {
		this.operator = operator;
		this.tweetId = tweetId;
		this.commentId = commentId;
		this.content = content;
		this.weiboListener = weiboListener;
	}

	@Override
	protected SinaComment doInBackground(Void... params) {
		SinaComment comment = null;
		try {
			String response = SinaWeiboUtils.doCommentTweet(tweetId,
					commentId, content);

			Log.v("sinaOper", response);
			Gson gson = new GsonBuilder().registerTypeAdapter(Long.class,
					new LgLongDeserializer()).create();
			comment = gson.fromJson(response, SinaComment.class);

		} catch (Exception e) {
			e.printStackTrace();
			this.e = e;
		}
		return comment;
	}

	@Override
	protected void onPostExecute(SinaComment comment) {
		// The branch depends only on e. A request that parses to null still reaches onComplete
		// with null.
		if (e != null) {
			operator.dealWithErr(e, weiboListener);
		} else {
			weiboListener.onComplete(comment);
		}
	}

}
