/*
 * Holds one page of comments as TxTweet objects plus paging fields, and exposes them through
 * IWeiboCommentResult. The setters fill it in; getCommentList and getInfo both return the same
 * list, and hasMore reads hasnext.
 */
package com.telnovia.mobile.android.weibo.tengxun;

import com.telnovia.mobile.android.weibo.IWeiboComment;
import com.telnovia.mobile.android.weibo.IWeiboCommentResult;

import java.util.List;
import java.util.Map;

public class TxCommentResult implements IWeiboCommentResult {
	private int			hasnext;
	private List<TxTweet>		info;
	private long		timestamp;
	private int			totalnum;
	private Map<String, String>		user;
	@Override
	public List<? extends IWeiboComment> getCommentList() {
		return info;
	}
	public int getHasnext() {
		return hasnext;
	}
	public List<TxTweet> getInfo() {
		return info;
	}
	public long getTimestamp() {
		return timestamp;
	}
	public int getTotalnum() {
		return totalnum;
	}
	public Map<String, String> getUser() {
		return user;
	}
	@Override
	public boolean hasMore() {
		// True only when hasnext is 0; any other value, such as 1, means no further page.
		return hasnext==0;
	}
	public void setHasnext(int hasnext) {
		this.hasnext = hasnext;
	}
	public void setInfo(List<TxTweet> info) {
		this.info = info;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public void setTotalnum(int totalnum) {
		this.totalnum = totalnum;
	}
	public void setUser(Map<String, String> user) {
		this.user = user;
	}
	
	
	
}
