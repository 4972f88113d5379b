/*
 * Maps a decoded profile onto the IWeiboUserInfo getters the rest of the app reads, so callers
 * never touch the reply's field names; Serializable lets it travel as an Intent extra. Several
 * interface getters share a field: getWeiboId returns the same idstr as getIdstr, both name
 * getters return screen_name, and the two picture getters choose the large or the small avatar.
 */
package com.telnovia.mobile.android.weibo.sina;

import com.telnovia.mobile.android.weibo.IWeiboUserInfo;

import java.io.Serializable;

/**
 * Sina weibo user profile, filled by gson from the users/show reply (field names as in that reply)
 * and carried as the "info" extra of a Sina login result. The sibling of tengxun.TxUserInfo.
 */
public class SinaUserInfo implements IWeiboUserInfo, Serializable {

	private static final long serialVersionUID = 1L;

	private String idstr;
	private String screen_name;
	private String location;
	private String profile_image_url;
	private String avatar_large;
	/** "m", "f" or "n" */
	private String gender;
	private int followers_count;
	private int friends_count;
	private int statuses_count;

	public String getIdstr() {
		return idstr;
	}

	public String getScreen_name() {
		return screen_name;
	}

	public String getGender() {
		return gender;
	}

	public String getProfile_image_url() {
		return profile_image_url;
	}

	@Override
	public String getWeiboId() {
		return idstr;
	}

	@Override
	public String getWeiboName() {
		return screen_name;
	}

	@Override
	public String getAddress() {
		return location;
	}

	@Override
	public String getWeiboAtName() {
		return screen_name;
	}

	@Override
	public String getHeadPic() {
		return avatar_large;
	}

	@Override
	public String getHeadSmallPic() {
		return profile_image_url;
	}

	@Override
	public int getFriendsNum() {
		return friends_count;
	}

	@Override
	public int getFansNum() {
		return followers_count;
	}

	@Override
	public int getTextNum() {
		return statuses_count;
	}

	@Override
	public String getWeiboGender() {
		// Maps "m" to 男 and "f" to 女; "n", any other code or a null gender gives the empty string,
		// since equals is called on the literal.
		return "m".equals(gender) ? "男" : "f".equals(gender) ? "女" : "";
	}
}
