/*
 * Single-choice handling for the remind-period list. It clears the check mark on the row that was
 * chosen before, checks the tapped row, stores the position in the activity's period and in the
 * adapter, and then has the activity return the choice.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;
import android.widget.AdapterView;

/**
 * 设置提醒周期事件
 * 
 */
final class RemindPeriodItemClickListener implements AdapterView.OnItemClickListener {
	final RemindPeriodSettingActivity activity;
	private final RemindPeriodAdapter listener;
	RemindPeriodItemClickListener(final RemindPeriodSettingActivity activity, final RemindPeriodAdapter listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
		// Only rows from the first to the last visible position have child views, and getChildAt
		// takes an offset from the first visible row: period 7 with first visible row 5 is child
		// 2. An old row that is off screen is not touched here.
		final int index = adapterView.getFirstVisiblePosition();
		if(this.activity.period >= index && this.activity.period <= adapterView.getLastVisiblePosition()) {
			final View mview = adapterView.getChildAt(this.activity.period - index);
			mview.findViewById(R.id.ivChecked).setVisibility(View.INVISIBLE);
		}
		this.activity.period = position;
		view.findViewById(R.id.ivChecked).setVisibility(View.VISIBLE);
		// The adapter is given the same index as activity.period, so both hold the new choice
		// before returnSelectedPeriod runs.
		this.listener.setSelectedDay(this.activity.period);

		this.activity.returnSelectedPeriod();
	}
}
