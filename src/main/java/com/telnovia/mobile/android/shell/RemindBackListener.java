/*
 * Click handler that routes RemindSettingActivity through its own onBackPressed, so this button
 * and the system back key share one path.
 */
package com.telnovia.mobile.android.shell;

import android.view.View;

final class RemindBackListener implements View.OnClickListener {
   final RemindSettingActivity activity;

   RemindBackListener(RemindSettingActivity remindsettingactivity) {
      this.activity = remindsettingactivity;
   }

   @Override
   public final void onClick(View view) {
      activity.onBackPressed();
   }
}
