/*
 * Finishes the card flip by swapping the visible panel while the card is edge-on, then rotating it
 * from -90 back to 0 degrees around the container centre. It is the mirror of the 0 to 90 rotation
 * started by FlipClickListener.
 */
package com.telnovia.mobile.android.app;

import android.view.animation.DecelerateInterpolator;

final class FlipBackRunnable implements Runnable {
	final HomePageActivity activity;
	
	FlipBackRunnable(HomePageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
        // Find the center of the container
        final float centerX = activity.cardContainer.getWidth() / 2.0f;
        final float centerY = activity.cardContainer.getHeight() / 2.0f;

        // Create a new 3D rotation with the supplied parameter
        final Rotate3dAnimation rotation = new Rotate3dAnimation(-90, 0, centerX, centerY, false);
        
        // The panels are swapped before the rotation starts, while the card is still turned
        // edge-on, so the swap itself is never seen.
        activity.togglePanels();
        rotation.setDuration(300);
        // setFillAfter keeps the final transform in place after the animation ends.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        activity.cardContainer.startAnimation(rotation);
    }
}
