/*
 * Mutable value for one calendar cell: year, zero-based month and day, plus selection, index and
 * enabled flags, with a listener told of each selection change.
 */
package com.telnovia.mobile.android.common.ui;

import java.util.Calendar;
import java.util.Date;

public final class CalendarDay {
	private int baseValue = 0;
	
	/**
	 * 年月日的年
	 */
	private int year;
	
	/**
	 * 年月日的月
	 */
	private int month;

	/**
	 * 年月日的天
	 */
	private int day;
	
	/**
	 * 是否被选中
	 */
	private boolean selected;
	
	/**
	 * 索引号
	 */
	private int index = -1;
	
	/**
	 * 是否可用
	 */
	private boolean enabled = false;
	
	private SelectionListener listener;
	
	public final int getDay() {
		return day;
	}

	public final void setDay(int day) {
		this.day = day;
	}

	public final void setListener(SelectionListener listener) {
		this.listener = listener;
	}

	/**
	 * The listener fires on every call, even when the value does not change, and only after the
	 * field is updated.
	 */
	public final void setSelected(boolean selected) {
		this.selected = selected;
		if(null != this.listener){
			this.listener.onSelectionChanged(this, selected);
		}
	}

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final void setMonth(int month) {
		this.month = month;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final int getMonth() {
		return month;
	}

	public final void setYear(int year) {
		this.year = year;
	}

	public final int getYear() {
		return year;
	}

	public final boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Enabling is one-way; nothing here sets the flag back to false.
	 */
	public final void enable(){
		this.enabled = true;
	}
	
	
	public final Date toDate(){
		Calendar calendar = Calendar.getInstance();
		// Clearing first zeroes the time fields, so the Date falls at midnight and carries nothing
		// from the current moment.
		calendar.clear();
		calendar.set(Calendar.YEAR, this.year);
		calendar.set(Calendar.MONTH, this.month);
		calendar.set(Calendar.DAY_OF_MONTH, this.day);
		return calendar.getTime();
	}
	
	public final String toString(){
		// The month is zero-based like Calendar.MONTH, hence the +1; year 812, month 0, day 5
		// gives " 812-01-05", because %4d pads with spaces.
		return String.format("%4d-%02d-%02d", this.year, (this.month + 1), this.day);
	}
}
