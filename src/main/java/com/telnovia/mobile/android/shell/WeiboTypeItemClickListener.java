/*
 * Handles a tap on a weibo type row: clears the old check if its row is on screen, checks the
 * tapped row, records the position in selectedIndex and then calls access$1800.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;
import android.widget.AdapterView;

final class WeiboTypeItemClickListener implements AdapterView.OnItemClickListener {
	// Fields
	final UserWeiboTypeSettingActivity activity;

	// Constructor
	WeiboTypeItemClickListener(UserWeiboTypeSettingActivity activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		// The old row's child index is selectedIndex minus the first visible position, e.g. 3
		// minus 1 gives child 2; an off-screen old row is left for the adapter to redraw.
		int firstVisableItem = parent.getFirstVisiblePosition();
		if (activity.selectedIndex >= firstVisableItem && activity.selectedIndex <= parent.getLastVisiblePosition()) {
			parent.getChildAt(activity.selectedIndex - firstVisableItem).findViewById(R.id.weiboTypeItemCheck)
					.setVisibility(View.INVISIBLE);
		}
		activity.selectedIndex = position;
		view.findViewById(R.id.weiboTypeItemCheck).setVisibility(View.VISIBLE);
		UserWeiboTypeSettingActivity.access$1800(activity);
	}
}
