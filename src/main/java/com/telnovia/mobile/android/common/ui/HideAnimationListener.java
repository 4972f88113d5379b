package com.telnovia.mobile.android.common.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener for the collapse animation. Upon end, sets the tag
 * container's visibility to invisible.
 * 
 */
final class HideAnimationListener implements Animation.AnimationListener {

	final TagScrollView tagScrollView;

	/**
	 * @param view
	 *            a {@link TagScrollView} to hide
	 */
	HideAnimationListener(final TagScrollView view) {
		this.tagScrollView = view;
	}

	/**
	 * The view stays visible while collapsing and becomes invisible only at the end. It still
	 * takes up layout space.
	 */
	@Override
	public final void onAnimationEnd(final Animation animation) {
		tagScrollView.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
	}
}
