/*
 * Collects the first-step settings of a workout plan (name, start date, cycle length in days and
 * training days per cycle) and hands a filled TFitnessPlan to the next screen. The integer edit
 * status from the intent picks the mode: 3 edits an existing PlanDetailState, 4 builds from a
 * TrainPackage suite, and any other value creates a new plan with a default name. Two wheels are
 * set from periodDays and dayPerCircle, and applyDayCount uses resizeDays and generateDays to keep
 * the scheduled TrainDay list at a requested size. The start date comes back from a calendar
 * screen through the application's shared date list. Slide and fade animations show and hide the
 * wheel panel.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a;
import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.core.utils.KeyboardUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.core.widget.wheelview.WheelViewNumericAdapter;
import com.telnovia.core.widget.wheelview.WheelView;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.plantrack.CalendarActivity;
import com.telnovia.mobile.android.app.workout.suite.SuiteScheduleActivity;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainPackage;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;
import com.telnovia.mobile.android.app.workout.superset.PlanState;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理用户输入计划内容的操作。来访时应设置：
 * -计划编辑状态
 * -workout（非新建计划）：待编辑计划
 * -suite：待创建计划的源套餐
 * <p>
 * 从本Activity退出的行为为：
 * 1）finish：无所作为——指点击“返回”；
 * 2）startActivity：进入下一步——指点击“下一步”按钮。
 * <p>
 * 本Activity将根据编辑状态不同，有相应的行为差异，具体表现在：
 * 1）显示的标题及计划名称；
 * 2）进入后续步骤对应的活动；
 */
