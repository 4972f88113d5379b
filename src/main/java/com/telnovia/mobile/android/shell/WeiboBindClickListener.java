/*
 * Handles the weibo rows of UserInfoSettingActivity: each weibo row either starts access for that
 * type or opens its info screen, and the type row opens UserWeiboTypeSettingActivity for result
 * 115.
 */
package com.telnovia.mobile.android.shell;

import android.content.Intent;
import android.view.View;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.weibo.WeiboInfoActivity;
import com.telnovia.mobile.android.weibo.WeiboUtils;

final class WeiboBindClickListener implements View.OnClickListener {
	final UserInfoSettingActivity activity;

	WeiboBindClickListener(UserInfoSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// A negative level sends every click here, including the type change, to the register dialog.
		if (activity.editedUser.getFlevel() < 0) {
			UserInfoSettingActivity.access$2200(activity);
		} else {
			Intent intent = null;
			String weiboType = null;
			boolean isAuthorized = false;
			switch (view.getId()) {
				case R.id.llUserInfoSina: {
					weiboType = "fweiBo";
					// isAuthorized turns true only when originalUser has no value for this weibo,
					// which leads to goGetAccess with request 114; a set value leads to
					// WeiboInfoActivity.
					if (activity.originalUser.getFweiBo() == null) {
						isAuthorized = true;
					}
					break;
				}
				case R.id.llUserInfoTx: {
					weiboType = "ftxWeibo";
					if (activity.originalUser.getFtxWeibo() == null) {
						isAuthorized = true;
					}
					break;
				}
				case R.id.llUserInfoWeiboType: {
					ActivityUtils.startActivityForResult(activity, UserWeiboTypeSettingActivity.class, null, 115);
					activity.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
					// Returns here so the access and info logic below is skipped for the type row.
					return;
				}
			}
			// An id with no case leaves weiboType null and isAuthorized false, so it reaches
			// WeiboInfoActivity with a null type.
			if (isAuthorized) {
				WeiboUtils.getWeiboOperater(weiboType).goGetAccess(activity, 114, false);
			} else {
				intent = new Intent(activity, WeiboInfoActivity.class);
				intent.putExtra("type", weiboType);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
			}
		}
	}
}
