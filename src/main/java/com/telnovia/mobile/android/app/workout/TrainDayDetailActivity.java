/*
 * Shows one training day of a plan, picked by the plan and day ids in the intent, and lets the
 * user record it as done, start voice-guided playback of its exercises, or share a picture of the
 * day. onCreate wires the buttons and hands the activity to TrainDayDetailLoadTask; the other
 * methods read the day from dayData and the finish count from completedCount. Recording goes
 * through WorkoutPlanDao and then refreshCompletionState. That method relabels the record button
 * and turns the voice button into a share button once the day is finished. After that, a tap on
 * the voice button takes the share path.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.view.PanelListener;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.FitnessPlanDao;
import com.telnovia.mobile.android.app.base.data.ExerciseDao;
import com.telnovia.mobile.android.app.base.data.ExerciseProp;
import com.telnovia.mobile.android.app.base.model.SelectableItem;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.superset.PlanDayProgress;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseDetail;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;
import com.telnovia.mobile.android.app.workout.suite.SuiteServerHelper;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.app.workout.voiceplay.ExerciseItem;
import com.telnovia.mobile.android.app.workout.voiceplay.VoicePlayActivity;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.telnovia.mobile.android.weibo.planpic.GetPlandayRecordUtil;
import com.analytics.agent.StatisticsAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * One onClick switch serves every button by view id, and the PanelListener callbacks swap the
 * support icon of a panel when it is folded or unfolded.
 */
public class TrainDayDetailActivity extends Activity implements View.OnClickListener, PanelListener {
	/**
	 * 当前锻炼计划的训练日ID
	 */
	Integer dayId;
	/**
	 * 当前锻炼计划ID
	 */
	Integer planId;
	Button recordButton;
	private Button voicePlayButton;
	private View syncButton;
	ListView exerciseList;
	/**
	 * Plan, day and exercise items of the shown day. recordTraining, buildVoicePlayList,
	 * loadExercises and the share and voice branches of onClick all dereference it, so it must be
	 * set before they run.
	 */
	PlanDayProgress dayData;
	/**
	 * Null or 0 means not yet recorded. On a repeating day it counts up to the absolute value of
	 * the day order; on any other day it stops at 1.
	 */
	Integer completedCount; // 完成的次数
	LayoutInflater inflater;

	/**
	 * 将此训练日完成的次数显示在记录按钮上
	 */
	final void refreshCompletionState() {
		// A negative day order marks a repeating day, and its absolute value is the number of
		// finishes allowed. For example, with order -3 a count of 2 shows 已完成2 次 and keeps the
		// button enabled, while a count of 3 also disables it and relabels the voice button. A
		// null or zero count leaves both buttons untouched.
		TrainDay day = dayData.getDay();

		if (day.getDayOrder() < 0) {
			// 重复计划中
			if (completedCount != null && completedCount.intValue() > 0) {
				recordButton.setText("已完成" + completedCount + " 次");
				// Math.abs yields an int that is boxed to Integer, so equals compares the values.
				if (completedCount.equals(Math.abs(day.getDayOrder()))) {
					recordButton.setEnabled(false);
					voicePlayButton.setText(getString(R.string.share));
				}
			}
		} else {
			if (completedCount != null && completedCount.intValue() > 0) {
				recordButton.setText("已经完成");
				recordButton.setEnabled(false);
				voicePlayButton.setText(getString(R.string.share));
			}
		}
	}

