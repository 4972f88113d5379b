/*
 * Applies UserInfoSettingActivity UI changes on this handler's thread, chosen by message.what: 1
 * slides the picker panel in, 2 fades the cover out and hides the panel and its tap catcher, 3
 * dismisses the progress dialog and shows message.obj in a titled dialog, 4 hides the top-right
 * save area; other codes do nothing.
 */
package com.telnovia.mobile.android.shell;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telnovia.core.dialog.MessageDialogs;

final class InfoHandler extends Handler {
   final UserInfoSettingActivity activity;

   InfoHandler(UserInfoSettingActivity userinfosettingactivity) {
      this.activity = userinfosettingactivity;
   }

   @Override
   public final void handleMessage(Message message) {
      switch(message.what) {
      case 1:
         activity.findViewById(R.id.rlWheelBg).startAnimation(activity.slideInAnimation);
         activity.findViewById(R.id.rlWheelBg).setVisibility(View.VISIBLE);
         break;
      case 2:
         activity.findViewById(R.id.userinfo_cover).startAnimation(activity.fadeOutAnimation);
         activity.findViewById(R.id.rlWheelBg).setVisibility(View.INVISIBLE);
         activity.findViewById(R.id.rlControlClick).setVisibility(View.INVISIBLE);
         break;
      case 3:
         // obj must be a String here; uploadUser sends code 3 with its no-network text.
         activity.progressDialog.dismiss();
         MessageDialogs.showTitledDialog((String) message.obj, "系统消息", activity);
         break;
      case 4:
         activity.findViewById(R.id.rl_top_right).setVisibility(View.INVISIBLE);
         break;
      default:
         break;
      }
   }
}
