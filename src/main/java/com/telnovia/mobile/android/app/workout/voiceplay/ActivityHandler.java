/*
 * Turns numbered messages from playback code into view updates on the voice play activity, so that
 * screen changes run on the thread this handler is bound to. The value of `msg.what` picks the
 * action, and `msg.obj` carries the subtitle text for codes 1 and 4 and an image offset for code
 * 3.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telnovia.mobile.android.app.R;
import com.telnovia.mobile.android.app.base.BitmapLoader;
import com.telnovia.mobile.android.app.base.model.SelectableItem;

import java.lang.ref.WeakReference;

final class ActivityHandler extends Handler
{
    /**
     * Weak, so that queued messages do not keep a finished activity in memory.
     */
    WeakReference<VoicePlayActivity> activityRef;

    public ActivityHandler(VoicePlayActivity p)
    {
        activityRef = new WeakReference<VoicePlayActivity>(p);
    }

    @Override
	public final void handleMessage(Message msg) {
		final VoicePlayActivity activity = activityRef.get();
		
		switch (msg.what) {
		// Code 1 expects a String in `msg.obj`, just as code 4 does, because it reaches the
		// subtitle update below.
		case 1:
			activity.timeView.setText(VoicePlayActivity
					.formatTime(activity.remainingDuration));
			activity.updateProgress();
			// falls through to also update the subtitle
		case 4:
			activity.subtitleView.setText((String) msg.obj);
			break;
		case 2:
			VoicePlayActivity.showCurrentExercise(activity);
			break;
		// The offset indexes the image file names of the current exercise's model, and a model
		// with no files shows the splash drawable instead.
		case 3: {
				int offset = (Integer)msg.obj;
				SelectableItem item = activity.exercises.get(activity.currentExer).getModel();
				if (item.fileNames.length > 0) {
					activity.coverImage.setImageBitmap(BitmapLoader.loadBitmap(activity, item.fileNames[offset]));
				} else {
					activity.coverImage.setImageResource(R.drawable.mobile_splash);
				}
			}
			break;
		case 5:
			activity.updateProgress();
			break;
		case 6:
			activity.findViewById(R.id.startControlLayout).setVisibility(
					View.INVISIBLE);
			break;
		case 7:
			activity.resetPlayback();
			break;
		}
	}
}
