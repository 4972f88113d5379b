/*
 * Opens the friends list from the user settings screen, but a guest first gets a sign-in dialog
 * whose confirm button, through FriendsLoginDialogListener, opens LoginActivity instead.
 */
package com.telnovia.mobile.android.shell;

import android.content.DialogInterface;
import android.view.View;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.app.pshare.MyFriendsListActivity;
import com.telnovia.mobile.android.service.AppConfig;

final class FriendsClickListener implements View.OnClickListener {
	final UserInfoSettingActivity activity;

	FriendsClickListener(UserInfoSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (AppConfig.getInstance().isGuest()) {
			// The dialog listener keeps this object and reaches the activity through its activity
			// field.
			DialogInterface.OnClickListener loginListener = new FriendsLoginDialogListener(this);

			DialogUtils.showAlertDialog(activity, AndroidUtils.getString(R.string.moreSignIn), AndroidUtils
					.getString(R.string.moreLoginTip), AndroidUtils.getString(R.string.dialogLogin), AndroidUtils
					.getString(R.string.dialogCancel), loginListener);
		} else {
			// Only non-guests reach MyFriendsListActivity, and no extras are passed.
			ActivityUtils.startActivityWithExtras(activity, MyFriendsListActivity.class, false, null);
		}
	}
}
