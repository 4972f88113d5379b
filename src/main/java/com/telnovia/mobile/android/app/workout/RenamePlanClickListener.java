/*
 * Handles the confirm button of the rename dialog for a custom plan. It trims the text from the
 * input field and rejects an empty name or the current name with a toast. Otherwise it saves the
 * new name through WorkoutPlanDao and updates the title view, the plan object and the workout.
 * Dialog 168 is dismissed on every path.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;

/**
 * 修改训练计划名称的监听器<br>
 * 
 * 当用户在修改训练名称时点击确定按钮<br>
 * 
 * @see WorkoutSummaryFCustomActivity
 */
final class RenamePlanClickListener implements View.OnClickListener {
	final WorkoutSummaryFCustomActivity activity;
	/**
	 * 修改名称输入框
	 */
	private final EditText editText;

	/**
	 * RenamePlanClickListener的构造函数
	 * 
	 * @param activity
	 *            WorkoutSummaryFCustomActivity引用
	 * @param editTextName
	 *            修改名称输入框
	 */
	RenamePlanClickListener(WorkoutSummaryFCustomActivity activity, EditText editTextName) {
		this.activity = activity;
		this.editText = editTextName;
	}

	@Override
	public final void onClick(View v) {
		String newName = editText.getText().toString().trim();
		// For example, "  Legs " trims to "Legs". If the plan is already called "Legs", only the
		// unchanged toast appears and nothing is written.
		if (StringUtils.isEmpty(newName)) {
			Toast.makeText(activity, activity.getString(R.string.workout_summary_rename_plan_error_empty), Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEqual(newName, activity.plan.getFname())) {
			Toast.makeText(activity, activity.getString(R.string.workout_summary_rename_plan_error_unchanged), Toast.LENGTH_SHORT).show();
		} else {
			// The name is stored first, then shown in the title. Then the in-memory plan is
			// updated and passed to workout.update, so the workout holds the new name too.
			WorkoutPlanDao.renamePlan(activity.plan.getFid(), activity.plan.getFguid(), newName);
			activity.titleView.setText(newName);
			activity.plan.setFname(newName);
			activity.workout.update(activity.plan);
		}
		activity.dismissDialog(168);
	}
}
