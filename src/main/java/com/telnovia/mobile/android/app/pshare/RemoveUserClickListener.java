/*
 * Handles confirmation of removing a user. A user still in the activity's selection is dropped
 * from that selection and from the adapter. Otherwise the current user's follower record for that
 * user is deleted from storage, and the row is removed only if the deletion reports success.
 */
package com.telnovia.mobile.android.app.pshare;

import android.content.DialogInterface;

import com.telnovia.mobile.android.app.workout.dao.PlanStore;
import com.telnovia.mobile.android.service.AppConfig;

final class RemoveUserClickListener implements DialogInterface.OnClickListener {

	final SpecificUserActivity activity;

	RemoveUserClickListener(SpecificUserActivity activity, UserLite user) {
		super();
		this.activity = activity;
		this.user = user;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		if (PlanShareHelper.containsUser(activity.selectedUsers, user)) {
			activity.selectedUsers.remove(user);
			activity.specificUserAdapter.removeItem(user);
		} else {
			String fuserfid = AppConfig.getInstance().getUser().getFid();
			boolean flag = PlanStore.removeFollower(fuserfid, user.getFid());
			if (flag)
				activity.specificUserAdapter.removeItem(user);
		}
	}

	private final UserLite user;
}
