/*
 * Lists the user's workout plans and opens the screen for editing plan names. onCreate binds the
 * views and the click listeners. Every onResume creates or clears plans and starts PlanLoadTask,
 * so the list reloads each time the screen returns. The title-bar button copies the current plans
 * into the application's shared workout item list and starts WorkoutEditConentActivity, which
 * reads that list.
 */
package com.telnovia.mobile.android.app.workout;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.a;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.List;

public class WorkoutListActivity extends ClosePlanActivity implements View.OnClickListener {

	/**
	 * Stays null until the first onResume; after that the same list is cleared and reused.
	 */
	List<PlanDetailState> plans = null;

	WorkoutListAdapter2 planAdapter;

	ListView planList;

	LinearLayout containerLayout;

	TextView titleText;

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.titlebar_right_bg:
			// The shared list is reset before this screen's plans are added to it, and the edit
			// screen then reads it.
			ShellApplication.getInstance().resetWorkoutItems();
			ShellApplication.getInstance().getWorkoutItems().addAll(plans);
			ActivityUtils.startActivity(this, WorkoutEditConentActivity.class);
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.workout_list);

		ViewHelper.setHeader(this, R.string.training_schedules_title, true, R.drawable.btn_edit_plan_selector);

		this.planList = (ListView) findViewById(R.id.workout_list);
		this.containerLayout = (LinearLayout) findViewById(R.id.list_body);
		this.titleText = (TextView) findViewById(R.id.list_title);

		this.planAdapter = new WorkoutListAdapter2(this);
		this.planList.setOnItemClickListener(new WorkoutItemClickListener(this, (byte) 0));
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.titlebar_right_bg).setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		a.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume creates the list; later resumes clear the same object in place before
		// reloading.
		if (this.plans == null) {
			this.plans = new ArrayList<PlanDetailState>();
		} else {
			this.plans.clear();
		}

		new PlanLoadTask(this).execute();
		ShellApplication.markForeground();
		a.b(this);
	}
}
