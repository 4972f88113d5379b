/*
 * Settings screen that shows stored values: BMI standard, exercise reminder, last data upload
 * time, video cache, screen-on during voice play and online/offline voice. It also routes taps to
 * sub-screens. Taps handled by the activity itself are gated by user level, and users with a
 * negative level get a register prompt instead. The BMI and reminder screens are started for
 * result with request codes 1 and 2, and onActivityResult refreshes their labels from the returned
 * extras. The version check shows checkDialog, registers upgradeReceiver for the CHECK_APP_UP
 * broadcast and asks ServiceLauncher to run the check.
 */
package com.telnovia.mobile.android.shell;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.telnovia.as.system.user.po.User;
import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.dialog2.ProgressDialogs;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.app.pshare.UserReceiveSettingActivity;
import com.telnovia.mobile.android.app.workout.voiceplay.VoicePlayHelpActivity;
import com.telnovia.mobile.android.common.ui.SwitchMine;
import com.telnovia.mobile.android.health.bmi.BmiCalculator;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.service.ServiceLauncher;

public class LocalSettingActivity2 extends Activity implements View.OnClickListener {
	private SwitchMine cacheSwitch;
	private SwitchMine screenOnSwitch;
	/**
	 * Read once in onCreate to set the switch's initial state.
	 */
	private boolean screenOn;

	ProgressDialog checkDialog;
	/**
	 * remindPeriod, remindHour and remindMinute hold the displayed reminder; they come from
	 * preferences in onCreate and from the reminder screen's result afterwards.
	 */
	int remindPeriod;
	int remindHour;
	int remindMinute;
	SharedPreferences prefs;

	/**
	 * Created with the activity but registered only when the version check is started from
	 * onClick.
	 */
	private ResultMessageReceiver upgradeReceiver = new ResultMessageReceiver(this, (byte) 0);

