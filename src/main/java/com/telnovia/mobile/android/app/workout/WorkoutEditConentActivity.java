/*
 * Shows one editable name field per plan in the application's shared workout item list, and saves
 * the renamed plans. onCreate builds the item views in the order of plans and stores them in
 * planViews, so saveNameChanges can pair each view with its plan by index. The OK button starts
 * SaveWorkoutTask only when no name is empty. The Next button opens the first step of plan
 * creation, and onDestroy releases the shared list.
 */
package com.telnovia.mobile.android.app.workout;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.b.a.a;
import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkoutEditConentActivity extends ClosePlanActivity implements
		android.view.View.OnClickListener {

	private ScrollView scrollView;
	LinearLayout container;
	/**
	 * Holds the inflated item views in the same order as plans; index i in both lists must refer
	 * to the same plan.
	 */
	List<View> planViews = new ArrayList<View>();

	private LayoutInflater inflater;

	/**
	 * This is the list object returned by ShellApplication, not a copy. It may be null or empty,
	 * and then no item views are built.
	 */
	List<PlanDetailState> plans;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.onBackPressed();
			break;
		case R.id.next:
			Map<String, Serializable> extras = new HashMap<String, Serializable>();
			// Status 1 goes under the key "planEditStatsus", which WorkoutEditStep1Activity reads.
			// Because 1 is neither 3 nor 4, that screen takes its new-plan branch.
			extras.put("planEditStatsus", 1);
			ActivityUtils.startActivityWithExtras(this, WorkoutEditStep1Activity.class, false,
					extras);

			break;
		case R.id.ok:
			// 检查计划名称非空（无法保存空名称）
			for (View planItem : this.planViews) {
				EditText nameEdit = (EditText) planItem.findViewById(R.id.workout_name);
				String name = nameEdit.getText().toString();
				if (StringUtils.isEmpty(name)) {
					nameEdit.setError(getString(R.string.form_error_unfill));
					nameEdit.requestFocus();
					// The Rect runs from the item's top edge to that same edge, so it has zero
					// height and only brings the top of the empty item into view. The return stops
					// at the first empty name, so the save task does not start.
					scrollView.requestRectangleOnScreen(new Rect(planItem.getLeft(), planItem
							.getTop(), planItem.getRight(), planItem.getTop()));
					return;
				}
			}

			// Reached only when every name is non-empty, or when there are no item views at all.
			new SaveWorkoutTask(this).execute();
			return;
		}
	}

	/**
	 * 保存计划名称的修改。
	 */
	public final void saveNameChanges() {
		// Loops over planViews and reads plans at the same index, so plans must be at least as
		// long as planViews.
		for (int i = 0; i < this.planViews.size(); i++) {
			PlanDetailState plan = this.plans.get(i);
			TFitnessPlan fitnessPlan = plan.getPlan();

			EditText nameEdit = (EditText) this.planViews.get(i).findViewById(R.id.workout_name);
			String name = nameEdit.getText().toString();
			// A DAO rename runs only when the edited text differs from the stored name, so
			// unchanged plans cost no write.
			if (!StringUtils.isEqual(fitnessPlan.getFname(), name)) {
				Log.d(logTag, fitnessPlan.getFacount() + "modify plan name " + fitnessPlan.getFname()
						+ " -> " + name);
				WorkoutPlanDao.renamePlan(fitnessPlan.getFid(), fitnessPlan.getFguid(), name);
			}
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.workout_edit_content);
		// set title
		ViewHelper.setHeader(this, R.string.workout_overview_title, true, R.drawable.ok);
		this.scrollView = (ScrollView) this.findViewById(R.id.scroller);
		this.container = (LinearLayout) findViewById(R.id.container);
		this.inflater = LayoutInflater.from(this);

		this.findViewById(R.id.back).setOnClickListener(this);
		this.findViewById(R.id.ok).setOnClickListener(this);

		this.findViewById(R.id.next).setOnClickListener(this);

		this.plans = ShellApplication.getInstance().getWorkoutItems();
		// Returning early leaves the container and planViews empty; pressing OK then goes straight
		// to the save task.
		if (this.plans == null || this.plans.size() == 0) {
			return;
		}

		for (PlanDetailState plan : this.plans) {
			// The view is inflated without a parent and is attached to the container at the end of
			// the loop.
			View planItem = this.inflater.inflate(R.layout.workout_edit_content_item, null);
			Button delete = (Button) planItem.findViewById(R.id.delete);
			TFitnessPlan fitnessPlan = plan.getPlan();
			String name = fitnessPlan.getFname();
			delete.setOnClickListener(new WorkoutEditContentActionListener(this, plan, name,
					planItem));

			EditText nameEdit = (EditText) planItem.findViewById(R.id.workout_name);
			nameEdit.setText(name);
			// A plan that is not loaded gets a read-only, unfocusable name field, although it is
			// still shown and still counted.
			if (!plan.isLoaded()) {
				nameEdit.setFocusable(false);
				nameEdit.setEnabled(false);
			}
			nameEdit.setOnEditorActionListener(new WorkoutEditorActionListener(this));

			this.planViews.add(planItem);
			this.container.addView(planItem);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the shared list that WorkoutListActivity filled before starting this screen.
		ShellApplication.getInstance().releaseWorkoutItems();
		super.onDestroy();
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
		ShellApplication.markForeground();
		a.b(this);
	}

	/**
	 * Prefix for the debug lines written when a plan is renamed.
	 */
	private static String logTag = WorkoutEditConentActivity.class.getSimpleName();
}
