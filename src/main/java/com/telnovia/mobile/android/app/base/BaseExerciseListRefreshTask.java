/*
 * Timer task that asks the list activity's handler to refresh. It sends an empty message only
 * while the list is neither scrolling nor being driven by the letter strip.
 */
package com.telnovia.mobile.android.app.base;

import java.util.TimerTask;

final class BaseExerciseListRefreshTask extends TimerTask{
	final BaseExerciseListActivity activity;

	BaseExerciseListRefreshTask(BaseExerciseListActivity parent) {
		this.activity = parent;
	}

	@Override
	public void run() {
		if(!activity.loaded && !activity.refreshing)
			activity.handler.obtainMessage().sendToTarget();
	}

}
