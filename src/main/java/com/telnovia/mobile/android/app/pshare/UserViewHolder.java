/*
 * Caches the three child views of a user row so recycled rows skip repeated findViewById lookups.
 */
package com.telnovia.mobile.android.app.pshare;

import android.widget.CheckBox;
import android.widget.TextView;

final class UserViewHolder {
	
	public UserViewHolder(TextView nameView, TextView detailView, CheckBox checkBox) {
		super();
		this.nameView = nameView;
		this.detailView = detailView;
		this.checkBox = checkBox;
	}
	
	TextView nameView;
	TextView detailView;
	CheckBox checkBox;
}
