/*
 * Started by the reminder alarm, it holds a partial wake lock so the CPU stays on while
 * PlanRemindTask works in the background. The lock is released in onDestroy, which follows the
 * task's stopSelf.
 */
package com.telnovia.mobile.android.app.planremind;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

public class PlanRemindService extends Service
{
	private PowerManager.WakeLock wakeLock;

	@Override
	public IBinder onBind(final Intent intent)
	{
		// The service is only started, never bound.
		return null;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		wakeLock.release();
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags,
			final int startId)
	{
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
						"PlanRemindService");
		wakeLock.acquire();
		new PlanRemindTask(this).execute();
		// If the process is killed, the system does not restart the service; the next alarm starts
		// it again.
		return START_NOT_STICKY;
	}

}
