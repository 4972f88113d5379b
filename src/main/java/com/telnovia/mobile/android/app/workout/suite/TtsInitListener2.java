/*
 * Finishes setup of the activity's local TextToSpeech engine. After a successful init it sets
 * Chinese as the language. If that language is usable, it marks speech ready and registers the
 * utterance completion listener. Any failure leaves speechReady false, so SpeakClickListener shows
 * the online-play dialog instead.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * OnInitListener实现类 本地语音合成引擎初始化
 * 
 */
final class TtsInitListener2 implements TextToSpeech.OnInitListener {

    final WorkoutSuiteAllListActivity activity;

    private TtsInitListener2(WorkoutSuiteAllListActivity activity) {
        this.activity = activity;
    }

    TtsInitListener2(WorkoutSuiteAllListActivity activity, byte unused) {
        this(activity);
    }

    public final void onInit(int status) {
        // 0 is TextToSpeech.SUCCESS; any other status means the engine did not start.
        if (status != 0) {
            Log.i("TTS_TEST", "TTS engine failed to initialize");
            activity.speechReady = false;
        } else {
            // 设置语言
            Log.i("TTS_TEST", "tts engine initialized");
            Locale l = Locale.CHINESE;
            int languageAvail = activity.tts.setLanguage(l);
            // Only missing data and an unsupported language count as failure; other setLanguage
            // results, such as language or country available, are treated as usable.
            if (languageAvail == TextToSpeech.LANG_MISSING_DATA || languageAvail == TextToSpeech.LANG_NOT_SUPPORTED) {
                activity.speechReady = false;
                Log.v("PlanDetailVoicePlay", "tts 不可用");
            } else {
                Log.v("PlanDetailVoicePlay", "tts 可用");
                activity.speechReady = true;
                //注册监听，完成事件
                Log.v("PlanDetailVoicePlay", "设置listener:" + activity.tts.setOnUtteranceCompletedListener(activity.utteranceListener));
            }
        }
    }

}
