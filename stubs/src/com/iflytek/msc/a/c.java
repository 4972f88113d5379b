// Stand-in for the iflytek speech SDK (not served by any registry): network setup before an online session.
// It only remembers the application context.
package com.iflytek.msc.a;

import android.content.Context;

public class c {
	private static Context context;

	public static void a(Context ctx) {
		if (ctx != null) {
			context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		}
	}
}
