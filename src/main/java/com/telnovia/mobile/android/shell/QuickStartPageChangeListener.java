package com.telnovia.mobile.android.shell;

/**
 * 引导页换页监听器
 * 
 */
final class QuickStartPageChangeListener implements android.support.v4.view.ac {
	/** 当前的activity */
	final QuickStartActivity activity;

	QuickStartPageChangeListener(final QuickStartActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ac#a(int, float, int)
	 */
	@Override
	public final void a(final int arg0, final float positionOffset, final int arg1) {
		// Once guideViewed is true, scrolling no longer replaces the image, so the final image
		// stays.
		if(!this.activity.guideViewed) {
			// Rounds the scroll position to the nearest page: arg0 2 with offset 0.6 gives index
			// 3. guideImageIds needs an entry for every index reachable this way.
			this.activity.guideImage.setImageResource(this.activity.guideImageIds[(int) (arg0 + positionOffset + 0.5f)]);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ac#a(int)
	 */
	@Override
	public final void a(final int arg0) {
		// Acts only on the last index as counted by guidePager.a().c(), and only while guideViewed
		// is false.
		if(arg0 == this.activity.guidePager.a().c() - 1 && !this.activity.guideViewed) {
			this.activity.setGuideViewed();
			this.activity.guideImage.setImageResource(R.drawable.btn_success);
			// From here the image works as a button through skipClickListener.
			this.activity.guideImage.setOnClickListener(this.activity.skipClickListener);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.ac#b(int)
	 */
	@Override
	public final void b(final int arg0) {
	}

}
