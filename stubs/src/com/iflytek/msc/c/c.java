// Stand-in for the iflytek speech SDK (not served by any registry): the base of a speech session.
// g() starts a worker thread that calls the step a() until the state is exiting, then ends the session through b().
// A SpeechError thrown by a step ends the session with that error; c() cancels.
package com.iflytek.msc.c;

import android.content.Context;
import android.os.SystemClock;

import com.iflytek.speech.SpeechError;

import java.io.UnsupportedEncodingException;

public abstract class c {
	/** Session states. */
	public enum a {
		init, start, recording, stoprecord, waitresult, exiting
	}

	/** State. */
	protected volatile a e_2 = a.init;
	/** Error that ended the session, if any. */
	protected volatile SpeechError h_2 = null;
	/** Speech timeout in ms. */
	protected int a_3 = 20000;
	/** Deliver raw text instead of parsed results. */
	protected boolean b_3 = false;
	protected Context c_3;
	/** Cancelled by the user. */
	protected volatile boolean d = false;
	/** Time (elapsedRealtime) since which a result is awaited. */
	protected volatile long f = 0;
	/** Result timeout in ms. */
	protected int g = 20000;

	private String sessionId;
	private final com.iflytek.b.a params = new com.iflytek.b.a(null);

	public c(Context ctx) {
		c_3 = ctx;
	}

	public a getState() {
		return e_2;
	}

	/** One step; subclasses do their state's work and call this. */
	protected void a() throws SpeechError, UnsupportedEncodingException, InterruptedException {
	}

	/** Moves to a state; an exiting session stays exiting. Waiting for the result starts the result timer. */
	protected synchronized void a(a state) {
		if (e_2 == a.exiting) {
			return;
		}
		e_2 = state;
		if (state == a.waitresult) {
			f = SystemClock.elapsedRealtime();
		}
	}

	protected void a(String sessionId) {
		this.sessionId = sessionId;
	}

	/** Ends with a timeout error when no result came within timeout ms since last. */
	protected void a(long last, int timeout) throws SpeechError {
		if (e_2 == a.waitresult && SystemClock.elapsedRealtime() - last > timeout) {
			throw new SpeechError(10114, "result timeout");
		}
	}

	protected com.iflytek.b.a f() {
		return params;
	}

	/** Starts the session. */
	protected void g() {
		h();
		f = SystemClock.elapsedRealtime();
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					while (e_2 != a.exiting) {
						c.this.a();
					}
				} catch (SpeechError e) {
					h_2 = e;
				} catch (Exception e) {
					h_2 = new SpeechError(20999, String.valueOf(e));
				}
				e_2 = a.exiting;
				b();
			}
		}, "msc-session");
		t.setDaemon(true);
		t.start();
	}

	/** Ends the session after the current step. */
	protected void d() {
		e_2 = a.exiting;
	}

	/** Session end. */
	protected void b() {
	}

	/** Cancels the session. */
	public void c() {
		d = true;
		d();
	}

	/** Session setup, before the first step. */
	protected void h() {
	}
}
