/*
 * Supplies the step-2 ViewPager with one page per entry in the activity's dayAdapters. Each page
 * is a freshly inflated suite_day_list layout whose ListView uses that entry's adapter, with a
 * PageItemClickListener2 for taps. Pages are added to and removed from the pager as views, and
 * each page's key object is its own root view.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

final class WorkoutPagerAdapter extends android.support.v4.view.PagerAdapter
{

    public WorkoutPagerAdapter(WorkoutEditStep2Activity workouteditstep2activity, Context context)
    {
        activity = workouteditstep2activity;
        this.context = context;
        inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    }

    @Override
    public final Object instantiateItem(View view, int i)
    {
        View view1 = inflater.inflate(R.layout.suite_day_list, null);
        ListView listview = (ListView)view1.findViewById(android.R.id.list);
        WorkoutPageAdapter workoutpageadapter = activity.dayAdapters.get(i);
        listview.setAdapter(workoutpageadapter);
        listview.setOnItemClickListener(new PageItemClickListener2(this, workoutpageadapter));
        ((ViewPager)view).addView(view1, 0);
        return view1;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        boolean flag;
        // Because the key object is the page's root view, an identity comparison is enough.
        if (view == (View)obj)
            flag = true;
        else
            flag = false;
        return flag;
    }

    @Override
    public final void destroyItem(View view, int position, Object obj)
    {
        ((ViewPager)view).removeView((View)obj);
    }

    @Override
    public final int getCount()
    {
        return activity.dayAdapters.size();
    }

    @Override
    public final int getItemPosition(Object object)
    {
        // -2 is PagerAdapter.POSITION_NONE, so every page is rebuilt on notifyDataSetChanged and
        // picks up changes to dayAdapters.
        return -2;
    }

    final WorkoutEditStep2Activity activity;
    private Context context;
    private LayoutInflater inflater;
}
