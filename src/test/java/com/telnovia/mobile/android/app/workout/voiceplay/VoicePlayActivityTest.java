/*
 * Drives the voice workout player under Robolectric, with a shadow text-to-speech engine, and
 * checks what it says and where it goes. Each test that needs a running player calls start, which
 * stores the online-voice preference, builds the activity with the exercise list, and fires the
 * engine's init callback. speakUntil then pumps the main looper until an expected phrase appears
 * in the spoken log, so ordering is checked by recording the log size before an action and
 * searching only after it. The last test calls the static duration and time helpers directly, with
 * no running activity.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import static com.telnovia.mobile.android.app.workout.PlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.telnovia.mobile.android.app.base.data.ExerciseProp;
import com.telnovia.mobile.android.app.base.model.SelectableItem;
import com.telnovia.mobile.android.app.workout.VoicePlayFromTrainDayTest;
import com.telnovia.mobile.android.common.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class VoicePlayActivityTest {

	/**
	 * Set only by start; stays null in tests that never start the player, which tearDown relies
	 * on.
	 */
	private ActivityController<VoicePlayActivity> controller;

	@Before
	public void setUp() {
		VoicePlayFromTrainDayTest.installTtsEngine();
	}

	@After
	public void tearDown() {
		if (controller != null) {
			VoicePlayActivity a = controller.get();
			// Shuts down the player's timer so it does not keep running after the test ends.
			a.timer.shutdown();
		}
	}

	/**
	 * Builds an exercise with sets key points of 10 each and a time of seconds for every set;
	 * seconds 0 gives an empty repeats array, the case of an exercise with no time.
	 */
	static ExerciseItem item(String title, int sets, int seconds) {
		SelectableItem model = new SelectableItem(title, "", "");
		model.fileNames = new String[0];
		model.description = "exer.png";
		ExerciseItem e = new ExerciseItem(model, false, false, false);
		e.setExercises(Arrays.asList(new ExerciseProp(1, "次数", "次")));
		List<double[]> keyPoints = new ArrayList<double[]>();
		int[] repeats = new int[sets];
		for (int i = 0; i < sets; i++) {
			keyPoints.add(new double[] { 10 });
			repeats[i] = seconds;
		}
		e.setKeyPoints(keyPoints);
		e.setRepeats(seconds == 0 ? new int[0] : repeats);
		return e;
	}

	private VoicePlayActivity start(ArrayList<ExerciseItem> exers, boolean online) {
		// Committed before the activity is built, so the voice mode is already stored when the
		// player starts.
		AppUtils.getUserPreferences().edit().putBoolean("voicePlayOnLine", online).commit();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), VoicePlayActivity.class);
		i.putExtra("exers", exers);
		i.putExtra("dayName", "第1天");
		controller = Robolectric.buildActivity(VoicePlayActivity.class, i).setup();
		VoicePlayActivity a = controller.get();
		// Invokes the engine's stored init listener with success by hand; until it runs, the
		// player has no ready engine to speak with.
		shadowOf(a.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return a;
	}

	private static List<String> spoken(VoicePlayActivity a) {
		return shadowOf(a.tts).getSpokenTextList();
	}

	private static String lastSpoken(VoicePlayActivity a) {
		List<String> s = spoken(a);
		// Gives an empty string rather than failing when nothing has been spoken yet.
		return s.isEmpty() ? "" : s.get(s.size() - 1);
	}

	/** Runs the looper (the TTS shadow reports each utterance done there) until the text has been heard since piece from. */
	private static void speakUntil(final VoicePlayActivity a, final int from, final String text) throws Exception {
		waitFor(() -> "\"" + text + "\" not heard in time; spoken " + spoken(a) + ", exercise " + a.currentExer, new Callable<Boolean>() {
			public Boolean call() {
				List<String> s = spoken(a);
				StringBuilder heard = new StringBuilder();
				// Joins every piece from index from onward, so a phrase split over several
				// utterances still matches, and anything said before from is ignored.
				for (int k = from; k < s.size(); k++) {
					heard.append(s.get(k));
				}
				return heard.toString().contains(text);
			}
		});
	}

	/** Paused, the player says nothing, even when next is pressed; resumed, it announces the next exercise. */
	@Test
	public void pauseAndNextChangeWhatIsSpoken() throws Exception {
		final VoicePlayActivity a = start(new ArrayList<ExerciseItem>(Arrays.asList(item("俯卧撑", 1, 0), item("深蹲", 1, 0))), false);
		speakUntil(a, 0, "当前动作无推荐时长");
		a.findViewById(2131165478).performClick(); // 暂停
		assertTrue(a.timer.paused);
		assertTrue(shadowOf(a.tts).isStopped());
		// Log size at the moment of pausing; anything spoken later would grow it.
		int before = spoken(a).size();
		a.findViewById(2131165470).performClick(); // 下一步, while paused
		// Next still advances the exercise index while paused.
		assertEquals(1, a.currentExer);
		// The sleep and the looper idle give any delayed speech the chance to run; an unchanged
		// log size then shows that nothing was said.
		Thread.sleep(400);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, spoken(a).size());
		a.findViewById(2131165478).performClick(); // 继续
		assertFalse(a.timer.paused);
		// Only the log after before is searched, so the announcement must come from resuming.
		speakUntil(a, before, "下一个练习为:深蹲;推荐次数10次;开始:");
	}

	/** The set list returns the chosen set, and the player announces it. */
	@Test
	public void setListJumpsToChosenSet() throws Exception {
		ArrayList<ExerciseItem> exers = new ArrayList<ExerciseItem>(Arrays.asList(item("俯卧撑", 2, 0), item("深蹲", 2, 0)));
		final VoicePlayActivity a = start(exers, false);
		speakUntil(a, 0, "您今天的锻炼共包含2个练习");
		a.findViewById(2131165477).performClick(); // 列表
		Intent listIntent = shadowOf(a).getNextStartedActivity();
		assertEquals(VoicePlayListActivity.class.getName(), listIntent.getComponent().getClassName());
		VoicePlayListActivity list = Robolectric.buildActivity(VoicePlayListActivity.class, listIntent).setup().get();
		// rows: 俯卧撑 set 1, set 2, 深蹲 set 1, set 2
		assertEquals(4, list.adapter.getCount());
		android.widget.ListView lv = (android.widget.ListView) list.findViewById(com.telnovia.mobile.android.app.R.id.list);
		// Position 3 is the fourth row, the second set of the second exercise, so both returned
		// indices are zero-based 1.
		lv.performItemClick(null, 3, 3);
		assertTrue(list.isFinishing());
		Intent result = shadowOf(list).getResultIntent();
		assertEquals(1, result.getIntExtra("gotoExer", -1));
		assertEquals(1, result.getIntExtra("gotoGroup", -1));
		int before = spoken(a).size();
		// Feeds the list's result back to the player as if the list had finished normally.
		shadowOf(a).receiveResult(listIntent, shadowOf(list).getResultCode(), result);
		speakUntil(a, before, "下一个练习为:深蹲;推荐次数10次;开始:");
		assertEquals(1, a.currentExer);
		assertEquals(1, a.currentGroup);
	}

	/** The player's setting button opens the voice settings; what they store is what the player reads, and help links open. */
	@Test
	public void settingsReachThePlayer() throws Exception {
		final VoicePlayActivity a = start(new ArrayList<ExerciseItem>(Arrays.asList(item("俯卧撑", 1, 0))), false);
		a.findViewById(2131165475).performClick(); // 设置
		Intent settingsIntent = shadowOf(a).getNextStartedActivity();
		assertEquals(VoicePlaySettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
		final VoicePlaySettingActivity settings = Robolectric.buildActivity(VoicePlaySettingActivity.class, settingsIntent).setup().get();
		settings.findViewById(com.telnovia.mobile.android.app.R.id.networkMode).performClick();
		assertTrue(AppUtils.getUserPreferences().getBoolean("voicePlayOnLine", false));
		assertEquals(android.view.View.VISIBLE, settings.findViewById(com.telnovia.mobile.android.app.R.id.networkCheck).getVisibility());
		android.view.ViewGroup screenSwitch = (android.view.ViewGroup) settings.findViewById(com.telnovia.mobile.android.app.R.id.screenSwitch);
		// new layout params (a resize) rebuild the switch in place: still two labels and a thumb
		screenSwitch.setLayoutParams(screenSwitch.getLayoutParams());
		// The resize must not add or drop children: two labels plus the thumb stay three.
		assertEquals(3, screenSwitch.getChildCount());
		// a tap on the switch's thumb
		for (int k = 0; k < screenSwitch.getChildCount(); k++) {
			// The first child with a click listener is taken to be the thumb.
			if (screenSwitch.getChildAt(k).hasOnClickListeners()) {
				screenSwitch.getChildAt(k).performClick();
				break;
			}
		}
		// Polls until the screen-on setting is stored, since storing may not happen within the
		// click itself.
		waitFor(() -> "screen setting not stored in time; spoken " + spoken(a) + ", exercise " + a.currentExer, new Callable<Boolean>() {
			public Boolean call() {
				return AppUtils.getUserPreferences().getBoolean("voicePlayScreenOn", false);
			}
		});
		settings.findViewById(com.telnovia.mobile.android.app.R.id.voiceRef).performClick();
		Intent helpIntent = shadowOf(settings).getNextStartedActivity();
		assertEquals(VoicePlayHelpActivity.class.getName(), helpIntent.getComponent().getClassName());
		VoicePlayHelpActivity help = Robolectric.buildActivity(VoicePlayHelpActivity.class, helpIntent).setup().get();
		help.findViewById(com.telnovia.mobile.android.app.R.id.ddLink).performClick();
		Intent link = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://files.example/tts/tts2.apk", link.getDataString());
		// leaving the settings with the screen setting changed tells the player, which keeps the screen on
		settings.findViewById(com.telnovia.mobile.android.app.R.id.back).performClick();
		// Leaving after the screen setting changed sets result code 8, which is then handed to the
		// player.
		assertEquals(8, shadowOf(settings).getResultCode());
		shadowOf(a).receiveResult(settingsIntent, 8, null);
		// After receiving that result, the player holds a wake lock, which keeps the screen on.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	/** Remaining time: plain sets add up from the given set on; a superset walks its rows; a missing time gives -1. */
	@Test
	public void remainingTimeComputation() {
		// Built with its constructor and no lifecycle; durationFrom reads only the exercises list
		// set below.
		VoicePlayActivity a = new VoicePlayActivity();
		ExerciseItem single = item("俯卧撑", 2, 30);
		ExerciseItem r1 = item("卷腹", 2, 20);
		ExerciseItem r2 = item("平板支撑", 2, 10);
		// The second and third items reuse the models with the flag combinations the test treats
		// as one superset's two rows, each with two sets.
		a.exercises = new ArrayList<ExerciseItem>(Arrays.asList(single,
				new ExerciseItem(r1.getModel(), true, true, false), new ExerciseItem(r2.getModel(), true, false, true)));
		a.exercises.get(1).setKeyPoints(r1.getKeyPoints());
		a.exercises.get(1).setRepeats(new int[] { 20, 25 });
		a.exercises.get(2).setKeyPoints(r2.getKeyPoints());
		a.exercises.get(2).setRepeats(new int[] { 10, 15 });
		// From exercise 0 set 0: both plain sets 30 + 30, then the superset walked by set, 20 + 10
		// for set 1 and 25 + 15 for set 2, total 130.
		assertEquals(30 + 30 + 20 + 10 + 25 + 15, VoicePlayActivity.durationFrom(a, 0, 0));
		assertEquals(30 + 20 + 10 + 25 + 15, VoicePlayActivity.durationFrom(a, 0, 1));
		// From exercise 1 set 1, only the superset's second set remains: 25 + 15 = 40.
		assertEquals(25 + 15, VoicePlayActivity.durationFrom(a, 1, 1));
		a.exercises.get(2).setRepeats(new int[] { 10, 0 });
		// A zero time in any counted set makes the whole remainder unknown, so the result is -1.
		assertEquals(-1, VoicePlayActivity.durationFrom(a, 0, 0));
		// 3725 seconds is 1 hour, 2 minutes and 5 seconds; with no hours the output has only
		// two-digit minutes and seconds, as 125 gives 02:05.
		assertEquals("1:02:05", VoicePlayActivity.formatTime(3725));
		assertEquals("02:05", VoicePlayActivity.formatTime(125));
	}
}
