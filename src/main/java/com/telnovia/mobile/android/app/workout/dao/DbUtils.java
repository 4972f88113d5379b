package com.telnovia.mobile.android.app.workout.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnovia.mobile.android.service.AppConfig;

public final class DbUtils {

	/**
	 * Each call opens a new handle to telnovia.db in app-private mode. The caller must release it
	 * with closeDatabase or closeQuietly.
	 */
	public static SQLiteDatabase openDatabase() {
		return AppConfig.getInstance().getContext().openOrCreateDatabase(
				"telnovia.db", Context.MODE_PRIVATE, null);
	}

	/**
	 * 查询当前用户在表中某字段的最大值
	 * @param database
	 * @param table 表
	 * @param key 字段
	 * @return 最大值
	 */
	public static Integer queryMax(SQLiteDatabase database, String table, String key) {
		Cursor cursor = null;
		// table and key are joined into the SQL text, so they must be fixed identifiers. Only the
		// account id is bound as a parameter.
		String sql = "select max(" + key + ") from " + table + " where  FAcount = ?";
		try {
			cursor = database.rawQuery(sql,
					new String[] { AppConfig.getInstance().getUser().getFid() });
			// An aggregate query always returns one row, so this succeeds even when the user has
			// no rows. In that case the max is NULL.
			cursor.moveToFirst();
			return cursor.getInt(0);
		} finally {
			closeCursor(cursor);
		}
	}
	
	public static void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}
	
	public static void closeDatabase(SQLiteDatabase database) {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}
	
	public static void closeQuietly(SQLiteDatabase database, Cursor cursor) {
		// Both arguments may be null, and each close is skipped if that object is null or already
		// closed.
		closeDatabase(database);
		closeCursor(cursor);
	}
}
