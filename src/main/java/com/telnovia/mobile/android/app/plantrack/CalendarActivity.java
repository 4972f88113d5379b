/*
 * A month-grid date picker. onCreate reads a caller tag and an initial date from the intent and
 * chooses which dates become enabled: finished dates from WorkoutPlanDao for
 * "calendarFromPlantrack", or today onward for "calendarFromStartDate". It then builds 42 cells
 * for the current month. Next, previous and header clicks move monthHelper, refill the same cell
 * list, and reapply selection and enabled state. Cell callbacks keep selectedDates in sync, and
 * confirm copies the sorted dates into ShellApplication's shared date list.
 */
package com.telnovia.mobile.android.app.plantrack;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.MonthDisplayHelper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telnovia.core.utils.CommonUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.common.ui.CalendarAdapter;
import com.telnovia.mobile.android.common.ui.CalendarDay;
import com.telnovia.mobile.android.common.ui.SelectionListener;
import com.telnovia.mobile.android.common.util.DateUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalendarActivity extends Activity implements View.OnClickListener,
		SelectionListener
{

	private TextView titleView;
	GridView gridView = null;
	private MonthDisplayHelper monthHelper;
	List<CalendarDay> dayCells;
	CalendarAdapter adapter;
	Handler handler = new Handler();
	Calendar calendar;
	int todayYear;
	int todayMonth;
	int todayDay;
	/**
	 * The index handed to each new cell: -1 for cells before today, 0 for today, and 1 after.
	 * buildDays resets it for each month it builds.
	 */
	int highlightState = -1;
	/**
	 * Number of months the shown month is from today's month. It is positive when looking ahead,
	 * and the header click uses it to step back to zero.
	 */
	int monthOffset = 0;

	private List<Date> initialSelection = new ArrayList<Date>(); // 外部需要初始化选中的日期不一定要是可用的该处提供一个选中日期的初始列表
	private List<Date> selectedDates = new ArrayList<Date>(); // 內部真实的选择日期，选择完成后返回的是selectedDates

	private List<Date> availableDates; // 传递过来的可用日期列表
	private String requestFrom; // 从哪个调用

	/**
	 * getMonth is zero-based, so month index 2 is shown as 3 before the month label and four-digit
	 * year.
	 */
	private void updateTitle()
	{
		titleView.setText(String.format("%d%s %4d",
				monthHelper.getMonth() + 1, getString(R.string.month),
				monthHelper.getYear()));
	}

	/**
	 * This only ever sets cells to selected. That is enough because cells are freshly built on
	 * each month change, so no old state survives.
	 */
	private void markDates(List<Date> days)
	{
		for (Date day : days)
		{
			for (CalendarDay item : dayCells)
			{
				if (DateUtils.isSameDay(day, item))
				{
					item.setSelected(true);
				}
			}
		}
	}

	/* 从日历单元格数组中构造展示的日历单元格 处理单元格类型 选中 和 非选中 */
	private List<CalendarDay> buildDays()
	{
		final List<CalendarDay> tempDayCells = new ArrayList<CalendarDay>();
		// Months after the current one start at 1, so every cell counts as after today. Earlier
		// months start at -1.
		if (monthOffset > 0)
		{
			highlightState = 1;
		}
		else
		{
			highlightState = -1;
		}
		for (int i = 0; i < 6; ++i)
		{
			final int[] monthRow = monthHelper.getDigitsForRow(i);
			for (int j = 0; j < monthRow.length; ++j)
			{
				final CalendarDay e = new CalendarDay();
				e.setListener(this);
				final int day = monthHelper.getDayAt(i, j);
				e.setDay(day);
				final boolean isCurrentMonth = monthHelper
						.isWithinCurrentMonth(i, j);
				e.setIndex(highlightState);
				// Only the real today cell in today's month and year gets index 0, after which
				// later cells get 1. For example, with today the 10th, cells up to the 9th stay
				// -1. The isCurrentMonth test stops a neighbouring-month cell showing 10 from
				// matching.
				if (isCurrentMonth && day == todayDay
						&& highlightState != 1
						&& monthHelper.getMonth() == todayMonth
						&& monthHelper.getYear() == todayYear)
				{
					e.setIndex(0);
					highlightState = 1;
				}

				if (isCurrentMonth)
				{
					e.setYear(monthHelper.getYear());
					e.setMonth(monthHelper.getMonth());
				}
				else if (day < 15)
				{
					if (monthHelper.getMonth() == 11)
					{
						e.setMonth(0);
						e.setYear(monthHelper.getYear() + 1);
					}
					else
					{
						e.setMonth(monthHelper.getMonth() + 1);
						e.setYear(monthHelper.getYear());
					}
				}
				else
				{
					if (monthHelper.getMonth() == 0)
					{
						e.setMonth(11);
						e.setYear(monthHelper.getYear() - 1);
					}
					else
					{
						e.setMonth(monthHelper.getMonth() - 1);
						e.setYear(monthHelper.getYear());
					}
				}
				tempDayCells.add(e);
			}
		}
		return tempDayCells;
	}

	/* 设置可用的日期 */
	private void highlightDates(List<Date> availableDates)
	{
		if (availableDates != null)
		{
			// The plantrack mode enables only cells matching a listed date. The start-date mode
			// enables every cell whose date is not before the first list element, including
			// visible cells of neighbouring months.
			if (StringUtils.isEqual(requestFrom, "calendarFromPlantrack"))
			{
				for (Date day : availableDates)
				{
					for (CalendarDay cell : dayCells)
					{
						if (DateUtils.isSameDay(day, cell))
						{
							cell.enable();
						}
					}
				}
			}
			else if (StringUtils.isEqual(requestFrom, "calendarFromStartDate"))
			{
				Date startday = availableDates.get(0);
				for (CalendarDay cell : dayCells)
				{
					if (startday.compareTo(cell.toDate()) <= 0)
					{
						cell.enable();
					}
				}
			}
		}
	}

	/* 刷新日历的显示 */
	private void refreshSelection(List<Date> availableDates)
	{
		// Uses selectedDates rather than initialSelection, so after moving months, the grid shows
		// what the user has actually picked.
		markDates(selectedDates);
		highlightDates(availableDates);

	}

	private void initCalendar(List<Date> availableDates)
	{
		gridView.setNumColumns(7);
		gridView.setColumnWidth(2000);
		gridView.setPadding(0, 1, 0, 1);
		this.availableDates = availableDates;

		calendar = Calendar.getInstance();
		todayYear = calendar.get(Calendar.YEAR);
		todayMonth = calendar.get(Calendar.MONTH);
		todayDay = calendar.get(Calendar.DAY_OF_MONTH);

		// Sunday as the first day makes each grid row run Sunday to Saturday.
		monthHelper = new MonthDisplayHelper(todayYear, todayMonth,
				Calendar.SUNDAY);
		dayCells = buildDays();
		markDates(initialSelection); // 设置初始选择的日期
		highlightDates(availableDates);

		// The adapter is given dayCells. onClick clears and refills this same list object and then
		// calls setItems with it.
		adapter = new CalendarAdapter(this, dayCells);
		gridView.setAdapter(adapter);
	}

	@Override
	public final void onSelectionChanged(final CalendarDay cell,
			final boolean selected)
	{
		// The contains checks prevent duplicates and ignore deselecting an unknown date. Matching
		// uses Date.equals, so dates must agree to the millisecond.
		final Date date = cell.toDate();
		if (!selectedDates.contains(date) && selected)
		{
			selectedDates.add(date);
		}
		else if (!selected && selectedDates.contains(date))
		{
			selectedDates.remove(date);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.next:
				monthOffset++;
				monthHelper.nextMonth();
				dayCells.clear();
				dayCells.addAll(buildDays());
				refreshSelection(availableDates);
				adapter.setItems(dayCells);
				updateTitle();
				break;
			case R.id.prev:
				monthOffset--;
				monthHelper.previousMonth();
				dayCells.clear();
				dayCells.addAll(buildDays());
				refreshSelection(availableDates);
				adapter.setItems(dayCells);
				updateTitle();
				break;
			case R.id.picker_header:
				// Steps one month at a time back to today's month. For example, an offset of 3
				// takes three previousMonth calls. The grid is rebuilt only if the month changed,
				// but the title is refreshed either way.
				if (!(monthOffset == 0))
				{
					while (!(monthOffset == 0))
					{
						if (monthOffset > 0)
						{
							monthHelper.previousMonth();
							monthOffset--;
						}
						else
						{

							monthHelper.nextMonth();
							monthOffset++;
						}
					}
					dayCells.clear();
					dayCells.addAll(buildDays());
					refreshSelection(availableDates);
					adapter.setItems(dayCells);
				}
				updateTitle();
				break;
			case R.id.picker_confirm:
				List<Date> selected = selectedDates;
				if (selected != null && selected.size() > 0)
				{
					// Sorts selectedDates itself in place, in ascending order.
					Collections.sort(selected);
					// The caller receives the dates through ShellApplication's shared list, which
					// is cleared first. setResult carries only RESULT_OK and no data.
					ShellApplication.getInstance().clearDates();
					ShellApplication.getInstance().getDates().addAll(selected);
					setResult(Activity.RESULT_OK);
					finish();// 关闭Activity
					overridePendingTransition(R.anim.pop_buttom_bottom_to_top,
						R.anim.pop_buttom_exit);
				}
				else
				{
					// 选中前的空选提示
					MessageDialogs.showTitledDialog(
							getString(R.string.no_date_selected),
							getString(R.string.please_select_at_least_one_day),
							this);
				}
				break;
			case R.id.picker_back:
				finish();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.picker_calendar);
		ViewHelper.setHeader(this, R.string.date_picker, true,
				R.drawable.back_icon_selector);
		gridView = (GridView) findViewById(R.id.picker_calendar_grid);

		// "requestCalendarFrom" selects the enabling mode, and "initSelectSingleDate" becomes the
		// sole initially marked date.
		requestFrom = (String) this.getIntent().getSerializableExtra(
				"requestCalendarFrom");

		Date startDate = (Date) this.getIntent().getSerializableExtra(
				"initSelectSingleDate");

		initialSelection.add(startDate);

		if (StringUtils.isEqual(requestFrom, "calendarFromPlantrack"))
		{
			List<Date> availableDates = WorkoutPlanDao.listFinishedDates();
			initCalendar(availableDates);
		}
		else if (StringUtils.isEqual(requestFrom, "calendarFromStartDate"))
		{
			Date currDate = CommonUtils.startOfDay(new Date());
			initCalendar(Arrays.asList(currDate));
		}
		// Must come after initCalendar, because updateTitle reads monthHelper, which initCalendar
		// creates.
		titleView = (TextView) findViewById(R.id.picker_header);

		updateTitle();

		titleView.setOnClickListener(this);
		findViewById(R.id.next).setOnClickListener(this);
		findViewById(R.id.prev).setOnClickListener(this);
		findViewById(R.id.picker_confirm).setOnClickListener(this);
		findViewById(R.id.picker_back).setOnClickListener(this);

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// This foreground flag is what PlanRemindTask reads to decide where a reminder
		// notification leads.
		ShellApplication.markBackground();
		com.b.a.a.a(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ShellApplication.markForeground();
		com.b.a.a.b(this);
	}

}
