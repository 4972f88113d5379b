/*
 * Callback attached to the final congratulation prompt; once it has been spoken, it closes the
 * playback activity.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

final class FinishCallback implements VoicePlayCallback {
    final PlaybackThread playback;

    FinishCallback(PlaybackThread playbackThread) {
        this.playback = playbackThread;
    }

    @Override
    public final void onStepFinished() {
        this.playback.activity.finish();
    }
}
