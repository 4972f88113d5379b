package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.telnovia.mobile.android.R;
import com.telnovia.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plan list opens a plan made from a suite in the suite plan summary: two tabs, its plan rows wired. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutSummaryFSuiteActivityTest {

    /** The suite counts cache lives for the whole process: leave it as the next test expects it. */
    @After
    public void forgetSuiteCounts() {
        com.telnovia.mobile.android.app.workout.suite.SuiteModelCache.getInstance().putModel(1, null);
    }


    @Test
    public void opensWithItsTabsAndItsPlanRowsWork() throws Exception {
        StubServer.start();
        PlanTestSupport.startApp();
        PlanTestSupport.writePlan(6, 60, "上肢训练日", 1, PlanTestSupport.day(1));
        SQLiteDatabase db = PlanTestSupport.db();
        db.execSQL("update T_Fitness_Plan2 set FFromSuitID = 1 where FID = 6");
        db.close();

        Intent intent = PlanTestSupport.openSummary(0);
        assertEquals(WorkoutSummaryFSuiteActivity.class.getName(), intent.getComponent().getClassName());
        final WorkoutSummaryFSuiteActivity summary = Robolectric.buildActivity(WorkoutSummaryFSuiteActivity.class, intent).setup().get();
        assertEquals(2, summary.viewPager.getAdapter().getCount());
        PlanTestSupport.waitFor(() -> summary.findViewById(R.id.textView_suitelist_rename) != null);

        // the plan rows of the summary tab are wired: adjust opens the schedule editor
        assertTrue(summary.findViewById(R.id.textView_suitelist_adjust_schedule).performClick());
        Intent adjust = shadowOf(summary).getNextStartedActivity();
        assertEquals(AdjustScheduleActivity.class.getName(), adjust.getComponent().getClassName());
    }
}
