/*
 * Shows a list of reminder periods, starting from the period passed in the "remindPerioid" extra,
 * and hands the chosen value back to the caller. onCreate builds the list with a
 * RemindPeriodAdapter and wires the back button and item clicks to listener objects that receive
 * this activity. returnSelectedPeriod writes the current period into the launching intent and
 * closes with a slide animation. onPause and onResume keep ShellApplication's shared foreground
 * flag current.
 */
package com.telnovia.mobile.android.shell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.a;
import com.telnovia.mobile.android.common.util.ViewHelper;

public class RemindPeriodSettingActivity extends Activity {
	private ListView periodList;
	/**
	 * Package-private, so the helper classes in this package that get this activity can reach it;
	 * 0 means no reminder.
	 */
	int period;

	/**
	 * Result code 1 is the value RemindSettingActivity.onActivityResult checks, together with
	 * request code 1, before it reads "periodSetting".
	 */
	final void returnSelectedPeriod() {
		Intent intent = getIntent();
		intent.putExtra("periodSetting", period);
		setResult(1, intent);
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish() so this slide replaces the default exit transition;
		// returnSelectedPeriod closes through here too.
		overridePendingTransition(R.anim.roll_left_to_scrn, R.anim.to_roll_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remind_period_settings);

		// 0表示不提醒
		period = (Integer) getIntent().getSerializableExtra("remindPerioid");
		findViewById(R.id.add_btn).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.header_title)).setText("提醒周期");
		Button btnLeft = (Button) findViewById(R.id.left_btn);
		ViewHelper.bindTouchPassthrough(btnLeft, findViewById(R.id.back_container));
		btnLeft.setOnClickListener(new RemindPeriodBackListener(this));

		periodList = (ListView) findViewById(R.id.perid_list);
		RemindPeriodAdapter adapter = new RemindPeriodAdapter(this, this, period);
		periodList.setAdapter(adapter);
		int itemWidth = getResources().getDimensionPixelSize(R.dimen.remind_setting_list_item_width);
		// The period doubles as the list position, so period 3 scrolls row 3 into view, offset
		// from the top by the item-width dimension in pixels.
		periodList.setSelectionFromTop(period, itemWidth);
		periodList.setOnItemClickListener(new RemindPeriodItemClickListener(this, adapter));
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		a.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		a.b(this);
	}
}
