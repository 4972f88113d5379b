/*
 * Checks the plan list screen against two plans written straight into the database: plan 1
 * scheduled today and marked done, plan 2 scheduled 21 days back with nothing trained. Home's
 * footerTwo launches the list. The rows are inspected through the adapter's getView, and a row
 * click must start the custom summary carrying a PlanDetailState for that plan. The test ends by
 * checking the done flag set through DayDoneStore.
 */
package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.DayDoneStore;
import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plan list: home's second footer opens it; each plan shows author, created time and status; a tap opens its summary. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutListActivityTest {

    @Test
    public void listsTwoPlansWithTheirStatusesAndOpensTheCustomSummary() throws Exception {
        Intent homeIntent = PlanTestSupport.startApp();
        // plan 1 runs today; plan 2 was scheduled three weeks ago and never trained: unused
        PlanTestSupport.writePlan(1, 1, "胸部训练", 1, PlanTestSupport.day(0));
        PlanTestSupport.writePlan(2, 2, "背部训练", 1, PlanTestSupport.day(-21));
        // This sets the flag that opening the plan is expected to clear at the end of the test.
        DayDoneStore.markDone(1);

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, homeIntent).setup().get();
        assertTrue(home.findViewById(R.id.footerTwo).performClick());
        Intent listIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(WorkoutListActivity.class.getName(), listIntent.getComponent().getClassName());

        final WorkoutListActivity list = Robolectric.buildActivity(WorkoutListActivity.class, listIntent).setup().get();
        final ListView planList = (ListView) list.findViewById(R.id.workout_list);
        PlanTestSupport.waitFor("two plans listed", () -> planList.getAdapter() != null && planList.getAdapter().getCount() == 2);
        assertEquals(View.GONE, list.findViewById(R.id.list_body).getVisibility());
        // the rows show: the list is not inside the hidden empty-list prompt
        assertTrue(planList.isShown());
        // getChildCount counts laid-out rows, so this waits for layout and not just for the
        // adapter's data.
        PlanTestSupport.waitFor("two rows laid out", () -> planList.getChildCount() == 2);

        // With a null convertView, getView builds a fresh row, so these checks do not depend on
        // which rows are on screen.
        View first = planList.getAdapter().getView(0, null, planList);
        assertEquals("计划1", ((TextView) first.findViewById(R.id.workout_plan_title)).getText().toString());
        assertEquals("作者：试用者", ((TextView) first.findViewById(R.id.workout_plan_author)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.workout_plan_status_label)).getText().toString().endsWith("(进行中)"));
        // week_done is shown for the running plan and hidden for the unused one.
        assertEquals(View.VISIBLE, first.findViewById(R.id.workout_plan_week_done).getVisibility());
        View second = planList.getAdapter().getView(1, null, planList);
        assertTrue(((TextView) second.findViewById(R.id.workout_plan_status_label)).getText().toString().endsWith("(未使用)"));
        assertEquals(View.GONE, second.findViewById(R.id.workout_plan_week_done).getVisibility());

        // The summary Intent carries the plan's state as a Serializable under workout; its plan
        // fid must be 1.
        planList.performItemClick(first, 0, 0);
        Intent summary = shadowOf(list).getNextStartedActivity();
        assertEquals(WorkoutSummaryFCustomActivity.class.getName(), summary.getComponent().getClassName());
        PlanDetailState state = (PlanDetailState) summary.getSerializableExtra("workout");
        assertEquals(Integer.valueOf(1), state.getPlan().getFid());
        // opening the plan clears its done flag
        assertTrue(!DayDoneStore.isDone(1));
    }
}
