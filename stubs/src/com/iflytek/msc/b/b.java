// Stand-in for the iflytek speech SDK (not served by any registry): the audio and result engine of a recognizer session.
// No recognition happens: the audio written to it is taken as UTF-8 text, so once the audio ends the result is that
// text (silent, all-zero bytes left out). An all-zero chunk is read as the speaker's end point; the volume is the
// mean loudness of the last chunk (0..30).
package com.iflytek.msc.b;

import android.content.Context;

import com.iflytek.msc.a.h;

import java.io.ByteArrayOutputStream;

public class b {
	/** Result status. */
	public enum a {
		noResult, hasResult, resultOver
	}

	private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
	private volatile a status = a.noResult;
	private volatile boolean endPoint;
	private volatile int volume;
	private byte[] result;
	private int upflow;
	private int downflow;

	/** SDK initialisation with the init parameters. */
	public static void a(Context context, String initParam) {
		h.a("init " + initParam);
	}

	public b() {
	}

	/** Begins a session for the scene and grammar. */
	public synchronized void a(Context context, String scene, com.iflytek.b.a params, String grammarId, boolean sms) {
		audio.reset();
		status = a.noResult;
		endPoint = false;
		result = null;
		upflow = 0;
		downflow = 0;
		h.a("session begin scene=" + scene + " grammar=" + grammarId);
	}

	/** Writes len bytes of audio. */
	public synchronized void a(byte[] data, int len) {
		boolean silent = true;
		long sum = 0;
		for (int k = 0; k < len; k++) {
			if (data[k] != 0) {
				silent = false;
				audio.write(data[k]);
			}
			sum += Math.abs(data[k]);
		}
		upflow += len;
		endPoint = silent && len > 0;
		volume = len == 0 ? 0 : (int) (sum * 30 / (128L * len));
	}

	/** True once an end point (silence) was written. */
	public boolean d() {
		return endPoint;
	}

	/** Volume of the last chunk, 0..30. */
	public int e() {
		return volume;
	}

	/** True when a result is ready to be fetched. */
	public boolean f() {
		return status != a.noResult;
	}

	/** The result bytes, or null before the audio ended. */
	public synchronized byte[] g() {
		return result;
	}

	public a h() {
		return status;
	}

	/** Traffic counters: "upflow" (audio bytes sent), "downflow" (result bytes received). */
	public synchronized int b(String key) {
		if ("upflow".equals(key)) {
			return upflow;
		}
		if ("downflow".equals(key)) {
			return downflow;
		}
		return 0;
	}

	/** Ends the session with the given status text. */
	public void a(String endStatus) {
		h.a("session end: " + endStatus);
	}

	/** No more audio: the result is complete. */
	public synchronized void c() {
		result = audio.toByteArray();
		downflow = result.length;
		status = a.resultOver;
	}
}
