package com.telnovia.mobile.android.common.ui;

/**
 * CalendarDay.setSelected calls this on every call, even when the flag stays the same.
 */
public interface SelectionListener {
	/**
	 * 选定项目改变时触发此接口
	 * @param day 当前的日历
	 * @param selected 是否已选定
	 */
	void onSelectionChanged(CalendarDay day, boolean selected);
}
