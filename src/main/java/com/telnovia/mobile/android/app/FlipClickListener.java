package com.telnovia.mobile.android.app;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * Starts the first half of the panel flip: the container turns from 0 to 90 degrees about its
 * centre, and FlipAnimationListener starts the second half when this ends.
 */
final class FlipClickListener implements View.OnClickListener {
	final HomePageActivity activity;
	
    FlipClickListener(HomePageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Find the center of the container
        final float centerX = activity.cardContainer.getWidth() / 2.0f;
        final float centerY = activity.cardContainer.getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Rotate3dAnimation rotation = new Rotate3dAnimation(0, 90, centerX, centerY, true);
        rotation.setDuration(300);
        // Holds the container at 90 degrees until the second half starts, so the swap is not seen.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        rotation.setAnimationListener(new FlipAnimationListener(activity));
        activity.cardContainer.startAnimation(rotation);
	}
}
