/*
 * Animates a date slider from its scroller. Each message moves the slider by the distance the
 * scroller covered since the last frame, redraws it and re-posts itself until the scroller stops.
 * Nothing happens while the slider reports a touch.
 */
package com.telnovia.mobile.android.shell.weight_track;

import android.os.Handler;
import android.os.Message;

final class DateSlideHandler extends Handler {
	DateSlideHandler(final MyDateSlideView myDateSlideView) {
		dateSlider = myDateSlideView;
	}

	final MyDateSlideView dateSlider;

	@Override
	public final void handleMessage(final Message msg) {
		if (dateSlider.touching) {
			return;
		}
		if (dateSlider.scroller.computeScrollOffset()) {
			dateSlider.scrollOffset += dateSlider.scroller.getCurrX()
					- dateSlider.scrollX;
			dateSlider.adjustScroll();
			dateSlider.scrollX = dateSlider.scroller.getCurrX();
			dateSlider.postInvalidate();
			obtainMessage(msg.what).sendToTarget();
		} else {
			// 801: 滚动结束后对齐到最近的位置, 然后发送802
			if (msg.what == 801) {
				dateSlider.scroller.startScroll(dateSlider.scrollX, 0,
						Math.round(-dateSlider.scrollOffset), 0);
				if (dateSlider.isFlinging) {
					dateSlider.newFling();
					final DateSlideListener listener = dateSlider.listener;
					dateSlider.updateCurrentDate();
					listener.onSlideStopped();
				}
				// Message 802 re-posts itself while this snap scroll runs, then stops without
				// further work once the scroller finishes.
				obtainMessage(802).sendToTarget();
			}
		}
	}
}
