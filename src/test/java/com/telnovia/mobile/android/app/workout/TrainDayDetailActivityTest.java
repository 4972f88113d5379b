/*
 * Walks a custom plan's train day from the calendar into TrainDayDetailActivity and checks its
 * buttons against the database. A plan whose day has order -2 is written for today. The test
 * clicks today's calendar cell and builds the day screen from the intent that click starts. Voice
 * play, the record button, the share button and an exercise row each start an activity or write a
 * row, and the test reads that back. finishTimes sums the day's finish counter in t_fit_day_work,
 * so record clicks are measured by what reaches the table, not by the screen.
 */
package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.base.ExerciseDetailActivity;
import com.telnovia.mobile.android.app.workout.voiceplay.VoicePlayActivity;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.weibo.planpic.WeiboPlanpicPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Train day of a custom plan: voice play; a repeatable day (order -2) may be recorded twice, a third record is refused, and the finished day shares its picture. */
@RunWith(RobolectricTestRunner.class)
public class TrainDayDetailActivityTest {

    private static int finishTimes() {
        // Sums FFinishTimes over all rows of plan 8, day 80; ifnull turns the empty sum into 0, so
        // it reads 0 before any record.
        return PlanTestSupport.count("select ifnull(sum(FFinishTimes), 0) from t_fit_day_work where FPlanId = 8 and FDayId = 80");
    }

    @Test
    public void recordsARepeatableDayTwiceAndRefusesTheThird() throws Exception {
        PlanTestSupport.startApp();
        // Plan 8 with day 80 must match the ids in finishTimes' query.
        PlanTestSupport.writePlan(8, 80, "拉伸", -2, PlanTestSupport.day(0));
        TrainScheduleActivity schedule = Robolectric.buildActivity(TrainScheduleActivity.class).setup().get();
        schedule.onDayClicked(AdjustScheduleActivityTest.cell((GridView) schedule.findViewById(R.id.gridview), PlanTestSupport.day(0)));
        Intent dayIntent = shadowOf(schedule).getNextStartedActivity();
        assertEquals(TrainDayDetailActivity.class.getName(), dayIntent.getComponent().getClassName());

        final TrainDayDetailActivity day = Robolectric.buildActivity(TrainDayDetailActivity.class, dayIntent).setup().get();
        // Polled until the day's data is set; the assertions below depend on it.
        PlanTestSupport.waitFor("day loaded", () -> day.dayData != null);
        // The adapter count includes header rows, so subtracting them leaves the one exercise row.
        assertEquals(1, day.exerciseList.getAdapter().getCount() - day.exerciseList.getHeaderViewsCount());
        Button record = (Button) day.findViewById(R.id.recorde_button);

        // the voice-guided workout gets the day's exercises
        assertTrue(day.findViewById(R.id.voice_play).performClick());
        Intent voice = shadowOf(day).getNextStartedActivity();
        assertEquals(VoicePlayActivity.class.getName(), voice.getComponent().getClassName());
        assertEquals(1, ((java.util.List<?>) voice.getSerializableExtra("exers")).size());
        assertEquals("拉伸", voice.getStringExtra("dayName"));

        // Each click adds one to the sum: 1 after the first, 2 after the second; at two the button
        // shows the count and is disabled.
        assertTrue(record.performClick());
        assertEquals(1, finishTimes());
        assertTrue(record.performClick());
        assertEquals(2, finishTimes());
        assertEquals("已完成2 次", record.getText().toString());
        assertFalse(record.isEnabled());
        // the limit is reached: nothing more is written
        record.performClick();
        assertEquals(2, finishTimes());

        // the finished day's second button reads 分享 and opens the day's picture preview (signed in)
        AppConfig.getInstance().getUser().setFlevel(0);
        // The same voice_play view now serves as the share button on the finished day.
        Button second = (Button) day.findViewById(R.id.voice_play);
        assertEquals("分享", second.getText().toString());
        assertTrue(second.performClick());
        final Intent[] preview = new Intent[1];
        // Polled until an intent appears; the lambda keeps the intent it found in the array so the
        // assertion can read it.
        PlanTestSupport.waitFor("the picture preview opens", () -> (preview[0] = shadowOf(day).getNextStartedActivity()) != null);
        assertEquals(WeiboPlanpicPreviewActivity.class.getName(), preview[0].getComponent().getClassName());
        // an exercise row opens the exercise with the day's plan refs
        int row = day.exerciseList.getHeaderViewsCount();
        day.exerciseList.performItemClick(day.exerciseList.getAdapter().getView(row, null, day.exerciseList), row, row);
        Intent exercise = shadowOf(day).getNextStartedActivity();
        assertEquals(ExerciseDetailActivity.class.getName(), exercise.getComponent().getClassName());
        // The list holds one ref, matching the day's single exercise.
        assertEquals(java.util.Arrays.asList(880), exercise.getSerializableExtra("exercise_refid_list"));
    }
}
