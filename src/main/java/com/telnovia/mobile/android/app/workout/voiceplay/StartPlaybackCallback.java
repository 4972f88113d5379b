/*
 * Callback for the workout summary prompt; once the summary has been spoken, it calls restart() on
 * the activity's timer.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

final class StartPlaybackCallback implements VoicePlayCallback {
    final PlaybackThread playback;

    StartPlaybackCallback(PlaybackThread playbackThread) {
        this.playback = playbackThread;
    }

    @Override
    public final void onStepFinished() {
        this.playback.activity.timer.restart();
    }
}
