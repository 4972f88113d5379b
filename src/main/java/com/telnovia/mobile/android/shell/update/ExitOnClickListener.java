/*
 * Dialog button listener that finishes the given UpdateDataActivity whichever button was pressed,
 * ignoring the dialog and the button index.
 */
package com.telnovia.mobile.android.shell.update;

import android.content.DialogInterface;

final class ExitOnClickListener implements DialogInterface.OnClickListener
{
    ExitOnClickListener(UpdateDataActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        activity.finish();
    }
    
    final UpdateDataActivity activity;
}
