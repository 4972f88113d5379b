package com.telnovia.mobile.android.weibo.sina;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnovia.mobile.android.weibo.ITweetInfo;
import com.telnovia.mobile.android.weibo.LgLongDeserializer;
import com.telnovia.mobile.android.weibo.LgWeiboListener;

/**
 * Posts a status, uploading pic when it is non-empty, and returns the created status parsed as
 * SinaStatus.
 */
class SinaWeiboOperator$SendWeiboTask extends AsyncTask<String, Integer, ITweetInfo> {

	/** The operator. */
	final SinaWeiboOperator operator;

	/** The e. */
	private Exception e;
	
	/** The weibo listener. */
	LgWeiboListener<ITweetInfo> weiboListener;
	
	/** The content. */
	private String content;
	
	/** The pic. */
	private String pic;

	/**
	 * Instantiates a new send weibo task.
	 *
	 * @param content the content
	 * @param pic the pic
	 * @param weiboListener the weibo listener
	 */
	public SinaWeiboOperator$SendWeiboTask(SinaWeiboOperator operator,String content, String pic,
			LgWeiboListener weiboListener) {
		this.operator = operator;
		this.weiboListener = weiboListener;
		this.content = content;
		this.pic = pic;
	}

	@Override
	protected ITweetInfo doInBackground(String... params) {
		ITweetInfo tweet = null;
		try {
			String response = SinaWeiboUtils.doSendWeibo(content, pic,
					null, null);

			Gson gson = new GsonBuilder().registerTypeAdapter(Long.class,
					new LgLongDeserializer()).create();
			SinaStatus s = gson.fromJson(response, SinaStatus.class);
			tweet = s;
			s.getTweetPostTime();
		} catch (Exception e) {
			e.printStackTrace();
			this.e = e;
		}
		return tweet;
	}

	@Override
	protected void onPostExecute(ITweetInfo tweet) {

		// The branch depends on e. On success the listener receives the parsed status.
		if (e == null) {
			weiboListener.onComplete(tweet);
		} else {
			operator.dealWithErr(e, weiboListener);
		}
	}

}
