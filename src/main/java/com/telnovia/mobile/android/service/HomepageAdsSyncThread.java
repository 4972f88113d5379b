/*
 * Runs one banner sync off the main thread. It asks the update service for entries newer than the
 * database version, downloads each picture missing locally and records the rows, all in one
 * transaction. On success the first entry's version is stored as the database version and page
 * count, and AppConfig's name list is reloaded. The sync date is saved whether or not the call
 * returned OK, and the service is stopped in every case.
 */
package com.telnovia.mobile.android.service;

import android.database.Cursor;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.update.po.THomepageAds;
import com.telnovia.as.update.service.IUpdateService;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.shell.update.UpdateServiceFactory;
import com.telnovia.mobile.android.weibo.WeiboUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

final class HomepageAdsSyncThread extends Thread {
	final HomepageAdsService service;
	
	HomepageAdsSyncThread(HomepageAdsService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		HomepageAdsService.syncing = true;

		IUpdateService updateService = UpdateServiceFactory.createUpdateService(service.getClassLoader());
		
		// Every insert shares this transaction. Any exception, such as a duplicate (Fversion,
		// Forder) key, skips setTransactionSuccessful, so endTransaction in finally rolls back
		// every row.
		service.database.beginTransaction();
		try {
			IResult<List<THomepageAds>> result = updateService.updateHomepage(service.database.getVersion());
			if (result.isOK()) {
				List<THomepageAds> ads = result.getReturn();
				for (THomepageAds homepageAds : ads) {
					String fpicName = homepageAds.getFpicName();
					if (!isInsideHomepageDir(fpicName)) {
						continue;
					}
					Cursor cursor = service.database.query("Homepage", null, "FpicName=?", new String[] { fpicName }, null,null, null);
					boolean needUpdate = true;
					// A download is skipped only when a row with this name exists and its file is
					// still on disk.
					if (cursor.getCount() > 0) {
						File file = new File(HomepageAdsService.homepageDirPath + fpicName);
						needUpdate = !file.exists();
					}
					cursor.close();
					if (needUpdate) {
						WeiboUtils.downloadFile("http://clip.example/homepage/" + fpicName,
								HomepageAdsService.homepageDirPath + fpicName);
					}
					int fversion = homepageAds.getId().getFversion();
					int forder = homepageAds.getId().getForder();
					service.database.execSQL("insert into Homepage (Fversion,Forder,FpicName)values(?,?,?)",
							new String[] {String.valueOf(fversion), String.valueOf(forder), homepageAds.getFpicName() });
				}
				// The first entry's Fversion becomes the new version; an empty list throws here
				// and is handled like any other failure.
				int pageCount = ads.get(0).getId().getFversion();
				service.database.setVersion(pageCount);
				AppConfig.getInstance().setPageCount(pageCount);
				service.database.setTransactionSuccessful();
				
				// This runs before endTransaction on the same connection, so it already sees the
				// new rows.
				service.loadPicNames();
			}
			
			AppConfig.getInstance().getLocalSettingsEditor().putString("homepageUpDate", CommonUtils.formatDate(new Date(), "yyyy-MM-dd")).commit();
		} catch (Exception e) {
			e.printStackTrace();
			// The finally block still runs after this return, ending the transaction and stopping
			// the service.
			return;
		} finally {
			if (service.database != null && service.database.isOpen()) {
				try {
					service.database.endTransaction();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			service.stopSelf();
		}
	}

	private static boolean isInsideHomepageDir(String name) {
		if (name == null) {
			return false;
		}
		try {
			String base = new File(HomepageAdsService.homepageDirPath).getCanonicalPath();
			String target = new File(HomepageAdsService.homepageDirPath + name).getCanonicalPath();
			// Both paths are made canonical, so a name such as "../x" that resolves outside the
			// homepage directory is rejected, as is one naming the directory itself. A null name
			// or an I/O error is rejected too.
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
}
