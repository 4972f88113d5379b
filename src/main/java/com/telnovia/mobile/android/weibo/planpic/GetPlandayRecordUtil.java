/*
 * Static SQLite queries on the app's local database that gather data for plan images: the latest
 * training date of a plan day, the recommended per-set values, and the recorded per-set values on
 * a given date. Every query is filtered by the current user's account id. Methods without a
 * database parameter open and close the database themselves. Set values come back as double[]
 * arrays with one slot per property, in the order of props, and a value with no row stays 0.0,
 * which DrawPlanTool shows as "-".
 */
package com.telnovia.mobile.android.weibo.planpic;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.app.base.data.ExerciseDao;
import com.telnovia.mobile.android.app.base.data.ExerciseProp;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;
import com.telnovia.mobile.android.common.util.TableNames;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GetPlandayRecordUtil {

	/**
	 * The context is taken from AppConfig when the class is first loaded and shared by all
	 * methods.
	 */
	private static Context context = AppConfig.getInstance().getContext();
	
	/**
	 * 获取某天计划训练记录的最后一次训练日期
	 * @param planId 计划Id
	 * @param planDay  天Id
	 * @return  最后一次训练日期（Date类型）
	 */
	public static Date getLastRecordDate(int planId, int planDay) {
		Date recDate = null;
		SQLiteDatabase db = context.openOrCreateDatabase("telnovia.db", 0, null);
		String account = AppConfig.getInstance().getUser().getFid();
		// An aggregate with no grouping yields one row. Its value is null when no row matches,
		// which leaves recDate null.
		Cursor cur = db
				.query(TableNames.PLAN_DO_TABLE,
						new String[] { "max(FDate)" },
						"FPlanID = ? and FPlanDay = ? and FDate is not null and FAcount=?",
						new String[] { String.valueOf(planId),
								String.valueOf(planDay), account}, null, null, null);
		cur.moveToFirst();
		String recDateStr = cur.getString(0);
		if (!TextUtils.isEmpty(recDateStr))
			recDate = CommonUtils.parseDate(recDateStr, "yyyy-MM-dd");
		cur.close();
		db.close();
		return recDate;
	}

	/**
	 * Two-step lookup. The plan-detail row's FExerciseProps value, read as an int, selects the
	 * rows in the RPV table; each distinct FSetOrder becomes one array, and each property value is
	 * fetched with its own query. The caller owns db, and it is not closed here.
	 */
	public static List<double[]> getRecommendList(SQLiteDatabase db,PlanExerciseRef exer, List<ExerciseProp> props){
		String account = AppConfig.getInstance().getUser().getFid();
		List<double[]> recommendList = new ArrayList<double[]>();
		String[] selectionArgs = { String.valueOf(exer.getPlanId()),
				String.valueOf(exer.getPlanDay()),
				String.valueOf(exer.getExerRefId()), account };
		Cursor cur = db.query(TableNames.PLAN_DETAIL_TABLE,
				new String[] { "FExerciseProps" },
				"FPlanID =? and FDayID=? and FExerRefID=? and FAcount=?",
				selectionArgs, null, null, null);
		if (cur.moveToFirst() && cur.getString(0) != null) {
			int exercisePropId = cur.getInt(0);
			Cursor cursor = db.query(true, TableNames.PLAN_RPV_TABLE,
					new String[] { "FSetOrder" }, "FID = ? and FAcount=?",
					new String[] { String.valueOf(exercisePropId), account }, null,
					null, null, null);
			// Arrays are added in the order the cursor returns the distinct set orders.
			while (cursor.moveToNext()) {
				int setOrder = cursor.getInt(0);
				double[] record = new double[props.size()];
				for (int index = 0; index < props.size(); index++) {
					Cursor c = db.query(TableNames.PLAN_RPV_TABLE,
							new String[] { "FValue" },
							"FID = ? and FSetOrder=? and FProp=? and FAcount=?",
							new String[] { String.valueOf(exercisePropId),
									String.valueOf(setOrder),
									String.valueOf(props.get(index).id), account }, null,
							null, null, null);
					if (c.moveToFirst())
						record[index] = c.getDouble(0);
					c.close();
				}
				recommendList.add(record);
			}
			cursor.close();
		}
		cur.close();
		return recommendList;
	}
	
	/**
	 * 根据动作点获取计划的推荐值
	 * @param exer PlanExerciseRef
	 * @param props ExerProps
	 * @return  计划的推荐值
	 */
	public static List<double[]> getRecommendList(PlanExerciseRef exer, List<ExerciseProp> props){
		// Opens the database, delegates to the overload above, and closes the database before
		// returning.
		SQLiteDatabase db = context.openOrCreateDatabase("telnovia.db", 0, null);
		List<double[]> recommendList = getRecommendList(db,exer, props);
		db.close();
		return recommendList;
	}


	/**
	 * 获取计划训练某日期的动作记录
	 * @param exer  PlanExerciseRef
	 * @param props  ExerciseProps
	 * @param date 日期
	 * @return  某次计划训练的动作记录
	 */
	public static List<double[]> getRecords(PlanExerciseRef exer,
			List<ExerciseProp> props, Date date) {
		List<double[]> recordList = null;
		// A null date returns null. A zero set count also returns null rather than an empty list,
		// and DrawPlanTool treats both as "no records".
		if(date == null)
			return null;
		String account = AppConfig.getInstance().getUser().getFid();
		SQLiteDatabase db = context.openOrCreateDatabase("telnovia.db", 0, null);
		// The plan-exercise row for this date is resolved through ExerciseDao, which also supplies
		// its set count.
		int doId = ExerciseDao.findPlanExerciseId(exer, date);
		int setCount = ExerciseDao.countSetOrder(doId);
		if (setCount != 0) {
			recordList = new ArrayList<double[]>();
			// Set orders are read as 1 through setCount, giving one array per set in that order.
			for (int setOrder = 1; setOrder <= setCount; setOrder++) {
				double[] record = new double[props.size()];
				for (int index = 0; index < props.size(); index++) {
					Cursor c = db.query(TableNames.PLAN_DO_REF_TABLE,
							new String[] { "FValue" },
							"FID =? and FSetOrder= ? and FProp=? and FAcount=?",
							new String[] { String.valueOf(doId),
									String.valueOf(setOrder),
									String.valueOf(props.get(index).id), account }, null,
							null, null);
					if (c.moveToFirst())
						record[index] = c.getDouble(0);
					c.close();
				}
				recordList.add(record);
			}
		}
		db.close();
		return recordList;
	}
}
