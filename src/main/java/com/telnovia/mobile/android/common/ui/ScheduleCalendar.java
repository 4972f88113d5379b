/*
 * Shows whole weeks in a seven-column grid built from a start date. render steps back to the start
 * of that date's week and creates one CalendarDay per cell. It then selects the days in the marked
 * list, calls enable on non-past days in the other list, and hands the days to a CalendarAdapter.
 * Each day reports selection changes back here, where a list of selected dates is kept without
 * duplicates and its size goes to the IndexChangeListener. setDateSets must run before render,
 * because the lists are applied only while rendering.
 */
package com.telnovia.mobile.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.telnovia.mobile.android.common.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleCalendar extends GridView implements SelectionListener {

    private List<Date> disabledDates;
    private List<Date> markedDates;

    public ScheduleCalendar(Context context) {
        super(context);
    }

    public ScheduleCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScheduleCalendar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    CalendarAdapter adapter;
    private IndexChangeListener selectionListener;
    List<CalendarDay> days;
    private List<Date> selectedDates = new ArrayList<Date>();

    /**
     * Appends seven consecutive days starting at date, each registering this view as its selection
     * listener. The day matching today's day of year and year gets index 0. Comparing the year as
     * well keeps the same day of another year from matching.
     */
    private void fillWeek(final Date date, final List<CalendarDay> dayList) {
        final Calendar start = Calendar.getInstance();
        start.setTime(date);

        for (int i = 0; i < 7; i++) {
            final CalendarDay cd = new CalendarDay();
            cd.setListener(this);
            cd.setDay(start.get(Calendar.DAY_OF_MONTH));
            cd.setMonth(start.get(Calendar.MONTH));
            cd.setYear(start.get(Calendar.YEAR));
            dayList.add(cd);
            final Calendar now = Calendar.getInstance();
            if (now.get(Calendar.DAY_OF_YEAR) == start.get(Calendar.DAY_OF_YEAR) && now.get(Calendar.YEAR) == start.get(Calendar.YEAR)) {
                cd.setIndex(0);
            }
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * A null list is ignored; each listed date is compared against every day in the grid.
     */
    private void markDates(List<Date> dates) {

        if (dates != null) {
            for (final Date date : dates) {
                for (final CalendarDay day : days) {
                    if (DateUtils.isSameDay(date, day)) {
                        day.setSelected(true);
                    }
                }
            }
        }
    }

    private void disableDates(List<Date> dates) {

        if (dates != null) {
            for (final Date date : dates) {
                for (final CalendarDay day : days) {
                    // Days before today are skipped, so listed dates in the past are left
                    // untouched.
                    if (DateUtils.isNotBeforeToday(day.toDate())) {
                        if (DateUtils.isSameDay(date, day)) {
                            day.enable();
                        }
                    }
                }
            }
        }
    }

    public final List<Date> getSelectedDates() {
        return selectedDates;
    }

    @Override
    public final void onSelectionChanged(final CalendarDay day, final boolean selected) {
        final Date selectedDate = day.toDate();

        // Guarding both branches with contains keeps the list free of duplicates and makes
        // repeated notifications harmless. The listener gets the count after every call, even when
        // nothing changed.
        if ((!selectedDates.contains(selectedDate)) && selected) {
            selectedDates.add(selectedDate);
        } else if (!selected && selectedDates.contains(selectedDate)) {
            selectedDates.remove(selectedDate);
        }

        if (selectionListener != null) {
            selectionListener.onIndexChanged(selectedDates.size());
        }
    }

    public final void setSelectionListener(final IndexChangeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Rebuilds the whole grid, replacing the previous days, their selection flags and the adapter;
     * selectedDates is not reset here.
     */
    public final void render(final Date date, int weeks, boolean includeFlag) {
        this.setNumColumns(7);
        this.setColumnWidth(2000);
        this.setPadding(0, 1, 0, 1);
        final List<CalendarDay> dayList = new ArrayList<CalendarDay>(weeks * 7);
        final Calendar start = Calendar.getInstance();
        start.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this moves back to that week's
        // Sunday: a Wednesday (4) moves back three days. From there, weeks 5 gives 35 cells.
        start.add(Calendar.DAY_OF_MONTH, -start.get(Calendar.DAY_OF_WEEK) + 1);
        for (int i = 0; i < weeks; i++) {
            fillWeek(start.getTime(), dayList);
            start.add(Calendar.DAY_OF_YEAR, 7);
        }

        days = dayList;
        markDates(markedDates);
        disableDates(disabledDates);
        // includeFlag becomes the adapter's highlight setting, while the flags argument is always
        // passed as true.
        adapter = new CalendarAdapter(this.getContext(), days, true, includeFlag);
        this.setAdapter(adapter);
    }

    public final void setDateSets(final List<Date> disabledDates, final List<Date> markedDates) {
        this.disabledDates = disabledDates;
        this.markedDates = markedDates;
    }

}
