/*
 * Relays the end of an animation to the exercise detail screen by posting message 4 to its
 * handler; start and repeat events are ignored.
 */
package com.telnovia.mobile.android.app.base;

import android.view.animation.Animation;

final class AnimationEndListener implements android.view.animation.Animation.AnimationListener {

    final ExerciseDetailActivity activity;

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The message is queued on the handler's looper rather than handled inline.
        activity.handler.obtainMessage(4).sendToTarget();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    AnimationEndListener(ExerciseDetailActivity detailActivity) {
        activity = detailActivity;
    }
}
