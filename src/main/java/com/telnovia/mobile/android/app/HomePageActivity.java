/*
 * Runs the home screen, which has two panels inside cardContainer that are swapped by a 3D flip.
 * It also has a plan list built from the local SQLite database, a header with the user's name,
 * network status and BMI, a banner pager, and a badge filled by PlanCountTask. onCreate wires the
 * views, registers two receivers and loads the plans. onResume reloads the plans only when the
 * enabled flag is set or the user has changed, and it refreshes the header and BMI, rebuilds the
 * banner when the page count grows, and starts the badge task. The helper classes in this package
 * keep a reference to this activity and use its package-private fields and methods.
 */
package com.telnovia.mobile.android.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.as.system.user.po.User;
import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.app.base.ExerciseChooseActivity;
import com.telnovia.mobile.android.app.pshare.PlanReceiveService;
import com.telnovia.mobile.android.app.workout.TrainScheduleActivity;
import com.telnovia.mobile.android.app.workout.WorkoutEditStep1Activity;
import com.telnovia.mobile.android.app.workout.WorkoutListActivity;
import com.telnovia.mobile.android.app.workout.suite.WorkoutSuiteAllListActivity;
import com.telnovia.mobile.android.app.workout.suite.vo.SuiteDetailHelper;
import com.telnovia.mobile.android.common.ui.ImagePageIndicator;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.TableNames;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.health.bmi.BmiCalculator;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.PersonalCenterActivity;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.telnovia.mobile.android.shell.UserInfoSettingActivity;
import com.telnovia.mobile.android.shell.login.LoginActivity;
import com.telnovia.mobile.android.shell.update.UpdateChecker;
import com.telnovia.mobile.android.weibo.WeiboCenterActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HomePageActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Created in onCreate and cleared and refilled on every loadPlans call; each PlanAdapter is
     * built over this same list.
     */
    private ArrayList<PlanDay> plans;
    ListView planList;

    private PlanAdapter planAdapter;
    private TextView userNameText;
    private TextView bmiText;
    TextView badgeText;

    /**
     * The flip classes read this container's size to find the rotation centre and start their
     * animations on it.
     */
    ViewGroup cardContainer;

    private View planPanel;
    private View homePanel;
    /**
     * Starts true and is inverted on each togglePanels call; loadPlans reads it to decide whether
     * to toggle.
     */
    private boolean showingHome = true;

    private HeaderRefreshReceiver headerReceiver = new HeaderRefreshReceiver(this);
    private CloseHomeReceiver closeReceiver = new CloseHomeReceiver(this);

    private ViewPager bannerPager;

    private ImagePageIndicator bannerIndicator;
    /**
     * The fid of the user whose plans were last loaded; onResume compares it with the current user
     * to detect a switch.
     */
    private String lastFid;

    /**
     * Starts at -1 so the first onResume installs a banner adapter whenever the page count is zero
     * or more. After that, the adapter is rebuilt only when the count grows.
     */
    private int bannerCount = -1;

    /**
     * One instance serves both the flip button and the placeholder row shown when there are no
     * plans.
     */
    private View.OnClickListener flipClickListener = new FlipClickListener(this);

    private void openPersonalCenter() {
        ActivityUtils.startActivityWithExtras(this, PersonalCenterActivity.class, false, null);
    }

    /**
     * Fills plans in a fixed order: either a single placeholder row, or today's and unfinished
     * rows (or a "no workout today" row) followed by the next workout day's rows (or a closing
     * row). The first row of each group carries that group's header text.
     */
    private void loadPlans() {

        plans.clear();

        // The database is opened on every call and closed at the end of this method; each cursor
        // is closed as soon as it has been read.
        SQLiteDatabase db = this.openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
        String currentDate = CommonUtils.formatDate(new Date());

        lastFid = AppConfig.getInstance().getUser().getFid();

        // onResume reloads while this flag is true, so clearing it here marks the list as current.
        AppConfig.getInstance().setEnabledFlag(false);

        Cursor planCs = db.query(TableNames.PLAN_TABLE, null,
                "FAcount=? and FFlag!=1", new String[] { lastFid }, null, null, null);
        // Under SQL rules, a row whose FFlag is NULL does not satisfy "FFlag!=1" and is not
        // counted here.
        int totalPlanCountNotFinished = planCs.getCount();
        planCs.close();

        // With no unfinished plans, the list holds only a finished placeholder whose start button
        // runs the flip.
        if (totalPlanCountNotFinished == 0) {
            PlanDay planDay = new PlanDay();
            planDay.markFinished();
            planDay.setHeader(currentDate + " 您还没有制定任何计划.");
            planDay.setStartListener(flipClickListener);
            plans.add(planDay);
            ((TextView) findViewById(R.id.planCountText)).setText(currentDate + " 您还没有制定任何计划.");
        } else {
            ((TextView) findViewById(R.id.planCountText)).setText(currentDate + " 您一共制定了"
                    + totalPlanCountNotFinished + "个计划.");
            // 有计划时切换到计划面板
            if (showingHome) {
                // The toggle happens only while showingHome is true, so repeated loads do not flip
                // the panels back and forth.
                togglePanels();
            }

            ArrayList<PlanDay> todayPlans = FitnessPlanDao.getPlansForDate(db, CommonUtils.formatDate(new Date()));
            ArrayList<PlanDay> unfinishedPlans = FitnessPlanDao.getUnfinishedPlans(db, currentDate);

            if (todayPlans.size() > 0 || unfinishedPlans.size() > 0) {
                StringBuilder sb = new StringBuilder(currentDate);

                // Example: 2 rows for today and 1 unfinished row give the header "<date>
                // 今日有3个锻炼在进行".
                int todayInProcessCount = todayPlans.size() + unfinishedPlans.size();
                sb.append(" 今日有");
                sb.append(todayInProcessCount);
                sb.append("个锻炼在进行");

                plans.addAll(todayPlans);
                plans.addAll(unfinishedPlans);

                // At this point the list holds only today's and unfinished rows, so each of them
                // gets a click handler; getDayNumber is what is passed as the listener's plan id.
                for (PlanDay day : plans) {
                    day.setActionListener(new DayClickListener(HomePageActivity.this,
                            day.getDayNumber(), day.getDayId()));
                }

                // The list cannot be empty here, because it was cleared and at least one of the
                // two non-empty lists was added.
                plans.get(0).setHeader(sb.toString());

            } else {
                PlanDay planDay = new PlanDay();
                planDay.markFinished();
                planDay.setHeader(currentDate + " 今日没有锻炼");
                plans.add(planDay);
            }

            // 展示之后的短期计划
            ArrayList<PlanDay> nextPlans = new ArrayList<PlanDay>();

            String nextDate = null;
            String fid = AppConfig.getInstance().getUser().getFid();

            {
                // Ordering by FDate with a limit of "1" returns the earliest schedule date after
                // currentDate for this user, or no row.
                Cursor cs = db.query("T_Plan_Schedue", new String[] { "FDate" },
                        "FDate>? and FAcount=?", new String[] { currentDate, fid }, null, null, "FDate",
                        "1");
                if (cs.moveToFirst()) {
                    nextDate = cs.getString(0);
                }
                cs.close();
            }

            // With no later date, the closing row's text depends on whether anything is scheduled
            // today.
            if (nextDate == null) {
                PlanDay planDay = new PlanDay();
                planDay.markFinished();
                if (todayPlans.size() > 0) {
                    planDay.setHeader("今天是您计划中最后一个锻炼日.");
                } else {
                    planDay.setHeader("您未来还没有任何锻炼计划");
                }
                plans.add(planDay);
            } else {
                nextPlans.addAll(FitnessPlanDao.getPlansForDate(db, nextDate));

                // If the next date yields no plans, nothing is added for it.
                if (nextPlans.size() > 0) {
                    String todayInProcessCount = "您的下个锻炼日为" + nextDate;
                    nextPlans.get(0).setHeader(todayInProcessCount);

                    for (PlanDay day : nextPlans) {
                        day.setActionListener(new DayClickListener(HomePageActivity.this,
                                day.getDayNumber(), day.getDayId()));
                    }

                    plans.addAll(nextPlans);
                }

            }

        }

        // A new adapter is built on every load instead of notifying the old one of changes.
        planAdapter = new PlanAdapter(this, plans);
        planList.setAdapter(planAdapter);
        db.close();
    }

    /**
     * Shows the user's fname followed by the connected or disconnected string in parentheses; it
     * is called from onResume and by HeaderRefreshReceiver.
     */
    final void refreshUserInfo() {

        String fname = AppConfig.getInstance().getUser().getFname();

        String netStatus = null;

        if (AppConfig.getInstance().isConnected()) {
            netStatus = AndroidUtils.getString(this, R.string.net_connected);
        } else {
            netStatus = AndroidUtils.getString(this, R.string.net_disconnected);
        }
        userNameText.setText(fname + " (" + netStatus + ")");
    }

    /**
     * Swaps which of the two panels is visible, updates the flip button's icon and label to match,
     * and inverts showingHome. loadPlans calls it directly, and FlipBackRunnable calls it halfway
     * through a flip.
     */
    final void togglePanels() {
        if (showingHome) {
            planPanel.setVisibility(View.GONE);
            homePanel.setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.flipBtnIv)).setImageResource(R.drawable.g_f);
            ((TextView) findViewById(R.id.flipBtnTv)).setText("首页");
        } else {
            planPanel.setVisibility(View.VISIBLE);
            homePanel.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.flipBtnIv)).setImageResource(R.drawable.g_s);
            ((TextView) findViewById(R.id.flipBtnTv)).setText("我的计划");
        }
        showingHome = !showingHome;
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the id of each view registered with this listener in onCreate.
        switch (v.getId()) {
        case R.id.personalInfo:
            // A negative level sends the user to login; otherwise settings open with a zoom
            // transition, which overridePendingTransition applies only because it directly follows
            // the startActivity call.
            if (AppConfig.getInstance().getUser().getFlevel() < 0) {
                ActivityUtils.startActivityWithExtras(this, LoginActivity.class, false, null);
            } else {
                ActivityUtils
                        .startActivityWithExtras(this, UserInfoSettingActivity.class, false, null);
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
            break;
        case R.id.footerOne:
            ActivityUtils.startActivity(this, TrainScheduleActivity.class);
            break;
        case R.id.footerTwo:
            ActivityUtils.startActivity(this, WorkoutListActivity.class);
            break;
        case R.id.moreBtn:
            ActivityUtils.startActivity(this, WorkoutSuiteAllListActivity.class);
            break;
        case R.id.customTrainBtn:
            Map<String, Serializable> param = new HashMap<String, Serializable>();
            param.put("comeFromActivity", 257);
            ActivityUtils.startActivityWithExtras(this, ExerciseChooseActivity.class, false, param);
            break;
        case R.id.customTrainBtn2:
            // Guests get an error dialog instead of the plan editor.
            if (AppConfig.getInstance().isGuest()) {
                ViewHelper.showErrorDialog(this);
            } else {
                Map<String, Serializable> extras = new HashMap<String, Serializable>();
                extras.put("planEditStatsus", 1);
                ActivityUtils.startActivityWithExtras(this, WorkoutEditStep1Activity.class, false,
                        extras);
            }
            break;
        case R.id.personalCenterBtn:
            openPersonalCenter();
            break;
        case R.id.weiboBtn:
            // Without a default type set, a dialog is shown and the method returns before starting
            // the Weibo screen.
            if (AppConfig.getInstance().getDefaultType() == null) {
                MessageDialogs.showDialogWithListener("您尚未绑定微博.请在个人信息设置中设置.",
                        getString(R.string.msg_title), this);
                return;
            }
            ActivityUtils.startActivity(this, WeiboCenterActivity.class);
            break;

        case R.id.moreBtnPropaganda:
            Map<String, Serializable> param1 = new HashMap<String, Serializable>();
            // Each of the three promo buttons opens the suite list with a different preselected
            // suite tag.
            param1.put("initSelectSuiteTag", SuiteDetailHelper.createSuiteItem(5, 1, "家"));
            ActivityUtils.startActivityWithExtras(this, WorkoutSuiteAllListActivity.class, false, param1);

            break;
        case R.id.moreBtnPropaganda1:
            Map<String, Serializable> param2 = new HashMap<String, Serializable>();
            param2.put("initSelectSuiteTag", SuiteDetailHelper.createSuiteItem(5, 5, "健身房"));
            ActivityUtils.startActivityWithExtras(this, WorkoutSuiteAllListActivity.class, false, param2);
            break;
        case R.id.moreBtnPropaganda2:
            Map<String, Serializable> param3 = new HashMap<String, Serializable>();
            param3.put("initSelectSuiteTag", SuiteDetailHelper.createSuiteItem(5, 2, "办公室"));
            ActivityUtils.startActivityWithExtras(this, WorkoutSuiteAllListActivity.class, false, param3);

            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.homepage);

        plans = new ArrayList<PlanDay>();
        // The update check runs only when the launching intent sets homepage_first.
        if (getIntent().getBooleanExtra("homepage_first", false)) {
            UpdateChecker.getInstance().checkUpdate();
        }

        // Both receivers are unregistered in onDestroy, which keeps registration and removal
        // paired over the activity's life.
        this.registerReceiver(headerReceiver, new IntentFilter("lagoo.intent.action.NET_CHANGED"));
        this.registerReceiver(closeReceiver, new IntentFilter("com.telnovia.CLOSE_HOME_ACTIVITY_ACTION"));

        cardContainer = (ViewGroup) findViewById(R.id.panelContainers);
        cardContainer.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);

        planPanel = findViewById(R.id.homeActivity);
        homePanel = findViewById(R.id.homePageLayout);

        findViewById(R.id.flipBtn).setOnClickListener(flipClickListener);

        findViewById(R.id.personalInfo).setOnClickListener(this);
        findViewById(R.id.footerOne).setOnClickListener(this);
        findViewById(R.id.footerTwo).setOnClickListener(this);
        findViewById(R.id.customTrainBtn).setOnClickListener(this);
        findViewById(R.id.customTrainBtn2).setOnClickListener(this);
        findViewById(R.id.personalCenterBtn).setOnClickListener(this);
        findViewById(R.id.weiboBtn).setOnClickListener(this);
        findViewById(R.id.moreBtnPropaganda).setOnClickListener(this);
        findViewById(R.id.moreBtnPropaganda1).setOnClickListener(this);
        findViewById(R.id.moreBtnPropaganda2).setOnClickListener(this);
        findViewById(R.id.moreBtn).setOnClickListener(this);

        bannerPager = (ViewPager) findViewById(R.id.bannerPager);
        bannerIndicator = (ImagePageIndicator) findViewById(R.id.bannerIndicatorLayout);

        userNameText = (TextView) findViewById(R.id.userNameText);
        bmiText = (TextView) findViewById(R.id.bmiText);
        badgeText = (TextView) findViewById(R.id.badgeText);

        planList = (ListView) findViewById(R.id.planList);
        // A cache color hint of 0 turns off the list's solid scrolling cache color, so the
        // background shows through while scrolling.
        planList.setCacheColorHint(0);

        // loadPlans runs after planList, the panels and the flip listener are set up, because it
        // sets the list adapter and may toggle the panels.
        loadPlans();

        // The plan receive service starts only for a logged-in user while the network is
        // connected.
        if (!AppConfig.getInstance().isGuest() && AppConfig.getInstance().isConnected()) {
            ((ShellApplication) getApplication()).startService(new Intent(this, PlanReceiveService.class));
        }

    }

    @Override
    protected void onDestroy() {
        this.unregisterReceiver(headerReceiver);
        this.unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShellApplication.markBackground();
        com.b.a.a.a(this);
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Plans reload when the enabled flag was set again since the last load, when no load has
        // recorded a fid yet, or when the current user's fid differs from lastFid.
        if (AppConfig.getInstance().isEnabledFlag() || lastFid == null
                || !lastFid.equals(AppConfig.getInstance().getUser().getFid())) {
            loadPlans();
        }

        refreshUserInfo();

        User user = AppConfig.getInstance().getUser();

        // A negative level is treated as not logged in, so the BMI slot becomes a login prompt.
        if (user.getFlevel() < 0) {
            bmiText.setText("点击登录");
        } else {
            Integer height = user.getFheight();
            Integer weight = user.getFweight();

            Double bmi = null;

            if (height != null && weight != null) {
                // BMI is weight/1000 divided by the square of height/100, so weight is read in
                // grams and height in centimetres. For example, 70000 and 175 give 70 / 3.0625 ≈
                // 22.86 before CommonUtils.round.
                bmi = CommonUtils.round(weight / 1000f / ((height / 100f) * (height / 100f))).doubleValue();
            }

            // Missing height or weight leaves bmi null and blanks the text.
            if (bmi == null) {
                bmiText.setText("");
            } else {
                String standard = AppUtils.getStringPreference("bmiStandard", "China");
                String bmiDes = BmiCalculator.findDescription(bmi, standard,
                        BmiCalculator.loadRanges(this));

                String color = null;

                // The description is checked for the "normal" text first, then for "below normal";
                // anything else uses the green format. Each format string wraps bmiDes as HTML.
                if (StringUtils.contains(bmiDes, AndroidUtils.getString(R.string.txt_normal))) {
                    color = String.format(AndroidUtils.getString(R.string.color_red), bmiDes);
                } else if (StringUtils.contains(bmiDes, AndroidUtils
                        .getString(R.string.txt_low_than_normal))) {
                    color = String.format(AndroidUtils.getString(R.string.color_lightblue), bmiDes);
                } else {
                    color = String.format(AndroidUtils.getString(R.string.color_green), bmiDes);
                }

                StringBuilder sb = new StringBuilder();

                sb.append(AndroidUtils.getString(this, R.string.bmi_numeric));
                sb.append(bmi);
                sb.append(" ,");

                // The numeric part stays plain text, and the coloured description is appended
                // after being parsed by Html.fromHtml.
                SpannableStringBuilder bmiSpan = SpannableStringBuilder.valueOf(sb.toString());

                bmiSpan.append(Html.fromHtml(color));

                bmiText.setText(bmiSpan);
            }

        }

        int pageCount = AppConfig.getInstance().getPageCount();

        if (bannerCount < pageCount) {

            BannerPagerAdapter adapter = new BannerPagerAdapter(this, getSupportFragmentManager(),
                    new int[] {
                            R.drawable.banner_default_1,
                            R.drawable.banner_default_2, });

            // A page count of 0 shows the two built-in drawables; otherwise the strings from
            // getTypes are used as banner file names.
            if (pageCount == 0) {
                bannerPager.setAdapter(adapter);

            } else {
                String[] types = AppConfig.getInstance().getTypes();
                BannerPagerAdapter adapter1 = new BannerPagerAdapter(this,
                        getSupportFragmentManager(), types);
                bannerPager.setAdapter(adapter1);
            }

            // The indicator is rebound after each new adapter so that it tracks the current page
            // set.
            bannerIndicator.setViewPager(bannerPager);
            bannerIndicator.setCurrentItem(0);

            bannerCount = pageCount;

        }

        ShellApplication.markForeground();

        // The done-plan badge is computed only for non-guest users.
        if (!AppConfig.getInstance().isGuest()) {
            new PlanCountTask(this).execute();
        }
        com.b.a.a.b(this);
    }

}
