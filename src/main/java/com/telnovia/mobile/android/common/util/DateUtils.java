/*
 * Day-level date helpers: comparisons against today via CommonUtils.startOfDay, matching a Date
 * with a CalendarDay, stripping the time, and counting calendar week rows.
 */
package com.telnovia.mobile.android.common.util;

import android.util.Log;

import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.common.ui.CalendarDay;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	private static final String TAG = DateUtils.class.getSimpleName();

	public static int getWeekCount(Date date, Integer days) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int dayNum = days.intValue();
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		// Shifts by the weekday offset so counting starts at the week's first day. Example: a
		// Wednesday (DAY_OF_WEEK 4) with 10 days gives 13, so 1 full week plus 6 days, returning
		// 2.
		dayNum += dayOfWeek - 1;
		Log.v(TAG, String.format("num days to show: %d", dayNum));
		int week = dayNum / 7;
		dayOfWeek = dayNum % 7;
		if (dayOfWeek > 0)
			week++;
		Log.v(TAG, String.format("num weeks to show: %d", week));
		return week;
	}

	/**
	 * 日期是否不早于今天（按天比较）
	 * 
	 * @param date
	 * @return 不早于今天返回true,否则false
	 */
	public static boolean isNotBeforeToday(Date date) {
		Date today = CommonUtils.startOfDay(new Date());
		int compare = CommonUtils.startOfDay(date).compareTo(today);
		return compare >= 0;
	}

	public static boolean isSameDay(Date date, CalendarDay day) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so CalendarDay must hold months the same way for a match.
		int month = cal.get(Calendar.MONTH);
		int day2 = cal.get(Calendar.DATE);
		return year == day.getYear() && month == day.getMonth()
				&& day2 == day.getDay();
	}

	public static boolean isNotAfterToday(Date date) {
		Date today = CommonUtils.startOfDay(new Date());
		int compare = CommonUtils.startOfDay(date).compareTo(today);
		return compare <= 0;
	}

	public static Date truncateToDay(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		Calendar today = Calendar.getInstance();
		// clear() zeroes every field, so only year, month and day are set and the time is midnight
		// in the default time zone.
		today.clear();
		today.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH));
		return today.getTime();
	}

}
