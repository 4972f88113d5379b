/*
 * Arms or cancels a repeating wakeup alarm that starts PlanRemindService, based on three integer
 * preferences. A period of zero or less turns reminders off. Otherwise the first firing is the
 * next occurrence of the stored hour and minute, defaulting to 8:00, and it repeats every period
 * days. Each call cancels first, so it can be run repeatedly, at boot or after settings change,
 * without stacking alarms.
 */
package com.telnovia.mobile.android.app.planremind;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telnovia.mobile.android.common.util.AppUtils;

import java.util.Calendar;

public final class PlanRemindScheduler
{
	public static void schedule(final Context context)
	{
		final AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		final Intent intent = new Intent(context, PlanRemindService.class);
		// The same context, request code 0, flags 0 and target service give an equal PendingIntent
		// on every call. That is why cancel here matches an alarm set by an earlier call.
		final PendingIntent pendingIntent = PendingIntent.getService(context, 0,
				intent, 0);

		final int remindPeriod = AppUtils.getIntPreference("remindPeriod", 0);

		if (remindPeriod <= 0)
		{
			alarmManager.cancel(pendingIntent);
		}
		else
		{
			final int remindTimeHour = AppUtils.getIntPreference("remindTimeHour",
				8);
			final int remindTimeMin = AppUtils.getIntPreference("remindTimeMin",
				0);

			Calendar currentTime = Calendar.getInstance();
			Calendar requestTime = Calendar.getInstance();

			requestTime.set(Calendar.HOUR_OF_DAY, remindTimeHour);
			requestTime.set(Calendar.MINUTE, remindTimeMin);
			requestTime.set(Calendar.SECOND, 0);
			requestTime.set(Calendar.MILLISECOND, 0);

			// If today's slot has already passed, the first firing moves to tomorrow. For example,
			// at 09:30 with the time set to 8:00, the alarm first fires tomorrow at 08:00.
			if (requestTime.before(currentTime))
			{
				requestTime.add(Calendar.DAY_OF_MONTH, 1);
			}
			Log.d("AlermUtils", "year = " + requestTime.get(Calendar.YEAR)
					+ ", month =" + requestTime.get(Calendar.MONTH)
					+ ", day=  " + requestTime.get(Calendar.DAY_OF_MONTH)
					+ ", hour = " + requestTime.get(Calendar.HOUR_OF_DAY)
					+ ", minute = " + requestTime.get(Calendar.MINUTE)
					+ ", second = " + requestTime.get(Calendar.SECOND)
					+ ", millsecond = "
					+ requestTime.get(Calendar.MILLISECOND));
			alarmManager.cancel(pendingIntent);
			// The interval is the period in days converted to milliseconds. The 24L forces long
			// arithmetic, so 30 days gives 2,592,000,000 ms without int overflow.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					requestTime.getTimeInMillis(), remindPeriod * 24L * 3600
							* 1000, pendingIntent);
		}
	}

}
