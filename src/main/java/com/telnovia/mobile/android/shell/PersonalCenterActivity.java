/*
 * Personal center menu in which the activity itself is the one click handler. It routes each
 * tile's view id to a target screen, and the back text closes the screen. Guests tapping the
 * training summary get an error dialog instead of the weight track screen. Every routed tap,
 * including the guest case and unknown ids, is followed by the fade transition.
 */
package com.telnovia.mobile.android.shell;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.analytics.agent.StatisticsAgent;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.app.cloud.CloudBackActivity;
import com.telnovia.mobile.android.app.plantrack.PlanTrackActivity;
import com.telnovia.mobile.android.shell.weight_track.WeightTrackActivity;

public class PersonalCenterActivity extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// Back is handled before the switch so finish is not followed by the fade-in transition
		// used for opening screens.
		if (v.getId() == R.id.backTextView) {
			finish();
		} else {
			switch (v.getId()) {
			case R.id.cloudBack:
				ActivityUtils.startActivityWithExtras(this, CloudBackActivity.class, false, null);
				break;
			case R.id.personInfoCard:
				ActivityUtils.startActivityWithExtras(this, UserInfoSettingActivity.class, false, null);
				break;
			case R.id.setting:
				ActivityUtils.startActivityWithExtras(this, LocalSettingActivity2.class, false, null);
				break;
			case R.id.train_plan:
				ActivityUtils.startActivityWithExtras(this, PlanTrackActivity.class, false, null);
				break;
			case R.id.train_summary:
				if (AppConfig.getInstance().isGuest()) {
					ViewHelper.showErrorDialog(this);
					// The break leaves the switch, so the transition below still runs even though
					// no screen was started.
					break;
				}
				ActivityUtils.startActivityWithExtras(this, WeightTrackActivity.class, false, null);
				break;
			default:
				break;
			}
			// Runs for every id except back, whether or not a screen was started.
			overridePendingTransition(R.anim.fade_add, R.anim.fade_remove);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center2);
		findViewById(R.id.backTextView).setOnClickListener(this);
		findViewById(R.id.cloudBack).setOnClickListener(this);
		findViewById(R.id.personInfoCard).setOnClickListener(this);
		findViewById(R.id.setting).setOnClickListener(this);
		findViewById(R.id.train_plan).setOnClickListener(this);
		findViewById(R.id.train_summary).setOnClickListener(this);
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
		ShellApplication.markForeground();
		StatisticsAgent.onResume(this);
	}

}
