/*
 * Re-picks the training dates of an existing plan inside its fixed period and submits them with
 * RescheduleTask. The plan is a PlanDetailState from the "workout" extra. The calendar is
 * pre-filled from the train day numbers when the plan has no day items, and otherwise from the day
 * item dates between the start date and the end of the period. It reuses the second-step layout,
 * hiding its save button and using adjust_next_step as the submit button. The start date cannot be
 * changed here.
 */
package com.telnovia.mobile.android.app.workout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.workout.suite.vo.ScheduleEntry;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;
import com.telnovia.mobile.android.common.ui.ScheduleCalendar;
import com.telnovia.mobile.android.common.util.DateUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RescheduleActivity extends ClosePlanActivity implements View.OnClickListener {

	PlanDetailState workoutPlan;
	ScheduleCalendar calendar;
	/**
	 * Number of train days, which is the exact count of dates the user must select.
	 */
	private int trainDayCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_setp2);		
		ViewHelper.setHeader(this, R.string.workout_plan_edit, true, R.drawable.back);
		
		calendar = (ScheduleCalendar) findViewById(R.id.schedule_calendar);
		Bundle extras = getIntent().getExtras();
		// Assumes extras exist and hold a PlanDetailState under "workout".
		workoutPlan = (PlanDetailState) extras.getSerializable("workout");
		Date planStartDate = workoutPlan.getPlan().getFstartDate();
		Integer periodPerCricle = workoutPlan.getPlan().getFperiodPerCircle();
		trainDayCount = workoutPlan.getTrainDays().size();
		((TextView)findViewById(R.id.schedule_day_count)).setText(String.format(
				getString(R.string.adjust_date_tip), trainDayCount));
		
		List<Date> dateSets = ScheduleHelper.datesFromStart(planStartDate, periodPerCricle);
		// Sorted so the last element is the period end used as the range limit below.
		Collections.sort(dateSets);
		// show date range
		ViewHelper.setTextOrHide((TextView)findViewById(R.id.schedule_date_info), 
				ScheduleHelper.formatDateRange(dateSets));

		List<Date> begDates = null;
		List<Integer> dayNumbers = ScheduleHelper.dayNumbers(workoutPlan.getTrainDays());
		
		// no day items: derive dates from the train day numbers
		if (workoutPlan.getDayItems()==null || workoutPlan.getDayItems().size()==0) {			
			begDates = ScheduleHelper.datesForDayNumbers(planStartDate, dayNumbers);
		}
		
		// dates taken from the existing day items
		else {			
			List<ScheduleEntry> entries = workoutPlan.getDayItems();
			// Unlike AdjustScheduleActivity, every profile uses the range filter here, so dates
			// before today are still pre-selected when they fall in the period.
			begDates = ScheduleHelper.datesInRange(entries, planStartDate, dateSets.get(dateSets.size()-1));
		}
		
		calendar.setDateSets(dateSets, begDates);
		int weeks = DateUtils.getWeekCount(planStartDate, periodPerCricle);
		calendar.render(planStartDate, weeks, true);

		findViewById(R.id.adjust_next_step).setOnClickListener(this);
		findViewById(R.id.schedule_step_save).setVisibility(View.GONE);
		findViewById(R.id.header_return).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.adjust_next_step:
			List<Date> selectedDates = calendar.getSelectedDates();			
			// With trainDayCount 4, selecting 4 dates submits, while 3 or 5 show the invalid-count
			// dialog.
			if (selectedDates == null || selectedDates.size() <= 0) {
				MessageDialogs.showTitledDialog(
						getString(R.string.dialog_schedule_empty),
						getString(R.string.dialog_title_order),
						this);
			} else if (selectedDates.size() != trainDayCount) {
				MessageDialogs.showTitledDialog(
						String.format(getString(R.string.dialog_schedule_invalid_message), trainDayCount),						
						getString(R.string.dialog_title_order),
						this);
			} else {
				// The task receives the dates in ascending order.
				Collections.sort(selectedDates);
				RescheduleTask task = new RescheduleTask(this, selectedDates);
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
}
