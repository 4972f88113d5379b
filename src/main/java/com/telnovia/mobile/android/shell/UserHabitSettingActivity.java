/*
 * Lets the user pick a habit from a list, reusing the remind-period layout, and returns the choice
 * to the caller. The starting value comes from the "habit" extra and is passed to HabitAdapter;
 * item clicks and the left button go to listener objects that receive this activity. Pressing Back
 * calls returnResult, which writes "backHabit" with result code 113.
 */
package com.telnovia.mobile.android.shell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.b.a.a;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.register.habit.HabitAdapter;

public class UserHabitSettingActivity extends Activity {
	HabitAdapter habitAdapter;
	private ListView habitList;
	private Button confirmButton;
	/**
	 * Package-private, so the listener classes in this package that get this activity can reach
	 * it.
	 */
	int habit;

	/**
	 * The result is set before finish() so the caller receives it; the transition is overridden
	 * here because this class does not override finish().
	 */
	final void returnResult() {
		Intent intent = getIntent();
		intent.putExtra("backHabit", this.habit);
		setResult(113, intent);
		finish();
		overridePendingTransition(R.anim.roll_left_to_scrn, R.anim.to_roll_right);
	}

	@Override
	public void onBackPressed() {
		// Replaces the default cancel, so even Back returns the current habit with code 113.
		returnResult();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remind_period_settings);
		habit = (Integer) getIntent().getSerializableExtra("habit");
		findViewById(R.id.add_btn).setVisibility(View.INVISIBLE);
		habitList = (ListView) findViewById(R.id.perid_list);
		confirmButton = (Button) findViewById(R.id.left_btn);
		habitAdapter = new HabitAdapter(this, habit);
		habitList.setAdapter(this.habitAdapter);
		// A cache colour hint of 0 is transparent, which stops the list drawing a solid background
		// behind rows while scrolling.
		habitList.setCacheColorHint(0);
		habitList.setOnItemClickListener(new HabitItemClickListener(this));
		ViewHelper.bindTouchPassthrough(confirmButton, findViewById(R.id.back_container));
		confirmButton.setOnClickListener(new HabitClickListener(this));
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
