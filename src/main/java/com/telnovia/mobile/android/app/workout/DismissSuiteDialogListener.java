/*
 * Click handler for the cancel button that closes the activity's managed dialog with id 168.
 * RenameSuiteClickListener dismisses the same id when it finishes.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.View;

/**
 * 当用户点击取消按钮时，关闭当前Dialog<br>
 * 
 * @see WorkoutSummaryFSuiteActivity
 */
final class DismissSuiteDialogListener implements View.OnClickListener {
	final WorkoutSummaryFSuiteActivity activity;

	/**
	 * DismissSuiteDialogListener的构造函数
	 * 
	 * @param activity
	 *            WorkoutSummaryFSuiteActivity引用
	 */
	DismissSuiteDialogListener(WorkoutSummaryFSuiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.dismissDialog(168);
	}
}
