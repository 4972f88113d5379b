/*
 * Callback for the opening description prompt; once the description has been spoken, it posts
 * message 7 to the activity's handler.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

final class NoAudioCallback implements VoicePlayCallback {
    final PlaybackThread playback;

    NoAudioCallback(PlaybackThread playbackThread) {
        this.playback = playbackThread;
    }

    @Override
    public final void onStepFinished() {
        this.playback.activity.handler.obtainMessage(7).sendToTarget();
    }
}
