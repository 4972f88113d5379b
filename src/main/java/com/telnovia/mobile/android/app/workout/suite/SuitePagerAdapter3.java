/*
 * Builds the pages of the suite detail pager from the activity's shared state. Page 0 is an
 * overview of the suite with calories, tags, description and a schedule calendar, and each later
 * page lists one training day's exercises. The constructor fills activity.workouts with an empty
 * adapter for the overview and then one adapter per day list, so workouts.get(position) matches
 * the page index. dayLists and trainDays must be loaded before the adapter is built, since the
 * page count and every page read them. Day pages hand row taps to ExerciseItemClickListener2.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.Exercise;
import com.telnovia.mobile.android.app.workout.ScheduleHelper;
import com.telnovia.mobile.android.app.workout.WorkoutListAdapter;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.common.ui.ScheduleCalendar;
import com.telnovia.mobile.android.common.util.DateUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class SuitePagerAdapter3 extends android.support.v4.view.PagerAdapter {
    
	private LayoutInflater inflater;

	private Context context;

	final WorkoutSuiteDetailActivity activity;

    public SuitePagerAdapter3(WorkoutSuiteDetailActivity activity, Context context) {
    	this.activity = activity;
        this.context = context;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no day lists, workouts is left untouched and only the overview page exists, because
        // getCount returns 1.
        if (this.activity.dayLists.size() > 0) {
            // This placeholder sits at index 0 beside the overview page, which shifts day list i
            // to index i + 1.
            this.activity.workouts.add(new WorkoutListAdapter(activity));
        	for (int i = 0; i < this.activity.dayLists.size(); i++) {
        		List<? extends Exercise> exercises = this.activity.dayLists.get(i);
        		// Each day's exercises are copied into a new list, so the adapter does not hold
        		// the dayLists entry itself.
        		this.activity.workouts.add(new WorkoutListAdapter(activity, new ArrayList<Exercise>(exercises)));
            }
        }
        
    }
    
    
 
    @Override
    public Object instantiateItem(View view, int position) {
        
    	View viewObj;
    	
        if (position == 0) {
            viewObj = this.inflater.inflate(R.layout.suite_info_tab, null);
            
         // 隐藏日程
            viewObj.findViewById(R.id.day_schedule_container).setVisibility(View.GONE);           
            ((TextView)viewObj.findViewById(R.id.suite_title)).setText(activity.suite.getDuration()+activity.getString(R.string.days));
            ((TextView)viewObj.findViewById(R.id.suite_desc)).setText(String.format(activity.getString(R.string.plan_desc_fmt), activity.suite.getPlanDesc())); 
            
            String calorie_range = activity.suite.getCalorieRange();
            String calorie_per_week = activity.suite.getCaloriePerWeek();

            // The whole panel hides only when both values are empty. Otherwise each value goes to
            // setTextOrHide on its own.
            if (StringUtils.isEmpty(calorie_range) && StringUtils.isEmpty(calorie_per_week))
            	viewObj.findViewById(R.id.calories_stats_panel).setVisibility(View.GONE);
            else {
            	
            	viewObj.findViewById(R.id.calories_stats_panel).setVisibility(View.VISIBLE);
            	ViewHelper.setTextOrHide((TextView)viewObj.findViewById(R.id.calorie_range), calorie_range);
            	ViewHelper.setTextOrHide((TextView)viewObj.findViewById(R.id.calorie_per_week), calorie_per_week);
            	
            }
            
            ViewHelper.setTextOrHideView(activity.suite.getCategory(), (TextView)viewObj.findViewById(R.id.category), viewObj.findViewById(R.id.tags_container));
            ViewHelper.setTextOrHideView(activity.suite.getAdaptTo(), (TextView)viewObj.findViewById(R.id.adapt_to), viewObj.findViewById(R.id.adapt_to_container));
            ViewHelper.setTextOrHideView(activity.suite.getDescription(), (TextView)viewObj.findViewById(R.id.text_common_description), viewObj.findViewById(R.id.text_description_container));
            // Each time page 0 is instantiated, activity.calendar is replaced by that page's
            // calendar view.
            activity.calendar = (ScheduleCalendar) viewObj.findViewById(R.id.schedule);
            List<Integer> dayNumbers = ScheduleHelper.dayNumbers(activity.trainDays);
            Date today = new Date();
            Integer duration = activity.suite.getDuration();
            // A missing or zero duration falls back to the highest day number, so day numbers [1,
            // 3, 5] give 5. Collections.max throws on an empty list, so this path needs at least
            // one training day.
            if (duration == null || duration == 0) {
            	duration = Collections.max(dayNumbers);
            }
            List<Date> dates = ScheduleHelper.datesForDayNumbers(today, dayNumbers);
            
            activity.calendar.setDateSets(null, dates);
            // The calendar starts at today and spans the week count that DateUtils.getWeekCount
            // returns for the duration in days.
            activity.calendar.render(today, DateUtils.getWeekCount(today, duration), false);
        } else {

            
            viewObj = inflater.inflate(R.layout.suite_exercises_list, null);
            
            View headerView = inflater.inflate(R.layout.suite_day_header, null);
            
            TextView description = (TextView)headerView.findViewById(R.id.text_common_description);
            
            // Day pages start at 1, so trainDays index position - 1 is the day shown. trainDays
            // and dayLists must line up in the same order.
            String dayDesc = activity.trainDays.get(position - 1).getDescription();
            
            if (StringUtils.isEmpty(dayDesc)) {
            	
            	headerView.findViewById(R.id.text_description_container).setVisibility(View.GONE);
            	
            } else {
            	
            	headerView.findViewById(R.id.text_description_container).setVisibility(View.VISIBLE);
            	description.setText(dayDesc);
            	
            }
            
            ListView listView = (ListView)viewObj.findViewById(android.R.id.list);
            
            // The header is added as non-selectable and before setAdapter. It shifts row positions
            // by one, which ExerciseItemClickListener2 subtracts again.
            listView.addHeaderView(headerView, null, false);
            WorkoutListAdapter dayAdapter = activity.workouts.get(position);
            listView.setAdapter(dayAdapter);
            listView.setOnItemClickListener(new ExerciseItemClickListener2(this, dayAdapter));
        }
        ((ViewPager) view).addView(viewObj, 0);
        return viewObj;
    }

    
	@Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }
    
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is dropped
        // and rebuilt rather than kept.
        return -2;
    }

    @Override
    public int getCount() {

    	// One overview page plus one page per day list, so three days give 4 pages.
    	return activity.dayLists.size() + 1;
    }

    
}
