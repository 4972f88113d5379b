/*
 * Prepares the database on a worker thread, then on the UI thread marks data as loaded, schedules
 * plan reminders, checks the app version and tells the activity loading has finished.
 */
package com.telnovia.mobile.android.shell;

import android.os.AsyncTask;

import com.telnovia.mobile.android.app.planremind.PlanRemindScheduler;

final class SplashTask extends AsyncTask {
   final ShellSplashActivity activity;

   private SplashTask(ShellSplashActivity splashActivity) {
      this.activity = splashActivity;
   }

   // Delegating constructor; the byte argument is unused.
   SplashTask(ShellSplashActivity splashActivity, byte unused) {
      this(splashActivity);
   }

   @Override
   protected final Object doInBackground(Object... params) {
      // Runs off the UI thread, so only the database work belongs here.
      this.activity.prepareDatabase();
      return null;
   }

   @Override
   protected final void onPostExecute(Object result) {
      this.activity.dataLoaded = true;
      PlanRemindScheduler.schedule(this.activity);
      this.activity.checkAppVersion();
      this.activity.onDelayFinished();
   }
}
