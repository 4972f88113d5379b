package com.telnovia.mobile.android.app.workout;

final class PageChangeListener2 extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener
{

    PageChangeListener2(WorkoutEditStep2Activity workouteditstep2activity)
    {
        activity = workouteditstep2activity;
    }

    @Override
    public final void onPageSelected(int i)
    {
        super.onPageSelected(i);
        // The value is forwarded to showDayLabel after the superclass call.
        activity.showDayLabel(i);
    }

    final WorkoutEditStep2Activity activity;
}
