/*
 * Runs the second half of the card flip when the first rotation ends, by posting FlipBackRunnable
 * to the card container.
 */
package com.telnovia.mobile.android.app;

import android.view.animation.Animation;

final class FlipAnimationListener implements Animation.AnimationListener {
	final HomePageActivity activity;
	
	FlipAnimationListener(HomePageActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
	    // Posting defers the next animation until this callback has returned.
	    activity.cardContainer.post(new FlipBackRunnable(activity));
	}
}
