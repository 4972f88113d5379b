/*
 * Plays a workout day's exercises aloud with timed progress. onCreate reads the serialized
 * ExerciseItem list from the intent and totals its seconds with sumDuration; when any step has no
 * time, the progress bar counts items instead of seconds. Spoken prompts wait in the shared queue:
 * speak sends the head prompt's current text to either the online synthesizer or the local
 * TextToSpeech engine, and onPromptDone moves that prompt on or removes it when an utterance ends.
 * PlaybackThread drives the exercise timing and is paused, resumed and shut down from here, and
 * the static bridge methods let the listener, thread and handler classes reach private members.
 * Wake locks, an ongoing notification and a call-state listener are taken in onCreate and released
 * in onDestroy.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import com.telnovia.mobile.android.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;
import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.app.base.ExerciseDetailActivity;
import com.telnovia.mobile.android.app.base.ExerciseVideoActivity;
import com.telnovia.mobile.android.app.base.BitmapLoader;
import com.telnovia.mobile.android.app.base.model.SelectableItem;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VoicePlayActivity extends Activity implements View.OnClickListener {
	/**
	 * Posted to handler by the skip-design button; UPDATE_PROGRESS is posted once at the end of
	 * onCreate.
	 */
	private static final int SCHEDULE_EXPIRED = 7;
	private static final int UPDATE_PROGRESS = 2;
	/**
	 * onActivityResult acts only when the result code equals the request code, so the list and
	 * settings screens must return these same numbers.
	 */
	private static final int REQUEST_CODE_PLAY_ACTION = 9;
	private static final int REQUEST_CODE_CHANGE_SETTINGS = 8;
	final int notificationId = 180136903;
	TextToSpeech tts;
	SynthesizerPlayer synthesizer;
	private String dayName;
	String designDesc;
	/**
	 * Seconds for the whole list from sumDuration; a value of 0 or less switches the screen to
	 * counting items.
	 */
	int totalDuration;
	int remainingDuration;
	/**
	 * Used only in item mode; doneItems starts equal to totalItems and holds the items still
	 * ahead, so progress is totalItems - doneItems.
	 */
	private int totalItems;
	int doneItems;
	ArrayList<ExerciseItem> exercises;
	int firstGroupIndex;
	/**
	 * Row count of the group the list opens with, taken from findGroup(0) when the first item is a
	 * rest-type item; showCurrentExercise shows it as the denominator for such items.
	 */
	int groupRepeat;
	int currentGroup;
	int currentExer;
	/**
	 * stopped mutes the voice, while timing continues. resumable lets playNext resume a paused
	 * online synthesizer instead of restarting the text, and resetPlayback clears it.
	 */
	boolean stopped;
	boolean resumable;
	PlaybackThread timer = new PlaybackThread(this, (byte) 0);
	/**
	 * Prompt queue. playNext, addPrompt and resetPlayback lock on it, and only its head entry is
	 * spoken.
	 */
	ArrayList<SpeechPrompt> queue = new ArrayList<SpeechPrompt>();
	SoundPool soundPool;
	int beepId;
	int beepHighId;
	ActivityHandler handler = new ActivityHandler(this);

	DialogInterface.OnClickListener dialogListener = new VoicePlayDialogListener(
			this);
	TextToSpeech.OnUtteranceCompletedListener utteranceListener = new UtteranceListener(this);
	private SynthesizerPlayerListener synthListener = new SynthesizerListener(this);
	PhoneStateListener phoneListener = new CallStateListener(this);

	// view
	private ProgressBar progressBar;
	TextView timeView;
	TextView titleView;
	TextView subtitleView;
	TextView playButton;
	ImageView coverImage;

	private boolean keepScreenOn;
	private PowerManager.WakeLock cpuWakeLock;
	private PowerManager.WakeLock screenWakeLock;
	private SharedPreferences prefs;
	private TelephonyManager telephonyManager;
	boolean useOnlinePlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voiceplay_player);

		// The intent must carry a non-empty list, because get(0) and get(currentExer) below index
		// into it directly.
		exercises = (ArrayList<ExerciseItem>) getIntent().getSerializableExtra("exers");
		dayName = getIntent().getStringExtra("dayName");
		designDesc = getIntent().getStringExtra("designDesc");

		prefs = AppUtils.getUserPreferences();
		useOnlinePlay = prefs.getBoolean("voicePlayOnLine", false);
		keepScreenOn = prefs.getBoolean("voicePlayScreenOn", false);
		handler = new ActivityHandler(this);
		TextView tv = (TextView) findViewById(R.id.tv_top_title);
		tv.setText(dayName);

		timeView = (TextView) findViewById(R.id.tvVoicePlayTotalCountDown);
		titleView = (TextView) findViewById(R.id.tvVoicePlayExerDetail);
		subtitleView = (TextView) findViewById(R.id.tvVoicePlayCountdown);
		playButton = (TextView) findViewById(R.id.tvVoicePlayPause);
		progressBar = (ProgressBar) findViewById(R.id.pbVoicePlay);
		coverImage = (ImageView) findViewById(R.id.ivVoicePlayCenter);

		// Sums from the first item and row 0; the result is -1 as soon as any step has a repeat of
		// 0 or none at all.
		totalDuration = sumDuration(0, 0);
		remainingDuration = totalDuration;

		timeView.setText(formatTime(remainingDuration));
		titleView.setText(exercises.get(currentExer).getModel().title);

		// Up to 10 concurrent beeps on the music stream; a missing asset only logs, leaving the
		// beep ids at 0.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		try {
			AssetFileDescriptor afd = getAssets().openFd("sound/beep.mp3");
			beepId = soundPool.load(afd, 1);
			afd = getAssets().openFd("sound/beep_high.mp3");
			beepHighId = soundPool.load(afd, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}

		timer = new PlaybackThread(this, (byte) 0);

		synthesizer = SynthesizerPlayer.createSynthesizerPlayer(this, "appid=YOUR_APP_ID");
		tts = new TextToSpeech(this, new TtsInitListener(this, (byte) 0));

		findViewById(R.id.btnVoicePlayNext).setOnClickListener(this);
		findViewById(R.id.btnVoicePlaySkipDesign).setOnClickListener(this);
		findViewById(R.id.rlVoicePlayPause).setOnClickListener(this);
		findViewById(R.id.top_right_bg).setOnClickListener(this);
		findViewById(R.id.btnVoicePlayDetail).setOnClickListener(this);
		findViewById(R.id.top_left_bg).setOnClickListener(this);
		findViewById(R.id.rlVoicePlaySetting).setOnClickListener(this);
		findViewById(R.id.rlVoicePlayList).setOnClickListener(this);
		findViewById(R.id.ivVoicePlaySound).setOnClickListener(this);

		findViewById(R.id.ivVoicePlaySound).setBackgroundResource(
				stopped ? R.drawable.icon_sound_off : R.drawable.icon_sound_on);

		// With no usable total time, progress counts items and the clock is hidden. Otherwise
		// timing drives every advance, so the manual next button is hidden.
		if (totalDuration <= 0) {
			totalItems = countItems();
			doneItems = totalItems;

			progressBar.setMax(totalItems);
			timeView.setVisibility(View.GONE);
		} else {
			findViewById(R.id.btnVoicePlayNext).setVisibility(View.GONE);

			timeView.setText(formatTime(remainingDuration));

			progressBar.setMax(totalDuration);
		}

		// A list that opens with a rest-type item starts inside a group, whose repeat count is its
		// row count; otherwise firstGroupIndex is set to -1.
		if (exercises.get(0).isRest()) {
			ExerciseRange r = findGroup(0);
			groupRepeat = r.maxRows;
		} else {
			firstGroupIndex = -1;
		}

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The CPU lock is held for the whole session so timing and speech go on with the screen
		// off. The screen lock is not reference-counted, so one release undoes any number of
		// acquires made from the settings screen.
		cpuWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "VoicePlayCpu");
		cpuWakeLock.acquire();
		screenWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "VoicePlayScreen");
		screenWakeLock.setReferenceCounted(false);
		if (keepScreenOn) {
			screenWakeLock.acquire();
		}

		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Intent i = new Intent(this, VoicePlayActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Tapping the notification returns to this activity and clears any activities stacked
		// above it; FLAG_NO_CLEAR keeps it from being swiped away until onDestroy cancels it.
		PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification n = new Notification();
		n.icon = R.drawable.logo_48;
		n.contentIntent = pi;
		n.flags = Notification.FLAG_NO_CLEAR;
		n.contentView = new RemoteViews(this.getPackageName(), R.layout.voiceplay_notification);
		nm.notify(notificationId, n);

		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Call-state changes reach phoneListener until onDestroy stops listening with LISTEN_NONE.
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

		handler.obtainMessage(UPDATE_PROGRESS).sendToTarget();
	}

	@Override
	protected void onDestroy() {
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(notificationId);
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		// cpuWakeLock was acquired once in onCreate, so this single release balances it; the
		// timer, queue, both speech engines and the sound pool are torn down before the superclass
		// call.
		cpuWakeLock.release();
		screenWakeLock.release();
		if (timer.isAlive()) {
			timer.shutdown();
		}
		queue.clear();
		tts.stop();
		tts.shutdown();
		synthesizer.Destory();
		synthesizer = null;
		soundPool.release();
		super.onDestroy();
	}

	/**
	 * 0 gives empty text and -1 gives "尽力"; whole values lose the decimal, so 12.0 gives "12"
	 * while 12.5 stays "12.5".
	 */
	private static String formatReps(double v) {
		if (v == 0) {
			return "";
		}
		if (v == -1) {
			return "尽力";
		}
		return v % 1 == 0 ? String.valueOf((int) v) : String.valueOf(v);
	}

	/**
	 * Online mode hands the text to the synthesizer with synthListener. Offline mode uses
	 * QUEUE_FLUSH, cutting off any current utterance, and tags it with ts so onPromptDone can
	 * match the completion callback.
	 */
	private void speak(String text, String ts) {
		if (useOnlinePlay) {
			synthesizer.playText(text, null, synthListener);
		} else {
			HashMap<String, String> h = new HashMap<String, String>();
			h.put("utteranceId", ts);
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, h);
		}
	}

	/**
	 * Muting stops both engines and calls playNext, which while stopped completes the head prompt
	 * through its callback, so the workout goes on silently. Unmuting in online mode without a
	 * network shows a notice and stays muted.
	 */
	final void setStopped(boolean z) {
		stopped = z;
		if (stopped) {
			tts.stop();
			synthesizer.cancel();
			playNext();
		} else if (useOnlinePlay && !AppUtils.isNetworkAvailable(this)) {
			new AlertDialog.Builder(this).setTitle(R.string.tip_from_system)
					.setMessage("未找到可用的中文TTS或网络连接 ，无法播放语音．")
					.setPositiveButton("确定", null).create().show();
			stopped = true;
		} else {
			playNext();
		}
		findViewById(R.id.ivVoicePlaySound).setBackgroundResource(
				stopped ? R.drawable.icon_sound_off : R.drawable.icon_sound_on);
	}

	/**
	 * A group whose first item is at i adds members × rows, so 3 exercises over 4 rows give 12; a
	 * single exercise adds its key-point row count, at least 1.
	 */
	private int countItems() {
		int ret = 0;
		for (int i = 0; i < exercises.size();) {
			ExerciseItem e = exercises.get(i);
			if (e.isFirst()) {
				ExerciseRange r = findGroup(i);
				// last - first + 1 = count
				ret += (r.endIndex - i + 1) * r.maxRows;
				i = r.endIndex + 1;
			} else {
				ret += e.getKeyPoints().size() == 0 ? 1 : e.getKeyPoints().size();
				i++;
			}
		}
		return ret;
	}

	/**
	 * Sums seconds from item start, beginning at row keyFrom of that first item only, after which
	 * keyFrom resets to 0. Any needed repeat that is 0 or absent returns -1 for the whole
	 * remainder.
	 */
	private int sumDuration(int start, int keyFrom) {
		if (start >= exercises.size()) {
			return 0;
		}
		int ret = 0;
		for (int i = start; i < exercises.size();) {
			ExerciseItem ex = exercises.get(i);
			if (!ex.isRest()) {
				int[] r = ex.getRepeats();
				if (r.length == 0) {
					return -1;
				}
				for (int j = keyFrom; j < r.length; j++) {
					if (r[j] == 0) {
						return -1;
					}
					ret += r[j];
				}
				i++;
				keyFrom = 0;
			} else {
				// A rest-type item is summed through its group row by row: for members at 2 and 3
				// and 2 rows, the order is (2,row0), (3,row0), then back to 2 for (2,row1),
				// (3,row1). Every member needs at least maxRows repeats.
				ExerciseRange er = findGroup(i);
				// walk the group row by row, wrapping back to its start after the last exercise
				for (int k = keyFrom; k < er.maxRows;) {
					int[] r = exercises.get(i).getRepeats();
					if (r.length < er.maxRows) {
						return -1;
					}
					if (r[k] == 0) {
						return -1;
					}
					ret += r[k];
					if (i == er.endIndex) {
						i = er.startIndex;
						k++;
					} else {
						i++;
					}
				}
				// Leaves the group and continues with the item after it.
				i = er.endIndex + 1;
				keyFrom = 0;
			}
		}
		return ret;
	}

	/**
	 * Walks back from p to the nearest item marked first, or to index 0 if there is none. It then
	 * walks forward to the first item marked last, or to the list end, keeping the largest
	 * key-point count as maxRows, at least 1; members with 2, 4 and 3 rows give 4.
	 */
	private ExerciseRange findGroup(int p) {
		ExerciseRange r = new ExerciseRange();
		for (; p >= 0; p--) {
			if (exercises.get(p).isFirst()) {
				break;
			}
		}
		if (p < 0) {
			p = 0;
		}
		r.maxRows = 1;
		r.startIndex = p;
		for (int i = p; i < exercises.size(); i++) {
			ExerciseItem ei = exercises.get(i);
			r.maxRows = Math.max(ei.getKeyPoints().size(), r.maxRows);
			r.endIndex = i;
			if (ei.isLast()) {
				break;
			}
		}

		return r;
	}

	/**
	 * Drops every queued prompt without running its callback, silences both engines and clears
	 * resumable before the timer is told it may speak again.
	 */
	final void resetPlayback() {
		findViewById(R.id.btnVoicePlaySkipDesign).setVisibility(View.GONE);
		findViewById(R.id.rlVoicePlayTotalCountDown).setVisibility(View.VISIBLE);
		synchronized (queue) {
			queue.clear();
		}
		tts.stop();
		synthesizer.cancel();
		resumable = false;
		timer.markReadyToSpeak();
	}

	/**
	 * -1 shows dashes; 125 gives "02:05", and from one hour up hours are added, so 3725 gives
	 * "1:02:05".
	 */
	static String formatTime(int seconds) {
		return seconds == -1 ? "- - : - -" : seconds >= 3600 ? String.format("%d:%02d:%02d",
				seconds / 3600, seconds % 3600 / 60, seconds % 3600 % 60) : String.format("%02d:%02d",
				seconds % 3600 / 60, seconds % 3600 % 60);
	}

	/**
	 * Item mode shows items finished and time mode shows seconds elapsed, matching the max set in
	 * onCreate.
	 */
	final void updateProgress() {
		if (totalDuration <= 0) {
			progressBar.setProgress(totalItems - doneItems);
		} else {
			progressBar.setProgress(totalDuration - remainingDuration);
		}
	}

	/**
	 * Starts only the head prompt. When muted, the head prompt is finished at once through its
	 * callback and removed, so timing goes on; a paused online synthesizer is resumed rather than
	 * restarted.
	 */
	final void playNext() {
		synchronized (queue) {
			if (queue.size() == 0) {
				return;
			}
			SpeechPrompt u = queue.get(0);

			if (stopped) {
				if (u.onFinished != null) {
					u.onFinished.onStepFinished();
				}
				queue.remove(u);
			} else {
				if (useOnlinePlay && resumable) {
					synthesizer.resume();
				} else {
					speak(u.words.get(u.position), u.timestamp);
				}
			}
		}
	}

	/**
	 * Offers online playback, naming Wi-Fi or mobile data, when a network exists; without one it
	 * mutes first. All three buttons go to dialogListener.
	 */
	static void showNoTtsDialog(VoicePlayActivity activity) {
		String msg;
		if (AppUtils.isNetworkAvailable(activity)) {
			msg = "未找到可用的中文TTS，将使用在线播放．在线播放将受到您网络状况的影响（您当前使用的是："
					+ (AppUtils.isWifiConnected(activity) ? "WIFI网络" : "移动网络") + "）．";
		} else {
			activity.setStopped(true);
			msg = "未找到可用的中文TTS或网络连接，将无法播放语音．";
		}
		new AlertDialog.Builder(activity).setTitle(R.string.tip_from_system).setMessage(msg)
				.setPositiveButton("在线播放", activity.dialogListener)
				.setNegativeButton("不播放语音", activity.dialogListener)
				.setNeutralButton("语音播放指南", activity.dialogListener).create().show();
	}

	/**
	 * These static methods are package-level bridges that let the listener, thread and handler
	 * classes reach this activity's private members.
	 */
	static int durationFrom(VoicePlayActivity activity, int start, int keyFrom) {
		return activity.sumDuration(start, keyFrom);
	}

	static String repsToText(double v) {
		return formatReps(v);
	}

	static void switchToOnline(VoicePlayActivity activity) {
		activity.useOnlinePlay = true;
	}

	// called when an utterance is done: speaks the prompt's next text or finishes it
	static void onPromptDone(VoicePlayActivity activity, String utteranceId) {
		boolean first = true;
		// Only a head prompt whose timestamp matches the finished utterance advances, so callbacks
		// from flushed utterances are ignored. Once it is done, the prompt queued behind it starts.
		while (activity.queue.size() != 0 && !activity.stopped) {
			SpeechPrompt u = activity.queue.get(0);
			if (first && !u.timestamp.equals(utteranceId)) {
				break;
			}
			if (first) {
				u.position++;
			}
			// Example: a prompt with three texts finishes text 0, its position moves to 1 and text
			// 1 is spoken under the same timestamp. After the last text, the callback runs and the
			// next prompt is spoken from its current position without being incremented.
			if (!u.isExhausted()) {
				activity.speak(u.words.get(u.position), u.timestamp);
				break;
			}
			if (u.onFinished != null) {
				u.onFinished.onStepFinished();
			}
			activity.queue.remove(u);
			first = false;
		}
	}

	/**
	 * Only enqueues; nothing is spoken until playNext or onPromptDone reaches this entry.
	 */
	static void addPrompt(VoicePlayActivity activity, String text, VoicePlayCallback onFinished) {
		synchronized (activity.queue) {
			if (activity.useOnlinePlay) {
				activity.queue.add(new SpeechPrompt(text, onFinished, false));
			} else {
				activity.queue.add(new SpeechPrompt(text, onFinished, true));
			}
		}
	}

	static void speakPrompt(VoicePlayActivity activity, String text, String ts) {
		activity.speak(text, ts);
	}

	static void muteVoice(VoicePlayActivity activity) {
		activity.setStopped(true);
	}

	/**
	 * Same steps as the resume branch of the pause button in onClick.
	 */
	static void resumePlay(VoicePlayActivity activity) {
		activity.timer.resumePlayback();
		if (activity.queue.size() > 0) {
			activity.playNext();
		}
		activity.playButton.setBackgroundResource(R.drawable.voiceplay_pause);
	}

	static ExerciseRange groupAt(VoicePlayActivity activity, int p) {
		return activity.findGroup(p);
	}

	/**
	 * Same steps as the pause branch of the pause button in onClick.
	 */
	static void pausePlay(VoicePlayActivity activity) {
		activity.timer.pause();
		activity.tts.stop();
		activity.synthesizer.pause();
		activity.playButton.setBackgroundResource(R.drawable.voiceplay_play);
	}

	static void showCurrentExercise(VoicePlayActivity activity) {
		int group = activity.currentGroup;
		ExerciseItem item = activity.exercises.get(activity.currentExer);
		SelectableItem model = item.getModel();
		String detail = "";
		// Builds a suffix such as "(2/3) 12" followed by the first exercise's unit name: the row
		// number out of the row count (groupRepeat for rest-type items), then each non-zero value
		// of the current row with its unit.
		if (item.getKeyPoints().size() > 0) {
			detail = "(" + (group + 1) + "/"
					+ (item.isRest() ? activity.groupRepeat : item.getKeyPoints().size()) + ")";
			if (group < item.getKeyPoints().size()) {
				double[] values = item.getKeyPoints().get(group);
				for (int i = 0; i < item.getExercises().size(); i++) {
					if (values[i] != 0.0) {
						String part = formatReps(values[i])
								+ item.getExercises().get(i).unitName;
						detail = detail + " " + part;
					}
				}
			}
		}
		activity.titleView.setText(model.title + detail);
		// The cover shows the model's first image file, or a built-in placeholder when it has
		// none.
		if (model.fileNames.length > 0) {
			activity.coverImage.setImageBitmap(BitmapLoader.loadBitmap(activity, model.fileNames[0]));
		} else {
			activity.coverImage.setImageResource(R.drawable.test_image);
		}
		// In item mode the next button appears only when the current row has no seconds, since
		// such a row cannot end by itself.
		if (activity.totalDuration <= 0) {
			if (group < item.getRepeats().length && item.getRepeats()[group] != 0) {
				activity.findViewById(R.id.btnVoicePlayNext).setVisibility(View.GONE);
			} else {
				activity.findViewById(R.id.btnVoicePlayNext).setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A jump picked in the list screen: playback is reset and restarts at the chosen exercise
		// and row.
		if (requestCode == REQUEST_CODE_PLAY_ACTION && resultCode == REQUEST_CODE_PLAY_ACTION) {
			resetPlayback();
			int gotoExer = data.getIntExtra("gotoExer", -1);
			currentGroup = data.getIntExtra("gotoGroup", 0);
			if (gotoExer >= 0) {
				// we also need to update progressbar
				if (totalDuration < 0) {
					int keyFrom = currentGroup;
					int count = 0;
					for (int i = gotoExer; i < exercises.size();) {
						ExerciseItem ex = exercises.get(i);
						if (!ex.isRest()) {
							count += ex.getKeyPoints().size() == 0 ? 1 : ex.getKeyPoints().size();
							i++;
						} else {
							ExerciseRange er = findGroup(i);
							for (int k = keyFrom; k < er.maxRows;) {
								count++;
								if (i == er.endIndex) {
									i = er.startIndex;
									k++;
								} else {
									i++;
								}
							}
							i = er.endIndex + 1;
							keyFrom = 0;
						}
					}
					doneItems = count;
					updateProgress();
				}
				timer.startExercise(gotoExer, false, true);
			}
		} else if (requestCode == REQUEST_CODE_CHANGE_SETTINGS
				&& resultCode == REQUEST_CODE_CHANGE_SETTINGS) {
			// Re-reads the screen setting; because the lock is not reference-counted, the release
			// undoes any earlier acquires.
			if (prefs.getBoolean("voicePlayScreenOn", false)) {
				screenWakeLock.acquire();
			} else {
				screenWakeLock.release();
			}
		}
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this).setTitle(R.string.tip_from_system).setMessage("您是否要退出播放?")
				.setPositiveButton("退出播放", new FinishDialogListener(this))
				.setNegativeButton("取消", null).create().show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlVoicePlayPause:
			// The button toggles pause. Resuming restarts any pending prompt, and pausing silences
			// both engines while the timer holds.
			if (timer.paused) {
				timer.resumePlayback();

				if (queue.size() > 0) {
					playNext();
				}

				playButton.setBackgroundResource(R.drawable.voiceplay_pause);
			} else {
				timer.pause();

				tts.stop();
				synthesizer.pause();

				playButton.setBackgroundResource(R.drawable.voiceplay_play);
			}
			break;
		case R.id.btnVoicePlayNext:
			// Manual advance; the button is visible only in item mode, for rows without seconds.
			timer.advance();
			break;
		case R.id.btnVoicePlaySkipDesign:
			handler.obtainMessage(SCHEDULE_EXPIRED).sendToTarget();
			break;
		case R.id.top_left_bg:
			onBackPressed();
			break;
		case R.id.ivVoicePlaySound:
			setStopped(!stopped);
			break;
		case R.id.rlVoicePlaySetting:
			startActivityForResult(new Intent(this, VoicePlaySettingActivity.class), REQUEST_CODE_CHANGE_SETTINGS);
			break;
		case R.id.rlVoicePlayList:
			Intent i = new Intent(this, VoicePlayListActivity.class);
			i.putExtra("exers", exercises);
			i.putExtra("curExer", currentExer);
			i.putExtra("curGroup", currentGroup);
			startActivityForResult(i, REQUEST_CODE_PLAY_ACTION);
			break;
		case R.id.top_right_bg:
			ExerciseItem eic = exercises.get(currentExer);
			SelectableItem ei = eic.getModel();
			Map<String, Serializable> map;
			// Video needs a connection, and it opens only when the model's summary is non-empty.
			if (!AppConfig.getInstance().isConnected()) {
				MessageDialogs.showTitledDialog("没有网络连接", "系统提示",
						VoicePlayActivity.this);
				break;
			}
			if (TextUtils.isEmpty(ei.summary)) {
				MessageDialogs.showMessageDialog("此动作无视频", VoicePlayActivity.this);
			} else {
				map = new HashMap<String, Serializable>();
				map.put("exercise", ei);
				ActivityUtils
						.startActivityWithExtras(VoicePlayActivity.this,
								ExerciseVideoActivity.class, false, map);
			}
			break;
		case R.id.btnVoicePlayDetail:
			ExerciseItem eic1 = exercises.get(currentExer);
			SelectableItem ei1 = eic1.getModel();
			Map<String, Serializable> map1;
			map1 = new HashMap<String, Serializable>();
			// The detail screen receives the model's sortOrder under the "exercise_id" key.
			map1.put("exercise_id", ei1.sortOrder);
			ActivityUtils.startActivityWithExtras(this,
					ExerciseDetailActivity.class, false, map1);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys step STREAM_MUSIC, the stream the beeps play on, by one with the system
		// volume UI; other keys fall through to the default.
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int targetVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			targetVolume++;
			am.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			targetVolume--;
			am.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, AudioManager.FLAG_SHOW_UI);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports the move to the background to ShellApplication; onResume reports the return to
		// the foreground.
		ShellApplication.markBackground();
		com.b.a.a.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		com.b.a.a.b(this);
	}
}
