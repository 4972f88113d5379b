package com.telnovia.mobile.android.weibo;

import android.app.Activity;

import com.telnovia.as.update.po.TTweetId;

import java.util.List;

/**
 * Every call except makeTweetPo and getErrMsg reports its outcome through an LgWeiboListener, not
 * a return value.
 */
public interface IWeiboOperator {

	public void goGetAccess(Activity ac, int requestCode, boolean isUpdate);

	public void getUserInfo(LgWeiboListener<IWeiboUserInfo> listener);

	public void getFriends(LgWeiboListener<WeiboFriendsListInfo> listener);

	public void sendWeibo(String content, String picPath,
			LgWeiboListener<ITweetInfo> listener);

	/**
	 * oldResult has the listener's result type, so an earlier result can be passed back.
	 */
	public void getCommentsFromTweetId(String tweetId,
			LgWeiboListener<IWeiboCommentResult> listener,
			IWeiboCommentResult oldResult);

	/**
	 * Both implementations take the comment text third: Sina reads the second as the comment replied
	 * to (null for a new comment), Tencent ignores it.
	 */
	public void sendComment(String tweetId, String commentId,
			String content,
			LgWeiboListener<IWeiboComment> listener);

	public void getTweetFromIds(List<TTweetId> ids,
			LgWeiboListener<List<ITweetInfo>> listener);

	public TTweetId makeTweetPo(ITweetInfo tweet);

	public void dealWithErr(Exception e, LgWeiboListener<?> listener);

	/**
	 * 获取微博接口 错误信息
	 */
	public String getErrMsg(Exception e);
}
