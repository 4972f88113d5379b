/*
 * Implements the weibo operator contract for one service by starting an authorization activity and
 * running each remote operation as its own AsyncTask, so operator methods return at once and
 * results arrive only through the listener. Every network task first calls checkTxAccess and
 * passes the shared OAuth object from TxOauthUtil to a request helper. It then parses the JSON
 * reply with Gson into a TxWeiboResult and treats a non-zero errcode as failure. Errors the tasks
 * catch go through dealWithErr from onProgressUpdate or onPostExecute, so listener callbacks run
 * on the UI thread.
 */
package com.telnovia.mobile.android.weibo.tengxun;

import android.app.Activity;
import android.text.TextUtils;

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
import com.c.a.a.a;
import com.c.a.a.c;
import com.c.a.a.d;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telnovia.mobile.android.weibo.LgIntegerDeserializer;
import com.telnovia.mobile.android.weibo.WeiboUtils;
import java.util.ArrayList;

public class TxWeiboOperator implements IWeiboOperator{

	/**
	 * Eagerly created single shared instance; the private constructor keeps callers from making
	 * others.
	 */
	public static TxWeiboOperator instance = new TxWeiboOperator();
	
	/**
	 * Message that checkTxAccess throws; getErrMsg and dealWithErr compare exception messages
	 * against it to recognize an access failure.
	 */
	private static String ACCESS_ERR_MSG = "授权失效";
	private TxWeiboOperator() {
	}

	@Override
	public void goGetAccess(Activity activity, int requestCode, boolean isLogin) {
		// isLogin is passed to TxWeiboAuthorizeActivity under the key "isLogin", together with the
		// caller's requestCode.
		Map<String,Serializable> map = new HashMap<String,Serializable>();
		map.put("isLogin", isLogin);
		ActivityUtils.startActivityForResult(activity, TxWeiboAuthorizeActivity.class, map, requestCode);
	}

	@Override
	public void getUserInfo(LgWeiboListener<IWeiboUserInfo> userInfoListener) {
		GetUserInfoTask userInfoTask = new GetUserInfoTask(this, userInfoListener);
		userInfoTask.execute("");
	}

	@Override
	public void getFriends(LgWeiboListener<WeiboFriendsListInfo> friendAdapter) {
		GetFriendsTask task = new GetFriendsTask(this, friendAdapter);
		task.execute("");
	}

	@Override
	public void getTweetFromIds(List<TTweetId> idList,LgWeiboListener<List<ITweetInfo>> weiboListener) {
		// Only stored tweet bytes are deserialized and no request is made, so unlike the other
		// tasks this one does not call checkTxAccess.
		GetTweetTask tweetTask = new GetTweetTask(this, idList,weiboListener);
		tweetTask.execute("");
	}

	@Override
	public void sendComment(String id, String tweetContent,String commentContent,
			LgWeiboListener<IWeiboComment> weiboListener) {
		SendCommentTask commentTask = new SendCommentTask(this, id,commentContent,weiboListener);
		commentTask.execute("");
	}
	@Override
	public void sendWeibo(String content, String picPath,LgWeiboListener<ITweetInfo> weiboListener) {
		SendWeiboTask sendWeiboTask = new SendWeiboTask(this, content, picPath, weiboListener);
		sendWeiboTask.execute("");
	}
	@Override
	public void getCommentsFromTweetId(String id,
			LgWeiboListener<IWeiboCommentResult> weiboListener, IWeiboCommentResult commentResult) {
		// commentResult is cast to TxCommentResult, so another implementation throws
		// ClassCastException here; null asks for the first page, and a previous result asks for
		// the page after its last tweet.
		GetCommentTask commentTask = new GetCommentTask(this, id,weiboListener,(TxCommentResult) commentResult);
		commentTask.execute("");
	}

	@Override
	public TTweetId makeTweetPo(ITweetInfo tweet) {
		// The whole tweet is serialized into the byte array carried by the TTweetId, which is
		// tagged with the source string "ftxWeibo".
		byte[] bs = SerializationUtils.serialize(tweet);
		// The flag is 1 only when the poster id equals "telnovia_com"; a null poster id throws
		// NullPointerException here.
		TTweetId ttweet = new TTweetId(tweet.getTweetId(), "ftxWeibo", null, (tweet.getPosterId().equals("telnovia_com"))?1:0, bs);
		return ttweet;
	}

