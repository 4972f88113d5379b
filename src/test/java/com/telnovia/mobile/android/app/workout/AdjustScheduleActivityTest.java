/*
 * Drives the adjust-schedule flow end to end through Robolectric activities: a plan is written,
 * its summary opens the adjust screen, the date picker's result sets a new start date, and a
 * calendar tap picks the new training day. The test then checks both database tables and the
 * training calendar's month grid. The cell and containsDate helpers find a date's grid cell by
 * year, month and day, and WorkoutEditTest reuses cell.
 */
package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.plantrack.CalendarActivity;
import com.telnovia.mobile.android.common.ui.CalendarDay;
import com.telnovia.mobile.android.common.ui.ScheduleCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adjust schedule: a new start date from the date picker and a new training date; the calendar shows it. */
@RunWith(RobolectricTestRunner.class)
public class AdjustScheduleActivityTest {

    private static String ymd(Date date) {
        // Formats as text such as 2024-03-05, the form the SQL queries below compare against the
        // stored date columns.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** The grid cell of the date in the date picker / the training calendar. */
    static CalendarDay cell(GridView grid, Date date) {
        // Only year, month and day are compared, so the time of day in the date does not matter;
        // CalendarDay's month must use Calendar.MONTH's numbering, which starts at 0.
        Calendar want = Calendar.getInstance();
        want.setTime(date);
        // The scan is linear over every adapter item, and the first matching cell wins.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            CalendarDay day = (CalendarDay) grid.getAdapter().getItem(i);
            if (day.getYear() == want.get(Calendar.YEAR) && day.getMonth() == want.get(Calendar.MONTH)
                    && day.getDay() == want.get(Calendar.DAY_OF_MONTH)) {
                return day;
            }
        }
        // containsDate relies on this AssertionError to mean the date is not on the grid.
        throw new AssertionError("no cell for " + date);
    }

    @Test
    public void movesTheScheduleAndTheTrainingCalendarShowsTheNewDate() throws Exception {
        PlanTestSupport.startApp();
        // an unused plan (its day lies ahead), so its start date may move
        PlanTestSupport.writePlan(7, 70, "胸部", 1, PlanTestSupport.day(1));
        // openSummary(0) taps the first row of the plan list, so plan 7 must be the only plan or
        // the first one listed.
        WorkoutSummaryFCustomActivity summary = Robolectric.buildActivity(WorkoutSummaryFCustomActivity.class,
                PlanTestSupport.openSummary(0)).setup().get();
        assertTrue(summary.findViewById(R.id.btnAdjust).performClick());
        Intent adjustIntent = shadowOf(summary).getNextStartedActivity();
        assertEquals(AdjustScheduleActivity.class.getName(), adjustIntent.getComponent().getClassName());

        final AdjustScheduleActivity adjust = Robolectric.buildActivity(AdjustScheduleActivity.class, adjustIntent).setup().get();
        // new start date through the date picker
        assertTrue(adjust.findViewById(R.id.adjust_date_container).performClick());
        // The click only records the started intent; the picker is then built from that same
        // intent, so it gets the extras the adjust screen put in.
        Intent pickerIntent = shadowOf(adjust).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), pickerIntent.getComponent().getClassName());
        CalendarActivity picker = Robolectric.buildActivity(CalendarActivity.class, pickerIntent).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.picker_calendar_grid);
        // The picker's selection moves from today to three days ahead before confirm is pressed.
        cell(grid, PlanTestSupport.day(0)).setSelected(false);
        cell(grid, PlanTestSupport.day(3)).setSelected(true);
        assertTrue(picker.findViewById(R.id.picker_confirm).performClick());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is fed back with a null data intent, so adjust cannot read the
        // chosen date from the result's extras.
        shadowOf(adjust).receiveResult(pickerIntent, Activity.RESULT_OK, null);

        // one training day, now on the day after the new start
        WorkoutEditTest.pick((ScheduleCalendar) adjust.findViewById(R.id.schedule_calendar), PlanTestSupport.day(4));
        assertTrue(adjust.findViewById(R.id.adjust_next_step).performClick());
        // A one-slot array lets the lambda keep the intent; waitFor does not ask the condition
        // again once it held, so the intent it consumed is not lost.
        final Intent[] next = new Intent[1];
        PlanTestSupport.waitFor("the adjusted schedule opens the next screen", () -> (next[0] = shadowOf(adjust).getNextStartedActivity()) != null);
        assertEquals(WorkoutListActivity.class.getName(), next[0].getComponent().getClassName());

        // The start date moved from the plan's original date to day 3.
        assertEquals(1, PlanTestSupport.count("select count(*) from T_Fitness_Plan2 where FID = 7 and FStartDate = ?", ymd(PlanTestSupport.day(3))));
        // The training day is stored for day 4 in this table.
        assertEquals(1, PlanTestSupport.count("select count(*) from t_plan_schedue where FPlanId = 7 and FDate = ?", ymd(PlanTestSupport.day(4))));

        TrainScheduleActivity schedule = Robolectric.buildActivity(TrainScheduleActivity.class).setup().get();
        GridView month = (GridView) schedule.findViewById(R.id.gridview);
        // The grid shows one month; when day 4 falls in the next month (for example, today is the
        // 29th of a 30-day month), the next button moves the grid forward first.
        if (!containsDate(month, PlanTestSupport.day(4))) {
            assertTrue(schedule.findViewById(R.id.next_button).performClick());
        }
        assertTrue(cell(month, PlanTestSupport.day(4)).isEnabled());
        // The old training day is checked only if it is still on the shown month; it must no
        // longer be an enabled cell.
        if (containsDate(month, PlanTestSupport.day(1))) {
            assertTrue(!cell(month, PlanTestSupport.day(1)).isEnabled());
        }
    }

    /**
     * A cell search that throws means false, so callers can test whether a date lies on the shown
     * month.
     */
    static boolean containsDate(GridView grid, Date date) {
        try {
            cell(grid, date);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }
}