public class WorkoutEditStep1Activity extends ClosePlanActivity implements View.OnClickListener,
		TextView.OnEditorActionListener {

	// 计划名称
	private EditText nameEdit;

	/**
	 * Read from the "planEditStatsus" extra. Only the values 3 and 4 change behaviour, through
	 * isEditMode and isSuiteMode.
	 */
	private int editStatus;
	/**
	 * Stays null until showStartDate runs; Next refuses to continue while it is null.
	 */
	private Date startDate;
	private TextView startDateText;

	/**
	 * A value of -1 means the cycle length has not been chosen, and Next rejects it. The value
	 * counts days, and showSummary divides it by 7 to show weeks.
	 */
	int periodDays = -1;

	/**
	 * 每个循环的训练天数。
	 */
	int dayPerCircle = -1;

	/**
	 * In edit mode applyDayCount always resizes from this list, so shrinking and then growing
	 * again restores the original days instead of generated ones.
	 */
	List<TrainDay> existingDays = new ArrayList<TrainDay>();

	/**
	 * The day list sent to the overview screen as "train_day_list".
	 */
	List<TrainDay> scheduledDays = new ArrayList<TrainDay>();

	TextView summaryText;

	WheelView weekWheel; // 按周循环

	WheelView dayWheel; // 按日循环

	private Button saveButton;
	private Button hideButton;

	private View dateRow;

	private View wheelToggleRow;

	private ImageView arrowIcon;

	Animation slideInAnim;

	private Animation fadeInAnim;

	private Animation slideOutAnim;

	Animation fadeOutAnim;

	TrainPackage suite;

	PlanDetailState editedPlan;

	/**
	 * generateDays numbers new days above both this index and the index it is given.
	 */
	int minDayIndex; // start item index of current existing training item.

	/**
	 * Slide and fade lengths in milliseconds, used for the wheel panel animations built in
	 * onCreate.
	 */
	private int slideDuration = 300;

	private int fadeDuration = 150;

	Handler handler = new AnimationMessageHandler(this);

	/**
	 * 根据指定的训练总天数，调整天数安排。
	 */
	private List<TrainDay> resizeDays(List<TrainDay> existing, int newDays) {
		// With 5 existing days and newDays 7, all 5 are kept and 2 are generated after the last
		// day's id and order. With newDays 4, only the first 4 are kept. Growing needs at least
		// one existing day, because the last one seeds the new ones.
		List<TrainDay> days = new ArrayList<TrainDay>();

		int existingSize = existing.size();
		if (existingSize < newDays) {
			// 天数少，保留现有安排，增加天数
			days.addAll(existing);
			int periodIndex = existing.get(existingSize - 1).getDayId();
			int dayCount = existing.get(existing.size() - 1).getDayOrder();
			days.addAll(generateDays(newDays - existingSize, periodIndex, dayCount));
		} else if (existingSize > newDays) {
			// 天数多，仅保留头部
			for (int i = 0; i < newDays; i++) {
				days.add(existing.get(i));
			}
		} else {
			// When the sizes are equal, the same list object is returned rather than a copy.
			days = existing;
		}

		return days;
	}

	void showStartDate(Date date) {
		startDate = date;
		// Keeps the Date for validation and shows it in yyyy-MM-dd form.
		startDateText.setText(CommonUtils.formatDate(date, "yyyy-MM-dd"));
	}

	// 编辑状态 4：由套餐新建计划
	final boolean isSuiteMode() {
		return editStatus == 4;
	}

	// 编辑状态 3：编辑已有计划
	final boolean isEditMode() {
		return editStatus == 3;
	}

	private Intent buildOverviewIntent() {
		Intent intent = new Intent(this, OverviewScheduleActivity.class);
		// Passes a snapshot ArrayList, as the extra requires, so later changes to scheduledDays do
		// not reach this intent.
		intent.putParcelableArrayListExtra("train_day_list",
				new ArrayList<TrainDay>(scheduledDays));
		intent.putExtra("planEditStatsus", editStatus);
		return intent;
	}

	private void hideWheelPanel() {
		// Disables the hide button while the panel slides out; the wheel_toggle_row click makes it
		// clickable again.
		hideButton.setClickable(false);
		this.findViewById(R.id.gridView1).startAnimation(slideOutAnim);
	}

	void showSummary() {
		// Integer division turns days into weeks, so 21 shows as 3 and 20 shows as 2.
		summaryText.setText(String.format(getString(R.string.workout_cycle_summary), periodDays / 7,
				dayPerCircle));
	}

	void initWheels() {
		findViewById(R.id.wheel_toggle).setOnClickListener(this);
		weekWheel = (WheelView) findViewById(R.id.week_wheel);
		dayWheel = (WheelView) findViewById(R.id.day_wheel);
		weekWheel.reset();
		dayWheel.reset();
		// The week wheel is bounded by 1 and 8, and the day wheel by 1 and periodDays. Both values
		// must already be set: with periodDays 21 and dayPerCircle 4, the week wheel selects index
		// 2 and the day wheel index 3.
		weekWheel.setAdapter(new WheelViewNumericAdapter(1, 8));
		dayWheel.setAdapter(new WheelViewNumericAdapter(1, periodDays));
		weekWheel.setCurrentItem(periodDays / 7 - 1);
		dayWheel.setCurrentItem(dayPerCircle - 1);
		weekWheel.addChangingListener(new WeekSelectListener(this));
		dayWheel.addChangingListener(new CircleSelectListener(this));
	}

	/**
	 * 根据指定训练天数、开始未知、开始天索引生成天安排。
	 * 
	 * @param numDays
	 *            要生成的训练日数量。
	 */
	public final List<TrainDay> generateDays(int numDays, int startDayIndex, int startPositionIndex) {
		// Example: with minDayIndex 10, startDayIndex 7, startPositionIndex 5 and numDays 2, two
		// active days are made with ids 11 and 12 and positions 6 and 7, and each label is
		// formatted with its position.
		List<TrainDay> days = new ArrayList<TrainDay>();

		String dayFormat = AndroidUtils.getString(R.string.theEnDay);

		// Taking the larger index keeps new ids above minDayIndex even when the caller passes a
		// lower starting index.
		int index = minDayIndex > startDayIndex ? minDayIndex : startDayIndex;

		for (int i = 1; i <= numDays; ++i) {
			startPositionIndex++;
			TrainDay trainDay = new TrainDay(++index, String.format(dayFormat, startPositionIndex),
					startPositionIndex);
			trainDay.setFlag(PlanState.STATE_ACTIVE);
			days.add(trainDay);
		}

		return days;
	}

	protected final void applyDayCount(int newDays) {
		// This empty list is discarded; each branch assigns the resized result.
		List<TrainDay> days = new ArrayList<TrainDay>();

		// Edit mode copies the result into scheduledDays through setScheduledDays. Other modes
		// resize scheduledDays itself and replace the field with the result.
		if (isEditMode()) {
			days = this.resizeDays(this.existingDays, newDays);

			this.setScheduledDays(days);
		} else {
			days = this.resizeDays(this.scheduledDays, newDays);

			this.scheduledDays = days;
		}
	}

	protected final void setScheduledDays(List<TrainDay> scheduledDays) {
		// Null or empty input leaves the current scheduled days untouched.
		if (scheduledDays == null || scheduledDays.size() == 0) {
			return;
		}

		// The list is cleared in place and refilled with new TrainDay objects, so it never shares
		// elements with the list that was passed in.
		this.scheduledDays.clear();
		for (TrainDay day : scheduledDays) {
			this.scheduledDays.add(new TrainDay(day));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 101 matches the calendar launch in onClick. The date is taken from the first entry
		// of the application's shared dates, not from the result intent.
		if ((resultCode == Activity.RESULT_OK)
				&& (requestCode == 101)) {
			// Make sure the request was successful
			Date date = ShellApplication.getInstance().getDates().get(0);
			showStartDate(date);
		}
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.back: // 点本页/计划的返回按钮，无所作为

			this.onBackPressed();
			break;

		case R.id.next: // 点本页/计划的保存按钮，进入下一步
			// The checks run in order and only the first failure is reported. For example, a
			// 14-day cycle with 15 training days fails the last check and shows a toast.
			boolean valid = true;

			if (StringUtils.isEmpty(nameEdit.getText().toString())) {
				valid = false;
				nameEdit.setError(AndroidUtils.getString(R.string.form_error_unfill));
				nameEdit.requestFocus();
			} else if (startDate == null) {
				valid = false;
				String prompt = getString(R.string.workout_title_new2);
				MessageDialogs.showTitledDialog(prompt, getString(R.string.warning), this);
			} else if (this.periodDays == -1) {
				valid = false;
				String prompt = getString(R.string.prompt_cycle_days2);
				MessageDialogs.showTitledDialog(prompt, getString(R.string.warning), this);
			} else if (this.dayPerCircle == -1) {
				valid = false;
				String prompt = getString(R.string.prompt_day_per_cycle2);
				MessageDialogs.showTitledDialog(prompt, getString(R.string.warning), this);
			} else if (periodDays < dayPerCircle) {
				valid = false;
				Toast.makeText(this, getString(R.string.prompt_workout_schedule_invalid),
						Toast.LENGTH_SHORT).show();
			}

			if (!valid) {
				break;
			}

			// 程序到此已经获得所有数据

			TFitnessPlan plan;
			// Edit mode writes into the plan object held by editedPlan; the other modes fill a
			// fresh TFitnessPlan.
			if (this.isEditMode()) {
				plan = editedPlan.getPlan();
			} else {
				plan = new TFitnessPlan();
			}
			plan.setFname(nameEdit.getText().toString());
			plan.setFstartDate(startDate);
			plan.setFperiodPerCircle(periodDays);
			plan.setFdayPerCircle(dayPerCircle);

			Intent intent = null;
			// Suite mode sends the suite and the plan to SuiteScheduleActivity. Edit and new modes
			// both send the plan, the scheduled days and the edit status to the overview screen.
			if (isSuiteMode()) {
				// 针对新建套餐到下一页/计划的处理。
				intent = new Intent(this, SuiteScheduleActivity.class);

				intent.putExtra("suite", this.suite);
				intent.putExtra("workout", plan);
			} else if (isEditMode()) {
				intent = this.buildOverviewIntent();
				intent.putExtra("workout", plan);
			} else {
				// 针对新建计划到下一页/计划的处理。
				intent = this.buildOverviewIntent();
				intent.putExtra("workout", plan);
			}
			startActivity(intent);
			break;

		case R.id.wheel_toggle_row:
			// Makes the hide button clickable again after hideWheelPanel disabled it, then fades
			// the wheel panel in.
			hideButton.setClickable(true);
			findViewById(R.id.wheel_toggle).setVisibility(View.VISIBLE);
			findViewById(R.id.wheel_flipper).startAnimation(fadeInAnim);
			findViewById(R.id.wheel_flipper).setVisibility(View.VISIBLE);

			break;
		case R.id.wheel_hide: // 收起数字选择盘
			this.hideWheelPanel();
			break;

		case R.id.wheel_toggle: // 收起数字选择盘
			this.hideWheelPanel();
			break;
		case R.id.date_row: // 开始日期
			// The current start date, which may be null, is passed as the initial selection; the
			// chosen date returns through onActivityResult with code 101.
			Map<String, Serializable> extras = new HashMap<String, Serializable>();
			extras.put("initSelectSingleDate", startDate);
			extras.put("requestCalendarFrom", "calendarFromStartDate");

			ActivityUtils.startActivityForResult(this, CalendarActivity.class, extras, 101);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.workout_form_step1);
		ViewHelper.setHeader(this, -1, false, -1);

		nameEdit = (EditText) findViewById(R.id.plan_name);
		nameEdit.setOnEditorActionListener(this);

		// The extra must be present as an Integer; a missing extra fails when it is unboxed.
		editStatus = (Integer) getIntent().getSerializableExtra("planEditStatsus");

		wheelToggleRow = findViewById(R.id.wheel_toggle_row);
		dateRow = findViewById(R.id.date_row);
		TextView pageTitle = ((TextView) findViewById(R.id.page_title));
		pageTitle.setText(AndroidUtils.getString(R.string.workout_content_title_normal));

		saveButton = (Button) findViewById(R.id.next);
		saveButton.setText(AndroidUtils.getString(R.string.next_step));
		saveButton.setOnClickListener(this);

		hideButton = (Button) this.findViewById(R.id.wheel_hide);
		hideButton.setOnClickListener(this);

		startDateText = (TextView) findViewById(R.id.start_date);
		summaryText = (TextView) findViewById(R.id.summary);

		dateRow.setOnClickListener(this);
		wheelToggleRow.setOnClickListener(this);

		arrowIcon = (ImageView) findViewById(R.id.arrow_right);

		if (isEditMode()) // 编辑已有工作计划
		{
			// Edit mode expects a PlanDetailState under "workout". Its plan is copied into
			// application state, which onDestroy clears.
			editedPlan = (PlanDetailState) getIntent().getSerializableExtra("workout");
			ShellApplication.getInstance().copyFitnessPlan(editedPlan.getPlan());
			nameEdit.setText(editedPlan.getPlan().getFname());

			pageTitle.setText(ScheduleHelper.formatStatusLabel(editedPlan.getPlan().getFname(),
					editedPlan.getProfile()));
		} else if (isSuiteMode()) {
			pageTitle.setText(AndroidUtils.getString(R.string.workout_content_title_suite));
			suite = (TrainPackage) getIntent().getSerializableExtra("suite");

			nameEdit.setText(suite.getName());
			// In suite mode the wheel row cannot be clicked and its arrow is hidden, so the cycle
			// wheels cannot be opened from this screen.
			arrowIcon.setVisibility(View.INVISIBLE);
			wheelToggleRow.setClickable(false);
		} else {
			nameEdit.setText(AndroidUtils.getString(R.string.workout_title_default));
		}

		this.findViewById(R.id.back).setOnClickListener(this);

		int panelPadding = this.getResources().getDimensionPixelSize(R.dimen.main_padding);
		int panelHeight = this.getResources().getDimensionPixelSize(R.dimen.wheel_row_height);
		// The panel travels by the padding plus one wheel row height. For example, 16 + 48 slides
		// it from 64 pixels below its place up to 0.
		slideInAnim = new TranslateAnimation(0, 0, panelPadding + panelHeight, 0);
		slideInAnim.setDuration(slideDuration);

		fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnim.setDuration(fadeDuration);
		// fillAfter keeps the final alpha once the fade ends.
		fadeInAnim.setFillAfter(true);
		fadeInAnim.setAnimationListener(new ShowViewAnimationListener(this));

		slideOutAnim = new TranslateAnimation(0, 0, 0, panelPadding + panelHeight);
		slideOutAnim.setDuration(slideDuration);

		fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnim.setDuration(fadeDuration);
		fadeOutAnim.setFillAfter(true);

		// The hide listener is attached to the slide-out, not to the fade-out.
		slideOutAnim.setAnimationListener(new HideViewAnimationListener(this));

		// The load task starts last, after every view, listener and animation it may touch exists.
		new LoadDataTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the shared application state used by this flow: calendar dates, the copied
		// fitness plan, train days and suite items.
		ShellApplication.getInstance().releaseDates();
		ShellApplication.getInstance().clearFitnessPlan();
		ShellApplication.getInstance().releaseTrainDays();
		ShellApplication.getInstance().releaseSuiteItems();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only Done on the plan name field hides the keyboard and consumes the event; everything
		// else returns false for default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE && v.getId() == R.id.plan_name) {
			KeyboardUtils.hideKeyboard(this, v);
			return true;
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		a.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		a.b(this);
	}

}
