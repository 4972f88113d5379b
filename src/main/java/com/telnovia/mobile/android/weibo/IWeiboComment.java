/*
 * Read-only view of one comment: id, text, time, author, root tweet id, plus reply text and
 * original content.
 */
package com.telnovia.mobile.android.weibo;

import java.util.Date;

public interface IWeiboComment {

	public String getCommentContent();

	public Date getCommentTime();

	public String getCommentUserId();

	public String getCommentUserName();

	public String getReplyAddText();

	public String getCommentId();

	public String getCommentOriginalContent();

	public String getCommentRootTweetId();
}
