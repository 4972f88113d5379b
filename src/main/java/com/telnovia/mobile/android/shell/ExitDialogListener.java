/*
 * Dialog button handler that finishes UserInfoSettingActivity; onBackPressed attaches it to the
 * exit confirmation, so confirming leaves without saving edits.
 */
package com.telnovia.mobile.android.shell;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
   final UserInfoSettingActivity activity;

   ExitDialogListener(UserInfoSettingActivity userInfoActivity) {
      this.activity = userInfoActivity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.activity.finish();
   }
}
