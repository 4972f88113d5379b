/*
 * Serializable read-only view of one tweet: text, large and small images, counts, poster, source
 * and post time. getRetweetSource nests another ITweetInfo.
 */
package com.telnovia.mobile.android.weibo;

import java.io.Serializable;
import java.util.Date;

public interface ITweetInfo extends Serializable {

	public String getTweetId();

	public String getTweetContent();

	public String getTweetImageBig();

	public String getTweetImageSmall();

	public int getReTweetCount();

	public int getCommentsCount();

	public String getPosterId();

	public String getPosterName();

	public String getPosterHead();

	public ITweetInfo getRetweetSource();

	public String getTweetComefrom();

	public Date getTweetPostTime();

}
