/*
 * Callback for a single calendar day being clicked.
 */
package com.telnovia.mobile.android.common.ui;

public interface DayClickListener {

    void onDayClicked(CalendarDay day);

}
