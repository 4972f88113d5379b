/*
 * Loads every stored weight for the current user into a date-keyed map, shows it as marked dates
 * on a date slider, and sets a weight slider to today's value. Listener objects built from this
 * activity are attached to both sliders. saveRecord writes one row, updating it when the date is
 * already in the map and inserting it otherwise. The info button passes the same map to the graph
 * screen, and the database opened in onCreate is closed in onDestroy.
 */
package com.telnovia.mobile.android.shell.weight_track;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnovia.as.system.user.po.User;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.health.bmi.BmiCalculator;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.R;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Records one weight per day for the current user in the t_weight_track table of telnovia.db, using
 * a date slider and a weight slider.
 */
public class WeightTrackActivity extends Activity implements View.OnClickListener {
	private TextView bmiView;
	SQLiteDatabase database;
	/**
	 * Day string in yyyy-MM-dd form mapped to the weight in tenths of a kilogram; weightView and
	 * the graph show value / 10.
	 */
	HashMap<String, Integer> records;
	MyWeightSlideView weightSlider;
	MyDateSlideView dateSlider;
	TextView dateView;
	DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG,
			Locale.CHINA);
	String today;
	boolean loaded = true;
	private String bmiValue;
	User user;
	TextView weightView;

	private HashMap<String, Integer> loadRecords() {
		final HashMap<String, Integer> map = new HashMap<String, Integer>();
		final Cursor cursor = database.query("t_weight_track", new String[] {
				"fdate", "fweight" }, "fuser=?",
				new String[] { user.getFid() }, null, null, null);
		while (cursor.moveToNext()) {
			// If the table holds two rows for one date, the row read last is the one kept.
			map.put(cursor.getString(0), cursor.getInt(1));
		}
		cursor.close();
		return map;
	}

	/**
	 * 保存某天的体重记录, 已有记录时更新, 否则插入
	 */
	static void saveRecord(final WeightTrackActivity activity,
			final String date, final int weight) {
		final ContentValues values = new ContentValues();
		values.put("fuser", activity.user.getFid());
		values.put("fdate", date);
		values.put("fweight", Integer.valueOf(weight));
		// Insert versus update is decided from activity.records, not the table, and this method
		// does not add date to records.
		if (activity.records.containsKey(date)) {
			activity.database.update("t_weight_track", values,
					"fdate =? and fuser=?",
					new String[] { date, activity.user.getFid() });
		} else {
			activity.database.insert("t_weight_track", null, values);
		}
	}

	/**
	 * Weight is in units of 100 times a record (660 becomes 66000). The label reads "current/goal"
	 * BMI, with "-" for either value when calculateBmi returns null.
	 */
	final void updateBmi(final Integer height, final Integer weight) {
		final Double bmi = BmiCalculator.calculateBmi(height, weight);
		final String bmiText = bmi == null ? "-" : bmi.toString();
		bmiView.setText(new StringBuilder(String.valueOf(bmiText)).append("/")
				.append(bmiValue).toString());
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	public void onClick(final View view) {
		final int id = view.getId();
		if (id == R.id.btn_info) {
			final Intent intent = new Intent(this,
					WeightLineGraghActivity.class);
			// The HashMap goes in as a Serializable extra that the graph activity reads back under
			// the same key.
			intent.putExtra("recordMap", records);
			startActivity(intent);
		} else if (id == R.id.img_back) {
			onBackPressed();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weight_track);

		user = AppConfig.getInstance().getUser();
		final Double bmi = BmiCalculator.calculateBmi(user.getFheight(),
				user.getFweightGoal());
		bmiValue = bmi == null ? "-" : bmi.toString();
		database = openOrCreateDatabase("telnovia.db",
				android.content.Context.MODE_PRIVATE, null);

		dateView = (TextView) findViewById(R.id.lb_date);
		weightView = (TextView) findViewById(R.id.lb_current);
		bmiView = (TextView) findViewById(R.id.lb_bmi);
		today = CommonUtils.formatDate(new Date(), "yyyy-MM-dd");

		records = loadRecords();

		dateSlider = (MyDateSlideView) findViewById(R.id.slider1);
		dateSlider.resetRange();
		dateSlider.setMarkedDates(records);
		weightSlider = (MyWeightSlideView) findViewById(R.id.slider2);
		weightSlider.setRange();

		dateSlider.setListener(new WeightDateListener(this));
		weightSlider.setListener(new WeightValueListener(this));
		weightSlider.setScrollListener(new PickerTouchListener(this));
		// Without a record for today, BMI is shown for a default record of 660 (66.0 on the label)
		// and the weight label keeps its layout text.
		final Integer currentWeight = records.get(CommonUtils.formatDate(
				new Date(), "yyyy-MM-dd"));
		if (currentWeight != null) {
			weightSlider.setCurrentValue(currentWeight.intValue());
			final Float ratio = currentWeight.intValue() / 10F;
			weightView.setText(ratio.toString());
			updateBmi(user.getFheight(), currentWeight.intValue() * 100);
		} else {
			updateBmi(user.getFheight(), 660 * 100);
		}
		findViewById(R.id.btn_info).setOnClickListener(this);
		findViewById(R.id.img_back).setOnClickListener(this);

		String bmiRangeRepresentation;
		final String bmiStandard = AppUtils.getStringPreference("bmiStandard",
				"China");
		// Any standard other than China or Asia shows the 18.5~25 range.
		if (bmiStandard.equals("China")) {
			bmiRangeRepresentation = "18.5~24";
		} else if (bmiStandard.equals("Asia")) {
			bmiRangeRepresentation = "18.5~23";
		} else {
			bmiRangeRepresentation = "18.5~25";
		}
		((TextView) findViewById(R.id.lb_bmi_range))
				.setText(bmiRangeRepresentation);
		final Calendar c = Calendar.getInstance();
		dateView.setText(dateFormat.format(c.getTime()));
	}

	@Override
	protected void onDestroy() {
		// The database is closed only if onCreate got as far as opening it and it is still open.
		if (database != null && database.isOpen()) {
			database.close();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		com.b.a.a.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		com.b.a.a.b(this);
	}
}
