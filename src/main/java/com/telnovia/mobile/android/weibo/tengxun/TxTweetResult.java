/*
 * Bean wrapping a list of TxTweet under info, set and read only through its accessors.
 */
package com.telnovia.mobile.android.weibo.tengxun;

import java.util.List;

public class TxTweetResult {
	private List<TxTweet> info;

	public List<TxTweet> getInfo() {
		return info;
	}

	public void setInfo(List<TxTweet> info) {
		this.info = info;
	}
}
