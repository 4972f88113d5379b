/*
 * Holds app-wide state in one eagerly created singleton. init(Context) must run first, because
 * every other method reads the context or the preference files it stores. init restores the cached
 * user or falls back to a demo user, and records network state. prepareShellDir then reads the
 * package meta-data and builds the per-client directory that the update download writes into. The
 * default type and the current version are loaded lazily from preferences and kept in memory,
 * while the other fields are plain values set by the homepage and update services.
 */
package com.telnovia.mobile.android.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.common.util.AppPaths;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.shell.login.UserCache;
import com.telnovia.mobile.android.weibo.WeiboUtils;

import java.io.File;
import java.io.IOException;

public final class AppConfig {
	private Context context;
	private String clientId;
	private String startPage;
	private boolean demoMode;
	private User user;
	private boolean connected;
	private String[] types;
	private int pageCount;
	/**
	 * -1 marks a value not yet read; getCurrentVersion replaces it with the stored value on first
	 * use.
	 */
	private int currentVersion = -1;
	SQLiteDatabase database;
	private String defaultType;
	private boolean enabledFlag;
	private String hostName;
	private boolean flagged;
	private String shellDir;
	private String shellActionContext;
	
	private SharedPreferences localSettings;
	private SharedPreferences.Editor localSettingsEditor;
	private SharedPreferences loginCache;
	
	
	private static AppConfig INSTANCE= new AppConfig();
	private AppConfig() {}
	public static AppConfig getInstance() {
		return INSTANCE;
	}
	
	public final AppConfig init(Context context) {
		this.context = context;
		localSettings = context.getSharedPreferences("localSettings", Context.MODE_PRIVATE);
		localSettingsEditor = localSettings.edit();
		loginCache = context.getSharedPreferences("loginCache", Context.MODE_PRIVATE);
		boolean loaded = false;
		// A load is tried only when the login cache flags a saved user. An IOException leaves
		// loaded false, so the demo user is used and user is never null after init.
		if(loginCache.getBoolean("hasCachedUser", false)) {
			try {
				user = UserCache.loadUser();
				WeiboUtils.initAccessCache(user);
				loaded = true;
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		if(!loaded) {
			user = AppUtils.createDemoUser();
		}
		connected = AppUtils.isNetworkAvailable(context);
		
		return this;
	}
	
	public final String getShellDir() {
		return shellDir;
	}

	public final void setCurrentVersion(int currentVersion) {
		this.currentVersion = currentVersion;
	}
	public final void setUser(User user) {
		this.user = user;
	}
	public final void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public final void setConnected(boolean connected) {
		this.connected = connected;
	}
	public final void setTypes(String[] types) {
		this.types = types;
	}
	
	public final boolean prepareShellDir() {
		if( !loadAppMetadata()) {
			return false;
		}
		File file;
		// The path is the shell root plus the client id, e.g. client 42 gives SHELL_DIR/42.
		// ShellVersionService saves the downloaded apk here, so this must run before a download
		// starts.
		shellDir = AppPaths.SHELL_DIR + File.separator + clientId;
		file = new File(shellDir);
		if( !file.exists()) {
			file.mkdirs();
		}
		return true;
	}
	
	private boolean loadAppMetadata () {
		String packageName = context.getPackageName();
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			// The id is stored as an int in the manifest meta-data and kept as a string; a missing
			// key yields 0, giving "0".
			clientId = appInfo.metaData.getInt("AppClientID") + "";
			startPage = appInfo.metaData.getString("StartPage");
			demoMode = appInfo.metaData.getBoolean("IsDemo");
			shellActionContext = appInfo.metaData.getString("shell_action_context");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		} 
		return true;
	}
	public final void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public final void setDefaultType(String defaultType) {
		this.defaultType = defaultType;
		// The value is persisted in a preference file named after the current user's fid, so each
		// user keeps a separate default type; commit writes synchronously.
		SharedPreferences demoSp = context.getSharedPreferences(user.getFid(), Context.MODE_PRIVATE);
		demoSp.edit().putString("defaultType", defaultType).commit();
	}
	public final void setEnabledFlag(boolean enabledFlag) {
		this.enabledFlag = enabledFlag;
	}
	public final void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}
	public final String getClientId() {
		return clientId;
	}
	
	public final User getUser() {
		return this.user;
	}
	
	public final boolean isConnected() {
		return connected;
	}

	public final Context getContext() {
		return context;
	}
	
	public final SharedPreferences getLocalSettings() {
		return localSettings;
	}
	
	public final SharedPreferences.Editor getLocalSettingsEditor() {
		return localSettingsEditor;
	}
	
	public final SharedPreferences getLoginCache() {
		return loginCache;
	}
	
	public final void saveCurrentVersion() {
		localSettingsEditor.putInt("currentVersion", currentVersion).commit();
	}
	
	public final int getCurrentVersion() {
		if(currentVersion == -1) {
			// The saved version is read once; if none was ever saved, the literal default is
			// returned and cached.
			currentVersion = localSettings.getInt("currentVersion", 1359637957);
    	}
		return currentVersion;
	}
	
	public final boolean isGuest() {
		return user.getFlevel() == null || user.getFlevel() == -1;
	}
	
	public final SQLiteDatabase getDatabase() {
		// Opens the database again if it was never opened or has been closed, so getDatabase still
		// works after closeDatabase.
		if(database == null || !database.isOpen()) {
			database = context.openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
		}
		return database;
	}
	
	public final void closeDatabase() {
		if(database != null && database.isOpen()) {
			database.close();
			database = null;
		}
	}
	
	public final String getDefaultType() {
		// The value is read from the current user's preference file on first use and cached, and
		// is null when nothing was saved. clearDefaultType drops the cache so the next call reads
		// it again, for example after setUser.
		if(defaultType == null) {
			SharedPreferences demoSp = context.getSharedPreferences(user.getFid(), Context.MODE_PRIVATE);
			defaultType = demoSp.getString("defaultType", null);
		}
		return defaultType;
	}
	
	public final void clearDefaultType() {
		this.defaultType = null;
	}
	
	public final int getPageCount() {
		return pageCount;
	}
	
	public final String[] getTypes() {
		return types;
	}
	
	public final boolean isEnabledFlag() {
		return enabledFlag;
	}
	
	public final boolean isFlagged() {
		return flagged;
	}
}
