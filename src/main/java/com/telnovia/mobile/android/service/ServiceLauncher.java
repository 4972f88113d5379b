/*
 * Starts the two background services from one singleton. withContext must be called first, since
 * both start methods build intents from the stored context; start also needs setCheckVersion
 * beforehand.
 */
package com.telnovia.mobile.android.service;

import android.content.Context;
import android.content.Intent;

import com.telnovia.mobile.android.common.util.AppUtils;

public final class ServiceLauncher {
	private static ServiceLauncher INSTANCE = new ServiceLauncher();
	private ServiceLauncher() {}
	public static ServiceLauncher getInstance() {
		return INSTANCE;
	}
	
	private Context context;
	
	public final ServiceLauncher withContext(Context context) {
		this.context = context;
		return INSTANCE;
	}
	
	private String checkVersion;

	public final void setCheckVersion(String checkVersion) {
		this.checkVersion = checkVersion;
	}

	/** The splash's start: the app version check with the version set before, then the banner sync. */
	public final void start() {
		startShellVersion(checkVersion);
		startHomepageAds();
	}

	public final void startHomepageAds() {
		// Banner pictures live on external storage, so the banner service is started only when the
		// card is mounted.
		if(AppUtils.isSdCardMounted()) {
			Intent intent = new Intent(context, HomepageAdsService.class);
			context.startService(intent);
		}
	}
	
	public final void startShellVersion(String version) {
		Intent intent = new Intent(context, ShellVersionService.class);
		// The "start" command makes ShellVersionService run its version check against this
		// version.
		intent.putExtra("command", "start");
		intent.putExtra("version", version);
		context.startService(intent);
	}
}
