/*
 * Reads and writes a user's workout plans in the local SQLite database: plans, their training
 * days, the exercise details and per-set values of each day, schedule entries, finish records and
 * share versions. Most queries are limited to one account key, taken either from the current user
 * in AppConfig or from a parameter. Public methods without a database argument open their own
 * connection through DbUtils and close it in a finally block. Methods that take a database leave
 * closing it to the caller. The delete paths read child ids before removing rows so that related
 * tables are cleared in dependency order.
 */
package com.telnovia.mobile.android.app.workout.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.base.data.ExerciseDao;
import com.telnovia.mobile.android.app.base.data.ExerciseProp;
import com.telnovia.mobile.android.app.plantrack.model.ExerciseDay;
import com.telnovia.mobile.android.app.plantrack.model.NamedValue;
import com.telnovia.mobile.android.app.plantrack.model.PlanGroup;
import com.telnovia.mobile.android.app.workout.exercise.ExerciseBase;
import com.telnovia.mobile.android.app.workout.superset.PlanDayProgress;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseDetail;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseLink;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRemParam;
import com.telnovia.mobile.android.app.workout.suite.vo.ScheduleEntry;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.common.util.TableNames;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Every method is static, and the private constructor keeps callers from creating instances.
 */
public final class WorkoutPlanDao {

	private WorkoutPlanDao() {
	}

	private static WorkoutPlanDao instance = new WorkoutPlanDao();

	/**
	 * Loads one plan of the current user by id and returns null when no row matches. The caller
	 * owns the database and must close it. Of the selected columns, id, account, name, description
	 * and period per cycle are copied onto the result.
	 */
	public static TFitnessPlan findPlan(SQLiteDatabase db, Integer planId) {
		TFitnessPlan result = null;

		Cursor c = null;
		try {
			String sql = "select FID, FAcount, FName, FDiscription, FPeriodPerCircle,FStartDate "
					+ "from T_Fitness_Plan2 where FAcount = ? and FID = ? and ifnull(FFlag,0) != 1";
			AppConfig config = AppConfig.getInstance();
			c = db.rawQuery(sql, new String[] { config.getUser().getFid(),
					String.valueOf(planId) });

			if (c.moveToNext()) {
				result = new TFitnessPlan();
				result.setFid(c.getInt(0));
				result.setFacount(c.getString(1));
				result.setFname(c.getString(2));
				result.setFdiscription(c.getString(3));
				result.setFperiodPerCircle(c.getInt(4));
			}
		} finally {
			DbUtils.closeCursor(c);
		}

		return result;
	}

	/**
	 * Opens its own connection and returns the plan's FFromSuitID. It returns null when the plan
	 * is missing or flagged, or when any exception is thrown during the query.
	 */
	public static Integer findFromSuitId(Integer planId) {
		Integer result = null;
		SQLiteDatabase db = DbUtils.openDatabase();
		Cursor c = null;
		try {
			String sql = "select FFromSuitID from T_Fitness_Plan2 where  FAcount = ? and FID = ? and ifnull(FFlag,0) != 1";
			AppConfig config = AppConfig.getInstance();
			c = db.rawQuery(sql, new String[] { config.getUser().getFid(), String.valueOf(planId) });

			if (c.moveToNext()) {
				result = c.getInt(0);
			}

		} catch (Exception e) {
			// 查询失败时返回 null
		} finally {
			DbUtils.closeQuietly(db, c);
		}

		return result;
	}

	/**
	 * Assembles everything shown for one plan day on a single connection: the plan, the day, its
	 * ordered exercises, a date and the finish count for that date. Any of the parts can be null
	 * when its rows are missing.
	 */
	public static PlanDayProgress loadPlanDetail(Integer planId,
			Integer dayId) {
		PlanDayProgress result = new PlanDayProgress();
		SQLiteDatabase db = DbUtils.openDatabase();
		try {
			result.setPlan(findPlan(db, planId));
			result.setDay(findDayDetail(db, dayId));
			result.setItems(listDayExercises(db, planId, dayId));

			// The date has to be settled before the progress lookup, because finish counts are
			// stored per calendar day. If the day has no schedule row, today is used, so progress
			// then reflects today's t_fit_day_work row.
			Date date = findScheduleDate(db, planId, dayId);
			if (date == null) {
				date = new Date();
			}
			result.setDate(date);
			result.setProgress(findFinishTimes(db, planId, dayId, date));
		} finally {
			DbUtils.closeDatabase(db);
		}

		return result;
	}

	/**
	 * Returns a reminder text when the plan has a day scheduled for today and that plan day has no
	 * T_Fit_P_Do2 row with a non-null fdo on any date. It returns null otherwise. The caller owns
	 * the database.
	 */
	public static String buildPendingWarning(SQLiteDatabase db, TFitnessPlan plan) {
		String result = null;

		Integer planId = plan.getFid();

		// Both sides of the comparison go through SQL date(), so a stored FDate that carries a
		// time part still matches today's yyyy-MM-dd string.
		String date = CommonUtils.formatDate(new Date(), "yyyy-MM-dd");

		String fid = AppConfig.getInstance().getUser().getFid();
		Cursor ca = null;
		try {

			String sql = "select b.FID, b.FName from t_plan_schedue a, t_fit_p_day2 b "
					+ "where a.FAcount = b.FAcount and a.FDayId = b.FID and "
					+ "a.FAcount = ? and a.FPlanId = ? and date(a.FDate) = date(?)";

			ca = db.rawQuery(sql, new String[] { fid,
					String.valueOf(planId), date });

			Integer dayId = null;
			String dayLabel = null;

			// If several days of the plan are scheduled today, only the first row returned is
			// checked.
			if (ca.moveToFirst()) {
				dayId = ca.getInt(0);
				dayLabel = ca.getString(1);
			}

			// The first cursor is closed here because the variable is reassigned to the second
			// query below. The finally block then closes whichever cursor the variable holds last.
			ca.close();

			if (dayId != null) {
				sql = "select FID from T_Fit_P_Do2 where  FAcount = ? and FPlanId = ? "
						+ "and FPlanDay = ? and fdo is not null";
				ca = db.rawQuery(sql, new String[] { fid,
						String.valueOf(planId), String.valueOf(dayId) });

				// Both conditions must hold. A day with no completed rows but an empty name
				// produces no message. The text is the plan name, a space, the day name and a
				// fixed suffix.
				if (ca.getCount() <= 0 && !StringUtils.isEmpty(dayLabel)) {

					StringBuffer sb = new StringBuffer();
					sb.append(plan.getFname()).append(" ").append(dayLabel)
							.append(" 需要执行");
					result = sb.toString();
				}

			}

		} finally {
			DbUtils.closeCursor(ca);
		}

		return result;
	}

