/*
 * Counterpart of AnimationEndHideListener: when an animation ends it posts message what 1 instead
 * of 2 to UserInfoSettingActivity's handler; start and repeat do nothing.
 */
package com.telnovia.mobile.android.shell;

import android.view.animation.Animation;

final class AnimationEndShowListener implements Animation.AnimationListener {
	final UserInfoSettingActivity activity;

	AnimationEndShowListener(UserInfoSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation arg0) {
		activity.handler.obtainMessage(1).sendToTarget();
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
