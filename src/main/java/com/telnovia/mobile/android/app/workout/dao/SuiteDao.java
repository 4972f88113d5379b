/*
 * Reads workout suites (packages) from a local SQLite database and turns them into model objects,
 * and copies one suite into a new fitness plan. Listing and single loads build TrainPackage
 * objects, then fill them from the filter-value, day, detail and set (RPV) tables.
 * getExerciseGroups loads each training day's exercises, first from the grouped ordering table and
 * otherwise from the plain detail table. createPlanFromSuite then takes those per-day lists and,
 * inside one transaction, writes the plan, its days, its set rows and its exercise references. It
 * gives each new row the current maximum FID plus one.
 */
package com.telnovia.mobile.android.app.workout.dao;

import com.telnovia.mobile.android.R;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.app.pshare.PlanShareHelper;
import com.telnovia.mobile.android.app.workout.ScheduleHelper;
import com.telnovia.mobile.android.app.workout.exercise.ExerciseBase;
import com.telnovia.mobile.android.app.workout.suite.vo.ConditionFormatter;
import com.telnovia.mobile.android.app.workout.suite.vo.ScheduleEntry;
import com.telnovia.mobile.android.app.workout.suite.vo.SuiteDetailHelper;
import com.telnovia.mobile.android.app.workout.suite.vo.SuiteDetailModel;
import com.telnovia.mobile.android.app.workout.suite.vo.SuiteFilterValue;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainPackage;
import com.telnovia.mobile.android.common.util.TableNames;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data access object for suites.
 * 
 */
public final class SuiteDao {
	
