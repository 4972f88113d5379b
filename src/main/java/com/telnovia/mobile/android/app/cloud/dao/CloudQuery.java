/*
 * Reads the current user's rows from each backed-up table of the local database and maps them into
 * value objects for BackupManager's backup list. Every query method follows the same pattern. It
 * runs a raw SELECT filtered by the user id from AppConfig, walks the cursor row by row, builds
 * one object per row by column position, and closes the cursor in a finally block. The caller
 * opens and closes the SQLiteDatabase, so all queries of one backup share it. Composite keys are
 * packed into separate Id objects before the remaining fields are passed to the entity
 * constructor.
 */
package com.telnovia.mobile.android.app.cloud.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnovia.as.pshare.vo.TFitPDay;
import com.telnovia.as.pshare.vo.TFitPDayId;
import com.telnovia.as.pshare.vo.TFitPDetail;
import com.telnovia.as.pshare.vo.TFitPDetailId;
import com.telnovia.as.pshare.vo.TFitPDo;
import com.telnovia.as.pshare.vo.TFitPDoId;
import com.telnovia.as.pshare.vo.TFitPDor;
import com.telnovia.as.pshare.vo.TFitPDorId;
import com.telnovia.as.pshare.vo.TFitPRef;
import com.telnovia.as.pshare.vo.TFitPRefId;
import com.telnovia.as.pshare.vo.TFitPRpv;
import com.telnovia.as.pshare.vo.TFitPRpvId;
import com.telnovia.as.pshare.vo.TFitShareRef;
import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.as.pshare.vo.TPlanSchedue;
import com.telnovia.as.pshare.vo.TPlanSchedueId;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.app.cloud.vo.TFitDayWork;
import com.telnovia.mobile.android.app.cloud.vo.TFriends;
import com.telnovia.mobile.android.app.cloud.vo.TReceiveFriends;
import com.telnovia.mobile.android.app.cloud.vo.TWeightTrack;
import com.telnovia.mobile.android.app.workout.dao.DbUtils;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.ArrayList;
import java.util.List;

public final class CloudQuery {

	/** A NULL column stays null (FDo, FDoRecID: readers test "is not null"). */
	private static Integer getInteger(Cursor c, int index) {
		// The isNull check must come first because getInt returns a primitive and cannot signal
		// NULL.
		return c.isNull(index) ? null : Integer.valueOf(c.getInt(index));
	}
	
