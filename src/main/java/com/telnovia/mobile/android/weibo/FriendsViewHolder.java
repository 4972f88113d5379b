/*
 * Holds a friend row's two texts, head image and check box, plus the adapter that made it; only
 * the adapter is fixed at construction, and the views are filled in afterwards.
 */
package com.telnovia.mobile.android.weibo;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stored as the row's tag so recycled rows skip findViewById.
 */
class FriendsViewHolder {
	TextView text;
	TextView disc;
	ImageView icon;
	CheckBox checkBox;
	final FriendsAdapter adapter;
	FriendsViewHolder(FriendsAdapter adapter){
		this.adapter=adapter;
	}
}
