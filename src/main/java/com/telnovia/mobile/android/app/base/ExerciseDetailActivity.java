/*
 * Shows one exercise's details. The exercise is loaded in the background by ExerciseLoadTask while
 * a progress dialog is visible, and the buttons and panels are wired to listener classes that
 * receive this activity. The intent's comeFromActivity value picks the mode: 259 reads a plan
 * reference and the list of reference ids for prev/next stepping, 261 reads a parameter id for the
 * record button, and any other value hides the footer. Most state fields are package-visible, so
 * other classes in the same package can reach them. updateTitleAndNavigation and showNotes need
 * exercise to be set first.
 */
package com.telnovia.mobile.android.app.base;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.app.base.data.ExerciseDao;
import com.telnovia.mobile.android.app.base.model.SelectableItem;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;
import com.telnovia.mobile.android.common.ui.FastScroller;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ExerciseDetailActivity extends FragmentActivity implements View.OnClickListener {

	private Button backButton;
	private Button videoButton;
	Button noteButton;
	private Button recordButton;
	private Button dateButton;
	Button prevButton;
	Button nextButton;
	TextView titleView;
	private Button extraButton;
	ViewPager viewPager;
	private View footerView;
	ProgressDialog progressDialog;
	
	int comeFromActivity;
	PlanExerciseRef exerciseDo;
	SelectableItem exercise;
	/**
	 * Starts empty, so in modes other than 259 the navigation code works against an empty list.
	 */
	ArrayList<Integer> refIdList = new ArrayList<Integer>();
	int currentIndex;
	int exerciseId;
	ScaleAnimation hideAnimation;
	private ScaleAnimation showAnimation;
	boolean overlayShown = false;
	/**
	 * Milliseconds spent in the foreground, summed over each resume/pause pair and handed on in
	 * onDestroy.
	 */
	long totalDuration = 0;
	long resumeTime;

	// Overlay drawn for the first muscle of an exercise
	int[] primaryMuscleImages = { R.drawable.exmuscle01, R.drawable.exmuscle02, R.drawable.exmuscle03, R.drawable.exmuscle04, R.drawable.exmuscle05, R.drawable.exmuscle06, R.drawable.exmuscle07, R.drawable.exmuscle08,
			R.drawable.exmuscle09, R.drawable.exmuscle10, R.drawable.exmuscle11, R.drawable.exmuscle12, R.drawable.exmuscle13, R.drawable.exmuscle14, R.drawable.exmuscle15, R.drawable.exmuscle16, R.drawable.exmuscle17 };
	// Overlay drawn for every further muscle
	int[] secondaryMuscleImages = { R.drawable.exmuscle01a, R.drawable.exmuscle02a, R.drawable.exmuscle03a, R.drawable.exmuscle04a, R.drawable.exmuscle05a, R.drawable.exmuscle06a, R.drawable.exmuscle07a, R.drawable.exmuscle08a,
			R.drawable.exmuscle09a, R.drawable.exmuscle10a, R.drawable.exmuscle11a, R.drawable.exmuscle12a, R.drawable.exmuscle13a, R.drawable.exmuscle14a, R.drawable.exmuscle15a, R.drawable.exmuscle16a, R.drawable.exmuscle17a };
	/**
	 * Built during field initialization with this activity as its argument, so it exists before
	 * onCreate runs.
	 */
	Handler handler = new ExerciseDetailHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detail_screen);
				
		comeFromActivity = getIntent().getIntExtra("comeFromActivity", 0);
		// The extra is unboxed from Integer, so an intent without exercise_id throws
		// NullPointerException here.
		exerciseId = (Integer)getIntent().getSerializableExtra("exercise_id");
		
		backButton = (Button) findViewById(R.id.common_leftnavbtn);
		videoButton = (Button) findViewById(R.id.common_rightnavbtn);
		noteButton = (Button) findViewById(R.id.exercise_notebtn);
		recordButton = (Button) findViewById(R.id.exercise_doaddbtn);
		dateButton = (Button) findViewById(R.id.exercise_planedit);
		prevButton = (Button) findViewById(R.id.exercise_planprev);
		nextButton = (Button) findViewById(R.id.exercise_plannext);
		extraButton = (Button)findViewById(R.id.exercise_extraBtn);
		
		footerView = findViewById(R.id.plan_footer);
		titleView = (TextView) findViewById(R.id.exercise_title);
		// Shrinks the view from full size to nothing around its top-right corner (pivot x 1, y 0,
		// relative to itself) over 200 ms. An AnimationEndListener built with this activity
		// receives its callbacks.
		hideAnimation=new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		hideAnimation.setDuration(200);
		hideAnimation.setInterpolator(new AccelerateInterpolator());
		hideAnimation.setAnimationListener(new AnimationEndListener(this));
		
		// Mirror of hideAnimation, growing from the same corner. It sets no interpolator, so the
		// default one applies.
		showAnimation=new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		showAnimation.setDuration(200);

		viewPager = (ViewPager) findViewById(R.id.exercise_pager);
		viewPager.getOffscreenPageLimit();
		
		// Swap in a custom scroller through reflection
		try {
			// Replaces ViewPager's private mScroller through reflection so that page changes run
			// through a FastScroller with a shortened duration. If the field can't be found or
			// set, the stack trace is printed and the pager keeps its own scroller.
			Field viewPagerField = ViewPager.class.getDeclaredField("mScroller");
			viewPagerField.setAccessible(true);
			FastScroller scroller = new FastScroller(viewPager.getContext());
			scroller.shortenDuration();
			viewPagerField.set(viewPager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}

		backButton.setOnClickListener(this);
		ViewHelper.bindTouchPassthrough(backButton, findViewById(R.id.common_textview));
		ViewHelper.bindTouchPassthrough(videoButton, findViewById(R.id.common_middletext));
		videoButton.setOnClickListener(this);

		noteButton.setOnClickListener(this);
		findViewById(R.id.exercise_infopanel).setOnClickListener(new PanelToggleListener(this));

		recordButton.setVisibility(View.GONE);
		extraButton.setOnClickListener(new HistoryClickListener(this));
		findViewById(R.id.exercise_sharebtn).setOnClickListener(new WeiboShareListener(this));

		switch (comeFromActivity) {
		// Plan mode: currentIndex is the position of this exercise's reference id in the ordered
		// list. List.indexOf gives -1 if the id is not in it.
		case 259:

			exerciseDo = (PlanExerciseRef) getIntent().getSerializableExtra("exercise_do");

			Date date = ExerciseDao.findPlanDate(exerciseDo);

			refIdList = (ArrayList<Integer>) getIntent().getSerializableExtra("exercise_refid_list");
			currentIndex = refIdList.indexOf(exerciseDo.getExerRefId());

			recordButton.setVisibility(View.VISIBLE);
			recordButton.setOnClickListener(new PlanHistoryClickListener(this));
			// With no plan date, the date button is made unclickable and greyed instead of
			// receiving a listener.
			if (date == null) {
				dateButton.setClickable(false);
				dateButton.setTextColor(0xffaaaaaa);
			} else {
				dateButton.setOnClickListener(new ExerciseRecordClickListener(this, date));
			}

			prevButton.setOnClickListener(new PreviousExerciseClickListener(this));
			nextButton.setOnClickListener(new NextExerciseClickListener(this));
			break;
		case 261:
			// Only this mode reads exer_parm_id, which goes to the record button's listener. The
			// footer is hidden here, as in the default mode.
			int exerParmId = (Integer) getIntent().getSerializableExtra("exer_parm_id");
			
			footerView.setVisibility(View.INVISIBLE);
			recordButton.setVisibility(View.VISIBLE);
			recordButton.setOnClickListener(new SuitHistoryClickListener(this, exerParmId));

			break;
		default:
			footerView.setVisibility(View.INVISIBLE);
			break;
		}

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("载入中");
		loadData();
	}

	/**
	 * Shows the dialog before starting the task, so it is already up while loading runs. This
	 * method never dismisses it.
	 */
	final void loadData() {
		progressDialog.show();
		new ExerciseLoadTask(this).execute();
	}

	// Draws the body image with the overlays of the given muscles on top
	final Bitmap composeMuscleBitmap(int[] muscleIds) {
		// The base body image is copied into a new ARGB_4444 bitmap of the same size. The decoded
		// source is then recycled, since only the copy is returned.
		Bitmap body = BitmapFactory.decodeResource(getResources(), R.drawable.base_muscle);
		Bitmap result = Bitmap.createBitmap(body.getWidth(), body.getHeight(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(body, 0, 0, null);
		body.recycle();
		// Muscle ids are 1-based, so id n uses array index n-1. For example, {3, 5} draws
		// exmuscle03 and then exmuscle05a. Only the first entry uses the primary overlays, and ids
		// of 17 or more are skipped.
		for (int i = 0; i < muscleIds.length; i++) {
			if (muscleIds[i] < 17) {
				int imageId = i == 0 ? primaryMuscleImages[muscleIds[i] - 1] : secondaryMuscleImages[muscleIds[i] - 1];
				// Each overlay is decoded, drawn at the origin and recycled before the next one is
				// decoded.
				Bitmap overlay = BitmapFactory.decodeResource(getResources(), imageId);
				canvas.drawBitmap(overlay, 0, 0, null);
				overlay.recycle();
			}
		}
		canvas.save();
		return result;
	}

	/**
	 * The notes text comes from exercise.fid. The note button is visible only when fid is
	 * non-empty; otherwise it is hidden and a fixed placeholder text is shown.
	 */
	final void showNotes() {
		String notes;
		if (exercise.fid != null && exercise.fid.length() != 0) {
			notes = exercise.fid;
			noteButton.setVisibility(View.VISIBLE);
		} else {
			noteButton.setVisibility(View.INVISIBLE);
			notes = "没有注意事项";
		}
		((TextView) findViewById(R.id.tvExerBaseNotice)).setText(notes);
	}

	/**
	 * Prev is greyed and disabled at index 0, and next at the last index of refIdList. For
	 * example, with 3 ids and currentIndex 2, only prev stays clickable. Each branch also resets
	 * the other state, so moving back re-enables the buttons.
	 */
	final void updateTitleAndNavigation() {
		titleView.setText(exercise.title);
		if (currentIndex == 0) {
			prevButton.setClickable(false);
			prevButton.setTextColor(0xffaaaaaa);
		} else {
			prevButton.setClickable(true);
			prevButton.setTextColor(0xff404040);
		}
		if (currentIndex == refIdList.size() - 1) {
			nextButton.setClickable(false);
			nextButton.setTextColor(0xffaaaaaa);
		} else {
			nextButton.setClickable(true);
			nextButton.setTextColor(0xff404040);
		}
	}

	/**
	 * Sets the flag that the note button's click handler clears again.
	 */
	final void markOverlayShown() {
		overlayShown = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exercise_notebtn:
			// Clears overlayShown, starts showAnimation on the info panel, then makes the panel
			// visible.
			overlayShown = false;
			findViewById(R.id.exercise_infopanel).startAnimation(showAnimation);
			findViewById(R.id.exercise_infopanel).setVisibility(View.VISIBLE);
			break;
		case R.id.common_leftnavbtn:
			finish();
			break;
		case R.id.common_rightnavbtn:
			// Without a connection, a titled dialog is shown and the handler returns. If
			// exercise.summary is empty, a message is shown and the video screen is not opened.
			// Otherwise exercise goes to ExerciseVideoActivity as the "exercise" extra.
			if (!AppConfig.getInstance().isConnected()) {
				MessageDialogs.showTitledDialog("没有网络连接", "系统提示", this);
				return;
			} else if (TextUtils.isEmpty(exercise.summary)) {
				MessageDialogs.showMessageDialog("此动作无视频", this);
				break;
			}
			Map<String, Serializable> extras = new HashMap<String, Serializable>();
			extras.put("exercise", exercise);
			ActivityUtils.startActivityWithExtras(this, ExerciseVideoActivity.class, false, extras);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Once exercise has been set, this reports the title together with the accumulated
		// foreground time.
		if (exercise != null)
			com.b.a.a.a(this, "exercise_lookup", exercise.title, totalDuration);
		// Recycles the static bitmap only if it is set and not yet recycled, so a second destroy
		// or an unset field is skipped.
		if (compositeBitmap != null && !compositeBitmap.isRecycled())
			compositeBitmap.recycle();
		super.onDestroy();
	}

	/**
	 * Static, so one bitmap is shared by every instance of the activity rather than owned by one.
	 */
	static Bitmap compositeBitmap;

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		com.b.a.a.a(this);
		// Adds the time since the last onResume to the total. For example, resumed at 10 000 ms
		// and paused at 25 000 ms adds 15 000 ms.
		totalDuration += new Date().getTime()-resumeTime;
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		ShellApplication.markForeground();
		com.b.a.a.b(this);
		
		// Start of the current foreground interval, which onPause subtracts.
		resumeTime = new Date().getTime();
	}
}
