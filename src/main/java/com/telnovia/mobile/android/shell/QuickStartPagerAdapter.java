package com.telnovia.mobile.android.shell;

import android.support.v4.app.Fragment;

/**
 * 引导页适配器
 * 
 */
final class QuickStartPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	/** activity */
	final QuickStartActivity activity;
	/**
	 * Only its length is used: it sets the page count.
	 */
	private int[] images;

	public QuickStartPagerAdapter(QuickStartActivity activity, android.support.v4.app.FragmentManager fm, int[] images) {
		super(fm);
		this.activity = activity;
		this.images = images;
	}

	@Override
	public final Fragment getItem(final int index) {
		// Each page is built from its index alone, so the guide arrays in QuickStartActivity must
		// cover every index below getCount().
		return GuideFragment.newInstance(index);
	}

	@Override
	public final int getCount() {
		// An empty array gives zero pages.
		return this.images.length;
	}
}
