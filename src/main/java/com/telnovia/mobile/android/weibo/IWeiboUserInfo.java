/*
 * Serializable read-only profile of a weibo user: id, names, address, gender, large and small head
 * pictures, and the three counts from getFriendsNum, getFansNum and getTextNum.
 */
package com.telnovia.mobile.android.weibo;

import java.io.Serializable;

/**
 * 单个微博用户的 信息
 * 
 */
public interface IWeiboUserInfo extends Serializable {

	public String getWeiboId();

	public String getWeiboName();

	public String getAddress();

	public String getWeiboAtName();

	public String getHeadPic();

	public String getHeadSmallPic();

	public int getFriendsNum();

	public int getFansNum();

	public int getTextNum();

	public String getWeiboGender();

}
