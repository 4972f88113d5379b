/*
 * Opens the login screen when the guest prompt dialog calls it, reaching the pager's activity
 * through the item click listener that showed the dialog.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.content.DialogInterface;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.shell.login.LoginActivity;

final class LoginPromptClickListener implements
		DialogInterface.OnClickListener {
	final ExerciseItemClickListener2 owner;

	LoginPromptClickListener(ExerciseItemClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		ActivityUtils.startActivityWithExtras(owner.owner.activity,
				LoginActivity.class, false, null);
	}
}
