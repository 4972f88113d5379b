/*
 * Checks BmiCalculator's category lookup at each standard's cut points: ranges are loaded from the
 * application's assets, and values just below and exactly at each bound are looked up.
 */
package com.telnovia.mobile.android.health.bmi;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The range rules read from assets/bmi_ref.xml: lower bound inside, upper bound outside, per standard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BmiCalculatorTest {

	/**
	 * The ranges are loaded afresh on each call and keyed by standard name; findDescription picks
	 * the range of the given standard that holds the value.
	 */
	private static String describe(double bmi, String standard) {
		HashMap<String, ArrayList<BmiRange>> ranges = BmiCalculator.loadRanges(RuntimeEnvironment.getApplication());
		return BmiCalculator.findDescription(bmi, standard, ranges);
	}

	@Test
	public void boundariesOfEachStandard() {
		// China: 18.5 / 24 / 28
		assertEquals("偏瘦", describe(18.4, "China"));
		assertEquals("正常", describe(18.5, "China"));
		assertEquals("正常", describe(23.9, "China"));
		// 23.9 is normal and 24.0 is overweight: a value equal to a bound falls into the higher
		// range.
		assertEquals("超重", describe(24.0, "China"));
		assertEquals("超重", describe(27.9, "China"));
		assertEquals("肥胖", describe(28.0, "China"));
		// Asia: 18.5 / 23 / 25
		assertEquals("偏瘦", describe(18.4, "Asia"));
		assertEquals("正常", describe(22.9, "Asia"));
		assertEquals("超重", describe(23.0, "Asia"));
		assertEquals("肥胖", describe(25.0, "Asia"));
		// WHO: 18.5 / 25 / 30
		assertEquals("正常", describe(18.5, "WHO"));
		assertEquals("正常", describe(24.9, "WHO"));
		assertEquals("超重", describe(25.0, "WHO"));
		assertEquals("超重", describe(29.9, "WHO"));
		assertEquals("肥胖", describe(30.0, "WHO"));
	}
}
