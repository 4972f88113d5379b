/*
 * Plays a suite day through VoicePlayActivity from start to finish under Robolectric's
 * text-to-speech shadow. installTtsEngine registers a fake engine service and makes it the
 * default, so the player's TextToSpeech finds an engine. The test creates a plan from suite 2
 * whose days fall yesterday and today, opens today's day from home and starts the player. A first
 * run checks the total countdown and opening prompts. A second run, with every set cut to one
 * second, is looped until the closing prompt; then the prompt order and the recorded finish are
 * checked. heard joins the spoken strings from an index onward.
 */
package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.app.workout.dao.SuiteDao;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainPackage;
import com.telnovia.mobile.android.app.workout.voiceplay.ExerciseItem;
import com.telnovia.mobile.android.app.workout.voiceplay.VoicePlayActivity;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.stub.server.StubServer;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTextToSpeech;

/** From the train day: today's day of a suite plan (two exercises) counts down each set's seconds, is played through to the end and marked done. */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayFromTrainDayTest {

    /** A phone with a Chinese TTS engine installed. */
    public static void installTtsEngine() {
        // Marks Chinese as available, so the player's Chinese language request can succeed.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINESE);
        ComponentName engine = new ComponentName("com.example.tts", "com.example.tts.Service");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // A package, its service and an intent filter for the TTS service action with the default
        // category let an engine query find this service.
        PackageInfo pi = new PackageInfo();
        pi.packageName = engine.getPackageName();
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = engine.getPackageName();
        pm.installPackage(pi);
        pm.addServiceIfNotPresent(engine);
        IntentFilter filter = new IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForService(engine, filter);
        // The secure setting tts_default_synth names this package as the default engine.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "tts_default_synth", engine.getPackageName());
    }

    /**
     * Joins the shadow's spoken strings from index from to the end with no separator; from 0 gives
     * everything spoken so far.
     */
    private static String heard(TextToSpeech tts, int from) {
        List<String> s = shadowOf(tts).getSpokenTextList();
        StringBuilder b = new StringBuilder();
        for (int i = from; i < s.size(); i++) {
            b.append(s.get(i));
        }
        return b.toString();
    }

    @Test
    public void dayOfTwoExercisesPlaysToTheEndAndIsMarkedDone() throws Exception {
        StubServer.start();
        installTtsEngine();
        Intent homeIntent = PlanTestSupport.startApp();
        AppConfig.getInstance().getUser().setFlevel(0);
        // Committed synchronously so the setting is in place before any activity reads it.
        AppUtils.getUserPreferences().edit().putBoolean("voicePlayOnLine", false).commit();
        // Cleared first, so the isFlagged assertion after play shows that playing set it.
        AppConfig.getInstance().setFlagged(false);
        // a plan from suite 2: its second day (全身训练日: 深蹲 2 sets, 俯卧撑 1 set) falls on today
        TrainPackage suite = null;
        // The last suite with id 2 wins; if none exists suite stays null and the next line throws.
        for (TrainPackage s : SuiteDao.listSuites()) {
            if (s.getId() == 2) {
                suite = s;
            }
        }
        TFitnessPlan plan = new TFitnessPlan();
        plan.setFname(suite.getName());
        plan.setFstartDate(PlanTestSupport.day(-1));
        plan.setFperiodPerCircle(7);
        plan.setFdayPerCircle(2);
        plan.setFguid("voice-plan-guid");
        // The two dates are yesterday and today; createPlanFromSuite returns the new plan's id,
        // which must be positive.
        final Integer planId = SuiteDao.createPlanFromSuite(suite.getId(), plan, Arrays.asList(PlanTestSupport.day(-1), PlanTestSupport.day(0)),
                SuiteDao.getExerciseGroups(suite.getTypeId(), suite.getTrainDays()));
        assertTrue(planId > 0);

        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, homeIntent).setup().get();
        ListView plans = (ListView) home.findViewById(R.id.planList);
        View row = plans.getAdapter().getView(0, null, plans);
        // the day's minutes: 深蹲 36 s + 36 s, 俯卧撑 30 s
        assertEquals("1", ((TextView) row.findViewById(R.id.finishTimesText)).getText().toString());
        assertTrue(row.findViewById(R.id.planContentRoot).performClick());
        Intent dayIntent = shadowOf(home).getNextStartedActivity();
        // The controller is kept so the day screen can be paused and resumed once the workout
        // ends.
        ActivityController<TrainDayDetialFSuiteActivity> dayController = Robolectric.buildActivity(TrainDayDetialFSuiteActivity.class, dayIntent).setup();
        final TrainDayDetialFSuiteActivity day = dayController.get();
        PlanTestSupport.waitFor("start button shown", () -> day.startButton != null);
        assertTrue(day.startButton.performClick());
        Intent voice = shadowOf(day).getNextStartedActivity();
        assertEquals(VoicePlayActivity.class.getName(), voice.getComponent().getClassName());
        List<ExerciseItem> exers = (List<ExerciseItem>) voice.getSerializableExtra("exers");
        assertEquals(2, exers.size());
        // each set brings its own seconds
        assertArrayEquals(new int[] { 36, 36 }, exers.get(0).getRepeats());
        assertArrayEquals(new int[] { 30 }, exers.get(1).getRepeats());

        ActivityController<VoicePlayActivity> timed = Robolectric.buildActivity(VoicePlayActivity.class, voice).setup();
        final TextView clock = (TextView) timed.get().findViewById(R.id.tvVoicePlayTotalCountDown);
        final TextToSpeech timedTts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test reports SUCCESS through the stored init listener so the player starts speaking.
        shadowOf(timedTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // the whole workout counts down from 01:42, with no "继续下一步"
        assertEquals("01:42", clock.getText().toString());
        assertEquals(View.GONE, timed.get().findViewById(R.id.btnVoicePlayNext).getVisibility());
        PlanTestSupport.waitFor("first exercise announced", () -> heard(timedTts, 0).contains("第一个练习为:深蹲;推荐次数12次;开始:"));
        assertTrue(heard(timedTts, 0).startsWith("您今天的锻炼共包含2个练习,总时长大约1分钟"));
        // Two seconds into the first set the clock reads 01:40; the supplier puts the current
        // clock text in the failure message.
        PlanTestSupport.waitFor(() -> "the first set counts down; clock " + clock.getText(), () -> "01:40".equals(clock.getText().toString()));
        assertTrue(!heard(timedTts, 0).contains("当前动作无推荐时长"));
        // The first player is destroyed before the second run builds a new one and its own
        // TextToSpeech.
        timed.destroy();

        // the same day with one-second sets plays through in test time
        for (ExerciseItem e : exers) {
            // The items read from the intent are changed in place, and the copy put back under
            // exers replaces the old extra, so the whole day lasts 3 seconds.
            java.util.Arrays.fill(e.getRepeats(), 1);
        }
        voice.putExtra("exers", new java.util.ArrayList<ExerciseItem>(exers));
        final VoicePlayActivity player = Robolectric.buildActivity(VoicePlayActivity.class, voice).setup().get();
        final TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // the sets count down on the player's own clock (real seconds): at most 20 s
        for (int n = 0; n < 1000 && !heard(tts, 0).contains("恭喜"); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        PlanTestSupport.waitFor(() -> "end of the workout announced; heard " + heard(tts, 0), () -> heard(tts, 0).contains("恭喜,您已经完成了这个锻炼"));
        assertTrue(AppConfig.getInstance().isFlagged());
        // the prompt sequence: the day's summary, each exercise with its recommendation, the end
        String all = heard(tts, 0);
        int summary = all.indexOf("您今天的锻炼共包含2个练习");
        int first = all.indexOf("第一个练习为:深蹲;推荐次数12次;开始:");
        int again = all.indexOf("下一个练习为:深蹲;推荐次数12次;开始:");
        int second = all.indexOf("下一个练习为:俯卧撑;推荐次数10次;开始:");
        int end = all.indexOf("恭喜,您已经完成了这个锻炼");
        // indexOf gives -1 for a missing prompt, so the chain holds only when all five are found
        // in this order.
        assertTrue(all, 0 <= summary && summary < first && first < again && again < second && second < end);
        assertTrue(all, !all.contains("当前动作无推荐时长"));
        // The player finishes itself once the end is announced.
        PlanTestSupport.waitFor("player finished", () -> player.isFinishing());
        // back on the train day, the finished workout is recorded
        dayController.pause().resume();
        // planId is bound as a query argument, so the sum covers only this plan's rows.
        assertEquals(1, PlanTestSupport.count("select ifnull(sum(FFinishTimes), 0) from t_fit_day_work where FPlanId = ?", String.valueOf(planId)));
    }
}
