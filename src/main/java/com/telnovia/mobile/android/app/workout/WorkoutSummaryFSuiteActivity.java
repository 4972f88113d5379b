/*
 * Shows the detail screen of a training suite in a tabbed ViewPager whose pages come from
 * SuiteSummaryPagerAdapter. populateDayRows, initSuiteProperty, initPlanButtons and setupCalendar
 * fill page views handed to them. All of them read the PlanDetailState passed in the intent under
 * "workout", from which onCreate takes plan and suiteInfo. User actions arrive through onClick and
 * mostly start AsyncTasks or other activities. The suite description is read aloud in segments,
 * through either the platform TextToSpeech or the online SynthesizerPlayer, driven by speak,
 * playNext and startPlay.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;
import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.as.suite.support.po.SuiteServerModel;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.core.view.PanelListener;
import com.telnovia.core.widget.viewpagerindicator.TabPageIndicator;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.pshare.WorkoutLagooShareActivity;
import com.telnovia.mobile.android.app.workout.suite.SuiteCommentAdapter;
import com.telnovia.mobile.android.app.workout.suite.SuiteModelCache;
import com.telnovia.mobile.android.app.workout.suite.SuiteServerHelper;
import com.telnovia.mobile.android.app.workout.suite.vo.ScheduleEntry;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainPackage;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;
import com.telnovia.mobile.android.app.workout.voiceplay.SpeechPrompt;
import com.telnovia.mobile.android.app.workout.voiceplay.VoicePlayCallback;
import com.telnovia.mobile.android.common.ui.ScheduleCalendar;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.DateUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.telnovia.mobile.android.weibo.IWeiboOperator;
import com.telnovia.mobile.android.weibo.WeiboUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 套装详细页面(新)
 */
public class WorkoutSummaryFSuiteActivity extends ClosePlanActivity implements View.OnClickListener, PanelListener {
    /**
     * Log tag name; TtsInitListener logs under its own literal tag instead.
     */
    static String TAG = "WorkoutSummaryFSuiteActivity";
    /**
     * Assigned in onCreate; buildDayRow and the header menu inflate with it.
     */
    LayoutInflater inflater;

    private View menuButton;
    /**
     * The currently shown header menu, or null; dismissMenu clears it.
     */
    private PopupWindow menuPopup;

    /**
     * 套装信息
     */
    TrainPackage suiteInfo;
    /**
     * Passed by the comment list footer to loadDetailForDate; setupCalendar uses a local of the
     * same name and does not touch this field.
     */
    Date startDate;

    /**
     * view for hosting suite page content
     */
    ViewPager viewPager;

    /**
     * view page indicator
     */
    TabPageIndicator tabIndicator;
    /**
     * 练习信息
     */
    PlanDetailState workout;
    // plan
    TFitnessPlan plan;
    // item adapter
    SuiteCommentAdapter trainDayAdapter;
    /**
     * view for item selection
     */
    ListView listView;

    View contentView;

    TextView titleView;

    View supportView;
    /**
     * 点赞数
     */
    TextView supportCountView;

    /**
     * 评论数
     */
    private TextView commentCountView;
    /**
     * Only read when sending a comment, to decide whether to also post it through the weibo
     * operator.
     */
    CheckBox syncWeiboBox;
    EditText commentInput;

    /**
     * Chosen once, at construction, from the configured default account type; the comment path
     * checks getDefaultType() again before sending.
     */
    private IWeiboOperator weiboOperator = WeiboUtils.getWeiboOperater(AppConfig.getInstance()
            .getDefaultType());
    private WeiboShareListener weiboCallback = new WeiboShareListener(this, weiboOperator);

    /**
     * 播放响应
     */
    boolean playing;
    /**
     * 播放进度条
     */
    ProgressBar progressBar;
    /**
     * 播放按钮
     */
    ImageView speakerIcon;
    /**
     * Offline speech engine, used by speak whenever onlinePlayback is false.
     */
    TextToSpeech tts;
    /**
     * True only if TextToSpeech initialised and accepted the Chinese locale; set in
     * TtsInitListener.
     */
    boolean ttsEnabled;
    /**
     * 语音播放内容
     */
    SpeechPrompt voicePlayer;
    /**
     * 在线语音播放器
     */
    SynthesizerPlayer synthesizer;
    /**
     * Running count of characters already spoken, used as the progress bar value; only advanced in
     * offline mode.
     */
    int spokenChars;
    /**
     * Selects the SynthesizerPlayer path in speak; set only by useOnlinePlayback, and nothing in
     * this class sets it back to false.
     */
    boolean onlinePlayback;


