/*
 * Shows a workout plan from the intent as a swipeable pager and handles the header buttons for
 * editing and sharing it. The first page is a list page and every later page is one training day.
 * onCreate reads the PlanDetailState extra, caches its plan and train days, builds the page
 * titles, then starts WorkoutLoadTask with this activity. Because of the list page, the day on
 * page p is trainDays and dayExercises entry p - 1, and both buildExerRecordInfos and the plan and
 * day share buttons rely on that offset. Share actions are gated on guest mode, whether the
 * workout is loaded, and network availability, and each failure shows its own message.
 */
package com.telnovia.mobile.android.app.workout;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.base.data.ExerciseDao;
import com.telnovia.mobile.android.app.base.data.ExerciseProp;
import com.telnovia.mobile.android.app.pshare.WorkoutLagooShareActivity;
import com.telnovia.mobile.android.app.workout.exercise.ExerciseBase;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseDetail;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.common.ui.ImagePageIndicator;
import com.telnovia.mobile.android.common.ui.ScheduleCalendar;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.telnovia.mobile.android.weibo.WeiboUtils;
import com.telnovia.mobile.android.weibo.planpic.ExerRecordInfo;
import com.telnovia.mobile.android.weibo.planpic.GetPlandayRecordUtil;
import com.analytics.agent.StatisticsAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Activity of Workout detail display.
 */
