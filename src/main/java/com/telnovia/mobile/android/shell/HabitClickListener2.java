/*
 * Routes clicks on UserInfoSettingActivity rows: the habit row opens UserHabitSettingActivity for
 * result 113 with a slide animation, and every other row goes to access$1700 with the clicked
 * view.
 */
package com.telnovia.mobile.android.shell;

import android.content.Intent;
import android.view.View;

final class HabitClickListener2 implements View.OnClickListener {
	final UserInfoSettingActivity activity;

	HabitClickListener2(UserInfoSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// A negative level blocks editing and shows the register dialog instead.
		if (activity.editedUser.getFlevel() < 0) {
			UserInfoSettingActivity.access$2200(activity);
		} else if (view.getId() == R.id.llUserInfoHabit) {
			Intent intent = new Intent(activity, UserHabitSettingActivity.class);
			int habitCode;
			// A null habit is sent as 1, so the habit screen always receives an int extra.
			if (activity.editedUser.getFhabits() == null) {
				habitCode = 1;
			} else {
				habitCode = activity.editedUser.getFhabits();
			}
			intent.putExtra("habit", habitCode);
			activity.startActivityForResult(intent, 113);
			activity.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
		} else {
			UserInfoSettingActivity.access$1700(activity, view);
		}
	}
}
