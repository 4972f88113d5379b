/*
 * Button handler for the guest prompt that ExerciseItemClickListener raises. It ignores which
 * button was pressed and opens the login screen from the suite detail activity, passing no extras.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.content.DialogInterface;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.shell.login.LoginActivity;

final class LoginPromptListener implements DialogInterface.OnClickListener {
	final ExerciseItemClickListener parentClickListener;

	LoginPromptListener(ExerciseItemClickListener parent) {
		parentClickListener = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityUtils.startActivityWithExtras(parentClickListener.parentPager.detailActivity, LoginActivity.class, false, null);
	}
}
