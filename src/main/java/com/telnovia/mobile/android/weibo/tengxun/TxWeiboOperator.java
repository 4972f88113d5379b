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

/**
 * Shared single instance; the constructor is private, so every task receives this same operator.
 */
public class TxWeiboOperator implements IWeiboOperator{

	public static TxWeiboOperator instance = new TxWeiboOperator();
	
	/**
	 * getErrMsg and dealWithErr compare exception messages to this exact string, so changing it
	 * changes how access failures are routed.
	 */
	private static String ACCESS_ERR_MSG = "授权失效";
	private TxWeiboOperator() {
	}

	@Override
	public void goGetAccess(Activity activity, int requestCode, boolean isLogin) {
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
		GetTweetTask tweetTask = new GetTweetTask(this, idList,weiboListener);
		tweetTask.execute("");
	}

	@Override
	public void sendComment(String id, String tweetContent,String commentContent,
			LgWeiboListener<IWeiboComment> weiboListener) {
		// tweetContent is not sent; only the tweet id and the comment text go to the task.
		SendCommenttTask commentTask = new SendCommenttTask(this, id,commentContent,weiboListener);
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
		// A non-null commentResult must be a TxCommentResult or this cast throws
		// ClassCastException; null passes and means first page.
		GetCommentTask commentTask = new GetCommentTask(this, id,weiboListener,(TxCommentResult) commentResult);
		commentTask.execute("");
	}

	@Override
	public TTweetId makeTweetPo(ITweetInfo tweet) {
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
		// Throws when e() on the current oauth is null or empty.
		if(TextUtils.isEmpty(TxOauthUtil.getInstance().getOauth().e()))
			throw new Exception(ACCESS_ERR_MSG);
	}

	@Override
	public String getErrMsg(Exception e) {
		String msg = "";
		// The local marker and a server "check sign error" both map to one message; any other
		// message is returned as is, possibly null.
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
		// Uses the same test as getErrMsg, so access failures reach onAcessError with the mapped
		// text and everything else reaches onError.
		if(e.getMessage() != null && (e.getMessage().equals(ACCESS_ERR_MSG) || e.getMessage().contains("check sign error")))
			weiboListener.onAcessError(getErrMsg(e));
		else
			weiboListener.onError(e);
	}
	
}
