/*
 * Animation listener that posts message 2 to the activity's handler once the animation ends, which
 * AnimationMessageHandler treats as the hide step. Start and repeat events are ignored.
 */
package com.telnovia.mobile.android.app.workout;

import android.view.animation.Animation;

final class HideViewAnimationListener
    implements Animation.AnimationListener
{

    HideViewAnimationListener(WorkoutEditStep1Activity workouteditstep1activity)
    {
        activity = workouteditstep1activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        activity.handler.obtainMessage(2).sendToTarget();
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
