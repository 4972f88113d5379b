/*
 * Forward step from habit to account: stores the selected 1-based habit on the shared user, then
 * starts AccountActivity with it.
 */
package com.telnovia.mobile.android.shell.register;

import android.view.View;

import com.telnovia.mobile.android.common.util.AppUtils;

final class HabitNextListener implements View.OnClickListener {

    final HabitActivity activity;

    HabitNextListener(HabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.user.setFhabits(this.activity.habit);
        AppUtils.startActivityWithUser(this.activity, AccountActivity.class, this.activity.user);
    }

}
