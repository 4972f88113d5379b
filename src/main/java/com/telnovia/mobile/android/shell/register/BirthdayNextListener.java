/*
 * Forward step from birthday to gender: stores the picker's date on the shared user object, then
 * starts GenderActivity with that user.
 */
package com.telnovia.mobile.android.shell.register;

import android.view.View;

import com.telnovia.mobile.android.common.util.AppUtils;

final class BirthdayNextListener implements View.OnClickListener {

    final BirthdayActivity activity;

    BirthdayNextListener(BirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The date must be set before the hand-off, because the next activity receives this same
        // user object.
        this.activity.user.setFbirthday(this.activity.birthdayPicker.getDate());
        AppUtils.startActivityWithUser(this.activity, GenderActivity.class, this.activity.user);
    }

}
