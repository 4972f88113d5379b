package com.telnovia.mobile.android.app.workout;

import com.telnovia.core.widget.wheelview.OnWheelSelectListener;

final class CircleSelectListener
    implements OnWheelSelectListener
{

    CircleSelectListener(WorkoutEditStep1Activity workouteditstep1activity)
    {
        activity = workouteditstep1activity;
    }

    @Override
    public final void onSelected(int i)
    {
        // The wheel index is zero-based, so index 0 sets dayPerCircle to 1.
        activity.dayPerCircle = i + 1;
        activity.applyDayCount(i + 1);
        activity.updateScheduleAfterWheelChanges();
    }

    final WorkoutEditStep1Activity activity;
}
