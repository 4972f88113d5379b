/*
 * Shows a training package's summary: a tabbed pager, header details with like and comment counts,
 * a schedule calendar, and pages of training-day icons that open day details. It can also read the
 * package description aloud. Title-bar, like, comment and start-training clicks all go through
 * onClick, which turns away guests and offline users before starting a background task. Voice
 * playback shares state across playing, voicePlayQueue, playedLength and usingOnlinePlayer.
 * startPlaying speaks the first sentence, and each completion calls playNext, which speaks the
 * next one until the queue runs out. Static helpers expose private methods such as speak,
 * updateCounts and loadSchedule to other classes in the package.
 */
package com.telnovia.mobile.android.app.workout.suite;

import com.telnovia.mobile.android.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;
import com.telnovia.as.suite.support.po.SuiteServerModel;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.core.view.PanelListener;
import com.telnovia.core.widget.viewpagerindicator.TabPageIndicator;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.workout.ScheduleHelper;
import com.telnovia.mobile.android.app.workout.SuiteShareText;
import com.telnovia.mobile.android.app.workout.WeiboShareListener;
import com.telnovia.mobile.android.app.workout.WorkoutEditStep1Activity;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainPackage;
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
import java.util.Map;

/**
 * 健身套装详情-概览。
 */
public class WorkoutSuiteSummaryActivity extends ClosePlanActivity implements View.OnClickListener, PanelListener {
	static String TAG = "WorkoutSuiteSummaryActivity";
	/**
	 * 是否使用在线语音合成播放。
	 */
	boolean usingOnlinePlayer;
	ViewPager viewPager;
	TabPageIndicator tabIndicator;
	TrainPackage suite;
	LayoutInflater inflater;
	ListView listView;
	CheckBox weiboCheckBox;
	EditText commentInput;
	SuiteCommentAdapter pagerAdapter;
	View headerView;
	Date selectedDate;
	View subscribeButton;
	TextView supportCountView;
	/**留言数量标签*/
	private TextView commentCountView;
	// 播放教学语音用。
	TextToSpeech tts;
	boolean ttsReady;
	/**
	 * Built in onCreate from the suite description. Its words list and position form the sentence
	 * cursor that startPlaying resets and playNext advances.
	 */
	SpeechPrompt voicePlayQueue;
	/**
	 * Cleared by stopPlaying and onDestroy. UtteranceCompleteListener checks it before going on to
	 * the next sentence.
	 */
	boolean playing;
	ImageView playIcon;
	ProgressBar progressBar;
	/**
	 * Total length of the sentences the local engine has finished, shown on progressBar. The
	 * online path never changes it.
	 */
	int playedLength;
	SynthesizerPlayer synthesizer;
	// 分享新浪微博
	private IWeiboOperator weiboOperator = WeiboUtils.getWeiboOperater(AppConfig.getInstance().getDefaultType());
	private WeiboShareListener weiboSendListener = new WeiboShareListener(this, weiboOperator);
	/**
	 * These listeners are created by field initializers before onCreate runs, and each holds this
	 * activity.
	 */
	TextToSpeech.OnUtteranceCompletedListener utteranceListener = new UtteranceCompleteListener(this);
	DialogInterface.OnClickListener dialogListener = new StartVoicePlayDialogListener(this);
	View.OnClickListener clickListener = new PlayToggleClickListener(this);
	private SynthesizerPlayerListener playerListener = new VoicePlayerListener(this);
	VoicePlayCallback playbackListener = new PlayStateListener(this);

