/*
 * STAND-IN for com.phonegap.DroidGap, the PhoneGap (Cordova) activity that hosts a WebView.
 * No registry serves that old obfuscated build, so this plain stand-in keeps only what the app
 * calls: an Activity whose content is one WebView, and a(String), which loads a URL into it
 * (the real class's loadUrl).
 */
package com.phonegap;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DroidGap extends Activity {

	protected WebView appView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appView = new WebView(this);
		// links open inside this activity, as in PhoneGap
		appView.setWebViewClient(new WebViewClient());
		// JavaScript runs in the page, but no PhoneGap bridge or plugins are attached, unlike
		// DroidGap, which exposes them to the page.
		appView.getSettings().setJavaScriptEnabled(true);
		setContentView(appView);
	}

	/** Loads url into the activity's WebView (PhoneGap's loadUrl). */
	public void a(String url) {
		appView.loadUrl(url);
	}
}
