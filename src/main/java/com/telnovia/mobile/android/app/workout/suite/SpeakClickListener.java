/*
 * Toggles speech for one row of the suite list. A click first stops any playback that is running.
 * If the row was already selected, the click clears the selection. Otherwise it selects the row
 * and speaks the row's text, using local TTS when it is ready or showing the online-play dialog
 * when it is not.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.view.View;

import com.telnovia.mobile.android.app.workout.voiceplay.SpeechPrompt;

/**
 * OnClickListener实现类 语音合成，按钮事件处理
 * 
 */
public final class SpeakClickListener implements View.OnClickListener {

    final WorkoutSuiteAllListActivity activity;

    String text;

    int position;

    public SpeakClickListener(WorkoutSuiteAllListActivity activity, String text, int position) {
        this.activity = activity;
        this.text = text;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {

        // 正在播放时先停止
        if (activity.playing) {
            activity.markNotPlaying();
            activity.tts.stop();
            activity.synthPlayer.cancel();
        }

        // 选中与取消选中状态的处理
        if (activity.suiteAdapter.selectedPosition == position) {
            activity.suiteAdapter.selectedPosition = -1;

        } else {
            activity.suiteAdapter.selectedPosition = position;

            // The false and true passed to SpeechPrompt follow speechReady, so the prompt matches
            // the engine about to be used.
            if (!activity.speechReady) {
                // 如果tts引擎不可用，转到系统设置
                activity.playlist = new SpeechPrompt(text, activity.playerListener, false);

                activity.showOnlinePlayDialog();
            } else {
                activity.playlist = new SpeechPrompt(text, activity.playerListener, true);

                // Local playback progress is measured against the length of the text.
                activity.progressBar.setMax(text.length());
                // 启动语音合成
                activity.startPlay();
            }
        }

        // Redraws the list so its rows reflect the new selectedPosition.
        activity.suiteAdapter.notifyDataSetChanged();

    }

}
