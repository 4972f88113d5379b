/*
 * Treats any click as a system back press on the remind-period screen by calling onBackPressed on
 * RemindPeriodSettingActivity.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;

/**
 * 提醒周期页面返回事件监听
 * 
 */
final class RemindPeriodBackListener implements View.OnClickListener {
	final RemindPeriodSettingActivity activity;
	RemindPeriodBackListener(final RemindPeriodSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		this.activity.onBackPressed();
	}
}
