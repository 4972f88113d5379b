/*
 * Routes a click on the About screen through AboutTelnoviaActivity.onBackPressed, so it behaves
 * like the back key.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;

final class AboutBackClickListener implements View.OnClickListener {
	// Fields
	final AboutTelnoviaActivity activity;

	// Constructor
	AboutBackClickListener(AboutTelnoviaActivity activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void onClick(View view) {
		activity.onBackPressed();
	}
}