	/**
	 * Builds display text from one RPV group: for each row it appends the value, then the
	 * property's unit name, then two spaces. For example, a single row with value 20 and unit kg
	 * gives "20kg  ". With no matching rows it returns an empty string.
	 */
	private static String findPropValueText(SQLiteDatabase db, String account, int propId) {
		Cursor c = null;
		StringBuffer sb = new StringBuffer();
		try {
			String sql = "select b.FUnitName, a.FValue from T_Fit_P_RPV2 a,T_Exer_Prop b where a.FProp = b.FID and a.FAcount = ? and a.FID = ?";
			c = db.rawQuery(sql, new String[] { account, String.valueOf(propId) });

			while (c.moveToNext()) {
				sb.append(c.getString(1));
				sb.append(c.getString(0));
				sb.append("  ");
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return sb.toString();
	}

	/**
	 * Returns null for an empty date. Otherwise it returns one item per schedule row on that date,
	 * followed by every unscheduled single-day plan. FDate is compared as an exact string, so the
	 * argument must use the stored yyyy-MM-dd form that insertSchedule writes.
	 */
	public static ArrayList<PlanExerciseLink> listScheduleItemsByDate(String date) {
		Cursor c = null;
		ArrayList<PlanExerciseLink> result;
		if (StringUtils.isEmpty(date)) {
			result = null;
		} else {
			result = new ArrayList<PlanExerciseLink>();
			SQLiteDatabase db = DbUtils.openDatabase();
			try {
				String sql = "select FPlanId, FDayId from t_plan_schedue where FAcount=? and FDate=? order by FPlanId, FDayId";
				c = db.rawQuery(sql, new String[] { AppConfig.getInstance().getUser().getFid(), date });

				while (c.moveToNext()) {
					PlanExerciseLink item = new PlanExerciseLink();
					Integer planId = c.getInt(0);
					Integer dayId = c.getInt(1);
					// The link object's fields are reused here: the exercise id slot carries the
					// plan id and the group id slot carries the day id.
					item.setExerciseId(planId);
					item.setGroupId(dayId);

					TFitnessPlan plan = findPlan(db, planId);
					TrainDay day = findDay(db, dayId);
					item.setThumb(plan != null ? plan.getFname() : null);
					item.setTitle(day != null ? day.getDayName() : null);

					ArrayList<Integer> links = ExerciseDao.loadExerciseIds(db, planId, dayId);
					// With more than one id, one is picked at random, so the icon shown can change
					// from call to call. With exactly one id, that id is used.
					Integer refId = links.size() > 1 ? links.get(new Random().nextInt(links.size()))
							: links.get(0);
					// The chosen id is resolved in two steps, first to an exercise id through
					// T_Fit_P_Ref2 and then to a T_Exer_Base row. If either step finds nothing,
					// the detail icon stays null.
					ExerciseBase base = findExercise(db,
							findExerciseId(db, AppConfig.getInstance().getUser().getFid(), refId));
					item.setDetail(base != null ? base.getIcon() : null);

					result.add(item);
				}

				// Unscheduled plans are added no matter which date was asked for, after the
				// scheduled items.
				result.addAll(listUnscheduledItems(db));
			} finally {
				DbUtils.closeQuietly(db, c);
			}
		}
		return result;
	}

	/**
	 * Collects the dates on which the current user has rows with FDo 2 for plans that are not
	 * flagged. The dates are parsed with the yyyy-MM-dd pattern and returned in ascending order.
	 */
	public static List<Date> listFinishedDates() {
		Cursor c = null;

		List<Date> result = new ArrayList<Date>();

		String fid = AppConfig.getInstance().getUser().getFid();
		SQLiteDatabase db = DbUtils.openDatabase();
		try {
			if (!StringUtils.isEmpty(null) && !StringUtils.isEmpty(null)) {
				String sql = "select distinct date(a.FDate) from t_fit_p_do2 a, t_fit_p_dor2 b, T_Fitness_Plan2 c where a.FDoRecID = b.FID and a.FPlanID = c.FID and c.FAcount = ? and a.FDo = 2 and ifnull(c.FFlag,0) != 1 and date(a.FDate) BETWEEN date(?) and date(?) ORDER BY date(a.FDate) ASC";
				c = db.rawQuery(sql, new String[] { fid, null, null });
			} else {
				// distinct is applied to the raw FDate text, so two values for the same day that
				// differ in a time part come back as separate rows.
				String sql = "select distinct(a.FDate) from t_fit_p_do2 a, T_Fitness_Plan2 b where a.FAcount = b.FAcount and a.FPlanId = b.FID and ifnull(b.FFlag,0) != 1 and  a.FAcount = ? and a.FDo = 2  ORDER BY a.FDate ASC";
				c = db.rawQuery(sql, new String[] { fid });
			}

			while (c.moveToNext()) {
				result.add(CommonUtils.parseDate(c.getString(0), "yyyy-MM-dd"));
			}
			return result;
		} finally {
			DbUtils.closeQuietly(db, c);
		}
	}

	/**
	 * Returns one inner list per entry of days, in the same order, filled by listDayExercises. One
	 * connection is opened and shared by every day.
	 */
	public static List<List<PlanExerciseDetail>> listPlanDaysExercises(int planId, List<TrainDay> days) {
		List<List<PlanExerciseDetail>> result = new ArrayList<List<PlanExerciseDetail>>();
		SQLiteDatabase db = DbUtils.openDatabase();
		try {
			for (TrainDay day : days) {
				result.add(listDayExercises(db, planId, day.getDayId()));
			}
			return result;
		} finally {
			DbUtils.closeDatabase(db);
		}
	}

	/**
	 * Returns the stored value of one property for one set of a completed record, or null when
	 * there is none. That null lets buildTrackRecords leave the property out.
	 */
	private static Double findPropValue(SQLiteDatabase db, String account,
			int rid, int setOrder, int prop) {
		Double result = null;

		Cursor c = null;
		try {
			String sql = "select FValue from T_Fit_P_DoR2 "
					+ " where FAcount = ? "
					+ " and FID = ? and  FSetOrder =? and FProp = ?";

			c = db.rawQuery(sql, new String[] { account, String.valueOf(rid),
					String.valueOf(setOrder), String.valueOf(prop) });

			if (c.moveToNext()) {
				result = c.getDouble(0);
			}
		} finally {
			DbUtils.closeCursor(c);
		}

		return result;

	}

	/**
	 * Takes the detail row that sorts first by FExerciseOrder and then by FExerSecOrder, and
	 * resolves its reference id to an exercise id. It returns null when the day has no detail rows
	 * or the reference is missing.
	 */
	public static Integer findFirstExerciseId(SQLiteDatabase db, Integer planId,
			Integer dayId) {
		Integer result = null;
		String fid = AppConfig.getInstance().getUser().getFid();

		Cursor c = null;
		try {
			String sql = "select FExerRefID from T_Fit_P_Detail2 where FAcount =? and FPlanID =? "
					+ "and FDayID= ? order by FExerciseOrder, FExerSecOrder";

			c = db.rawQuery(sql, new String[] { fid, String.valueOf(planId),
					String.valueOf(dayId) });

			if (c.moveToNext()) {
				Integer recId = c.getInt(0);
				result = findExerciseId(db, fid, recId);
			}

		} finally {
			DbUtils.closeCursor(c);
		}

		return result;
	}

	/**
	 * Returns the finish count for the plan day on the given calendar day. It returns null when
	 * the date is null or no row exists. The date is formatted as yyyy-MM-dd, the same form
	 * insertFinishRecord stores, because FFinishDate is compared as an exact string.
	 */
	private static Integer findFinishTimes(SQLiteDatabase db, Integer planId,
			Integer dayId, Date date) {
		Integer result = null;

		if (date != null) {

			Cursor c = null;
			try {

				String sql = "select FFinishTimes from t_fit_day_work where FAcount = ? and FPlanId=? and FDayId=? and FFinishDate=?";
				c = db.rawQuery(
						sql,
						new String[] {
								AppConfig.getInstance().getUser().getFid(),
								String.valueOf(planId), String.valueOf(dayId),
								CommonUtils.formatDate(date, "yyyy-MM-dd") });
				if (c.moveToNext()) {
					result = c.getInt(0);
				}
			} finally {
				DbUtils.closeCursor(c);
			}
		}

		return result;
	}

	/**
	 * 是否存在每周期天数为 0、只有一个未排序训练日的计划
	 */
	private static boolean hasUnscheduledPlan(SQLiteDatabase db) {
		// The loop checks every plan even after a match, and the count is only compared against
		// zero.
		int count = 0;
		Cursor c = null;
		try {
			String sql = "select FID from T_Fitness_Plan2 where FAcount = ? and FPeriodPerCircle=0 and ifnull(FFlag,0) != 1 order by FID";
			String accout = AppConfig.getInstance().getUser().getFid();

			c = db.rawQuery(sql, new String[] { accout });

			while (c.moveToNext()) {
				Integer planId = c.getInt(0);
				List<TrainDay> days = listDays(db, planId);

				// A plan qualifies when it has exactly one day with detail rows and that day's
				// FOrder is zero or negative. A plan with two such days does not count.
				if (days != null && days.size() == 1) {
					if (days.get(0).getDayOrder() <= 0) {
						count++;
					}
				}
			}
		} finally {
			DbUtils.closeCursor(c);
		}

		return count != 0;
	}

	/**
	 * Uses the same criteria as hasUnscheduledPlan, namely a period of 0 and a single day with
	 * FOrder at or below 0. For each matching plan it builds a link item the same way
	 * listScheduleItemsByDate does for scheduled rows.
	 */
	private static ArrayList<PlanExerciseLink> listUnscheduledItems(SQLiteDatabase db) {
		ArrayList<PlanExerciseLink> result = new ArrayList<PlanExerciseLink>();

		String accout = AppConfig.getInstance().getUser().getFid();

		Cursor c = null;
		try {
			String sql = "select FID from T_Fitness_Plan2 where FAcount = ? and FPeriodPerCircle=0 and ifnull(FFlag,0) != 1 order by FID";

			c = db.rawQuery(sql, new String[] { accout });

			while (c.moveToNext()) {
				Integer planId = c.getInt(0);

				List<TrainDay> days = listDays(db, planId);

				if (days != null && days.size() == 1) {
					TrainDay day = days.get(0);
					if (day.getDayOrder() <= 0) {
						TFitnessPlan plan = findPlan(db, planId);
						Integer dayId = day.getDayId();
						PlanExerciseLink item = new PlanExerciseLink();
						item.setExerciseId(planId);
						item.setGroupId(dayId);
						item.setThumb(plan != null ? plan.getFname() : null);
						item.setTitle(day != null ? day.getDayName() : null);

						ArrayList<Integer> links = ExerciseDao.loadExerciseIds(db, planId, dayId);
						Integer exerId = links.size() > 1 ? links.get(new Random().nextInt(links.size()))
								: links.get(0);
						// The randomly chosen id is treated as a reference id and goes through the
						// same two-step lookup, first the ref table and then the exercise table.
						Integer recId = findExerciseId(db, accout, exerId);
						ExerciseBase base = findExercise(db, recId);
						item.setDetail(base != null ? base.getIcon() : null);

						result.add(item);
					}
				}
			}

		} finally {
			DbUtils.closeCursor(c);
		}

		return result;
	}

	/**
	 * 当前计划当前天的动作。
	 */
	public static List<PlanExerciseDetail> listDayExercises(SQLiteDatabase db, int planId,
			int dayId) {
		// The result is flat. Groups come in ascending FExerciseOrder, and rows within a group
		// come in ascending FExerSecOrder. Rows whose exercise cannot be resolved are dropped
		// inside listExercisesInGroup.
		List<PlanExerciseDetail> result = new ArrayList<PlanExerciseDetail>();

		// 获取每组的序号。
		List<Integer> exerOrders = listExerciseOrders(db, planId, dayId);

		for (Integer exerOrder : exerOrders) {
			List<PlanExerciseDetail> entries = listExercisesInGroup(db,
					planId, dayId, exerOrder);
			result.addAll(entries);
		}

		return result;

	}

	private static List<Integer> listExerciseOrders(SQLiteDatabase db, int planId,
			int dayId) {
		List<Integer> result = new ArrayList<Integer>();
		Cursor c = null;
		try {
			// GROUP BY returns each distinct exercise order once, so each group is loaded exactly
			// once by the caller.
			String sql = "select FExerciseOrder from  T_Fit_P_Detail2 where FAcount = ? and FPlanID = ? and FDayID = ? group by FExerciseOrder order by FExerciseOrder";
			String fid = AppConfig.getInstance().getUser().getFid();
			c = db.rawQuery(sql, new String[] { fid, String.valueOf(planId),
					String.valueOf(dayId) });

			while (c.moveToNext()) {
				int exerOrder = c.getInt(0);
				result.add(exerOrder);
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	/**
	 * Builds the items of one exercise group. Each item carries its own sub-order and also the
	 * group's lowest and highest sub-orders, so callers can compare them without another query.
	 */
	private static List<PlanExerciseDetail> listExercisesInGroup(SQLiteDatabase db,
			int planId, int dayId, int exerOrder) {
		List<PlanExerciseDetail> result = new ArrayList<PlanExerciseDetail>();

		int completeCode = 0;
		int skipCode = 0;

		Cursor c = null;
		String fid = AppConfig.getInstance().getUser().getFid();
		try {
			// 本组动作的最小和最大子序号。
			String sql = "select min(FExerSecOrder), max(FExerSecOrder) from  T_Fit_P_Detail2 where FAcount = ? "
					+ " and FPlanID = ? and FDayID = ?  and FExerciseOrder = ?";
			c = db.rawQuery(sql, new String[] { fid, String.valueOf(planId),
					String.valueOf(dayId), String.valueOf(exerOrder) });

			// completeCode receives the smallest FExerSecOrder of the group and skipCode the
			// largest. Both are copied unchanged onto every item below.
			if (c.moveToNext()) {
				completeCode = c.getInt(0);
				skipCode = c.getInt(1);
			}
			// Closed before the variable is reused for the second query. The finally block closes
			// the second cursor.
			c.close();

			sql = "select FExerRefID, FExerciseProps, FExerSecOrder from "
					+ " T_Fit_P_Detail2 where FAcount = ? and FPlanID = ? and FDayID = ?  and FExerciseOrder = ? "
					+ " order by FExerSecOrder";
			c = db.rawQuery(sql, new String[] { fid, String.valueOf(planId),
					String.valueOf(dayId), String.valueOf(exerOrder) });

			while (c.moveToNext()) {

				PlanExerciseDetail item = new PlanExerciseDetail();

				Integer recId = c.getInt(0);
				String prop = c.getString(1);
				Integer propId = null;
				int propCount = 0;
				// FExerciseProps is read as text. Only an integer string links the row to RPV
				// sets. Otherwise propId stays null, no remarks are set, propCount stays 0 and the
				// summary is left untouched.
				if (CommonUtils.isInteger(prop)) {
					
					propId = Integer.valueOf(prop);
					
					item.setRemarks(listSetsOfProp(db, fid, propId));
					// propCount is the number of distinct set orders in the RPV group, not the
					// number of value rows.
					propCount = countSetGroups(db, fid, propId);
				}

				PlanExerciseRef ref = new PlanExerciseRef(planId, dayId, recId);
				
				Integer exerId = findExerciseId(db, fid, recId);
				ExerciseBase base = findExercise(db, exerId);
				

				// A detail row whose exercise is missing or flagged yields a null base and is
				// skipped entirely, so the result can be shorter than the number of detail rows.
				if (base != null) {
					// With a single set the summary lists each value and unit, for example "20kg
					// ". With several sets it is the count followed by the localized set string,
					// for example 3 followed by R.string.com_set.
					if (propCount == 1) {
						
						base.setSummary(findPropValueText(db, fid, propId));
					} else if (propCount > 1) {
					
						base.setSummary(propCount + AndroidUtils.getString(R.string.com_set));
					}
					
					item.setExercise(base);	
					item.setRef(ref);										
					item.setOrder(exerOrder);
					item.setPropId(propId);
					item.setSubOrder(c.getInt(2));
					item.setMinSubOrder(completeCode);
					item.setMaxSubOrder(skipCode);
					
					result.add(item);
				}

			}
			return result;
		} finally {
			DbUtils.closeCursor(c);

		}
	}

	/**
	 * Returns id, GUID and name for each unflagged plan of the given account, ordered by FID. The
	 * other plan fields are left to the constructor's defaults.
	 */
	public static List<TFitnessPlan> listPlanSummaries(SQLiteDatabase db, String fcount) {
		List<TFitnessPlan> result = new ArrayList<TFitnessPlan>();

		Cursor c = null;
		try {
			String sql = "select FGUID, FID, FName from T_Fitness_Plan2 where FAcount = ? and ifnull(FFlag,0) != 1 order by FID";
			c = db.rawQuery(sql, new String[] { fcount });

			while (c.moveToNext()) {

				TFitnessPlan item = new TFitnessPlan(c.getString(0), c.getInt(1), fcount, c.getString(2));
				result.add(item);
			}

		} finally {
			DbUtils.closeCursor(c);
		}

		return result;
	}

	/**
	 * Builds one ExerciseDay per set order of a completed record, with the set order as its day
	 * index. For each set, properties without a stored value are left out. For example, with props
	 * weight and reps, a set that stored only reps gets a single NamedValue.
	 */
	private static List<ExerciseDay> buildTrackRecords(SQLiteDatabase db, String fcout, int recId,
			List<ExerciseProp> exerProps) {
		List<ExerciseDay> result = new ArrayList<ExerciseDay>();

		List<Integer> setOrders = listSetOrders(db, fcout, recId);

		for (Integer setOrder : setOrders) {

			ExerciseDay day = new ExerciseDay();

			List<NamedValue> values = new ArrayList<NamedValue>();
			for (ExerciseProp exerProp : exerProps) {
				Double value = findPropValue(db, fcout, recId, setOrder, exerProp.id);
				if (value != null) {
					values.add(new NamedValue(exerProp.name, value));
				}

			}

			day.setDayIndex(setOrder);
			day.setValues(values);
			result.add(day);
		}

		return result;
	}

	/**
	 * Returns the schedule dates of one plan, ordered by FDate, parsed as yyyy-MM-dd. Rows with an
	 * empty date are skipped, so the list can be shorter than the number of rows.
	 */
	public static List<Date> listScheduledDates(SQLiteDatabase db, String fcount,
			Integer planId) {
		Cursor cd = null;

		List<Date> dates = new ArrayList<Date>();

		try {

			String sql = "select FDate from t_plan_schedue where FAcount = ? and FPlanId=? order by FDate";
			cd = db.rawQuery(sql, new String[] { fcount, String.valueOf(planId) });

			while (cd.moveToNext()) {
				String dateStr = cd.getString(0);
				if (!StringUtils.isEmpty(dateStr)) {
					Date d = CommonUtils.parseDate(dateStr, "yyyy-MM-dd");
					dates.add(d);
				}
			}

		} finally {
			DbUtils.closeCursor(cd);
		}

		return dates;
	}

	/**
	 * Returns an empty list for a null date. Otherwise it joins plans, references, exercises,
	 * completed records and days of the current user for that calendar day, keeping only FDo 2
	 * rows of unflagged plans and exercises. Each row becomes a PlanGroup carrying the set values
	 * of its record.
	 */
	public static List<PlanGroup> listPlanTrackByDate(Date dt) {
		List<PlanGroup> result = new ArrayList<PlanGroup>();
		if (dt == null)
			return result;

		Cursor c = null;
		String fid = AppConfig.getInstance().getUser().getFid();
		SQLiteDatabase db = DbUtils.openDatabase();
		try {
			String sql = "select a.FID, a.FName, c.FName, e.FName, c.FID, c.FIcon, d.FDoRecId"
					+ " from T_Fitness_Plan2 a, T_Fit_P_Ref2 b, T_Exer_Base c, T_Fit_P_Do2 d, t_fit_p_day2 e"
					+ " where a.FID = d.FPlanID and b.fid=d.FExerPID and b.FExerID = c.FID and d.FPlanDay = e.FID"
					+ " and a.FAcount = b.FAcount and b.FAcount = d.FAcount and d.FAcount = e.FAcount"
					+ " and a.FAcount = ? and ifnull(a.FFlag,0) != 1 and date(d.FDate)=? and d.FDo = 2 and ifnull(c.FFlag,0) != 1";

			c = db.rawQuery(sql, new String[] { fid, CommonUtils.formatDate(dt, "yyyy-MM-dd") });

			while (c.moveToNext()) {
				PlanGroup item = new PlanGroup(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
						c.getInt(4), c.getString(5));
				Integer recId = c.getInt(6);
				// The property list is looked up with item.getOrder() as the exercise id. The same
				// list is used to read the set values and is then attached to the group.
				List<ExerciseProp> exerProps = listExerciseProps(db, item.getOrder());
				List<ExerciseDay> children = buildTrackRecords(db, fid, recId, exerProps);
				item.setChildList(children);

				item.setExercises(exerProps);
				result.add(item);
			}

		} finally {
			DbUtils.closeQuietly(db, c);
		}

		return result;
	}

	/**
	 * Maps each exercise id of the current user to its reference ids. Because of the ORDER BY,
	 * every list is in ascending reference id order. For example, rows (5,10), (5,12), (7,11) give
	 * 5 to [10,12] and 7 to [11].
	 */
	public static Map<Integer, List<Integer>> mapExerciseRefs(SQLiteDatabase db) {
		Map<Integer, List<Integer>> result = new HashMap<Integer, List<Integer>>();

		Cursor c = null;
		try {
			String fid = AppConfig.getInstance().getUser().getFid();
			String sql = "select FexerId,FID FROM T_Fit_P_Ref2 where FAcount = ? order by FexerId, fid";
			c = db.rawQuery(sql, new String[] { fid });

			while (c.moveToNext()) {
				Integer exerciseId = c.getInt(0);
				Integer recId = c.getInt(1);

				if (result.containsKey(exerciseId)) {
					result.get(exerciseId).add(recId);
				} else {
					List<Integer> recIds = new ArrayList<Integer>();
					recIds.add(recId);
					result.put(exerciseId, recIds);
				}

			}

		} finally {
			DbUtils.closeCursor(c);
		}

		return result;
	}

	/**
	 * Opens its own connection and, in one transaction, renames the plan, bumps the share version
	 * for the GUID and refreshes the creator name and time. If any step throws, endTransaction
	 * runs without the success mark and all three updates are rolled back.
	 */
	public static void renamePlan(int planId, String guid, String name) {

		ContentValues values = new ContentValues();
		values.put("FName", name);

		SQLiteDatabase db = DbUtils.openDatabase();
		String fid = AppConfig.getInstance().getUser().getFid();
		db.beginTransaction();
		try {

			db.update(TableNames.PLAN_TABLE, values, "FAcount = ? and FID = ?", new String[] { fid,
					String.valueOf(planId) });

			bumpShareVersion(db, fid, guid);

			touchPlanMeta(db, fid, planId);

			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			DbUtils.closeDatabase(db);
		}

	}

	/**
	 * 删除指定的计划天和详情、RPV
	 */
	public static void deleteDay(SQLiteDatabase db, String accout, int planId, int dayId) {

		// The prop ids are read before any deletion because they come from T_Fit_P_Detail2, which
		// is cleared last. Deleting the detail rows first would leave their RPV rows behind. No
		// transaction is opened here, so grouping these deletes is left to the caller.
		List<Integer> rpvs = listDistinctPropIds(db, accout, planId, dayId);
		db.execSQL("delete from T_Fit_P_Day2 where FAcount = ? and FID= ?", new String[] { accout,
				String.valueOf(dayId) });

		for (Integer recId : rpvs) {
			db.execSQL("delete from T_Fit_P_RPV2 where FAcount = ? and FID=?", new String[] { accout,
					String.valueOf(recId) });
		}

		db.execSQL("delete from  T_Fit_P_Detail2 where FAcount = ? and FPlanID= ? and FDayID=?", new String[] {
				accout, String.valueOf(planId), String.valueOf(dayId) });

	}

	/**
	 * Inserts a plan row under the given account key and explicit id. The start date is written
	 * only when present. The creation time is set to now. No FFlag is written, so the new plan
	 * passes the unflagged filters used by the reads.
	 */
	public static void insertPlan(SQLiteDatabase db, String key, int id, TFitnessPlan plan, String userName) {

		ContentValues values = new ContentValues();
		values.put("FGUID", plan.getFguid());
		values.put("FID", id);
		values.put("FAcount", key);
		values.put("FName", plan.getFname());
		values.put("FName_l1", plan.getFnameL1());
		values.put("FDiscription", plan.getFdiscription());
		values.put("FVersion", plan.getFversion());

		Date startDate = plan.getFstartDate();
		if (startDate != null) {
			values.put("FStartDate", CommonUtils.formatDate(startDate, "yyyy-MM-dd"));
		}

		values.put("FPeriodPerCircle", plan.getFperiodPerCircle());
		values.put("FDayPerCircle", plan.getFdayPerCircle());
		values.put("FDesginDesc", plan.getFdesginDesc());
		values.put("createName", userName);
		values.put("createTime", CommonUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		values.put("FFromSuitID", plan.getFfromSuitId());

		db.insert(TableNames.PLAN_TABLE, null, values);
	}

	/**
	 * 更新plan信息
	 */
	public static void updatePlanInfo(SQLiteDatabase db, String fid, TFitnessPlan plan) {
		// Overwrites name, start date, period per cycle and days per cycle of the plan identified
		// by plan.getFid() under the given account. Other columns keep their values.
		ContentValues values = new ContentValues();
		values.put("FName", plan.getFname());
		values.put("FStartDate", CommonUtils.formatDate(plan.getFstartDate(), "yyyy-MM-dd"));
		values.put("FPeriodPerCircle", plan.getFperiodPerCircle());
		values.put("FDayPerCircle", plan.getFdayPerCircle());

		db.update(TableNames.PLAN_TABLE, values, "FAcount = ? and FID = ?",
				new String[] { fid, String.valueOf(plan.getFid()) });
	}

	/**
	 * ScheduleEntry fields map onto columns as follows: id goes to FPlanId, order to FDayId, date
	 * to FDate as yyyy-MM-dd, and title to FGUID. listSchedules reads them back in the same
	 * mapping.
	 */
	public static void insertSchedule(SQLiteDatabase db, String fid, 
			ScheduleEntry po) {
		ContentValues values = new ContentValues();

		values.put("FAcount", fid);
		values.put("FPlanId", po.getId());
		values.put("FDayId", po.getOrder());
		values.put("FDate",
				CommonUtils.formatDate(po.getDate(), "yyyy-MM-dd"));
		values.put("FGUID", po.getTitle());

		db.insert(TableNames.PLAN_SCHEDULE_TABLE, null, values);
	}

	/**
	 * Writes one training day with its exercises, and does nothing at all for an empty list, so a
	 * day without exercises gets no day row. For each detail it ensures the reference row exists,
	 * inserts the detail row, then inserts its set values. No transaction is opened here.
	 */
	public static void saveDayExercises(SQLiteDatabase db, String fid,
			Integer planId, String planGuid, TrainDay day,
			List<PlanExerciseDetail> details) {

		if (details.size() > 0) {

			ContentValues values = new ContentValues();
			values.put("FAcount", fid);
			values.put("FID", day.getDayId());
			values.put("FOrder", day.getDayOrder());
			values.put("FName", day.getDayName());
			values.put("FGUID", planGuid);
			db.insert(TableNames.PLAN_DAY_TABLE, null, values);

			for (PlanExerciseDetail detail : details) {

				int refId = detail.getRef().getExerRefId();
				int exerId = detail.getExercise().getId();

				// The reference is created only if absent, and before the detail row that points
				// at it.
				updatePlanExerciseRef(db, fid, refId, exerId);

				insertExerciseDetail(db, fid, planGuid, planId, day.getDayId(),
						detail.getRef().getExerRefId(), detail.getOrder(),
						detail.getSubOrder(), detail.getPropId());

				// insetRPV ;
				if (detail.getRemarks() != null) {
					// Each remark becomes one RPV row keyed by the remark's id. That id is the
					// value stored in the detail's FExerciseProps and later read back by
					// listSetsOfProp.
					for (PlanExerciseRemParam param : detail.getRemarks()) {
						ContentValues cv = new ContentValues();
						cv.put("FAcount", fid);
						cv.put("FID", param.getId());
						cv.put("FSetOrder", Integer.valueOf(param.getGroup()));
						cv.put("FProp", Integer.valueOf(param.getPropId()));
						cv.put("FValue", Double.valueOf(param.getValue()));
						cv.put("FGUID", planGuid);
						db.insert(TableNames.PLAN_RPV_TABLE, null, cv);
					}
				}

			}
		}

	}
	
	/**
	 * Does nothing for an empty GUID. Otherwise it increments Fversion of the matching share row,
	 * and if no row matches, nothing changes.
	 */
	public static void bumpShareVersion(SQLiteDatabase db, String fid, 
			String guid) {
		if(!StringUtils.isEmpty(guid)) {
			String sql = "update t_fit_share_ref set Fversion = Fversion + 1 where FAcount = ? and FGUID =?";
			db.execSQL(sql, new String[] { fid , guid});
		}
	}

	/**
	 * exerProp may be null, in which case FExerciseProps is stored as NULL and
	 * listExercisesInGroup finds no set values for the row.
	 */
	public static void insertExerciseDetail(SQLiteDatabase db, String fid,
			String planGuid, int planId, int dayId, int exerRedId,
			int exerciseOrder, int exerSecOrder, Integer exerProp) {

		ContentValues values = new ContentValues();

		values.put("FAcount", fid);
		values.put("FPlanID", planId);
		values.put("FDayID", dayId);
		values.put("FExerRefID", exerRedId);
		values.put("FExerciseOrder", exerciseOrder);
		values.put("FExerSecOrder", exerSecOrder);
		values.put("FExerciseProps", exerProp);
		values.put("FGUID", planGuid);

		db.insert(TableNames.PLAN_DETAIL_TABLE, null, values);
	}

	/**
	 * Removes every schedule row of the plan and day, whatever its date.
	 */
	public static void deleteSchedule(SQLiteDatabase db, String fid, 
			ScheduleEntry po) {
		db.delete(TableNames.PLAN_SCHEDULE_TABLE, "FAcount = ? and FPlanId= ? and FDayId = ?", new String[] {fid,
				String.valueOf(po.getId()), String.valueOf(po.getOrder()) });
	}

	/**
	 * Returns true when the plan is unflagged and has at least one record with FDo 2 for the
	 * current user.
	 */
	public static boolean hasFinishedPlan(SQLiteDatabase db, int planId) {
		boolean result = true;

		Cursor c = null;
		try {
			String sql = "select FDoRecID from T_FIT_P_DO2 a, T_Fitness_Plan2 b "
					+ "where a.FAcount = b.FAcount and a.FPlanID = b.FID "
					+ "and a.FAcount = ? and b.FID = ? and a.FDo = 2 and ifnull(b.FFlag,0) != 1";

			String fid = AppConfig.getInstance().getUser().getFid();
			c = db.rawQuery(sql,
					new String[] { fid, String.valueOf(planId), });

			if (c.getCount() <= 0) {
				result = false;
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	/**
	 * 更新计划及其相关表中的FGUID
	 */
	private static boolean updatePlanGuid(SQLiteDatabase db, Integer planId,
			String guid) {
		// In one transaction, writes the new GUID into the plan row and into its days, RPV groups,
		// details, records, record values and schedule rows. Any exception is printed, the
		// transaction is rolled back and false is returned.
		boolean result = true;
		ContentValues values = new ContentValues();
		String fid = AppConfig.getInstance().getUser().getFid();
		try {
			db.beginTransaction();

			// 1.
			values.put("FGUID", guid);
			db.update(TableNames.PLAN_TABLE, values, "FAcount = ? and FID = ?",
					new String[] { fid, String.valueOf(planId) });

			// 2. day
			List<Integer> days = listDayIds(db, fid, planId);
			for (Integer id : days) {
				ContentValues cv = new ContentValues();
				cv.put("FGUID", guid);
				db.update(TableNames.PLAN_DAY_TABLE, cv,
						"FAcount = ? and FID = ?", new String[] { fid,
								String.valueOf(id) });
			}

			// 3.rpv
			List<Integer> rpvs = listDistinctPropIds(db, fid, planId);
			for (Integer id : rpvs) {
				ContentValues cv = new ContentValues();
				cv.put("FGUID", guid);
				db.update(TableNames.PLAN_RPV_TABLE, cv,
						"FAcount = ? and FID = ?", new String[] { fid,
								String.valueOf(id) });
			}

			// 4.detail
			ContentValues cv = new ContentValues();
			cv.put("FGUID", guid);
			db.update(TableNames.PLAN_DETAIL_TABLE, cv,
					"FAcount = ?  and FPlanID = ?", new String[] { fid,
							String.valueOf(planId) });

			// 5 do
			cv = new ContentValues();
			cv.put("FGUID", guid);
			db.update(TableNames.PLAN_DO_TABLE, cv,
					"FAcount = ?  and FPlanID = ?", new String[] { fid,
							String.valueOf(planId) });

			// 6. do-ref
			List<Integer> dors = listDoRecordIds(db, fid, planId);
			for (Integer id : dors) {
				cv = new ContentValues();
				cv.put("FGUID", guid);
				db.update(TableNames.PLAN_DO_REF_TABLE, cv,
						"FAcount = ?  and FID = ?", new String[] { fid,
								String.valueOf(id) });
			}

			// 7. schedul
			cv = new ContentValues();
			cv.put("FGUID", guid);
			db.update(TableNames.PLAN_SCHEDULE_TABLE, cv,
					"FAcount = ?  and FPlanId = ?", new String[] { fid,
							String.valueOf(planId) });

			// end
			db.setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
			result = false;

		} finally {
			db.endTransaction();
		}
		return result;
	}

	/**
	 * Returns the FDoRecID of every record of the plan under the account, in query order.
	 */
	private static List<Integer> listDoRecordIds(SQLiteDatabase db, String fid, int planId) {
		List<Integer> result = new ArrayList<Integer>();
		Cursor c = null;
		try {
			String sql = "select FDoRecID from  T_Fit_P_Do2 where FAcount = ? and FPlanID =?";
			c = db.rawQuery(sql, new String[] { fid, String.valueOf(planId) });

			while (c.moveToNext()) {
				int recId = c.getInt(0);
				result.add(recId);
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	/**
	 * Returns one id per day of the plan that has detail rows, ordered by the day's FOrder.
	 */
	private static List<Integer> listDayIds(SQLiteDatabase db, String dbHashKey, int planId) {
		List<Integer> result = new ArrayList<Integer>();
		Cursor c = null;
		try {
			String sql = "select a.FDayID from T_Fit_P_Detail2 a, T_Fit_P_Day2 b "
					+ "where a.FAcount = b.FAcount and a.FDayID= b.FID and b.FAcount = ? and a.FPlanID =? "
					+ " group by FDayID order by b.FOrder";

			c = db.rawQuery(sql, new String[] { dbHashKey, String.valueOf(planId) });
			while (c.moveToNext()) {
				int instrId = c.getInt(0);
				result.add(instrId);
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	/**
	 * A plan with any completed record or any positive finish count is only flagged, which keeps
	 * its history. Otherwise all of its rows are removed. For example, a plan that was never
	 * started goes through deletePlanCascade.
	 */
	public static boolean deletePlan(TFitnessPlan plan) {
		boolean result = false;

		SQLiteDatabase db = DbUtils.openDatabase();
		try {
			int planId = plan.getFid();

			if (hasFinishedPlan(db, planId) || hasFinishRecords(db, planId)) {
				result = markPlanDeleted(db, plan.getFid());
			} else {
				result = deletePlanCascade(db, plan);
			}
		} finally {
			DbUtils.closeDatabase(db);
		}
		return result;
	}

	/**
	 * Sets FFlag to 1 inside a transaction, which hides the plan from the queries that filter on
	 * ifnull(FFlag,0) != 1. It returns false when the update throws.
	 */
	private static boolean markPlanDeleted(SQLiteDatabase db, Integer planId) {
		boolean result = true;
		String fid = AppConfig.getInstance().getUser().getFid();

		ContentValues values = new ContentValues();
		values.put("FFlag", 1);
		db.beginTransaction();
		try {
			db.update(TableNames.PLAN_TABLE, values, "FAcount = ? and FID = ?", new String[] { fid,
					String.valueOf(planId) });

			db.setTransactionSuccessful();
		} catch (Exception e) {
			result = false;
		} finally {
			db.endTransaction();
		}
		return result;
	}

	/**
	 * Deletes a plan and every related row in one transaction and returns false after a rollback
	 * if any statement throws.
	 */
	private static boolean deletePlanCascade(SQLiteDatabase db, TFitnessPlan item) {
		boolean result = true;

		Integer planId = item.getFid();

		String fid = AppConfig.getInstance().getUser().getFid();
		db.beginTransaction();
		try {
			// ---------开始删除
			List<Integer> doRics = listDoRecordIds(db, fid, planId);
			List<Integer> days = listDayIds(db, fid, planId);
			List<Integer> rpvs = listDistinctPropIds(db, fid, planId);

			// 1. FINISH do-rpv
			for (Integer recId : doRics) {

				db.execSQL("delete from T_Fit_P_DoR2 where  FAcount = ? and fid = ?", new String[] { fid,
						String.valueOf(recId) });
			}

			// 2.do
			db.execSQL("delete from T_Fit_P_Do2 where FAcount = ? and FPlanID = ?", new String[] { fid,
					String.valueOf(planId) });

			// 3. rpv
			for (Integer recId : rpvs) {
				db.execSQL("delete from T_Fit_P_RPV2 where FAcount = ? and FID=?", new String[] { fid,
						String.valueOf(recId) });
			}

			// 4.detail
			db.execSQL("delete from  T_Fit_P_Detail2 where FAcount = ? and FPlanID= ?", new String[] { fid,
					String.valueOf(planId) });
			// 5.day
			for (Integer recId : days) {
				db.execSQL("delete from T_Fit_P_Day2 where FAcount = ? and FID= ?", new String[] { fid,
						String.valueOf(recId) });
			}

			// 6. schedul
			db.execSQL("delete from  t_plan_schedue where FAcount = ? and FPlanID= ?", new String[] { fid,
					String.valueOf(planId) });

			// 7. plan
			db.execSQL("delete from T_Fitness_Plan2 where  FAcount = ? and FID = ? and ifnull(FFlag,0) != 1",
					new String[] { fid, String.valueOf(planId) });

			// 8. share
			db.execSQL("delete from t_fit_share_ref where FAcount = ? and FGUID = ?", new String[] { fid,
					item.getFguid() });

			// 9.days
			db.execSQL("delete from t_fit_day_work where FAcount = ? and FPlanId = ?", new String[] { fid,
					String.valueOf(planId) });

			// ---------结束
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		} finally {
			db.endTransaction();
		}

		return result;
	}

	/**
	 * Adds 1 to the finish count of every t_fit_day_work row for the plan and day, whatever its
	 * date. When no row exists, nothing changes and true is still returned. It returns false only
	 * when the update throws.
	 */
	public static boolean incrementFinishTimes(Integer planId, Integer dayId) {

		boolean result = true;
		SQLiteDatabase db = DbUtils.openDatabase();
		try {
			String sql = "update t_fit_day_work set FFinishTimes = FFinishTimes + 1 where FAcount = ? and FPlanId =? and FDayId = ?";
			db.execSQL(
					sql,
					new String[] { AppConfig.getInstance().getUser().getFid(),
							String.valueOf(planId), String.valueOf(dayId) });

		} catch (Exception e) {
			result = false;
		} finally {
			DbUtils.closeDatabase(db);
		}

		return result;
	}

	/**
	 * Inserts a finish row with a fresh UUID, the date as yyyy-MM-dd and a count of 1.
	 * findFinishTimes reads it back by that same formatted date. It returns false when the insert
	 * throws.
	 */
	public static boolean insertFinishRecord(Integer planId, Integer dayId, Date dt) {

		boolean result = true;
		SQLiteDatabase db = DbUtils.openDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put("FUUID", CommonUtils.generateUuid());
			values.put("FPlanId", planId);
			values.put("FDayId", dayId);
			AppConfig config = AppConfig.getInstance();
			values.put("FAcount", config.getUser().getFid());
			values.put("FFinishDate", CommonUtils.formatDate(dt, "yyyy-MM-dd"));
			values.put("FFinishTimes", 1);

			db.insert(TableNames.FIT_DAY_WORK_TABLE, null, values);
		} catch (Exception e) {
			result = false;
		} finally {
			DbUtils.closeDatabase(db);
		}

		return result;
	}

	/**
	 * Takes the first schedule row returned for the plan day, with no ORDER BY. It returns null
	 * when there is no row or the stored date is empty.
	 */
	private static Date findScheduleDate(SQLiteDatabase db, Integer planId, Integer dayId) {
		Date result = null;

		Cursor c = null;
		try {

			String sql = "select FDate from t_plan_schedue where FAcount = ? and FPlanId=? and FDayId=?";

			AppConfig config = AppConfig.getInstance();
			c = db.rawQuery(sql, new String[] { config.getUser().getFid(), String.valueOf(planId),
					String.valueOf(dayId) });

			if (c.moveToNext()) {
				String dateStr = c.getString(0);
				if (!StringUtils.isEmpty(dateStr)) {
					result = CommonUtils.parseDate(dateStr, "yyyy-MM-dd");
				}
			}

		} finally {
			DbUtils.closeCursor(c);
		}

		return result;
	}

	/**
	 * Returns the distinct schedule dates of the current user's unflagged plans in ascending
	 * order. Today is added when an unscheduled single-day plan exists.
	 */
	public static List<Date> listPendingDates() {
		Cursor c = null;

		List<Date> result = new ArrayList<Date>();

		SQLiteDatabase db = DbUtils.openDatabase();
		try {

			String sql = "select distinct(a.FDate) from t_plan_schedue a, "
					+ " T_Fitness_Plan2 b where a.FAcount = b.FAcount and a.FPlanId = b.FID"
					+ " and ifnull(b.FFlag,0) != 1 and a.FAcount = ? order by a.FDate";

			AppConfig config = AppConfig.getInstance();
			c = db.rawQuery(sql, new String[] { config.getUser().getFid() });

			while (c.moveToNext()) {
				String dateStr = c.getString(0);
				if (!StringUtils.isEmpty(dateStr)) {
					Date d = CommonUtils.parseDate(dateStr, "yyyy-MM-dd");
					result.add(d);
				}
			}

			// 有未排期的计划时，把今天加入日期列表。
			if (hasUnscheduledPlan(db)) {
				// Today is taken at the start of the day and compared with isSameDay, so a stored
				// date for today is not duplicated. When added, it goes to the end of the list and
				// so can follow later dates.
				Date currentDate = CommonUtils.startOfDay(new Date());
				boolean isContainNow = false;

				for (Date item : result) {
					if (CommonUtils.isSameDay(item, currentDate)) {
						isContainNow = true;
						break;
					}
				}

				if (!isContainNow) {
					result.add(currentDate);
				}
			}

		} finally {
			DbUtils.closeQuietly(db, c);
		}

		return result;
	}

	/**
	 * Builds one entry per schedule row of the plan, ordered by date, as plan id, day id, parsed
	 * date and GUID, matching the field mapping used by insertSchedule.
	 */
	public static List<ScheduleEntry> listSchedules(SQLiteDatabase db, int planId) {
		List<ScheduleEntry> result = new ArrayList<ScheduleEntry>();
		Cursor c = null;
		try {
			String sql = "select FDayId, FDate, FGUID from t_plan_schedue where FAcount = ? and FPlanId=? order by FDate";
			c = db.rawQuery(sql, new String[] { AppConfig.getInstance().getUser().getFid(),
					String.valueOf(planId) });

			while (c.moveToNext()) {
				result.add(new ScheduleEntry(Integer.valueOf(planId), Integer.valueOf(c.getInt(0)),
						CommonUtils.parseDate(c.getString(1), "yyyy-MM-dd"), c.getString(2)));
			}
			return result;
		} finally {
			DbUtils.closeCursor(c);
		}
	}

	/**
	 * Returns the plan's days that have detail rows, one per day, ordered by FOrder, each with its
	 * name, order and design description.
	 */
	public static List<TrainDay> listDays(SQLiteDatabase db, Integer planId) {
		List<TrainDay> result = new LinkedList<TrainDay>();
		Cursor c = null;
		try {
			String sql = "select a.FDayID, b.FName, b.FOrder, b.FDesginDesc from T_Fit_P_Detail2 a, T_Fit_P_Day2 b where a.FAcount = b.FAcount and a.FDayID= b.FID and b.FAcount = ? and a.FPlanID =? group by FDayID order by b.FOrder";
			c = db.rawQuery(sql, new String[] { AppConfig.getInstance().getUser().getFid(),
					String.valueOf(planId) });

			while (c.moveToNext()) {
				TrainDay day = new TrainDay(Integer.valueOf(c.getInt(0)), c.getString(1),
						Integer.valueOf(c.getInt(2)));
				day.setDescription(c.getString(3));
				result.add(day);
			}
			return result;
		} finally {
			DbUtils.closeCursor(c);
		}
	}

	/**
	 * Returns the unflagged plans of the account with a period above 0. This is the complement of
	 * the period-0 plans handled by the unscheduled paths.
	 */
	public static List<TFitnessPlan> listPeriodicPlans(SQLiteDatabase db, String account) {
		List<TFitnessPlan> result = new ArrayList<TFitnessPlan>();
		Cursor c = null;
		try {
			String sql = "select FID, FName, FDiscription, FStartDate, FPeriodPerCircle, FDayPerCircle, FGUID from T_Fitness_Plan2 where FAcount = ? and ifnull(FFlag,0) != 1 and FPeriodPerCircle > 0";
			c = db.rawQuery(sql, new String[] { account });

			while (c.moveToNext()) {
				TFitnessPlan plan = new TFitnessPlan();
				plan.setFid(c.getInt(0));
				plan.setFname(c.getString(1));
				plan.setFstartDate(c.getString(3) == null ? null
						: CommonUtils.parseDate(c.getString(3), "yyyy-MM-dd"));
				plan.setFperiodPerCircle(c.getInt(4));
				plan.setFdayPerCircle(c.getInt(5));
				plan.setFguid(c.getString(6));
				plan.setFacount(account);
				result.add(plan);
			}
			return result;
		} finally {
			DbUtils.closeCursor(c);
		}
	}

	/**
	 * Each parameter gets propId as its id, so saveDayExercises writes it back under the same RPV
	 * key.
	 */
	private static List<PlanExerciseRemParam> listSetsOfProp(SQLiteDatabase db, String account, int propId) {
		List<PlanExerciseRemParam> result = new ArrayList<PlanExerciseRemParam>();
		Cursor c = null;
		try {
			String sql = "select FSetOrder, FProp, FValue from T_Fit_P_RPV2 where FAcount = ? and FID = ? order by FSetOrder";
			c = db.rawQuery(sql, new String[] { account, String.valueOf(propId) });

			while (c.moveToNext()) {
				PlanExerciseRemParam param = new PlanExerciseRemParam();
				param.setGroup(c.getInt(0));
				param.setPropId(c.getInt(1));
				param.setValue(c.getDouble(2));
				param.setId(Integer.valueOf(propId));
				result.add(param);
			}
			return result;
		} finally {
			DbUtils.closeCursor(c);
		}
	}

	/**
	 * Works like mapExerciseRefs but only for references used by the details of one plan day. With
	 * no ORDER BY, the order inside each list follows the query.
	 */
	public static Map<Integer, List<Integer>> mapDayExerciseRefs(SQLiteDatabase db, int planId, int dayId) {
		Map<Integer, List<Integer>> result = new HashMap<Integer, List<Integer>>();
		Cursor c = null;
		try {
			String sql = "select FExerID,FID from T_Fit_P_Detail2 a, T_Fit_P_Ref2 b where a.FAcount = b.FAcount and a.FExerRefID = b.FID and b.FAcount = ? and FPlanID = ? and FDayID = ?";
			c = db.rawQuery(sql, new String[] { AppConfig.getInstance().getUser().getFid(),
					String.valueOf(planId), String.valueOf(dayId) });

			while (c.moveToNext()) {
				Integer exerciseId = c.getInt(0);
				Integer recId = c.getInt(1);

				if (result.containsKey(exerciseId)) {
					result.get(exerciseId).add(recId);
				} else {
					List<Integer> recIds = new ArrayList<Integer>();
					recIds.add(recId);
					result.put(exerciseId, recIds);
				}
			}
			return result;
		} finally {
			DbUtils.closeCursor(c);
		}
	}

	/**
	 * 动作引用不存在时插入
	 */
	public static void updatePlanExerciseRef(SQLiteDatabase db, String fid, int refId, int exerId) {
		// The SELECT yields one row only when no reference with this account and FID exists. An
		// existing row is left unchanged, so its FExerID is not overwritten.
		db.execSQL("insert into T_Fit_P_Ref2 (FAcount, FID,FExerID)  select * FROM (select ?, ?, ?) where not exists(select FID FROM T_Fit_P_Ref2 where FAcount = ? and FID = ?) limit 1",
				new String[] { fid, String.valueOf(refId), String.valueOf(exerId), fid, String.valueOf(refId) });
	}

	/**
	 * Moves every schedule row of the entry's plan and day to the entry's date.
	 */
	public static void updateScheduleDate(SQLiteDatabase db, String fid, ScheduleEntry po) {
		ContentValues values = new ContentValues();
		values.put("FDate", CommonUtils.formatDate(po.getDate(), "yyyy-MM-dd"));

		db.update(TableNames.PLAN_SCHEDULE_TABLE, values, "FAcount = ? and FPlanId = ? and FDayId=?",
				new String[] { fid, String.valueOf(po.getId()), String.valueOf(po.getOrder()) });
	}

	/**
	 * Overwrites creator name and creation time with the current user's name and now.
	 */
	public static void touchPlanMeta(SQLiteDatabase db, String fid, Integer planId) {
		ContentValues values = new ContentValues();
		values.put("createName", AppConfig.getInstance().getUser().getFname());
		values.put("createTime", CommonUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));

		db.update(TableNames.PLAN_TABLE, values, "FAcount = ? and FID = ?",
				new String[] { fid, String.valueOf(planId) });
	}

	/**
	 * The row count of the grouped query equals the number of distinct set orders. For example,
	 * rows for sets 1, 1, 2 give 2.
	 */
	private static int countSetGroups(SQLiteDatabase db, String account, int propId) {
		Cursor c = null;
		try {
			String sql = "select FSetOrder from T_Fit_P_RPV2 where FAcount = ? and FID = ?  group by FSetOrder";
			c = db.rawQuery(sql, new String[] { account, String.valueOf(propId) });
			return c.getCount();
		} finally {
			DbUtils.closeCursor(c);
		}
	}

	/**
	 * Returns null for a null id or a missing or flagged exercise. This lookup is not limited to
	 * an account.
	 */
	public static ExerciseBase findExercise(SQLiteDatabase db, Integer exerId) {
		ExerciseBase result = null;
		if (exerId != null) {
			Cursor c = null;
			try {
				String sql = "select FName, FDiscription, FIcon from T_Exer_Base where fid = ? and ifnull(FFlag,0) != 1";
				c = db.rawQuery(sql, new String[] { String.valueOf(exerId) });

				if (c.moveToFirst()) {
					result = new ExerciseBase();
					result.setId(exerId);
					result.setName(c.getString(0));
					result.setDescription(c.getString(1));
					result.setIcon(c.getString(2));
				}
			} finally {
				DbUtils.closeCursor(c);
			}
		}
		return result;
	}

	/**
	 * 全部计划；缺少FGUID的计划会生成并保存新的FGUID
	 */
	public static List<TFitnessPlan> listAllPlans(SQLiteDatabase db, String account) {
		// A plan whose stored GUID is empty gets a new one, which updatePlanGuid persists across
		// its related tables. The GUID is set on the returned object only if that write succeeded,
		// so a failed write leaves it unset.
		List<TFitnessPlan> result = new ArrayList<TFitnessPlan>();
		Cursor c = null;
		try {
			String sql = "select FID, FName, FDiscription, FStartDate, FPeriodPerCircle, FDayPerCircle, FGUID, FDesginDesc, createName, createTime, FFromSuitID from T_Fitness_Plan2 where FAcount = ? and ifnull(FFlag,0) != 1";
			c = db.rawQuery(sql, new String[] { account });

			while (c.moveToNext()) {
				TFitnessPlan plan = new TFitnessPlan();
				plan.setFid(c.getInt(0));
				plan.setFname(c.getString(1));
				plan.setFstartDate(c.getString(3) == null ? null
						: CommonUtils.parseDate(c.getString(3), "yyyy-MM-dd"));
				plan.setFperiodPerCircle(c.getInt(4));
				plan.setFdayPerCircle(c.getInt(5));

				String guid = c.getString(6);
				if (StringUtils.isEmpty(guid)) {
					guid = CommonUtils.generateUuid();
					if (updatePlanGuid(db, plan.getFid(), guid)) {
						plan.setFguid(guid);
					}
				} else {
					plan.setFguid(guid);
				}

				plan.setFacount(account);
				plan.setFdesginDesc(c.getString(7));
				plan.setCreateName(c.getString(8));
				plan.setCreateTime(c.getString(9) == null ? null
						: CommonUtils.parseDate(c.getString(9), "yyyy-MM-dd HH:mm:ss"));
				plan.setFfromSuitId(c.getInt(10));
				result.add(plan);
			}
			return result;
		} finally {
			DbUtils.closeCursor(c);
		}
	}

	/**
	 * Returns each distinct FExerciseProps value of one plan day. These values are the keys of the
	 * RPV rows that deleteDay removes.
	 */
	private static List<Integer> listDistinctPropIds(SQLiteDatabase db, String account, int planId, int dayId) {
		List<Integer> result = new ArrayList<Integer>();
		Cursor c = null;
		try {
			String sql = "select distinct FExerciseProps from T_Fit_P_Detail2 where FAcount = ? and FPlanID = ? and FDayID = ?";
			c = db.rawQuery(sql, new String[] { account, String.valueOf(planId), String.valueOf(dayId) });

			while (c.moveToNext()) {
				result.add(Integer.valueOf(c.getInt(0)));
			}
			return result;
		} finally {
			DbUtils.closeCursor(c);
		}
	}

	/**
	 * A COUNT query returns exactly one row, so moveToFirst is expected to succeed. The result is
	 * true when at least one finish row has a positive count.
	 */
	private static boolean hasFinishRecords(SQLiteDatabase db, int planId) {
		boolean result = true;
		Cursor c = null;
		try {
			String sql = "select count(FFinishTimes) from t_fit_day_work where FAcount = ? and FPlanId=? and FFinishTimes > 0";
			c = db.rawQuery(sql, new String[] { AppConfig.getInstance().getUser().getFid(),
					String.valueOf(planId) });
			c.moveToFirst();

			if (c.getInt(0) <= 0) {
				result = false;
			}
			return result;
		} finally {
			DbUtils.closeCursor(c);
		}
	}

	/**
	 * Returns the properties linked to the exercise through T_Ex_B_Props, leaving out flagged
	 * links.
	 */
	private static List<ExerciseProp> listExerciseProps(SQLiteDatabase db, int exerId) {
		List<ExerciseProp> result = new ArrayList<ExerciseProp>();
		Cursor c = null;
		try {
			String sql = "select b.FID, b.FName, b.FUnitName from T_Ex_B_Props a, T_Exer_Prop b where a.FID = ? and a.FProp = b.FID and ifnull(a.FFlag,0) != 1";
			c = db.rawQuery(sql, new String[] { String.valueOf(exerId) });

			while (c.moveToNext()) {
				result.add(new ExerciseProp(c.getInt(0), c.getString(1), c.getString(2)));
			}
			return result;
		} finally {
			DbUtils.closeCursor(c);
		}
	}

	/**
	 * 有多条记录时取最后一条
	 */
	private static TrainDay findDay(SQLiteDatabase db, Integer dayId) {
		// Each row overwrites the previous one in the loop. The result is null when no row
		// matches.
		TrainDay result = null;
		Cursor c = null;
		try {
			String sql = "select FName, FOrder, FDesginDesc from T_Fit_P_Day2 where FAcount = ? and FID =?";
			c = db.rawQuery(sql, new String[] { AppConfig.getInstance().getUser().getFid(),
					String.valueOf(dayId) });

			while (c.moveToNext()) {
				result = new TrainDay(dayId, c.getString(0), Integer.valueOf(c.getInt(1)));
				result.setDescription(c.getString(2));
			}
			return result;
		} finally {
			DbUtils.closeCursor(c);
		}
	}

	/**
	 * Maps a reference id to its exercise id for the account, or returns null when no reference
	 * row exists.
	 */
	private static Integer findExerciseId(SQLiteDatabase db, String account, int refId) {
		Integer result = null;
		Cursor c = null;
		try {
			String sql = "select FExerID from T_Fit_P_Ref2 where FAcount = ? and FID = ?";
			c = db.rawQuery(sql, new String[] { account, String.valueOf(refId) });

			if (c.moveToFirst()) {
				result = Integer.valueOf(c.getInt(0));
			}
			return result;
		} finally {
			DbUtils.closeCursor(c);
		}
	}

	/**
	 * Unlike findDay, this uses the first matching row and ignores any later ones.
	 */
	private static TrainDay findDayDetail(SQLiteDatabase db, Integer dayId) {
		TrainDay result = null;
		Cursor c = null;
		try {
			String sql = "select FName,FOrder, FDesginDesc from T_Fit_P_Day2 where FAcount=? and FID =?";
			c = db.rawQuery(sql, new String[] { AppConfig.getInstance().getUser().getFid(),
					String.valueOf(dayId) });

			if (c.moveToNext()) {
				result = new TrainDay(dayId, c.getString(0), Integer.valueOf(c.getInt(1)));
				result.setDescription(c.getString(2));
			}
		} finally {
			DbUtils.closeCursor(c);
		}
		return result;
	}

	/**
	 * Plan-wide variant of the per-day lookup. It collects the RPV keys from every day of the
	 * plan.
	 */
	private static List<Integer> listDistinctPropIds(SQLiteDatabase db, String account, int planId) {
		List<Integer> result = new ArrayList<Integer>();
		Cursor c = null;
		try {
			String sql = "select distinct FExerciseProps from T_Fit_P_Detail2 where FAcount = ? and FPlanID = ?";
			c = db.rawQuery(sql, new String[] { account, String.valueOf(planId) });

			while (c.moveToNext()) {
				result.add(Integer.valueOf(c.getInt(0)));
			}
			return result;
		} finally {
			DbUtils.closeCursor(c);
		}
	}

	/**
	 * Returns the distinct set orders of one completed record in ascending order.
	 * buildTrackRecords creates one entry per value.
	 */
	private static List<Integer> listSetOrders(SQLiteDatabase db, String account, int recId) {
		List<Integer> result = new ArrayList<Integer>();
		Cursor c = null;
		try {
			String sql = "select FSetOrder from T_Fit_P_DoR2 where FAcount = ? and FID = ? group by FSetOrder order by FSetOrder";
			c = db.rawQuery(sql, new String[] { account, String.valueOf(recId) });

			while (c.moveToNext()) {
				result.add(Integer.valueOf(c.getInt(0)));
			}
			return result;
		} finally {
			DbUtils.closeCursor(c);
		}
	}
}
