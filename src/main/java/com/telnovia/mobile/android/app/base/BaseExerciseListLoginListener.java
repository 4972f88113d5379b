/*
 * Handles the register button of the prompt raised by the item click listener. It opens the login
 * screen from that listener's activity with no extras.
 */
package com.telnovia.mobile.android.app.base;

import android.content.DialogInterface;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.shell.login.LoginActivity;

final class BaseExerciseListLoginListener implements DialogInterface.OnClickListener{
	final BaseExerciseListItemClickListener parent;

	BaseExerciseListLoginListener(BaseExerciseListItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The button index is not checked, because this listener is attached only as the positive
		// button.
		ActivityUtils.startActivityWithExtras(parent.activity, LoginActivity.class, false, null);
	}

}
