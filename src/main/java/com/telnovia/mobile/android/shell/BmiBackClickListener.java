/*
 * Turns a click on the BMI settings back control into LocalBmiSettingActivity.onBackPressed, same
 * as the back key.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;

final class BmiBackClickListener implements View.OnClickListener {
	// Fields
	final LocalBmiSettingActivity activity;

	// Constructor
	BmiBackClickListener(LocalBmiSettingActivity activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
