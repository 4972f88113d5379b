/*
 * Shows logged plan results one finished date at a time, with previous/next arrows and a calendar
 * pick to move between dates. onCreate wires the views and starts PlanLoadTask, which fills the
 * date list; each later move starts a DateLoadTask. Both tasks group their results with
 * groupByPlan and build each plan's card through addSpacer and addGroups, which call building for
 * every row. The package-level fields are state those tasks read and write: dateIndex points into
 * dates, and selectedDate is the date on screen.
 */
package com.telnovia.mobile.android.app.plantrack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.DisplayUtils;
import com.telnovia.mobile.android.app.base.data.ExerciseProp;
import com.telnovia.mobile.android.app.plantrack.model.ExerciseDay;
import com.telnovia.mobile.android.app.plantrack.model.PlanGroup;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlanTrackActivity extends Activity implements OnClickListener {
	/**
	 * The three value columns of a row; a group can show at most three exercises, since building
	 * indexes this array by exercise position.
	 */
	private static final int[] rowViewIds = new int[] { R.id.traindetail_row_head_value_01, R.id.traindetail_row_head_value_02, R.id.traindetail_row_head_value_03 };
	LayoutInflater inflater;
	TextView dateText;
	List<Date> dates;
	Date selectedDate;
	View emptyView;
	View contentView;
	int dateIndex = 0;
	private View prevButton;

	/**
	 * Builds one table row for a group. With isGroupHeader it builds the column titles; otherwise
	 * it builds the day at position index in the child list, and the header passes -1. Column 0 is
	 * the date column, then one column per exercise; unused columns are hidden.
	 */
	private View building(PlanGroup head, boolean isGroupHeader, int index) {
		List<ExerciseProp> heads = head.getExercises();
		List<TextView> valueViews = new ArrayList<TextView>();
		View toAdd = inflater.inflate(R.layout.train_detail_list_item, null);
		TextView dateView = (TextView) toAdd.findViewById(R.id.traindetail_row_head_date);
		valueViews.add(dateView);
		for (int i = 0; i < heads.size(); i++)
			valueViews.add((TextView) toAdd.findViewById(rowViewIds[i]));
		for (int i = heads.size(); i < rowViewIds.length; i++)
			toAdd.findViewById(rowViewIds[i]).setVisibility(View.GONE);
		ViewGroup coverView = (ViewGroup) toAdd.findViewById(R.id.traindetail_row_head);
		if (isGroupHeader) {
			valueViews.get(0).setText(getString(R.string.train_detail_date));
			for (int i = 1; i < valueViews.size(); i++) {
				TextView nextView = valueViews.get(i);
				// The title reads name(unit) of the matching exercise, offset by one because
				// column 0 is the date column.
				nextView.setText(String.valueOf(heads.get(i - 1).name) + '(' + heads.get(i - 1).unitName + ')');
			}
			coverView.setBackgroundResource(R.drawable.container_top);
		} else {
			ExerciseDay day = head.getChildList().get(index);
			dateView.setText(String.valueOf(day.getDayIndex()));
			for (int i = 1; i < valueViews.size(); i++) {
				TextView nextView = valueViews.get(i);
				Double value = day.getValues().get(i - 1).getValue();
				// Whole numbers drop the trailing .0 and null shows blank; e.g. 20.0 becomes 20,
				// while 20.5 stays 20.5.
				nextView.setText(value == null ? "" : (value.toString().endsWith(".0") ? String.valueOf(value.intValue()) : String.valueOf(value)));
			}
			// The last day row gets the bottom background; earlier rows get the middle one plus a
			// divider, all below the header's top background.
			if (index == head.getChildList().size() - 1)
				coverView.setBackgroundResource(R.drawable.container_bottom);
			else {
				toAdd.findViewById(R.id.traindetail_row_divider).setVisibility(View.VISIBLE);
				coverView.setBackgroundResource(R.drawable.container_middle);
			}
		}
		return toAdd;
	}

	/** 按ID分组，保持原有顺序 */
	static Map<Integer, List<PlanGroup>> groupByPlan(List<PlanGroup> groups) {
		// Keys by plan id in first-seen order; e.g. ids 5, 7, 5 give {5: [first, third], 7:
		// [second]}.
		Map<Integer, List<PlanGroup>> plans = new LinkedHashMap<Integer, List<PlanGroup>>();
		for (PlanGroup group : groups) {
			Integer planId = group.getId();
			if (plans.containsKey(planId)) {
				List<PlanGroup> planGroups = plans.get(planId);
				if (planGroups == null)
					planGroups = new ArrayList<PlanGroup>();
				planGroups.add(group);
				continue;
			}
			List<PlanGroup> planGroups = new ArrayList<PlanGroup>();
			planGroups.add(group);
			plans.put(planId, planGroups);
		}
		return plans;
	}

	/**
	 * Sets the arrows from dateIndex; e.g. with 3 dates, index 0 enables only next, index 2 only
	 * prev, and index 1 both. With 0 or 1 date both are off.
	 */
	final void updateNavButtons() {
		if (dates.size() <= 1)
			setNavEnabled(prevButton, nextButton, false, false);
		else if (dateIndex >= dates.size() - 1)
			setNavEnabled(prevButton, nextButton, true, false);
		else if (dateIndex == 0)
			setNavEnabled(prevButton, nextButton, false, true);
		else
			setNavEnabled(prevButton, nextButton, true, true);
	}

	/**
	 * Enables or disables both the clickable button and the arrow view with the date_nav id found
	 * inside it.
	 */
	private static void setNavEnabled(View prevView, View nextView, boolean prevEnabled, boolean nextEnabled) {
		prevView.setEnabled(prevEnabled);
		nextView.setEnabled(nextEnabled);
		prevView.findViewById(R.id.date_nav_prev).setEnabled(prevEnabled);
		nextView.findViewById(R.id.date_nav_next).setEnabled(nextEnabled);
	}

	final void addSpacer(ViewGroup target) {
		View spacer = new View(this);
		// A full-width gap 15 dp tall.
		spacer.setLayoutParams(new LinearLayout.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dipToPx(15.0F)));
		target.addView(spacer);
	}

	/**
	 * For each group adds a spacer, the header with image, exercise and day names, the
	 * column-title row and one row per day, then a closing spacer after the last group; an empty
	 * list adds nothing.
	 */
	final void addGroups(ViewGroup target, List<PlanGroup> groups) {
		for (int i = 0; i < groups.size(); i++) {
			PlanGroup groupItem = groups.get(i);
			addSpacer(target);
			View headView = inflater.inflate(R.layout.train_detail_header, null);
			ViewHelper.loadImageInto(groupItem.getNote(), (ImageView) headView.findViewById(R.id.traindetail_image));
			((TextView) headView.findViewById(R.id.traindetail_exer_name)).setText(groupItem.getExerName());
			((TextView) headView.findViewById(R.id.traindetail_day_name)).setText(groupItem.getDayName());
			target.addView(headView);
			target.addView(building(groupItem, true, -1));
			for (int valueIndex = 0; valueIndex < groupItem.getChildList().size(); valueIndex++) {
				target.addView(building(groupItem, false, valueIndex));
			}
			if (i == groups.size() - 1)
				addSpacer(target);
		}
	}

	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// 101 is the request code the calendar button uses; DateLoadTask with reloadList then
		// finds the new date's index in dates.
		if (arg0 == 101 && arg1 == RESULT_OK) {
			selectedDate = ShellApplication.getInstance().getDates().get(0);
			new DateLoadTask(this, selectedDate, true).execute();
		}
	}

	/**
	 * 处理视图动作
	 */
	public void onClick(View v) {
		Date reqDate;
		switch (v.getId()) {
		case R.id.btn_exit:
			finish();
			break;
		case R.id.btn_prev:
			// A null entry blocks the move and leaves dateIndex unchanged.
			if (dateIndex > 0 && (reqDate = dates.get(dateIndex - 1)) != null) {
				dateIndex--;
				selectedDate = reqDate;
				new DateLoadTask(this, selectedDate).execute();
			}
			break;
		case R.id.btn_next:
			if (dateIndex < dates.size() - 1) {
				reqDate = dates.get(dateIndex + 1);
				if (reqDate != null) {
					dateIndex++;
					selectedDate = reqDate;
					new DateLoadTask(this, selectedDate).execute();
				}
			}
			break;
		case R.id.btn_calendar:
			Map<String, Serializable> params = new HashMap<String, Serializable>();
			params.put("requestCalendarFrom", "calendarFromPlantrack");
			params.put("initSelectSingleDate", selectedDate);
			ActivityUtils.startActivityForResult(this, CalendarActivity.class, params, 101);
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_trainplan);
		com.b.a.a.a(this, "log_lookup");
		ViewHelper.setHeader(this, R.string.statistics_my_plan_log, true, R.drawable.btn_add_exer_selector);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		prevButton = findViewById(R.id.btn_prev);
		prevButton.setOnClickListener(this);
		nextButton = findViewById(R.id.btn_next);
		nextButton.setOnClickListener(this);
		dateText = (TextView) findViewById(R.id.date_nav_date);
		emptyView = (LinearLayout) findViewById(R.id.layout_trainplan_content);
		contentView = findViewById(R.id.trainplan_content);
		findViewById(R.id.btn_calendar).setOnClickListener(this);
		findViewById(R.id.btn_exit).setOnClickListener(this);
		// Started last because its onPostExecute uses the inflater and views assigned above.
		new PlanLoadTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShellApplication.getInstance().releaseDates();
	}

	private View nextButton;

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
