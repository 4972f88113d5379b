/*
 * Follows paging in the quick-start guide pager, but only while the activity's guideViewed is
 * false. During scrolling, guideImage shows the guideImageIds entry nearest the scroll position.
 * Landing on the last page marks the guide viewed, shows the success image and the enter text, and
 * turns guideImage into the skip button. Changes in scroll state are ignored.
 */
package com.telnovia.mobile.android.shell;

/**
 * 引导页换页监听器
 * 
 */
final class QuickStartPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	/** 当前的activity */
	final QuickStartActivity activity;

	QuickStartPageChangeListener(final QuickStartActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
	 */
	@Override
	public final void onPageScrolled(final int arg0, final float positionOffset, final int arg1) {
		if(!this.activity.guideViewed) {
			// Rounds the fractional position to the nearest page: page 1 with offset 0.6 gives 1 +
			// 0.6 + 0.5 = 2.1, which truncates to 2; with offset 0.4 it gives 1.9, which stays 1.
			// So guideImageIds needs an entry for every page index.
			this.activity.guideImage.setImageResource(this.activity.guideImageIds[(int) (arg0 + positionOffset + 0.5f)]);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public final void onPageSelected(final int arg0) {
		// Acts only on the last index as counted by guidePager.getAdapter().getCount(), and only while guideViewed
		// is false.
		if(arg0 == this.activity.guidePager.getAdapter().getCount() - 1 && !this.activity.guideViewed) {
			QuickStartActivity.markGuideViewed(this.activity);
			this.activity.guideImage.setImageResource(R.drawable.btn_success);
			this.activity.findViewById(R.id.guideEnterText).setVisibility(android.view.View.VISIBLE);
			// From here on, a tap on guideImage goes to the activity's skipClickListener instead
			// of only showing an image.
			this.activity.guideImage.setOnClickListener(this.activity.skipClickListener);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	@Override
	public final void onPageScrollStateChanged(final int arg0) {
	}

}
