/*
 * Makes the weibo type screen's back control call UserWeiboTypeSettingActivity.onBackPressed, so
 * it acts like the back key.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;

final class WeiboTypeBackClickListener implements View.OnClickListener {
	// Fields
	final UserWeiboTypeSettingActivity activity;

	// Constructor
	WeiboTypeBackClickListener(UserWeiboTypeSettingActivity activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