	/**
	 * 授权失效时抛出异常
	 */
	static void checkTxAccess() throws Exception {
		// TextUtils.isEmpty treats both null and a zero-length string as empty, so either case
		// throws the access message.
		if(TextUtils.isEmpty(TxOauthUtil.getInstance().getOauth().e()))
			throw new Exception(ACCESS_ERR_MSG);
	}

	@Override
	public String getErrMsg(Exception e) {
		String msg = "";
		// Both the local access message and a reply containing "check sign error" map to one fixed
		// text; any other message, including null, is returned unchanged.
		if(e.getMessage() != null && (e.getMessage().equals(ACCESS_ERR_MSG) || e.getMessage().contains("check sign error")))
			msg = "验证信息失效";
		else{
			msg = e.getMessage();
		}
		return msg;
	}

	@Override
	public void dealWithErr(Exception e,
			LgWeiboListener<?> weiboListener) {
		// Uses the same test as getErrMsg, so access failures reach onAcessError with the fixed
		// text, while everything else, including exceptions with a null message, reaches onError
		// with the exception itself.
		if(e.getMessage() != null && (e.getMessage().equals(ACCESS_ERR_MSG) || e.getMessage().contains("check sign error")))
			weiboListener.onAcessError(getErrMsg(e));
		else
			weiboListener.onError(e);
	}
	

	/**
	 * Loads one page of comments for a tweet id in the background; the txCommentResult field, when
	 * not null, is the previous page to continue from.
	 */
	static class GetCommentTask extends AsyncTask<String, String, TxCommentResult> {

		final TxWeiboOperator operator;
		private String id;
		private LgWeiboListener<IWeiboCommentResult> weiboListener;
		private Exception e;
		private TxCommentResult txCommentResult;
		public GetCommentTask(TxWeiboOperator operator, String id, LgWeiboListener weiboListener,TxCommentResult txcomments) {
			this.operator = operator;
			this.id = id;
			this.weiboListener = weiboListener;
			this.txCommentResult = txcomments;
		}

		@Override
		protected TxCommentResult doInBackground(String... params) {
			c api = new c();
			String commentString = null;
			// This local shadows the field: the field holds the previous page, and the local holds
			// the page being built.
			TxCommentResult txCommentResult = null;
			try {
				TxWeiboOperator.checkTxAccess();
				if(this.txCommentResult == null){
					commentString = api.a(TxOauthUtil.getInstance().getOauth(),
						"json", "1",id, "0", "0", "50",id);
				}else{
					List<TxTweet> tweets = this.txCommentResult.getInfo();
					// The last tweet's timestamp anchors the next request, and the count rises
					// from 50 to 51 because the first returned item repeats that tweet; an empty
					// previous page makes get(-1) throw, which is reported like any other failure.
					long lastTweetTime = tweets.get(tweets.size()-1).getTimestamp();
					//从上一页最后一条的时间开始获取下一页
					commentString = api.a(TxOauthUtil.getInstance().getOauth(),
							"json", "1",id, "1", String.valueOf(lastTweetTime), "51",id);
				}
				Log.v("txOperatorComment", commentString);
				Gson gson = new GsonBuilder().registerTypeAdapter(Integer.class,new LgIntegerDeserializer()).create();
				TxWeiboResult<TxCommentResult> tRet = gson.fromJson(commentString, new TypeToken<TxWeiboResult<TxCommentResult>>(){}.getType());
				if(tRet.getErrcode() !=0){
					throw new Exception(tRet.getMsg());
				}
				//在网络数据中删除与上一页重合的第一条数据
				if(this.txCommentResult != null && tRet.getData() != null && !tRet.getData().getInfo().isEmpty()){
					tRet.getData().getInfo().remove(0);
				}
				if(tRet.getData()!=null){
					// Each tweet in the page is given the page-level user object from the same
					// reply.
					for (TxTweet txTweet : tRet.getData().getInfo()) {
						txTweet.setUser(tRet.getData().getUser());
					}
					txCommentResult = tRet.getData();
				}
			} catch (Exception e) {
				e.printStackTrace();
				this.e = e;
				// publishProgress moves the error report to onProgressUpdate on the UI thread;
				// onPostExecute then sees e set and stays silent, so failure yields one callback.
				publishProgress("");
			}
			return txCommentResult;
		}

		@Override
		protected void onPostExecute(TxCommentResult result) {
			// A successful reply whose data is null still reaches onComplete, with null.
			if(e == null)
				weiboListener.onComplete(result);
		}