    /**
     * The intent must carry a Serializable PlanDetailState under "workout"; with no extras or
     * another type, the getExtras call or the cast fails.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.plan_detail_suite);

        // 语音播放
        tts = new TextToSpeech(this, new TtsInitListener());
        // Both engines are created up front; speak picks one per call by onlinePlayback.
        synthesizer = SynthesizerPlayer.createSynthesizerPlayer(this, "appid=YOUR_IFLYTEK_APPID");

        // 设置软键盘不自动弹出
        this.getWindow().setSoftInputMode(

        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ViewHelper.setHeader(this, -1, true, R.drawable.item_icon_share);
        // 接收数据
        Object obj = getIntent().getExtras().getSerializable("workout");
        workout = (PlanDetailState) obj;
        plan = workout.getPlan();
        suiteInfo = workout.getSuiteInfo();
        // 设置描述
        voicePlayer = new SpeechPrompt(plan.getFdesginDesc(), voicePlayListener, true);
        // 设置 view pager
        viewPager = (ViewPager) findViewById(R.id.pager);
        ViewHelper.replaceViewPagerScroller(viewPager);
        trainDayAdapter = new SuiteCommentAdapter(this);
        viewPager.setAdapter(new SuiteSummaryPagerAdapter(this));
        SuitePageChangeListener suitePageChangelistener = new SuitePageChangeListener(this);
        viewPager.setOnPageChangeListener(suitePageChangelistener);
        // 页面切换索引对象
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        // Bound after the pager has its adapter, so the tabs reflect that adapter's pages.
        tabIndicator.setViewPager(viewPager);
        titleView = (TextView) findViewById(R.id.textView_header);
        titleView.setText(plan.getFname());

        // Everything that inflates through this field must run after this line.
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        findViewById(R.id.imageView_header_left).setOnClickListener(this);
        menuButton = findViewById(R.id.imageView_header_right);
        menuButton.setOnClickListener(this);
    }

    /**
     * 用于在布局视图中填充用户选择日
     */
    public final void populateDayRows(ViewGroup container, View arrowLayout) {
        // Days are split into rows of ICONS_NORMAL.length slots. For example, with 4 slot ids and
        // 10 days, rows of 4, 4 and 2 days are added at cursors 0, 4 and 8. With no days no row is
        // added.
        List<TrainDay> days = workout.getTrainDays();
        int dayCount = days.size();
        // 如果小于空白图标
        if (dayCount <= SuiteServerHelper.ICONS_NORMAL.length) {
            // A single row needs no arrow, so it is hidden when every day fits in one row.
            arrowLayout.setVisibility(View.GONE);
        }
        else {
            arrowLayout.setVisibility(View.VISIBLE);
        }
        int cursor = 0;
        List<TrainDay> rowDays = null;
        // The counter is 1-based so that the modulo test is 0 exactly when a row has just been
        // filled.
        for (int dayIndex = 1; dayIndex <= dayCount; dayIndex++) {
            if (rowDays == null) {
                rowDays = new ArrayList<TrainDay>();
            }
            rowDays.add(days.get(dayIndex - 1));
            // 如果超过图片数添加到布局中
            if (dayIndex % SuiteServerHelper.ICONS_NORMAL.length == 0) {
                container.addView(buildDayRow(cursor, rowDays));
                // 游标增加此次填入个数 空白图标
                cursor += SuiteServerHelper.ICONS_NORMAL.length;
                // Cleared so the next day starts a new row, and so the tail check below only adds
                // a partly filled row.
                rowDays = null;
            }
        }
        // Adds the final row when the day count is not a multiple of the slot count.
        if (rowDays != null) {
            container.addView(buildDayRow(cursor, rowDays));
        }
    }

