/*
 * Reacts to the weeks wheel: index i means i + 1 weeks, so the period becomes (i + 1) * 7 days.
 * The summary is refreshed and the day wheel is rebuilt to offer 1 to that many days.
 */
package com.telnovia.mobile.android.app.workout;

import com.telnovia.core.widget.wheelview.WheelViewNumericAdapter;
import com.telnovia.core.widget.wheelview.OnWheelChangedListener;

final class WeekSelectListener
    implements OnWheelChangedListener
{

    WeekSelectListener(WorkoutEditStep1Activity workouteditstep1activity)
    {
        activity = workouteditstep1activity;
    }

    @Override
    public final void onChanged(int i)
    {
        int j = i + 1;
        activity.periodDays = j * 7;
        activity.showSummary();
        activity.dayWheel.setAdapter(new WheelViewNumericAdapter(1, j * 7));
        // keep the selected day inside the new range
        if (activity.dayWheel.getCurrentItem() + 1 > j * 7)
            activity.dayWheel.setCurrentItem(activity.dayWheel.getAdapter().getItemsCount() - 1);
    }

    final WorkoutEditStep1Activity activity;
}
