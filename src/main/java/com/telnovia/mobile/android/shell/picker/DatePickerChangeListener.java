/*
 * Reacts to a change on any wheel of a DatePickerView that was built with a text view. It first
 * rewrites the text from the current wheels, then rebuilds the day wheel for the chosen month: 28
 * or 29 days for February by the Gregorian leap rule, 31 for months in longMonths and 30
 * otherwise. If the selected day lies past the new end, it is moved back to the last day.
 */
package com.telnovia.mobile.android.shell.picker;

import android.widget.TextView;

import com.telnovia.core.widget.wheelview.OnWheelChangedListener;
import com.telnovia.core.widget.wheelview.WheelViewNumericAdapter;

/**
 * 日期变化事件监听器
 * 
 */
final class DatePickerChangeListener implements OnWheelChangedListener {
	final DatePickerView pickerView;
	private final TextView textView;
	DatePickerChangeListener(final DatePickerView pickerView, final TextView textView) {
		this.pickerView = pickerView;
		this.textView = textView;
	}

	@Override
	public final void onChanged(final int newValue) {
		// The text is written first, from the wheel positions as they stand before any day
		// adjustment below.
		this.pickerView.updateText(this.textView);
		// 年份滚轮从1900开始
		final int year = this.pickerView.yearWheel.getCurrentItem() + 1900;
		// The month wheel is zero-based, so index 1 is February.
		if(this.pickerView.monthWheel.getCurrentItem() == 1) {
			// Gregorian leap rule: 2000 is divisible by 400 and is a leap year; 1900 is divisible
			// by 100 but not 400 and is not.
			if((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
				this.pickerView.dayWheel.setAdapter(new WheelViewNumericAdapter(1, 29, "%02d"));
				// Index 28 is day 29, the last day of a leap February; any later index is pulled
				// back to it.
				if(this.pickerView.dayWheel.getCurrentItem() >= 28) {
					this.pickerView.dayWheel.setCurrentItem(28);
				}
			}
			else {
				this.pickerView.dayWheel.setAdapter(new WheelViewNumericAdapter(1, 28, "%02d"));
				if(this.pickerView.dayWheel.getCurrentItem() >= 27) {
					this.pickerView.dayWheel.setCurrentItem(27);
				}
			}
		}
		else if(this.pickerView.longMonths.contains(this.pickerView.monthWheel.getCurrentItem() + 1)) {
			// No clamp is needed here, since 31 days covers every possible day index.
			this.pickerView.dayWheel.setAdapter(new WheelViewNumericAdapter(1, 31, "%02d"));
		}
		else {
			this.pickerView.dayWheel.setAdapter(new WheelViewNumericAdapter(1, 30, "%02d"));
			// Index 29 is day 30, so a day 31 chosen earlier becomes the 30th.
			if(this.pickerView.dayWheel.getCurrentItem() >= 29) {
				this.pickerView.dayWheel.setCurrentItem(29);
			}
		}
	}
}
