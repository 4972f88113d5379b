/*
 * Opens RemindPeriodSettingActivity for result with request code 1, passing the current
 * selectedPeriod under the key "remindPerioid" as spelled, then plays the slide transition.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;

import com.telnovia.core.utils.ActivityUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class RemindPeriodClickListener implements View.OnClickListener {
   final RemindSettingActivity activity;

   RemindPeriodClickListener(RemindSettingActivity remindsettingactivity) {
      this.activity = remindsettingactivity;
   }

   @Override
   public final void onClick(View view) {
      Map<String, Serializable> map = new HashMap<>();
      map.put("remindPerioid", Integer.valueOf(activity.selectedPeriod));
      ActivityUtils.startActivityForResult(activity, RemindPeriodSettingActivity.class, map, 1);
      // Called after the start call so the transition applies to the newly started screen.
      activity.overridePendingTransition(R.anim.pull_right_in, R.anim.push_left_out);
   }
}
