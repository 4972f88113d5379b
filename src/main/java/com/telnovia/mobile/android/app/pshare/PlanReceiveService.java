/*
 * Checks in the background for plans shared with this user. Each start command reads the saved
 * receive range, defaulting to 2, and runs CheckReceivePlansTask with it unless the user is a
 * guest or there is no network. showReceiveNotification turns a result list into a notification
 * that opens PlanReceiveActivity. It also stores the models in ShellApplication for that activity
 * to read.
 */
package com.telnovia.mobile.android.app.pshare;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.telnovia.as.pshare.vo.ReceiveModel;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.List;

public class PlanReceiveService extends Service {

	@Override
	public IBinder onBind(Intent intent)
	{
		// Start-only service; binding returns null.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		int userRangeSetting = AppUtils.getIntPreference("receiveUserRangeSetting", 2);
		boolean needReceive = !AppConfig.getInstance().isGuest() && AppUtils.isNetworkAvailable(this);
		if(needReceive){
			new CheckReceivePlansTask(this,userRangeSetting).execute();
		}
		// START_STICKY asks the system to recreate the service after it is killed. This method
		// does not read the intent, so a restart with a null intent is handled the same way.
		return START_STICKY;
	}
	
	public final void showReceiveNotification(Context context,List<ReceiveModel> models){
		final NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		String text = PlanShareHelper.buildReceiveMessage(models, getString(R.string.receive_success_notification), getString(R.string.receive_fail_notification), false);
		final Notification notification = new Notification(R.drawable.notification_icon, text, System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		//将接收到的计划放置到缓存数据中
		ShellApplication.getInstance().clearReceivedModels();
		ShellApplication.getInstance().getReceivedModels().addAll(models);
		// FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent for this activity
		// rather than creating a new one per notification.
		final PendingIntent contentIntent = PendingIntent.getActivity(context, 0, new Intent(this,PlanReceiveActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, AndroidUtils.getString(R.string.title_plan_share), text, contentIntent);
		// The fixed id means each new result replaces any earlier notification posted here instead
		// of stacking.
		nm.notify(500, notification);
		
	}

}
