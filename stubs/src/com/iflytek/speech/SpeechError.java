// Stand-in for the iflytek speech SDK (not served by any registry): SpeechError, only the members the app calls.
package com.iflytek.speech;

public class SpeechError extends Exception {
	private final int errorCode;

	public SpeechError(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
