package com.telnovia.mobile.android.app.workout.voiceplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.telnovia.mobile.android.app.base.data.ExerciseProp;
import com.telnovia.mobile.android.app.base.model.SelectableItem;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class VoicePlayActivityTest {

	private ActivityController<VoicePlayActivity> controller;

	@Before
	public void setUp() {
		// a Chinese TTS engine is installed, as on a phone with one
		ShadowTextToSpeech.addLanguageAvailability(Locale.CHINESE);
		ResolveInfo ri = new ResolveInfo();
		ri.serviceInfo = new ServiceInfo();
		ri.serviceInfo.packageName = "com.example.tts";
		ri.serviceInfo.name = "com.example.tts.Service";
		ri.serviceInfo.applicationInfo = new ApplicationInfo();
		ri.serviceInfo.applicationInfo.packageName = "com.example.tts";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), ri);
	}

	@After
	public void tearDown() {
		if (controller != null) {
			VoicePlayActivity a = controller.get();
			a.timer.shutdown();
		}
	}

	static ExerciseItem item(String title, int sets, int seconds) {
		SelectableItem model = new SelectableItem(title, "", "");
		model.fileNames = new String[0];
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
		AppUtils.getUserPreferences().edit().putBoolean("voicePlayOnLine", online).commit();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), VoicePlayActivity.class);
		i.putExtra("exers", exers);
		i.putExtra("dayName", "第1天");
		controller = Robolectric.buildActivity(VoicePlayActivity.class, i).setup();
		VoicePlayActivity a = controller.get();
		shadowOf(a.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		return a;
	}

	private static void waitFor(Callable<Boolean> cond) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	private static List<String> spoken(VoicePlayActivity a) {
		return shadowOf(a.tts).getSpokenTextList();
	}

	private static String lastSpoken(VoicePlayActivity a) {
		List<String> s = spoken(a);
		return s.isEmpty() ? "" : s.get(s.size() - 1);
	}

	/** The TTS engine reports the current utterance done. */
	private static void utteranceDone(VoicePlayActivity a) {
		String ts = null;
		synchronized (a.queue) {
			if (!a.queue.isEmpty()) {
				ts = a.queue.get(0).timestamp;
			}
		}
		if (ts != null) {
			a.utteranceListener.onUtteranceCompleted(ts);
		}
	}

	private void speakUntil(final VoicePlayActivity a, final String prefix) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lastSpoken(a).startsWith(prefix);
			}
		});
	}

	/** A two-exercise day from the train day's voice button plays through to the end and marks the day done. */
	@Test
	public void twoExerciseDayPlaysToTheEnd() throws Exception {
		final VoicePlayActivity a = start(new ArrayList<ExerciseItem>(Arrays.asList(item("俯卧撑", 1, 0), item("深蹲", 1, 0))), false);
		speakUntil(a, "您今天的锻炼共包含2个练习");
		utteranceDone(a);
		speakUntil(a, "第一个练习为:俯卧撑;推荐次数10次;开始:");
		utteranceDone(a);
		a.findViewById(2131165470).performClick(); // 继续下一步
		speakUntil(a, "下一个练习为:深蹲");
		utteranceDone(a);
		a.findViewById(2131165470).performClick();
		speakUntil(a, "恭喜,您已经完成了这个锻炼");
		assertTrue(AppConfig.getInstance().isFlagS());
		utteranceDone(a);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}

	/** Pause silences the prompt and holds it; resume speaks it again; next moves on to the next exercise. */
	@Test
	public void pauseAndNextChangeWhatIsSpoken() throws Exception {
		final VoicePlayActivity a = start(new ArrayList<ExerciseItem>(Arrays.asList(item("俯卧撑", 1, 0), item("深蹲", 1, 0))), false);
		speakUntil(a, "您今天的锻炼共包含2个练习");
		utteranceDone(a);
		speakUntil(a, "第一个练习为:俯卧撑");
		int before = spoken(a).size();
		a.findViewById(2131165478).performClick(); // 暂停
		assertTrue(a.timer.paused);
		assertTrue(shadowOf(a.tts).isStopped());
		utteranceDone(a); // a late callback while paused changes nothing
		assertEquals(before, spoken(a).size());
		a.findViewById(2131165478).performClick(); // 继续
		assertFalse(a.timer.paused);
		assertEquals(before + 1, spoken(a).size());
		assertTrue(lastSpoken(a).startsWith("第一个练习为:俯卧撑"));
		a.findViewById(2131165470).performClick(); // 下一步
		speakUntil(a, "下一个练习为:深蹲");
	}

	/** The set list returns the chosen set, and the player announces it. */
	@Test
	public void setListJumpsToChosenSet() throws Exception {
		ArrayList<ExerciseItem> exers = new ArrayList<ExerciseItem>(Arrays.asList(item("俯卧撑", 2, 0), item("深蹲", 2, 0)));
		final VoicePlayActivity a = start(exers, false);
		speakUntil(a, "您今天的锻炼共包含2个练习");
		a.findViewById(2131165477).performClick(); // 列表
		Intent listIntent = shadowOf(a).getNextStartedActivity();
		assertEquals(VoicePlayListActivity.class.getName(), listIntent.getComponent().getClassName());
		VoicePlayListActivity list = Robolectric.buildActivity(VoicePlayListActivity.class, listIntent).setup().get();
		// rows: 俯卧撑 set 1, set 2, 深蹲 set 1, set 2
		assertEquals(4, list.adapter.getCount());
		android.widget.ListView lv = (android.widget.ListView) list.findViewById(com.telnovia.mobile.android.app.R.id.list);
		lv.performItemClick(null, 3, 3);
		assertTrue(list.isFinishing());
		Intent result = shadowOf(list).getResultIntent();
		assertEquals(1, result.getIntExtra("gotoExer", -1));
		assertEquals(1, result.getIntExtra("gotoGroup", -1));
		shadowOf(a).receiveResult(listIntent, shadowOf(list).getResultCode(), result);
		speakUntil(a, "下一个练习为:深蹲");
		assertEquals(1, a.currentExer);
		assertEquals(1, a.currentGroup);
	}

	/** Remaining time: plain sets add up from the given set on; a superset walks its rows; a missing time gives -1. */
	@Test
	public void remainingTimeComputation() {
		VoicePlayActivity a = new VoicePlayActivity();
		ExerciseItem single = item("俯卧撑", 2, 30);
		ExerciseItem r1 = item("卷腹", 2, 20);
		ExerciseItem r2 = item("平板支撑", 2, 10);
		a.exercises = new ArrayList<ExerciseItem>(Arrays.asList(single,
				new ExerciseItem(r1.getModel(), true, true, false), new ExerciseItem(r2.getModel(), true, false, true)));
		a.exercises.get(1).setKeyPoints(r1.getKeyPoints());
		a.exercises.get(1).setRepeats(new int[] { 20, 25 });
		a.exercises.get(2).setKeyPoints(r2.getKeyPoints());
		a.exercises.get(2).setRepeats(new int[] { 10, 15 });
		assertEquals(30 + 30 + 20 + 10 + 25 + 15, VoicePlayActivity.durationFrom(a, 0, 0));
		assertEquals(30 + 20 + 10 + 25 + 15, VoicePlayActivity.durationFrom(a, 0, 1));
		assertEquals(25 + 15, VoicePlayActivity.durationFrom(a, 1, 1));
		a.exercises.get(2).setRepeats(new int[] { 10, 0 });
		assertEquals(-1, VoicePlayActivity.durationFrom(a, 0, 0));
		assertEquals("1:02:05", VoicePlayActivity.formatTime(3725));
		assertEquals("02:05", VoicePlayActivity.formatTime(125));
	}
}
