/*
 * Hour-and-minute picker on two cyclic wheels, 00–23 and 00–59, whose item indexes equal the hour
 * and minute, so getHour and getMinute return them directly. The caller supplies the starting
 * time. When a text view is given, it receives the formatted time immediately and again through
 * TimeChangeListener on each change.
 */
package com.telnovia.mobile.android.shell.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovia.core.widget.wheelview.WheelView;
import com.telnovia.core.widget.wheelview.WheelViewNumericAdapter;
import com.telnovia.mobile.android.shell.R;

public final class TimePickerView {
	/** 小时 */
	private WheelView hourWheel;
	/** 分钟 */
	private WheelView minuteWheel;

	private View view;

	private LayoutInflater inflater;

	public TimePickerView(final Context context, final int hour, final int minute, final TextView textView) {
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.time_picker, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		// init
		hourWheel = (WheelView) view.findViewById(R.id.wheel_hour);
		minuteWheel = (WheelView) view.findViewById(R.id.wheel_minute);
		hourWheel.setAdapter(new WheelViewNumericAdapter(0, 23, "%02d"));
		minuteWheel.setAdapter(new WheelViewNumericAdapter(0, 59, "%02d"));
		// Indexes start at 0, so hour 7 is item 7; the caller's values should lie within 0–23 and
		// 0–59.
		hourWheel.setCurrentItem(hour);
		minuteWheel.setCurrentItem(minute);
		hourWheel.enableCyclic();
		minuteWheel.enableCyclic();
		if(textView != null) {
			textView.setText(this.formatTime());
			final TimeChangeListener timeListener = new TimeChangeListener(this, textView);
			hourWheel.addChangingListener(timeListener);
			minuteWheel.addChangingListener(timeListener);
		}
	}

	final String formatTime() {
		final StringBuilder timeString = new StringBuilder();
		// Zero-pads both parts, so hour 7 and minute 5 become 07:05.
		timeString.append(String.format("%02d", hourWheel.getCurrentItem())).append(":").append(String.format("%02d", minuteWheel.getCurrentItem()));
		return timeString.toString();
	}

	public final View getView() {
		return view;
	}

	public final int getHour() {
		return hourWheel.getCurrentItem();
	}

	public final int getMinute() {
		return minuteWheel.getCurrentItem();
	}
}
