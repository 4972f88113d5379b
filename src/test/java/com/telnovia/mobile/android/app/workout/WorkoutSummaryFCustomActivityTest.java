/*
 * Exercises the custom plan summary, which open builds from PlanTestSupport.openSummary. Each test
 * writes its plan first and then drives the summary's buttons. The rename dialog must update both
 * the header and T_Fitness_Plan2. A day icon must open WorkoutDetailActivity2 and its share
 * preview. discard confirms the deletion, and whether the plan is removed or flagged depends on
 * whether T_Fit_P_Do2 holds a record for it.
 */
package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.weibo.planpic.WeiboPlanpicPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Custom plan summary: rename, delete (removed everywhere without history, flagged with history), its calendar,
 * and the day pages with their share.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSummaryFCustomActivityTest {

    /**
     * position is the plan's index in the list that openSummary reads; every test writes one plan
     * and opens index 0.
     */
    private static WorkoutSummaryFCustomActivity open(int position) throws Exception {
        return Robolectric.buildActivity(WorkoutSummaryFCustomActivity.class, PlanTestSupport.openSummary(position)).setup().get();
    }

    /** Discard, then the dialog's "确定" (its positive button deletes). */
    private static void discard(WorkoutSummaryFCustomActivity summary) throws Exception {
        assertTrue(summary.findViewById(R.id.btnDiscard).performClick());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The button text is checked so that the click below is sure to hit the confirming button.
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        final WorkoutSummaryFCustomActivity s = summary;
        // peek leaves the Intent in the queue, so the following getNextStartedActivity can take
        // and check it.
        PlanTestSupport.waitFor("the deletion opens the plan list", () -> shadowOf(s).peekNextStartedActivity() != null);
        Intent next = shadowOf(summary).getNextStartedActivity();
        assertEquals(WorkoutListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void renamesThePlan() throws Exception {
        PlanTestSupport.startApp();
        PlanTestSupport.writePlan(3, 30, "全身", 1, PlanTestSupport.day(1));
        WorkoutSummaryFCustomActivity summary = open(0);
        assertEquals("计划3", ((TextView) summary.findViewById(R.id.txtHeader)).getText().toString());

        // btnSync opens the rename dialog, which is then read from the shadow's latest shown
        // Dialog.
        assertTrue(summary.findViewById(R.id.btnSync).performClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextNewName)).setText("夏季计划");
        assertTrue(dialog.findViewById(R.id.btnDialogOk).performClick());

        // The header changes and the table row is written as soon as the dialog's OK is clicked,
        // before the summary is left.
        assertEquals("夏季计划", ((TextView) summary.findViewById(R.id.txtHeader)).getText().toString());
        assertEquals(1, PlanTestSupport.count("select count(*) from T_Fitness_Plan2 where FID = 3 and FName = '夏季计划'"));
    }

    @Test
    public void aDayIconOpensTheDayPages() throws Exception {
        PlanTestSupport.startApp();
        PlanTestSupport.writePlan(3, 30, "全身", 1, PlanTestSupport.day(1));
        SQLiteDatabase db = PlanTestSupport.db();
        // The cycle is set to 28 days in the table before the summary opens, so its calendar has
        // to cover four weeks.
        db.execSQL("update T_Fitness_Plan2 set FPeriodPerCircle = ? where FID = ?", new Object[] { 28, 3 });
        db.close();
        WorkoutSummaryFCustomActivity summary = open(0);
        // the calendar in the scroll view lays out every week of the four-week cycle, not only the first
        final GridView calendar = (GridView) summary.findViewById(R.id.calendar);
        // Using >= allows cells beyond the cycle's 28 days.
        assertTrue(calendar.getAdapter().getCount() >= 28);
        // The child and item counts are equal only when no calendar cell was left without a view.
        PlanTestSupport.waitFor("every calendar week laid out", () -> calendar.getChildCount() == calendar.getAdapter().getCount());
        // the first day's icon in the day marks
        assertTrue(summary.findViewById(R.id.ll_train_item1).performClick());
        Intent pagesIntent = shadowOf(summary).getNextStartedActivity();
        assertEquals(WorkoutDetailActivity2.class.getName(), pagesIntent.getComponent().getClassName());

        final WorkoutDetailActivity2 pages = Robolectric.buildActivity(WorkoutDetailActivity2.class, pagesIntent).setup().get();
        PlanTestSupport.waitFor("pages shown", () -> pages.pager.getAdapter() != null);
        // There is one page per plan day, and the title is the day name written by writePlan.
        assertEquals(1, pages.pager.getAdapter().getCount());
        assertEquals("全身", ((TextView) pages.findViewById(R.id.title)).getText().toString());

        // the pages' share button draws the day picture and opens its preview
        AppConfig.getInstance().getUser().setFlevel(0); // a signed-in user
        // isShown is checked first because performClick would also succeed on a hidden button.
        assertTrue(pages.findViewById(R.id.editbutton).isShown());
        assertTrue(pages.findViewById(R.id.editbutton).performClick());
        final Intent[] preview = new Intent[1];
        PlanTestSupport.waitFor("the picture preview opens", () -> (preview[0] = shadowOf(pages).getNextStartedActivity()) != null);
        assertEquals(WeiboPlanpicPreviewActivity.class.getName(), preview[0].getComponent().getClassName());
    }

    @Test
    public void deletesAPlanWithoutHistoryFromEveryTable() throws Exception {
        PlanTestSupport.startApp();
        PlanTestSupport.writePlan(3, 30, "全身", 1, PlanTestSupport.day(1));
        discard(open(0));
        // With no training record, the plan row, its detail rows and its schedule rows are all
        // deleted.
        assertEquals(0, PlanTestSupport.count("select count(*) from T_Fitness_Plan2 where FID = 3"));
        assertEquals(0, PlanTestSupport.count("select count(*) from T_Fit_P_Detail2 where FPlanID = 3"));
        assertEquals(0, PlanTestSupport.count("select count(*) from t_plan_schedue where FPlanId = 3"));
    }

    @Test
    public void deletesAPlanWithHistoryByFlaggingIt() throws Exception {
        PlanTestSupport.startApp();
        PlanTestSupport.writePlan(4, 40, "全身", 1, PlanTestSupport.day(-1));
        // a recorded exercise of the plan (done = 2)
        SQLiteDatabase db = PlanTestSupport.db();
        // The record ties to plan 4 and day 40, and to the current user through FAcount;
        // date('now') is SQLite's current date.
        db.execSQL("insert into T_Fit_P_Do2 (FID, FAcount, FPlanID, FPlanDay, FExerPID, FDoRecID, FDo, FDate) values (1, ?, 4, 40, 440, 1, 2, date('now'))",
                new Object[] { AppConfig.getInstance().getUser().getFid() });
        db.close();
        discard(open(0));
        // With a record present, the plan row stays with FFlag = 1 and the training record is
        // kept.
        assertEquals(1, PlanTestSupport.count("select count(*) from T_Fitness_Plan2 where FID = 4 and FFlag = 1"));
        assertEquals(1, PlanTestSupport.count("select count(*) from T_Fit_P_Do2 where FPlanID = 4"));
    }
}
