/*
 * Shows one suite's training days as swipeable pages and lets a signed-in user start editing a
 * plan from it. onCreate reads the suite from the intent, sets up the pager and title views, and
 * starts SuiteDetailLoadTask2 with this activity. The page data fields dayLists, workouts and
 * dayTitles start empty here and are read by updateTitle and by the calendar button. That button
 * copies each day's exercise list into ShellApplication's shared suite groups and opens the plan
 * editor with the suite. onDestroy releases those shared groups.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.workout.WorkoutEditStep1Activity;
import com.telnovia.mobile.android.app.workout.WorkoutListAdapter;
import com.telnovia.mobile.android.app.workout.suite.vo.SuiteDetailModel;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainPackage;
import com.telnovia.mobile.android.common.ui.ImagePageIndicator;
import com.telnovia.mobile.android.common.ui.ScheduleCalendar;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkoutSuiteDetailActivity extends ClosePlanActivity implements OnClickListener
{	
	ViewPager pager;
	ImagePageIndicator indicator;
	TrainPackage suite;
	ScheduleCalendar calendar = null;
	
	/**
	 * One exercise list per training day; list i is appended to shared suite group i when the
	 * calendar button is pressed.
	 */
	List<List<SuiteDetailModel>> dayLists = new ArrayList<List<SuiteDetailModel>>();
	List<WorkoutListAdapter> workouts = new ArrayList<WorkoutListAdapter>();
	
	TextView titleText;
	List<String> dayTitles;
	List<TrainDay> trainDays;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_over_workout_detail);
		
		ViewHelper.setHeader(this, -1, true, R.drawable.bm_calendar);
		
		suite = (TrainPackage)this.getIntent().getExtras().getSerializable("suite");
		
		trainDays = suite.getTrainDays();
		
		pager = (ViewPager)findViewById(R.id.vp);
		ViewHelper.replaceViewPagerScroller(pager);
		
		titleText = (TextView)findViewById(R.id.day_name);
		((TextView)findViewById(R.id.suite_name)).setText(suite.getName());
		
		findViewById(R.id.titlebar_left_bg).setOnClickListener(this);
		findViewById(R.id.titlebar_right_bg).setOnClickListener(this);
		
		// Starts empty. Unlike WorkoutSuiteDetailActivity2, this onCreate does not copy the day
		// names in.
		dayTitles = new ArrayList<String>();
		
		new SuiteDetailLoadTask2(this, this).execute();
	}

	/**
	 * position must be a valid index into dayTitles; a null title is shown as empty text.
	 */
	void updateTitle(int position)
	{
		titleText.setText(dayTitles.get(position) == null ? "" : dayTitles.get(position));
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId()) {
		case R.id.titlebar_left_bg:
			this.onBackPressed();
			break;
			
		case R.id.titlebar_right_bg:
			// Guests see an error dialog and cannot start plan editing.
			if (AppConfig.getInstance().isGuest())
			{
				ViewHelper.showErrorDialog(this);
				return;
			}
			
			// Resets the shared groups to dayLists.size() slots so that get(i) exists for each
			// day, then appends day i's exercises to slot i. Example: 3 days give 3 groups, each
			// holding its own day's list.
			ShellApplication.getInstance().resetSuiteGroups(dayLists.size());
			for (int i = 0; i < dayLists.size(); i++)
				ShellApplication.getInstance().getSuiteGroups().get(i).addAll(dayLists.get(i));
			
			Map<String, Serializable> params2 = new HashMap<String, Serializable>();
	        params2.put("planEditStatsus",	4);
	        params2.put("suite",		suite);
	        ActivityUtils.startActivityWithExtras(this, WorkoutEditStep1Activity.class, false, params2);
	    	break;
		}
	}
	
	/**
	 * Returns the day names in trainDays order, keeping any null names.
	 * WorkoutSuiteDetailActivity2 also uses this.
	 */
	public static List<String> getDayNames(List<TrainDay> trainDays)
	{
		List<String> dayNames = new ArrayList<String>();
		
		for (TrainDay day : trainDays)
			dayNames.add(day.getDayName());
		
		return dayNames;
	}
	
	@Override
	public void onBackPressed()
	{
		this.finish();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ShellApplication.markForeground();
		com.b.a.a.b(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		ShellApplication.markBackground();
		com.b.a.a.a(this);
	}
	
	@Override
	protected void onDestroy()
	{
		// Releases the shared suite groups filled by the calendar button, before the superclass
		// teardown.
		ShellApplication.getInstance().releaseSuiteGroups();
		super.onDestroy();
	}
	
}