	/** 记录训练 */
	private void recordTraining() {
		// The dialog is shown on every call, even when the limit is already reached and nothing is
		// recorded below.
		showDialog(DIALOG_START_PLAN);

		TrainDay day = dayData.getDay();
		// 如果是重复锻炼，则需要限制次数
		if (day.getDayOrder() < 0) {

			// Records only while the count is below the limit. With order -2 and a count of 1, the
			// increment brings it to 2 and refreshCompletionState disables the button; a further
			// call records nothing.
			if (completedCount == null
					|| !completedCount.equals(Math.abs(day.getDayOrder()))) {
				if (completedCount == null || completedCount.intValue() == 0) {
					// The first record uses the day's own date when it has one, otherwise the
					// current time.
					Date date = dayData.getDate() == null ? new Date() : dayData.getDate();
					// 开始记录
					if (WorkoutPlanDao.insertFinishRecord(planId, dayId, date)) {
						completedCount = 1;

						refreshCompletionState();
					}
				} else {
					if (WorkoutPlanDao.incrementFinishTimes(planId, dayId)) {
						completedCount += 1;

						refreshCompletionState();

					}
				}
				// The flag is set after any attempt, including when the DAO call returned false
				// and the count was not changed.
				AppConfig.getInstance().setEnabledFlag(true);
			}

		} else {
			// A non-repeating day is recorded once: only a null or non-positive count gets past
			// this check.
			if (completedCount == null || completedCount.intValue() <= 0) {
				if (completedCount == null || completedCount.intValue() == 0) {
					Date date = dayData.getDate() == null ? new Date() : dayData.getDate();
					// 开始记录
					if (WorkoutPlanDao.insertFinishRecord(planId, dayId, date)) {
						completedCount = 1;
						refreshCompletionState();
					}
				} else {
					if (WorkoutPlanDao.incrementFinishTimes(planId, dayId)) {
						completedCount += 1;
						refreshCompletionState();
					}
				}
				AppConfig.getInstance().setEnabledFlag(true);
			}

		}
	}

	// 将运动列表，包括要点，做一次转换
	private ArrayList<ExerciseItem> buildVoicePlayList() {

		Iterator<PlanExerciseDetail> itr = dayData.getItems().iterator();
		ArrayList<ExerciseItem> list = new ArrayList<ExerciseItem>();
		PlanExerciseRef ref = null;
		int exerciseId = 0;

		// One connection serves the whole loop and is closed after the last item. The returned
		// list follows the order of the day's items.
		SQLiteDatabase sdb = openOrCreateDatabase("telnovia.db", MODE_PRIVATE, null);
		while (itr.hasNext()) {
			PlanExerciseDetail ped = itr.next();
			ref = ped.getRef();
			exerciseId = ped.getExercise().getId();
			SelectableItem exer = ExerciseDao.loadExercise(sdb, exerciseId);
			ArrayList<ExerciseProp> items = ExerciseDao.loadPropList(sdb, exerciseId);

			// Key points are chosen from the exercise's property list for this plan reference, and
			// set times come from the same reference.
			List keyPoints = GetPlandayRecordUtil.getRecommendList(sdb, ref, items);
			int[] setTimes = FitnessPlanDao.getSetTimes(sdb, ref);

			ExerciseItem item = new ExerciseItem(exer, ped.hasSecondOrder(), ped.isFirstInSuperset(),
					ped.isLastInSuperset());
			item.setExercises(items);
			item.setKeyPoints(keyPoints);
			item.setRepeats(setTimes);

			list.add(item);

		}
		sdb.close();
		return list;
	}

