/*
 * Lets the user pick one of three BMI standards from a list and returns the choice to the caller.
 * onCreate builds standards and finds selectedIndex from the stored bmiStandard preference. The
 * adapter and item listener get this activity, and those two fields are package-visible for them.
 * returnSelection puts the chosen name into the launching intent as bmiSetting, with result code
 * 1.
 */
package com.telnovia.mobile.android.shell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;

import java.util.Arrays;
import java.util.List;

public class LocalBmiSettingActivity extends Activity
{
	private Button backButton;
	private TextView titleView;
	private ListView listView;
	/**
	 * Positions in this list are the positions in the ListView, so selectedIndex indexes both.
	 */
	List<String> standards;
	int selectedIndex;

	private AdapterView.OnItemClickListener itemClickListener = new BmiItemClickListener(this);

	// Hands the selected standard back to the caller and closes the screen
	static void returnSelection(LocalBmiSettingActivity activity)
	{
		// The launching intent is reused as the result data rather than a new one.
		Intent intent = activity.getIntent();
		intent.putExtra("bmiSetting", activity.standards.get(activity.selectedIndex));
		// Result code 1 is the value LocalSettingActivity2 checks, together with request code 1,
		// before reading bmiSetting.
		activity.setResult(1, intent);
		activity.finish();
	}

	@Override
	public void finish()
	{
		super.finish();
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bmi_setting_layout);

		// Arrays.asList gives a fixed-size list, so the three standards cannot be added to or
		// removed from at run time.
		standards = Arrays.asList("China", "Asia", "WHO");

		String currentSetting = AppUtils.getStringPreference("bmiStandard", "China");
		// indexOf returns -1 when the stored value is none of the three names, for example after a
		// preference is written with other text.
		selectedIndex = standards.indexOf(currentSetting);

		findViewById(R.id.mask).setVisibility(View.INVISIBLE);

		titleView = (TextView) findViewById(R.id.titleView);
		titleView.setText("BMI设置");

		// The layout's saveButton is the control used as the back button here.
		backButton = (Button) findViewById(R.id.saveButton);

		listView = (ListView) findViewById(R.id.bmiList);
		listView.setAdapter(new BmiAdapter(this, this));
		listView.setOnItemClickListener(itemClickListener);

		ViewHelper.bindTouchPassthrough(backButton, findViewById(R.id.backTextView));
		backButton.setOnClickListener(new BmiBackClickListener(this));

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		ShellApplication.markBackground();
		StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ShellApplication.markForeground();
		StatisticsAgent.onResume(this);
	}

}
