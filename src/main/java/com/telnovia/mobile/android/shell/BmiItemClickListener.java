/*
 * Handles a tap on a BMI standard row: moves the check mark, stores the chosen standard in user
 * preferences and then calls LocalBmiSettingActivity.returnSelection.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;
import android.widget.AdapterView;

import com.telnovia.mobile.android.common.util.AppUtils;

final class BmiItemClickListener implements AdapterView.OnItemClickListener {
	// Fields
	final LocalBmiSettingActivity activity;

	// Constructor
	BmiItemClickListener(LocalBmiSettingActivity activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView children are indexed from the first visible row, so the old selection's child
		// is selectedIndex minus first visible; e.g. first visible 4 and selectedIndex 6 give
		// child 2. An off-screen old selection is skipped, and getView draws it unchecked later
		// because selectedIndex has moved.
		int firstVisabletime = parent.getFirstVisiblePosition();
		if (activity.selectedIndex >= firstVisabletime && activity.selectedIndex <= parent.getLastVisiblePosition()) {
			parent.getChildAt(activity.selectedIndex - firstVisabletime).findViewById(R.id.weiboTypeItemCheck)
					.setVisibility(View.INVISIBLE);
		}
		activity.selectedIndex = position;
		view.findViewById(R.id.weiboTypeItemCheck).setVisibility(View.VISIBLE);
		// The chosen standard is committed synchronously under bmiStandard before returnSelection
		// runs.
		AppUtils.getUserPreferences().edit().putString("bmiStandard", activity.standards.get(activity.selectedIndex))
				.commit();
		LocalBmiSettingActivity.returnSelection(activity);
	}
}
