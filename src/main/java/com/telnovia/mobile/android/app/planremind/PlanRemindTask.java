/*
 * Does the reminder work for PlanRemindService off the main thread. It opens the database, lists
 * the current user's plans, and posts a notification for every plan that
 * WorkoutPlanDao.buildPendingWarning returns nonempty text for. The database is closed in finally
 * even if a DAO call throws. onPostExecute then stops the service, and that in turn releases the
 * wake lock.
 */
package com.telnovia.mobile.android.app.planremind;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.dao.DbUtils;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.telnovia.mobile.android.shell.ShellSplashActivity;

import java.util.List;

final class PlanRemindTask extends AsyncTask<Void, Void, Void>
{
	final PlanRemindService service;

	PlanRemindTask(final PlanRemindService service)
	{
		super();
		this.service = service;
	}

	@SuppressWarnings("deprecation")
	private Void notifyPlans()
	{
		Log.d("PlanRemindService", "receive the alerm and to execute it");
		final String userID = AppConfig.getInstance().getUser().getFid();
		SQLiteDatabase db = DbUtils.openDatabase();
		try
		{
			List<TFitnessPlan> plans = WorkoutPlanDao.listPlanSummaries(db,
					userID);
			// The loop index is used as the notification id. Each plan position gets its own slot,
			// and a later run replaces the notification at the same position instead of adding
			// another.
			for (int i = 0; i < plans.size(); i++)
			{
				String warning = WorkoutPlanDao.buildPendingWarning(db,
						plans.get(i));

				// Plans with no pending warning are skipped, so their index is simply unused for
				// this run.
				if (StringUtils.isEmpty(warning))
				{
					continue;
				}

				// send notification to user
				Context context = service;
				NotificationManager notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				String tickerText = warning;
				int icon = R.drawable.warning;
				long now = System.currentTimeMillis();
				Notification notification = new Notification(icon, tickerText,
						now);
				// Auto-cancel removes the notification once it is tapped.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notification.defaults |= Notification.DEFAULT_SOUND;
				Intent notificationIntent;
				// ShellApplication's foreground flag is set by activities such as CalendarActivity
				// in onResume and cleared in onPause. When the app is not in the foreground,
				// tapping opens ShellSplashActivity; otherwise an Intent with no target is used.
				if (!ShellApplication.isInForeground())
				{
					notificationIntent = new Intent(context,
							ShellSplashActivity.class);
				}
				else
				{
					notificationIntent = new Intent();
				}
				PendingIntent pendingIntent = PendingIntent.getActivity(context,
					0, notificationIntent, 0);
				notification.setLatestEventInfo(context,
						AndroidUtils.getString(R.string.app_name), warning,
						pendingIntent);
				notificationManager.notify(i, notification);
			}
		}
		finally
		{
			DbUtils.closeDatabase(db);
		}

		return null;
	}

	@Override
	protected final Void doInBackground(final Void... args)
	{
		return notifyPlans();
	}

	@Override
	protected final void onPostExecute(final Void result)
	{
		// Runs on the main thread after doInBackground returns.
		service.stopSelf();
	}

}
