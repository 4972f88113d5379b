/*
 * Click handler that opens WorkoutDetailActivity2 with two serializable extras: the page to select
 * first and the activity's current workout.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.View;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.telnovia.core.utils.ActivityUtils;

/**
 * 打开自定义训练计划详细信息页面的监听器<br>
 * 
 * @see WorkoutSummaryFCustomActivity
 */
final class OpenDetailClickListener implements View.OnClickListener {
	final WorkoutSummaryFCustomActivity activity;
	/**
	 * 详细信息页面的初始选择页
	 */
	private Integer initSelectPage;

	/**
	 * OpenDetailClickListener的构造函数
	 * 
	 * @param activity
	 *            WorkoutSummaryFCustomActivity引用
	 * @param selectPage
	 *            详细信息页面的初始选择页
	 */
	public OpenDetailClickListener(WorkoutSummaryFCustomActivity activity, Integer selectPage) {
		this.activity = activity;
		this.initSelectPage = selectPage;
	}

	@Override
	public final void onClick(View v) {
		Map<String, Serializable> extras = new HashMap<String, Serializable>();
		// initSelectPage is fixed when the listener is built and may be null. The workout, by
		// contrast, is read from the activity at click time, so any later change to
		// activity.workout is picked up.
		extras.put("initSelectPage", initSelectPage);
		extras.put("workout", activity.workout);
		ActivityUtils.startActivityWithExtras(activity, WorkoutDetailActivity2.class, false, extras);
	}
}
