/*
 * Checks for and downloads an app update, driven by the intent's "command" extra: "start" launches
 * UpdateCheckThread, "download" fetches the apk with ApkDownloader, and "interrupt" cancels that
 * download. The check thread stores its result in this service's fields and posts to the handler,
 * which opens the update dialog on the main thread. Download progress reaches updateProgress
 * through UpdateDownloadListener. Results go out to other components as broadcasts with a "msg"
 * extra.
 */
package com.telnovia.mobile.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.common.DialogChoiceActivity;
import com.telnovia.mobile.android.download.ApkDownloader;

public class ShellVersionService extends Service {

	Context context;
	/**
	 * Set while a check runs; together with downloading it stops a second "start" from launching
	 * another check.
	 */
	boolean checking;
	private Thread checkThread;
	boolean downloading;	//downloading 只用来决定是否启动checking
	String newVersion;
	/**
	 * Filled by UpdateCheckThread when an update is found. A "download" command uses them, so it
	 * only works after a successful check in this service instance.
	 */
	String[] updateFilePaths;
	int[] updateFileLengths;
	
	/**
	 * Created when the service is constructed on the main thread, so its messages are handled
	 * there.
	 */
	Handler handler = new UpdateMessageHandler(this);
	
	public static void noop() {}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent == null) {
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		String command = intent.getStringExtra("command");
		// stopSelf only requests a stop; a null command matches none of the branches below and
		// just returns.
		if(command == null) stopSelf();
		if("start".equals(command)) {
			if(!checking && !downloading) {
				String version = intent.getStringExtra("version");
				checking = true;
				checkThread = new UpdateCheckThread(this, version);
				checkThread.start();
			}
		} else if("download".equals(command)) {
			downloading = true;
			downloader = new ApkDownloader();
			// The shell directory comes from AppConfig.prepareShellDir, which must already have
			// run; the apk is saved as the client id plus ".apk".
			downloader.setDirectory(AppConfig.getInstance().getShellDir());
			Log.v("versionServ", AppConfig.getInstance().getShellDir());
			downloader.setFileNames(new String[] {AppConfig.getInstance().getClientId() + ".apk"});
			downloader.setUrls(updateFilePaths).setSizes(updateFileLengths).setListener(new UpdateDownloadListener(this)).start();
		} else if("interrupt".equals(command)) {
			if(downloader != null) downloader.cancel();
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	public final void updateProgress(int total, int current) {
		// Float division gives the share read so far, e.g. 512 of 2048 bytes is 25, shown as
		// "25%". At 100 or above the notification is removed instead.
		float percent = (float) current / total * 100;
		if(percent >= 100) {
			cancelNotification();
		} else {
			// notificationManager settings
			notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationView = new RemoteViews(context.getPackageName(), R.layout.progressbar);
			//通知栏显示所用到的布局文件 
			dialogIntent = new Intent(context, DialogChoiceActivity.class);
			Bundle b = new Bundle();
			b.putInt("dlg_task", 2);
			b.putString("dlg_content", AndroidUtils.getString(R.string.msg_dlg_update_cancel));
			b.putString("btn_positive", AndroidUtils.getString(R.string.lbl_btn_dlg_cancel_positive));
			b.putString("btn_negative", AndroidUtils.getString(R.string.lbl_btn_dlg_cancel_negative));
			dialogIntent .putExtras(b);
			// FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
			// tapping always opens the cancel dialog with this bundle.
			pendingIntent = PendingIntent.getActivity(context, 0, dialogIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			String progress = (int) percent + "%";
			notificationView.setTextViewText(R.id.tv_progress, progress);
			notification.icon = R.drawable.icon;
			notification.tickerText = progress; // 顶部状态栏部分的提示信息
			notification.contentView = notificationView;
			notification.contentIntent = pendingIntent;//点击该通知时执行PendingIntent 
			// cancelNotification uses the same id 102, so each call replaces the single progress
			// notification instead of adding another.
			notificationManager.notify(102, notification);//id是识别同一个NotificationManager所发的同的通知栏Notification。 
		}
	}
	
	ApkDownloader downloader;
	private Notification notification = new Notification();
	private NotificationManager notificationManager = null;
	private RemoteViews notificationView = null;
	Intent dialogIntent = null;
	private PendingIntent pendingIntent = null;
	
	final void cancelNotification() {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(102);
	}
	
	final void broadcastMessage(String msg) {
		Intent intent = new Intent("lagoo.intent.action.CHECK_APP_UP");
		intent.putExtra("msg", msg);
		context.sendBroadcast(intent);
	}
}