	/** 读取当前训练日所有运动的基本信息 */
	static ArrayList<SelectableItem> loadExercises(TrainDayDetailActivity activity) {
		// Returns the base record of each exercise of the activity's dayData, in item order,
		// through one connection to the app database.
		ArrayList<SelectableItem> list = new ArrayList<SelectableItem>();
		Iterator<PlanExerciseDetail> itr = activity.dayData.getItems().iterator();
		SQLiteDatabase sdb = activity.openOrCreateDatabase("telnovia.db", MODE_PRIVATE, null);
		while (itr.hasNext()) {
			list.add(ExerciseDao.loadExercise(sdb, itr.next().getExercise().getId()));
		}
		sdb.close();
		return list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backImageButton:
			finish();
			break;
		case R.id.action_button:
			// Sharing needs a signed-in user and a network connection. Guests and offline users
			// get an error dialog and no task starts.
			if (AppConfig.getInstance().isGuest()) {
				ViewHelper.showErrorDialog(this);
			} else {
				if (!AppUtils.isNetworkAvailable(this)) {
					MessageDialogs.showErrorDialog(this);
				} else {
					TFitnessPlan plan = dayData.getPlan();
					TrainDay trainDay = dayData.getDay();
					// The share task needs both the plan and the day; if either is null, nothing
					// is shared and no message appears.
					if (plan != null && trainDay != null) {
						ShareDayPictureTask sharePictureTask = new ShareDayPictureTask(this, plan,
								trainDay);
						sharePictureTask.execute();
					}
				}
			}
			break;
		case R.id.recorde_button:
			recordTraining();
			break;
		case R.id.voice_play:
			// A finished day's voice button reads 分享 (refreshCompletionState) and shares the day.
			if (getString(R.string.share).equals(voicePlayButton.getText().toString())) {
				onClick(syncButton);
				break;
			}
			// The list goes in as a Serializable extra, so every ExerciseItem in it must serialize
			// for the intent to be delivered.
			Intent intent = new Intent(this, VoicePlayActivity.class);
			ArrayList<ExerciseItem> exers = buildVoicePlayList();
			intent.putExtra("exers", exers);
			intent.putExtra("dayName", dayData.getDay().getDayName());
			intent.putExtra("designDesc", dayData.getDay().getDescription());
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 自定义标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.workout_today);
		// Clearing the flag here keeps the first onResume, which follows onCreate, from recording
		// a training.
		AppConfig.getInstance().setFlagged(false);
		ViewHelper.setHeader(this, -1, true, R.drawable.align);
		Intent intent = getIntent();
		planId = (Integer) intent.getSerializableExtra("initPlanId");
		dayId = (Integer) intent.getSerializableExtra("initDayId");

		exerciseList = (ListView) this.findViewById(R.id.exercise_list);
		recordButton = (Button) findViewById(R.id.recorde_button);
		recordButton.setOnClickListener(this);
		voicePlayButton = (Button) findViewById(R.id.voice_play);
		voicePlayButton.setOnClickListener(this);
		findViewById(R.id.backImageButton).setOnClickListener(this);
		syncButton = findViewById(R.id.action_button);
		syncButton.setOnClickListener(this);
		inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

		// The task receives the activity itself, so it can fill the fields the other methods read.
		new TrainDayDetailLoadTask(this).execute();

	}

	/**
	 * Id of the managed start dialog; it only has to differ from other dialog ids of this
	 * activity.
	 */
	private static final int DIALOG_START_PLAN = 111;

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_START_PLAN:
			dialog = new Dialog(this, R.style.TelnoviaTheme_Dialog);
			dialog.setCancelable(true);
			dialog.setContentView(R.layout.workout_dialog);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, final Dialog dialog, Bundle b) {
		switch (id) {
		case DIALOG_START_PLAN:
			// Wired on every show, so the cancel button always dismisses through a listener bound
			// to this activity.
			dialog.findViewById(R.id.cancel)
					.setOnClickListener(new DismissDialogClickListener(this));
			break;
		}
		super.onPrepareDialog(id, dialog, b);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		StatisticsAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		// A set flag requests a record on returning to this screen. It is cleared first, so one
		// request records at most once.
		if (AppConfig.getInstance().isFlagged()) {
			AppConfig.getInstance().setFlagged(false);
			recordTraining();
		}
		super.onResume();
		ShellApplication.markForeground();
		StatisticsAgent.onResume(this);
	}

	@Override
	public final void onCollapse(View panelView) {
		// A folded panel gets the support icon in its off state, and onExpand sets it back on.
		SuiteServerHelper.setSupportIcon((ImageView) panelView.findViewById(R.id.panel_support),
				false);
	}

	@Override
	public final void onExpand(View panelView) {
		SuiteServerHelper.setSupportIcon((ImageView) panelView.findViewById(R.id.panel_support),
				true);
	}
}
