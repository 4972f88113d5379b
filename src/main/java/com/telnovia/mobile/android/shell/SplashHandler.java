/*
 * On any message, marks the splash delay as done and asks the splash activity to navigate; the
 * activity is held weakly, so once it is collected the message does nothing.
 */
package com.telnovia.mobile.android.shell;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class SplashHandler extends Handler {
   WeakReference<ShellSplashActivity> activityRef;

   public SplashHandler(WeakReference<ShellSplashActivity> activityRef) {
      this.activityRef = activityRef;
   }

   @Override
   public final void handleMessage(Message message) {
      ShellSplashActivity shellSplashActivity = this.activityRef.get();
      if(shellSplashActivity != null) {
         shellSplashActivity.splashDelayDone = true;
         shellSplashActivity.navigateIfReady();
      }
   }
}
