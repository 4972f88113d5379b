// Stand-in for the iflytek speech SDK (not served by any registry): the SDK's debug log.
package com.iflytek.msc.a;

import android.util.Log;

public class h {
	public static void a(String msg) {
		Log.d("MSC", msg);
	}
}
