/*
 * Hides the soft keyboard when the user presses Done in a text field of DetailScheduleActivity and
 * returns true so the action counts as consumed; any other editor action returns false and gets
 * default handling.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telnovia.core.utils.KeyboardUtils;

final class DayEditorActionListener implements TextView.OnEditorActionListener {
    final DetailScheduleActivity activity;

    DayEditorActionListener(DetailScheduleActivity detailScheduleActivity) {
        this.activity = detailScheduleActivity;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId,
            final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboard(activity, v);
            return true;
        }
        return false;
    }
}
