/*
 * Starts AccountActivity for a result with two extras: fromWeiboUser set to true and the
 * AppUtils.copyUser result for the activity's originalUser.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.shell.register.AccountActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class BindAccountClickListener implements View.OnClickListener {
	final UserInfoSettingActivity activity;

	BindAccountClickListener(UserInfoSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Map<String, Serializable> userMap = new HashMap<String, Serializable>();
		userMap.put("fromWeiboUser", true);
		userMap.put("user", AppUtils.copyUser(activity.originalUser));
		// The outcome returns to UserInfoSettingActivity's onActivityResult under request code
		// 109, so the code checked there must match this number.
		ActivityUtils.startActivityForResult(activity, AccountActivity.class, userMap, 109);
	}
}
