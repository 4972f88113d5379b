/*
 * Builds a year-month-day wheel picker from the date_picker layout. It starts from the user's
 * birthday, or a fixed default when there is none. Each wheel index maps to a date by offset: year
 * is the index plus 1900 (range 1900–2050), month is the zero-based Calendar month, and day is the
 * index plus 1. With a text view, DatePickerChangeListener keeps the text in step; without one,
 * DatePickerDayListener only keeps the day range right. Both listeners read the wheels and
 * longMonths held here, and getDate reads the selection back.
 */
package com.telnovia.mobile.android.shell.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovia.as.system.user.po.User;
import com.telnovia.core.widget.wheelview.WheelView;
import com.telnovia.core.widget.wheelview.WheelViewNumericAdapter;
import com.telnovia.mobile.android.shell.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public final class DatePickerView {
	private View view;

	private LayoutInflater inflater;

	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;

	/**
	 * Holds the one-based numbers of the 31-day months; the listeners test the month index plus 1
	 * against this list.
	 */
	List<Integer> longMonths = new ArrayList<Integer>();

	public DatePickerView(final Context context, final User user, final TextView textView) {
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.date_picker, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		for(int i: new int[] { 1, 3, 5, 7, 8, 10, 12 }) {
			longMonths.add(i);
		}
		// init
		yearWheel = (WheelView) view.findViewById(R.id.wheel_year);
		monthWheel = (WheelView) view.findViewById(R.id.wheel_month);
		dayWheel = (WheelView) view.findViewById(R.id.wheel_day);
		yearWheel.setAdapter(new WheelViewNumericAdapter(1900, 2050));
		yearWheel.setLabel("年");
		monthWheel.setLabel("月");
		dayWheel.setLabel("日");
		monthWheel.setAdapter(new WheelViewNumericAdapter(1, 12, "%02d"));
		dayWheel.setAdapter(new WheelViewNumericAdapter(1, 31, "%02d"));
		if(user.getFbirthday() != null) {
			// tempCalendar is declared further down, but field initialisers run before the
			// constructor body, so it is ready here.
			tempCalendar.setTime(user.getFbirthday());
			yearWheel.setCurrentItem(tempCalendar.get(Calendar.YEAR) - 1900);
			// Calendar.MONTH is zero-based like the month wheel, so it maps over directly; the
			// year and day are shifted by 1900 and 1.
			monthWheel.setCurrentItem(tempCalendar.get(Calendar.MONTH));
			dayWheel.setCurrentItem(tempCalendar.get(Calendar.DAY_OF_MONTH) - 1);
		}
		else {
			// Default when there is no birthday: year index 88, month index 7 and day index 7,
			// which is 8 August 1988.
			yearWheel.setCurrentItem(1988 - 1900);
			monthWheel.setCurrentItem(8 - 1);
			dayWheel.setCurrentItem(8 - 1);
		}
		if(textView != null) {
			// Fills the text once at the start, because the listener only runs on later changes.
			this.updateText(textView);
			final DatePickerChangeListener changeListener = new DatePickerChangeListener(this, textView);
			yearWheel.addChangingListener(changeListener);
			monthWheel.addChangingListener(changeListener);
			// Listeners are attached only after the wheels are seeded. The day wheel keeps its 31
			// entries until some wheel moves.
			dayWheel.addChangingListener(changeListener);
		}
		else {
			final DatePickerDayListener dayListener = new DatePickerDayListener(this);
			yearWheel.addChangingListener(dayListener);
			monthWheel.addChangingListener(dayListener);
			dayWheel.addChangingListener(dayListener);
		}

	}

	private GregorianCalendar calendar = new GregorianCalendar();
	/**
	 * DateFormat.YEAR_FIELD equals 1, the same value as DateFormat.LONG, so this gives the long
	 * date style for the default locale.
	 */
	private DateFormat dateFormat = java.text.DateFormat.getDateInstance(DateFormat.YEAR_FIELD);
	/** 复用的日历 */
	private Calendar tempCalendar = Calendar.getInstance();

	final void updateText(final TextView textView) {
		// Formats the date that getDate builds from the current wheels.
		calendar.setTime(this.getDate());
		textView.setText(dateFormat.format(calendar.getTime()));
	}

	public final View getView() {
		return view;
	}

	/**
	 * 获取用户选中的日期
	 */
	public final Date getDate() {
		// Calendar.set with year, month and day leaves the time of day as it was, so the returned
		// Date keeps tempCalendar's earlier hour and minutes.
		tempCalendar.set(yearWheel.getCurrentItem() + 1900, monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);
		return tempCalendar.getTime();
	}
}
