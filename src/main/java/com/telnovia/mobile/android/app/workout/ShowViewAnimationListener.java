/*
 * Animation listener that posts message 1 to the activity's handler once the animation ends, which
 * AnimationMessageHandler treats as the show step. Start and repeat events are ignored.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.animation.Animation;

final class ShowViewAnimationListener
    implements Animation.AnimationListener
{

    ShowViewAnimationListener(WorkoutEditStep1Activity workouteditstep1activity)
    {
        activity = workouteditstep1activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        activity.handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }

    final WorkoutEditStep1Activity activity;
}
