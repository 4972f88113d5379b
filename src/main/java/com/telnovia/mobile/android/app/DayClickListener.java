/*
 * Handles a tap on a plan row from the home page list by opening the day detail screen for that
 * plan and day. A plan linked to a suite gets the suite-aware screen instead. Any stored done mark
 * for the plan is cleared first.
 */
package com.telnovia.mobile.android.app;

import android.content.Intent;
import android.view.View;

import com.telnovia.mobile.android.app.workout.TrainDayDetailActivity;
import com.telnovia.mobile.android.app.workout.TrainDayDetialFSuiteActivity;
import com.telnovia.mobile.android.app.workout.dao.SuiteDao;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;

final class DayClickListener implements View.OnClickListener {

    private int planId;
    private int dayId;
    final HomePageActivity activity;
    
    public DayClickListener(HomePageActivity activity, int planId, int dayId) {
    	super();
		this.activity = activity;
        this.planId = planId;
        this.dayId = dayId;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = null;

        // 取出计划所对应的套件id

        Integer suiteId = WorkoutPlanDao.findFromSuitId(planId);

        // A null or zero suite id means the plan has no suite, so the plain day detail screen is
        // used.
        if (suiteId == null || suiteId == 0) {
            intent = new Intent(activity, TrainDayDetailActivity.class);
        } else {
            intent = new Intent(activity, TrainDayDetialFSuiteActivity.class);
            intent.putExtra("suite", SuiteDao.loadSuite(suiteId));
        }

        // Both screens receive the same plan and day ids.
        intent.putExtra("initPlanId", planId);
        intent.putExtra("initDayId", dayId);
        // The done mark is cleared before the activity starts, so PlanCountTask no longer counts
        // this plan toward the badge.
        DayDoneStore.clearDone(planId);

        activity.startActivity(intent);
    }

}
