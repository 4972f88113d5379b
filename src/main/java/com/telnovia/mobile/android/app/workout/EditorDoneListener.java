/*
 * Editor-action handler for a text field that hides the soft keyboard when the input method
 * reports the Done action.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telnovia.core.utils.KeyboardUtils;

/**
 * 输入框完成编辑的监听器<br>
 * 
 * 点击"完成"按钮时，会关闭键盘<br>
 * 
 * @see WorkoutSummaryFSuiteActivity
 */
final class EditorDoneListener implements TextView.OnEditorActionListener {
	final WorkoutSummaryFSuiteActivity activity;

	/**
	 * EditorDoneListener的构造函数
	 * 
	 * @param workoutSummaryFSuiteActivity
	 *            WorkoutSummaryFSuiteActivity引用
	 */
	EditorDoneListener(WorkoutSummaryFSuiteActivity workoutSummaryFSuiteActivity) {
		this.activity = workoutSummaryFSuiteActivity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true marks Done as handled. Any other action returns false, so the framework's
		// default handling still applies.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			KeyboardUtils.hideKeyboard(activity, v);
			return true;
		}
		return false;
	}
}
