// STAND-IN: the page/event statistics agent that the app calls. The real SDK is not on any registry;
// this replacement only records the calls in memory (no network). One class for every import of it.
package com.analytics.agent;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatisticsAgent {
	private static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<String>());

	private StatisticsAgent() {
	}

	/** A screen comes to the front. */
	public static void onResume(Context context) {
		record("resume", context, null);
	}

	/** A screen leaves the front. */
	public static void onPause(Context context) {
		record("pause", context, null);
	}

	/** A named user event. */
	public static void onEvent(Context context, String eventId) {
		record("event", context, eventId);
	}

	private static void record(String kind, Context context, String eventId) {
		String screen = context == null ? "-" : context.getClass().getSimpleName();
		RECORDS.add(eventId == null ? kind + " " + screen : kind + " " + screen + " " + eventId);
	}
}
