// Stand-in for the iflytek speech SDK (not served by any registry): engine choice for a session.
package com.iflytek.b;

public class c {
	/** True when the session runs on the local engine ("local=true"), so no network setup is needed. */
	public static boolean a(a params) {
		return params != null && params.c("local");
	}
}
