// Stand-in for the iflytek speech SDK (not served by any registry): the recognizer listener the session reports to.
package com.iflytek.speech;

import java.util.ArrayList;

public interface g {
	/** Results; isLast marks the final one. */
	void a(ArrayList<RecognizerResult> results, boolean isLast);

	/** Session end; null when it ended without error. */
	void a(SpeechError error);

	/** Volume of the audio being recorded. */
	void a(int volume);

	/** Recording stopped (end of speech). */
	void a();

	/** Recording started. */
	void b();

	/** Session cancelled. */
	void c();
}
