/*
 * Forward step from height to birthday: stores the picker's height on the shared user, then starts
 * BirthdayActivity with that user.
 */
package com.telnovia.mobile.android.shell.register;

import android.view.View;

import com.telnovia.mobile.android.common.util.AppUtils;

final class HeightNextListener implements View.OnClickListener {

    final HeightActivity activity;

    HeightNextListener(HeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.user.setFheight(this.activity.heightPicker.getHeight());
        AppUtils.startActivityWithUser(this.activity, BirthdayActivity.class, this.activity.user);
    }

}
