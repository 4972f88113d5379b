// Stand-in for the iflytek speech SDK (not served by any registry): the SDK-wide settings holder.
package com.iflytek.speech;

public class b {
	private static final b INSTANCE = new b();
	private final String initParam = "";

	public static b d() {
		return INSTANCE;
	}

	public String getInitParam() {
		return initParam;
	}
}
