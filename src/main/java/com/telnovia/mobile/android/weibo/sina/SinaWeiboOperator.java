/*
 * Implements IWeiboOperator for Sina Weibo by starting one AsyncTask per request and answering
 * through the caller's LgWeiboListener on the UI thread. Most tasks call a SinaWeiboUtils helper
 * on a background thread and parse the JSON reply with Gson. Failures go through dealWithErr,
 * which sends token problems to onAcessError and everything else to onError. makeTweetPo
 * serializes a tweet into a TTweetId record, and GetTweetTask reverses this, restoring tweets from
 * the stored bytes without any network call.
 */
package com.telnovia.mobile.android.weibo.sina;

import android.app.Activity;

import com.telnovia.as.framework.io.SerializationUtils;
import com.telnovia.as.update.po.TTweetId;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.weibo.ITweetInfo;
import com.telnovia.mobile.android.weibo.IWeiboComment;
import com.telnovia.mobile.android.weibo.IWeiboCommentResult;
import com.telnovia.mobile.android.weibo.IWeiboOperator;
import com.telnovia.mobile.android.weibo.IWeiboUserInfo;
import com.telnovia.mobile.android.weibo.LgWeiboListener;
import com.telnovia.mobile.android.weibo.WeiboFriendsListInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.os.AsyncTask;
import android.util.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.weibo.LgLongDeserializer;
import com.weibo.net.WeiboException;
import java.util.ArrayList;
import java.util.Iterator;

public class SinaWeiboOperator implements IWeiboOperator {

	/**
	 * This is the single shared instance; the private constructor stops callers from creating
	 * others.
	 */
	public static SinaWeiboOperator instance = new SinaWeiboOperator();

	private SinaWeiboOperator() {
	}

	@Override
	public void getUserInfo(LgWeiboListener<IWeiboUserInfo> userInfoListener) {
		// doInBackground never reads the string passed to execute, so the empty argument carries
		// nothing.
		new GetUserInfoTask(this, userInfoListener).execute("");

	}

	@Override
	public void getFriends(LgWeiboListener<WeiboFriendsListInfo> weiboListener) {
		new GetFriendsTask(this, weiboListener).execute("");
	}

	@Override
	public void sendWeibo(String content, String pic,
			LgWeiboListener<ITweetInfo> weiboListener) {
		new SendWeiboTask(this, content, pic, weiboListener).execute("");
	}

	@Override
	public void sendComment(String tweetId, String commentId, String content,
			LgWeiboListener<IWeiboComment> weiboListener) {
		// A null commentId makes doCommentTweet create a top-level comment, while a non-empty one
		// makes it a reply to that comment.
		if (commentId == null) {
			new SendCommentTask(this, tweetId, null, content, weiboListener)
					.execute();
		} else {
			new SendCommentTask(this, tweetId, commentId, content, weiboListener)
					.execute();
		}
	}

	@Override
	public TTweetId makeTweetPo(ITweetInfo tweetInfo) {
		// The whole tweet is Java-serialized into the record's detail bytes. GetTweetTask later
		// casts these bytes back to SinaStatus, so only SinaStatus instances restore there.
		byte[] detail = SerializationUtils.serialize(tweetInfo);
		int originUser = 0;
		// originUser becomes 1 only when the poster id equals this fixed id string, and stays 0
		// otherwise. getPosterId() must be non-null or this line throws NullPointerException.
		if (tweetInfo.getPosterId().equals("2882534722")) {
			originUser = 1;
		}
		TTweetId tTweet = new TTweetId(tweetInfo.getTweetId(),
				"fweiBo", null, originUser, detail);
		return tTweet;
	}

	@Override
	public void getCommentsFromTweetId(String tweetId,
			LgWeiboListener<IWeiboCommentResult> weiboListener, IWeiboCommentResult commentResult) {
		// The cast requires a SinaCommentResult or null. Passing null fetches the first page, and
		// passing a previous result continues after its last comment (see doGetComment).
		new GetCommentTask(this, tweetId, weiboListener, (SinaCommentResult) commentResult).execute("");
	}

	@Override
	public void getTweetFromIds(List<TTweetId> weiboIds,
			LgWeiboListener<List<ITweetInfo>> weiboListener) {
		new GetTweetTask(this, weiboIds, weiboListener).execute("");
	}

