/*
 * Lets the user re-pick the training dates of an existing plan on a calendar that spans the plan's
 * period, then saves them with SaveScheduleTask. The plan comes from the "workout" extra, and the
 * calendar is pre-filled either from the train day numbers or from the plan's existing day items.
 * For plans that are not running plans, the start date can be changed through CalendarActivity
 * (request 101). The picked date comes back through ShellApplication's shared date list, and the
 * calendar is rebuilt from it. onDestroy releases the shared dates, fitness plan and suite items
 * kept in ShellApplication.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.plantrack.CalendarActivity;
import com.telnovia.mobile.android.app.workout.suite.vo.ScheduleEntry;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;
import com.telnovia.mobile.android.common.ui.ScheduleCalendar;
import com.telnovia.mobile.android.common.util.DateUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdjustScheduleActivity extends ClosePlanActivity implements View.OnClickListener {

	PlanDetailState workoutPlan;
	/**
	 * Exact number of dates the user must select before saving; it equals the number of train days
	 * in the plan.
	 */
	private int trainDayCount;
	ScheduleCalendar calendar;
	private TextView dateText;
	/**
	 * Start date currently shown in the header; it is passed to the calendar picker as its initial
	 * selection.
	 */
	Date selectedDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adjust_schedule);		
		ViewHelper.setHeader(this, R.string.workout_plan_edit, true, R.drawable.back);
		
		calendar = (ScheduleCalendar) findViewById(R.id.schedule_calendar);
		Bundle extras = getIntent().getExtras();
		// Assumes the launching intent carries extras with a PlanDetailState under "workout";
		// without them this line throws.
		workoutPlan = (PlanDetailState) extras.getSerializable("workout");
		Date planStartDate = workoutPlan.getPlan().getFstartDate();
		Integer periodPerCricle = workoutPlan.getPlan().getFperiodPerCircle();
		trainDayCount = workoutPlan.getTrainDays().size();
		TextView message = (TextView) findViewById(R.id.adjust_info);
		message.setText(String.format(getString(R.string.total_train_days), trainDayCount));
		
		List<Date> dateSets = ScheduleHelper.datesFromStart(planStartDate, periodPerCricle);
		// Sorting puts the latest date last, which is the end of the range used on the running
		// branch below.
		Collections.sort(dateSets);

		List<Date> begDates = null;
		List<Integer> dayNumbers = ScheduleHelper.dayNumbers(workoutPlan.getTrainDays());
		
		// no day items: derive dates from the train day numbers
		if (workoutPlan.getDayItems()==null || workoutPlan.getDayItems().size()==0) {			
			begDates = ScheduleHelper.datesForDayNumbers(planStartDate, dayNumbers);
		}
		
		// dates taken from the existing day items
		else {							
			List<ScheduleEntry> entries = workoutPlan.getDayItems();
			// Running plans keep items between the start and the last period date. Other profiles
			// keep every item date not before today, so dates already past are not pre-selected.
			if(workoutPlan.getProfile().equals(WorkoutProfile.RUNNING)){
				// An empty dateSets list would make get(size-1) throw IndexOutOfBoundsException
				// here.
				begDates = ScheduleHelper.datesInRange(entries, planStartDate, dateSets.get(dateSets.size()-1));
			} else {
				begDates = new ArrayList<Date>();
				for(ScheduleEntry entry : entries) {
					Date date = entry.getDate();
					if(DateUtils.isNotBeforeToday(date)) {
						begDates.add(date);
					}
				}
			}
		}
		
		calendar.setDateSets(dateSets, begDates);
		int weeks = DateUtils.getWeekCount(planStartDate, periodPerCricle);
		// The last argument is passed as true both here and when the calendar is rebuilt after a
		// new start date is picked.
		calendar.render(planStartDate, weeks, true);

		findViewById(R.id.adjust_next_step).setOnClickListener(this);
		findViewById(R.id.header_return).setOnClickListener(this);	
		
		// adjust begin date
		View container = findViewById(R.id.adjust_date_container);
		dateText = (TextView)findViewById(R.id.plan_date_adjust);
		ImageView triangle = (ImageView)findViewById(R.id.plan_date_adjust_triangle);
		
		showDate(planStartDate);
		
		// For running plans the start date is fixed: the container gets no click listener, and the
		// triangle is made INVISIBLE, which keeps its layout space.
		if(workoutPlan.getProfile().equals(WorkoutProfile.RUNNING)) {
			container.setEnabled(false);
			triangle.setVisibility(View.INVISIBLE);
		} else {
			container.setEnabled(true);
			triangle.setVisibility(View.VISIBLE);
			container.setOnClickListener(this);
		}
	}
	
	/**
	 * Stores the date as well as displaying it, so the next picker launch opens on the date that
	 * is currently shown.
	 */
	private void showDate(Date date) {
		selectedDate = date;
		dateText.setText(CommonUtils.formatDate(date, "yyyy-MM-dd"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 101 matches the request code used in onClick. The picked date is read from the first
		// element of the shared ShellApplication date list, not from the result intent; an empty
		// list would throw.
		if(resultCode == RESULT_OK && requestCode == 101) {
			Date selected = ShellApplication.getInstance().getDates().get(0);
			showDate(selected);
			
			Integer periodPerCricle = workoutPlan.getPlan().getFperiodPerCircle();
			List<Date> dateSets = ScheduleHelper.datesFromStart(selected, periodPerCricle);
			Collections.sort(dateSets);
			
			calendar.setDateSets(dateSets, null);

			int weeks = DateUtils.getWeekCount(selected, periodPerCricle);
			calendar.render(selected, weeks, true);
			calendar.getSelectedDates().clear();
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.adjust_date_container:
			Map<String, Serializable> param = new HashMap<String, Serializable>();
			param.put("initSelectSingleDate", selectedDate);
			param.put("requestCalendarFrom", "calendarFromStartDate");
			ActivityUtils.startActivityForResult(this, CalendarActivity.class, param, 101);
			break;
		case R.id.adjust_next_step:			
			List<Date> selectedDates = calendar.getSelectedDates();			
			// Saving needs exactly trainDayCount dates. For example, with 3 train days, picking 2
			// or 4 dates shows the invalid-count dialog, and picking none shows the empty-schedule
			// dialog.
			if (selectedDates == null || selectedDates.size() <= 0) {
				MessageDialogs.showTitledDialog(getString(R.string.dialog_schedule_empty),
						getString(R.string.dialog_title_order), this);
			} else if (selectedDates.size() != trainDayCount) {
				MessageDialogs.showTitledDialog(
						String.format(getString(R.string.dialog_schedule_invalid_message), trainDayCount),
						getString(R.string.dialog_title_order), this);
			} else {
				// Sorted ascending, so the task receives the dates in chronological order.
				Collections.sort(selectedDates);
				SaveScheduleTask task = new SaveScheduleTask(this, selectedDates);
				task.execute();
			}
			break;
		case R.id.header_return:
			finish();
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		com.b.a.a.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		com.b.a.a.b(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Shared ShellApplication state is released only here, after the activity is destroyed,
		// not when it is paused.
		ShellApplication.getInstance().releaseDates();
		ShellApplication.getInstance().clearFitnessPlan();
		ShellApplication.getInstance().releaseSuiteItems();
	}	
}
