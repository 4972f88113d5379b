/*
 * Maps the gender toggle to the activity's gender field: checked gives 1 and unchecked gives 0,
 * and the user is not updated until Next.
 */
package com.telnovia.mobile.android.shell.register;

import com.telnovia.mobile.android.common.ui.ToggleListener;

final class GenderChangeListener implements ToggleListener {

    final GenderActivity activity;

    GenderChangeListener(GenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onToggle(boolean checked) {
        if (checked) {
            activity.gender = 1;
            return;
        }
        activity.gender = 0;
    }

}
