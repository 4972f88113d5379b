/*
 * Forward step from weight to weight goal: stores the scaled weight on the shared user, then
 * starts WeightGoalActivity with it.
 */
package com.telnovia.mobile.android.shell.register;

import android.view.View;

import com.telnovia.mobile.android.common.util.AppUtils;

final class WeightNextListener implements View.OnClickListener {

    final WeightActivity activity;

    WeightNextListener(WeightActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        // The cast truncates toward zero; for example 72.5 becomes 72500, and any fraction left
        // after scaling is dropped.
        int weight = (int) (this.activity.weightPicker.getWeight() * 1000.0F);
        this.activity.user.setFweight(weight);
        AppUtils.startActivityWithUser(this.activity, WeightGoalActivity.class, this.activity.user);
    }

}
