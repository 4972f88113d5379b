/*
 * Shows an about screen with the app version and three external link buttons. The link buttons
 * share one listener, and their URLs sit in linkUrls keyed by the same view ids the listener is
 * attached to. onResume and onPause mark the shell as foreground or background and forward the
 * lifecycle to StatisticsAgent. finish swaps in a fade exit animation.
 */
package com.telnovia.mobile.android.shell;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;

public class AboutTelnoviaActivity extends Activity{
	private Button backButton;
	/**
	 * Package-visible and filled in onCreate, so it is empty until the screen has been created.
	 */
	SparseArray<String> linkUrls;
	
	private View.OnClickListener linkClickListener = new AboutLinkClickListener(this);
	
	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the fade/hold pair replaces the default exit transition.
		overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_telnovia_layout);
		
		// The listener field already exists at construction, but the map is only filled here,
		// before any button can be clicked.
		linkUrls = new SparseArray<String>();
		
		backButton = (Button) findViewById(R.id.backButton);
		ViewHelper.bindTouchPassthrough(backButton, findViewById(R.id.backTextView));
		backButton.setOnClickListener(new AboutBackClickListener(this));
		
		TextView versionView = (TextView) findViewById(R.id.versionTextView);
		versionView.setText(AppUtils.getAppVersionName(this));
		
		// Each key is a view id that gets linkClickListener below, so a click's view id can be
		// looked up in this map.
		linkUrls.put(R.id.sina_button, "http://weibo.com/fitcoach");
		linkUrls.put(R.id.tencent_button, "http://t.qq.com/fitcoach_app");
		linkUrls.put(R.id.homepage_item, "http://www.fitcoach.example");
		
		findViewById(R.id.sina_button).setOnClickListener(linkClickListener);
		findViewById(R.id.tencent_button).setOnClickListener(linkClickListener);
		findViewById(R.id.homepage_item).setOnClickListener(linkClickListener);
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
