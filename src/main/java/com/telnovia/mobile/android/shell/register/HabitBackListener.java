/*
 * Back button of the habit step; it only delegates to HabitActivity.saveHabit.
 */
package com.telnovia.mobile.android.shell.register;

import android.view.View;

final class HabitBackListener implements View.OnClickListener {

    final HabitActivity activity;

    HabitBackListener(HabitActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        this.activity.saveHabit();
    }

}
