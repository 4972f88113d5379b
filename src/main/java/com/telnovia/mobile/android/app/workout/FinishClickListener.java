/*
 * Dialog button listener that closes the step-2 edit activity by calling finish, whatever button
 * index it receives.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.DialogInterface;

final class FinishClickListener
    implements android.content.DialogInterface.OnClickListener
{

    FinishClickListener(WorkoutEditStep2Activity workouteditstep2activity)
    {
        activity = workouteditstep2activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }

    final WorkoutEditStep2Activity activity;
}
