/*
 * Forward step from gender to habit: copies the toggled gender value onto the shared user, then
 * starts HabitActivity with it.
 */
package com.telnovia.mobile.android.shell.register;

import android.view.View;

import com.telnovia.mobile.android.common.util.AppUtils;

final class GenderNextListener implements View.OnClickListener {

    final GenderActivity activity;

    GenderNextListener(GenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.user.setFgender(this.activity.gender);
        AppUtils.startActivityWithUser(this.activity, HabitActivity.class, this.activity.user);
    }

}