		@Override
		protected void onProgressUpdate(String... values) {
			operator.dealWithErr(e, weiboListener);
		}
	}

	/**
	 * 获取好友列表
	 *
	 */
	static class GetFriendsTask extends AsyncTask<String, Integer, ArrayList<IWeiboUserInfo>> {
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
				// pageflag starts at 0 and goes up by one per request; each request passes "30"
				// and the current pageflag.
				int pageflag = 0;

				while(true){
					String friends = fsApi.a(TxOauthUtil.getInstance().getOauth(), "json", "30", String.valueOf(pageflag));
					Gson gson = new GsonBuilder().registerTypeAdapter(Integer.class,new LgIntegerDeserializer()).create();
					TxWeiboResult<TxFriendsInfo> tRet = gson.fromJson(friends, new TypeToken<TxWeiboResult<TxFriendsInfo>>(){}.getType());
					if(tRet.getErrcode() !=0){
						throw new Exception(tRet.getMsg());
					}
					wListInfos.addAll(tRet.getData().getInfo());
					// Paging stops when hasnext equals 1 and continues otherwise; a failing
					// request, or a reply with null data, leaves the loop through the catch block.
					if(tRet.getData().getHasnext() == 1){
						break;
					}else{
						pageflag++;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				this.e = e;
				// Clearing the list on failure keeps partial pages from being delivered;
				// onPostExecute reports e instead.
				wListInfos = null;
			}
			return wListInfos;
		}

		@Override
		protected void onPostExecute(ArrayList<IWeiboUserInfo> friendList) {
			if (e == null) {
				// The list merged from all pages is wrapped once and delivered.
				WeiboFriendsListInfo listAdapter = new WeiboFriendsListInfo(friendList);
				weiboListener.onComplete(listAdapter);
			}else{
				operator.dealWithErr(e, weiboListener);
			}
		}

	}

