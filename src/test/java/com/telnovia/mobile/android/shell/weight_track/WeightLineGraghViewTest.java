/*
 * Tests of WeightLineGraghView's grouping of dated weight records into columns and of its vertical
 * scale, read through private fields by reflection. Records are keyed by yyyy-MM-dd strings
 * relative to today and valued in tenths of a kilogram, so 700 is 70.0 kg. Each view is measured
 * at 480×400 before its scale is set or checked.
 */
package com.telnovia.mobile.android.shell.weight_track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telnovia.core.utils.CommonUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Week / month / year: one point per 1, 7 and 30 days; a coarse point takes the nearest record within half a step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WeightLineGraghViewTest {

	/**
	 * Today minus n calendar days, in the yyyy-MM-dd form the view's record keys use.
	 */
	private static String daysAgo(int n) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -n);
		return CommonUtils.formatDate(c.getTime(), "yyyy-MM-dd");
	}

	/**
	 * Counts back from the last column, which holds today: n = 0 is today, n = 1 the column
	 * before.
	 */
	private static Integer fromEnd(List<Integer> weights, int n) {
		return weights.get(weights.size() - 1 - n);
	}

	@Test
	public void weekMonthYearGrouping() {
		HashMap<String, Integer> records = new HashMap<String, Integer>();
		records.put(daysAgo(0), 700);
		records.put(daysAgo(1), 690);
		records.put(daysAgo(6), 680);
		records.put(daysAgo(8), 660);

		WeightLineGraghView view = new WeightLineGraghView(RuntimeEnvironment.getApplication());
		view.setRecords(records);
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		// The list is read once, and the assertions after each setRange reuse it, so they pass
		// only if the view refills this same list object.
		List<Integer> weights = ReflectionHelpers.getField(view, "weights");

		// week: one column per day, today last
		assertEquals(Integer.valueOf(700), fromEnd(weights, 0));
		assertEquals(Integer.valueOf(690), fromEnd(weights, 1));
		assertNull(fromEnd(weights, 2));
		assertEquals(Integer.valueOf(680), fromEnd(weights, 6));
		assertEquals(Integer.valueOf(660), fromEnd(weights, 8));

		// month: 7 days per column; 7 days ago has no record, 6 and 8 days ago are equally near -> their mean
		view.setRange(7);
		assertEquals(Integer.valueOf(700), fromEnd(weights, 0));
		// Traced: no record 7 days ago; 6 and 8 days ago are both one day off, so the column gets
		// (680 + 660) / 2 = 670.
		assertEquals(Integer.valueOf(670), fromEnd(weights, 1));
		assertNull(fromEnd(weights, 2));

		// year: 30 days per column; nothing within 14 days of 30 days ago
		view.setRange(30);
		assertEquals(Integer.valueOf(700), fromEnd(weights, 0));
		// Records 1, 6 and 8 days old are all more than half a step (15 days) from 30 days ago, so
		// the column stays empty.
		assertNull(fromEnd(weights, 1));
	}

	/** Whole-kilogram ticks: the scale spans every record, 65.9 to 70.9 kg over five rows. */
	@Test
	public void kilogramScaleSpansTheRecords() {
		HashMap<String, Integer> records = new HashMap<String, Integer>();
		records.put(daysAgo(0), 709);
		records.put(daysAgo(1), 659);
		WeightLineGraghView view = new WeightLineGraghView(RuntimeEnvironment.getApplication());
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		// Five rows are forced after measuring and before setRecords, so the scale is computed for
		// exactly five rows.
		ReflectionHelpers.setField(view, "rowCount", 5);
		view.setRecords(records);
		int yBase = ReflectionHelpers.getField(view, "yBase");
		int yStep = ReflectionHelpers.getField(view, "yStep");
		// Traced: the records span 659 to 709, 50 tenths, so with five rows yStep must be at least
		// 10 once yBase is at or below 659.
		assertTrue(yBase <= 659);
		assertTrue(yBase + yStep * 5 >= 709);
	}
}
