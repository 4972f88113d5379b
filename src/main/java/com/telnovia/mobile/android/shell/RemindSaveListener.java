/*
 * Saves the reminder period and the time picker's hour and minute to user preferences, reports the
 * change, stores the new values on the activity and closes it.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;

import com.telnovia.mobile.android.common.util.AppUtils;

final class RemindSaveListener implements View.OnClickListener {
   final RemindSettingActivity activity;

   RemindSaveListener(RemindSettingActivity remindsettingactivity) {
      this.activity = remindsettingactivity;
   }

   @Override
   public final void onClick(View view) {
      AppUtils.getUserPreferences().edit().putInt("remindPeriod", activity.selectedPeriod).putInt("remindTimeHour", activity.timePicker.getHour()).putInt("remindTimeMin", activity.timePicker.getMinute()).commit();
      // Must run before the fields below are overwritten, since it compares the old stored period,
      // hour and minute with the new ones.
      activity.notifyIfChanged(activity.remindPeriod, activity.selectedPeriod, activity.remindHour, activity.timePicker.getHour(), activity.remindMinute, activity.timePicker.getMinute());
      activity.remindPeriod = activity.selectedPeriod;
      activity.remindHour = activity.timePicker.getHour();
      activity.remindMinute = activity.timePicker.getMinute();
      activity.finish();
   }
}