	/**
	 * 包含几个训练日
	 */
	private View buildDayPage(int startDay, List<TrainDay> trainDayList) {
		// Fills one page of day icons. Slot i of the ICONS_* id arrays gets the day's image, its
		// name and a click listener for that day. The list must not be longer than
		// ICONS_NORMAL.length, which fillDayPages guarantees.
		View page = inflater.inflate(R.layout.suite_day_icons, null);
		for (int i = 0; i < trainDayList.size(); i++) {
			new WorkoutImageLoadTask(this, (ImageView)page.findViewById(SuiteServerHelper.ICONS_SELECTED[i]), suite.getTypeId(), trainDayList.get(i).getDayId()).execute();
			((TextView)page.findViewById(SuiteServerHelper.ICONS_NORMAL[i])).setText(trainDayList.get(i).getDayName());
			// startDay++ is a post-increment: with startDay 6, the first icon opens day index 6
			// and the next one 7.
			page.findViewById(SuiteServerHelper.ICONS_ALT[i]).setOnClickListener(new DetailOpenClickListener(this, startDay++));
		}
		// INVISIBLE rather than GONE keeps the unused slots' space, so the remaining icons stay in
		// place.
		for (int i = trainDayList.size(); i < SuiteServerHelper.ICONS_NORMAL.length; i++) {
			page.findViewById(SuiteServerHelper.ICONS_ALT[i]).setVisibility(View.INVISIBLE);
		}
		return page;
	}

	// 填写训练图标页
	public final void fillDayPages(ViewGroup mainPager, View labelArrow) {
		List<TrainDay> trainDayList = suite.getTrainDays();
		// The arrow hint appears only when the days don't fit on one page.
		if (trainDayList.size() <= SuiteServerHelper.ICONS_NORMAL.length) {
			labelArrow.setVisibility(View.GONE);
		} else {
			labelArrow.setVisibility(View.VISIBLE);
		}
		List<TrainDay> subList = null;
		int offset = 0;
		// Days are grouped into pages of ICONS_NORMAL.length. With 6 slots and 8 days, say, day 6
		// closes a page at offset 0, the offset becomes 6, and days 7 and 8 are left in subList.
		for (int day = 1; day <= trainDayList.size(); day++) {
			if (subList == null) {
				subList = new ArrayList<TrainDay>();
			}
			subList.add(trainDayList.get(day - 1));
			// 一页放满后另起一页。
			if (day % SuiteServerHelper.ICONS_NORMAL.length == 0) {
				mainPager.addView(buildDayPage(offset, subList));
				offset += SuiteServerHelper.ICONS_NORMAL.length;
				subList = null;
			}
		}
		// A partial last page is added only when the day count isn't a multiple of the page size.
		// An empty day list adds no pages.
		if (subList != null) {
			mainPager.addView(buildDayPage(offset, subList));
		}
	}

	private void updateCounts(SuiteServerModel suiteModel) {
		// Both views are assigned only in initSuiteProperty; before that, this does nothing.
		if (supportCountView == null || commentCountView == null) {
			return;
		}
		// 点赞数
		if (suiteModel.getSupportCount() != null && suiteModel.getSupportCount() != 0) {
			supportCountView.setText("" + suiteModel.getSupportCount());
		}
		// 留言数
		if (suiteModel.getCommentCount() != null && suiteModel.getCommentCount() != 0) {
			commentCountView.setText("" + suiteModel.getCommentCount());
		}
	}

	// 初始化日历。
	public final void initCalendar(ScheduleCalendar calendar) {
		List<Integer> dayNumList = ScheduleHelper.dayNumbers(suite.getTrainDays());
		Date startDate = new Date();
		Integer period = suite.getPerId();
		// Without a perId, the period falls back to the largest day number: days 1, 3 and 5 give
		// 5, which getWeekCount turns into a week span from today. An empty day list with no perId
		// makes Collections.max throw NoSuchElementException.
		if (period == null || period == 0) {
			period = Collections.max(dayNumList);
		}
		calendar.setDateSets(null, ScheduleHelper.datesForDayNumbers(startDate, dayNumList));
		calendar.render(startDate, DateUtils.getWeekCount(startDate, period), false);
	}

