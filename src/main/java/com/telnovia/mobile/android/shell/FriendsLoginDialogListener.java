/*
 * Opens LoginActivity from the guest sign-in dialog of FriendsClickListener, taking the activity
 * from that owner; the pressed button is not checked.
 */
package com.telnovia.mobile.android.shell;

import android.content.DialogInterface;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.shell.login.LoginActivity;

final class FriendsLoginDialogListener implements DialogInterface.OnClickListener {
	final FriendsClickListener owner;

	FriendsLoginDialogListener(FriendsClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActivityUtils.startActivityWithExtras(owner.activity, LoginActivity.class, false, null);
	}
}
