/*
 * Dialog button handler that closes the WeightActivity, whichever button was pressed.
 */
package com.telnovia.mobile.android.shell.register;

import android.content.DialogInterface;

final class WeightCancelListener implements DialogInterface.OnClickListener {

    final WeightActivity activity;

    WeightCancelListener(WeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }

}
