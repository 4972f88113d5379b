/*
 * Click handler that makes UserHabitSettingActivity hand back its current result through
 * returnResult, without changing the selected habit.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;

final class HabitClickListener implements View.OnClickListener {
   final UserHabitSettingActivity activity;

   HabitClickListener(UserHabitSettingActivity userhabitsettingactivity) {
      this.activity = userhabitsettingactivity;
   }

   @Override
   public final void onClick(View view) {
      activity.returnResult();
   }
}
