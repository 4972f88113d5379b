/*
 * Shows the library of workout suites, lets the user filter them by tags, and reads texts aloud
 * through either the platform TextToSpeech engine or an online synthesizer player. onCreate
 * creates both speech back ends and starts a filter-loading task. Tag changes reach applyFilter,
 * which narrows allSuites to the suites matching every selected tag and rebinds the adapter
 * together with per-row click listeners. Playback runs on the playlist field: startPlay speaks its
 * first text, and each completed utterance calls onUtteranceDone, which moves the position and the
 * progress bar forward until the list ends. useOnline picks the back end for every speak call, and
 * onDestroy stops and releases both back ends.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnUtteranceCompletedListener;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.speech.SynthesizerPlayer;
import com.iflytek.speech.SynthesizerPlayerListener;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.app.workout.suite.vo.Tag;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainPackage;
import com.telnovia.mobile.android.app.workout.voiceplay.SpeechPrompt;
import com.telnovia.mobile.android.app.workout.voiceplay.VoicePlayCallback;
import com.telnovia.mobile.android.common.ui.MyScrollLayout;
import com.telnovia.mobile.android.common.ui.TagScrollView;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkoutSuiteAllListActivity extends ClosePlanActivity implements OnClickListener, OnScrollListener
{
	ListView suiteList;
	SuiteListAdapter suiteAdapter;
	List<TrainPackage> allSuites;
	TagScrollView tagScroll;
	private MyScrollLayout scrollLayout;
	private TextView filterArrow;
	Tag initialTag;
	
	TextToSpeech tts;
	boolean speechReady;
	
	SpeechPrompt playlist;
	/**
	 * Set by startPlay and cleared by stopPlay, markNotPlaying and onDestroy.
	 */
	boolean playing;
	ProgressBar progressBar;
	/**
	 * Running count of characters spoken so far in the current playlist, shown on the progress
	 * bar.
	 */
	int progress;
	
	SynthesizerPlayer synthPlayer;
	/**
	 * Once useOnlinePlayer sets this, nothing in this class clears it, so every later text goes to
	 * the online player for the life of the activity.
	 */
	boolean useOnline;
	
	ListHandler handler = new ListHandler(this);
	
	OnUtteranceCompletedListener utteranceListener = new UtteranceListener(this);

	
	/**
	 * Online playback ignores utteranceId and reports back through synthListener. Offline playback
	 * tags the utterance with utteranceId, and QUEUE_FLUSH drops anything still queued, so only
	 * one text plays at a time.
	 */
	void speak(String text, String utteranceId)
	{
		if (useOnline) {
			synthPlayer.playText(text, null, synthListener);
		} else {
			HashMap<String, String> myHashAlarm = new HashMap<String, String>();
	        myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
	        tts.speak(text, TextToSpeech.QUEUE_FLUSH, myHashAlarm);
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_over_workout_all_list);
		
		// TextToSpeech initializes asynchronously; the init listener receives the result later.
		tts = new TextToSpeech(this, new TtsInitListener2(this, (byte) 0));
		// The online player is created up front, so speak can switch to it with no further setup.
		synthPlayer = SynthesizerPlayer.createSynthesizerPlayer(this, "appid=YOUR_IFLYTEK_APPID");
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		ViewHelper.setHeader(this, R.string.title_workout_lib, true, -1);

		initialTag = (Tag)this.getIntent().getSerializableExtra("initSelectSuiteTag");
		suiteList = (ListView)findViewById(R.id.exerciseList);

		findViewById(R.id.titlebar_left_bg).setOnClickListener(this);
		
		tagScroll = (TagScrollView)findViewById(R.id.tag_scroll);
		// Preselects the tag passed in the intent. This may be null when the extra is absent.
		tagScroll.setSelectedTag(initialTag);
		tagScroll.setTagChangeListener(new RefreshListener(this));
		
		scrollLayout = (MyScrollLayout)this.findViewById(R.id.editLayout);
        
        View btnFilter = findViewById(R.id.titlebar_right_bg);
        btnFilter.setOnClickListener(this);
        filterArrow = (TextView)btnFilter.findViewById(R.id.filterIcon);
        // The filter panel starts collapsed, so the arrow starts pointing down.
        setFilterArrow(false);
        
        // Filter data loads in the background, so the list and the adapter are filled later.
        new FilterLoadTask(this).execute();
	}
	
	@Override
	public void onBackPressed()
	{
		this.finish();
	}
	
	private void setFilterArrow(boolean expand)
	{
		if (expand)
			filterArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
		else
			filterArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
	}
	
	/**
	 * Does nothing unless the tag panel is open. The scroll layout menu is closed only once the
	 * adapter exists, that is, after the suites have loaded.
	 */
	private void hideTags()
	{
		if (tagScroll != null && tagScroll.isExpanded())
		{
			tagScroll.collapse();

			if (suiteAdapter != null)
				scrollLayout.closeMenu();
			
			setFilterArrow(false);
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId()) {
		case R.id.titlebar_left_bg:
			this.onBackPressed();
			break;
			
		// Toggles the tag panel. Opening it also opens the scroll layout menu once the adapter
		// exists, and turns the arrow up.
		case R.id.titlebar_right_bg:
			if (tagScroll.isExpanded())
				hideTags();
			else {
				if (tagScroll != null && !tagScroll.isExpanded()) {
					tagScroll.expand();

					if (suiteAdapter != null)
						scrollLayout.openMenu();
					
					setFilterArrow(true);
				}
			}
			break;
		}
	}
	
	DialogInterface.OnClickListener dialogListener = new DialogClickListener(this);

	@Override
	protected void onDestroy()
	{
		// Stops the local engine and shuts it down, then cancels and destroys the online player,
		// before the superclass teardown.
		playing = false;
		tts.stop();
		tts.shutdown();
		synthPlayer.cancel();
		synthPlayer.Destory();
		
		super.onDestroy();
	}
	
	/**
	 * Builds one SpeakClickListener per suite, holding the suite's image URL and its index in the
	 * given, possibly filtered, list. Each listener's index therefore matches its row in the
	 * adapter.
	 */
	private ArrayList<SpeakClickListener> toItems(List<TrainPackage> exercises)
	{
		ArrayList<SpeakClickListener> items = new ArrayList<SpeakClickListener>();
		
		for (int i = 0; i < exercises.size(); i++)
		{
			TrainPackage suite = exercises.get(i);
			items.add(new SpeakClickListener(this, suite.getImageUrl(), i));
		}
		
		return items;
	}
	
	private SynthesizerPlayerListener synthListener = new PlayerListener(this);
	
	VoicePlayCallback playerListener = new PlayDoneListener(this);
	
	// advances to the next text of the playlist once the current one has been spoken
	void onUtteranceDone()
	{
		// Example: texts of 4 and 6 characters give progress 4 after the first and 10 after the
		// second, while position moves from 0 to 1 to 2.
		progress += playlist.words.get(playlist.position).length();
		progressBar.setProgress(progress);
		playlist.position++;
		
		if (playlist.isExhausted()) {
			if (playlist.onFinished != null)
				playlist.onFinished.onStepFinished();
			// The callback runs while position still equals the text count. The position is then reset
			// so the playlist can be played again.
			playlist.position = 0;
		} else
			speak(playlist.words.get(playlist.position), playlist.timestamp);
	}
	
	void useOnlinePlayer()
	{
		useOnline = true;
	}
	
	/**
	 * Restarts from the first text with progress reset to zero. The playlist must already be set
	 * and hold at least one text.
	 */
	void startPlay()
	{
		playing = true;
		playlist.position = 0;
		progress = 0;
		progressBar.setProgress(progress);
		speak(playlist.words.get(playlist.position), playlist.timestamp);
	}
	
	/**
	 * Stops both back ends, clears the adapter's selected row by setting it to -1, and posts an
	 * empty message to the handler.
	 */
	void stopPlay()
	{
		playing = false;
		tts.stop();
		synthPlayer.cancel();
		suiteAdapter.selectedPosition = -1;
		handler.obtainMessage().sendToTarget();
	}
	
	void markNotPlaying()
	{
		playing = false;
	}
	
	/**
	 * Both dialog buttons report to dialogListener. The message text changes with the result of
	 * AppUtils.isWifiConnected.
	 */
	void showOnlinePlayDialog()
	{
		String message = "\u672a\u627e\u5230\u53ef\u7528\u7684\u4e2d\u6587TTS,\u5c06\u4f7f\u7528\u5728\u7ebf\u64ad\u653e.\u5728\u7ebf\u64ad\u653e\u5c06\u53d7\u5230\u60a8\u7f51\u7edc\u72b6\u51b5\u7684\u5f71\u54cd(\u60a8\u5f53\u524d\u4f7f\u7528"
				+ (AppUtils.isWifiConnected(this) ? "WIFI\u7f51\u7edc" : "\u79fb\u52a8\u7f51\u7edc")
				+ ")";
		new AlertDialog.Builder(this).setTitle(R.string.dialog_tts_not_found).setMessage(message)
				.setPositiveButton("\u5728\u7ebf\u64ad\u653e", dialogListener).setNegativeButton("\u53d6\u6d88", dialogListener)
				.create().show();
	}
	
	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState)
	{
		// A touch scroll or a fling of the list collapses the tag panel; the idle state changes
		// nothing.
		switch (scrollState) {
        case OnScrollListener.SCROLL_STATE_FLING:
        	hideTags();
            break;
        case OnScrollListener.SCROLL_STATE_IDLE:   
            break;
        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
        	hideTags();
            break;
        default:
            break;
        }
	}
	
	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3)
	{
		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		ShellApplication.markForeground();
		com.b.a.a.b(this);
		
		// Redraws the existing rows when the screen returns; skipped until the suites have loaded.
		if (suiteAdapter != null)
			suiteAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		ShellApplication.markBackground();
		com.b.a.a.a(this);
	}

	/**
	 * A suite matches only if every tag matches. For each tag, the suite's index list for that
	 * tag's category must be non-empty and must contain the tag id, unless the id is -1. The loop
	 * stops at the first miss, and an empty tag list returns true. Example: the tags {category 1
	 * tag 3, category 2 tag -1} match a suite indexed {1:[3,5], 2:[7]}, but not one with no entry
	 * for category 2.
	 */
	private static boolean matchesTags(TrainPackage suite, List<Tag> tags)
	{
		boolean match = true;
		for (Tag tag : tags)
		{
			boolean singleMatch = false;
			
			SparseArray<List<Integer>> categoryTags = suite.getExerIndexes();
			if (categoryTags != null && categoryTags.size() > 0) {
				List<Integer> exerTags = categoryTags.get(tag.categoryId);
				
				if (exerTags != null && exerTags.size() > 0)
				{
					if (tag.tagId == -1 || exerTags.contains(tag.tagId)) // -1 matches any tag of the category
						singleMatch = true;
				}
			}
			
			if (singleMatch)
				match = true;
			else
				match = false;
			
			if (!match)
				break;
		}
		
		return match;
	}
	
	/**
	 * Returns without change while no suites are loaded, and a null or empty tag list shows every
	 * suite. The adapter's items and its row listeners are replaced from the same list, so their
	 * positions line up.
	 */
	public final void applyFilter(List<Tag> tags)
	{
		if (allSuites == null || allSuites.size() == 0)
			return;
		
		List<TrainPackage> suites;
		if (tags == null || tags.size() == 0)
			suites = allSuites;
		else {
			suites = new ArrayList<TrainPackage>();
			
			for (TrainPackage suite : allSuites)
			{
				if (matchesTags(suite, tags))
					suites.add(suite);
			}
		}
		
		suiteAdapter.setItems(suites);
		suiteAdapter.setRowClickListeners(toItems(suites));
	}
}
