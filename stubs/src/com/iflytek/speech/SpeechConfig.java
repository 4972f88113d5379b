// Stand-in for the iflytek speech SDK (not served by any registry): recording settings used by the recognizer session.
package com.iflytek.speech;

public class SpeechConfig {
	/** Sample rate in Hz. */
	public static int a() {
		return 16000;
	}

	/** Recording buffer interval in ms. */
	public static int b() {
		return 40;
	}
}