	/**
	 * Handles the exit, export and import buttons; the remaining rows go to this activity's own
	 * onClick.
	 */
	private View.OnClickListener clickListener = new LocalSettingClickListener(this);

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == 1) {
			// The BMI screen stores a String under bmiSetting, and getSerializableExtra returns it
			// as a Serializable that is cast back.
			String bmiSetting = (String) data.getSerializableExtra("bmiSetting");
			((TextView) findViewById(R.id.bmiTextView)).setText(BmiCalculator.translate(bmiSetting));
		}

		// The extra keys, including the spelling remindMinite, must match what the reminder screen
		// puts; each must be present, since unboxing a null Integer throws.
		if (requestCode == 2 && resultCode == 2) {
			remindPeriod = (Integer) data.getSerializableExtra("remindSetting");
			remindHour = (Integer) data.getSerializableExtra("remindHour");
			remindMinute = (Integer) data.getSerializableExtra("remindMinite");
			((TextView) findViewById(R.id.exerciseRemindText)).setText(buildRemindText());
		}
	}

	/**
	 * A period of 0 means never remind; otherwise, for example, period 3, hour 7, minute 5 gives
	 * every-3-days text ending in 07:05, with both time parts zero-padded to two digits.
	 */
	private String buildRemindText() {
		String text;
		if (remindPeriod == 0)
			text = "从不提醒";
		else {
			text = "每" + remindPeriod + "天" + String.format("%02d", remindHour) + ":"
					+ String.format("%02d", remindMinute);
		}
		return text;
	}

	/**
	 * Exactly one of the two indicator views is visible; with no stored value the offline one
	 * shows.
	 */
	private void updateVoicePlayView() {
		boolean on = prefs.getBoolean("voicePlayOnLine", false);
		if (on) {
			findViewById(R.id.voicePlay_on_line).setVisibility(View.VISIBLE);
			findViewById(R.id.voicePlay_off_line).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.voicePlay_on_line).setVisibility(View.INVISIBLE);
			findViewById(R.id.voicePlay_off_line).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// The user is fetched on every click, so a level change takes effect without reopening the
		// screen; the gate covers every id routed here, including the voice toggles.
		User user = AppConfig.getInstance().getUser();
		if (user.getFlevel() < 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.title).setMessage("试用用户无法使用此功能").setPositiveButton("去注册", new LoginDialogClickListener2(this))
					.setNegativeButton("取消", null);
			builder.create().show();
		} else {
			switch (v.getId()) {
			case R.id.exerciseRemindSetting:
				// 进入运动提醒设置
				ActivityUtils.startActivityForResult(this, RemindSettingActivity.class, null, 2);
				overridePendingTransition(R.anim.fade_add, R.anim.fade_remove);
				break;
			case R.id.bmiSetting2:
				ActivityUtils.startActivityForResult(this, LocalBmiSettingActivity.class, null, 1);
				overridePendingTransition(R.anim.fade_add, R.anim.fade_remove);
				break;
			case R.id.checkShellVersion:
				// Both preconditions return before the dialog is shown and before the receiver is
				// registered, so a failed check leaves no receiver behind.
				if (!AppConfig.getInstance().isConnected()) {
					MessageDialogs.showMessageDialog("没有网络连接", this);
					return;
				}
				if (!AppUtils.isSdCardMounted()) {
					MessageDialogs.showMessageDialog("SD卡不可用,无法升级", this);
					return;
				}
				checkDialog.show();
				IntentFilter upFilter = new IntentFilter("lagoo.intent.action.CHECK_APP_UP");
				// Registered on each tap of the version row.
				registerReceiver(upgradeReceiver, upFilter);
				ServiceLauncher.getInstance().startShellVersion(AppUtils.getAppVersionName(this));
				break;
			case R.id.trainManualSetting:
				ActivityUtils.startActivity(LocalSettingActivity2.this, UserReceiveSettingActivity.class);
				break;
			case R.id.dataBackup:
				ActivityUtils.startActivity(LocalSettingActivity2.this, FeedBackActivity.class);
				break;
			case R.id.on_line:
				// commit writes synchronously, so the preference is stored before the indicator
				// view is refreshed from it.
				prefs.edit().putBoolean("voicePlayOnLine", true).commit();
				updateVoicePlayView();
				break;
			case R.id.off_line:
				prefs.edit().putBoolean("voicePlayOnLine", false).commit();
				updateVoicePlayView();
				break;
			case R.id.voicePlay_download:
				ActivityUtils.startActivity(LocalSettingActivity2.this, VoicePlayHelpActivity.class);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout2);

		// Created once and reused for every version check.
		checkDialog = ProgressDialogs.createProgressDialog(this);
		checkDialog.setMessage("检测中,请稍等");

		prefs = AppUtils.getUserPreferences();
		Button exitButton = (Button) findViewById(R.id.exitButton);
		TextView shellVersionView = (TextView) findViewById(R.id.shellVersionText);
		shellVersionView.setText(AppUtils.getAppVersionName(this));

		TextView bmiView = (TextView) findViewById(R.id.bmiTextView);
		// Uses the same default of China as the BMI selection screen, so both show the same
		// standard when nothing is stored.
		bmiView.setText(BmiCalculator.translate(AppUtils.getStringPreference("bmiStandard", "China")));

		TextView updateTimeView = (TextView) findViewById(R.id.lastDataUpTimeTextView);
		updateTimeView.setText(AppUtils.getStringPreference("dataUpTime", "无"));

		// The defaults are period 0 (never), hour 12 and minute 0; these preference keys differ
		// from the extra keys read in onActivityResult.
		remindPeriod = AppUtils.getIntPreference("remindPeriod", 0);
		remindHour = AppUtils.getIntPreference("remindTimeHour", 12);
		remindMinute = AppUtils.getIntPreference("remindTimeMin", 0);
		TextView remindView = (TextView) findViewById(R.id.exerciseRemindText);
		remindView.setText(buildRemindText());

		ViewHelper.bindTouchPassthrough(exitButton, findViewById(R.id.backTextView));
		exitButton.setOnClickListener(clickListener);
		// The second exit control shares clickListener, so both exits behave the same way.
		findViewById(R.id.exitButton2).setOnClickListener(clickListener);

		findViewById(R.id.exerciseRemindSetting).setOnClickListener(this);
		findViewById(R.id.bmiSetting2).setOnClickListener(this);
		findViewById(R.id.trainManualSetting).setOnClickListener(this);
		findViewById(R.id.checkShellVersion).setOnClickListener(this);
		findViewById(R.id.dataBackup).setOnClickListener(this);
		findViewById(R.id.btn_export).setOnClickListener(clickListener);
		findViewById(R.id.btn_import).setOnClickListener(clickListener);

		cacheSwitch = (SwitchMine) findViewById(R.id.video_switch);
		// The video cache defaults to on, and screen-on during voice play defaults to off.
		cacheSwitch.setOn(prefs.getBoolean("videoCache", true));
		cacheSwitch.setStateListener(new VideoCacheSwitchListener(this));

		screenOnSwitch = (SwitchMine) findViewById(R.id.screenOnSwitch);
		screenOn = prefs.getBoolean("voicePlayScreenOn", false);
		screenOnSwitch.setOn(screenOn);
		screenOnSwitch.setStateListener(new VoicePlayScreenOnListener(this));

		findViewById(R.id.on_line).setOnClickListener(this);
		findViewById(R.id.off_line).setOnClickListener(this);
		findViewById(R.id.voicePlay_download).setOnClickListener(this);
		updateVoicePlayView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TextView updateTimeView = (TextView) findViewById(R.id.lastDataUpTimeTextView);
		// onResume runs after onCreate, so this read, with a null default rather than the
		// placeholder, is the text left on screen.
		updateTimeView.setText(AppUtils.getStringPreference("dataUpTime", null));

		// The stored value, default 2, is used directly as an index into receive_range_options, so
		// it must lie within that array.
		int settingIndex = AppUtils.getIntPreference("receiveUserRangeSetting", 2);
		((TextView) findViewById(R.id.trainManualSetting_subText))
				.setText(AndroidUtils.getStringArray(R.array.receive_range_options)[settingIndex]);

		ShellApplication.markForeground();
		StatisticsAgent.onResume(this);
	}

}
