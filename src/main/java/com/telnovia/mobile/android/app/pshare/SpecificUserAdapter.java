/*
 * User adapter for the specific user screen, where tapping a user asks the activity to confirm
 * removing that user.
 */
package com.telnovia.mobile.android.app.pshare;

import android.content.Context;

final class SpecificUserAdapter extends UserAdapter {
	final SpecificUserActivity activity;

	public SpecificUserAdapter(SpecificUserActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected final void onUserClicked(UserLite user) {
		activity.confirmRemoveUser(user);
	}
}
