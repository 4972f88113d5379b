/*
 * Dispatches clicks on LocalSettingActivity2 by view id: exit finishes the screen, import starts a
 * data update, exitButton2 opens AboutTelnoviaActivity with a slide animation, and export opens
 * QuickStartActivity with a fromLocalSetting extra. Ids with no case are ignored.
 */
package com.telnovia.mobile.android.shell;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.update.UpdateDataActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class LocalSettingClickListener implements View.OnClickListener {
	// Fields
	final LocalSettingActivity2 activity;

	// Constructor
	LocalSettingClickListener(LocalSettingActivity2 activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.exitButton: {
				activity.finish();
				break;
				}
			case R.id.btn_import: {
				// The SD card is checked before the connection, so without a card the network
				// message is never shown.
				if (!AppUtils.isSdCardMounted()) {
					MessageDialogs.showMessageDialog("SD卡不可用,无法更新", activity);
				} else if (!AppConfig.getInstance().isConnected()) {
					MessageDialogs.showMessageDialog("没有网络连接", activity);
				} else {
					// Logs the current version under the tag localSetting before the update screen
					// starts.
					Log.v("localSetting", "version=" + AppConfig.getInstance().getCurrentVersion());
					intent = new Intent(activity, UpdateDataActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("checkFirst", true);
					activity.startActivity(intent);
				}
				break;
				}
			case R.id.exitButton2: {
				ActivityUtils.startActivityWithExtras(activity, AboutTelnoviaActivity.class, false, null);
				// Called right after the start call so the slide applies to this transition.
				activity.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
				break;
				}
			case R.id.btn_export: {
				Map<String, Serializable> userMap = new HashMap<String, Serializable>();
				userMap.put("fromLocalSetting", true);
				ActivityUtils.startActivityWithExtras(activity, QuickStartActivity.class, false, userMap);
				break;
				}
		}
	}
}
