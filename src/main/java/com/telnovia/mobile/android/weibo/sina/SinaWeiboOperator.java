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

/**
 * Sina implementation of IWeiboOperator. Each network method starts its own AsyncTask and returns
 * at once; results and errors reach the listener on the UI thread.
 */
public class SinaWeiboOperator implements IWeiboOperator {

	/**
	 * The only instance, since the constructor is private.
	 */
	public static SinaWeiboOperator instance = new SinaWeiboOperator();

	private SinaWeiboOperator() {
	}

	@Override
	public void getUserInfo(LgWeiboListener<IWeiboUserInfo> userInfoListener) {
		new SinaWeiboOperator$GetUserInfoTask(this, userInfoListener).execute("");

	}

	@Override
	public void getFriends(LgWeiboListener<WeiboFriendsListInfo> weiboListener) {
		new SinaWeiboOperator$GetFriendsTask(this, weiboListener).execute("");
	}

	@Override
	public void sendWeibo(String content, String pic,
			LgWeiboListener<ITweetInfo> weiboListener) {
		new SinaWeiboOperator$SendWeiboTask(this, content, pic, weiboListener).execute("");
	}

	@Override
	public void sendComment(String tweetId, String commentId, String content,
			LgWeiboListener<IWeiboComment> weiboListener) {
		// A null commentId posts a new comment. A non-empty one makes
		// SinaWeiboUtils.doCommentTweet reply to that comment instead.
		if (commentId == null) {
			new SinaWeiboOperator$SendCommentTask(this, tweetId, null, content, weiboListener)
					.execute();
		} else {
			new SinaWeiboOperator$SendCommentTask(this, tweetId, commentId, content, weiboListener)
					.execute();
		}
	}

	@Override
	public TTweetId makeTweetPo(ITweetInfo tweetInfo) {
		// The whole tweet is kept as serialized bytes in the record. GetTweetTask rebuilds tweets
		// from these bytes.
		byte[] detail = SerializationUtils.serialize(tweetInfo);
		int originUser = 0;
		// originUser is 1 only when the poster id equals this fixed id, and 0 otherwise.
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
		// The cast needs commentResult to be a SinaCommentResult or null. Null fetches the first
		// page.
		new SinaWeiboOperator$GetCommentTask(this, tweetId, weiboListener, (SinaCommentResult) commentResult).execute("");
	}

	@Override
	public void getTweetFromIds(List<TTweetId> weiboIds,
			LgWeiboListener<List<ITweetInfo>> weiboListener) {
		new SinaWeiboOperator$GetTweetTask(this, weiboIds, weiboListener).execute("");
	}

	@Override
	public void goGetAccess(Activity activity, int requestCode, boolean isFirst) {
		Map<String, Serializable> extras = new HashMap<String, Serializable>();
		extras.put("isLogin", isFirst);
		ActivityUtils.startActivityForResult(activity,
				SinaWeiboAuthorizeActivity.class, extras, requestCode);
	}

	@Override
	public String getErrMsg(Exception e) {
		String msg = e.getMessage();
		// Known token-error substrings become user-facing messages. Any other message is returned
		// unchanged.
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
		// Token errors go to onAcessError with the mapped text, and all others go to onError with
		// the raw exception. Keep these substrings in step with getErrMsg.
		if (msg != null && (msg.contains("invalid_access_token")
				|| msg.contains("expired_token")|| msg.contains("auth faild"))) {
			listener.onAcessError(getErrMsg(e));
		}else{
			listener.onError(e);
		}
	}

}
