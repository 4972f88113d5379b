/*
 * Reacts to local TTS finishing an utterance by calling onUtteranceDone. It acts only while the
 * activity is playing and only for the utterance whose id equals the current playlist's timestamp,
 * so completions from stopped or earlier utterances are ignored.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.speech.tts.TextToSpeech;

/**
 * OnUtteranceCompletedListener实现类 本地语音合成播放完成事件响应
 * 
 */
final class UtteranceListener implements TextToSpeech.OnUtteranceCompletedListener {

    final WorkoutSuiteAllListActivity activity;

    UtteranceListener(WorkoutSuiteAllListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUtteranceCompleted(String utteranceId) {
        if (activity.playing) {
            if (utteranceId.equals(activity.playlist.timestamp)) {
                activity.onUtteranceDone();
            }
        }
    }
}
