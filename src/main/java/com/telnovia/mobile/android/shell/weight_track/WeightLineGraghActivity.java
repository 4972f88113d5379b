/*
 * Shows the weight line graph for the records passed in the starting intent, plus a BMI sentence
 * based on the latest record. onCreate reads the "recordMap" extra and hands it to the graph view
 * together with the user's goal weight. It then wires the back button and three range buttons. A
 * range click resets all three button backgrounds, highlights the chosen one and switches the
 * graph between one, seven and thirty days per column. Pause and resume report background and
 * foreground state to the application.
 */
package com.telnovia.mobile.android.shell.weight_track;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telnovia.as.system.user.po.User;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.health.bmi.BmiCalculator;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.R;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;

public class WeightLineGraghActivity extends Activity implements
		View.OnClickListener {
	private HashMap<String, Integer> recordMap;
	private WeightLineGraghView lineView;
	/**
	 * Starts on the week button, matching the view's default of one day per column; a click on the
	 * already selected button is ignored below.
	 */
	private int selectedTabId = R.id.btn_week;
	private User user = AppConfig.getInstance().getUser();

	@Override
	public void onClick(final View view) {
		if (view.getId() == R.id.img_gragh_back) {
			onBackPressed();
		} else if (selectedTabId != view.getId()) {
			findViewById(R.id.btn_week).setBackgroundResource(
					R.drawable.btn_week);
			findViewById(R.id.btn_month).setBackgroundResource(
					R.drawable.btn_month);
			findViewById(R.id.btn_year).setBackgroundResource(
					R.drawable.btn_year);
			selectedTabId = view.getId();
			switch (view.getId()) {
			case R.id.btn_week:
				findViewById(R.id.btn_week).setBackgroundResource(
						R.drawable.btn_week_on);
				// Days per column for the graph; the view keeps any values it already sampled for
				// a range it has shown before.
				lineView.setRange(1);
				break;
			case R.id.btn_month:
				findViewById(R.id.btn_month).setBackgroundResource(
						R.drawable.btn_month_on);
				lineView.setRange(7);
				break;
			case R.id.btn_year:
				findViewById(R.id.btn_year).setBackgroundResource(
						R.drawable.btn_year_on);
				lineView.setRange(30);
				break;
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Window win = super.getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.weight_line_gragh);

		// The extra must be present, because recordMap.size() below dereferences it.
		recordMap = (HashMap<String, Integer>) getIntent()
				.getSerializableExtra("recordMap");
		lineView = (WeightLineGraghView) findViewById(R.id.weight_gragh);
		lineView.setRecords(recordMap);
		if (user.getFweightGoal() != null) {
			// The goal is kept at 100 times the record unit (a record of 660 reaches BMI as
			// 66000). Dividing by 100 puts it on the graph's scale, and integer division drops any
			// remainder.
			lineView.setGoalWeight(user.getFweightGoal().intValue() / 100);
		}
		findViewById(R.id.img_gragh_back).setOnClickListener(this);
		findViewById(R.id.btn_week).setOnClickListener(this);
		findViewById(R.id.btn_month).setOnClickListener(this);
		findViewById(R.id.btn_year).setOnClickListener(this);

		double bmi;
		String bmiDescription;

		// The BMI sentence is written only when the user has a height and at least one record;
		// otherwise the label keeps its layout text.
		if (user.getFheight() != null && recordMap.size() > 0) {
			List<Entry<String, Integer>> entrys = new ArrayList<Entry<String, Integer>>();
			entrys.addAll(recordMap.entrySet());
			// Keys are dates compared as strings, so with the zero-padded yyyy-MM-dd keys the
			// graph looks up, the last entry after sorting is the most recent day.
			Collections.sort(entrys, new EntryKeyComparator(this));
			Entry<String, Integer> recentRecord = entrys.get(entrys.size() - 1);
			Integer recentWeight = recentRecord.getValue();
			bmi = BmiCalculator.calculateBmi(user.getFheight(),
					recentWeight * 100);
			String criterion = AppUtils.getStringPreference("bmiStandard",
					"China");
			bmiDescription = BmiCalculator.findDescription(bmi, criterion,
					BmiCalculator.loadRanges(this));
			String formattedText;
			// The minorUpperWeight check runs first, so a description containing both markers uses
			// bmiDescriptionChar0.
			if (StringUtils.contains(bmiDescription,
					AndroidUtils.getString(R.string.minorUpperWeight))) {
				formattedText = String.format(
						AndroidUtils.getString(R.string.bmiDescriptionChar0),
						bmiDescription);
			} else if (StringUtils.contains(bmiDescription,
					AndroidUtils.getString(R.string.minorLowerWeight))) {
				formattedText = String.format(
						AndroidUtils.getString(R.string.bmiDescriptionChar1),
						bmiDescription);
			} else {
				formattedText = String.format(
						AndroidUtils.getString(R.string.bmiDescriptionChar),
						bmiDescription);
			}
			String descText = "您的BMI目前是" + bmi + "，" + "处于"
					+ Html.fromHtml(formattedText) + "范围！";
			((TextView) findViewById(R.id.lb_bmi_text)).setText(descText);
		}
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
