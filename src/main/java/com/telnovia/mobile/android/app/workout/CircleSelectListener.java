/*
 * Reacts to the days-per-cycle wheel, whose index is zero-based: index i becomes i + 1 days, so
 * index 2 gives 3. That count is stored, passed to applyDayCount and then shown in the summary.
 */
package com.telnovia.mobile.android.app.workout;

import com.telnovia.core.widget.wheelview.OnWheelChangedListener;

final class CircleSelectListener
    implements OnWheelChangedListener
{

    CircleSelectListener(WorkoutEditStep1Activity workouteditstep1activity)
    {
        activity = workouteditstep1activity;
    }

    @Override
    public final void onChanged(int i)
    {
        activity.dayPerCircle = i + 1;
        activity.applyDayCount(i + 1);
        activity.showSummary();
    }

    final WorkoutEditStep1Activity activity;
}
