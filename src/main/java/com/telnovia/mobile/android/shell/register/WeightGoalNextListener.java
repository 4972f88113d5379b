/*
 * Forward step from weight goal to height: stores the goal weight on the shared user, then starts
 * HeightActivity.
 */
package com.telnovia.mobile.android.shell.register;

import android.view.View;

import com.telnovia.mobile.android.common.util.AppUtils;

final class WeightGoalNextListener implements View.OnClickListener {

    final WeightGoalActivity activity;

    WeightGoalNextListener(WeightGoalActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        // Scales the picker value by 1000 and truncates it; for example 60.25 becomes 60250.
        this.activity.user.setFweightGoal((int) (this.activity.weightPicker.getWeight() * 1000.0F));
        AppUtils.startActivityWithUser(this.activity, HeightActivity.class, this.activity.user);
    }

}
