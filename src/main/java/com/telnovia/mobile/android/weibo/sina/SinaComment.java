/*
 * Holds one Sina Weibo comment and exposes it through IWeiboComment. The interface getters read
 * text, idstr and created_at directly and reach into the nested status and user objects for the
 * root tweet id and the commenter's id and name.
 */
package com.telnovia.mobile.android.weibo.sina;

import com.telnovia.mobile.android.weibo.IWeiboComment;

import java.util.Date;

public class SinaComment implements IWeiboComment {
	private String created_at;

	private long id;

	private String idstr;

	private SinaComment reply_comment;

	private String source;

	private SinaStatus status;

	private String text;

	private SinaUserInfo user;

	@Override
	public String getCommentContent() {
		return text;
	}

	@Override
	public String getCommentId() {
		// The string form idstr is returned, not the numeric id.
		return idstr;
	}

	@Override
	public String getCommentOriginalContent() {
		// Returns the same text as getCommentContent; no separate original text is kept.
		return text;
	}

	@Override
	public String getCommentRootTweetId() {
		// Needs status to be set; a null status throws NullPointerException.
		return status.getIdstr();
	}

	@Override
	public Date getCommentTime() {
		// Parses created_at on every call; nothing is cached.
		return SinaWeiboUtils.parseDate(created_at);
	}

	@Override
	public String getCommentUserId() {
		// Like getCommentUserName, needs user to be set or a NullPointerException is thrown.
		return user.getIdstr();
	}

	@Override
	public String getCommentUserName() {
		return user.getScreen_name();
	}

	public String getCreated_at() {
		return created_at;
	}

	public long getId() {
		return id;
	}

	public String getIdstr() {
		return idstr;
	}

	@Override
	public String getReplyAddText() {
		// Builds a reply prefix from the commenter's screen name, e.g. name "abc" gives "回复@abc:".
		return "回复@" + getCommentUserName() + ":";
	}

	public SinaComment getReply_comment() {
		return reply_comment;
	}

	public String getSource() {
		return source;
	}

	public SinaStatus getStatus() {
		return status;
	}

	public String getText() {
		return text;
	}

	public SinaUserInfo getUser() {
		return user;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIdstr(String idstr) {
		this.idstr = idstr;
	}

	public void setReply_comment(SinaComment reply_comment) {
		this.reply_comment = reply_comment;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStatus(SinaStatus status) {
		this.status = status;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUser(SinaUserInfo user) {
		this.user = user;
	}
}
