/*
 * Back button of the weight step; unlike the other steps it runs the activity's normal back
 * handling instead of a save method.
 */
package com.telnovia.mobile.android.shell.register;

import android.view.View;

final class WeightBackListener implements View.OnClickListener {

    final WeightActivity activity;

    WeightBackListener(WeightActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

}
