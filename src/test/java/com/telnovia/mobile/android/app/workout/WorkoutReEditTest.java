/*
 * Covers changing plans that already exist. The first test opens the custom summary of a stored
 * plan and starts the wizard in edit mode, where each screen arrives filled with the stored name,
 * date and day name. It renames the day, adds one exercise and counts the rows the save leaves.
 * The second test opens bulk edit from the plan list, deletes one plan through its confirmation
 * dialog, renames the other and checks the plan table. Plans are written with
 * PlanTestSupport.writePlan; its first two arguments are the plan id and the day id that the SQL
 * checks filter on.
 */
package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.HomePageActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Re-edit: the wizard in edit mode from the custom summary; a day renamed and an exercise added. Bulk edit from
 * the plan list: a plan deleted, another renamed.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutReEditTest {

    @Test
    public void renamesADayAndAddsAnExercise() throws Exception {
        PlanTestSupport.startApp();
        int[] exercises = PlanTestSupport.exerciseIds(2);
        // Plan 5 gets day 50, which the SQL below filters on. openSummary(0) opens the first
        // listed plan, the only one here.
        PlanTestSupport.writePlan(5, 50, "原名", 1, PlanTestSupport.day(1));

        WorkoutSummaryFCustomActivity summary = Robolectric.buildActivity(WorkoutSummaryFCustomActivity.class,
                PlanTestSupport.openSummary(0)).setup().get();
        assertTrue(summary.findViewById(R.id.btnReEdit).performClick());
        Intent step1Intent = shadowOf(summary).getNextStartedActivity();
        assertEquals(WorkoutEditStep1Activity.class.getName(), step1Intent.getComponent().getClassName());
        // The summary launches step 1 with 3 under planEditStatsus; the prefilled name checked
        // next shows the stored plan was loaded.
        assertEquals(3, step1Intent.getSerializableExtra("planEditStatsus"));

        final WorkoutEditStep1Activity step1 = Robolectric.buildActivity(WorkoutEditStep1Activity.class, step1Intent).setup().get();
        PlanTestSupport.waitFor("day wheel shown", () -> step1.dayWheel != null);
        assertEquals("计划5", ((EditText) step1.findViewById(R.id.plan_name)).getText().toString());
        // Next is clicked without touching the wheels, so the stored cycle is kept.
        assertTrue(step1.findViewById(R.id.next).performClick());
        Intent overviewIntent = shadowOf(step1).getNextStartedActivity();

        // the stored date is already marked, so the overview goes on at once
        OverviewScheduleActivity overview = Robolectric.buildActivity(OverviewScheduleActivity.class, overviewIntent).setup().get();
        assertTrue(overview.findViewById(R.id.schedule_step_save).performClick());
        Intent detailIntent = shadowOf(overview).getNextStartedActivity();
        DetailScheduleActivity detail = Robolectric.buildActivity(DetailScheduleActivity.class, detailIntent).setup().get();
        EditText name = (EditText) ((ViewGroup) detail.findViewById(R.id.schdule_day_container)).getChildAt(0)
                .findViewById(R.id.schedule_step3_day_name);
        // The row arrives holding day 50's stored name, so the rename replaces it rather than
        // adding a day.
        assertEquals("原名", name.getText().toString());
        name.setText("新名字");
        assertTrue(detail.findViewById(R.id.schedule_step_save).performClick());
        Intent step2Intent = shadowOf(detail).getNextStartedActivity();

        final WorkoutEditStep2Activity step2 = Robolectric.buildActivity(WorkoutEditStep2Activity.class, step2Intent).setup().get();
        // Exactly one day page is expected, matching the single stored day, and it holds the one
        // stored exercise.
        PlanTestSupport.waitFor("the day page shown", () -> step2.pagerAdapter != null && step2.dayAdapters.size() == 1);
        assertEquals(1, step2.dayAdapters.get(0).getCount());
        // This reuses WorkoutEditTest's chooser helper; adding exercises[1] to the only page takes
        // its count from 1 to 2.
        WorkoutEditTest.chooseExercises(step2, exercises[1]);
        assertEquals(2, step2.dayAdapters.get(0).getCount());
        assertTrue(step2.findViewById(R.id.back_header_save).performClick());
        final Intent[] next = new Intent[1];
        PlanTestSupport.waitFor("saving opens the next screen", () -> (next[0] = shadowOf(step2).getNextStartedActivity()) != null);
        assertEquals(HomePageActivity.class.getName(), next[0].getComponent().getClassName());

        // Together with the next check, this shows the day row was updated in place: the new name
        // is present and the old one is gone.
        assertEquals(1, PlanTestSupport.count("select count(*) from T_Fit_P_Day2 where FID = 50 and FName = '新名字'"));
        assertEquals(0, PlanTestSupport.count("select count(*) from T_Fit_P_Day2 where FID = 50 and FName = '原名'"));
        // Two detail rows remain under plan 5 and day 50: the stored exercise plus the added one.
        assertEquals(2, PlanTestSupport.count("select count(*) from T_Fit_P_Detail2 where FPlanID = 5 and FDayID = 50"));
        // The schedule still holds exactly one row for plan 5, so re-saving did not duplicate the
        // date.
        assertEquals(1, PlanTestSupport.count("select count(*) from t_plan_schedue where FPlanId = 5"));
    }

    @Test
    public void bulkEditFromThePlanListDeletesOnePlanAndRenamesAnother() throws Exception {
        PlanTestSupport.startApp();
        PlanTestSupport.writePlan(6, 60, "胸", 1, PlanTestSupport.day(1));
        PlanTestSupport.writePlan(7, 70, "背", 1, PlanTestSupport.day(2));
        final WorkoutListActivity list = Robolectric.buildActivity(WorkoutListActivity.class).setup().get();
        final ListView planList = (ListView) list.findViewById(R.id.workout_list);
        PlanTestSupport.waitFor("two plans listed", () -> planList.getAdapter() != null && planList.getAdapter().getCount() == 2);

        // the plan list's header button opens bulk edit with both plans
        assertTrue(list.findViewById(R.id.titlebar_right_bg).performClick());
        Intent bulkIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(WorkoutEditConentActivity.class.getName(), bulkIntent.getComponent().getClassName());
        final WorkoutEditConentActivity bulk = Robolectric.buildActivity(WorkoutEditConentActivity.class, bulkIntent).setup().get();
        // The container holds one row per plan in list order, so child 0 is plan 6.
        assertEquals(2, bulk.container.getChildCount());
        assertEquals("计划6", ((EditText) bulk.container.getChildAt(0).findViewById(R.id.workout_name)).getText().toString());

        // the first is deleted once confirmed
        assertTrue(bulk.container.getChildAt(0).findViewById(R.id.delete).performClick());
        // Nothing is deleted until the dialog's positive button is clicked; the shadow returns the
        // most recently shown AlertDialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // The row goes away after the click returns, so the test polls for it before checking the
        // table.
        PlanTestSupport.waitFor("the deleted plan's row goes", () -> bulk.container.getChildCount() == 1);
        assertEquals(0, PlanTestSupport.count("select count(*) from T_Fitness_Plan2 where FID = 6"));

        // the other is renamed and saved, then the plan list opens
        EditText name = (EditText) bulk.container.getChildAt(0).findViewById(R.id.workout_name);
        // After the removal, child 0 is plan 7.
        assertEquals("计划7", name.getText().toString());
        name.setText("背部强化");
        // ok saves the names and then starts the plan list. The launch is polled because it can
        // come after the click returns.
        assertTrue(bulk.findViewById(R.id.ok).performClick());
        final Intent[] next = new Intent[1];
        PlanTestSupport.waitFor("saving opens the plan list", () -> (next[0] = shadowOf(bulk).getNextStartedActivity()) != null);
        assertEquals(WorkoutListActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, PlanTestSupport.count("select count(*) from T_Fitness_Plan2 where FID = 7 and FName = '背部强化'"));
    }
}
