package com.telnovia.mobile.android.shell.weight_track;

import android.os.Handler;
import android.os.Message;

/**
 * Repeats the same message while the scroller runs and stops while touched. A finished 801 starts
 * the snap to the nearest tick and sends 802. Any other message that arrives with the scroller
 * finished reports the current value.
 */
final class WeightSlideHandler extends Handler {
	WeightSlideHandler(final MyWeightSlideView myWeightSlideView) {
		weightSlider = myWeightSlideView;
	}

	final MyWeightSlideView weightSlider;

	@Override
	public final void handleMessage(final Message msg) {
		if (weightSlider.touching) {
			return;
		}
		if (weightSlider.scroller.computeScrollOffset()) {
			weightSlider.scrollOffset += weightSlider.scroller.getCurrX()
					- weightSlider.scrollX;
			weightSlider.adjustScroll();
			weightSlider.scrollX = weightSlider.scroller.getCurrX();
			weightSlider.postInvalidate();
			obtainMessage(msg.what).sendToTarget();
		} else if (msg.what == 801) {
			// 对齐到最近的刻度, 之后再通知当前值
			weightSlider.scroller.startScroll(weightSlider.scrollX, 0,
					Math.round(-weightSlider.scrollOffset), 0);
			obtainMessage(802).sendToTarget();
		} else {
			weightSlider.listener.onWeightSettled(weightSlider.currentValue);
		}
	}
}
