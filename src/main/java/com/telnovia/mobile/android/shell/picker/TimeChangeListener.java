/*
 * Sets the bound text to the picker's HH:mm string whenever the hour or minute wheel changes; the
 * value passed in is ignored, and both wheels are read again.
 */
package com.telnovia.mobile.android.shell.picker;

import android.widget.TextView;

import com.telnovia.core.widget.wheelview.OnWheelChangedListener;

/**
 * 时间变化事件监听器
 * 
 */
final class TimeChangeListener implements OnWheelChangedListener {
	final TimePickerView timePicker;
	private final TextView textView;
	TimeChangeListener(final TimePickerView timePicker, final TextView textView) {
		this.timePicker = timePicker;
		this.textView = textView;
	}

	@Override
	public final void onChanged(final int newValue) {
		this.textView.setText(this.timePicker.formatTime());
	}
}
