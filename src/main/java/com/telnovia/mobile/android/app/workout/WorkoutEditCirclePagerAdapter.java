package com.telnovia.mobile.android.app.workout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.telnovia.mobile.android.R;

import java.util.List;

/**
 * Workout edit circle pager adapter class.
 * 
 *
 */
final class WorkoutEditCirclePagerAdapter extends android.support.v4.view.PagerAdapter {
    
    /**
     * Related workout edit circle activity.
     */
    final WorkoutEditCircleActivity activity;
    
    /**
     * Save layout inflater.
     */
    private LayoutInflater inflater;
    
    /**
     * Save context.
     */
    private Context context;
    
    /**
     * Default constructor.
     * 
     * @param activity related workout edit circle activity
     * @param context context
     */
    public WorkoutEditCirclePagerAdapter(final WorkoutEditCircleActivity activity, final Context context) {
        super();
        this.activity = activity;
        this.context = context;
        // One list adapter per day group is appended to activity.dayGroups, and getCount() counts that
        // list. A second adapter built for the same activity would append the groups again.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (List detailGroup : activity.dayExercises) {
            activity.dayGroups.add(new WorkoutEditCircleListAdapter(activity, activity, detailGroup));
        }
    }
    
    @Override
    public int getCount() {
        return activity.dayGroups.size();
    }
    
    @Override
    public boolean isViewFromObject(final View arg0, final Object arg1) {
        return arg0 == (View) arg1;
    }
    
    @Override
    public Object instantiateItem(final View container, final int position) {
        // No header view here, so list positions equal item indexes.
        View view = inflater.inflate(R.layout.workout_day, null);
        // populate the day exercises
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        // Each page reuses the adapter built for its day, so checked states survive the page being
        // recreated.
        WorkoutEditCircleListAdapter listAdapter = activity.dayGroups.get(position);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new WorkoutEditCircleItemClickListener(this, listAdapter));
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(final View container, int position, final Object arg1) {
        ((ViewPager) container).removeView((View) arg1);
    }

    @Override
    public int getItemPosition(Object object) {
        return -2;
    }
}
