/*
 * Re-arms the plan reminder alarm on any broadcast it receives, ignoring the intent's action.
 */
package com.telnovia.mobile.android.app.planremind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PlanRemindBootReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		PlanRemindScheduler.schedule(context);
	}
}
