package com.telnovia.mobile.android.app.workout;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.telnovia.core.utils.KeyboardUtils;

/**
 * On the Done action it hides the soft keyboard and consumes the event. Other actions return false
 * and keep their default handling.
 */
final class EditorDoneListener implements TextView.OnEditorActionListener {
    final WorkoutPagerAdapter pagerAdapter;

    EditorDoneListener(WorkoutPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public final boolean onEditorAction(final TextView v, final int actionId,
            final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboard(pagerAdapter.activity, v);
            return true;
        }
        return false;
    }
}
