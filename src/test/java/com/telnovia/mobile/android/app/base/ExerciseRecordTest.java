/*
 * Tests the record screen reached from a plan exercise's detail: saving three sets, seeing them
 * again on reopening, and what gets prefilled. planWithPushUpToday builds the plan and its values
 * straight in the database. planDetail opens the detail with the train day screen's extras. value
 * and type read and write one set row's EditTexts. Saved sets are shown when present, a bare done
 * mark for the date gives one blank set, and otherwise the plan's values fill in.
 */
package com.telnovia.mobile.android.app.base;

import static com.telnovia.mobile.android.app.base.ExerciseChooseTest.open;
import static com.telnovia.mobile.android.app.base.ExerciseChooseTest.startApp;
import static com.telnovia.mobile.android.app.base.ExerciseDetailTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.HomePageTest;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recording the sets of a plan exercise from its detail; the order the record screen is prefilled in. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseRecordTest {

    /**
     * Plan 1 with one day (1, 胸部训练) holding 俯卧撑 as ref 101, scheduled today, and the plan's values for it:
     * one set of 8 (T_Fit_P_Detail2.FExerciseProps -> T_Fit_P_RPV2 900).
     */
    static void planWithPushUpToday() {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
        HomePageTest.writePlan(db, 1, 1, "胸部训练", 1, new Date());
        // Value set 900 is linked to ref 101's plan row. Its single RPV2 row, set 1 prop 3 = 8, is
        // what the record screen prefills when nothing is recorded.
        db.execSQL("update T_Fit_P_Detail2 set FExerciseProps = ? where FExerRefID = ?", new Object[] { 900, 101 });
        db.execSQL("insert into T_Fit_P_RPV2 (FID, FSetOrder, FProp, FAcount, FValue) values (?, ?, ?, ?, ?)",
                new Object[] { 900, 1, 3, "DemoUser", 8 });
        db.close();
    }

    /** The detail in plan mode, with the extras the train day screen sends. */
    static ExerciseDetailActivity planDetail() throws Exception {
        return openDetail(new Intent(RuntimeEnvironment.getApplication(), ExerciseDetailActivity.class)
                .putExtra("exercise_id", 1).putExtra("comeFromActivity", 259)
                .putExtra("exercise_do", new PlanExerciseRef(1, 1, 101))
                .putExtra("exercise_refid_list", new ArrayList<Integer>(Arrays.asList(101))));
    }

    private static String value(ExerciseDoRecordActivity record, int set, int id) {
        // Set rows are children of exercisedo_list in set order, so set 0 is the first row, each
        // with its own value fields.
        LinearLayout sets = (LinearLayout) record.findViewById(R.id.exercisedo_list);
        return ((EditText) sets.getChildAt(set).findViewById(id)).getText().toString();
    }

    private static void type(ExerciseDoRecordActivity record, int set, int id, String text) {
        LinearLayout sets = (LinearLayout) record.findViewById(R.id.exercisedo_list);
        ((EditText) sets.getChildAt(set).findViewById(id)).setText(text);
    }

    @Test
    public void threeSetsAreSavedAndShownAgainOnReopening() throws Exception {
        startApp();
        planWithPushUpToday();
        ExerciseDetailActivity detail = planDetail();
        assertTrue(detail.findViewById(R.id.exercise_planedit).performClick());
        // The intent is kept so that the same screen can be reopened after saving.
        Intent recordIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExerciseDoRecordActivity.class.getName(), recordIntent.getComponent().getClassName());

        ExerciseDoRecordActivity record = open(ExerciseDoRecordActivity.class, recordIntent);
        assertEquals("排程日期:" + CommonUtils.formatDate(new Date(), "yyyy-MM-dd"),
                ((android.widget.TextView) record.findViewById(R.id.exercisedo_selectdate)).getText().toString());
        // nothing recorded yet: the plan's one set of 8
        assertEquals(1, record.setCount);
        assertEquals("8", value(record, 0, R.id.exercise_value1));
        // From the plan's one set, two clicks on exercisedo_reset leave three rows, so each click
        // adds a row here.
        assertTrue(record.findViewById(R.id.exercisedo_reset).performClick());
        assertTrue(record.findViewById(R.id.exercisedo_reset).performClick());
        assertEquals(3, ((LinearLayout) record.findViewById(R.id.exercisedo_list)).getChildCount());
        for (int set = 0; set < 3; set++) {
            type(record, set, R.id.exercise_value1, String.valueOf(10 + set));
            type(record, set, R.id.exercise_value2, "60");
        }
        // exercisedo_addset saves here: it shows the toast and finishes the screen.
        assertTrue(record.findViewById(R.id.exercisedo_addset).performClick());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(record.isFinishing());

        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("select FID, FDoRecID, FDo, FDate from T_Fit_P_Do2 where FPlanID = ? and FPlanDay = ? and FExerPID = ?",
                new String[] { "1", "1", "101" });
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // A fresh record's FDoRecID equals its own FID. FDo is 2, the same value the done-mark
        // test writes by hand.
        assertEquals(c.getInt(0), c.getInt(1));
        assertEquals(2, c.getInt(2));
        assertEquals(CommonUtils.formatDate(new Date(), "yyyy-MM-dd"), c.getString(3));
        c.close();
        // The count covers the whole table, so it also shows nothing else was written there.
        c = db.rawQuery("select count(*) from T_Fit_P_DoR2", null);
        c.moveToFirst();
        assertEquals(6, c.getInt(0)); // three sets of two values
        c.close();
        db.close();

        // reopened: the saved sets, not the plan's values
        ExerciseDoRecordActivity again = open(ExerciseDoRecordActivity.class, recordIntent);
        assertEquals(3, again.setCount);
        assertEquals("10", value(again, 0, R.id.exercise_value1));
        assertEquals("11", value(again, 1, R.id.exercise_value1));
        assertEquals("12", value(again, 2, R.id.exercise_value1)); // prop 3 (次数) is a whole number
        // The rest value comes back as a decimal while prop 3 does not, so the 60 typed in reads
        // "60.0".
        assertEquals("60.0", value(again, 2, R.id.exercise_value2));
    }

    @Test
    public void aDoneMarkForTheDateWinsOverThePlanValues() throws Exception {
        startApp();
        planWithPushUpToday();
        // the exercise marked done today, with no sets recorded
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
        // The done row has no FDoRecID and no DoR2 rows. The screen takes its FID as recordId and
        // offers one empty set instead of the plan's 8.
        db.execSQL("insert into T_Fit_P_Do2 (FID, FAcount, FDate, FPlanID, FPlanDay, FExerPID, FDo) values (?, ?, ?, ?, ?, ?, ?)",
                new Object[] { 1, "DemoUser", CommonUtils.formatDate(new Date(), "yyyy-MM-dd"), 1, 1, 101, 2 });
        db.close();

        ExerciseDetailActivity detail = planDetail();
        assertTrue(detail.findViewById(R.id.exercise_planedit).performClick());
        ExerciseDoRecordActivity record = open(ExerciseDoRecordActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals(1, record.recordId);
        assertEquals(1, record.setCount); // one blank set to fill in
        assertEquals("", value(record, 0, R.id.exercise_value1));
    }
}
