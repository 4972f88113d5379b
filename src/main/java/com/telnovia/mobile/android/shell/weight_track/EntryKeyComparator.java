/*
 * Orders map entries by comparing their keys as Strings lexicographically; the graph activity uses
 * it to pick the latest-dated weight record.
 */
package com.telnovia.mobile.android.shell.weight_track;

import java.util.Comparator;
import java.util.Map;

final class EntryKeyComparator implements Comparator {
	final WeightLineGraghActivity activity;

	EntryKeyComparator(final WeightLineGraghActivity weightlinegraghactivity) {
		activity = weightlinegraghactivity;
	}

	@Override
	public final int compare(final Object obj, final Object obj1) {
		final Map.Entry entry = (Map.Entry) obj;
		final Map.Entry entry1 = (Map.Entry) obj1;
		return ((String) entry.getKey()).compareTo((String) entry1.getKey());
	}
}
