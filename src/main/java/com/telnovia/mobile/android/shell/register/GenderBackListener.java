/*
 * Back button of the gender step; it only delegates to GenderActivity.saveGender.
 */
package com.telnovia.mobile.android.shell.register;

import android.view.View;

final class GenderBackListener implements View.OnClickListener {

    final GenderActivity activity;

    GenderBackListener(GenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.saveGender();
    }

}