	public void initSuiteProperty(View headerView) {
		// 主图标
		ViewHelper.loadImageInto(suite.getCode(), (ImageView)headerView.findViewById(R.id.lv_left_image));
		// 外部信息
		String shareUrl = suite.getShareUrl();
		String videoUrl = suite.getVideoUrl();
		// The row is hidden only when both texts are empty; otherwise each text view is shown or
		// hidden on its own.
		if (StringUtils.isEmpty(shareUrl) && StringUtils.isEmpty(videoUrl)) {
			headerView.findViewById(R.id.ll_strength_level).setVisibility(View.GONE);
		} else {
			headerView.findViewById(R.id.ll_strength_level).setVisibility(View.VISIBLE);
			ViewHelper.setTextOrHide((TextView)headerView.findViewById(R.id.tv_strength), shareUrl);
			ViewHelper.setTextOrHide((TextView)headerView.findViewById(R.id.tv_level), videoUrl);
		}
		// 音频教程
		ViewHelper.setTextOrHideView(suite.getAudioUrl(), (TextView)headerView.findViewById(R.id.tv_goal), headerView.findViewById(R.id.ll_goal));
		// 外部信息
		ViewHelper.setTextOrHideView(suite.getIntroUrl(), (TextView)headerView.findViewById(R.id.tv_scene),
				headerView.findViewById(R.id.ll_scene));
		// 点赞
		subscribeButton = headerView.findViewById(R.id.ll_support_comment);
		supportCountView = (TextView)headerView.findViewById(R.id.tv_support);
		commentCountView = (TextView)headerView.findViewById(R.id.tv_comment);
		// A cached model fills the counts at once and enables the like click. Otherwise
		// SuiteLoadTask fetches the model, and this path attaches no click listener.
		SuiteServerModel suiteModel = SuiteModelCache.getInstance().getModel(suite.getId());
		if (suiteModel != null) {
			updateCounts(suiteModel);
			subscribeButton.setOnClickListener(this);
		} else {
			new SuiteLoadTask(this, suite.getId()).execute();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// 后退
			case R.id.titlebar_left_bg:
				onBackPressed();
				break;
			// 分享
			case R.id.titlebar_right_bg:
				// Share, comment and like all check for a guest first, then for a network, before
				// doing anything.
				if (AppConfig.getInstance().isGuest()) {
					ViewHelper.showErrorDialog(this);
				} else if (!AppUtils.isNetworkAvailable(this)) {
					Toast.makeText(this, getString(R.string.alert_net_connect), Toast.LENGTH_SHORT).show();
				} else {
					// The share text is the suite name between two string resources, followed by
					// this link carrying the suite id.
					String appUrl = "http://suite.example/app/listSuite.jsp?id=" + suite.getId();
					WeiboUtils.gotoWeiboSend(this, 301, null, getString(R.string.share_plan),
							getString(R.string.share_plan_txt_before_name) + suite.getName()
									+ getString(R.string.share_plan_txt_after_name) + appUrl, null, null, null, suite.getName());
				}
				break;
			// 重新加载
			case R.id.btn_load_more_comm:
				loadSchedule(selectedDate);
				break;
			// 提交评论
			case R.id.btn_add_comm:
				if (AppConfig.getInstance().isGuest()) {
					ViewHelper.showErrorDialog(this);
				} else if (!AppUtils.isNetworkAvailable(this)) {
					Toast.makeText(this, getString(R.string.alert_net_connect), Toast.LENGTH_SHORT).show();
				} else {
					// Trimmed so that input made only of whitespace counts as empty.
					String commentText = commentInput.getText().toString().trim();
					if (StringUtils.isEmpty(commentText)) {
						Toast.makeText(this, getString(R.string.WorkoutSuiteSummaryActivity_comment_not_empty), Toast.LENGTH_SHORT).show();
					} else {
						new CommentSubmitTask(this, commentText).execute();
						// 同步发送新浪微博
						if (weiboCheckBox.isChecked()) {
							if (AppConfig.getInstance().getDefaultType() == null) {
								Toast.makeText(this, getString(R.string.bind_weibo_error), Toast.LENGTH_SHORT).show();
							} else {
								String shareText = SuiteShareText.buildSuiteShareText(suite.getId(), suite.getName(), commentText);
								weiboOperator.sendWeibo(shareText, null, weiboSendListener);
							}
						}

					}
				}
				break;
			// 赞我
			case R.id.ll_support_comment:
				if (AppConfig.getInstance().isGuest()) {
					ViewHelper.showErrorDialog(this);
				} else if (!AppUtils.isNetworkAvailable(this)) {
					Toast.makeText(this, getString(R.string.alert_net_connect), Toast.LENGTH_SHORT).show();
				} else {
					// A local boolean keyed by suite id records a like; once set, it blocks
					// another submit. SupportSubmitTask receives the key.
					String flag = SuiteServerHelper.buildSupportKey(suite.getId());
					boolean marked = AppConfig.getInstance().getLocalSettings().getBoolean(flag, false);
					if (marked) {
						Toast.makeText(this, getString(R.string.WorkoutSuiteSummaryActivity_suppported), Toast.LENGTH_SHORT).show();
					} else {
						new SupportSubmitTask(this, flag).execute();
					}
				}
				break;
			// 开始训练，有不同选项。
			case R.id.add_suite_to_plan:
				if (AppConfig.getInstance().isGuest()) {
					ViewHelper.showErrorDialog(this);
				} else if (suite.isExpanded()) {
					new FitnessPlanSaveTask(this).execute();
				} else {
					Map<String, Serializable> data = new HashMap<String, Serializable>();
					data.put("planEditStatsus", 4);
					data.put("suite", suite);
					ActivityUtils.startActivityWithExtras(this, WorkoutEditStep1Activity.class, false, data);
				}
				break;
		}
	}

