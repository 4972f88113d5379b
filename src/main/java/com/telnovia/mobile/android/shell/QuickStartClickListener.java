/*
 * Calls goHome on the quick-start activity for any click, whichever view was clicked.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;

/**
 * 引导页按钮点击
 * 
 */
final class QuickStartClickListener implements View.OnClickListener {
	final QuickStartActivity activity;
	QuickStartClickListener(final QuickStartActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(final View v) {
		this.activity.goHome();
	}
}
