/*
 * Shows a workout plan's training days as pager pages with no leading list page, so page p maps
 * directly to trainDays and dayExercises entry p. onCreate reads the PlanDetailState and an
 * optional initial page from the intent extras, adds one title per day, then starts
 * WorkoutDetailLoadTask with this activity. The edit button starts WorkoutPlanShareTask2 for the
 * plan and the day currently shown, provided the user is not a guest and the network is available.
 * Expandable panels report back through PanelListener so their icon can be swapped.
 */
package com.telnovia.mobile.android.app.workout;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.view.PanelListener;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.base.data.ExerciseDao;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseDetail;
import com.telnovia.mobile.android.app.workout.suite.SuiteServerHelper;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.common.ui.ImagePageIndicator;
import com.telnovia.mobile.android.common.ui.ScheduleCalendar;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.analytics.agent.StatisticsAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Activity of Workout detail display.
 */
public class WorkoutDetailActivity2 extends ClosePlanActivity
        implements View.OnClickListener, PanelListener {
    /**
     * Tab Pagers.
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
     * Page titles: the name of each day.
     */
    private List<String> dayTitles = new ArrayList<String>();

    /**
     * Plan information.
     */
    TFitnessPlan fitnessPlan;

    /**
     * planedTrainInfo list.
     */
    List<TrainDay> trainDays;

    /**
     * Page title.
     */
    TextView titleView;

    View editButton;
    /**
     * init setting of current tab
     */
    Integer initialPage;

    /**
     * Loads the records of the exercises on the current day page from the local database.
     */
    ArrayList loadDayRecords() {
        // Opens the app's private telnovia.db (creating it if absent) once for the whole day. It
        // loads each exercise on the current page by id, then closes the database. The list holds
        // one entry per exercise, in page order.
        ArrayList records = new ArrayList();
        // The page index is the day index directly, because this screen has no list page.
        Iterator<PlanExerciseDetail> iterator = dayExercises.get(pager.getCurrentItem()).iterator();
        SQLiteDatabase database = openOrCreateDatabase("telnovia.db", MODE_PRIVATE, null);
        while (iterator.hasNext()) {
            records.add(ExerciseDao.loadExercise(database, iterator.next().getExercise().getId().intValue()));
        }
        database.close();
        return records;
    }

    /**
     * Selects a page in the indicator and shows its title.
     *
     * @param page Page index.
     */
    void selectPage(Integer page) {
        // Moves the indicator to the page and shows that day's name. The argument is unboxed, so
        // it must not be null.
        indicator.setCurrentItem(page);
        showDayTitle(page.intValue());
    }

    /**
     * Panel expanded, change img
     */
    @Override
    public final void onExpand(View view) {
        // Expanding passes true to the icon helper for the panel's more_img image, and onCollapse
        // passes false for the same view.
        ImageView imageView = (ImageView) view.findViewById(R.id.more_img);
        SuiteServerHelper.setSupportIcon(imageView, true);
    }

    /**
     * Panel collapsed, change img
     */
    @Override
    public final void onCollapse(View view) {
        ImageView imageView = (ImageView) view.findViewById(R.id.more_img);
        SuiteServerHelper.setSupportIcon(imageView, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btBack:
                onBackPressed();
                break;
            case R.id.editbutton:
                // Guests get the error dialog. Other users need the network (otherwise the error
                // dialog is shown) and at least one train day before the task starts for the day
                // on the current page.
                if (AppConfig.getInstance().isGuest()) {
                    ViewHelper.showErrorDialog(this);//Guest
                    break;
                }
                if (AppUtils.isNetworkAvailable(this)) {
                    int plan, day;
                    if (trainDays != null && trainDays.size() != 0) {
                        plan = fitnessPlan.getFid();
                        day = trainDays.get(pager.getCurrentItem()).getDayId();
                        new WorkoutPlanShareTask2(this, plan, day).execute();
                    } else {
                        break;
                    }
                } else {
                    MessageDialogs.showErrorDialog(this);
                    break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Display the title of a day.
     *
     * @param dayNumber Page index.
     */
    void showDayTitle(int dayNumber) {

        // The index equals the pager position, and a null day name shows as empty text.
        String title = dayTitles.get(dayNumber);
        titleView.setText(title == null ? "" : title);
    }

    /**
     * preace view finding and binding adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.workout_detail_view);
        // The header is built with the edit_add drawable for every user; guest mode is checked
        // only when the edit button is clicked.
        ViewHelper.setHeader(this, -1, true, R.drawable.edit_add);

        workout = (PlanDetailState) getIntent().getExtras().getSerializable("workout");
        // initSelectPage is read as an Integer and is null when the extra is absent.
        initialPage = (Integer) getIntent().getExtras().getSerializable("initSelectPage");
        fitnessPlan = workout.getPlan();
        trainDays = workout.getTrainDays();

        pager = (ViewPager) this.findViewById(R.id.pager);
        ViewHelper.replaceViewPagerScroller(pager);//修改滑动速度
        titleView = (TextView) this.findViewById(R.id.title);
        ((TextView) this.findViewById(R.id.bar_title)).setText(workout.getPlan().getFname());
        this.findViewById(R.id.btBack).setOnClickListener(this);
        editButton = this.findViewById(R.id.editbutton);
        // Adds one title per day in trainDays order, so each title index equals its pager
        // position. trainDays must be non-null here.
        List<String> titles = dayTitles;
        List<TrainDay> days = this.trainDays;
        List<String> dayList = new ArrayList<String>();
        for (TrainDay day : days) {
            dayList.add(day.getDayName());
        }
        titles.addAll(dayList);

        // Loading starts only after the cached fields, the views and the titles are set.
        new WorkoutDetailLoadTask(this, this).execute();
    }

    /**
     * On click back button, close this page.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This pairs with onPause: foreground mark and statistics resume here, background mark and
        // statistics pause there.
        ShellApplication.markForeground();
        StatisticsAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShellApplication.markBackground();
        StatisticsAgent.onPause(this);
    }

}
