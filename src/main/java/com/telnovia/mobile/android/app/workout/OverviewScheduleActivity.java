/*
 * Second step of plan editing: shows a calendar of the plan's period and live counters of how many
 * dates are selected and how many remain. When exactly fdayPerCircle dates are chosen, it stores
 * them in ShellApplication's shared date list and starts DetailScheduleActivity. The calendar
 * reports each selection change through onIndexChanged, which refreshes the counters. With edit
 * status 3, dates of the existing suite items are pre-selected. onDestroy releases the shared
 * dates.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.common.ui.IndexChangeListener;
import com.telnovia.mobile.android.common.util.DateUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.common.ui.ScheduleCalendar;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class OverviewScheduleActivity extends ClosePlanActivity implements View.OnClickListener, IndexChangeListener {
	
	private TFitnessPlan plan;
	ScheduleCalendar calendar;
	private TextView selectedCountText;
	private TextView remainingText;	
	/**
	 * Required number of dates per cycle; the counters count down from it, and saving requires
	 * exactly this many.
	 */
	private int dayCount;	
	private int planEditStatus;
	private ArrayList<TrainDay> trainDays;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_setp2);		
		ViewHelper.setHeader(this, R.string.workout_plan_edit,
				false, -1);
		
		// Unboxing throws NullPointerException if "planEditStatsus" is missing from the intent.
		planEditStatus = (Integer)getIntent().getSerializableExtra("planEditStatsus");
		plan = (TFitnessPlan)getIntent().getSerializableExtra("workout");
		trainDays = getIntent().getParcelableArrayListExtra("train_day_list");
		calendar = (ScheduleCalendar) findViewById(R.id.schedule_calendar);
		Date planStartDate = plan.getFstartDate();
		Integer periodPerCricle = plan.getFperiodPerCircle();
		dayCount = plan.getFdayPerCircle();
		// initialize counters
		selectedCountText = (TextView)findViewById(R.id.selected_date_count);
		remainingText = (TextView)findViewById(R.id.remain_date_count);
		((TextView)findViewById(R.id.order_total_date)).setText(String.format(
				ScheduleHelper.emptyMessage, dayCount));
		// initialize date sets
		List<Date> dateSets = ScheduleHelper.datesFromStart(planStartDate, periodPerCricle);
		// Sorted so the last element is the end of the period, used as the range limit for status
		// 3.
		Collections.sort(dateSets);
		// show date range
		ViewHelper.setTextOrHide((TextView)findViewById(R.id.schedule_date_info), 
				ScheduleHelper.formatDateRange(dateSets));
		// listen for changes
		calendar.setSelectionListener(this);
		// dates of the existing suite items when edit status is 3
		List<Date> begDates = null;
		if (planEditStatus == 3) {
			// An empty dateSets list would make the get(size-1) call throw.
			begDates = ScheduleHelper.datesInRange(ShellApplication.getInstance().getSuiteItems(),
					planStartDate, dateSets.get(dateSets.size()-1));
		}		
		calendar.setDateSets(dateSets, begDates);
		calendar.render(planStartDate, 			
				DateUtils.getWeekCount(planStartDate, periodPerCricle), true);
		
		Button nextButton = (Button)findViewById(R.id.schedule_step_save);
		nextButton.setText(AndroidUtils.getString(R.string.next_step));	
		nextButton.setOnClickListener(this);
		findViewById(R.id.adjust_next_step).setVisibility(View.GONE);
		findViewById(R.id.header_return).setOnClickListener(this);	
		
		// do initialize on create activity to show counters
		if (planEditStatus == 1) {
			// Only status 1 shows the counters at zero on creation. Other statuses leave them
			// unset until the calendar first reports a count.
			updateCounts(0);
		}
	}
	
	/**
	 * For example, with dayCount 3 and 1 selected, remains is 2 and is shown in blue. With 5
	 * selected, remains is -2, so the negated value 2 is shown with the other format in red.
	 */
	private void updateCounts(int selectedCount) {
		selectedCountText.setText(String.format(
				ScheduleHelper.dialogTitle, selectedCount));
		int remains = dayCount - selectedCount;
		if (remains >= 0) {
			remainingText.setText(String.format(
					ScheduleHelper.dateFormat, remains));
			remainingText.setTextColor(getResources().getColor(R.color.link_blue));
		} else {
			remainingText.setText(String.format(
					ScheduleHelper.messagePrefix, -remains));			
			remainingText.setTextColor(getResources().getColor(R.color.nlt_red));
		}
	}
	
	@Override
	public final void onIndexChanged(int total) {
		// total is the number of dates currently selected in the calendar.
		updateCounts(total);
	}

	@Override
	public void onClick(View v) {		
		switch(v.getId()) {
		case R.id.schedule_step_save:
			List<Date> selectedDates = calendar.getSelectedDates();			
			if (selectedDates == null || selectedDates.size() <= 0) {
				MessageDialogs.showTitledDialog(
						getString(R.string.dialog_schedule_empty),
						getString(R.string.dialog_title_order),
						this);
			} else if (selectedDates.size() != dayCount) {
				MessageDialogs.showTitledDialog(String.format(
						getString(R.string.dialog_schedule_invalid_message), dayCount),
						getString(R.string.dialog_title_order),	this);
			} else {
				Collections.sort(selectedDates);		
				// Clearing before addAll replaces the shared list, so DetailScheduleActivity reads
				// only these sorted dates, one per train day index.
				ShellApplication.getInstance().clearDates();
				ShellApplication.getInstance().getDates().addAll(selectedDates);	
				Intent intent = new Intent(this, DetailScheduleActivity.class);
				intent.putExtra("workout", plan);
				intent.putExtra("planEditStatsus", planEditStatus);
				intent.putParcelableArrayListExtra("train_day_list", trainDays);	
				startActivity(intent);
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
		// Releases the shared date list that the next step also reads from.
		ShellApplication.getInstance().releaseDates();
	}		
}
