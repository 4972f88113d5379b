/*
 * When an animation ends, posts message what 2 to UserInfoSettingActivity's handler, so the
 * follow-up runs on that handler's thread; start and repeat events are ignored.
 */
package com.telnovia.mobile.android.shell;

import android.view.animation.Animation;

final class AnimationEndHideListener implements Animation.AnimationListener {
	final UserInfoSettingActivity activity;

	AnimationEndHideListener(UserInfoSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation arg0) {
		activity.handler.obtainMessage(2).sendToTarget();
	}

	@Override
	public final void onAnimationRepeat(Animation arg0) {
		// not used
	}

	@Override
	public final void onAnimationStart(Animation arg0) {
		// not used
	}
}