	@Override
	public void goGetAccess(Activity activity, int requestCode, boolean isFirst) {
		Map<String, Serializable> extras = new HashMap<String, Serializable>();
		// isFirst reaches the authorize activity under the key "isLogin"; its outcome comes back
		// to activity with requestCode.
		extras.put("isLogin", isFirst);
		ActivityUtils.startActivityForResult(activity,
				SinaWeiboAuthorizeActivity.class, extras, requestCode);
	}

	@Override
	public String getErrMsg(Exception e) {
		String msg = e.getMessage();
		// The raw message is returned unchanged unless it names an invalid or failed token, or an
		// expired token; those cases become fixed user-facing texts. A null message returns null.
		if (msg != null && (msg.contains("invalid_access_token")
				|| msg.contains("auth faild"))) {
			msg = "验证信息无效";
		} else if (msg != null && msg.contains("expired_token")) {
			msg = "授权过期";
		}
		return msg;
	}
	
	@Override
	public void dealWithErr(Exception e, LgWeiboListener<?> listener){
		String msg = e.getMessage();
		// These three markers are the ones getErrMsg translates, so onAcessError always receives
		// one of getErrMsg's two fixed texts.
		if (msg != null && (msg.contains("invalid_access_token")
				|| msg.contains("expired_token")|| msg.contains("auth faild"))) {
			listener.onAcessError(getErrMsg(e));
		}else{
			listener.onError(e);
		}
	}

	static class GetCommentTask extends AsyncTask<String, String, SinaCommentResult> {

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
		public GetCommentTask(SinaWeiboOperator operator,String tweetId,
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
				// sinaCommentResult is either null or the previously loaded page, and doGetComment
				// uses it to choose which page to request.
				String response = SinaWeiboUtils.doGetComment(id, sinaCommentResult);
				Gson gson = new GsonBuilder().registerTypeAdapter(Long.class,
						new LgLongDeserializer()).create();
				result = gson.fromJson(response, SinaCommentResult.class);

			} catch (Exception e) {
				e.printStackTrace();
				this.e = e;
				// The error is published from the worker thread, so onProgressUpdate runs
				// dealWithErr on the UI thread. result stays null, so onPostExecute then does
				// nothing.
				publishProgress("");
			}
			return result;
		}

		@Override
		protected void onPostExecute(SinaCommentResult result) {

			// A null result means either a failure that was already reported or Gson returning
			// null for an empty response. In both cases the listener gets no onComplete.
			if (result != null) {
				weiboListener.onComplete(result);
			}
		}

