package com.telnovia.mobile.android.weibo.sina;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnovia.mobile.android.weibo.IWeiboCommentResult;
import com.telnovia.mobile.android.weibo.LgLongDeserializer;
import com.telnovia.mobile.android.weibo.LgWeiboListener;

/**
 * Fetches one page of comments for a tweet. A previous result makes the request continue after
 * that result's last comment.
 */
class SinaWeiboOperator$GetCommentTask extends AsyncTask<String, String, SinaCommentResult> {

	/** The operator. */
	final SinaWeiboOperator operator;

	/** The sina comment result. */
	private SinaCommentResult sinaCommentResult;
	
	/** The id. */
	private String id;
	
	/** The weibo listener. */
	private LgWeiboListener<IWeiboCommentResult> weiboListener;
	
	/** The e. */
	private Exception e;

	/**
	 * Instantiates a new gets the comment task.
	 *
	 * @param tweetId the tweet id
	 * @param weiboListener the weibo listener
	 * @param sinaCommentResult the sina comment result
	 */
	public SinaWeiboOperator$GetCommentTask(SinaWeiboOperator operator,String tweetId,
			LgWeiboListener weiboListener, SinaCommentResult sinaCommentResult) {
		this.operator = operator;
		this.id = tweetId;
		this.weiboListener = weiboListener;
		this.sinaCommentResult = sinaCommentResult;
	}

	@Override
	protected SinaCommentResult doInBackground(String... params) {
		SinaCommentResult result = null;
		try {
			String response = SinaWeiboUtils.doGetComment(id, sinaCommentResult);
			// Long fields are read through LgLongDeserializer, as in every response parser in
			// these tasks.
			Gson gson = new GsonBuilder().registerTypeAdapter(Long.class,
					new LgLongDeserializer()).create();
			result = gson.fromJson(response, SinaCommentResult.class);

		} catch (Exception e) {
			e.printStackTrace();
			this.e = e;
			// Hands the stored exception to onProgressUpdate on the UI thread. result stays null,
			// so onPostExecute does nothing and the listener hears only the error.
			publishProgress("");
		}
		return result;
	}

	@Override
	protected void onPostExecute(SinaCommentResult result) {

		// A null result means the failure was already reported.
		if (result != null) {
			weiboListener.onComplete(result);
		}
	}

	@Override
	protected void onProgressUpdate(String... values) {
		operator.dealWithErr(e, weiboListener);
	}

}