	/**
	 * Returns plans owned by the current user, skipping rows whose FFlag is 1. Because of ifnull,
	 * a NULL flag counts as 0, so unflagged rows are included. Like every method here, it returns
	 * an empty list rather than null when nothing matches.
	 */
	public static List<TFitnessPlan> queryFitnessPlans(SQLiteDatabase db) {
		List<TFitnessPlan> result = new ArrayList<TFitnessPlan>();
		Cursor c = null;
		try {
			// Constructor arguments below follow this select list by index. Adding or reordering a
			// column means shifting every later index in the mapping.
			String sql = "select FGUID, FID, FAcount, FName, FName_l1, FName_l2,"
					+ "FDiscription, FDiscription_l1, FDiscription_l2,"
					+ "FVersion, FStartDate,"
					+ "FPeriodPerCircle, FDayPerCircle, FDesginDesc, "
					+ "createName, createTime, FFromSuitID from T_Fitness_Plan2 where FAcount = ? and ifnull(FFlag,0) != 1 ";
			String[] selectionArgs = { AppConfig.getInstance().getUser().getFid() };
			c = db.rawQuery(sql, selectionArgs);
			while(c.moveToNext()) {
				// FStartDate (index 10) is parsed as date only, and createTime (index 15) as date
				// and time. A NULL in either becomes a null Date without being parsed. FFromSuitID
				// is read with getInt, so it never comes back null.
				TFitnessPlan plan = new TFitnessPlan(
						c.getString(0),
						c.getInt(1),
						c.getString(2),
						c.getString(3),
						c.getString(4),
						c.getString(5),
						c.getString(6),
						c.getString(7),
						c.getString(8),
						c.getInt(9),
						c.getString(10) == null ? null : CommonUtils.parseDate(
								c.getString(10), "yyyy-MM-dd"),
						c.getInt(11),
						c.getInt(12),
						c.getString(13),
						c.getString(14),
						c.getString(15) == null ? null : CommonUtils.parseDate(
								c.getString(15), "yyyy-MM-dd HH:mm:ss"),
						c.getInt(16));
				result.add(plan);
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	public static List<TFitPDetail> queryFitPDetails(SQLiteDatabase db) {
		List<TFitPDetail> result = new ArrayList<TFitPDetail>();
		Cursor c = null;
		try {
			String sql = "select FGUID, FPlanID, FDayID, FExerRefID, FAcount, FExerciseOrder, FExerSecOrder, "
					+ "FExerciseProps, FVersion from T_Fit_P_Detail2 where FAcount = ?";
			String[] selectionArgs = { AppConfig.getInstance().getUser().getFid() };
			c = db.rawQuery(sql, selectionArgs);
			while(c.moveToNext()) {
				// The key object takes FGUID, FPlanID, FDayID and FExerRefID (indexes 0 to 3); the
				// remaining columns follow as plain fields in select order.
				TFitPDetail detail = new TFitPDetail(
						new TFitPDetailId(c.getString(0), c.getInt(1), c
								.getInt(2), c.getInt(3)),
						c.getString(4),
						c.getInt(5),
						c.getInt(6),
						c.getInt(7),
						c.getInt(8));
				result.add(detail);
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	public static List<TFitPDay> queryFitPDays(SQLiteDatabase db) {
		List<TFitPDay> result = new ArrayList<TFitPDay>();
		Cursor c = null;
		try {
			String sql = "select FGUID, FID, FOrder, FAcount, FName, FName_l1, FName_l2, FFlag, FVersion, FDesginDesc from T_Fit_P_Day2 where FAcount = ?";
			String[] selectionArgs = { AppConfig.getInstance().getUser().getFid() };
			c = db.rawQuery(sql, selectionArgs);
			while(c.moveToNext()) {
				// Indexes here are out of sequence on purpose. The key is FGUID with FOrder (index
				// 2), and FID (index 1) is passed after FAcount (index 3).
				TFitPDay pDay = new TFitPDay(
						new TFitPDayId(c.getString(0), c.getInt(2)),
						c.getString(3),
						c.getInt(1),
						c.getString(4),
						c.getString(5),
						c.getString(6),
						c.getInt(7),
						c.getInt(8),
						c.getString(9));
				result.add(pDay);
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	public static List<TPlanSchedue> queryPlanSchedues(SQLiteDatabase db) {
		List<TPlanSchedue> result = new ArrayList<TPlanSchedue>();
		Cursor c = null;
		try {
			String sql = "select FGUID, FPlanId, FDayId, FAcount, FDate from t_plan_schedue where FAcount = ?";
			String[] selectionArgs = { AppConfig.getInstance().getUser().getFid() };
			c = db.rawQuery(sql, selectionArgs);
			while(c.moveToNext()) {
				// Reordered the same way as queryFitPDays: the key is FGUID with FDayId (index 2),
				// then FAcount, then FPlanId (index 1). FDate uses the date-only pattern.
				TPlanSchedue planSchedue = new TPlanSchedue(
						new TPlanSchedueId(c.getString(0), c.getInt(2)),
						c.getString(3),
						c.getInt(1),
						CommonUtils.parseDate(c.getString(4), "yyyy-MM-dd"));
				result.add(planSchedue);
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	public static List<TFitPRef> queryFitPRefs(SQLiteDatabase db) {
		List<TFitPRef> result = new ArrayList<TFitPRef>();
		Cursor c = null;
		try {
		    String sql = "select  FGUID, FID, FAcount, FExerID from T_Fit_P_Ref2 where FAcount = ?";
			String[] selectionArgs = { AppConfig.getInstance().getUser().getFid() };
			c = db.rawQuery(sql, selectionArgs);
			while(c.moveToNext()) {
				// The key pairs FGUID with FID, while FExerID is passed as an ordinary field.
				TFitPRef fitPRef = new TFitPRef(
						new TFitPRefId(c.getString(0), c.getInt(1)),
						c.getString(2),
						c.getInt(3));
				result.add(fitPRef);
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	public static List<TFitPRpv> queryFitPRpvs(SQLiteDatabase db) {
		List<TFitPRpv> result = new ArrayList<TFitPRpv>();
		Cursor c = null;
		try {
			String sql = "select FGUID, FID, FSetOrder, FProp, FAcount, FValue from t_fit_p_rpv2 where FAcount = ?";
			String[] selectionArgs = { AppConfig.getInstance().getUser().getFid() };
			c = db.rawQuery(sql, selectionArgs);
			while(c.moveToNext()) {
				// The four-part key is FGUID, FID, FSetOrder and FProp. FValue is read as a
				// double, so fractional values are kept.
				TFitPRpv prpv = new TFitPRpv(
						new TFitPRpvId(c.getString(0), c.getInt(1), c
								.getInt(2), c.getInt(3)), 
						c.getString(4),
						c.getDouble(5));
				result.add(prpv);
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	public static List<TFitShareRef> queryFitShareRefs(SQLiteDatabase db) {
		List<TFitShareRef> result = new ArrayList<TFitShareRef>();
		Cursor c = null;
		try {
			String sql = "select FGUID, FAcount, createID, createName, FVersion from t_fit_share_ref where FAcount = ?";
			String[] selectionArgs = { AppConfig.getInstance().getUser().getFid() };
			c = db.rawQuery(sql, selectionArgs);
			while(c.moveToNext()) {
				// There is no Id object here; the five columns map straight to constructor
				// arguments in select order.
				TFitShareRef sharRef = new TFitShareRef(
						c.getString(0),
						c.getString(1),
						c.getString(2),
						c.getString(3),
						c.getInt(4));
				result.add(sharRef);
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	public static List<TFitPDo> queryFitPDos(SQLiteDatabase db) {
		List<TFitPDo> result = new ArrayList<TFitPDo>();
		Cursor c = null;
		try {
			String sql = "select  FGUID, FID, FAcount, FDate, FPlanID, FPlanDay, FExerPID, FDo, FDoRecID, FVersion from t_fit_p_do2 where FAcount = ?";
			String[] selectionArgs = { AppConfig.getInstance().getUser().getFid() };
			c = db.rawQuery(sql, selectionArgs);
			while(c.moveToNext()) {
				// FDo and FDoRecID go through getInteger, so a NULL stays null in the value
				// object; every other integer column uses getInt.
				TFitPDo fitPDo = new TFitPDo(
						new TFitPDoId(c.getString(0), c.getInt(1)),
						c.getString(2),
						CommonUtils.parseDate(c.getString(3), "yyyy-MM-dd"),
						c.getInt(4),
						c.getInt(5),
						c.getInt(6),
						getInteger(c, 7),
						getInteger(c, 8),
						c.getInt(9));
				result.add(fitPDo);
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	public static List<TFitPDor> queryFitPDors(SQLiteDatabase db) {
		List<TFitPDor> result = new ArrayList<TFitPDor>();
		Cursor c = null;
		try {
			String sql = "select FGUID,  FID, FSetOrder, FProp, FAcount, FValue, FVersion from t_fit_p_dor2 where FAcount = ?";
			String[] selectionArgs = { AppConfig.getInstance().getUser().getFid() };
			c = db.rawQuery(sql, selectionArgs);
			while(c.moveToNext()) {
				// Same four-part key as queryFitPRpvs, with FVersion read from index 6 after
				// FValue.
				TFitPDor fitPDor = new TFitPDor(
						new TFitPDorId(c.getString(0), c.getInt(1), c
								.getInt(2), c.getInt(3)), 
						c.getString(4),
						c.getDouble(5),
						c.getInt(6));
				result.add(fitPDor);
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	public static List<TFriends> queryFriends(SQLiteDatabase db) {
		List<TFriends> result = new ArrayList<TFriends>();
		Cursor c = null;
		try {
			// Filters on FOwerId rather than FAcount, the same column BackupManager uses when
			// clearing this table during restore.
			String sql = "select FOwerId, FFriendsId, FFriendAcount, FFriendName from t_lg_friends where FOwerId = ?";
			String[] selectionArgs = { AppConfig.getInstance().getUser().getFid() };
			c = db.rawQuery(sql, selectionArgs);
			while(c.moveToNext()) {
				TFriends friends = new TFriends(c.getString(0), c.getString(1),
						c.getString(2), c.getString(3));
				result.add(friends);
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	public static List<TReceiveFriends> queryReceiveFriends(SQLiteDatabase db) {
		List<TReceiveFriends> result = new ArrayList<TReceiveFriends>();
		Cursor c = null;
		try {
			// Like queryFriends, this is owned by FOwerId, and its columns map in select order.
			String sql = "select FOwerId, FFriendsId, FFriendAcount, FFriendName from t_receive_friends where FOwerId = ?";
			String[] selectionArgs = { AppConfig.getInstance().getUser().getFid() };
			c = db.rawQuery(sql, selectionArgs);
			while(c.moveToNext()) {
				TReceiveFriends rcv = new TReceiveFriends(c.getString(0),
						c.getString(1),
						c.getString(2),
						c.getString(3));
				result.add(rcv);
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	public static List<TWeightTrack> queryWeightTracks(SQLiteDatabase db) {
		List<TWeightTrack> result = new ArrayList<TWeightTrack>();
		Cursor c = null;
		try {
			// Filtered by FUser, the owner column BackupManager also clears on restore. FDate is
			// parsed as yyyy-MM-dd, and Fweight is read with getInt.
			String sql = "select FUser, FDate, Fweight from t_weight_track where FUser = ?";
			String[] selectionArgs = { AppConfig.getInstance().getUser().getFid() };
			c = db.rawQuery(sql, selectionArgs);
			while(c.moveToNext()) {
				TWeightTrack tWeightTrack = new TWeightTrack(c.getString(0), CommonUtils.parseDate(c.getString(1), "yyyy-MM-dd"), c.getInt(2));
				result.add(tWeightTrack);
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	public static List<TFitDayWork> queryFitDayWorks(SQLiteDatabase db) {
		List<TFitDayWork> result = new ArrayList<TFitDayWork>();
		Cursor c = null;
		try {
			// FUUID is the row identifier in this table, not FGUID. FFinishDate is parsed with the
			// date-only pattern, and FFinishTimes is read as an int.
			String sql = "select FUUID, FPlanId, FDayId, FAcount, FFinishDate, FFinishTimes from t_fit_day_work where FAcount = ?";
			String[] selectionArgs = { AppConfig.getInstance().getUser().getFid() };
			c = db.rawQuery(sql, selectionArgs);
			while(c.moveToNext()) {
				TFitDayWork fitDayWork = new TFitDayWork(c.getString(0), c.getInt(1), c.getInt(2), c.getString(3), CommonUtils.parseDate(c.getString(4), "yyyy-MM-dd"), c.getInt(5));
				result.add(fitDayWork);
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}
	

}
