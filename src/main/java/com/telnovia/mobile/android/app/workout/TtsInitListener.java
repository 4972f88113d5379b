/*
 * Handles the result of text-to-speech engine startup by setting activity.ttsEnabled. A failed
 * startup disables speech. A successful one asks the engine for Chinese and enables speech only if
 * that language has data and is supported, then attaches the activity's utterance completion
 * listener.
 */
package com.telnovia.mobile.android.app.workout;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

final class TtsInitListener implements TextToSpeech.OnInitListener {
    final WorkoutSummaryFSuiteActivity activity;

    private TtsInitListener(WorkoutSummaryFSuiteActivity activity) {
        this.activity = activity;
    }

    TtsInitListener(WorkoutSummaryFSuiteActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onInit(final int status) {
        if (status != TextToSpeech.SUCCESS) {
            Log.i("TTS_TEST", "TTS engine failed to initialize");
            activity.ttsEnabled = false;
        } else {
            Log.i("TTS_TEST", "tts engine initialized");
            // 0：没有出现语言数据丢失或者不支持
            // -1: 没有语言数据
            // -2：不支持当前设置的语言
            int r = activity.tts.setLanguage(Locale.CHINESE);
            // Any result other than missing data or not supported counts as usable, including the
            // country and variant availability codes.
            if (r != TextToSpeech.LANG_MISSING_DATA && r != TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.v("PlanDetailVoicePlay", "tts 可用");
                activity.ttsEnabled = true;
                activity.tts.setOnUtteranceCompletedListener(activity.utteranceListener);
            } else {
                activity.ttsEnabled = false;
                Log.v("PlanDetailVoicePlay", "tts 不可用");
            }
        }
    }
}
