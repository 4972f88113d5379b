/*
 * Keeps the homepage banner list. On first start it opens a SQLite file on external storage, loads
 * the picture names for the stored version into AppConfig, and hands the open database to
 * HomepageAdsSyncThread, which fetches newer entries and then stops the service. The static
 * running flag lets only one start per process do this work until onDestroy closes the database.
 */
package com.telnovia.mobile.android.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;

public class HomepageAdsService extends Service {
	private static boolean running;
	public static final String homepageDirPath = Environment.getExternalStorageDirectory() + "/telnovia/homepage/";
	SQLiteDatabase database;
	static boolean syncing = false;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A repeated start while a run is active does nothing.
		if(running) return super.onStartCommand(intent, flags, startId);
		running = true;
		File file = new File(homepageDirPath);
		if(!file.exists()) file.mkdirs();
		// homePic is first created as an empty file and then opened as the SQLite database. A
		// failure in either step leaves database null.
		file = new File(homepageDirPath + "homePic");
		// leaving this block early skips the table setup; the service then stops below if no database is open
		setup: {
			if(!file.exists()) {
				try {
					file.createNewFile();
				} catch(IOException e) {	
					e.printStackTrace();
					break setup;
				}
			}
			
			try {
				database = openOrCreateDatabase(homepageDirPath + "homePic", MODE_PRIVATE, null);
			} catch (Exception e) {
				e.printStackTrace();
				database = null;
				break setup;
			}
			
			database.execSQL("create table if not exists Homepage(Fversion Integer,Forder Integer,FpicName varchar,primary key(Fversion,Forder))");
			
			// The database's user version holds the current homepage version. 0 means nothing has
			// been synced, so there are no names to load.
			if(database.getVersion() > 0) loadPicNames();
			
			AppConfig.getInstance().setPageCount(database.getVersion());
		}
		if(database == null) {
			stopSelf();
		} else {
			new HomepageAdsSyncThread(this).start();
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy() {
		if(database != null && database.isOpen()) {
			database.close();
			running = false;
		}
		
		super.onDestroy();
	}
	
	final void loadPicNames() {
		// No ordering clause is given, so the array keeps the query's row order; each moveToNext
		// reads one of exactly getCount rows.
		Cursor cursor = database.query("Homepage", new String[] {"Fpicname"}, "fversion=?", new String[] {String.valueOf(database.getVersion())}, null, null, null);
		String[] picNames = new String[cursor.getCount()];
		for(int i=0; i<picNames.length; i++) {
			cursor.moveToNext();
			picNames[i] = cursor.getString(0);
		}
		cursor.close();
		AppConfig.getInstance().setTypes(picNames);
	}
}
