// Stand-in for the iflytek speech SDK (not served by any registry): the online synthesizer player.
// It makes no sound and no network call: for the text it is given it reports, on the main looper, begin,
// buffer and play progress (in four steps, positions counted in characters) and end (null error) to its listener.
// pause() holds the remaining reports until resume(); cancel() and Destory() drop them (no onEnd).
package com.iflytek.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SynthesizerPlayer {
	private static final int STEPS = 4;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private int session;
	private boolean paused;
	private Runnable held;

	private SynthesizerPlayer() {
	}

	public static SynthesizerPlayer createSynthesizerPlayer(Context context, String initParams) {
		return new SynthesizerPlayer();
	}

	public void playText(final String text, String params, final SynthesizerPlayerListener listener) {
		cancel();
		final int id = session;
		final int len = text == null ? 0 : text.length();
		post(id, new Runnable() {
			public void run() {
				listener.onPlayBegin();
				listener.onBufferPercent(100, 0, len);
				step(id, 1, len, listener);
			}
		});
	}

	private void step(final int id, final int n, final int len, final SynthesizerPlayerListener listener) {
		post(id, new Runnable() {
			public void run() {
				if (n <= STEPS) {
					listener.onPlayPercent(n * 100 / STEPS, (n - 1) * len / STEPS, n * len / STEPS);
					step(id, n + 1, len, listener);
				} else {
					listener.onEnd(null);
				}
			}
		});
	}

	private void post(final int id, final Runnable r) {
		handler.post(new Runnable() {
			public void run() {
				if (id != session) {
					return;
				}
				if (paused) {
					held = r;
				} else {
					r.run();
				}
			}
		});
	}

	/**
	 * The SDK's player reports a pause to its listener through onPlayPaused, and a resume through
	 * onPlayResumed; this one never calls either, and only holds or releases the next queued
	 * report.
	 */
	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		Runnable r = held;
		held = null;
		if (r != null) {
			r.run();
		}
	}

	public void cancel() {
		session++;
		paused = false;
		held = null;
	}

	public void Destory() {
		cancel();
	}
}
