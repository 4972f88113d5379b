/*
 * Copies a check box's new state onto the UserLite stored as its tag. getCheckedUsers then
 * reflects what was ticked, even after rows are recycled.
 */
package com.telnovia.mobile.android.app.pshare;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class UserCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	final UserSelectAdapter adapter;

	UserCheckChangeListener(UserSelectAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		CheckBox checkBox = (CheckBox)compoundbutton;
		UserLite user = (UserLite)checkBox.getTag();
		user.setChecked(flag);
	}
}
