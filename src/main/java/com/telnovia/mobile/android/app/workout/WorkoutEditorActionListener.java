/*
 * Editor action listener that hides the soft keyboard on the done action and reports the event as
 * handled. Any other action returns false, so default handling goes on.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.KeyEvent;
import android.widget.TextView;

import com.telnovia.core.utils.KeyboardUtils;

final class WorkoutEditorActionListener implements TextView.OnEditorActionListener
{

    WorkoutEditorActionListener(WorkoutEditConentActivity workouteditconentactivity)
    {
        activity = workouteditconentactivity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        boolean flag;
        // 6 is the "done" IME action
        if (i == 6)
        {
            KeyboardUtils.hideKeyboard(activity, textview);
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }

    final WorkoutEditConentActivity activity;
}
