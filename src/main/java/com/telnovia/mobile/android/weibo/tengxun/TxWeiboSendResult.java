/*
 * Holds the id and time parsed from a send reply and exposes them through ITweetInfo, with every
 * other getter returning null or 0; SendWeiboTask reads getId to request the posted tweet.
 */
package com.telnovia.mobile.android.weibo.tengxun;

import com.telnovia.mobile.android.weibo.ITweetInfo;

import java.util.Date;

public class TxWeiboSendResult implements ITweetInfo {

	private static final long serialVersionUID = 8437584855791528711L;
	private String id;
	private long time;
	@Override
	public String getTweetId() {
		return id;
	}

	@Override
	public String getPosterId() {
		return null;
	}

	@Override
	public String getPosterName() {
		return null;
	}

	@Override
	public String getPosterHead() {
		return null;
	}

	@Override
	public String getTweetContent() {
		return null;
	}

	@Override
	public Date getTweetPostTime() {
		// time is in seconds, and multiplying by 1000 gives milliseconds, so a time of 1500
		// becomes Date(1500000).
		return new Date(time*1000);
	}

	@Override
	public String getTweetImageSmall() {
		return null;
	}

	@Override
	public String getTweetImageBig() {
		return null;
	}

	@Override
	public int getReTweetCount() {
		return 0;
	}

	@Override
	public int getCommentsCount() {
		return 0;
	}

	@Override
	public ITweetInfo getRetweetSource() {
		return null;
	}

	@Override
	public String getTweetComefrom() {
		return null;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getId() {
		return id;
	}

	public long getTime() {
		return time;
	}

}
