/*
 * Reads exercise, property, muscle and workout plan data from the local SQLite database
 * telnovia.db and turns rows into lists, arrays and SelectableItem objects. Methods that open the
 * database themselves use a Context taken from AppConfig when the class is first initialized. Plan
 * tables are filtered by the current user's Fid from AppConfig, so results depend on the logged-in
 * account. Plan lookups chain together: loadExerciseIds yields plan ref ids, queryExerciseId maps
 * a ref id to an exercise id, and loadExercise or loadPropList then load that exercise.
 */
package com.telnovia.mobile.android.app.base.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.app.base.model.SelectableItem;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;
import com.telnovia.mobile.android.common.util.TableNames;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.ArrayList;
import java.util.Date;

/**
 * Methods that take a SQLiteDatabase leave it open for the caller to close. Methods that open
 * "telnovia.db" themselves close it before returning.
 */
public final class ExerciseDao {

    /**
     * Set once by the static initializer, so AppConfig must already hold a context when this class
     * is first used, or the methods that open the database fail.
     */
    private static Context context;

    public static int countSetOrder(int id) {
        SQLiteDatabase database = context.openOrCreateDatabase("telnovia.db", 0, null);
        String account = AppConfig.getInstance().getUser().getFid();
        // This is a distinct query, so the count is of distinct FSetOrder values: rows with set
        // orders 1, 1 and 2 give 2.
        Cursor cursor = database.query(true, TableNames.PLAN_DO_REF_TABLE, new String[]{
                "FSetOrder"
                }, "FID = ? and FAcount=?", new String[]{
                String.valueOf(id), account
                }, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        database.close();
        return count;
    }

    // Returns -1 when no record matches
    public static int findPlanExerciseId(PlanExerciseRef exerciseRef, Date date) {
        SQLiteDatabase database = context.openOrCreateDatabase("telnovia.db", 0, null);
        String account = AppConfig.getInstance().getUser().getFid();
        // The date is formatted as yyyy-MM-dd to match the stored text, the same pattern
        // findPlanDate parses.
        Cursor cursor = database.query(TableNames.PLAN_DO_TABLE, new String[]{
                "FID"
                }, "FPlanID = ? and FPlanDay = ? and FExerPID = ? and FDate=? and FAcount=?", new String[]{
                String.valueOf(exerciseRef.getPlanId()), String.valueOf(exerciseRef.getPlanDay()), String.valueOf(exerciseRef.getExerRefId()), CommonUtils.formatDate(date, "yyyy-MM-dd"), account
                }, null, null, null);
        int id = cursor.moveToFirst() ? cursor.getInt(0) : -1;
        cursor.close();
        database.close();
        return id;
    }

    public static ArrayList<ExerciseProp> loadPropList(SQLiteDatabase database, int exerciseId) {
        ArrayList<ExerciseProp> props = new ArrayList<>();
        // Only links with fflag 0 are kept, in FOrder order; LIKE with a plain number and no
        // wildcard matches that id as text.
        Cursor cursor = database.query("T_Ex_B_Props", new String[]{
                "FProp"
                }, "FID like ? and fflag=0", new String[]{
                String.valueOf(exerciseId)
                }, null, null, "FOrder");
        while (cursor.moveToNext()) {
            int propId = cursor.getInt(0);
            Cursor propCursor = database.query("t_exer_prop", new String[]{
                    "FName", "FUnitName"
                    }, " FID like ?", new String[]{
                    String.valueOf(propId)
                    }, null, null, null);
            // Each linked prop id needs a row in t_exer_prop, because the first row is read
            // without checking the move.
            propCursor.moveToFirst();
            props.add(new ExerciseProp(propId, propCursor.getString(0), propCursor.getString(1)));
            propCursor.close();
        }

        cursor.close();
        return props;
    }

    public static ArrayList<Integer> loadExerciseIds(SQLiteDatabase database, int planId, int dayId) {
        String account = AppConfig.getInstance().getUser().getFid();
        ArrayList<Integer> ids = new ArrayList<>();
        // Returns plan ref ids, not exercise ids; pass each one to queryExerciseId to get the
        // exercise. Rows are ordered by FExerciseOrder, then FExerSecOrder, and no rows give an
        // empty list.
        Cursor cursor = database.query(TableNames.PLAN_DETAIL_TABLE, new String[]{
                "FExerRefID"
                }, "FPlanID = ? and FDayID = ? and FAcount=?", new String[]{
                String.valueOf(planId), String.valueOf(dayId), account
                }, null, null, "FExerciseOrder,FExerSecOrder");
        while (cursor.moveToNext()) {
            ids.add(Integer.valueOf(cursor.getInt(0)));
        }

        cursor.close();
        return ids;
    }

    public static Date findPlanDate(PlanExerciseRef exerciseRef) {
        SQLiteDatabase database = context.openOrCreateDatabase("telnovia.db", 0, null);
        String account = AppConfig.getInstance().getUser().getFid();
        Cursor cursor = database.query(TableNames.PLAN_SCHEDULE_TABLE, new String[]{
                "fdate"
                }, "fplanid=? and fdayid=? and facount=?", new String[]{
                String.valueOf(exerciseRef.getPlanId()), String.valueOf(exerciseRef.getPlanDay()), account
                }, null, null, null);
        // Only the first schedule row is used; with no row the result is null, so callers must
        // check it before formatting it.
        Date date = cursor.moveToFirst() ? CommonUtils.parseDate(cursor.getString(0), "yyyy-MM-dd") : null;
        cursor.close();
        database.close();
        return date;
    }

    public static SelectableItem loadExercise(SQLiteDatabase database, int exerciseId) {
        // FVideo is listed twice, at positions 2 and 5, and the item's fields below read these
        // columns by position.
        Cursor cursor = database.query("T_Exer_Base", new String[]{
                "FName", "FDiscription", "FVideo", "FNote", "FChange", "FVideo", "FIcon"
                }, "FID=?", new String[]{
                String.valueOf(exerciseId)
                }, null, null, null);
        // The exercise row must exist, since the cursor is read without checking what moveToFirst
        // returns.
        cursor.moveToFirst();
        SelectableItem selectableItem = new SelectableItem(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        // sortOrder holds the exercise id, which the detail listeners send as exerId.
        selectableItem.sortOrder = exerciseId;
        selectableItem.fid = cursor.getString(3);
        selectableItem.fileName = cursor.getString(4);
        selectableItem.summary = cursor.getString(5);
        selectableItem.description = cursor.getString(6);
        cursor.close();
        Cursor stepCursor = database.query(TableNames.EXER_BASE_STEP_TABLE, new String[]{
                "FName", "FDiscription", "FPic"
                }, "FID=? and fflag=0", new String[]{
                String.valueOf(exerciseId)
                }, null, null, "forder");
        int stepCount = stepCursor.getCount();
        // The three arrays run in parallel, one slot per step in forder order; an exercise with no
        // steps gets empty arrays.
        selectableItem.filePaths = new String[stepCount];
        selectableItem.fileUrls = new String[stepCount];
        selectableItem.fileNames = new String[stepCount];
        for (int index = 0; index < stepCount; index++) {
            stepCursor.moveToNext();
            // filePaths gets the step description, fileUrls the step name and fileNames the
            // picture, by column position.
            selectableItem.filePaths[index] = stepCursor.getString(1);
            selectableItem.fileUrls[index] = stepCursor.getString(0);
            selectableItem.fileNames[index] = stepCursor.getString(2);
        }

        stepCursor.close();
        return selectableItem;
    }

    public static ArrayList<ExerciseProp> loadPropsFromDb(int exerciseId) {
        SQLiteDatabase database = context.openOrCreateDatabase("telnovia.db", 0, null);
        ArrayList<ExerciseProp> props = loadPropList(database, exerciseId);
        database.close();
        return props;
    }

    public static int queryExerciseId(SQLiteDatabase database, int refId) {
        String account = AppConfig.getInstance().getUser().getFid();
        // Maps a plan ref id to its exercise id for the current account; the ref id needs a
        // matching row, because getInt reads the first row unchecked.
        Cursor cursor = database.query(TableNames.PLAN_REF_TABLE, new String[]{
                "FExerID"
                }, "FID = ? and FAcount=?", new String[]{
                String.valueOf(refId), account
                }, null, null, null);
        cursor.moveToFirst();
        int exerciseId = cursor.getInt(0);
        cursor.close();
        return exerciseId;
    }

    public static SelectableItem loadExerciseById(int exerciseId) {
        // Opens and closes the database around loadExercise; ExerciseLoadTask calls this from a
        // background thread.
        SQLiteDatabase database = context.openOrCreateDatabase("telnovia.db", 0, null);
        SelectableItem selectableItem = loadExercise(database, exerciseId);
        database.close();
        return selectableItem;
    }

    public static int getExerciseId(int refId) {
        SQLiteDatabase database = context.openOrCreateDatabase("telnovia.db", 0, null);
        int exerciseId = queryExerciseId(database, refId);
        database.close();
        return exerciseId;
    }

    public static int[] loadMuscles(int exerciseId) {
        SQLiteDatabase database = context.openOrCreateDatabase("telnovia.db", 0, null);
        Cursor cursor = database.query("t_ex_b_muscle", new String[]{
                "FMuscle"
                }, "FID = ? and fflag=0", new String[]{
                String.valueOf(exerciseId)
                }, null, null, "FOrder");
        // The array length equals the row count, so each slot is filled in FOrder order, and an
        // exercise with no muscles gives an empty array.
        int[] muscles = new int[cursor.getCount()];
        for (int index = 0; index < muscles.length; index++) {
            cursor.moveToNext();
            muscles[index] = cursor.getInt(0);
        }

        cursor.close();
        database.close();
        return muscles;
    }

    static {
        context = AppConfig.getInstance().getContext();
    }
}
