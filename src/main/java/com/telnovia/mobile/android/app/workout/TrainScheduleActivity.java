/*
 * Shows a month calendar of training days in a seven-column grid built from MonthDisplayHelper,
 * and opens the training for a tapped day. Each shown month is rebuilt as 42 CalendarDay cells
 * that carry year, month and a before/today/after index, then marked: dates in selectDates are
 * selected and the pending dates from WorkoutPlanDao are enabled. The previous and next buttons
 * move mdh and monthOffset together, and the month label walks both back to the current month.
 * Each move rebuilds the cells in the same list the adapter holds. A tapped day with one scheduled
 * item opens TrainDayDetailActivity; a day with several opens a chooser activity with the list.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.MonthDisplayHelper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseLink;
import com.telnovia.mobile.android.common.ui.CalendarAdapter;
import com.telnovia.mobile.android.common.ui.CalendarDay;
import com.telnovia.mobile.android.common.ui.DayClickListener;
import com.telnovia.mobile.android.common.util.DateUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.analytics.agent.StatisticsAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TrainScheduleActivity extends Activity implements View.OnClickListener, DayClickListener {

    GridView gridView = null;
    /**
     * Cells of the month on screen. The same list object is cleared and refilled on every move and
     * handed to the adapter again through setItems.
     */
    List<CalendarDay> dayCells;
    /**
     * Today's date, with todayMonth 0-based as Calendar.MONTH gives it. buildDayCells compares
     * against these values.
     */
    int todayMonth;
    int todayDay;
    int todayYear;
    /**
     * Index for the next cell: -1 before today, 0 for today, 1 after it. buildDayCells resets it
     * from monthOffset and flips it after today's cell.
     */
    int markState = -1;
    Calendar calendar;
    CalendarAdapter calendarAdapter;
    private TextView monthLabel;
    private MonthDisplayHelper mdh;
    /**
     * Months between the shown month and the current one, negative for past months. It changes
     * only together with a step of mdh.
     */
    int monthOffset = 0;
    /** 计划日期 */
    private List<Date> scheduledDates;

    private List<Date> selectDates;

    private List<Date> completedDates;

    /**
     * Both lists exist before onCreate, which may add the initial date to selectDates.
     */
    public TrainScheduleActivity() {
        selectDates = new ArrayList<Date>();
        completedDates = new ArrayList<Date>();
    }

    private void updateMonthTitle() {
        // mdh months are 0-based, so index 2 is shown as 3.
        monthLabel.setText(String.format("%d%s %4d", mdh.getMonth() + 1,
                getString(R.string.workout_myplan_month), mdh.getYear()));
    }

    /**
     * 将指定的日期标识为选中状态
     */
    private void markDates(List<Date> dates) {
        // Each given date is checked against all cells, and every match is selected.
        Iterator<Date> itr = dates.iterator();
        while (itr.hasNext()) {
            Date date = itr.next();
            Iterator<CalendarDay> ditr = dayCells.iterator();
            while (ditr.hasNext()) {
                CalendarDay day = ditr.next();
                if (DateUtils.isSameDay(date, day)) {
                    day.setSelected(true);
                }
            }
        }
    }

    private List<CalendarDay> buildDayCells() {
        List<CalendarDay> dayList = new ArrayList<CalendarDay>();
        // A future month starts at 1, so every cell is "after". The current and past months start
        // at -1; only the current month can reach today and flip to 1.
        if (monthOffset > 0) {
            markState = 1;
        } else {
            markState = -1;
        }
        // 构造新列表
        for (int i = 0; i < 6; i++) {
            // MonthDisplayHelper gives 7 digits per row, so six rows make 42 cells, including days
            // of the neighbouring months.
            int[] row = mdh.getDigitsForRow(i);
            for (int j = 0; j < row.length; j++) {
                CalendarDay day = new CalendarDay();
                int dd = mdh.getDayAt(i, j);
                day.setDay(dd);
                boolean isCurrentMonth = mdh.isWithinCurrentMonth(i, j);
                day.setIndex(markState);
                // 再确认今天
                if (isCurrentMonth && dd == todayDay) {
                    // markState != 1 also keeps a future month from ever marking a today cell.
                    if (markState != 1 && mdh.getMonth() == todayMonth && mdh.getYear() == todayYear) {
                        day.setIndex(0);
                        markState = 1;
                    }
                }
                if (isCurrentMonth) {
                    day.setYear(mdh.getYear());
                    day.setMonth(mdh.getMonth());
                } else if (dd < 15) {
                    // December's following days wrap to January of the next year.
                    if (mdh.getMonth() == 11) {
                        day.setMonth(0);
                        day.setYear(mdh.getYear() + 1);
                    } else {
                        day.setMonth(mdh.getMonth() + 1);
                        day.setYear(mdh.getYear());
                    }
                } else {
                    // January's preceding days wrap to December of the year before.
                    if (mdh.getMonth() == 0) {
                        day.setMonth(11);
                        day.setYear(mdh.getYear() - 1);
                    } else {
                        day.setMonth(mdh.getMonth() - 1);
                        day.setYear(mdh.getYear());
                    }
                }

                dayList.add(day);
            }
        }

        return dayList;
    }

    
    private void markCompletedDates(List<Date> completedDates) {
        // A null list marks nothing.
        if (completedDates == null) {
            return;
        }
        for (Date date : completedDates) {
            for (CalendarDay calendarDay : dayCells) {
                if (DateUtils.isSameDay(date, calendarDay)) {
                    calendarDay.enable();
                }
            }
        }
    }

    /** 刷新标记 */
    private void refreshMarks(List<Date> doneList) {
        // Rebuilt cells are new objects without marks, so both markings are applied again after
        // every rebuild.
        markDates(selectDates);
        markCompletedDates(doneList);
    }

    @Override
    public final void onDayClicked(CalendarDay day) {
        // No scheduled item does nothing, one opens its detail directly, and several go to a
        // chooser.
        ArrayList<PlanExerciseLink> exerList = WorkoutPlanDao.listScheduleItemsByDate(day.toString());
        if (exerList.size() == 0) {
            return;
        } else if (exerList.size() == 1) {
            PlanExerciseLink link = exerList.get(0);
            Map<String, Serializable> extras = new HashMap<String, Serializable>();
            // Key names match what TrainDayDetailActivity reads and casts to Integer in its
            // onCreate.
            extras.put("initPlanId", link.getExerciseId());
            extras.put("initDayId", link.getGroupId());
            ActivityUtils.startActivityWithExtras(this, TrainDayDetailActivity.class, false, extras);
        } else {
            Map<String, Serializable> extras = new HashMap<String, Serializable>();
            extras.put("trainModelList", exerList);
            ActivityUtils.startActivityWithExtras(this, SelectTrainDayModelActivity.class, false,
                    extras);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prev_button:
                // The offset and mdh move together, so the offset keeps counting months from the
                // current one.
                monthOffset--;
                mdh.previousMonth();
                dayCells.clear();
                dayCells.addAll(buildDayCells());
                refreshMarks(scheduledDates);
                calendarAdapter.setItems(dayCells);
                updateMonthTitle();
                break;
            case R.id.next_button:
                monthOffset++;
                mdh.nextMonth();
                dayCells.clear();
                dayCells.addAll(buildDayCells());
                refreshMarks(scheduledDates);
                calendarAdapter.setItems(dayCells);
                updateMonthTitle();
                break;
            case R.id.txt_month:
                if (monthOffset != 0) {
                    // Steps mdh one month at a time toward the current month. From offset 3 it
                    // calls previousMonth three times; from -2 it calls nextMonth twice.
                    while (monthOffset != 0) {
                        if (monthOffset > 0) {
                            mdh.previousMonth();
                            monthOffset--;
                        } else {
                            mdh.nextMonth();
                            monthOffset++;
                        }
                    }
                    // The cells are rebuilt only when the month changed, but the title is
                    // refreshed either way.
                    dayCells.clear();
                    dayCells.addAll(buildDayCells());
                    refreshMarks(scheduledDates);
                    calendarAdapter.setItems(dayCells);
                }
                updateMonthTitle();
                break;
            case R.id.backImageButton:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule);
        ViewHelper.setHeader(this, R.string.workout_selectPlans,false,-1);
        gridView = (GridView) findViewById(R.id.gridview);

        Intent i = getIntent();
        // Optional; when present, this date is shown as selected.
        Date initSelectSingleDate = (Date) i.getSerializableExtra("initSelectSingleDate");
        if (initSelectSingleDate != null) {
            selectDates.add(initSelectSingleDate);
        }

        // These pending dates are the ones enabled in the grid, both now and after every month
        // change.
        List<Date> scheduledList = WorkoutPlanDao.listPendingDates();
        // 固定7列
        gridView.setNumColumns(7);
        gridView.setColumnWidth(2000);
        gridView.setPadding(0, 1, 0, 1);
        scheduledDates = scheduledList;
        calendar = Calendar.getInstance();
        // Today's fields must be set before buildDayCells, which compares cells against them.
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Starts on the current month with weeks beginning on Sunday; buildDayCells reads it, so
        // it is created first.
        mdh = new MonthDisplayHelper(todayYear, todayMonth, Calendar.SUNDAY);
        dayCells = buildDayCells();
        markDates(selectDates);
        // Pending dates go through markCompletedDates, so their cells are enabled.
        markCompletedDates(scheduledList);
        calendarAdapter = new CalendarAdapter(this, dayCells);
        // Taps on a cell come back to onDayClicked.
        calendarAdapter.setDayListener(this);
        gridView.setAdapter(calendarAdapter);
        // Assigned before updateMonthTitle, which writes into it.
        monthLabel = (TextView) findViewById(R.id.txt_month);
        updateMonthTitle();
        monthLabel.setOnClickListener(this);
        findViewById(R.id.prev_button).setOnClickListener(this);
        findViewById(R.id.next_button).setOnClickListener(this);
        findViewById(R.id.backImageButton).setOnClickListener(this);
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	ShellApplication.markBackground();
        StatisticsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	ShellApplication.markForeground();
        StatisticsAgent.onResume(this);
    }
}
