/*
 * Keeps the choosing activity's selectedFriends set in step with one row's check box. Checking the
 * box adds the friend's at-name and unchecking removes it, and the set ignores duplicates.
 */
package com.telnovia.mobile.android.weibo;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class CheckedChangeListener implements OnCheckedChangeListener {
	final FriendsAdapter adapter;
	String name;
	CheckedChangeListener(FriendsAdapter adapter,String name){
		this.adapter=adapter;
		this.name=name;
	}
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked)
			adapter.activity.selectedFriends.add(name);
		else
			adapter.activity.selectedFriends.remove(name);
	}
}
