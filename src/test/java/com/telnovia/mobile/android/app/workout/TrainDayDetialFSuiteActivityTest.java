/*
 * Opens a suite plan's train day from the home plan list and exercises
 * TrainDayDetialFSuiteActivity's description handle, share button and comment box. The stub server
 * starts, and a written plan is tied to suite 1 in the database before home is built, so home's
 * first row leads to the suite day screen. The pager builds the tabs after setup, so the test
 * waits for the comment box and action button before using them. listed searches the comments
 * adapter for the posted text, and the @After hook clears suite 1 from SuiteModelCache, which
 * outlives each test.
 */
package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.as.suite.comment.po.TSuiteComment;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.stub.server.StubServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Train day of a suite plan: opened from home; the suite's description expands; a comment posted on its comments tab is listed. */
@RunWith(RobolectricTestRunner.class)
public class TrainDayDetialFSuiteActivityTest {

    /** The suite counts cache lives for the whole process: leave it as the next test expects it. */
    @After
    public void forgetSuiteCounts() {
        // Replaces the cached entry for suite 1, the suite this test ties its plan to, with null.
        com.telnovia.mobile.android.app.workout.suite.SuiteModelCache.getInstance().putModel(1, null);
    }


    /**
     * Casts each item the pager adapter holds to TSuiteComment and returns true on the first whose
     * content equals text; an empty adapter or no match gives false.
     */
    private static boolean listed(TrainDayDetialFSuiteActivity day, String text) {
        for (int i = 0; i < day.pagerAdapter.getCount(); i++) {
            if (text.equals(((TSuiteComment) day.pagerAdapter.getItem(i)).getFcontent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aPostedCommentIsListed() throws Exception {
        StubServer.start();
        Intent homeIntent = PlanTestSupport.startApp();
        AppConfig.getInstance().getUser().setFlevel(0); // a signed-in user may comment
        // a plan made from suite 1 with today's day
        PlanTestSupport.writePlan(6, 60, "上肢训练日", 1, PlanTestSupport.day(0));
        SQLiteDatabase db = PlanTestSupport.db();
        // The update must land before home is built below, so its plan row already belongs to the
        // suite.
        db.execSQL("update T_Fitness_Plan2 set FFromSuitID = 1 where FID = 6");
        db.close();

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, homeIntent).setup().get();
        ListView plans = (ListView) home.findViewById(R.id.planList);
        // Builds the first plan row's view so its content root can be clicked.
        View row = plans.getAdapter().getView(0, null, plans);
        assertTrue(row.findViewById(R.id.planContentRoot).performClick());
        Intent dayIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(TrainDayDetialFSuiteActivity.class.getName(), dayIntent.getComponent().getClassName());

        final TrainDayDetialFSuiteActivity day = Robolectric.buildActivity(TrainDayDetialFSuiteActivity.class, dayIntent).setup().get();
        // the two tabs (exercises, comments) are built by the pager
        PlanTestSupport.waitFor("comment box and action button shown", () -> day.commentEdit != null && day.actionButton != null);
        assertEquals(1, day.dayData.getItems().size());
        // the suite's description shows collapsed to a line; its handle expands it
        TextView description = (TextView) day.findViewById(R.id.description);
        // Measured while the description is still collapsed, as the baseline for the expanded
        // height.
        int collapsed = description.getHeight();
        assertTrue(collapsed > 0);
        assertTrue(day.findViewById(R.id.panel_support).performClick());
        // Lets a second of main-looper time pass so the expansion has run before the height is
        // read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(description.getHeight() > collapsed);

        // exercises tab: share draws the day picture
        assertTrue(day.actionButton.performClick());
        final Intent[] preview = new Intent[1];
        PlanTestSupport.waitFor("the picture preview opens", () -> (preview[0] = shadowOf(day).getNextStartedActivity()) != null);
        assertEquals(com.telnovia.mobile.android.weibo.planpic.WeiboPlanpicPreviewActivity.class.getName(), preview[0].getComponent().getClassName());

        // comments tab
        day.commentEdit.setText("练完了，很舒服");
        // The publish button is looked up in the comment box's parent, the row that holds both.
        assertTrue(((View) day.commentEdit.getParent()).findViewById(R.id.publish_button).performClick());
        // Polled, since the post goes through the stub server before the list refreshes.
        PlanTestSupport.waitFor("comment listed", () -> listed(day, "练完了，很舒服"));
    }
}