	static class GetTweetTask extends AsyncTask<String, String, List<ITweetInfo>> {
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
			// Ids without detail bytes, or whose bytes deserialize to null, are skipped, so the
			// result can be shorter than idList, and is empty for an empty idList.
			List<ITweetInfo> tweets = new ArrayList<ITweetInfo>(); 
			for (TTweetId tTweetId : idList) {
				if(tTweetId.getFdetail()!=null){
					// The cast expects every stored detail to be a serialized TxTweet.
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

	/**
	 * 获取用户信息
	 *
	 */
	static class GetUserInfoTask extends AsyncTask<String, Integer, String> {
		private Exception e;
		final TxWeiboOperator operator;
		LgWeiboListener<IWeiboUserInfo> userInfoListener;

		public GetUserInfoTask(TxWeiboOperator operator, LgWeiboListener<IWeiboUserInfo> userInfoListener) {
			this.operator = operator;
			this.userInfoListener = userInfoListener;
		}

		@Override
		protected String doInBackground(String... arg0) {
			String strUserInfo = null;
			try {
				TxWeiboOperator.checkTxAccess();
				d api = new d();
				strUserInfo = api.a(TxOauthUtil.getInstance().getOauth(),
						"json");
			} catch (Exception e) {
				this.e = e;
				// On failure the error is reported through onProgressUpdate and null is returned,
				// which onPostExecute skips.
				publishProgress(0);
				e.printStackTrace();
			}
			return strUserInfo;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {

				// The reply is parsed here on the UI thread rather than in doInBackground.
				Gson gson = new GsonBuilder().registerTypeAdapter(Integer.class,new LgIntegerDeserializer()).create();
				TxWeiboResult<TxUserInfo> tRet = gson.fromJson(result, new TypeToken<TxWeiboResult<TxUserInfo>>(){}.getType());
				TxUserInfo userInfo = tRet.getData();
				// A non-zero errcode is reported with the reply's msg; a zero errcode with null
				// data is reported with a message-less exception, which dealWithErr sends to
				// onError.
				if(tRet.getErrcode() !=0){
					operator.dealWithErr(new Exception(tRet.getMsg()), userInfoListener);
					return;
				}
				if(userInfo != null){
					userInfoListener.onComplete(userInfo);
				}else{
					operator.dealWithErr(new Exception(), userInfoListener);
				}
			}

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			operator.dealWithErr(e, userInfoListener);
		}

	}

	/**
	 * Posts a comment on tweet id in the background; on success the listener receives null, since
	 * no comment object is built from the reply.
	 */
	static class SendCommentTask extends AsyncTask<String, String, IWeiboComment> {

			final TxWeiboOperator operator;
			private String id;
			private String content;
			private LgWeiboListener<IWeiboComment> weiboListener;
			private Exception e;

			public SendCommentTask(TxWeiboOperator operator, String id,String content,
					LgWeiboListener<IWeiboComment> weiboListener) {
				this.operator = operator;
				this.id = id;
				this.content = content;
				this.weiboListener = weiboListener;
			}

			@Override
			protected IWeiboComment doInBackground(String... params) {
				c api = new c();
				try {
					TxWeiboOperator.checkTxAccess();
					// The content, the address from WeiboUtils.getIp and the target id are passed
					// with the OAuth object; the reply is parsed only to check errcode.
					String strUserInfo = api.a(TxOauthUtil.getInstance().getOauth(),
							"json", content,WeiboUtils.getIp(),id);
					Gson gson = new GsonBuilder().registerTypeAdapter(Integer.class,new LgIntegerDeserializer()).create();
					TxWeiboResult<TxCommentResult> tRet = gson.fromJson(strUserInfo, new TypeToken<TxWeiboResult<TxCommentResult>>(){}.getType());
					if(tRet.getErrcode() !=0){
						throw new Exception(tRet.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
					this.e = e;
					publishProgress("");
				}
				return null;
			}

			@Override
			protected void onPostExecute(IWeiboComment result) {
				if (e == null) {
					weiboListener.onComplete(result);
				}
			}

			@Override
			protected void onProgressUpdate(String... values) {
				operator.dealWithErr(e, weiboListener);
			}
		}

	/**
	 * 发送微博
	 *
	 */
	static class SendWeiboTask extends AsyncTask<String, Integer, String> {
		private Exception e;
		final TxWeiboOperator operator;
		LgWeiboListener<ITweetInfo> weiboListener;
		String content;
		String pic;
		public SendWeiboTask(TxWeiboOperator operator, String content, String pic,LgWeiboListener<ITweetInfo> weiboListener) {
			this.operator = operator;
			this.weiboListener = weiboListener;
			this.content = content;
			this.pic = pic;
		}

		@Override
		protected String doInBackground(String... params) {
			String strUserInfo = null;
			try {
				TxWeiboOperator.checkTxAccess();
				c api = new c();
				// A null pic selects the four-argument call a; any other value, including an empty
				// string, goes to b with the path as an extra argument.
				if(pic == null){
					strUserInfo = api.a(TxOauthUtil.getInstance().getOauth(),
							"json", content,WeiboUtils.getIp());
				}else{
					strUserInfo = api.b(TxOauthUtil.getInstance().getOauth(),
							"json", content,WeiboUtils.getIp(),pic);
				}
				Gson gson = new GsonBuilder().registerTypeAdapter(Integer.class,new LgIntegerDeserializer()).create();
				TxWeiboResult<TxWeiboSendResult> tRet = gson.fromJson(strUserInfo, new TypeToken<TxWeiboResult<TxWeiboSendResult>>(){}.getType());
				if(tRet.getErrcode() !=0){
					throw new Exception(tRet.getMsg());
				}
				// The id from the send reply feeds a second call, whose reply is parsed as TxTweet
				// in onPostExecute; null data here throws NullPointerException, which is reported
				// as a failure.
				String id = tRet.getData().getId();
				strUserInfo = api.a(TxOauthUtil.getInstance().getOauth(), "json", id);
			} catch (Exception e) {
				this.e = e;
				publishProgress(0);
				e.printStackTrace();
				// If the second call fails, strUserInfo still holds the send reply; clearing it
				// keeps onPostExecute from parsing that as a tweet after the error was reported.
				strUserInfo = null;
			}
			return strUserInfo;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {

				Gson gson = new GsonBuilder().registerTypeAdapter(Integer.class,new LgIntegerDeserializer()).create();
				TxWeiboResult<TxTweet> tRet = gson.fromJson(result, new TypeToken<TxWeiboResult<TxTweet>>(){}.getType());
				if(tRet.getErrcode() !=0){
					operator.dealWithErr(new Exception(tRet.getMsg()), weiboListener);
					return;
				}
				TxTweet userInfo = tRet.getData();
				// Data is delivered without a null check, so onComplete may receive null.
				weiboListener.onComplete(userInfo);
			}

		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			operator.dealWithErr(e, weiboListener);
		}
	}
}
