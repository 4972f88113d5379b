/*
 * Keeps the bound text equal to WeightPickerView.computeWeight after any of the three weight
 * wheels changes. The float is printed with String.valueOf, so 65 kg shows as 65.0.
 */
package com.telnovia.mobile.android.shell.picker;

import android.widget.TextView;

import com.telnovia.core.widget.wheelview.OnWheelChangedListener;

/**
 * 体重变化事件监听器
 * 
 */
final class WeightChangeListener implements OnWheelChangedListener {
	final WeightPickerView weightPicker;
	private final TextView textView;
	WeightChangeListener(final WeightPickerView weightPicker, final TextView textView) {
		this.weightPicker = weightPicker;
		this.textView = textView;
	}

	@Override
	public final void onChanged(final int newValue) {
		this.textView.setText(String.valueOf(this.weightPicker.computeWeight()));
	}
}
