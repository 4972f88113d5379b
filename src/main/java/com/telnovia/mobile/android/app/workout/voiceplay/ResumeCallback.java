/*
 * Prompt callback that makes the playback thread ready to speak again and restarts its tick timer.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

final class ResumeCallback implements VoicePlayCallback {
    final PlaybackThread playback;

    ResumeCallback(PlaybackThread playbackThread) {
        this.playback = playbackThread;
    }

    @Override
    public final void onStepFinished() {
        this.playback.markReadyToSpeak();
    }
}
