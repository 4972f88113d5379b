package com.telnovia.core.widget.wheelview;

/**
 * Told each time a WheelView's current item changes.
 */
public interface OnWheelChangedListener {

	/** newValue: the wheel's new current item index. */
	void onChanged(int newValue);
}
