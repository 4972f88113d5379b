/*
 * Shows one training day that belongs to a suite, loaded synchronously from WorkoutPlanDao in
 * onCreate, inside a tabbed ViewPager. The screen offers recording, voice playback, picture
 * sharing and comments on the suite. Recording and completion display follow the same rules as a
 * single plan day: a negative day order allows that many repeated finishes, any other order allows
 * one. Comments are posted with PostSuiteCommentTask and fetched by SuiteCommentLoader, which
 * submitRecord starts only while the network is up. A posted comment can also go out as a weibo
 * message through the operator chosen for the default weibo type when the activity object is
 * built.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.core.view.PanelListener;
import com.telnovia.core.widget.viewpagerindicator.TabPageIndicator;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.FitnessPlanDao;
import com.telnovia.mobile.android.app.base.data.ExerciseDao;
import com.telnovia.mobile.android.app.base.data.ExerciseProp;
import com.telnovia.mobile.android.app.base.model.SelectableItem;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.superset.PlanDayProgress;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseDetail;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;
import com.telnovia.mobile.android.app.workout.suite.SuiteCommentAdapter;
import com.telnovia.mobile.android.app.workout.suite.SuiteServerHelper;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainPackage;
import com.telnovia.mobile.android.app.workout.voiceplay.ExerciseItem;
import com.telnovia.mobile.android.app.workout.voiceplay.VoicePlayActivity;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.telnovia.mobile.android.weibo.IWeiboOperator;
import com.telnovia.mobile.android.weibo.WeiboUtils;
import com.telnovia.mobile.android.weibo.planpic.GetPlandayRecordUtil;
import com.analytics.agent.StatisticsAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 组合计划单个模块详情显示Activity，注意与锻炼单行项目相区别
 */
