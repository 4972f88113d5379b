// Stand-in for the iflytek speech SDK (not served by any registry): the result parser.
// A result is plain text in the given encoding; the stand-in finds no semantics.
package com.iflytek.msc.a;

import com.iflytek.speech.RecognizerResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class i {
	/** Set when the parsed result says it is the last one; the stand-in's results never say so. */
	public static boolean a = false;

	public static String c(byte[] data, String encoding) throws UnsupportedEncodingException {
		return data == null ? "" : new String(data, encoding);
	}

	/** Fills the result's semantics from the data: the stand-in finds none. */
	public static void a(RecognizerResult result, byte[] data, String encoding) {
	}

	/** Grammar result from the online engine: one result with the text. */
	public static ArrayList<RecognizerResult> a(byte[] data, String encoding) throws UnsupportedEncodingException {
		ArrayList<RecognizerResult> list = new ArrayList<RecognizerResult>();
		if (data != null) {
			RecognizerResult r = new RecognizerResult();
			r.text = c(data, encoding);
			list.add(r);
		}
		return list;
	}

	/** Grammar result from the local engine: same form as a(byte[],String). */
	public static ArrayList<RecognizerResult> b(byte[] data, String encoding) throws UnsupportedEncodingException {
		return a(data, encoding);
	}
}