    /**
     * 创建用于填充和显示在页眉的视图图形文件
     */
    private View buildDayRow(int cursor, List<TrainDay> dayRange) {
        // 加载布局 plan_detail_suite_day
        View row = inflater.inflate(R.layout.plan_detail_suite_day, null);

        // cursor is the overall index of the row's first day and is advanced per slot, so each
        // click listener gets that day's index across all rows. The change stays local;
        // populateDayRows advances its own cursor.
        for (int dayIndex = 0; dayIndex < dayRange.size(); dayIndex++, cursor++) {
            // 给当前图标设置天数
            new ExerciseNameLoadTask(this, (ImageView) row.findViewById(SuiteServerHelper.ICONS_SELECTED[dayIndex]),
                    plan.getFid(), dayRange.get(dayIndex).getDayId()).execute();
            // 将view中的数组 (text_day_1)数据设置成当前填充数据(第几天)
            TextView dayLabel = (TextView) row.findViewById(SuiteServerHelper.ICONS_NORMAL[dayIndex]);
            // 给textView 设置当前day的名字
            dayLabel.setText(dayRange.get(dayIndex).getDayName());
            // 给click view 设置单击监听 (view_day_1)
            View clickView = row.findViewById(SuiteServerHelper.ICONS_ALT[dayIndex]);
            // Each day also starts its own ExerciseNameLoadTask for its image slot, so a row with
            // n days runs n tasks.
            clickView.setOnClickListener(new WorkoutDetailClickListener(this, cursor));
        }
        // 隐藏没图片的图标
        for (int i = dayRange.size(); i < SuiteServerHelper.ICONS_NORMAL.length; i++) {
            // Unused slots are INVISIBLE rather than GONE, so a short last row keeps the same slot
            // positions as full rows.
            row.findViewById(SuiteServerHelper.ICONS_ALT[i]).setVisibility(View.INVISIBLE);
        }
        return row;
    }

    /**
     * 点赞 评论后调用该方法更新点赞数和评论数
     */
    void showCounts(SuiteServerModel suite) {
        // Does nothing until initSuiteProperty has found the count views.
        if (supportCountView == null || commentCountView == null) {
            return;
        }
        // A null or zero count leaves the view's current text unchanged.
        if (suite.getSupportCount() != null && suite.getSupportCount() != 0) {
            supportCountView.setText(suite.getSupportCount() + "");
        }
        if (suite.getCommentCount() != null && suite.getCommentCount() != 0) {
            commentCountView.setText(suite.getCommentCount() + "");
        }
    }

    /**
     * 根据计划状态设置重命名、调整日程、编辑、删除按钮
     */
    void initPlanButtons(View view) {
        // Delete is always wired, and its visibility is never changed here.
        View renameView = view.findViewById(R.id.textView_suitelist_rename);
        View adjustView = view.findViewById(R.id.textView_suitelist_adjust_schedule);
        View editView = view.findViewById(R.id.textView_suitelist_editplan);
        View deleteView = view.findViewById(R.id.textView_suitelist_delete);
        renameView.setOnClickListener(this);
        adjustView.setOnClickListener(this);
        editView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        // Editable plan shows rename only; a plan that is not loaded shows schedule adjustment
        // only; a loaded plan shows both, and editing depends on its profile.
        if (workout.isEditable()) {
            renameView.setVisibility(View.VISIBLE);
            adjustView.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
        }
        else if (!workout.isLoaded()) {
            renameView.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
            adjustView.setVisibility(View.VISIBLE);
        }
        else {
            renameView.setVisibility(View.VISIBLE);
            adjustView.setVisibility(View.VISIBLE);
            // UNUSED shows edit, RUNNING and IDLE hide it, and any other profile leaves the
            // layout's default visibility.
            switch (workout.getProfile()) {
            case RUNNING:
            case IDLE:
                editView.setVisibility(View.GONE);
                break;
            case UNUSED:
                editView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
            }
        }
    }

