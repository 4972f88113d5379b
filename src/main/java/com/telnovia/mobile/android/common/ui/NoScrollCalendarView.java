/*
 * A ScheduleCalendar whose height is measured under a very large AT_MOST limit, so it can take all
 * the height its content asks for.
 */
package com.telnovia.mobile.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;

public class NoScrollCalendarView extends ScheduleCalendar {
	public NoScrollCalendarView(Context context) {
		super(context);
	}

	public NoScrollCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollCalendarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by two because a MeasureSpec stores its mode in the top two
		// bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