		@Override
		protected void onProgressUpdate(String... values) {
			operator.dealWithErr(e, weiboListener);
		}

	}

	static class GetFriendsTask extends
	AsyncTask<String, Integer, ArrayList<IWeiboUserInfo>> {

		/** The operator. */
		final SinaWeiboOperator operator;

		private Exception e;
		LgWeiboListener<WeiboFriendsListInfo> weiboListener;

		public GetFriendsTask(SinaWeiboOperator operator,LgWeiboListener weiboListener) {
			this.operator = operator;
			this.weiboListener = weiboListener;
		}

		@Override
		protected ArrayList<IWeiboUserInfo> doInBackground(String... params) {
			ArrayList<IWeiboUserInfo> list = null;
			try {
				list = new ArrayList<IWeiboUserInfo>();
				// c counts pages, and the cursor sent is c*100 taken before the increment.
				int c = 0;

				// pages of 100 until the server reports no further cursor
				for (;;) {
					// Trace: the first request sends cursor 0, the second 100 and the third 200,
					// each asking for 100 users. The sent cursor comes from this counter, and the
					// server's next_cursor only decides when the loop stops.
					String response = SinaWeiboUtils
					.doGetFriends(AppConfig.getInstance().getUser().getFweiBo(), 100, c++ * 100);

					Gson gson = new GsonBuilder().registerTypeAdapter(
							Long.class, new LgLongDeserializer()).create();
					SinaFriendsResult fansResult = gson.fromJson(response,
							SinaFriendsResult.class);
					// A null fansResult or a null users list throws here and ends in the catch.
					list.addAll(fansResult.getUsers());
					if (fansResult.getNext_cursor() == 0) {
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				this.e = e;
				// On any failure the pages already fetched are thrown away, so a partial list is
				// never delivered.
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

	static class GetTweetTask extends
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
		public GetTweetTask(SinaWeiboOperator operator,List<TTweetId> idList,
				LgWeiboListener weiboListener) {
			this.operator = operator;
			this.idList = idList;
			this.weiboListener = weiboListener;
		}

		@Override
		protected List<ITweetInfo> doInBackground(String... params) {
			// Each record's detail bytes are deserialized back into the SinaStatus that
			// makeTweetPo wrote.
			java.util.Iterator<TTweetId> it = idList.iterator();
			List<ITweetInfo> tweetList = new ArrayList<ITweetInfo>();
			while (it.hasNext()) {
				TTweetId tTweetId = it.next();
				byte[] sinaTweetBytes = tTweetId.getFdetail();
				// A record is skipped if it has no detail bytes or if its bytes deserialize to
				// null. The result can therefore be shorter than idList, and an empty idList gives
				// an empty list rather than null.
				if (sinaTweetBytes != null) {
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

			// The listener always gets onComplete here, even when the list is empty.
			weiboListener.onComplete(tweetList);
		}

		@Override
		protected void onProgressUpdate(String... values) {
			weiboListener.onError(e);
		}

	}

	static class GetUserInfoTask extends AsyncTask<String, Integer, String> {

		/** The operator. */
		final SinaWeiboOperator operator;

		/** The e. */
		private Exception e;

		/** The user info listener. */
		LgWeiboListener<IWeiboUserInfo> userInfoListener;

		/**
		 * Instantiates a new gets the user info task.
		 *
		 * @param userInfoListener the user info listener
		 */
		public GetUserInfoTask(SinaWeiboOperator operator,LgWeiboListener userInfoListener) {
			this.operator = operator;
			this.userInfoListener = userInfoListener;
		}

		@Override
		protected String doInBackground(String... params) {
			String response = null;
			try {
				// doGetUserInfo makes two requests in sequence: a uid lookup, then the profile
				// fetch.
				response = SinaWeiboUtils.doGetUserInfo();
			} catch (WeiboException e) {
				e.printStackTrace();
				this.e = e;
				// Only WeiboException is caught here. The JSON parsing happens later in
				// onPostExecute on the UI thread, outside this try.
				publishProgress(0);
			}
			return response;

		}

		@Override
		protected void onPostExecute(String response) {
			// A null response means the failure was already reported through onProgressUpdate.
			if (response != null) {
				Gson gson = new GsonBuilder().registerTypeAdapter(Long.class,
						new LgLongDeserializer()).create();
				SinaUserInfo userInfo = gson.fromJson(response,
						SinaUserInfo.class);
				userInfoListener.onComplete(userInfo);

			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			operator.dealWithErr(e, userInfoListener);
		}

	}

	static class SendCommentTask extends AsyncTask<Void, Void, SinaComment> {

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
		public SendCommentTask(SinaWeiboOperator operator,String tweetId, String commentId,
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
				// Any exception, including a Gson parse failure, is stored in e.
				this.e = e;
			}
			return comment;
		}

		@Override
		protected void onPostExecute(SinaComment comment) {
			// Success is judged by e alone, so a response that parses to null still reaches
			// onComplete as null.
			if (e != null) {
				operator.dealWithErr(e, weiboListener);
			} else {
				weiboListener.onComplete(comment);
			}
		}

	}

	static class SendWeiboTask extends AsyncTask<String, Integer, ITweetInfo> {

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
		public SendWeiboTask(SinaWeiboOperator operator,String content, String pic,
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
				// lon and lat are null, so no location parameters are added. Only pic decides
				// between the update and upload endpoints.
				String response = SinaWeiboUtils.doSendWeibo(content, pic,
						null, null);

				Gson gson = new GsonBuilder().registerTypeAdapter(Long.class,
						new LgLongDeserializer()).create();
				SinaStatus s = gson.fromJson(response, SinaStatus.class);
				tweet = s;
				// If Gson returns null for an empty response, this call throws
				// NullPointerException, and the catch then reports it as an error.
				s.getTweetPostTime();
			} catch (Exception e) {
				e.printStackTrace();
				this.e = e;
			}
			return tweet;
		}

		@Override
		protected void onPostExecute(ITweetInfo tweet) {

			// The branch is chosen by e rather than by tweet, as in SendCommentTask.
			if (e == null) {
				weiboListener.onComplete(tweet);
			} else {
				operator.dealWithErr(e, weiboListener);
			}
		}

	}
}
