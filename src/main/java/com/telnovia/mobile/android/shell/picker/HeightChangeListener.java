/*
 * Rewrites the bound text with HeightPickerView.getHeight whenever either height wheel moves;
 * newValue is not used, and both wheels are read again.
 */
package com.telnovia.mobile.android.shell.picker;

import android.widget.TextView;

import com.telnovia.core.widget.wheelview.OnWheelChangedListener;

/**
 * 身高变化事件监听器
 * 
 */
final class HeightChangeListener implements OnWheelChangedListener {
	final HeightPickerView heightPicker;
	private final TextView textView;
	HeightChangeListener(final HeightPickerView heightPicker, final TextView textView) {
		this.heightPicker = heightPicker;
		this.textView = textView;
	}

	@Override
	public final void onChanged(final int newValue) {
		this.textView.setText(String.valueOf(this.heightPicker.getHeight()));
	}
}
