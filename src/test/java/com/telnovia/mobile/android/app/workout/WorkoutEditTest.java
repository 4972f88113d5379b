/*
 * Drives the whole custom-plan wizard under Robolectric. Each screen is built from the Intent the
 * previous screen started: home, step 1, the overview calendar, the day names, the exercise editor
 * and the superset editor. The test checks only that Intent's target class and then passes it on.
 * Answers from the chooser and the superset editor are delivered with receiveResult rather than by
 * finishing a real chain of activities. After the save, the plan, day, detail and schedule tables
 * are counted with SQL, and a freshly built plan list must show the new plan. The three static
 * helpers select a calendar cell, answer the exercise chooser and decide whether a view is really
 * visible.
 */
package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.ListView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.app.base.ExerciseChooseActivity;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.common.ui.CalendarDay;
import com.telnovia.mobile.android.common.ui.ScheduleCalendar;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Create a plan: name and cycle, pick the dates, name the days, add exercises, make a superset, save. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutEditTest {

    /** Selects the calendar cell of the given date (the calendar reports it to the screen). */
    static void pick(ScheduleCalendar calendar, Date date) {
        // Cells are matched on year, month and day of month only, so the time part of date never
        // matters. CalendarDay's month is compared straight against Calendar.MONTH, so both must
        // use the same numbering.
        Calendar want = Calendar.getInstance();
        want.setTime(date);
        // Cells are scanned in adapter order and only the first match is selected.
        for (int i = 0; i < calendar.getAdapter().getCount(); i++) {
            CalendarDay day = (CalendarDay) calendar.getAdapter().getItem(i);
            if (day.getYear() == want.get(Calendar.YEAR) && day.getMonth() == want.get(Calendar.MONTH)
                    && day.getDay() == want.get(Calendar.DAY_OF_MONTH)) {
                day.setSelected(true);
                return;
            }
        }
        // A date that no displayed cell holds fails the test here instead of silently selecting
        // nothing.
        throw new AssertionError("no cell for " + date);
    }

    /** The chooser answers the editor with the picked exercise ids. */
    static void chooseExercises(WorkoutEditStep2Activity step2, int... ids) {
        // getNextStartedActivity removes the Intent from the shadow's queue, so later calls in the
        // test see only newer launches.
        assertTrue(step2.findViewById(R.id.add).performClick());
        Intent chooser = shadowOf(step2).getNextStartedActivity();
        assertEquals(ExerciseChooseActivity.class.getName(), chooser.getComponent().getClassName());
        // The test pins the comeFromActivity value the editor sends; 0 is returned only when the
        // extra is missing.
        assertEquals(258, chooser.getIntExtra("comeFromActivity", 0));
        // The ids go back as an int array under selectedIds, as if the chooser had finished with
        // RESULT_OK. The main test switches pages between calls, and the per-day counts it then
        // checks show the ids land on the page that is current.
        shadowOf(step2).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("selectedIds", ids));
    }

    /** Shown and not left transparent by an ended fade of the view or of a parent. */
    static boolean drawn(View view) {
        // Walks from the view up through its parents and stops at the first parent that is not a
        // View. If any level is hidden or fully transparent, the answer is false.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // A fresh Transformation has alpha 1, so a level with no ended animation counts as
            // opaque.
            Transformation t = new Transformation();
            // Only ended animations are read, because a running fade would give an intermediate
            // alpha; waitFor keeps polling until the end state is reached.
            if (v.getAnimation() != null && v.getAnimation().hasEnded()) {
                v.getAnimation().getTransformation(Long.MAX_VALUE, t); // its end state, kept when it fills after
            }
            // Example: a panel whose fade-out ended at alpha 0 but whose visibility is still
            // VISIBLE counts as not drawn. isShown alone would report it as shown.
            if (v.getVisibility() != View.VISIBLE || t.getAlpha() == 0) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void createsATwoDayPlanWithASupersetAndFindsItInTheListAndTheTables() throws Exception {
        Intent homeIntent = PlanTestSupport.startApp();
        int[] exercises = PlanTestSupport.exerciseIds(2);
        AppConfig.getInstance().getUser().setFlevel(0); // a signed-in user (guests get the login prompt)
        // setup runs create, start, resume and the first layout, so buttons can be clicked
        // straight away.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, homeIntent).setup().get();
        assertTrue(home.findViewById(R.id.customTrainBtn2).performClick());
        Intent step1Intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WorkoutEditStep1Activity.class.getName(), step1Intent.getComponent().getClassName());

        // step 1: name, a 7-day cycle with 2 training days
        final WorkoutEditStep1Activity step1 = Robolectric.buildActivity(WorkoutEditStep1Activity.class, step1Intent).setup().get();
        // dayWheel is not yet set when setup returns, so the test polls for it instead of reading
        // it at once.
        PlanTestSupport.waitFor("day wheel shown", () -> step1.dayWheel != null);
        // the cycle wheels' panel opens, closes and opens again
        for (int round = 0; round < 2; round++) {
            assertTrue(step1.findViewById(R.id.wheel_toggle_row).performClick());
            // drawn looks at both visibility and an ended fade's alpha, so this wait covers an
            // animated show as well as a plain visibility change.
            PlanTestSupport.waitFor("the wheels show", () -> drawn(step1.weekWheel) && drawn(step1.dayWheel));
            assertTrue(step1.findViewById(R.id.wheel_hide).performClick());
            // Only the day wheel is checked on hide; drawn is false if it or any parent is hidden
            // or faded out.
            PlanTestSupport.waitFor("the wheels hide", () -> !drawn(step1.dayWheel));
        }
        // The listener is called directly with 1 instead of turning a wheel, so the change reaches
        // step1 without any touch events.
        new CircleSelectListener(step1).onChanged(1);
        ((EditText) step1.findViewById(R.id.plan_name)).setText("增肌计划");
        assertTrue(step1.findViewById(R.id.next).performClick());
        Intent overviewIntent = shadowOf(step1).getNextStartedActivity();
        assertEquals(OverviewScheduleActivity.class.getName(), overviewIntent.getComponent().getClassName());
        // The overview receives one TrainDay per training day, so the size here must match the two
        // days per cycle stored later.
        List<TrainDay> days = overviewIntent.getParcelableArrayListExtra("train_day_list");
        assertEquals(2, days.size());

        // overview: exactly two dates must be picked
        OverviewScheduleActivity overview = Robolectric.buildActivity(OverviewScheduleActivity.class, overviewIntent).setup().get();
        ScheduleCalendar calendar = (ScheduleCalendar) overview.findViewById(R.id.schedule_calendar);
        pick(calendar, PlanTestSupport.day(0));
        assertTrue(overview.findViewById(R.id.schedule_step_save).performClick());
        // With only one of the two dates picked, save starts nothing; a null next activity shows
        // the screen stayed put.
        assertNull(shadowOf(overview).getNextStartedActivity());
        // The second date makes the pick count match the two training days, so the same save now
        // opens the day-name screen.
        pick(calendar, PlanTestSupport.day(2));
        assertTrue(overview.findViewById(R.id.schedule_step_save).performClick());
        Intent detailIntent = shadowOf(overview).getNextStartedActivity();
        assertEquals(DetailScheduleActivity.class.getName(), detailIntent.getComponent().getClassName());

        // day names
        DetailScheduleActivity detail = Robolectric.buildActivity(DetailScheduleActivity.class, detailIntent).setup().get();
        // The container holds one row per training day in order, so children 0 and 1 name day 1
        // and day 2.
        ViewGroup rows = (ViewGroup) detail.findViewById(R.id.schdule_day_container);
        ((EditText) rows.getChildAt(0).findViewById(R.id.schedule_step3_day_name)).setText("上肢");
        ((EditText) rows.getChildAt(1).findViewById(R.id.schedule_step3_day_name)).setText("下肢");
        assertTrue(detail.findViewById(R.id.schedule_step_save).performClick());
        Intent step2Intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(WorkoutEditStep2Activity.class.getName(), step2Intent.getComponent().getClassName());

        // exercises per day: two on day 1, one on day 2
        final WorkoutEditStep2Activity step2 = Robolectric.buildActivity(WorkoutEditStep2Activity.class, step2Intent).setup().get();
        // The pager is filled after setup, so the test waits until there is one page per day
        // before choosing exercises.
        PlanTestSupport.waitFor("two day pages shown", () -> step2.pagerAdapter != null && step2.pagerAdapter.getCount() == 2);
        chooseExercises(step2, exercises[0], exercises[1]);
        step2.viewPager.setCurrentItem(1);
        chooseExercises(step2, exercises[0]);
        step2.viewPager.setCurrentItem(0);
        // Two rows on day 1 and one on day 2 give the three detail rows the table must hold after
        // saving.
        assertEquals(2, step2.dayAdapters.get(0).getCount());
        assertEquals(1, step2.dayAdapters.get(1).getCount());

        // the superset editor joins the two exercises of day 1
        assertTrue(step2.findViewById(R.id.superset).performClick());
        Intent circleIntent = shadowOf(step2).getNextStartedActivity();
        assertEquals(WorkoutEditCircleActivity.class.getName(), circleIntent.getComponent().getClassName());
        WorkoutEditCircleActivity circle = Robolectric.buildActivity(WorkoutEditCircleActivity.class, circleIntent).setup().get();
        // A plain ListView serves as the parent passed to getView and onItemClick.
        ListView stub = new ListView(circle);
        // The click listener gets day 1's group directly and null as its first argument, so rows
        // are clicked without going through the screen's own list.
        WorkoutEditCircleItemClickListener rowClick = new WorkoutEditCircleItemClickListener(null, circle.dayGroups.get(0));
        for (int i = 0; i < 2; i++) {
            // Rows 0 and 1 of day 1 are clicked, each with the same position and id, selecting the
            // two exercises that the create button joins.
            rowClick.onItemClick(stub, circle.dayGroups.get(0).getView(i, null, stub), i, i);
        }
        assertTrue(circle.findViewById(R.id.workout_circle_create).performClick());
        // both members of the superset show their rows
        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, circle.dayGroups.get(0).getView(i, null, stub).getVisibility());
        }
        // editbutton finishes the editor with RESULT_OK. Its stored result Intent is then handed
        // to step2 with receiveResult, as was done for the chooser.
        assertTrue(circle.findViewById(R.id.editbutton).performClick());
        assertEquals(Activity.RESULT_OK, shadowOf(circle).getResultCode());
        shadowOf(step2).receiveResult(circleIntent, Activity.RESULT_OK, shadowOf(circle).getResultIntent());
        // hasSecondOrder on day 1's first item shows the superset reached step2; the size check
        // shows both days are still present.
        PlanTestSupport.waitFor("the superset joins the exercises of day 1", () -> step2.dayAdapters.size() == 2 && step2.dayAdapters.get(0).getItems().get(0).hasSecondOrder());

        // save: one transaction over the plan tables, then home
        assertTrue(step2.findViewById(R.id.back_header_save).performClick());
        // A lambda cannot assign a local variable, so the one-element array holds the Intent that
        // the polling lambda takes from the queue.
        final Intent[] next = new Intent[1];
        PlanTestSupport.waitFor("saving opens the next screen", () -> (next[0] = shadowOf(step2).getNextStartedActivity()) != null);
        assertEquals(HomePageActivity.class.getName(), next[0].getComponent().getClassName());

        // Plan rows belong to a user through FAcount, so the plan query filters on the signed-in
        // user's fid.
        String fid = AppConfig.getInstance().getUser().getFid();
        assertEquals(1, PlanTestSupport.count("select count(*) from T_Fitness_Plan2 where FAcount = ? and FName = '增肌计划' and FPeriodPerCircle = 7 and FDayPerCircle = 2", fid));
        assertEquals(2, PlanTestSupport.count("select count(*) from T_Fit_P_Day2 d, T_Fitness_Plan2 p where p.FName = '增肌计划' and d.FGUID = p.FGUID and d.FName in ('上肢', '下肢')"));
        // Detail rows join the plan through FPlanID = FID, while day rows join it through FGUID.
        assertEquals(3, PlanTestSupport.count("select count(*) from T_Fit_P_Detail2 d, T_Fitness_Plan2 p where p.FName = '增肌计划' and d.FPlanID = p.FID"));
        // the superset: two rows of one order with sub-orders 1 and 2
        assertEquals(2, PlanTestSupport.count("select count(*) from T_Fit_P_Detail2 d, T_Fitness_Plan2 p where p.FName = '增肌计划' and d.FPlanID = p.FID and d.FExerSecOrder in (1, 2) group by d.FExerciseOrder"));
        // There is one schedule row per picked date, so two here.
        assertEquals(2, PlanTestSupport.count("select count(*) from t_plan_schedue s, T_Fitness_Plan2 p where p.FName = '增肌计划' and s.FPlanId = p.FID"));

        // the new plan is in the plan list
        final WorkoutListActivity list = Robolectric.buildActivity(WorkoutListActivity.class).setup().get();
        final ListView planList = (ListView) list.findViewById(R.id.workout_list);
        PlanTestSupport.waitFor("one plan listed", () -> planList.getAdapter() != null && planList.getAdapter().getCount() == 1);
    }
}
