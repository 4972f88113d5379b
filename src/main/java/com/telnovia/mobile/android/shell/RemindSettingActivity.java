/*
 * Edits the reminder time and period. onCreate loads the stored hour, minute and period from
 * preferences, shows the period as text and the time in a TimePickerView, and opens the period
 * list through RemindPeriodClickListener. A period picked there comes back through
 * onActivityResult into selectedPeriod and the label, while remindPeriod keeps the loaded value.
 * finish() sends remindPeriod, remindHour and remindMinute back to the caller with result code 2.
 */
package com.telnovia.mobile.android.shell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.a;
import com.telnovia.mobile.android.app.planremind.PlanRemindScheduler;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.picker.TimePickerView;

public class RemindSettingActivity extends Activity {
	private TextView periodText;
	/**
	 * remindPeriod holds the value loaded at start; selectedPeriod starts equal to it and changes
	 * only when the period list returns a result.
	 */
	int remindHour, remindMinute, remindPeriod, selectedPeriod;
	TimePickerView timePicker;
	private Button decreaseButton, increaseButton;

	/**
	 * Parameters come in mixed order (oldHour, newHour, oldMinute, newMinute, flag, oldFlag);
	 * PlanRemindScheduler.schedule runs only when one of the three pairs is found to differ.
	 */
	protected final void notifyIfChanged(Integer oldHour, int newHour, Integer oldMinute, Integer newMinute, Integer flag,
			Integer oldFlag) {
		if (oldHour.intValue() != newHour || oldMinute != newMinute || flag != oldFlag) {
			PlanRemindScheduler.schedule(this);
		}
	}

	@Override
	public void finish() {
		// Extras go into the launching intent; the minute key is spelled "remindMinite", and the
		// reader must use that exact key.
		Intent dataIntent = getIntent();
		dataIntent.putExtra("remindSetting", remindPeriod);
		dataIntent.putExtra("remindHour", remindHour);
		dataIntent.putExtra("remindMinite", remindMinute);
		// The result is set before super.finish() so it is delivered to the caller; any close
		// path, back or save, returns these fields.
		setResult(2, dataIntent);
		super.finish();
		overridePendingTransition(R.anim.roll_left_to_scrn, R.anim.to_roll_right);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Accepts only the period list's answer, request code 1 with result code 1 as set by
		// RemindPeriodSettingActivity.returnSelectedPeriod; any other result leaves the label as
		// it was.
		if (requestCode == 1 && resultCode == 1) {
			this.selectedPeriod = (Integer) data.getSerializableExtra("periodSetting");
			// Example: 0 shows the never-remind text, 7 shows "7天".
			String value = selectedPeriod == 0 ? "从不提醒" : (Integer.valueOf(selectedPeriod) + "天");
			periodText.setText(value);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remind_more_settings);

		// Defaults when nothing is stored: 12:00 and period 0, meaning no reminder.
		remindHour = AppUtils.getIntPreference("remindTimeHour", 12);
		remindMinute = AppUtils.getIntPreference("remindTimeMin", 0);
		remindPeriod = AppUtils.getIntPreference("remindPeriod", 0);
		selectedPeriod = this.remindPeriod;
		String value = remindPeriod == 0 ? "从不提醒" : (Integer.valueOf(this.remindPeriod) + "天");

		periodText = ((TextView) this.findViewById(R.id.remind_period_text));
		periodText.setText(value);
		decreaseButton = (Button) this.findViewById(R.id.btnRemindSettingBack);
		increaseButton = (Button) this.findViewById(R.id.save_btn);
		TextView timeText = ((TextView) this.findViewById(R.id.time_hint));
		timePicker = new TimePickerView(this, remindHour, remindMinute, timeText);
		((LinearLayout) findViewById(R.id.timer)).addView(timePicker.getView());
		// decreaseButton is the view with id btnRemindSettingBack and takes the back listener;
		// increaseButton is save_btn and takes the save listener.
		ViewHelper.bindTouchPassthrough(decreaseButton, findViewById(R.id.back_container));
		decreaseButton.setOnClickListener(new RemindBackListener(this));
		ViewHelper.bindTouchPassthrough(increaseButton, findViewById(R.id.add_container));
		increaseButton.setOnClickListener(new RemindSaveListener(this));
		findViewById(R.id.period_container).setOnClickListener(new RemindPeriodClickListener(this));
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
