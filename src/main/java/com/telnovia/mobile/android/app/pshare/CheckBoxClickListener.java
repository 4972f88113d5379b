/*
 * Forwards a click on a row view to that row's check box, so tapping anywhere in the row toggles
 * the box as if it had been tapped itself.
 */
package com.telnovia.mobile.android.app.pshare;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxClickListener implements View.OnClickListener {

	final UserSelectAdapter adapter;

	CheckBoxClickListener(UserSelectAdapter adapter, CheckBox checkBox) {
		super();
		this.adapter = adapter;
		this.checkBox = checkBox;
	}

	@Override
	public final void onClick(View view) {
		checkBox.performClick();
	}

	private final CheckBox checkBox;
}
