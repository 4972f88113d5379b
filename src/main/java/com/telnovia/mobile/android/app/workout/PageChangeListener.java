/*
 * Forwards ViewPager page selections to the detail activity held by its WorkoutLoadTask, so the
 * day title follows the page the user moves to.
 */
package com.telnovia.mobile.android.app.workout;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

final class PageChangeListener extends SimpleOnPageChangeListener {
    final WorkoutLoadTask owner;

    PageChangeListener(WorkoutLoadTask loadTask) {
        owner=loadTask;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        owner.activity.showDayTitle(position);
    }

}
