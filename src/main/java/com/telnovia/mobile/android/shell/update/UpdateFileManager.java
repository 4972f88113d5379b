/*
 * Installs a downloaded update archive. It unzips the archive into the tmp folder, reads the list
 * of update entries from update.dat, applies each entry through UpdateSqlExecutor inside one
 * database transaction, then records the new data version and the time. Helper methods empty or
 * remove temporary folders.
 */
package com.telnovia.mobile.android.shell.update;

import android.database.sqlite.SQLiteDatabase;

import com.telnovia.as.update.IUpdate;
import com.telnovia.core.util.ZipUtils;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.as.framework.io.SerializationUtils;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class UpdateFileManager {
	private static UpdateFileManager instance = new UpdateFileManager();
	private String tempDir;
	private String videoTempDir;

	private UpdateFileManager() {
		this.tempDir = (AppConfig.getInstance().getShellDir() + "/tmp");
		this.videoTempDir = (AppConfig.getInstance().getShellDir() + "/tmpPic/video");
	}

	public static UpdateFileManager getInstance() {
		return instance;
	}

	/**
	 * Deletes the files and subfolders under a directory and then the directory itself; a path
	 * that is a plain file is left in place.
	 */
	private void deleteRecursively(File file) {
		if ((file == null) || (!file.exists())) {
			return;
		}
		if (file.isDirectory()) {
			for (File subFile : file.listFiles()) {
				if (subFile.isFile()) {
					subFile.delete();
				} else if (subFile.isDirectory()) {
					deleteRecursively(subFile);
				}
			}
			file.delete();
		}
	}

	/**
	 * Same walk as deleteRecursively, but the top directory itself is kept.
	 */
	private void clearContents(File file) {
		if ((file == null) || (!file.exists())) {
			return;
		}

		if (file.isDirectory()) {
			for (File subFile : file.listFiles()) {
				if (subFile.isFile()) {
					subFile.delete();
				} else if (subFile.isDirectory()) {
					deleteRecursively(subFile);
				}
			}
		}
	}

	/**
	 * Errors from unzipping, reading the list or running an update propagate to the caller, and
	 * the stored version is changed only after all entries commit.
	 */
	public final void installUpdate(File file) throws IOException, ClassNotFoundException {
		String unzipDir = tempDir;
		File unzipDirFile = new File(unzipDir);
		if (!unzipDirFile.exists())
			unzipDirFile.mkdirs();
		ZipUtils.unzipFile(file.getPath(), tempDir);

		List list = SerializationUtils.readListFromFile(new StringBuilder(String.valueOf(tempDir)).append("/update.dat").toString());
		SQLiteDatabase database = AppConfig.getInstance().getDatabase();
		// The last entry sets the new version; an empty list throws before the transaction starts.
		int maxDataVersion = ((IUpdate) list.get(list.size() - 1)).getMaxDataVersion();
		database.beginTransaction();
		try {
			// Every entry runs in one transaction, so if any entry fails none of the SQL changes
			// are kept.
			for (Iterator itr = list.iterator(); itr.hasNext();) {
				IUpdate update = (IUpdate) itr.next();
				UpdateSqlExecutor.getInstance().executeUpdate(tempDir, update, database);
			}

			database.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Without setTransactionSuccessful, endTransaction rolls back.
			database.endTransaction();
		}

		// Runs only after a successful commit, because the rethrow above leaves the method before
		// these lines.
		AppUtils.setPicVersion(maxDataVersion);
		AppConfig.getInstance().setCurrentVersion(maxDataVersion);
		AppConfig.getInstance().saveCurrentVersion();

		// Stores the install time under dataUpTime in the local settings.
		String dateTime = CommonUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
		AppConfig.getInstance().getLocalSettingsEditor().putString("dataUpTime", dateTime).commit();
	}
	
	public final void deleteNestedTempDir() {
		deleteRecursively(new File(new StringBuilder(String.valueOf(tempDir)).append("/lagootemp").toString()));
	}

	public final void clearTempDir() {
		clearContents(new File(this.tempDir));
	}
}
