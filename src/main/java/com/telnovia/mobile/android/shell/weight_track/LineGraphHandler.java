/*
 * Runs a weight graph fling: each message adds the scroller's movement since the last frame to the
 * view's offset, shifts whole columns, redraws and re-posts itself.
 */
package com.telnovia.mobile.android.shell.weight_track;

import android.os.Handler;
import android.os.Message;

final class LineGraphHandler extends Handler {
	LineGraphHandler(final WeightLineGraghView weightlinegraghview) {
		lineView = weightlinegraghview;
	}

	final WeightLineGraghView lineView;

	@Override
	public final void handleMessage(final Message msg) {
		if (lineView.scroller.computeScrollOffset()) {
			lineView.scrollOffset += lineView.scroller.getCurrX()
					- lineView.lastScrollerX;
			lineView.adjustScroll();
			lineView.lastScrollerX = lineView.scroller.getCurrX();
			lineView.postInvalidate();
			obtainMessage(msg.what).sendToTarget();
		} else {
			// Clearing the remainder makes the next gesture count its column shift from zero.
			lineView.scrollOffset = 0;
		}
	}
}
