/*
 * Runs the wheel panel's show and hide steps on the activity's handler. A message with what 2
 * starts the fade-out animation on the wheel flipper, then makes the wheel background and the
 * toggle invisible. A message with what 1 slides the wheel background in and makes it visible.
 */
package com.telnovia.mobile.android.app.workout;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telnovia.mobile.android.R;

final class AnimationMessageHandler extends Handler
{

    AnimationMessageHandler(WorkoutEditStep1Activity workouteditstep1activity)
    {
        activity = workouteditstep1activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 2:
            activity.findViewById(R.id.wheel_flipper).startAnimation(activity.fadeOutAnim);
            activity.findViewById(R.id.rlWheelBg).setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.wheel_toggle).setVisibility(View.INVISIBLE);
            break;

        case 1:
            activity.findViewById(R.id.rlWheelBg).startAnimation(activity.slideInAnim);
            activity.findViewById(R.id.rlWheelBg).setVisibility(View.VISIBLE);
            break;

        // Any other what value is ignored.
        default:
            return;
        }
    }

    final WorkoutEditStep1Activity activity;
}