	@Override
	public final void onCollapse(View panel) {
		// The panel callbacks swap the im_more icon: false on collapse, true on expand.
		SuiteServerHelper.setSupportIcon((ImageView)panel.findViewById(R.id.im_more), false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.suite_summary);
		// Both speech engines are created here; usingOnlinePlayer later decides which one speaks.
		tts = new TextToSpeech(this, new TtsInitListener(this, (byte) 0));
		synthesizer = SynthesizerPlayer.createSynthesizerPlayer(this, "appid=YOUR_APP_ID");
		// 默认隐藏软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		ViewHelper.setHeader(this, -1, true, R.drawable.share_btn_icon);
		// The intent must carry a serializable TrainPackage under "suite"; the rest of onCreate
		// reads it.
		suite = (TrainPackage)getIntent().getExtras().getSerializable("suite");
		// The queue is built before any playback control can fire, since every playback path reads
		// it.
		voicePlayQueue = new SpeechPrompt(suite.getDescription(), playbackListener, true);
		viewPager = (ViewPager)findViewById(R.id.vp_app_suite_summary);
		ViewHelper.replaceViewPagerScroller(viewPager);
		pagerAdapter = new SuiteCommentAdapter(this);
		SuitePagerAdapter2 suitePager = new SuitePagerAdapter2(this);
		viewPager.setAdapter(suitePager);
		tabIndicator = (TabPageIndicator)findViewById(R.id.tp_indicator);
		tabIndicator.setViewPager(viewPager);
		((TextView)findViewById(R.id.titlebar_title)).setText(suite.getName());
		// buildDayPage inflates through this field, and it is assigned only here.
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		findViewById(R.id.titlebar_left_bg).setOnClickListener(this);
		findViewById(R.id.titlebar_right_bg).setOnClickListener(this);
		findViewById(R.id.add_suite_to_plan).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// playing is cleared first so that a late completion callback doesn't queue another
		// sentence on an engine being shut down.
		playing = false;
		tts.stop();
		tts.shutdown();
		synthesizer.cancel();
		synthesizer.Destory();
		// Releases suite groups held by the application object.
		ShellApplication.getInstance().releaseSuiteGroups();
		super.onDestroy();
	}

	@Override
	public final void onExpand(View panel) {
		SuiteServerHelper.setSupportIcon((ImageView)panel.findViewById(R.id.im_more), true);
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
		ShellApplication.markForeground();
		com.b.a.a.b(this);
	}

