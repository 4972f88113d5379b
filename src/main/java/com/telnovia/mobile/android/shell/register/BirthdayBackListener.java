/*
 * Back button of the birthday step; it only delegates to the activity's saveBirthday, which
 * decides what is kept.
 */
package com.telnovia.mobile.android.shell.register;

import android.view.View;

final class BirthdayBackListener implements View.OnClickListener {

    final BirthdayActivity activity;

    BirthdayBackListener(BirthdayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.saveBirthday();
    }

}
