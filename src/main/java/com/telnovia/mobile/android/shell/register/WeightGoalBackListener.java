/*
 * Back button of the weight-goal step; it only delegates to WeightGoalActivity.saveWeightGoal.
 */
package com.telnovia.mobile.android.shell.register;

import android.view.View;

final class WeightGoalBackListener implements View.OnClickListener {

    final WeightGoalActivity activity;

    WeightGoalBackListener(WeightGoalActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        this.activity.saveWeightGoal();
    }

}
