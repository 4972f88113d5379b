package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.HomePageActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J26 re-edit: the wizard in edit mode from the custom summary; a day renamed and an exercise added. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutReEditTest {

    @Test
    public void renamesADayAndAddsAnExercise() throws Exception {
        PlanTestSupport.startApp();
        int[] exercises = PlanTestSupport.exerciseIds(2);
        PlanTestSupport.writePlan(5, 50, "原名", 1, PlanTestSupport.day(1));

        WorkoutSummaryFCustomActivity summary = Robolectric.buildActivity(WorkoutSummaryFCustomActivity.class,
                PlanTestSupport.openSummary(0)).setup().get();
        assertTrue(summary.findViewById(R.id.btnReEdit).performClick());
        Intent step1Intent = shadowOf(summary).getNextStartedActivity();
        assertEquals(WorkoutEditStep1Activity.class.getName(), step1Intent.getComponent().getClassName());
        assertEquals(3, step1Intent.getSerializableExtra("planEditStatsus"));

        final WorkoutEditStep1Activity step1 = Robolectric.buildActivity(WorkoutEditStep1Activity.class, step1Intent).setup().get();
        PlanTestSupport.waitFor("day wheel shown", () -> step1.dayWheel != null);
        assertEquals("计划5", ((EditText) step1.findViewById(R.id.plan_name)).getText().toString());
        assertTrue(step1.findViewById(R.id.next).performClick());
        Intent overviewIntent = shadowOf(step1).getNextStartedActivity();

        // the stored date is already marked, so the overview goes on at once
        OverviewScheduleActivity overview = Robolectric.buildActivity(OverviewScheduleActivity.class, overviewIntent).setup().get();
        assertTrue(overview.findViewById(R.id.schedule_step_save).performClick());
        Intent detailIntent = shadowOf(overview).getNextStartedActivity();
        DetailScheduleActivity detail = Robolectric.buildActivity(DetailScheduleActivity.class, detailIntent).setup().get();
        EditText name = (EditText) ((ViewGroup) detail.findViewById(R.id.schdule_day_container)).getChildAt(0)
                .findViewById(R.id.schedule_step3_day_name);
        assertEquals("原名", name.getText().toString());
        name.setText("新名字");
        assertTrue(detail.findViewById(R.id.schedule_step_save).performClick());
        Intent step2Intent = shadowOf(detail).getNextStartedActivity();

        final WorkoutEditStep2Activity step2 = Robolectric.buildActivity(WorkoutEditStep2Activity.class, step2Intent).setup().get();
        PlanTestSupport.waitFor("the day page shown", () -> step2.pagerAdapter != null && step2.dayAdapters.size() == 1);
        assertEquals(1, step2.dayAdapters.get(0).getCount());
        WorkoutEditTest.chooseExercises(step2, exercises[1]);
        assertEquals(2, step2.dayAdapters.get(0).getCount());
        assertTrue(step2.findViewById(R.id.back_header_save).performClick());
        final Intent[] next = new Intent[1];
        PlanTestSupport.waitFor("saving opens the next screen", () -> (next[0] = shadowOf(step2).getNextStartedActivity()) != null);
        assertEquals(HomePageActivity.class.getName(), next[0].getComponent().getClassName());

        assertEquals(1, PlanTestSupport.count("select count(*) from T_Fit_P_Day2 where FID = 50 and FName = '新名字'"));
        assertEquals(0, PlanTestSupport.count("select count(*) from T_Fit_P_Day2 where FID = 50 and FName = '原名'"));
        assertEquals(2, PlanTestSupport.count("select count(*) from T_Fit_P_Detail2 where FPlanID = 5 and FDayID = 50"));
        assertEquals(1, PlanTestSupport.count("select count(*) from t_plan_schedue where FPlanId = 5"));
    }
}
