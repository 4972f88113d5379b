/*
 * Keeps the day wheel in range for a DatePickerView built without a text view. On any wheel change
 * it rebuilds the day adapter with as many days as the selected month and year allow, and moves
 * the selection back to the last day when it lies beyond it.
 */
package com.telnovia.mobile.android.shell.picker;

import com.telnovia.core.widget.wheelview.OnWheelChangedListener;
import com.telnovia.core.widget.wheelview.WheelViewNumericAdapter;

/**
 * 按所选年月调整日的范围
 * 
 */
final class DatePickerDayListener implements OnWheelChangedListener {
	final DatePickerView pickerView;
	DatePickerDayListener(final DatePickerView pickerView) {
		this.pickerView = pickerView;
	}

	@Override
	public final void onChanged(final int newValue) {
		// 年份滚轮从1900开始
		final int year = this.pickerView.yearWheel.getCurrentItem() + 1900;
		// The month wheel is zero-based, so index 1 is February.
		if(this.pickerView.monthWheel.getCurrentItem() == 1) {
			// Gregorian leap rule: 2024 and 2000 give February 29 days, while 2100 gives 28.
			if((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
				this.pickerView.dayWheel.setAdapter(new WheelViewNumericAdapter(1, 29, "%02d"));
				if(this.pickerView.dayWheel.getCurrentItem() >= 28) {
					this.pickerView.dayWheel.setCurrentItem(28);
				}
			}
			else {
				this.pickerView.dayWheel.setAdapter(new WheelViewNumericAdapter(1, 28, "%02d"));
				if(this.pickerView.dayWheel.getCurrentItem() >= 27) {
					// Index 27 is day 28: choosing the 31st in January and then moving to February
					// 2023 lands on the 28th.
					this.pickerView.dayWheel.setCurrentItem(27);
				}
			}
		}
		else if(this.pickerView.longMonths.contains(this.pickerView.monthWheel.getCurrentItem() + 1)) {
			this.pickerView.dayWheel.setAdapter(new WheelViewNumericAdapter(1, 31, "%02d"));
		}
		else {
			// This covers months that are neither February nor in longMonths, that is April, June,
			// September and November, which are capped at day 30 (index 29).
			this.pickerView.dayWheel.setAdapter(new WheelViewNumericAdapter(1, 30, "%02d"));
			if(this.pickerView.dayWheel.getCurrentItem() >= 29) {
				this.pickerView.dayWheel.setCurrentItem(29);
			}
		}
	}
}
