/*
 * Back button of the height step; it only delegates to HeightActivity.saveHeight.
 */
package com.telnovia.mobile.android.shell.register;

import android.view.View;

final class HeightBackListener implements View.OnClickListener {
    final HeightActivity activity;

    HeightBackListener(HeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.saveHeight();
    }
}
