/*
 * Finishes text-to-speech setup. It asks for Chinese, and only a usable language registers the
 * utterance listener. It then either starts the playback timer or, in offline mode with no working
 * engine, shows the dialog that offers other choices.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

final class TtsInitListener implements TextToSpeech.OnInitListener {
    final VoicePlayActivity activity;

    /**
     * The byte argument is ignored, and the call goes on to the private constructor.
     */
    TtsInitListener(VoicePlayActivity act, byte b) {
        this(act);
    }

    private TtsInitListener(VoicePlayActivity act) {
        activity = act;
    }

    @Override
    public final void onInit(int status) {
        boolean success = false;

        if (status != TextToSpeech.SUCCESS) {
            Log.i("TTS_TEST", "TTS engine failed to initialize");
        } else {
            Log.i("TTS_TEST", "tts engine initialized");
            Log.v("ttsTest", activity.tts.getDefaultEngine().toString());
            int result = activity.tts.setLanguage(Locale.CHINESE);

            Log.v("ttsTest", "language result:" + result);
            // Any other result, such as available or country-specific, counts as success.
            if (result != TextToSpeech.LANG_MISSING_DATA
                    && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                success = true;
                activity.tts
                        .setOnUtteranceCompletedListener(activity.utteranceListener);
            } else {
                Log.v("ttsTest", "Language is not available");
            }
        }
        // In online mode, the timer starts even when local speech failed.
        if (activity.useOnlinePlay == false && !success) {
            VoicePlayActivity.showNoTtsDialog(activity);
        } else {
            activity.timer.start();
        }
    }
}
