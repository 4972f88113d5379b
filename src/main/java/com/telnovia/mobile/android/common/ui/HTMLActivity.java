package com.telnovia.mobile.android.common.ui;

import android.os.Bundle;

import com.phonegap.DroidGap;

public class HTMLActivity extends DroidGap {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The address is fixed, so every launch loads the same page.
		String url = "http://www.google.com";

		super.a(url);
	}
}
