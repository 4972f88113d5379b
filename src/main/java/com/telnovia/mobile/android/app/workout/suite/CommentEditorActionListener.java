/*
 * Hides the soft keyboard when the comment input reports the done action. It reaches the activity
 * through the pager adapter that attached this listener.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.view.KeyEvent;
import android.widget.TextView;

import com.telnovia.core.utils.KeyboardUtils;

final class CommentEditorActionListener implements
		android.widget.TextView.OnEditorActionListener {
	final SuitePagerAdapter2 pagerAdapter;

	CommentEditorActionListener(SuitePagerAdapter2 pagerAdapter2) {
		pagerAdapter = pagerAdapter2;
	}

	public final boolean onEditorAction(TextView textView, int actionId,
			KeyEvent keyEvent) {
		boolean handled = false;
		// Action id 6 is Android's IME_ACTION_DONE. Any other action returns false, so the default
		// handling still runs.
		if (actionId == Integer.valueOf(6).intValue()) {
			KeyboardUtils.hideKeyboard(pagerAdapter.activity, textView);
			handled = true;
		}
		return handled;
	}
}
