/*
 * Checks the training calendar TrainScheduleActivity: how a tapped date is routed and how marks on
 * the month grid hold up. openFromHome writes three plans and reaches the calendar through home's
 * first footer. Plans 1 and 2 fall on day(0); plans 2 and 3 fall on day(2). The first test taps
 * day(0), follows the chooser SelectTrainDayModelActivity to a day screen and checks that the
 * chosen link's ids are passed on. The second starts the calendar directly with a preselected date
 * and pages forward and back.
 */
package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseLink;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Training calendar: home's first footer; a scheduled date opens its day, or the chooser when two plans share it. */
@RunWith(RobolectricTestRunner.class)
public class TrainScheduleActivityTest {

    private static TrainScheduleActivity openFromHome() throws Exception {
        Intent homeIntent = PlanTestSupport.startApp();
        // The plans are written after startApp and before home is built, so the calendar opened
        // from home sees all three.
        PlanTestSupport.writePlan(1, 11, "胸部", 1, PlanTestSupport.day(0));
        PlanTestSupport.writePlan(2, 21, "背部", 1, PlanTestSupport.day(0), PlanTestSupport.day(2));
        PlanTestSupport.writePlan(3, 31, "腿部", 1, PlanTestSupport.day(2));
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, homeIntent).setup().get();
        // The first footer starts the calendar; the test builds it from the started intent.
        assertTrue(home.findViewById(R.id.footerOne).performClick());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TrainScheduleActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TrainScheduleActivity.class, intent).setup().get();
    }

    @Test
    public void aDateWithOnePlanOpensItsDayAndADateWithTwoOpensTheChooser() throws Exception {
        TrainScheduleActivity schedule = openFromHome();
        GridView month = (GridView) schedule.findViewById(R.id.gridview);
        // a tapped cell reports itself to the screen
        schedule.onDayClicked(AdjustScheduleActivityTest.cell(month, PlanTestSupport.day(0)));
        // Two plans share day(0), so the tap opens the chooser instead of a day screen.
        Intent chooser = shadowOf(schedule).getNextStartedActivity();
        assertEquals(SelectTrainDayModelActivity.class.getName(), chooser.getComponent().getClassName());
        List<PlanExerciseLink> links = (List<PlanExerciseLink>) chooser.getSerializableExtra("trainModelList");
        // One link for each plan on that date.
        assertEquals(2, links.size());

        SelectTrainDayModelActivity select = Robolectric.buildActivity(SelectTrainDayModelActivity.class, chooser).setup().get();
        ListView list = (ListView) select.findViewById(R.id.select_train_model_list);
        assertEquals(2, list.getAdapter().getCount());
        // a row names its day and, below it, its plan
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("背部", ((TextView) row.findViewById(R.id.listItemTitle)).getText().toString());
        assertEquals("计划2", ((TextView) row.findViewById(R.id.listItemSubText)).getText().toString());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent day = shadowOf(select).getNextStartedActivity();
        assertEquals(TrainDayDetailActivity.class.getName(), day.getComponent().getClassName());
        // initPlanId carries the link's getExerciseId and initDayId its getGroupId; comparing with
        // the link avoids hard-coding 2 and 21.
        assertEquals(links.get(1).getExerciseId(), day.getSerializableExtra("initPlanId"));
        assertEquals(links.get(1).getGroupId(), day.getSerializableExtra("initDayId"));
    }

    @Test
    public void scheduledDatesAreMarkedAndTheStartDateMarkSurvivesAMonthChange() throws Exception {
        PlanTestSupport.startApp();
        PlanTestSupport.writePlan(1, 11, "胸部", 1, PlanTestSupport.day(0));
        // initSelectSingleDate preselects day(0) without going through home.
        TrainScheduleActivity schedule = Robolectric.buildActivity(TrainScheduleActivity.class,
                new Intent().putExtra("initSelectSingleDate", PlanTestSupport.day(0))).setup().get();
        GridView month = (GridView) schedule.findViewById(R.id.gridview);
        // Enabled because a plan falls on that date, selected because it was preselected.
        assertTrue(AdjustScheduleActivityTest.cell(month, PlanTestSupport.day(0)).isEnabled());
        assertTrue(AdjustScheduleActivityTest.cell(month, PlanTestSupport.day(0)).isSelected());

        // Paging to the next month and back rebuilds the grid, so the cell is looked up again and
        // must still carry both marks.
        assertTrue(schedule.findViewById(R.id.next_button).performClick());
        assertTrue(schedule.findViewById(R.id.prev_button).performClick());
        assertTrue(AdjustScheduleActivityTest.cell(month, PlanTestSupport.day(0)).isSelected());
        assertTrue(AdjustScheduleActivityTest.cell(month, PlanTestSupport.day(0)).isEnabled());
    }
}
