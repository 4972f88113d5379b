/*
 * Shows a summary of the workout plan passed in the serialized "workout" extra: the header title,
 * the cycle length, the number of training days, rows of day icons inside an expandable panel, and
 * a calendar of dates. onCreate copies the plan and its day items into ShellApplication shared
 * state, and cacheWorkoutData repeats that copy before the adjust screen opens. Which operation
 * buttons are visible depends on whether the workout is loaded and on its profile. onClick handles
 * every button, the share popup and the dialog that showDialog, onCreateDialog and onPrepareDialog
 * build under one shared id. The lifecycle hooks report foreground and background state to
 * ShellApplication and StatisticsAgent.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.view.ExpandablePanel;
import com.telnovia.core.view.PanelListener;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.pshare.WorkoutLagooShareActivity;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;
import com.telnovia.mobile.android.app.workout.suite.SuiteServerHelper;
import com.telnovia.mobile.android.app.workout.suite.vo.ScheduleEntry;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.common.ui.ScheduleCalendar;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.DateUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.telnovia.mobile.android.weibo.WeiboUtils;
import com.analytics.agent.StatisticsAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkoutSummaryFCustomActivity extends ClosePlanActivity implements View.OnClickListener, PanelListener {
	
	static String TAG = WorkoutSummaryFCustomActivity.class.getSimpleName();
	
	/**
	 * The plan read from workout in onCreate; later code uses it for the title, image loading,
	 * share text and dialog text.
	 */
	TFitnessPlan plan;
	
	PlanDetailState workout;
	
	private LayoutInflater inflater;
	
	/**
	 * The header's right button; the share popup drops down from it.
	 */
	private View anchorView;
	
	TextView titleView;
	
	/**
	 * Holds the share popup while it is shown, and is null otherwise, so dismissPopup knows
	 * whether there is anything to close.
	 */
	PopupWindow popupWindow;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.workout_plan_short_detail);
		ViewHelper.setHeader(this, -1, true, R.drawable.ib_nav_create_plan);
		// Fails if the launching intent has no extras or no "workout" entry, because every later
		// step reads from workout.
		workout = (PlanDetailState) getIntent().getExtras().getSerializable("workout");
		plan = workout.getPlan();
		ShellApplication.getInstance().copyFitnessPlan(plan);
		List<ScheduleEntry> entries = workout.getDayItems();
		// Resets the shared suite list using the entry count, then fills it with new ScheduleEntry
		// objects built from each entry, so the shared list does not hold this workout's own
		// entries.
		ShellApplication.getInstance().resetSuiteItems(entries.size());
		for (ScheduleEntry item : entries) {
			ShellApplication.getInstance().getSuiteItems().add(new ScheduleEntry(item));
		}
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		titleView = (TextView) findViewById(R.id.txtHeader);
		titleView.setText(plan.getFname());
		findViewById(R.id.btnHeaderLeft).setOnClickListener(this);
		anchorView = findViewById(R.id.btnHeaderRight);
		anchorView.setOnClickListener(this);
		Integer circleDays = workout.getPlan().getFperiodPerCircle();
		// A null or zero cycle length leaves the view's layout text unchanged.
		if (circleDays != null && circleDays != 0) {
			((TextView) findViewById(R.id.textViewCircleDays)).setText(circleDays + "\u5929");
		}
		Integer peroidTotalDays = workout.getTrainDays().size();
		((TextView) findViewById(R.id.textViewTotalDays)).setText(peroidTotalDays + "\u4e2a\u953b\u70bc\u65e5");
		View operationLayer = findViewById(R.id.plan_ongoing_status);
		operationLayer.setVisibility(View.VISIBLE);
		View btnSync = operationLayer.findViewById(R.id.btnSync);
		View btnAdjust = operationLayer.findViewById(R.id.btnAdjust);
		View btnReEdit = operationLayer.findViewById(R.id.btnReEdit);
		View btnDiscard = operationLayer.findViewById(R.id.btnDiscard);
		// A loaded workout shows sync and adjust, and shows re-edit only for the UNUSED profile.
		// An unloaded one shows only adjust.
		if (workout.isLoaded()) {
			btnSync.setVisibility(View.VISIBLE);
			btnAdjust.setVisibility(View.VISIBLE);
			switch (workout.getProfile()) {
				case RUNNING:
				case IDLE:
					btnReEdit.setVisibility(View.GONE);
					break;
				case UNUSED:
					btnReEdit.setVisibility(View.VISIBLE);
					break;
			}			
		} else {
			btnSync.setVisibility(View.GONE);
			btnReEdit.setVisibility(View.GONE);
			btnAdjust.setVisibility(View.VISIBLE);
		}
		btnSync.setOnClickListener(this);
		btnAdjust.setOnClickListener(this);
		btnReEdit.setOnClickListener(this);
		btnDiscard.setOnClickListener(this);
		ExpandablePanel expandablePanel = (ExpandablePanel) findViewById(R.id.expandablePanel);
		View handleView = inflater.inflate(R.layout.day_marks, null);
		// The collapsed height of the panel equals the measured height of one day_marks row, so
		// only the first row of days shows until it is expanded.
		handleView.measure(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);		
		expandablePanel.setCollapsedHeight(handleView.getMeasuredHeight());
		expandablePanel.setPanelListener(this);
		// Day icons go into dayMarks; the summary view is shown only when the days fill more than
		// one row, so it acts as the expand handle.
		ViewGroup dayMarkContainer = (ViewGroup) findViewById(R.id.dayMarks);
		View summaryView = findViewById(R.id.dayMarkSummary);
		addDayRows(dayMarkContainer, summaryView);
		
		ScheduleCalendar cal = (ScheduleCalendar) findViewById(R.id.calendar);
		List<Integer> dayNumbers = ScheduleHelper.dayNumbers(workout.getTrainDays());
		Date start = workout.getPlan().getFstartDate();
		if (start == null) {
			start = new Date();
		}
		// Without a set cycle length, the highest day number is used. For day numbers 1, 3 and 6
		// that gives a six-day span.
		Integer circle = workout.getPlan().getFperiodPerCircle();
		if (circle == null || circle == 0) {
			circle = Collections.max(dayNumbers);
		}
		List<Date> dates = ScheduleHelper.datesFromStart(start, circle);
		// Sorting puts the latest date last, and the next call uses it as the end of the range.
		Collections.sort(dates);
		List<Date> restDayDates = null;
		// When there are schedule entries, the second date set is taken from them within start and
		// the last cycle date. Otherwise it is built from the train days' day numbers.
		if (workout.getDayItems() != null && workout.getDayItems().size() > 0) {
			restDayDates = ScheduleHelper.datesInRange(workout.getDayItems(), start, dates.get(dates.size() - 1));
		} else {
			restDayDates = ScheduleHelper.datesForDayNumbers(start, dayNumbers);
		}
		cal.setDateSets(dates, restDayDates);
		int weekCount = DateUtils.getWeekCount(start, circle);
		cal.render(start, weekCount, false); 
	}

	/**
	 * Releases the shared suite groups before the activity is torn down.
	 */
	protected void onDestroy() {
		ShellApplication.getInstance().releaseSuiteGroups();
		super.onDestroy();
	}

	/**
	 * Fills one row layout starting at slot 0. Slot i takes its image, name and click target from
	 * the i-th element of each SuiteServerHelper icon array, so trainDays must hold no more
	 * entries than those arrays. The click listener gets the running global day index, so a day in
	 * the second row opens its own position in the whole list and not its slot.
	 */
	private View createDayRow(int firstDayIndex, List<TrainDay> trainDays) {
		View row = inflater.inflate(R.layout.workout_plan_short_detail_pic_info, null);
		for (int i = 0; i < trainDays.size(); i ++) {
			new LoadPlanImageTask(this, (ImageView)row.findViewById(SuiteServerHelper.ICONS_SELECTED[i]), this.plan.getFid(), trainDays.get(i).getDayId()).execute();
			((TextView)row.findViewById(SuiteServerHelper.ICONS_NORMAL[i])).setText(trainDays.get(i).getDayName());
			View optionView = row.findViewById(SuiteServerHelper.ICONS_ALT[i]);
			optionView.setOnClickListener(new OpenDetailClickListener(this, firstDayIndex));
			firstDayIndex ++;
		}
		// Unused slots are set INVISIBLE rather than GONE, so a short final row keeps the same
		// column positions as full rows.
		for (int i = trainDays.size(); i < SuiteServerHelper.ICONS_NORMAL.length; i ++) {
			View optionView = row.findViewById(SuiteServerHelper.ICONS_ALT[i]);
			optionView.setVisibility(View.INVISIBLE);
		}
		return row;
	}
	
	/**
	 * Splits the train days into rows of rowCapability. For example, with 4 slots and 10 days,
	 * rows are added at indexCounter 0 and 4 when trainDayIndex reaches 4 and 8. The leftover 2
	 * days are added after the loop with index 8. With no days, no row is added.
	 */
	private void addDayRows(ViewGroup dayMarkContainer, View handleContainerRoot) {
		List<TrainDay> totalTrainDays = workout.getTrainDays();
		int indexCounter = 0;
		int rowCapability = SuiteServerHelper.ICONS_NORMAL.length;
		List<TrainDay> rowParas = null;
		if (totalTrainDays.size() > rowCapability) {
			handleContainerRoot.setVisibility(View.VISIBLE);
		} else {
			handleContainerRoot.setVisibility(View.GONE);
		}
		for (int trainDayIndex = 1; trainDayIndex <= totalTrainDays.size(); trainDayIndex ++) {
			if (rowParas == null) {
				rowParas = new ArrayList<TrainDay>();
			}
			rowParas.add(totalTrainDays.get(trainDayIndex - 1));
			// trainDayIndex starts at 1, so the modulo is zero exactly when a row has filled.
			if ((trainDayIndex % rowCapability) == 0) {
				dayMarkContainer.addView(createDayRow(indexCounter, rowParas));
				indexCounter += rowCapability;
				rowParas = null;
			}
		}
		if (rowParas != null) {
			dayMarkContainer.addView(createDayRow(indexCounter, rowParas));
		}			
	}
	
	@Override
	public void onBackPressed() {
		this.finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with markBackground in onPause, so ShellApplication sees only this activity's
		// visible span.
		ShellApplication.markForeground();
		StatisticsAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		StatisticsAgent.onPause(this);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case 168:{
				dialog = new Dialog(this, R.style.dialog);
				dialog.setContentView(R.layout.dialog_plan_operation);
				break;
			}
		}
		return dialog;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
			case 168: {
				EditText nameEdit = (EditText)dialog.findViewById(R.id.editTextNewName);
				nameEdit.setText(plan.getFname());
				dialog.findViewById(R.id.btnDialogCancel).setOnClickListener(this);
				dialog.findViewById(R.id.btnDialogOk).setOnClickListener(new RenamePlanClickListener(this, nameEdit));
				dialog.findViewById(R.id.btnDialogCancel).setOnClickListener(new DismissPlanDialogListener(this));
				break;
			}
		}
		super.onPrepareDialog(id, dialog);
	}
	
	/**
	 * Safe to call when no popup is open. Clearing the field keeps a later call from dismissing
	 * the same window again.
	 */
	private void dismissPopup(){
		if(this.popupWindow!=null){
			popupWindow.dismiss();
			this.popupWindow = null;
		}
	}
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnHeaderLeft: {
				onBackPressed();
				break;
			}
			case R.id.btnHeaderRight:	{
				View layout = inflater.inflate(R.layout.dialog_go_fitness_share, null);
				// Any popup already open is closed before a new one is made, so only one is shown
				// at a time.
				dismissPopup();
				popupWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
				popupWindow.setTouchable(true);
				popupWindow.setOutsideTouchable(true);
				// A background drawable is set so that touches outside the popup can dismiss it.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.showAsDropDown(anchorView);
				layout.findViewById(R.id.btnWeiboWebShare).setOnClickListener(this);
				layout.findViewById(R.id.btnLagooShare).setOnClickListener(this);
				break;
			}
			case R.id.btnDiscard : {
				// The title and message depend on isEditable, and both messages are formatted with
				// the plan name. DeletePlanClickListener receives the confirm button.
				DialogUtils.showAlertDialog(this, workout.isEditable() ? AndroidUtils.getString(R.string.plan_schedule_recheck_delete) : AndroidUtils.getString(R.string.plan_schedule_notification), 
						workout.isEditable() ? String.format(AndroidUtils.getString(R.string.plan_schedule_recheck_delete_message), plan.getFname()) : String.format(AndroidUtils.getString(R.string.plan_schedule_notification_message), plan.getFname()), 
								AndroidUtils.getString(R.string.ok), AndroidUtils.getString(R.string.cancel), new DeletePlanClickListener(this));
				break;
			}
			case R.id.btnAdjust : {
				// Refreshes the shared plan and entry copies first, so the adjust screen starts
				// from this workout's current data.
				cacheWorkoutData();
				Map<String, Serializable> arguments = new HashMap<String, Serializable>();
				arguments.put("workout", workout);
				ActivityUtils.startActivityWithExtras(this, AdjustScheduleActivity.class, false, arguments);
				break;
			}
			case R.id.btnReEdit : {
				Map<String, Serializable> arguments = new HashMap<String, Serializable>();
				arguments.put("workout", workout);
				// Re-edit passes the workout together with the edit status 3 to the first edit
				// step. Unlike adjust, it does not refresh the shared copies first.
				arguments.put("planEditStatsus", 3);
				ActivityUtils.startActivityWithExtras(this, WorkoutEditStep1Activity.class, false, arguments);
				break;
			}
			case R.id.btnSync: {
				showDialog(168);
				break;
			}
			case R.id.btnWeiboWebShare: {
				// Checks run in this order: guest account, then loaded data, then network. Only
				// when all pass does the Weibo send screen open with the plan and its name.
				if (AppConfig.getInstance().isGuest()) {
					ViewHelper.showErrorDialog(this);
					}
				else if(!workout.isLoaded()){
					MessageDialogs.showDialogWithListener(getString(R.string.wait),getString(R.string.data_not_ready),this);
				} else {
					if(!AppUtils.isNetworkAvailable(this)){
						MessageDialogs.showErrorDialog(this);
						}
						else{
							WeiboUtils.gotoWeiboSend(this, 301, null, getString(R.string.content_tag_plan), getString(R.string.prefix_success) + plan.getFname() + getString(R.string.suffix_shared), null, plan, null, plan.getFname());
						}
					}
				// The popup closes whichever branch ran above.
				dismissPopup();
				break;
			}
			case R.id.btnLagooShare:{
				// Lagoo sharing checks the network first, then guest, then loaded data, which
				// differs from the Weibo order. It shows a toast, not a dialog, when there is no
				// network.
				if(!AppUtils.isNetworkAvailable(this)){
					Toast.makeText(this, getString(R.string.str_nonet_tips), Toast.LENGTH_SHORT).show();
					}
					else if(AppConfig.getInstance().isGuest()){
						ViewHelper.showErrorDialog(this);
					} else  if(!workout.isLoaded()){
						MessageDialogs.showDialogWithListener(getString(R.string.wait),getString(R.string.data_need_to_load),this);
					} else {
						Map<String,Serializable> arguments = new HashMap<String,Serializable>();
						arguments.put("workout", workout);
						ActivityUtils.startActivityWithExtras(this,
								WorkoutLagooShareActivity.class, false, arguments);
					}
				dismissPopup();
				break;
			}
		}
	}

	/**
	 * Rebuilds the shared plan and entry copies the same way onCreate does, so data changed since
	 * creation is seen by the next screen.
	 */
	private void cacheWorkoutData() {
		ShellApplication.getInstance().copyFitnessPlan(plan);
		List<ScheduleEntry> entries = workout.getDayItems();
		ShellApplication.getInstance().resetSuiteItems(entries.size());
		for (ScheduleEntry item : entries) {
			ShellApplication.getInstance().getSuiteItems().add(new ScheduleEntry(item));
		}
	}
	@Override
	public final void onExpand(View handle) {
		SuiteServerHelper.setSupportIcon((ImageView)handle.findViewById(R.id.expandAdvance), true);
	}

	@Override
	public final void onCollapse(View handle) {
		SuiteServerHelper.setSupportIcon((ImageView)handle.findViewById(R.id.expandAdvance), false);
	}
	
}