	private static SuiteDao INSTANCE = new SuiteDao();
	//load suite by fid, not detail id
	public static TrainPackage loadSuite(SQLiteDatabase db, Integer fTrainSuiteId) {
		TrainPackage suite = null;
		String sql = "select FID, FDetailID, FIcon, FName,  FPeriod, FDesginDesc, FDiscription from t_train_suit" +
				" where ifnull(FFlag,0) != 1 and FID = ? and ifnull(FLevel,0) <= ? order by FID desc";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, 
					new String[]{String.valueOf(fTrainSuiteId), String.valueOf(AppConfig.getInstance().getUser().getFlevel())});
			if (cursor.moveToNext()) {
				suite = new TrainPackage(
						cursor.getInt(0),
						cursor.getInt(1),
						cursor.getString(2),
						cursor.getString(3),
						cursor.getInt(4),
						cursor.getString(5),
						cursor.getString(6));
				// Filter values are looked up by getId() and turned into one display string per
				// condition kind.
				List<SuiteFilterValue> filterValues = loadFilters(db,suite.getId());
				suite.setGender(ConditionFormatter.describeCondition(
						ConditionFormatter.GENDER, filterValues));
				suite.setAge(ConditionFormatter.describeCondition(
						ConditionFormatter.AGE, filterValues));
				suite.setLevel(ConditionFormatter.describeCondition(
						ConditionFormatter.LEVEL, filterValues));
				suite.setGoal(ConditionFormatter.describeCondition(
						ConditionFormatter.GOAL, filterValues));
				suite.setPlace(ConditionFormatter.describeCondition(
						ConditionFormatter.PLACE, filterValues));
				suite.setIntensity(ConditionFormatter.describeCondition(
						ConditionFormatter.INTENSITY, filterValues));
			}
		} finally {
			DbUtils.closeCursor(cursor);
		}
		
		return suite;
	}
	
	//load suite by fid, not detail id
	public static TrainPackage loadSuite(Integer fTrainSuiteId) {
		TrainPackage suite = null;
		SQLiteDatabase db = DbUtils.openDatabase();
		String sql = "select FID, FDetailID, FIcon, FName,  FPeriod, FDesginDesc, FDiscription from t_train_suit" +
				" where ifnull(FFlag,0) != 1 and FID = ? and ifnull(FLevel,0) <= ? order by FID desc";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, 
					new String[]{String.valueOf(fTrainSuiteId), String.valueOf(AppConfig.getInstance().getUser().getFlevel())});
			if (cursor.moveToNext()) {
				suite = new TrainPackage(
						cursor.getInt(0),
						cursor.getInt(1),
						cursor.getString(2),
						cursor.getString(3),
						cursor.getInt(4),
						cursor.getString(5),
						cursor.getString(6));
				
			}
		} finally {
			DbUtils.closeQuietly(db, cursor);
		}
		return suite;
	}
	
	/**
	 *create a new plan from suiteId, whose days start from startDates (may be null)
	 */
	public static Integer createPlanFromSuite(int suiteId,
			TFitnessPlan plan, List<Date> startDates,			
			List<List<SuiteDetailModel>> exerciseLists) {
		// The two maps below are shared by every call to insertPlanDays in this method. A suite
		// day or RPV id seen on an earlier day therefore reuses the plan id already created for
		// it, instead of producing a duplicate row.
		String accountId = AppConfig.getInstance().getUser().getFid();
		//key = dayid, value = plandayid
		Map<Integer, Integer> dayIdMapping = new HashMap<Integer, Integer>();
		//key = rpvid, value = plan rpv id
		Map<Integer, Integer> rpvIdMapping = new HashMap<Integer, Integer>();
		Integer planId = null;
		
		SQLiteDatabase db = DbUtils.openDatabase();
		db.beginTransaction();
		try {
			// New plan FID is one more than the value DbUtils.queryMax returns for the plan
			// table's FID column.
			planId = DbUtils.queryMax(db,TableNames.PLAN_TABLE, "FID") + 1;
			Map<Integer, List<Integer>> refMapping = WorkoutPlanDao.mapExerciseRefs(db); //mapping between action refid and action id			
			// Plan fields are formatted straight into the SQL text. Only the plan name and the
			// suite id are bound as parameters. The remaining columns are copied from the matching
			// t_train_suit row, and its FID is stored as FFromSuitID.
			String sql = String.format(
					"insert into T_Fitness_Plan2(FID, FGUID, FStartDate, FPeriodPerCircle," +
					" FDayPerCircle, FAcount, FName, createName, createTime, FName_l1, " +
					"FName_l2, FDiscription, FDiscription_l1, FDiscription_l2, FVersion, FDesginDesc, FFromSuitID) " +
					"select %d, '%s', '%s', %d, %d, '%s', ?, '%s', '%s', " +
					"FName_l1, FName_l2, FDiscription, FDiscription_l1, FDiscription_l2, FVersion, FDesginDesc, FID " +
					"from t_train_suit where FID=?",
					planId, plan.getFguid(), CommonUtils.formatDate(plan.getFstartDate(), "yyyy-MM-dd"), plan.getFperiodPerCircle(),
					plan.getFdayPerCircle(), accountId, AndroidUtils.getString(R.string.create_by_suite),
					CommonUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss")
			);
			
			db.execSQL(sql, new Object[]{plan.getFname(), String.valueOf(suiteId)});
			// startDates is indexed in step with exerciseLists, so when it is not null it needs at
			// least as many entries as exerciseLists.
			for (int i=0; i<exerciseLists.size(); i++) {
				Date startDate = startDates == null ? null : startDates.get(i);
				List<SuiteDetailModel> exercises = exerciseLists.get(i);
				insertPlanDays(db, accountId, planId, plan.getFguid(), startDate, exercises, dayIdMapping, rpvIdMapping, refMapping);
			}
			
			db.setTransactionSuccessful();
			// The finally block still runs after this return. Because the transaction was marked
			// successful, endTransaction commits it.
			return planId;
		} catch (Exception e) {
			// Any failure skips setTransactionSuccessful, so endTransaction rolls back every
			// insert and the method returns null.
			Log.e("SuiteDao", "new plan from suite: " +suiteId +" error!");
		} finally {
			db.endTransaction();
			DbUtils.closeDatabase(db);
		}
		return null;
	}
	
	/**
	 * Returns the exercise of the live detail row with the lowest FExerOrder, ties broken by
	 * FExerSecOrder. Returns null if the day has no such row. The caller's db stays open.
	 */
	public static Integer getFirstExerciseId(SQLiteDatabase db, Integer fTrainSuiteId, Integer dayId) {
		String sql = "select FExerciseID from T_T_S_Detail where FID =? and FDayID= ?" +
				" and ifnull(FFlag,0) != 1 order by FExerOrder,FExerSecOrder";
		Cursor cursor = null;
		Integer exerciseId = null;
		try {
			cursor = db.rawQuery(sql, new String[]{String.valueOf(fTrainSuiteId), String.valueOf(dayId)});
			if (cursor.moveToNext()) {
				exerciseId = cursor.getInt(0);
			}
		} finally {
			DbUtils.closeCursor(cursor);
		}
		return exerciseId;
	}
	
	/**
	 * All per-suite lookups reuse one open database, which is closed together with the cursor at
	 * the end.
	 */
	public static List<TrainPackage> listSuites() {
		List<TrainPackage> suites = new ArrayList<TrainPackage>();
		SQLiteDatabase db = DbUtils.openDatabase();
		String sql = "select FID, FDetailID, FIcon, FName,  FPeriod, FDesginDesc, FDiscription from t_train_suit" +
				" where ifnull(FFlag,0) != 1 and ifnull(FLevel,0) <= ? order by FID desc";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[]{String.valueOf(AppConfig.getInstance().getUser().getFlevel())});			
			while(cursor.moveToNext()) {
				TrainPackage suite = new TrainPackage(
						cursor.getInt(0),
						cursor.getInt(1),
						cursor.getString(2),
						cursor.getString(3),
						cursor.getInt(4),
						cursor.getString(5),
						cursor.getString(6));
				// Exercise count and training days are keyed by getTypeId(), while filter values
				// use getId().
				suite.setExerCount(countExercises(db, suite.getTypeId()));
				List<SuiteFilterValue> filterValues = loadFilters(db,suite.getId());
				List<TrainDay> trainDays = loadTrainDays(db, suite.getTypeId());				
				suite.setTrainDays(trainDays);
				suite.setGender(ConditionFormatter.describeCondition(
						ConditionFormatter.GENDER, filterValues));
				suite.setAge(ConditionFormatter.describeCondition(
						ConditionFormatter.AGE, filterValues));
				suite.setLevel(ConditionFormatter.describeCondition(
						ConditionFormatter.LEVEL, filterValues));
				suite.setGoal(ConditionFormatter.describeCondition(
						ConditionFormatter.GOAL, filterValues));
				suite.setPlace(ConditionFormatter.describeCondition(
						ConditionFormatter.PLACE, filterValues));
				suite.setIntensity(ConditionFormatter.describeCondition(
						ConditionFormatter.INTENSITY, filterValues));
				
				suite.setExerIndexes(SuiteDetailHelper.groupIdsByType(filterValues));
				
				// The schedule is derived from the days just loaded, so it follows their FOrder
				// ordering.
				suite.setSchedule(ScheduleHelper.dayNumbers(trainDays));
				
				suites.add(suite);
			}
		} finally {
			DbUtils.closeQuietly(db, cursor);
		}
		return suites;
	}
	
	/**
	 * Returns one list per entry of trainDays, in the same order. Each list is built by
	 * loadDayExercises against one shared connection.
	 */
	public static List<List<SuiteDetailModel>> getExerciseGroups(final int fTrainSuiteId, final List<TrainDay> trainDays) {
		List<List<SuiteDetailModel>> result = new ArrayList<List<SuiteDetailModel>>();
		SQLiteDatabase db = DbUtils.openDatabase();
		try {
			for (final TrainDay td : trainDays) {
				List<SuiteDetailModel> dayExercises = loadDayExercises(db, fTrainSuiteId, td.getDayId());
				result.add(dayExercises);
			}
		} finally {
			DbUtils.closeDatabase(db);
		}
		return result;
	}
	
	/**
	 * Returns every live filter row of the suite. Duplicates are kept, and the list is empty when
	 * the suite has none.
	 */
	private static List<SuiteFilterValue> loadFilters(SQLiteDatabase db, int suiteId) {
		List<SuiteFilterValue> filters = new ArrayList<SuiteFilterValue>();
		String sql = "select FFilterID, FValue from T_T_S_F_Value where  FSuiteID = ?  and ifnull(FFlag,0) != 1";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[]{String.valueOf(suiteId)});
			while (cursor.moveToNext()) {
				SuiteFilterValue filter = new SuiteFilterValue();
				filter.setFilterId(cursor.getInt(0));
				filter.setFilterValue(cursor.getString(1));
				filters.add(filter);
			}
		} finally {
			DbUtils.closeCursor(cursor);
		}
		return filters;
	}
	
	/**
	 * Loads the exercises of one day of a suite; day is the day's FID.
	 */
	private static List<SuiteDetailModel> loadDayExercises(SQLiteDatabase db, int suiteId, int day) {
		List<SuiteDetailModel> exercises = new ArrayList<SuiteDetailModel>();
		// Grouped ordering (T_T_S_Detail_GO) takes priority. Only when a day has no live group
		// rows are the plain FExerOrder values of T_T_S_Detail used. Exercises are appended order
		// by order, so the result follows ascending order.
		List<Integer> orders = loadOrders(db, suiteId, day, true);
		if (orders == null || orders.size() == 0) {
			orders = loadOrders(db, suiteId, day, false);
			for (Integer ord : orders) {
				List<SuiteDetailModel> oneOrder = loadExercises(db, suiteId, day, ord, false);
				exercises.addAll(oneOrder);
			}			
		} else {
			for (Integer ord : orders) {
				List<SuiteDetailModel> oneOrder = loadExercises(db, suiteId, day, ord, true);
				exercises.addAll(oneOrder);
			}
		}
		
		return exercises;
	}
	
	/**
	 * Two passes: the first reads the smallest and largest FExerSecOrder for this order, and the
	 * second reads the exercises themselves. Every returned model carries both bounds as its first
	 * and last order.
	 */
	private static List<SuiteDetailModel> loadExercises(SQLiteDatabase db, int suiteId, int day, int order, boolean fromGroup) {
		List<SuiteDetailModel> exercises = new ArrayList<SuiteDetailModel>();
		Cursor cursor = null;
		try {
			String sql = null;
			int minSecSeq = 0;
			int maxSecSeq = 0;
			if (fromGroup) {
				sql = "select min(FExerSecOrder), max(FExerSecOrder) from  T_T_S_Detail_GO  where FID = ? and FDayID = ? " +
						" and FOrder = ? and ifnull(FFlag,0) != 1";
				cursor = db.rawQuery(sql, 
						new String[]{ String.valueOf(suiteId), String.valueOf(day), String.valueOf(order)});
			} else {				
				sql = "select min(FExerSecOrder), max(FExerSecOrder) from  T_T_S_Detail where FID = ? and FDayID = ? " +
						" and FExerOrder = ? and ifnull(FFlag,0) != 1";
				cursor = db.rawQuery(sql, 
						new String[]{ String.valueOf(suiteId), String.valueOf(day), String.valueOf(order)});
			}
			if (cursor.moveToNext()) {
				minSecSeq = cursor.getInt(0);
				maxSecSeq = cursor.getInt(1);
			}
			// The first cursor is closed here because the variable is reused for the second query.
			// The finally block only closes the cursor held last.
			cursor.close();
			
			if (fromGroup) {
				// Grouped mode joins detail rows to group rows on suite, day and FExerOrder, picks
				// the group's FOrder, and sorts by the group's secondary order.
				sql = "select a.FExerciseID,a.FExerciseParm,b.FExerSecOrder" +
						" FROM t_t_s_detail a, t_t_s_detail_go b" +
						" where a.FID = b.FID and a.FDayID = b.FDayID and a.FExerOrder = b.FExerOrder" +
						" and ifnull(a.FFlag,0) != 1 and ifnull(b.FFlag, 0) != 1" +
						" and a.FID =? and a.FDayID = ? and b.FOrder=? order by b.FExerSecorder"; 
				cursor = db.rawQuery(sql, new String[]{String.valueOf(suiteId), String.valueOf(day), String.valueOf(order)});
			} else {
				sql = "select FExerciseID, FExerciseParm, FExerSecOrder from  T_T_S_Detail where FID = ? and FDayID = ? " +
						" and FExerOrder = ? and ifnull(FFlag,0) != 1 order by FExerSecOrder";
				cursor = db.rawQuery(sql, 
						new String[]{ String.valueOf(suiteId), String.valueOf(day), String.valueOf(order)});				
			}
			while (cursor.moveToNext()) {
				SuiteDetailModel sdm = new SuiteDetailModel();
				int exerciseId = cursor.getInt(0);
				String exerciseParm = cursor.getString(1);
				int parm = 0;
				int setCount = 0;
				Integer setValue = null;
				Integer value = null;
				// A purely numeric FExerciseParm is treated as an RPV id: it is stored on the
				// model and used to count sets and read the first set value. Otherwise the parm id
				// and set value stay null and setCount stays 0.
				if (CommonUtils.isInteger(exerciseParm)) {
					parm = Integer.valueOf(exerciseParm);
					value = parm;
					setCount = countSets(db, parm);
					setValue = loadSetValue(db, parm);
				}
				// Detail rows whose exercise can no longer be found are dropped, so this list can
				// be shorter than the query result.
				ExerciseBase e = WorkoutPlanDao.findExercise(db, exerciseId);
				if (e != null) {
					// The summary depends on the number of distinct sets. With one set it is the
					// property text, such as "20kg  ". With three sets it is "3" followed by the
					// group-name string. With zero sets the exercise's own summary is left
					// untouched.
					if (setCount == 1) {
						e.setSummary(loadPropText(db, parm));
					} else if (setCount > 1) {
						e.setSummary(new StringBuilder(String.valueOf(setCount)).append(AndroidUtils.getString(R.string.common_group_name)).toString());
					}
					sdm.setExercise(e);
				} else {
					continue; //deleted exercise
				}
				sdm.setExerciseParmId(value);
				sdm.setExerciseOrder(order);
				sdm.setExerSecOrder(Integer.valueOf(cursor.getInt(2))); //FExerSecOrder
				sdm.setDayId(day);
				sdm.setSetValue(setValue);
				sdm.setFirstOrder(minSecSeq);
				sdm.setLastOrder(maxSecSeq);
				exercises.add(sdm);
			}
		} finally {
			DbUtils.closeCursor(cursor);
		}
		return exercises;
	}
	
	/**
	 * Returns the distinct ordering values of a day's live rows in ascending order, or an empty
	 * list (never null) when there are none.
	 */
	private static List<Integer> loadOrders(SQLiteDatabase db, int suiteId, int day, boolean fromGroup) {
		List<Integer> orders = new ArrayList<Integer>();
		Cursor cursor = null;
		try {
			String sql = null;
			if (fromGroup) {
				sql = "select FOrder from  T_T_S_Detail_GO where FID = ? and FDayID = ? and ifnull(FFlag,0) != 1" +
						" group by FOrder order by FOrder";
				cursor = db.rawQuery(sql, new String[]{String.valueOf(suiteId), String.valueOf(day)});				
			} else {
				sql = "select FExerOrder from  T_T_S_Detail where FID = ? and FDayID = ? and ifnull(FFlag,0) != 1" +
						" group by FExerOrder order by FExerOrder";
				cursor = db.rawQuery(sql, new String[]{String.valueOf(suiteId), String.valueOf(day)});
			}
			while(cursor.moveToNext()) {
				orders.add(cursor.getInt(0));
			}
		} finally {
			DbUtils.closeCursor(cursor);
		}
		return orders;
	}
	
	//do NOT use transaction 
	private static void insertPlanDays(SQLiteDatabase db, String accountId, int planId, String pguid, Date startDate, 
			List<SuiteDetailModel> exerciseLists, Map<Integer, Integer> dayIdMap, 
			Map<Integer, Integer> rpvIdmap, Map<Integer, List<Integer>> refMapping) {
		Map<Integer, List<Integer>> k1RefMapping = new HashMap<Integer, List<Integer>>(); //current day mapping between action refid and action id
		Integer maxPlanDayId = DbUtils.queryMax(db, TableNames.PLAN_DAY_TABLE, "FID");
		Integer maxPlanRpvId = DbUtils.queryMax(db, TableNames.PLAN_RPV_TABLE, "FID");
		Integer maxPlanActionRefId = DbUtils.queryMax(db, TableNames.PLAN_REF_TABLE, "FID");
		Integer planExerciseId;
		for (SuiteDetailModel sdm : exerciseLists) {
			Integer suiteDayId = sdm.getDayId();
			// First time a suite day is seen: it gets the next plan-day FID, an optional schedule
			// entry for startDate, and a copy of its live T_T_S_Day row. Later exercises of the
			// same suite day reuse that FID through dayIdMap.
			if (!dayIdMap.containsKey(suiteDayId)) {
				planExerciseId = maxPlanDayId + 1;
				if (startDate != null)
					WorkoutPlanDao.insertSchedule(db, accountId, new ScheduleEntry(planId, planExerciseId, startDate, pguid));
				String sql = String.format("insert into T_Fit_P_Day2(FAcount, FID,FGUID, FOrder, FName, FName_l1, FName_l2," +
						" FFlag, FVersion, FDesginDesc) select '%s', %d, '%s', FOrder, FName, FName_l1, FName_l2," +			
						"FFlag, FVersion, FDesginDesc from T_T_S_Day where FID = ? and ifnull(FFlag,0) != 1",
						accountId, planExerciseId, pguid);
				db.execSQL(sql, new String[]{String.valueOf(suiteDayId)});
				dayIdMap.put(suiteDayId, planExerciseId);
				maxPlanDayId = planExerciseId;
			} else {
				planExerciseId = dayIdMap.get(suiteDayId);
			}
			
			Integer useableRpvId = null;
			Integer rpvId = sdm.getExerciseParmId();
			if (rpvId != null) { //if not true, that means we didn't use rpv module 
				if (rpvIdmap.containsKey(rpvId)) {
					useableRpvId = rpvIdmap.get(rpvId);
				} else {
					// Example: if the largest plan RPV FID is 40, the first new suite RPV id, say
					// 7, becomes 41. A later exercise with RPV 7 reuses 41, and the next new RPV
					// id becomes 42. Every live set row of the suite RPV is copied under that
					// single FID.
					maxPlanRpvId += 1;
					useableRpvId = maxPlanRpvId;
					String sql = String.format("insert into  T_Fit_P_RPV2(FAcount, FID,FGUID, FSetOrder,FProp,FValue) " +
						" select '%s', %d, '%s', FsetOrder, FProp, FValue from T_T_S_RPV where fid = ? and ifnull(FFlag,0) != 1",
						accountId, maxPlanRpvId, pguid);
					db.execSQL(sql, new String[]{String.valueOf(rpvId)});
					rpvIdmap.put(rpvId, maxPlanRpvId);
				}
			}
			
			Integer exerciseId = sdm.getExercise().getId();
			// When PlanShareHelper.findDiffFid yields no existing reference id, a new one is
			// allocated, written through updatePlanExerciseRef and appended to the caller's
			// refMapping, so later days can see it.
			Integer planActionRefId = PlanShareHelper.findDiffFid(exerciseId, k1RefMapping, refMapping);
			if (planActionRefId == null) {
				maxPlanActionRefId += 1;
				planActionRefId = maxPlanActionRefId;
				WorkoutPlanDao.updatePlanExerciseRef(db, accountId, planActionRefId, exerciseId);
				refMapping.put(exerciseId, CommonUtils.appendToList(planActionRefId, refMapping.get(exerciseId)));
			} 
			// k1RefMapping is local to this call and records every reference id used for each
			// exercise in this list.
			k1RefMapping.put(exerciseId, CommonUtils.appendToList(planActionRefId, k1RefMapping.get(exerciseId)));
			// One plan detail row per exercise, keeping the suite's primary and secondary order.
			// The RPV id is null when the exercise had no numeric parm.
			WorkoutPlanDao.insertExerciseDetail(db, accountId, pguid, planId, planExerciseId, planActionRefId, sdm.getExerciseOrder(), sdm.getExerSecOrder(), useableRpvId);
		}
	}
	
	/**
	 * Counts live detail rows of the suite, so an exercise used on several days counts once per
	 * row. Returns 0 when there are none.
	 */
	private static Integer countExercises(SQLiteDatabase db, int suiteId) {
		Integer count = 0;
		Cursor cursor = null;
		String sql = "select count(*) from t_t_s_detail where fid = ? and ifnull(FFlag, 0) != 1";
		try {
			cursor = db.rawQuery(sql, new String[]{String.valueOf(suiteId)});
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} finally {
			DbUtils.closeCursor(cursor);
		}
		return count;
	}
	/**
	 * Joining detail to day rows and grouping by FDayID yields one TrainDay per day that has at
	 * least one live exercise, sorted by the day's FOrder. Days without live detail rows are left
	 * out.
	 */
	private static List<TrainDay> loadTrainDays(SQLiteDatabase db, Integer suiteId) {
		List<TrainDay> trainDays = new ArrayList<TrainDay>();
		String sql = "select a.FDayID, b.FName, b.FOrder, FDesginDesc from T_T_S_Detail a, T_T_S_Day b where" +
				" a.FID =? and a.FDayID= b.FID and ifnull(a.FFlag,0) != 1 and ifnull(b.FFlag,0) != 1" +
				" group by FDayID order by b.FOrder";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[]{String.valueOf(suiteId)});
			while (cursor.moveToNext()) {
				TrainDay td = new TrainDay(cursor.getInt(0), cursor.getString(1), cursor.getInt(2));
				td.setDescription(cursor.getString(3));
				trainDays.add(td);
			}
		} finally {
			DbUtils.closeCursor(cursor);
		}
		return trainDays;
	}
	
	/**
	 * Each live property row of the RPV contributes its value, then its unit name, then two
	 * spaces. For example, value "20" with unit "kg" gives "20kg  ". The result is an empty string
	 * when there are no rows.
	 */
	private static String loadPropText(SQLiteDatabase db, int rpv) {
		Cursor cursor = null;
		StringBuffer sb = new StringBuffer();
		String sql = "select b.FUnitName, a.FValue from T_T_S_RPV a,T_Exer_Prop b where a.FID=?" +
				" and a .FProp = b.FID and ifnull(a.FFlag,0) != 1";
		try {
			
			cursor = db.rawQuery(sql, new String[]{String.valueOf(rpv)});
			while (cursor.moveToNext()) {
				sb.append(cursor.getString(1)).append(cursor.getString(0));
				sb.append("  ");
			}
		} finally {
			DbUtils.closeCursor(cursor);
		}
		return sb.toString();
	}
	
	/**
	 * Number of distinct FSetOrder values among the RPV's live rows, taken from the cursor's row
	 * count.
	 */
	private static int countSets(SQLiteDatabase db, int rpv) {
		int count = 0;
		Cursor cursor = null;
		String sql = "select FSetOrder from T_T_S_RPV where FID=? and ifnull(FFlag,0) != 1 group by FSetOrder";
		try {
			cursor = db.rawQuery(sql, new String[]{String.valueOf(rpv)});
			count = cursor.getCount();
		} finally {
			DbUtils.closeCursor(cursor);
		}
		return count;				
	}
	
	/**
	 * Reads the FProp -1 value of the lowest-ordered live set and truncates it to an int, so 12.7
	 * becomes 12. Returns 0 rather than null when no such row exists.
	 */
	private static Integer loadSetValue(SQLiteDatabase db, int rpv) {
		Integer prop_value = 0;
		Cursor cursor = null;	
		String sql = "select FValue from T_T_S_RPV where FID=? and FProp = -1" +
				" and ifnull(FFlag,0) != 1 order by FSetOrder";
		try {
			cursor = db.rawQuery(sql, new String[]{String.valueOf(rpv)});
			if (cursor.moveToNext()) {
				prop_value = (int)cursor.getDouble(0);
			}
		} finally {
			DbUtils.closeCursor(cursor);
		}
		return prop_value;
	}
	
	/**
	 * Private constructor: every operation is a static method.
	 */
	private SuiteDao() {}
}
