/*
 * Applies one update entry: it runs its SQL and then copies the files that entry names from the
 * unpacked folder into the video folder.
 */
package com.telnovia.mobile.android.shell.update;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.telnovia.as.update.IUpdate;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;

public final class UpdateSqlExecutor {
	private static UpdateSqlExecutor instance = new UpdateSqlExecutor();
	private String currentDir;
	private String videoDir;

	private UpdateSqlExecutor() {
	    currentDir = "";
		this.videoDir = Environment.getExternalStorageDirectory() + "/telnovia/video/";
	}

	public static UpdateSqlExecutor getInstance() {
		return instance;
	}

	/**
	 * Compares canonical paths after adding a trailing separator; example: base /a/video matches
	 * /a/video/x but not /a/video2/x.
	 */
	private static boolean isInside(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

	public final void executeUpdate(String dir, IUpdate update, SQLiteDatabase database) throws IOException {
		currentDir = dir;
		// A null SQL string skips both the statement and the file copying.
		String sql = update.getUpdateSQL("");
		if (sql != null) {
			try {
				database.execSQL(sql);
				Log.v("shellStorge", sql);
			} catch (SQLException e) {
			    Log.v("shellStorge", sql);
			    e.printStackTrace();
                throw e;
			}

			// replace the referenced files in the video directory with the unpacked ones
			List files = update.getRefFiles();
			if ((files != null) && (files.size() > 0)) {
				for (Iterator itr = files.iterator(); itr.hasNext();) {
					String fileName = (String) itr.next();
					if ((fileName == null) || (fileName.length() == 0)) {
						continue;
					}
					File destFile = new File(videoDir, fileName);
					File srcFile = new File(currentDir, fileName);
					// Names that are empty or that resolve outside either folder are skipped
					// without an error.
					if (!isInside(new File(videoDir), destFile) || !isInside(new File(currentDir), srcFile)) {
						continue;
					}
					// Any existing file is removed before copying, so the copy writes a fresh
					// file.
					if (destFile.exists()) {
						destFile.delete();
					}

					FileUtils.copyFile(srcFile, destFile);
				}
			}
		}
	}
}
