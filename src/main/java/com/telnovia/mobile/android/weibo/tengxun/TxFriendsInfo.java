/*
 * Plain bean for one page of a friends list: a list of TxUserInfo with a hasnext paging flag and
 * an int timestamp, set and read only through its accessors.
 */
package com.telnovia.mobile.android.weibo.tengxun;

import java.util.List;

public class TxFriendsInfo {
	private int	              hasnext;
	private List<TxUserInfo>	            info;
	private int	              timestamp;
	
	public int getHasnext() {
		return hasnext;
	}
	public List<TxUserInfo> getInfo() {
		return info;
	}
	public int getTimestamp() {
		return timestamp;
	}
	public void setHasnext(int hasnext) {
		this.hasnext = hasnext;
	}
	public void setInfo(List<TxUserInfo> info) {
		this.info = info;
	}
	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}
}
