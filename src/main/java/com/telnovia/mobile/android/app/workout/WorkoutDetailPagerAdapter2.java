/*
 * Supplies one ViewPager page per train day of the workout detail screen. Each page is a list of
 * that day's exercises under a title bar with an expandable day description. The constructor
 * appends one WorkoutListAdapter per day to the activity's shared dayRecords list, so page n uses
 * dayRecords.get(n) and trainDays.get(n). WorkoutDetailLoadTask builds this adapter after
 * dayExercises is loaded, and taps on rows go to WorkoutDetailItemClickListener2.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.core.utils.StringUtils;
import com.telnovia.core.view.ExpandablePanel;
import com.telnovia.mobile.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Workout detail pager adapter class.
 * 
 *
 */
final class WorkoutDetailPagerAdapter2 extends android.support.v4.view.PagerAdapter {
    
    /**
     * Related workout detail activity.
     */
    final WorkoutDetailActivity2 activity;
    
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
     * @param activity related workout detail activity
     * @param context context
     */
    public WorkoutDetailPagerAdapter2(final WorkoutDetailActivity2 activity, final Context context) {
        super();
        this.activity = activity;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (activity.dayExercises.size() <= 0) {
            return;
        }
        
        for (int i = 0; i < activity.dayExercises.size(); i++) {
            List detals = (List) activity.dayExercises.get(i);
            // Copies each day's list so the adapter has its own list rather than the one in
            // dayExercises.
            ArrayList exercisesInDay = new ArrayList(detals);
            activity.dayRecords.add(new WorkoutListAdapter(activity, exercisesInDay));
        }
    }
    
    @Override
    public int getCount() {
        // With no train days there are no pages at all, and the constructor adds nothing to
        // dayRecords.
        return activity.dayExercises.size();
    }
    
    @Override
    public boolean isViewFromObject(final View arg0, final Object arg1) {
        return arg0 == (View) arg1;
    }
    
    @Override
    public Object instantiateItem(final View container, final int position) {
        // page for each train day
        View view = inflater.inflate(R.layout.workout_day, null);
        // add title of the day
        View titleView = inflater.inflate(R.layout.workout_title_bar2, null);
        TextView descView = (TextView) titleView.findViewById(R.id.day_description_text);
        ExpandablePanel descHolder = (ExpandablePanel) titleView.findViewById(R.id.day_description_panel);
        // trainDays is indexed with the same position as dayRecords, so it needs at least as many
        // entries as dayExercises.
        String description = activity.trainDays.get(position).getDescription();
        if (StringUtils.a(description)) {
            descHolder.setVisibility(View.GONE);
        } else {
            descHolder.setVisibility(View.VISIBLE);
            descHolder.setPanelListener(activity);
            // set panel height
            descView.measure(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            descHolder.setContentHeight(descView.getMeasuredHeight());
            descView.setText(description);
        }

        // populate the day exercises
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        // The title bar is added as a non-selectable header before setAdapter, shifting row
        // positions by one; WorkoutDetailItemClickListener2 subtracts one from the tapped
        // position.
        listView.addHeaderView(titleView, null, false);
        WorkoutListAdapter listAdapter = activity.dayRecords.get(position);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new WorkoutDetailItemClickListener2(this, listAdapter));
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(final View container, int position, final Object arg1) {
        ((ViewPager) container).removeView((View) arg1);
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE: after notifyDataSetChanged every page is rebuilt
        // through instantiateItem.
        return -2;
    }
}
