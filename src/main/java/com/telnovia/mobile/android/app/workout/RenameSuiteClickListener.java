/*
 * Handles the confirm button of the rename dialog on the suite screen. It hides the keyboard,
 * trims the input, and rejects an empty name or the current name with a toast. Otherwise it saves
 * the name through WorkoutPlanDao and updates the title view, the plan and the workout. Dialog 168
 * is dismissed on every path.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telnovia.core.utils.KeyboardUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;

/**
 * 修改套餐名称的监听器<br>
 * 
 * @see WorkoutSummaryFSuiteActivity
 */
final class RenameSuiteClickListener implements View.OnClickListener {
	final WorkoutSummaryFSuiteActivity activity;
	/**
	 * 修改名称输入框
	 */
	private final EditText editText;

	/**
	 * RenameSuiteClickListener的构造函数
	 * 
	 * @param activity
	 *            WorkoutSummaryFSuiteActivity引用
	 * @param editTextName
	 *            修改名称输入框
	 */
	RenameSuiteClickListener(WorkoutSummaryFSuiteActivity activity, EditText editTextName) {
		this.activity = activity;
		this.editText = editTextName;
	}

	@Override
	public final void onClick(View v) {
		String newName = editText.getText().toString().trim();
		//关闭输入键盘
		KeyboardUtils.hideKeyboard(activity, editText);
		// The checks run on the trimmed text. A name made only of spaces therefore counts as
		// empty, and the current name with extra spaces around it counts as unchanged.
		if (StringUtils.isEmpty(newName)) {
			Toast.makeText(activity, activity.getString(R.string.workout_summary_rename_plan_error_empty), Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEqual(newName, activity.plan.getFname())) {
			Toast.makeText(activity, activity.getString(R.string.workout_summary_rename_plan_error_unchanged), Toast.LENGTH_SHORT).show();
		} else {
			// The DAO rename uses the plan's id and guid. The in-memory plan is updated only after
			// that call returns, and workout.update then receives the renamed plan.
			WorkoutPlanDao.renamePlan(activity.plan.getFid(), activity.plan.getFguid(), newName);
			activity.titleView.setText(newName);
			activity.plan.setFname(newName);
			activity.workout.update(activity.plan);
		}
		activity.dismissDialog(168);
	}
}
