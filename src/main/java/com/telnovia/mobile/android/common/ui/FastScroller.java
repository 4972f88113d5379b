/*
 * Scroller whose scrolls take the duration held in its field: 1500 ms, or 300 ms once
 * shortenDuration has been called.
 */
package com.telnovia.mobile.android.common.ui;

import android.content.Context;
import android.widget.Scroller;

/**
 * 使用固定时长的滚动器
 */
public final class FastScroller extends Scroller {
	private int duration = 1500;
	
	public FastScroller(Context context){
		super(context);
	}
	
	/**
	 * One-way; nothing here restores the longer duration.
	 */
	public final void shortenDuration(){
		this.duration = 300;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Scroller#startScroll(int, int, int, int)
	 */
	@Override
	public final void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}


	/* (non-Javadoc)
	 * @see android.widget.Scroller#startScroll(int, int, int, int, int)
	 */
	@Override
	public final void startScroll(int startX, int startY, int dx, int dy,
			int duration) {
		// The duration argument is replaced by the field, so both overloads run for the same
		// length.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	
}