    /**
     * 初始化套装信息
     */
    public void initSuiteProperty(View headerView) {
        ViewHelper.loadImageInto(suiteInfo.getCode(),(ImageView) headerView.findViewById(R.id.imageView_plan_image));

        String planUrl = suiteInfo.getShareUrl();
        String videoUrl = suiteInfo.getVideoUrl();

        // The related-links block is hidden only when both URLs are empty; otherwise each URL line
        // hides itself if empty.
        if (StringUtils.isEmpty(planUrl) && StringUtils.isEmpty(videoUrl)) {
            headerView.findViewById(R.id.linearLayout_related).setVisibility(View.GONE);
        }
        else {
            headerView.findViewById(R.id.linearLayout_related).setVisibility(View.VISIBLE);
            ViewHelper.setTextOrHide((TextView) headerView.findViewById(R.id.textView_plan_url), planUrl);
            ViewHelper.setTextOrHide((TextView) headerView.findViewById(R.id.textView_video_url), videoUrl);
        }
        ViewHelper.setTextOrHideView(suiteInfo.getAudioUrl(),
                (TextView) headerView.findViewById(R.id.textView_music),
                headerView.findViewById(R.id.linearLayout_audio));
        ViewHelper.setTextOrHideView(suiteInfo.getIntroUrl(),
                (TextView) headerView.findViewById(R.id.textView_usage),
                headerView.findViewById(R.id.linearLayout_usage));

        supportView = headerView.findViewById(R.id.linearLayout_support);
        supportCountView = (TextView) headerView.findViewById(R.id.textView_support_count);
        commentCountView = (TextView) headerView.findViewById(R.id.textView_comment_count);

        // Cached counts are shown at once; otherwise LoadSuiteModelTask fetches them.
        SuiteServerModel suiteServerModel = SuiteModelCache.getInstance()
                .getModel(suiteInfo.getId());
        // The like view gets its click listener here only on a cache hit; this method does not
        // attach it on a cache miss.
        if (suiteServerModel != null) {
            showCounts(suiteServerModel);
            // 注册监听
            supportView.setOnClickListener(this);
        }
        else {
            new LoadSuiteModelTask(this, suiteInfo.getId()).execute();
        }
    }

