// STAND-IN: the (name-obfuscated) usage analytics agent the app calls as com.b.a.a. The real SDK is
// not on any registry; this replacement records the calls in memory and sends nothing.
// a(Context)/b(Context): a screen resumes/pauses; c(Context,String)/b(Context,String): a named page
// starts/ends; d(Context): the app start; a(Context,String[,String[,long]]): an event with an optional
// label and duration.
package com.b.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class a {
	private static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<String>());

	private a() {
	}

	public static void a(Context context) {
		record("resume", context, null);
	}

	public static void b(Context context) {
		record("pause", context, null);
	}

	public static void d(Context context) {
		record("start", context, null);
	}

	public static void c(Context context, String page) {
		record("pageStart", context, page);
	}

	public static void b(Context context, String page) {
		record("pageEnd", context, page);
	}

	public static void a(Context context, String event) {
		record("event", context, event);
	}

	public static void a(Context context, String event, String label) {
		record("event", context, event + " " + label);
	}

	public static void a(Context context, String event, String label, long duration) {
		record("event", context, event + " " + label + " " + duration);
	}

	private static void record(String kind, Context context, String detail) {
		String screen = context == null ? "-" : context.getClass().getSimpleName();
		RECORDS.add(detail == null ? kind + " " + screen : kind + " " + screen + " " + detail);
	}
}
