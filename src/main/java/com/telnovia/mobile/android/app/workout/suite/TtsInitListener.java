/*
 * Marks the activity's TTS as ready only when the engine initialises and accepts Chinese. In that
 * case it also attaches the activity's utterance listener.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

final class TtsInitListener implements TextToSpeech.OnInitListener {
	final WorkoutSuiteSummaryActivity activity;

	private TtsInitListener(WorkoutSuiteSummaryActivity activity2) {
		activity = activity2;
	}

	@Override
	public final void onInit(int status) {
		if (status != TextToSpeech.SUCCESS) {
			Log.i("TTS_TEST", "TTS engine failed to initialize");
			activity.ttsReady = false;
		} else {
			Log.i("TTS_TEST", "tts engine initialized");
			int i = activity.tts.setLanguage(Locale.CHINESE);
			// setLanguage returns -1 (LANG_MISSING_DATA) or -2 (LANG_NOT_SUPPORTED) when Chinese
			// can't be used. Any other code counts as usable.
			if ((i == -1) || (i == -2)) {
				activity.ttsReady = false;
				Log.v("PlanDetailVoicePlay", "tts 不可用");
			} else {
				Log.v("PlanDetailVoicePlay", "tts 可用");
				activity.ttsReady = true;
				activity.tts.setOnUtteranceCompletedListener(activity.utteranceListener);
			}
		}
	}

	/**
	 * Its byte argument is ignored; this constructor only forwards to the private one.
	 */
	TtsInitListener(WorkoutSuiteSummaryActivity activity2, byte byte0) {
		this(activity2);
	}
}
