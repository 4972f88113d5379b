/*
 * Holds one decoded page of a paged user list: gson writes both fields and the two getters only
 * read them, so an instance is a plain result holder.
 */
package com.telnovia.mobile.android.weibo.sina;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the Sina friendships/friends reply, filled by gson: the users and the cursor of the next
 * page (0 on the last one).
 */
public class SinaFriendsResult {
	/**
	 * Starts empty, so a reply that has no users field still yields an empty list rather than
	 * null.
	 */
	private List<SinaUserInfo> users = new ArrayList<SinaUserInfo>();
	private long next_cursor;

	public List<SinaUserInfo> getUsers() {
		return users;
	}

	public long getNext_cursor() {
		return next_cursor;
	}
}
