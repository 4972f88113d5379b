// Stand-in for the iflytek speech SDK (not served by any registry): the audio recorder.
// It has no microphone: started, it delivers no audio; a session is fed through com.iflytek.msc.b.c.a(byte[]).
package com.iflytek.a;

import com.iflytek.speech.SpeechError;

public class b {
	/** Receives recorded audio or a recording error. */
	public interface a {
		void a(byte[] buffer, int size);

		void a(SpeechError error);
	}

	private final int sampleRate;
	private final int interval;
	private volatile a listener;

	public b(int sampleRate, int interval) {
		this.sampleRate = sampleRate;
		this.interval = interval;
	}

	/** Starts recording for the listener. */
	public void a(a listener) {
		this.listener = listener;
	}

	/** Stops recording. */
	public void a() {
		listener = null;
	}
}
