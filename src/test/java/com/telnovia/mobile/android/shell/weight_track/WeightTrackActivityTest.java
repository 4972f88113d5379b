/*
 * Robolectric test of weight tracking reached from the personal centre. A date slider and a weight
 * slider choose what is recorded, each choice is stored in t_weight_track for the current user,
 * and the graph screen plots the stored values. setUp reaches home and installs a fixed user whose
 * id is the key the stored rows are queried by. Touches are synthesized and the sliders' scroll
 * animations are run by pumping the main looper one task at a time. The order of steps matters:
 * weight today, date back one day, weight again.
 */
package com.telnovia.mobile.android.shell.weight_track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telnovia.as.system.user.po.User;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.app.HomePageTest;
import com.telnovia.mobile.android.shell.PersonalCenterActivity;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** From the personal centre, record a weight today and another yesterday; both are stored, shown and graphed. */
@RunWith(RobolectricTestRunner.class)
public class WeightTrackActivityTest {

	@Before
	public void setUp() throws Exception {
		// startToHome prepares the app up to the home screen; the user is set afterwards so this
		// user replaces whichever one that start left.
		HomePageTest.startToHome();
		User user = new User();
		user.setFid("u1");
		user.setFlevel(0);
		// The BMI check at the end relies on this height: 66.6 / 1.70² ≈ 23.0.
		user.setFheight(170);
		user.setFweightGoal(60000);
		AppConfig.getInstance().setUser(user);
	}

	/** Runs the sliders' scroll messages one by one, moving the clock past each scroll's end. */
	private static void pump() {
		// Stops as soon as no task is scheduled, or after 500 tasks, so a slider that keeps
		// rescheduling cannot hang the test.
		for (int i = 0; i < 500; i++) {
			if (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()) {
				return;
			}
			// The clock is moved 600 ms past uptime before each task, so a scroll that works its
			// position out from the clock sees its animation as finished.
			SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 600);
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	/** A slow drag (no fling) by dx pixels. */
	private static void drag(View v, float dx) {
		long t = SystemClock.uptimeMillis();
		// Down, move and up are 1000 ms apart in event time, so the velocity stays low and the
		// slider treats the gesture as a drag, not a fling; all three events sit at y = 20,
		// starting at x = 200.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 20, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 200 + dx, 20, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 200 + dx, 20, 0));
		pump();
	}

	private static String daysAgo(int n) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -n);
		return CommonUtils.formatDate(c.getTime(), "yyyy-MM-dd");
	}

	@Test
	public void twoWeightsOnTwoDatesAreStoredShownAndGraphed() {
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		center.findViewById(R.id.train_summary).performClick();
		Intent started = shadowOf(center).getNextStartedActivity();
		assertEquals(WeightTrackActivity.class.getName(), started.getComponent().getClassName());

		WeightTrackActivity act = Robolectric.buildActivity(WeightTrackActivity.class, started).setup().get();
		TextView current = (TextView) act.findViewById(R.id.lb_current);
		View dates = act.findViewById(R.id.slider1);
		View weights = act.findViewById(R.id.slider2);

		drag(weights, -55); // today: 66.0 -> 66.6 kg
		String today = current.getText().toString();
		drag(dates, 60); // one day back
		drag(weights, 45); // yesterday
		String yesterday = current.getText().toString();
		// Each label is captured right after its drag, because the current label follows whichever
		// slider moved last.
		assertEquals("66.6", today);
		assertTrue(!today.equals(yesterday));

		SQLiteDatabase db = SQLiteDatabase.openDatabase(act.getDatabasePath("telnovia.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		HashMap<String, Integer> stored = new HashMap<String, Integer>();
		// Rows are collected into a map by date, so two rows for one date would collapse into one;
		// a size of 2 therefore means two distinct dates.
		Cursor c = db.rawQuery("select fdate, fweight from t_weight_track where fuser=?", new String[] { "u1" });
		while (c.moveToNext()) {
			stored.put(c.getString(0), c.getInt(1));
		}
		c.close();
		db.close();
		assertEquals(2, stored.size());
		assertEquals(Integer.valueOf(666), stored.get(daysAgo(0)));
		// The label shows kilograms with one decimal and the row stores tenths: "66.6" becomes
		// 666.
		assertEquals(Math.round(Float.parseFloat(yesterday) * 10), stored.get(daysAgo(1)).intValue());

		// back to today in one long drag: the slider stops at today, and the weight slider goes to today's record
		drag(dates, -600);
		// A drag far past today stops at today rather than going into the future.
		assertEquals(daysAgo(0), CommonUtils.formatDate(((MyDateSlideView) dates).getSelectedDate().getTime(), "yyyy-MM-dd"));
		assertEquals("66.6", current.getText().toString());

		act.findViewById(R.id.btn_info).performClick();
		Intent graph = shadowOf(act).getNextStartedActivity();
		WeightLineGraghActivity graphAct = Robolectric.buildActivity(WeightLineGraghActivity.class, graph).setup()
				.get();
		WeightLineGraghView view = (WeightLineGraghView) graphAct.findViewById(R.id.weight_gragh);
		List<Integer> points = ReflectionHelpers.getField(view, "weights");
		// The last two graph columns are today and yesterday, and hold the same tenths as the
		// stored rows.
		assertEquals(Integer.valueOf(666), points.get(points.size() - 1));
		assertEquals(stored.get(daysAgo(1)), points.get(points.size() - 2));
		// 66.6 kg at 170 cm: BMI 23.0, normal in the China standard
		String bmiText = ((TextView) graphAct.findViewById(R.id.lb_bmi_text)).getText().toString();
		assertTrue(bmiText, bmiText.contains("23.0") && bmiText.contains("正常"));
	}
}
