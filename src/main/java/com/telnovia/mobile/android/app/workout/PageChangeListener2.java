package com.telnovia.mobile.android.app.workout;

final class PageChangeListener2 extends android.support.v4.view.af
{

    PageChangeListener2(WorkoutEditStep2Activity workouteditstep2activity)
    {
        activity = workouteditstep2activity;
    }

    @Override
    public final void a(int i)
    {
        super.a(i);
        // The value is forwarded to updateSuperSetAndPlanView after the superclass call.
        activity.updateSuperSetAndPlanView(i);
    }

    final WorkoutEditStep2Activity activity;
}
