/*
 * Covers a plan built from a suite, from creation through deletion. SuiteDao creates the plan from
 * suite 2's exercise groups on days 0 and 3. The plan list then routes it to the suite summary,
 * which is checked for its two tabs, read-aloud playback and its adjust and delete rows. The
 * looper is driven task by task where a short-lived state (playing) has to be seen, and through
 * waitFor where only the end state matters.
 */
package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.dao.SuiteDao;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainPackage;
import com.telnovia.stub.server.StubServer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The plan list opens a plan made from a suite in its suite plan summary (two tabs, rows wired); read aloud; delete. */
@RunWith(RobolectricTestRunner.class)
public class SuitePlanDeleteTest {

    @Test
    public void deletesThePlanMadeFromASuite() throws Exception {
        // The stub server is started before the app so it is already running during start-up.
        StubServer.start();
        PlanTestSupport.startApp();
        TrainPackage suite = null;
        // The loop keeps the last suite whose id is 2.
        for (TrainPackage s : SuiteDao.listSuites()) {
            if (s.getId() == 2) {
                suite = s;
            }
        }
        TFitnessPlan plan = new TFitnessPlan();
        plan.setFname(suite.getName());
        plan.setFstartDate(PlanTestSupport.day(0));
        plan.setFperiodPerCircle(7);
        plan.setFdayPerCircle(2);
        plan.setFguid("suite-plan-guid");
        // The two dates, days 0 and 3, match the two days per cycle of the 7-day period set above.
        Integer planId = SuiteDao.createPlanFromSuite(suite.getId(), plan,
                Arrays.asList(PlanTestSupport.day(0), PlanTestSupport.day(3)),
                SuiteDao.getExerciseGroups(suite.getTypeId(), suite.getTrainDays()));
        assertTrue(planId > 0);

        // Row 0 must be this suite plan, since it is the only plan the test creates.
        Intent intent = PlanTestSupport.openSummary(0);
        assertEquals(WorkoutSummaryFSuiteActivity.class.getName(), intent.getComponent().getClassName());
        final WorkoutSummaryFSuiteActivity summary = Robolectric.buildActivity(WorkoutSummaryFSuiteActivity.class, intent).setup().get();
        assertEquals(2, summary.viewPager.getAdapter().getCount());
        // The delete row appears only after the summary has filled its rows, so its presence marks
        // the tab as ready.
        PlanTestSupport.waitFor("suite plan rows shown", () -> summary.findViewById(R.id.textView_suitelist_delete) != null);
        // read aloud: without a local Chinese TTS it offers online play; the speaker animates while the description is read
        assertTrue(summary.findViewById(R.id.workout_intro_desc_speaker_container).performClick());
        AlertDialog online = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("在线播放", online.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        online.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the click arrives through the main looper, task by task, before the player's reports
        for (int i = 0; i < 20 && !summary.playing; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(summary.playing);
        assertTrue(((AnimationDrawable) summary.speakerIcon.getDrawable()).isRunning());
        // waitFor then drives the looper until playback is over, before the next clicks.
        PlanTestSupport.waitFor("reading ends", () -> !summary.playing);
        // the plan rows of the summary tab are wired: adjust opens the schedule editor
        assertTrue(summary.findViewById(R.id.textView_suitelist_adjust_schedule).performClick());
        // Taking the started intent here also clears it, so the later check sees only the intent
        // from the delete.
        assertEquals(AdjustScheduleActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        assertTrue(summary.findViewById(R.id.textView_suitelist_delete).performClick());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the delete dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity leaves the intent in place for the class check on the next line.
        PlanTestSupport.waitFor("the deletion opens the plan list", () -> shadowOf(summary).peekNextStartedActivity() != null);
        assertEquals(WorkoutListActivity.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
        // A count of 0 means the plan row is gone or is marked with FFlag 1.
        assertEquals(0, PlanTestSupport.count("select count(*) from T_Fitness_Plan2 where FID = ? and ifnull(FFlag,0) != 1", String.valueOf(planId)));
    }
}
