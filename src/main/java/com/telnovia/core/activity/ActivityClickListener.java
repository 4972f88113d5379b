/*
 * Click listener bound to one GzitActivity that looks up the clicked view's id in that activity's
 * ItemCache.
 */
package com.telnovia.core.activity;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {

	final GzitActivity activity;

	ActivityClickListener(GzitActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Boxed to match the cache's Integer keys; an id that was never stored gives null.
		Integer id = v.getId();
		activity.itemCache.get(id);
	}
}
