/*
 * Builds a friend list sorted by first-letter code and then name, plus a table that maps each code
 * to the position of its first friend, so a list can jump to a letter section. The second
 * constructor filters an already sorted instance by a name substring and rebuilds the table for
 * the filtered positions.
 */
package com.telnovia.mobile.android.weibo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeiboFriendsListInfo {

	private ArrayList<FriendInfo> friendList;
	/**
	 * Indexed by firstLetterCode, so every code must fall in 0 to 26; -1 marks a code with no
	 * friend.
	 */
	private int[] Positions = new int[27];
	private Comparator<FriendInfo> comparator = new WeiboFriendsComparator(
			this);

	public WeiboFriendsListInfo(List<IWeiboUserInfo> userList) {
		for (int i = 0; i < Positions.length; i++) {
			Positions[i] = -1;
		}
		Iterator<IWeiboUserInfo> it = userList.iterator();
		friendList = new ArrayList<FriendInfo>();
		while (it.hasNext()) {
			IWeiboUserInfo userInfo = it.next();

			// The first ASCII letter, digit or CJK ideograph in the name chooses the section, so
			// leading symbols are skipped.
			Pattern p = Pattern.compile("[a-zA-Z0-9\\u4E00-\\u9FA5]");
			Matcher m = p.matcher(userInfo.getWeiboName());
			m.find();
			char firstChar = userInfo.getWeiboName().charAt(m.start());
			int firstLetterCode = PinYinTool.getLetterCode(firstChar);
			FriendInfo info = new FriendInfo(
					userInfo.getWeiboId(), userInfo.getWeiboName(),
					userInfo.getHeadSmallPic(), userInfo.getWeiboGender(),
					userInfo.getWeiboAtName(), firstLetterCode);
			friendList.add(info);
		}

		Collections.sort(friendList, comparator);
		// Positions must be built after sorting, because they are indices into the sorted list.
		makePositions();
	}

	public WeiboFriendsListInfo(WeiboFriendsListInfo oldInfo, String text) {
		for (int i = 0; i < Positions.length; i++) {
			Positions[i] = -1;
		}
		friendList = new ArrayList<FriendInfo>();

		int i = 0;
		Iterator<FriendInfo> it = oldInfo.getFriendList().iterator();
		while (it.hasNext()) {
			FriendInfo info = it.next();
			// Keeps names containing the text as a substring, in the old list's sorted order, so i
			// counts positions in the filtered list.
			if (info.name.contains(text)) {
				friendList.add(info);
				if (Positions[info.firstLetterCode] == -1) {
					Positions[info.firstLetterCode] = i;
				}
				i++;
			}
		}

	}

	/**
	 * Records the first index of each code. For example, sorted codes [0, 0, 3] give
	 * Positions[0]=0 and Positions[3]=2, and every other entry stays -1.
	 */
	private void makePositions() {
		int i = 0;
		for (FriendInfo info : friendList) {
			if (Positions[info.firstLetterCode] == -1) {
				Positions[info.firstLetterCode] = i;
			}
			i++;
		}
	}

	public ArrayList<FriendInfo> getFriendList() {
		return friendList;
	}

	public int[] getPositions() {
		return Positions;
	}

	public void setFriendList(ArrayList<FriendInfo> friendList) {
		this.friendList = friendList;
	}

	public void setPositions(int[] positions) {
		Positions = positions;
	}

	class FriendInfo {
		public String id;
		public String name;
		public String head;
		public String gender;
		public String atName;
		public int firstLetterCode;

		public FriendInfo(String id, String name, String head, String gender,
				String atName, int firstLetterCode) {
			this.id = id;
			this.name = name;
			this.head = head;
			this.gender = gender;
			this.atName = atName;
			this.firstLetterCode = firstLetterCode;
		}
	}

}