    /**
     * 加载动作选择 view
     */
    public final void setupCalendar(ScheduleCalendar view) {
        // 得到当前用户所有的天数 循环池
        List<Integer> circleDays = ScheduleHelper.dayNumbers(workout.getTrainDays());
        // 当前 训练计划的开始时间
        Date startDate = workout.getPlan().getFstartDate();
        // Without a plan start date, the calendar starts from today.
        if (startDate == null) {
            startDate = new Date();
        }
        // 当前训练计划总周期
        Integer cday = workout.getPlan().getFperiodPerCircle();
        // 如果无法计算一个周期的长度,则将计划的所有天数的最大值作为日历显示的周期
        if (cday == null || cday == 0) {
            // Collections.max throws on an empty list, so this fallback needs at least one
            // training day.
            cday = Collections.max(circleDays);
        }
        // 获取每天
        List<Date> dates = ScheduleHelper.datesFromStart(startDate, cday);
        // Sorted so that the last element is the latest date, used as the range end below.
        Collections.sort(dates);
        List<Date> hasExercise = null;
        // Explicit schedule entries, when present, decide which dates are marked; otherwise the
        // marks are derived from the plan's day numbers starting at startDate.
        if (workout.getDayItems() != null && workout.getDayItems().size() > 0) {
            hasExercise = ScheduleHelper.datesInRange(workout.getDayItems(), startDate,
                    dates.get(dates.size() - 1));
        }
        else {
            hasExercise = ScheduleHelper.datesForDayNumbers(startDate, circleDays);
        }
        // 设置日历对象的属性
        view.setDateSets(dates, hasExercise);
        // The week count covers cday days from the start date.
        view.render(startDate, DateUtils.getWeekCount(startDate, cday), false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // 返回
        case R.id.imageView_header_left:
            onBackPressed();
            break;
        // 更多
        case R.id.imageView_header_right:
            // Any open menu is dismissed before a new popup replaces the field, so at most one is
            // shown.
            View v = inflater.inflate(R.layout.plan_detail_suite_list_menu, null);
            // 解决显示多次 menu 问题
            dismissMenu();
            // 创建 menu
            menuPopup = new PopupWindow(v,

            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            menuPopup.setTouchable(true);
            menuPopup.setOutsideTouchable(true);
            // PopupWindow dismisses on outside touches only when it has a background drawable.
            menuPopup.setBackgroundDrawable(new BitmapDrawable());
            menuPopup.showAsDropDown(menuButton);
            // 给子view设置事件监听
            v.findViewById(R.id.button_menu_lagoo).setOnClickListener(this);
            v.findViewById(R.id.button_menu_lagoo_pack).setOnClickListener(this);
            break;
        case R.id.button_menu_lagoo:
            // Order of checks: guest, then plan loaded, then network. The menu is closed whichever
            // branch runs.
            if (AppConfig.getInstance().isGuest()) {
                ViewHelper.showErrorDialog(this);
            }

            else if (!workout.isLoaded()) {
                MessageDialogs.showDialogWithListener(getString(R.string.tip_workoutcondition),
                        getString(R.string.tip_sharepromptfail), this);
            }
            else {
                // 301 is the request code passed to the weibo send screen.
                if (AppUtils.isNetworkAvailable(this)) {
                    // 转到微博分享
                    WeiboUtils.gotoWeiboSend(this, 301,
                            null, getString(R.string.txt_share),

                            getString(R.string.txt_share_invatation_suffix_start) + plan.getFname()
                                    + getString(R.string.txt_share_invatation_suffix_end),
                            null, plan, null, plan.getFname());
                }
                else {
                    MessageDialogs.showErrorDialog(this);
                }
            }
            dismissMenu();
            break;
        case R.id.button_menu_lagoo_pack:
            // This action checks the network before the guest and loaded checks.
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, getString(R.string.msg_network_fail), Toast.LENGTH_SHORT).show();
            }
            else if (AppConfig.getInstance().isGuest()) {
                ViewHelper.showErrorDialog(this);
            }
            else if (!workout.isLoaded()) {
                MessageDialogs.showDialogWithListener(getString(R.string.tip_workoutcondition),
                        getString(R.string.tip_suitepromptfail), this);
            }
            else {
                HashMap<String, Serializable> extra = new HashMap<String, Serializable>();
                extra.put("workout", workout);
                ActivityUtils.startActivityWithExtras(this, WorkoutLagooShareActivity.class, false, extra);
            }
            dismissMenu();
            break;
        // 重命名
        case R.id.textView_suitelist_rename:
            // 168 is the rename dialog id handled in onCreateDialog and onPrepareDialog.
            showDialog(168);
            break;
        case R.id.textView_suitelist_adjust_schedule:
            // The plan and entries are copied into the application before the adjust screen opens.
            cacheWorkoutData();
            HashMap<String, Serializable> adjustParams = new HashMap<String, Serializable>();
            adjustParams.put("workout", workout);
            ActivityUtils.startActivityWithExtras(this, AdjustScheduleActivity.class, false,
                    adjustParams);
            break;
        // 编辑计划
        case R.id.textView_suitelist_editplan:
            HashMap<String, Serializable> map = new HashMap<String, Serializable>();
            map.put("workout", workout);
            map.put("planEditStatsus", 3);
            ActivityUtils.startActivityWithExtras(this, WorkoutEditStep1Activity.class, false, map);
            break;
        case R.id.textView_suitelist_delete:
            DialogUtils.showAlertDialog(this,
                    workout.isEditable() ? AndroidUtils.getString(R.string.title_delete_edit_suite)
                            : AndroidUtils.getString(R.string.title_delete_suite),
                    workout.isEditable() ? String.format(
                            AndroidUtils.getString(R.string.msg_delete_edit_suite), plan.getFname()) : String
                            .format(AndroidUtils.getString(R.string.msg_delete_suite), plan.getFname()),
                    AndroidUtils.getString(R.string.btn_remove_v),
                    AndroidUtils.getString(R.string.btn_cancel_v),
            // listener
                    new DeleteSuiteClickListener(this));
            break;
        // 评论列表底部“加载更多”：从上一页最后一条评论的日期继续加载
        case R.id.list_footer_container:
            loadDetailForDate(startDate);
            break;
        // 点赞
        case R.id.linearLayout_support:
            if (AppConfig.getInstance().isGuest()) {
                ViewHelper.showErrorDialog(this);
                break;
            }
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, getString(R.string.msg_network_fail), Toast.LENGTH_SHORT).show();
                break;
            }

            // A per-suite flag in local settings blocks a second like from this device.
            String supportKey = SuiteServerHelper.buildSupportKey(suiteInfo.getId());
            SharedPreferences localSettings = AppConfig.getInstance().getLocalSettings();
            if (localSettings.getBoolean(supportKey, false)) {
                Toast.makeText(this, getString(R.string.tip_support_already), Toast.LENGTH_SHORT).show();
                break;
            }
            new SupportSubmitTask(this, supportKey).execute();
            break;
        // 提交评论
        case R.id.button_send_comment:
            if (AppConfig.getInstance().isGuest()) {
                ViewHelper.showErrorDialog(this);
                break;
            }
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, getString(R.string.msg_network_fail), Toast.LENGTH_SHORT).show();
                break;
            }

            // Whitespace-only input counts as empty and is rejected.
            String comment = commentInput.getText().toString().trim();
            if (StringUtils.isEmpty(comment)) {
                Toast.makeText(this, getString(R.string.msg_comment_empty), Toast.LENGTH_SHORT).show();
                break;
            }
            // The comment is submitted before the weibo checks, so a missing account only skips
            // the weibo post.
            new CommentSubmitTask(this, comment).execute();
            if (syncWeiboBox.isChecked()) {
                if (AppConfig.getInstance().getDefaultType() == null) {
                    Toast.makeText(this, getString(R.string.msg_select_account2), Toast.LENGTH_SHORT)
                            .show();
                    break;
                }
                // The weibo post text combines the suite id, its name and the comment.
                weiboOperator.sendWeibo(SuiteShareText.buildSuiteShareText(suiteInfo.getId(),
                        suiteInfo.getName(), comment), null, weiboCallback);
            }
            break;
        }

    }

    /**
     * 在线播放提示对话框的按钮监听
     */
    DialogInterface.OnClickListener dialogClickListener = new VoicePlayConfirmListener(this);

    /**
     * 开启/关闭语音播放
     */
    View.OnClickListener clickListener = new VoicePlayToggleListener(this);

    // 缓存计划及每日动作
    private void cacheWorkoutData() {
        // Each entry is added as a new ScheduleEntry built from the original rather than the same
        // object.
        ShellApplication.getInstance().copyFitnessPlan(plan);
        List<ScheduleEntry> entries = workout.getDayItems();
        ShellApplication.getInstance().resetSuiteItems(entries.size());
        for (ScheduleEntry entry : entries) {
            ShellApplication.getInstance().getSuiteItems().add(new ScheduleEntry(entry));
        }
    }

    /**
     * Only id 168 builds a dialog; any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle bundle) {
        Dialog dialog = null;
        switch (id) {
        // 创建重命名对话框
        case 168:
            dialog = new Dialog(this, R.style.app_dialog_general);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_rename_suite);
            break;
        default:
            break;
        }
        return dialog;
    }

    /**
     * Releases both speech engines and the suite groups held by the application before the
     * platform teardown.
     */
    @Override
    protected void onDestroy() {
        // 关闭
        playing = false;
        tts.stop();
        tts.shutdown();
        synthesizer.cancel();
        synthesizer.Destory();
        ShellApplication.getInstance().releaseSuiteGroups();
        super.onDestroy();
    }

    /**
     * 关闭更多menu
     */
    private void dismissMenu() {
        // Safe to call when no menu is open.
        if (this.menuPopup != null) {
            this.menuPopup.dismiss();
            this.menuPopup = null;
        }
    }

    /**
     * Marks the app as in the background; onResume reverses it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ShellApplication.markBackground();
        com.b.a.a.a(this);
    }

    /**
     * Panel callbacks: collapsing shows the unselected like icon and expanding shows the selected
     * one.
     */
    @Override
    public final void onCollapse(View headerView) {
        SuiteServerHelper.setSupportIcon((ImageView) headerView.findViewById(R.id.imageView_linearLayout_support_image), false);

    }

    @Override
    public final void onExpand(View headerView) {
        SuiteServerHelper.setSupportIcon((ImageView) headerView.findViewById(R.id.imageView_linearLayout_support_image), true);
    }

    /**
     * 重命名套装名字
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle bundle) {
        // Runs on every showDialog(168), so the field is reset to the current plan name and the
        // listeners are rebound each time.
        switch (id) {
        case 168:
            EditText editText = (EditText) dialog.findViewById(R.id.editText_message);
            editText.setText(plan.getFname());
            // 确定按钮
            dialog.findViewById(R.id.button_confirm).setOnClickListener(
                    new RenameSuiteClickListener(this, editText));
            // 取消按钮
            dialog.findViewById(R.id.button_cancel).setOnClickListener(new DismissSuiteDialogListener(this));
            editText.setOnEditorActionListener(new EditorDoneListener(this));
            break;
        }
        super.onPrepareDialog(id, dialog, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShellApplication.markForeground();
        com.b.a.a.b(this);
    }


    /**
     * 文字转语音 初始化 监听
     */
    private class TtsInitListener implements TextToSpeech.OnInitListener {
        /**
         * Runs once the engine has started; before that, ttsEnabled stays false.
         */
        @Override
        public void onInit(final int status) {
            // 无论是否设备上有语言对话框。状态，TextToSpeech引擎将使用
            // 选中的系统默认语言 只代表成功
            Log.i("TIAG", "-------1-------------" + status);
            if (status == TextToSpeech.SUCCESS) {
                // setLanguage returns LANG_AVAILABLE or higher when the locale is supported and a
                // negative code otherwise.
                ttsEnabled = tts.setLanguage(Locale.CHINA) >= TextToSpeech.LANG_AVAILABLE;

                // 注册播放停止监听器
                tts.setOnUtteranceCompletedListener(utteranceListener);
            }
        }
    }

    /**
     * 注册语音完成事件 播放完成改变 icon
     */
    TextToSpeech.OnUtteranceCompletedListener utteranceListener = new UtteranceCompletedListener(this);


    /**
     * 按日期加载计划详情
     */
    void loadDetailForDate(Date date) {
        // Without network only a toast is shown, and nothing is loaded.
        if (AppUtils.isNetworkAvailable(this)) {
            new SuiteCommentLoadTask(this, date).execute();
        }
        else {
            Toast.makeText(this, getString(R.string.msg_network_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the activity directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Completion listener for the SynthesizerPlayer path.
     */
    private SynthesizerPlayerListener synthListener = new VoicePlayerListener(this);

    /**
     * 监听器
     */
    VoicePlayCallback voicePlayListener = new VoicePlayCompletionListener(this);

    /**
     * 播放文本
     */
    void speak(String text) {
        // Online text goes to the SynthesizerPlayer with synthListener; otherwise TextToSpeech is
        // used, and its completion reaches utteranceListener.
        if (onlinePlayback) {
            synthesizer.playText(text, null, synthListener);
        }
        else {
            HashMap<String, String> params = new HashMap<String, String>();
            // TextToSpeech only reports utterance completion when an utterance id is given.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "goon");
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, // Drop all pending entries in the playback queue.
                    params);
        }
    }

    /**
     * 当前段播放完成后播放下一段, 全部播放完后回调并复位
     */
    void playNext() {
        if (!onlinePlayback) {
            // Adds the segment just finished; online playback leaves the bar alone. For example,
            // with segments "ab" and "cde", finishing "ab" sets progress to 2 and finishing "cde"
            // sets it to 5.
            spokenChars = voicePlayer.words.get(voicePlayer.position).length() + spokenChars;
            progressBar.setProgress(spokenChars);
        }
        voicePlayer.position++;
        // When the segments run out, the onFinished callback runs if set and position goes back to
        // 0; playing and spokenChars are not reset here.
        if (voicePlayer.isExhausted()) {
            if (voicePlayer.onFinished != null) {
                voicePlayer.onFinished.onStepFinished();
            }
            voicePlayer.position = 0;
        }
        else {
            speak(voicePlayer.words.get(voicePlayer.position));
        }
    }

    /**
     * 切换到在线播放
     */
    void useOnlinePlayback() {
        onlinePlayback = true;
    }

    /**
     * 从头开始播放并启动播放动画
     */
    void startPlay() {
        // Requires at least one segment, since the first one is fetched by index 0.
        playing = true;
        voicePlayer.position = 0;
        spokenChars = 0;
        speak(voicePlayer.words.get(voicePlayer.position));
        // Swaps in the animated drawable before starting it; the cast depends on anim_voice_play
        // being an animation list.
        speakerIcon.setImageResource(R.drawable.anim_voice_play);
        ((AnimationDrawable) speakerIcon.getDrawable()).start();
    }

    /**
     * Only clears the flag and does not stop either speech engine.
     */
    void stopPlay() {
        playing = false;
    }

    /**
     * 没有可用的中文TTS时提示使用在线播放
     */
    void showOnlinePlaybackDialog() {
        // The message tells the user whether they are on Wi-Fi or a mobile network.
        String message = "未找到可用的中文TTS,将使用在线播放.在线播放将受到您网络状况的影响(您当前使用"
                + (AppUtils.isWifiConnected(this) ? "WIFI网络" : "移动网络")
                + ")";
        // Both buttons share dialogClickListener, which receives the button index to tell them
        // apart.
        new AlertDialog.Builder(this).setTitle(R.string.title_voice_play).setMessage(message)
                .setPositiveButton("在线播放", dialogClickListener)
                .setNegativeButton("取消", dialogClickListener).create().show();
    }
}
