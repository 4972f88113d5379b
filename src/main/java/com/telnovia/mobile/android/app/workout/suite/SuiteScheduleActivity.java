/*
 * Lets the user pick training dates for a suite on a calendar limited to the plan's period, then
 * hands the sorted dates to a background task that builds the plan. onCreate reads the suite and
 * the plan from the intent extras. It derives the selectable dates from the plan's start date and
 * period, and the preselected dates from the suite's training days, then renders the calendar. The
 * calendar reports each change in selection count to onIndexChanged, which updates the completed
 * and remaining labels. generateSchedule turns the chosen days into stored plan data through
 * SuiteDao.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.workout.ScheduleHelper;
import com.telnovia.mobile.android.app.workout.dao.SuiteDao;
import com.telnovia.mobile.android.app.workout.suite.vo.SuiteDetailModel;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainPackage;
import com.telnovia.mobile.android.common.ui.IndexChangeListener;
import com.telnovia.mobile.android.common.ui.ScheduleCalendar;
import com.telnovia.mobile.android.common.util.DateUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SuiteScheduleActivity extends ClosePlanActivity implements View.OnClickListener, IndexChangeListener  {
	ScheduleCalendar calendar;
	TrainPackage suite;
	TFitnessPlan plan;
	private TextView completedText;
	private TextView remainingText;
	/**
	 * Number of dates the user must select. It is read from the plan in onCreate and used by
	 * onIndexChanged and by the submit check.
	 */
	private int dayPerCircle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_over_workout_confirm);

		ViewHelper.setHeader(this, R.string.title_activity_over_workout_confirm,false,-1);
		calendar=(ScheduleCalendar)this.findViewById(R.id.scheduleCalendar);
		
		// get plan date info
		suite=(TrainPackage)this.getIntent().getExtras().getSerializable("suite");
		// The intent must carry both the suite and the plan as serializable extras under these
		// keys.
		plan=(TFitnessPlan) this.getIntent().getExtras().getSerializable("workout");
		Date startDate=plan.getFstartDate();
		int periodPerCircle=plan.getFperiodPerCircle();
		dayPerCircle=plan.getFdayPerCircle();
		
		completedText=(TextView)findViewById(R.id.text_completed);
		remainingText=(TextView)findViewById(R.id.text_residue);
		TextView denomText=(TextView)findViewById(R.id.text_denominator);
		denomText.setText(String.format(ScheduleHelper.emptyMessage, dayPerCircle));
		
		// days covered by the plan period
		List<Date> selectableDays=ScheduleHelper.datesFromStart(startDate, periodPerCircle);

		// display 
		Collections.sort(selectableDays);
		ViewHelper.setTextOrHide((TextView) this.findViewById(R.id.text_period), ScheduleHelper.formatDateRange(selectableDays));
		
		// The suite's training days are first turned into day numbers, and each number is then
		// mapped to a calendar date counted from the plan's start date.
		List<Date> defaultDays = ScheduleHelper.datesForDayNumbers(startDate, ScheduleHelper.dayNumbers(suite.getTrainDays()));
		
		calendar.setSelectionListener(this);
		calendar.setDateSets(selectableDays, defaultDays);
		
		// Renders as many weeks as DateUtils.getWeekCount needs to cover periodPerCircle days
		// starting at startDate.
		calendar.render(startDate, DateUtils.getWeekCount(startDate, periodPerCircle), true);
	
		Button submitButton=(Button)findViewById(R.id.submit);
		submitButton.setText(this.getString(R.string.suite_startnow));
		submitButton.setOnClickListener(this);
		this.findViewById(R.id.titlebar_left_bg).setOnClickListener(this);
	}
	
	@Override
	public final void onIndexChanged(int selectCount) {
		completedText.setText(String.format(ScheduleHelper.dialogTitle, selectCount));
		// Example: with 3 days per cycle and 5 selected, spare is -2, so the over-selection text
		// shows 2 in white. With 1 selected, the remaining text shows 2 in yellow.
		int spare=dayPerCircle-selectCount;
		if (spare<0) {
			remainingText.setText(String.format(ScheduleHelper.messagePrefix, -spare));
			remainingText.setTextColor(this.getResources().getColor(R.color.white));
		} else {
			remainingText.setText(String.format(ScheduleHelper.dateFormat, spare));
			remainingText.setTextColor(this.getResources().getColor(R.color.yellow));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.titlebar_left_bg:
			this.finish();
			break;
		case R.id.submit:
			List<Date> days=calendar.getSelectedDates();
			// Submit needs exactly dayPerCircle dates. A null or empty selection and a wrong count
			// each show their own reminder dialog and keep the user on this screen.
			if (days==null || days.size()<=0)
				MessageDialogs.showTitledDialog(this.getString(R.string.suite_noselect), this.getString(R.string.common_remind), this);
			else if (days.size()!= dayPerCircle) {
				MessageDialogs.showTitledDialog(String.format(this.getString(R.string.dialog_schedule_error_suite), dayPerCircle), this.getString(R.string.common_remind), this);
			}
			else {
				// Sorted so the task receives the dates in chronological order.
				Collections.sort(days);
				new SuiteScheduleTask(this, days).execute();
			}
			break;
		}
	}

	/**
	 * Loads the suite's exercise groups for its training days and gives the passed plan a new
	 * UUID, so the caller's plan object carries that id afterwards. Returns whatever
	 * SuiteDao.createPlanFromSuite returns for the given operation.
	 */
	protected final Integer generateSchedule(int operation, TFitnessPlan plan, List<Date> days)
	{
		List<List<SuiteDetailModel>> groups = SuiteDao.getExerciseGroups(suite.getTypeId(), suite.getTrainDays());
		plan.setFguid(CommonUtils.generateUuid());
		return SuiteDao.createPlanFromSuite(operation, plan, days, groups);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks the app as foreground in ShellApplication; onPause marks it as background again.
		ShellApplication.markForeground();
		com.b.a.a.b(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		com.b.a.a.a(this);
	}
}
