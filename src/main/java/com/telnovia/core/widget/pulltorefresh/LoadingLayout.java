/*
 * Draws a padded arrow on an edge background, one per pull edge: the top look for pull-down and a
 * flipped bottom look for pull-up. show and hide fade the whole indicator in or out over 150 ms.
 * releaseToRefresh and pullToRefresh turn the arrow half a turn and back. The two rotations are
 * built once and reused, and each keeps its end angle after it finishes.
 */
package com.telnovia.core.widget.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telnovia.core.Drawables;

/**
 * The small arrow indicator a PullToRefreshAdapterViewBase shows at the edge a pull may start
 * from: pointing away from the edge while pulling, turned round once a release would refresh.
 */
public class LoadingLayout extends FrameLayout {

	private static final int ANIMATION_DURATION = 150;

	private final ImageView arrowImage;
	private final Animation rotateAnimation;
	private final Animation resetRotateAnimation;

	public LoadingLayout(Context context, PullToRefreshBase.Mode mode) {
		super(context);
		arrowImage = new ImageView(context);
		arrowImage.setImageResource(Drawables.refreshArrow);
		// Eight density-independent pixels: at density 2 that is 16 px of padding on each side.
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		arrowImage.setPadding(padding, padding, padding, padding);
		addView(arrowImage, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Any mode other than PULL_UP_TO_REFRESH, BOTH included, gets the top look.
		if (mode == PullToRefreshBase.Mode.PULL_UP_TO_REFRESH) {
			setBackgroundResource(Drawables.indicatorBackgroundBottom);
			// the pull-up arrow points the other way
			arrowImage.setRotation(180f);
		} else {
			setBackgroundResource(Drawables.indicatorBackgroundTop);
		}
		// The pivot at half the width and half the height turns the arrow about its own centre;
		// the animation adds to the fixed 180° of a pull-up arrow.
		rotateAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(ANIMATION_DURATION);
		// fillAfter holds the arrow at -180° after the turn, so it stays reversed until the reset
		// animation runs.
		rotateAnimation.setFillAfter(true);
		resetRotateAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		resetRotateAnimation.setDuration(ANIMATION_DURATION);
		resetRotateAnimation.setFillAfter(true);
	}

	public final boolean isVisible() {
		return getVisibility() == View.VISIBLE;
	}

	public final void show() {
		// Clearing the arrow's animation drops any held half turn, so a freshly shown indicator
		// starts pointing its plain way.
		arrowImage.clearAnimation();
		AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(ANIMATION_DURATION);
		startAnimation(fadeIn);
		setVisibility(View.VISIBLE);
	}

	public final void hide() {
		AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
		fadeOut.setDuration(ANIMATION_DURATION);
		startAnimation(fadeOut);
		setVisibility(View.GONE);
	}

	/** A release now would refresh: the arrow turns round. */
	public final void releaseToRefresh() {
		arrowImage.startAnimation(rotateAnimation);
	}

	/** Back to plain pulling: the arrow turns back. */
	public final void pullToRefresh() {
		arrowImage.startAnimation(resetRotateAnimation);
	}
}