public class WorkoutDetailActivity extends ClosePlanActivity
        implements View.OnClickListener {
    /**
     * Tab Page.
     */
    ViewPager pager;

    ImagePageIndicator indicator;

    ScheduleCalendar calendar = null;
    /**
     * Workout object.
     */
    PlanDetailState workout;


    /**
     * Temporary exercise list in each day, stored exercise detail. (Array: from 0)
     */
    List<List<PlanExerciseDetail>> dayExercises = new ArrayList<List<PlanExerciseDetail>>();

    /**
     * Adapter list for multiple days.
     */
    List<WorkoutListAdapter> dayRecords = new ArrayList<WorkoutListAdapter>();

    /**
     * Page titles: the list title followed by the name of each day.
     */
    List<String> dayTitles = new ArrayList<String>();

    /**
     * fitnessPlan property.
     */
    TFitnessPlan fitnessPlan;

    /**
     * trainDays property.
     */
    List<TrainDay> trainDays;

    /**
     * Title text view.
     */
    TextView titleView;

    /**
     * Builds the record infos of the exercises on the current day page.
     * The first page is the list page, so day pages start at 1.
     *
     * @param recommend Use the recommended values instead of the records of the given date.
     * @param date      Date of the records to use.
     */
    ArrayList<ExerRecordInfo> buildExerRecordInfos(boolean recommend, Date date) {
        // Precondition: a day page (p >= 1) is current. For example, on page 3 the exercises of
        // day index 2 are read.
        Iterator<PlanExerciseDetail> iterator = dayExercises.get(pager.getCurrentItem() - 1).iterator();
        ArrayList<ExerRecordInfo> infos = new ArrayList<ExerRecordInfo>();
        while (iterator.hasNext()) {
            PlanExerciseDetail detail = iterator.next();
            PlanExerciseRef trainInfo = detail.getRef();
            ExerciseBase exercise = detail.getExercise();
            // The stored properties of each exercise are loaded from the database by its id. The
            // same list is passed to the record lookup and also kept in the info.
            ArrayList<ExerciseProp> records = ExerciseDao.loadPropsFromDb(exercise.getId().intValue());
            // When recommend is true, the recommended values for the plan reference are used;
            // otherwise the records stored for the given date are taken.
            List recordList = recommend ? GetPlandayRecordUtil.getRecommendList(trainInfo, records)
                    : GetPlandayRecordUtil.getRecords(trainInfo, records, date);
            // One info is added per exercise, in the day's exercise order.
            infos.add(new ExerRecordInfo(exercise.getName(), records, recordList));
        }
        return infos;
    }

    /**
     * Display the title of a page.
     *
     * @param position Page index.
     */
    void showDayTitle(int position) {
        // Page 0 shows the list title and page p shows the name of day p - 1. A null day name
        // shows as empty text. The position must be within dayTitles, which stays empty when the
        // plan has no train days.
        titleView.setText(dayTitles.get(position) == null ? "" : dayTitles.get(position));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btBack:
                onBackPressed();
                break;
            case R.id.editbutton: {

                // 统计,健身计划编辑
                StatisticsAgent.onEvent(this, "workout_edit");

                // The edit screen receives this same workout object under the "workout" key
                // together with an edit status value.
                PlanDetailState ws = workout;
                Map<String, Serializable> map = new HashMap<String, Serializable>();
                map.put("workout", ws);
                map.put("planEditStatsus", 3);
                ActivityUtils.startActivityWithExtras(this,
                        WorkoutEditStep1Activity.class, false, map);
                break;
            }
            case R.id.btn_lagooshare: {
                // Lagoo sharing checks the network first and reports it with a short toast. It
                // then rejects guests, and finally requires the workout to be loaded, with this
                // activity as the dialog's listener.
                if (!AppUtils.isNetworkAvailable(this)) {
                    Toast.makeText(this, getString(R.string.NetWorkIsNotAvailable), Toast.LENGTH_SHORT).show();
                    break;
                }
                if (AppConfig.getInstance().isGuest()) {
                    ViewHelper.showErrorDialog(this);//Guest
                    break;
                }
                if (!workout.isLoaded()) {
                    MessageDialogs.showDialogWithListener(getString(R.string.dialog_warm_title), getString(R.string.workout_lagoo_parent_content), this);
                    break;
                }
                // 转发到拉酷动态
                Map<String, Serializable> map = new HashMap<String, Serializable>();
                map.put("workout", workout);
                ActivityUtils.startActivityWithExtras(this, WorkoutLagooShareActivity.class, false, map);
                break;
            }
            case R.id.btn_weiboshare:

                // Weibo sharing checks guest mode and loading before the network. It uses
                // checkNetworkAvailable, so an offline user gets the error dialog rather than a
                // toast.
                if (AppConfig.getInstance().isGuest()) {
                    ViewHelper.showErrorDialog(this);//Guest

                    break;
                }
                if (!workout.isLoaded()) {
                    MessageDialogs.showDialogWithListener(getString(R.string.dialog_warm_title), getString(R.string.workout_weibo_parent_content), this);
                    break;
                }
                // The share text puts the plan name between a head string and a tail string. The
                // plan object and its name are also passed on to the send screen.
                if (checkNetworkAvailable()) {
                    // 转发到微博
                    WeiboUtils.gotoWeiboSend(this, 301, null,
                            getString(R.string.weibo_workout_info_title),
                            getString(R.string.weibo_share_content_head) + fitnessPlan.getFname() + getString(R.string.weibo_share_content_tail),
                             null, fitnessPlan, null, fitnessPlan.getFname());
                }
                break;
            case R.id.btn_sharePlan:
                // Plan sharing and day sharing differ only in the last task argument: true for the
                // whole plan, false for the single day. Both need a non-empty trainDays list and
                // take the day from the current page minus the list page.
                if (AppConfig.getInstance().isGuest()) {
                    ViewHelper.showErrorDialog(this);//Guest
                    break;
                }
                if (checkNetworkAvailable() && trainDays != null && trainDays.size() != 0) {
                    int plan = fitnessPlan.getFid();
                    int day = trainDays.get(pager.getCurrentItem() - 1).getDayId();
                    new WorkoutPlanShareTask(this, plan, day, true).execute();
                }
                break;
            case R.id.btn_shareDay:
                if (AppConfig.getInstance().isGuest()) {
                    ViewHelper.showErrorDialog(this);//Guest
                    break;
                }
                if (checkNetworkAvailable() && trainDays != null && trainDays.size() != 0) {
                    int plan = fitnessPlan.getFid();
                    int day = trainDays.get(pager.getCurrentItem() - 1).getDayId();
                    new WorkoutPlanShareTask(this, plan, day, false).execute();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Load the arguments from parent activity, found views and prepare views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.workout_detail_view);
        // Guests get a header built with false as its third argument, and other users get true.
        if (AppConfig.getInstance().isGuest())//游客模式
        {
            ViewHelper.setHeader(this, -1, false, -1);
        } else {
            ViewHelper.setHeader(this, -1, true, -1);
        }
        // The intent must carry extras with a PlanDetailState under "workout". The plan and the
        // day list below are read from it once and cached in fields.
        workout = (PlanDetailState) getIntent().getExtras().getSerializable("workout");
        fitnessPlan = workout.getPlan();
        trainDays = workout.getTrainDays();

        // init view;

        pager = (ViewPager) this.findViewById(R.id.pager);
        ViewHelper.replaceViewPagerScroller(pager);//修改滑动速度

        titleView = (TextView) this.findViewById(R.id.title);
        ((TextView) this.findViewById(R.id.bar_title)).setText(workout.getPlan().getFname());
        this.findViewById(R.id.btBack).setOnClickListener(this);

        // Titles are built only when there are days: first the list title, then one name per day
        // in trainDays order, so each title index matches its pager position.
        if (trainDays != null && trainDays.size() > 0) {
            dayTitles.add(getString(R.string.workout_lagoo_list));
            List<String> titles = dayTitles;
            List<TrainDay> days = this.trainDays;
            List<String> dayList = new ArrayList<String>();
            for (TrainDay day : days) {
                dayList.add(day.getDayName());
            }
            titles.addAll(dayList);
        }

        // Loading starts last, after the cached fields, the pager and the titles are in place.
        new WorkoutLoadTask(this, this).execute();
    }

    /**
     * On click back button, close this page.
     */
    @Override
    public void onBackPressed() {
        // Back only finishes the activity and sets no result.
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are paired. Here the shell application is marked foreground and the
        // statistics session resumed; onPause marks it background and pauses the session.
        ShellApplication.markForeground();

        // 统计,健身计划详情
        StatisticsAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShellApplication.markBackground();

        // 统计,健身计划详情
        StatisticsAgent.onPause(this);
    }

    /**
     * Check network. If the network is not available, warning dialog will guide users.
     *
     * @return Is network available.
     */
    private boolean checkNetworkAvailable() {
        // Returns false after showing the error dialog, so callers only need to test the result
        // and stop.
        if (!AppUtils.isNetworkAvailable(this)) {
            MessageDialogs.showErrorDialog(this);

            return false;
        }

        return true;
    }
}
