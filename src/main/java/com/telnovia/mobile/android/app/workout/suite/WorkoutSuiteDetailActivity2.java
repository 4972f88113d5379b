/*
 * Read-only variant of the suite detail screen: it pages through the suite's training days with no
 * calendar button and can open on a page passed in the intent. onCreate reads the suite and the
 * optional initial page, fills dayTitles from the suite's training days through
 * WorkoutSuiteDetailActivity.getDayNames, and starts SuiteDetailLoadTask with this activity.
 * showPage moves the indicator and the title together. The PanelListener callbacks switch the
 * support icon in a panel's header when that panel expands or collapses.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovia.core.view.PanelListener;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.workout.WorkoutListAdapter;
import com.telnovia.mobile.android.app.workout.suite.vo.SuiteDetailModel;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainPackage;
import com.telnovia.mobile.android.common.ui.ImagePageIndicator;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.List;

public class WorkoutSuiteDetailActivity2 extends ClosePlanActivity implements OnClickListener, PanelListener
{	
	ViewPager pager;
	ImagePageIndicator indicator;
	TrainPackage suite;
	Integer initialPage;
	
	List<List<SuiteDetailModel>> dayLists = new ArrayList<List<SuiteDetailModel>>();
	List<WorkoutListAdapter> workouts = new ArrayList<WorkoutListAdapter>();
	
	private TextView titleText;
	private List<String> dayTitles = new ArrayList<String>();
	List<TrainDay> trainDays;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_over_workout_detail);
		
		// No right title-bar button here, and only the left button gets a click listener.
		ViewHelper.setHeader(this, -1, false, -1);
		
		suite = (TrainPackage)this.getIntent().getExtras().getSerializable("suite");
		
		trainDays = suite.getTrainDays();
		
		// Null when the intent has no initSelectPage extra.
		initialPage = (Integer)this.getIntent().getExtras().getSerializable("initSelectPage");
		
		pager = (ViewPager)findViewById(R.id.vp);
		ViewHelper.replaceViewPagerScroller(pager);
		
		titleText = (TextView)findViewById(R.id.day_name);
		((TextView)findViewById(R.id.suite_name)).setText(suite.getName());
		
		findViewById(R.id.titlebar_left_bg).setOnClickListener(this);
		
		// Filled before loading starts, with one entry per training day in trainDays order.
		dayTitles.addAll(WorkoutSuiteDetailActivity.getDayNames(trainDays));
		
		new SuiteDetailLoadTask(this, this).execute();
	}
	
	void updateTitle(int position)
	{
		titleText.setText(dayTitles.get(position) == null ? "" : dayTitles.get(position));
	}
	
	/**
	 * page must be non-null and within the range of dayTitles; the indicator and the title are
	 * updated together.
	 */
	void showPage(Integer page)
	{
		indicator.setCurrentItem(page);
		updateTitle(page);
	}
	
	@Override
	public final void onExpand(View v)
	{
		// Passing true or false selects the expanded or collapsed support icon for the panel's
		// header image.
		SuiteServerHelper.setSupportIcon(((ImageView)v.findViewById(R.id.workout_support_header)), true);
	}
	
	@Override
	public final void onCollapse(View v)
	{
		SuiteServerHelper.setSupportIcon(((ImageView)v.findViewById(R.id.workout_support_header)), false);
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId()) {
		case R.id.titlebar_left_bg:
			this.onBackPressed();
			break;
		}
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
		// Releases the shared suite groups before the superclass teardown, as
		// WorkoutSuiteDetailActivity does.
		ShellApplication.getInstance().releaseSuiteGroups();
		super.onDestroy();
	}
	
}
