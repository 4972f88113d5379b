/*
 * Checks the plan-record picture's height by drawing one exercise with one, three or no recorded
 * sets and comparing the bitmap sizes, measured in a row height the test derives itself.
 */
package com.telnovia.mobile.android.weibo.planpic;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.app.base.data.ExerciseProp;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Record picture (DrawPlanTool, the plan-record share): one row per recorded set, one line for none. */
@RunWith(RobolectricTestRunner.class)
public class DrawPlanToolTest {

	/**
	 * Puts a user in the AppConfig singleton before each test, so each drawing runs with a
	 * signed-in user set.
	 */
	@Before
	public void signedIn() {
		User user = new User();
		user.setFid("u48");
		user.setFname("小王");
		AppConfig.getInstance().setUser(user);
	}

	/**
	 * Each double[] holds one set's values in the order of the two props: weight, then count.
	 */
	private static Bitmap draw(List<double[]> sets) {
		List<ExerciseProp> props = Arrays.asList(new ExerciseProp(1, "重量", "kg"), new ExerciseProp(2, "次数", "次"));
		List<ExerRecordInfo> records = new ArrayList<ExerRecordInfo>();
		records.add(new ExerRecordInfo("深蹲", props, sets));
		return new DrawPlanTool(records, "计划", "腿", null, false).drawPlanRecord();
	}

	@Test
	public void eachRecordedSetAddsARowAndNoRecordKeepsOneLine() {
		Paint p = new Paint();
		p.setTextSize(14);
		Paint.FontMetrics fm = p.getFontMetrics();
		// One text row at size 14 plus 3 pixels of spacing; the height differences below are
		// measured in this unit.
		float row = fm.descent - fm.ascent + 3;

		Bitmap one = draw(Collections.singletonList(new double[] { 60, 12 }));
		Bitmap three = draw(Arrays.asList(new double[] { 60, 12 }, new double[] { 70, 10 }, new double[] { -1, 8 }));
		Bitmap none = draw(new ArrayList<double[]>());
		assertEquals(one.getWidth(), three.getWidth());
		// Three sets against one add two rows; the delta of 1 absorbs the rounding of the float
		// row height.
		assertEquals(Math.round(2 * row), three.getHeight() - one.getHeight(), 1);
		// no record: the "无记录" line instead of the header row and the sets
		assertEquals(Math.round(6 + row), one.getHeight() - none.getHeight(), 1);
	}
}
