package com.telnovia.mobile.android.common.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener for the expand animation. Upon end, sets the tag
 * container's visibility to visible.
 * 
 */
final class ShowAnimationListener implements Animation.AnimationListener {

	final TagScrollView tagScrollView;

	/**
	 * @param view
	 *            a {@link TagScrollView} to show
	 */
	ShowAnimationListener(final TagScrollView view) {
		this.tagScrollView = view;
	}

	/**
	 * Visibility changes only when the expand animation ends. Until then, the view keeps its
	 * previous visibility.
	 */
	@Override
	public final void onAnimationEnd(final Animation animation) {
		tagScrollView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
	}
}
