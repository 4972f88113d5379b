/*
 * Animates a MyScrollLayout by posting itself to the layout each frame and scrolling by the
 * Scroller's progress since the previous frame.
 */
package com.telnovia.mobile.android.common.ui;

import android.content.Context;
import android.widget.Scroller;

final class ScrollAnimator implements Runnable {
	final MyScrollLayout layout;
	
	private int lastX;
	
	private Scroller scroller;
	
	public ScrollAnimator(MyScrollLayout layout, Context context){
		this.layout = layout;
		this.scroller = new Scroller(context);
	}
	
	public final void startSmoothScroll(int deltaX){
		//位移为0时改为-1
		if (deltaX == 0) deltaX--;
		
		// Dropping any pending run and resetting lastX starts a new 400 ms animation from zero.
		this.layout.removeCallbacks(this);
		this.lastX = 0;
		this.scroller.startScroll(0, 0, deltaX, 0, 400);
		
		this.layout.post(this);
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		boolean more = this.scroller.computeScrollOffset();
		int x = this.scroller.getCurrX();
		// The delta is the previous position minus the current one; with deltaX 100 and currX
		// moving from 0 to 40, the layout scrolls by -40.
		int delta = this.lastX - x;
		this.layout.scrollBy(0, delta);
		if(more){
			this.lastX = x;
			this.layout.post(this);
		}else{
			this.layout.removeCallbacks(this);
		}
	}
}
