/*
 * Dialog button handler that only closes the owning DialogChoiceActivity; it serves as the message
 * dialogs' confirm button and as the optional negative button.
 */
package com.telnovia.mobile.android.common;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
    final DialogChoiceActivity activity;

    FinishClickListener(DialogChoiceActivity dialogChoiceActivity) {
        activity = dialogChoiceActivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.finish();
    }
}
