/*
 * First-run guide in which a ViewPager pages through four splash drawables. onCreate clears the
 * isFirstTime flag in the loginCache preferences as soon as the guide opens, and reads
 * fromLocalSetting from the launching intent. goHome uses that flag to either just close or open
 * the home page, and the back key routes to goHome. The pager adapter and page-change listener are
 * given this activity, and guideViewed is set only through markGuideViewed.
 */
package com.telnovia.mobile.android.shell;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.analytics.agent.StatisticsAgent;
import com.telnovia.mobile.android.app.HomePageActivity;

public class QuickStartActivity extends FragmentActivity {
	/**
	 * With fromLocalSetting the guide just closes back to the screen that opened it; otherwise it
	 * starts the home page with homepage_first set and then finishes, so back from home does not
	 * return here.
	 */
	final void goHome() {
		if (fromLocalSetting) {
			finish();
		} else { // go home
			Intent intent = new Intent(this, HomePageActivity.class);
			intent.putExtra("homepage_first", true);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Each of the four static arrays below holds four entries; only guideIcons is passed to the
	 * pager adapter.
	 */
	static int[] guideIcons = {
			R.drawable.bg_splash_1,
			R.drawable.bg_splash_2,
			R.drawable.bg_splash_3,
			R.drawable.bg_splash_4,
	};

	static String[] guideTitles = new String[]{
			"全新改版的计划页面",
			"更多健身内容",
			"全程语音指导",
			"特色功能"
	};

	static String[] guideDescriptions = new String[]{
		"全新改版的计划页面,简单易用,一目了然",
		"新增办公室和居家的健身内容,更贴心",
		"实时模拟锻炼过程,全程语音指导,说到做到",
		"历史数据积累和分析,一样都不能少!"
	};


	int[] guideImageIds = new int[]{
			R.drawable.guide_00001,
			R.drawable.guide_00002,
			R.drawable.guide_00003,
			R.drawable.guide_00004
	};

	ImageView guideImage;

	View.OnClickListener skipClickListener = new QuickStartClickListener(this);

	ViewPager guidePager;
	private boolean fromLocalSetting;

	/**
	 * Starts false for every new instance and changes only through markGuideViewed.
	 */
	boolean guideViewed = false;

	static void markGuideViewed(QuickStartActivity activity) {
		activity.guideViewed = true;
	}

	@Override
	public void onBackPressed() {
		goHome();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.quick_start_layout);
		SharedPreferences prefs = getSharedPreferences("loginCache", Context.MODE_PRIVATE);
		// Cleared on entry, not on completion, so leaving the guide early still counts as having
		// seen it.
		prefs.edit().putBoolean("isFirstTime", false).commit();
		fromLocalSetting = getIntent().getBooleanExtra("fromLocalSetting", false);
		guideImage = (ImageView) findViewById(R.id.guideImage2);
		guidePager = (ViewPager) findViewById(R.id.guidePager);
		guidePager.setAdapter(new QuickStartPagerAdapter(this, getSupportFragmentManager(), guideIcons));
		guidePager.setOnPageChangeListener(new QuickStartPageChangeListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		StatisticsAgent.onResume(this);
	}
}