public class TrainDayDetialFSuiteActivity extends Activity implements View.OnClickListener,
		PanelListener {
	/**
	 * The indicator is bound to viewPager in onCreate and shows one tab per page of its adapter.
	 */
	TabPageIndicator tabIndicator;
    ViewPager viewPager;
    static String TAG = TrainDayDetialFSuiteActivity.class.getSimpleName();
    private Integer planId; // 计划的ID
    private Integer dayId; // dayid,实际是day编号
    /**
     * Read from the "suite" extra. Its id and name build the weibo share text, so the publish path
     * needs it set.
     */
    TrainPackage suite;
    /**正在使用中的锻炼计划模型*/
    PlanDayProgress dayData;
    private Integer completedCount; // 完成的次数

    /**
     * onCreate leaves startButton and actionButton unset, and refreshCompletionState dereferences
     * both, so they must be assigned before it runs.
     */
    Button startButton;
    Button actionButton;
    private View startPlanView;
    LayoutInflater inflater;
    /**
     * Built with the activity in onCreate; the activity's own methods do not read it again.
     */
    SuiteCommentAdapter pagerAdapter;

    /**
     * shareCheckBox and commentEdit are read by the publish branch of onClick, and onCreate does
     * not assign them either.
     */
    CheckBox shareCheckBox;
    View footerView;
    EditText commentEdit;
    View commentLayout;
    /**用于按照指定日期做登记*/
    Date selectedDate;
    /** 用于分享的微博操作 */
    private IWeiboOperator weiboOperator = WeiboUtils.getWeiboOperater(AppConfig.getInstance()
            .getDefaultType());
    /**
     * Gets both the activity and the operator it reports on.
     */
    private WeiboShareListener weiboCallback = new WeiboShareListener(this, weiboOperator);

    /** 读取当前训练日所有运动的基本信息 */
    static ArrayList<SelectableItem> loadExercises(TrainDayDetialFSuiteActivity activity) {
        // Returns the base record of each exercise of dayData, in item order, through one
        // connection to the app database.
        ArrayList<SelectableItem> list = new ArrayList<SelectableItem>();
        Iterator<PlanExerciseDetail> itr = activity.dayData.getItems().iterator();
        SQLiteDatabase sdb = activity.openOrCreateDatabase("telnovia.db", MODE_PRIVATE, null);
        while (itr.hasNext()) {
            list.add(ExerciseDao.loadExercise(sdb, itr.next().getExercise().getId()));
        }
        sdb.close();
        return list;
    }

    final void submitRecord(Date selectedDate) {
        // The date goes to the loader as given, null included. Without a network, only a short
        // toast appears and no loader starts.
        if (AppUtils.isNetworkAvailable(this)) {
                new SuiteCommentLoader(this,selectedDate).execute();
        } else {
            Toast.makeText(this, getString(R.string.network_not_available), Toast.LENGTH_SHORT)
                    .show();
        }
    }
    
	/**
	 * 将此训练日完成的次数显示在记录按钮上
	 */
	final void refreshCompletionState() {
		// A negative day order is a repeating day limited to its absolute value of finishes. For
		// example, order -2 with a count of 2 disables the start button, while a count of 1 only
		// shows 已完成1 次. A non-repeating day is marked done at any count above 0.
		TrainDay day = dayData.getDay();

		if (day.getDayOrder() < 0) {
			// 重复计划中
			if (completedCount != null && completedCount.intValue() > 0) {
				startButton.setText("已完成" + completedCount + " 次");
				if (completedCount.equals(Math.abs(day.getDayOrder()))) {
					startButton.setEnabled(false);
					actionButton.setText(getString(R.string.share));
				}
			}
		} else {
			if (completedCount != null && completedCount.intValue() > 0) {
				startButton.setText("已经完成");
				startButton.setEnabled(false);
				actionButton.setText(getString(R.string.share));
			}
		}
	}


	/** 记录训练 */
	private void recordTraining() {
		// The dialog appears on every call, even when the limit is already reached and nothing is
		// recorded.
		showDialog(DIALOG_START_PLAN);

		TrainDay day = dayData.getDay();
		// 如果是重复锻炼，则需要限制次数
		if (day.getDayOrder() < 0) {

			// Only while the count is below the limit: order -3 with count 2 increments to 3, and
			// the next call records nothing.
			if (completedCount == null
					|| !completedCount.equals(Math.abs(day.getDayOrder()))) {
				if (completedCount == null || completedCount.intValue() == 0) {
					// The first record takes the day's own date when present, else the current
					// time.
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
				// Set after any attempt, whether or not the DAO call succeeded.
				AppConfig.getInstance().setEnabledFlag(true);
			}

		} else {
			
			// A non-repeating day records only from a null or non-positive count, so it is
			// recorded once.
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
        int ceid = 0;

        // One connection is shared by all items and closed after the loop; the built list keeps
        // the day's item order.
        SQLiteDatabase sdb = openOrCreateDatabase("telnovia.db", MODE_PRIVATE, null);
        while (itr.hasNext()) {
            PlanExerciseDetail ped = itr.next();
            ref = ped.getRef();
            ceid = ped.getExercise().getId();
            SelectableItem exer = ExerciseDao.loadExercise(sdb, ceid);
            ArrayList<ExerciseProp> items = ExerciseDao.loadPropList(sdb, ceid);

            // Key points are picked from the exercise's properties for its plan reference, and set
            // times come from the same reference.
            List keyPoints = GetPlandayRecordUtil.getRecommendList(sdb, ref, items);
            int[] setTimes = FitnessPlanDao.getSetTimes(sdb, ref);

            // The superset flags are copied unchanged from the plan detail.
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

    /** 不指定日期提交记录 */
    static void submitRecordWithoutDate(TrainDayDetialFSuiteActivity activity) {
        // Passes a null date, so the loader is started without a date.
        activity.submitRecord(null);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backImageButton:
			finish();
			break;
		case R.id.action_button:
			// Picture sharing requires a signed-in user, a network, and both plan and day;
			// otherwise an error dialog appears or nothing happens.
			if (AppConfig.getInstance().isGuest()) {
				ViewHelper.showErrorDialog(this);
			} else {
				if (!AppUtils.isNetworkAvailable(this)) {
					MessageDialogs.showErrorDialog(this);
				} else {
					TFitnessPlan plan = dayData.getPlan();
					TrainDay trainDay = dayData.getDay();
					if (plan != null && trainDay != null) {
						PlanImageShareTask sharePictureTask =
								new PlanImageShareTask(this, plan, trainDay);
						sharePictureTask.execute();
					}
				}
			}
			break;
		case R.id.recorde_button:
			recordTraining();
			break;
		case R.id.start_button:
            // Unlike the single-day screen, this branch has no share redirect and always opens
            // voice playback.
            Intent intent = new Intent(this, VoicePlayActivity.class);
            ArrayList<ExerciseItem> exers = buildVoicePlayList();
            intent.putExtra("exers", exers);
            intent.putExtra("dayName", dayData.getDay().getDayName());
            intent.putExtra("designDesc", dayData.getDay().getDescription());
            startActivity(intent);
			break;
        case R.id.footer:
            // Loads the next comment page from selectedDate, or the first page when it is null.
            submitRecord(selectedDate);
            break;
        case R.id.publish_button:
            if (AppConfig.getInstance().isGuest()) {
                ViewHelper.showErrorDialog(this);
            } else {
                if (!AppUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, getString(R.string.network_not_available),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Trimmed first, so a comment of only spaces counts as empty and is refused
                    // with a toast.
                    final String shareMsg = commentEdit.getText().toString().trim();
                    if (StringUtils.isEmpty(shareMsg)) {
                        Toast.makeText(this, getString(R.string.empty_comment_submit),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The comment is posted before the weibo checks, so it is still sent when
                    // sharing is then refused for lack of a weibo login.
                    PostSuiteCommentTask postTask = new PostSuiteCommentTask(this, shareMsg);
                    postTask.execute();

                    // The share text is built from the suite's id and name plus the trimmed
                    // comment.
                    if (shareCheckBox.isChecked()) {
                        // 没有登录的微博类型时不能分享
                        if (AppConfig.getInstance().getDefaultType() == null) {
                            Toast.makeText(this, getString(R.string.get_last_login_weibo),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 调用分享
                        weiboOperator.sendWeibo(
                                SuiteShareText.buildSuiteShareText(suite.getId(), suite.getName(),
                                        shareMsg), null, weiboCallback);
                    }
                }
            }
            break;
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.suite_fday_detail_fsuite);
        // Cleared so that the first onResume after creation does not record a training.
        AppConfig.getInstance().setFlagged(false);
		
        ViewHelper.setHeader(this, -1, true, R.drawable.align);
		Intent i = getIntent();
		planId = (Integer) i.getSerializableExtra("initPlanId");
        dayId = (Integer) i.getSerializableExtra("initDayId");
        // Must be a TrainPackage; the publish branch dereferences it.
        suite = (TrainPackage) i.getSerializableExtra("suite");
        findViewById(R.id.backImageButton).setOnClickListener(this);
        startPlanView = findViewById(R.id.action_button);
        startPlanView.setOnClickListener(this);
		inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		pagerAdapter = new SuiteCommentAdapter(this);
		// Loaded synchronously and dereferenced at once for the progress and day name, so
		// loadPlanDetail must return a non-null value.
		dayData = WorkoutPlanDao.loadPlanDetail(planId, dayId);
		// The stored progress becomes the starting finish count that recordTraining and
		// refreshCompletionState work from.
		completedCount = dayData.getProgress();
		viewPager = (ViewPager) findViewById(R.id.pager);
		ViewHelper.replaceViewPagerScroller(viewPager);
		// The adapter is set on the pager before the indicator is bound to it.
		PagerAdapter adapter = new SuitePagerAdapter(this);
		viewPager.setAdapter(adapter);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setViewPager(viewPager);
        TextView dayNameText = (TextView) findViewById(R.id.title_tv);
        dayNameText.setText(dayData.getDay().getDayName());

    }

    private static final int DIALOG_START_PLAN = 111;

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_START_PLAN:
                // Created once per id on the first showDialog and reused afterwards; unknown ids
                // give null.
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
                dialog.findViewById(R.id.cancel)
                        .setOnClickListener(new SuiteDismissDialogClickListener(this));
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
    	// A set flag asks for one record on return; it is cleared before recording, so it fires
    	// once.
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
        // Panel folded: support icon off. onExpand turns it on again.
        SuiteServerHelper.setSupportIcon((ImageView) panelView.findViewById(R.id.panel_support),
                false);
    }

    @Override
    public final void onExpand(View panelView) {
        SuiteServerHelper.setSupportIcon((ImageView) panelView.findViewById(R.id.panel_support),
                true);
    }
}