	private void speak(String text) {
		// The local engine flushes its queue with each call. The utterance id is what makes it
		// report completion to the listener.
		if (usingOnlinePlayer) {
			synthesizer.playText(text, null, playerListener);
		} else {
			HashMap<String, String> utteranceId = new HashMap<String, String>();
			utteranceId.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "goon");
			tts.speak(text, TextToSpeech.QUEUE_FLUSH, utteranceId);
		}
	}

	/**
	 * 联网加载
	 */
	private void loadSchedule(Date schedule) {
		if (!AppUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, this.getString(R.string.alert_net_connect), Toast.LENGTH_SHORT).show();
		} else {
			new CommentLoadTask(this, schedule).execute();
		}
	}

	static void showCounts(WorkoutSuiteSummaryActivity activity, SuiteServerModel suiteModel) {
		activity.updateCounts(suiteModel);
	}

	static void speakText(WorkoutSuiteSummaryActivity activity, String text) {
		activity.speak(text);
	}

	// 一句播放完成后累计进度并播放下一句，全部播完后回到开头。
	static void playNext(WorkoutSuiteSummaryActivity activity) {
		// Progress counts characters only on the local engine: sentences of 12 and 8 characters
		// move the bar to 12, then 20.
		if (!activity.usingOnlinePlayer) {
			activity.playedLength += activity.voicePlayQueue.words.get(activity.voicePlayQueue.position).length();
			activity.progressBar.setProgress(activity.playedLength);
		}
		activity.voicePlayQueue.position += 1;
		// When the queue is exhausted, the optional onFinished callback runs and the cursor goes
		// back to 0 without speaking, so nothing more plays until startPlaying.
		if (activity.voicePlayQueue.isExhausted()) {
			if (activity.voicePlayQueue.onFinished != null) { // 播放结束后执行操作
				activity.voicePlayQueue.onFinished.onStepFinished();
			}
			activity.voicePlayQueue.position = 0;
		} else {
			activity.speak(activity.voicePlayQueue.words.get(activity.voicePlayQueue.position));
		}
	}

	static void useOnlinePlayer(WorkoutSuiteSummaryActivity activity) {
		// Nothing in this class clears the flag, so once set, all later playback uses the online
		// player.
		activity.usingOnlinePlayer = true;
	}

	static void startPlaying(WorkoutSuiteSummaryActivity activity) {
		// The cursor and progress are reset before the first sentence is spoken; words must not be
		// empty.
		activity.playing = true;
		activity.voicePlayQueue.position = 0;
		activity.playedLength = 0;
		activity.speak(activity.voicePlayQueue.words.get(activity.voicePlayQueue.position));
		// The animated drawable must be set before getDrawable can return it to start.
		activity.playIcon.setImageResource(R.drawable.laba_anim);
		((AnimationDrawable)activity.playIcon.getDrawable()).start();
	}

	static void stopPlaying(WorkoutSuiteSummaryActivity activity) {
		// Only the flag changes. The sentence being spoken finishes, and then the completion
		// listener stops advancing.
		activity.playing = false;
	}

	// 没有可用的中文TTS时提示改用在线播放。
	static void showOnlinePlayDialog(WorkoutSuiteSummaryActivity activity) {
		// The message adds the current connection type, chosen by isWifiConnected. Both buttons
		// share dialogListener.
		String message = "\u672a\u627e\u5230\u53ef\u7528\u7684\u4e2d\u6587TTS,\u5c06\u4f7f\u7528\u5728\u7ebf\u64ad\u653e.\u5728\u7ebf\u64ad\u653e\u5c06\u53d7\u5230\u60a8\u7f51\u7edc\u72b6\u51b5\u7684\u5f71\u54cd(\u60a8\u5f53\u524d\u4f7f\u7528"
				+ (AppUtils.isWifiConnected(activity) ? "WIFI\u7f51\u7edc" : "\u79fb\u52a8\u7f51\u7edc")
				+ ")";
		new AlertDialog.Builder(activity).setTitle(R.string.tip_from_system).setMessage(message)
				.setPositiveButton("\u5728\u7ebf\u64ad\u653e", activity.dialogListener)
				.setNegativeButton("\u53d6\u6d88", activity.dialogListener).create().show();
	}

	static void reloadSchedule(WorkoutSuiteSummaryActivity activity) {
		// A null date is passed straight through to CommentLoadTask.
		activity.loadSchedule(null);
	}

	static void finishPlan(WorkoutSuiteSummaryActivity activity) {
		activity.closePlan(true);
	}
}
