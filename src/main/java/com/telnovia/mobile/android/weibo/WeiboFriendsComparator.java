/*
 * Orders friends by first-letter code, then by name when codes are equal. For example, codes 2 and
 * 5 give -3, so the friend with code 2 sorts first.
 */
package com.telnovia.mobile.android.weibo;

import java.util.Comparator;

class WeiboFriendsComparator implements Comparator<WeiboFriendsListInfo.FriendInfo> {
	final WeiboFriendsListInfo listInfo;

	WeiboFriendsComparator(WeiboFriendsListInfo listInfo) {
		this.listInfo = listInfo;
	}

	@Override
	public int compare(WeiboFriendsListInfo.FriendInfo infoA,
			WeiboFriendsListInfo.FriendInfo infoB) {
		return (infoA.firstLetterCode - infoB.firstLetterCode == 0 ? infoA.name
				.compareTo(infoB.name) : infoA.firstLetterCode
				- infoB.firstLetterCode);
	}
}
