/*
 * Both tests drive a session from the test thread while its callbacks arrive on other threads. The
 * Recorder logs each callback by name and opens latches that the test waits on, each with a
 * five-second limit. The assertions then read the order and the content of what was logged.
 */
package com.iflytek.msc.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;
import com.iflytek.speech.g;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecognizerSessionTest {

	/**
	 * started opens on the first b callback, and ended opens on either the SpeechError callback or
	 * c, so one latch serves both a normal end and a cancel.
	 */
	static class Recorder implements g {
		final List<String> events = new ArrayList<String>();
		final StringBuilder text = new StringBuilder();
		final CountDownLatch started = new CountDownLatch(1);
		final CountDownLatch ended = new CountDownLatch(1);
		boolean lastSeen;
		/**
		 * Starts non-null, so assertNull in the first test passes only if the end callback ran and
		 * handed in null.
		 */
		SpeechError error = new SpeechError(-1, "not ended");

		/**
		 * Synchronized because results and reads can come from different threads; text keeps
		 * appending across calls, so several partial results join into one string.
		 */
		public synchronized void a(ArrayList<RecognizerResult> results, boolean isLast) {
			for (RecognizerResult r : results) {
				text.append(r.text);
			}
			// Once any call flags the last result, lastSeen stays true.
			lastSeen |= isLast;
			events.add("result");
		}

		public void a(SpeechError e) {
			error = e;
			events.add("end");
			ended.countDown();
		}

		/**
		 * Volume updates are ignored and not logged.
		 */
		public void a(int volume) {
		}

		public void a() {
			events.add("stopRecording");
		}

		public void b() {
			events.add("beginRecording");
			started.countDown();
		}

		public void c() {
			events.add("cancel");
			ended.countDown();
		}
	}

	/** Audio fed to a session comes out as its last result, then the session ends without error. */
	@Test
	public void audioPassesThroughToResult() throws Exception {
		c session = new c(RuntimeEnvironment.getApplication());
		Recorder listener = new Recorder();
		session.a("sms", "sid-1", null, listener);
		assertTrue(listener.started.await(5, TimeUnit.SECONDS));
		// Polls every 5 ms until the session reports its recording state, so audio is fed only
		// once recording is under way.
		while (session.getState() != com.iflytek.msc.c.c.a.recording) {
			Thread.sleep(5);
		}
		// In UTF-8 each of these two-character strings is 6 bytes.
		byte[] hello = "你好".getBytes("utf-8");
		session.a(hello, hello.length);
		byte[] more = "世界".getBytes("utf-8");
		session.a(more, more.length);
		session.l();
		assertTrue(listener.ended.await(5, TimeUnit.SECONDS));
		assertEquals("你好世界", listener.text.toString());
		assertTrue(listener.lastSeen);
		assertNull(listener.error);
		assertEquals(12, c.n);
	}

	/** A cancelled session reports the cancel, not an end. */
	@Test
	public void cancelReportsCancel() throws Exception {
		c session = new c(RuntimeEnvironment.getApplication());
		Recorder listener = new Recorder();
		session.a(null, "sid-2", null, listener);
		assertTrue(listener.started.await(5, TimeUnit.SECONDS));
		session.c();
		assertTrue(listener.ended.await(5, TimeUnit.SECONDS));
		// The last logged event must be the cancel, and no result may have been logged before it.
		assertEquals("cancel", listener.events.get(listener.events.size() - 1));
		assertTrue(!listener.events.contains("result"));
	}
}
