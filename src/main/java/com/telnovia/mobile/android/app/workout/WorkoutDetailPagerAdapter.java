/*
 * Supplies the pages of the workout detail ViewPager. Page 0 shows the plan's description, date
 * range and schedule calendar, and each later page lists one train day's exercises. The
 * constructor appends one WorkoutListAdapter per page to the activity's shared dayRecords list,
 * with a filler adapter in slot 0, so a page number indexes dayRecords directly while trainDays is
 * read at page number minus one. Taps on day rows go to WorkoutDetailItemClickListener, which
 * reaches the activity through this adapter.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.common.ui.ScheduleCalendar;
import com.telnovia.mobile.android.common.util.DateUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Workout detail pager adapter class.
 * 
 *
 */
final class WorkoutDetailPagerAdapter extends android.support.v4.view.PagerAdapter {
    
    /**
     * Related workout detail activity.
     */
    final WorkoutDetailActivity activity;
    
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
    public WorkoutDetailPagerAdapter(final WorkoutDetailActivity activity, final Context context) {
        super();
        this.activity = activity;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no day exercises nothing is added to dayRecords; getCount() then returns 1, so only the
        // calendar page exists.
        if (activity.dayExercises.size() <= 0) {
            return;
        }
        
        // The slot-0 adapter stands in for the calendar page. With three days, dayRecords gets
        // four adapters, and page 2 uses dayRecords.get(2), which is built from the second day's
        // list.
        activity.dayRecords.add(new WorkoutListAdapter(activity));
        for (int i = 0; i < activity.dayExercises.size(); i++) {
            List detals = (List) activity.dayExercises.get(i);
            // Each day's list is copied into a new ArrayList, so the adapter holds its own list
            // rather than the one inside dayExercises.
            ArrayList exercisesInDay = new ArrayList(detals);
            activity.dayRecords.add(new WorkoutListAdapter(activity, exercisesInDay));
        }
    }
    
    @Override
    public int getCount() {
        // One page per train day plus the calendar page; with two days the pager has three pages.
        return activity.dayExercises.size() + 1;
    }
    
    @Override
    public boolean isViewFromObject(final View arg0, final Object arg1) {
        return arg0 == (View) arg1;
    }
    
    @Override
    public Object instantiateItem(final View container, final int position) {
        View view = null;
        // draw calendar for the first page
        if (position == 0) {
            view = inflater.inflate(R.layout.workout_detail_calender, null);
            // hide the empty title
            view.findViewById(R.id.workout_title_empty).setVisibility(View.GONE);
            // calendar title and buttons
            view.findViewById(R.id.workout_title).setVisibility(View.VISIBLE);
            view.findViewById(R.id.workout_prev_month).setOnClickListener(activity);
            view.findViewById(R.id.workout_next_month).setOnClickListener(activity); 
            // show or hide description
            TextView descView = (TextView) view.findViewById(R.id.expand_text);
            String description = activity.workout.getPlan().getFdesginDesc();
            if (!StringUtils.a(description)) {
                view.findViewById(R.id.workout_description_holder).setVisibility(View.VISIBLE);
                TextView removeLinkView = (TextView) view.findViewById(R.id.expand_tip);
                removeLinkView.setText(activity.getString(R.string.plan_description));
                descView.setText(description);
            } else {
                view.findViewById(R.id.workout_description_holder).setVisibility(View.GONE);
            }
            
            // build up calendar
            activity.calendar = (ScheduleCalendar) view.findViewById(R.id.workout_calendar);
            List<Integer> dayNumbers = ScheduleHelper.dayNumbers(activity.trainDays);
            // The start date anchors the whole calendar: the date range, the scheduled dates and
            // the rendered weeks all count from it, and today is used when the plan has none.
            Date startDate = activity.workout.getPlan().getFstartDate() == null ? new Date() 
                    : activity.workout.getPlan().getFstartDate();
            Integer maxNumber = activity.workout.getPlan().getFperiodPerCircle();
            // A missing or zero period falls back to the largest train day number; for example,
            // day numbers 1, 3 and 5 give a period of 5. Collections.max throws on an empty list,
            // so this fallback needs at least one train day.
            if (maxNumber == null || maxNumber == 0) {
                maxNumber = Collections.max(dayNumbers);
            }
            List<Date> fullCircleDates = ScheduleHelper.datesFromStart(startDate, maxNumber);
            // Sorting puts the latest date last, and that date serves as the range end for the
            // plan's own day items below.
            Collections.sort(fullCircleDates);
            TextView dateRangeView = (TextView) view.findViewById(R.id.workout_date_range);
            ViewHelper.setTextOrHideView(
                    ScheduleHelper.formatDateRange(fullCircleDates), dateRangeView, 
                    view.findViewById(R.id.workout_date_range_holder));
            // render calendar
            List<Date> scheduleDates = null;
            // The plan's own day items are used when present, with the start date and the last
            // date of the period passed as the range. Otherwise the dates come from the train day
            // numbers counted from the start date.
            if (activity.workout.getDayItems() != null && activity.workout.getDayItems().size() > 0) {
                scheduleDates = ScheduleHelper.datesInRange(activity.workout.getDayItems(), 
                        startDate, fullCircleDates.get(fullCircleDates.size() - 1));
            } else {
                scheduleDates = ScheduleHelper.datesForDayNumbers(startDate, dayNumbers);
            }
            
            activity.calendar.setDateSets(fullCircleDates, scheduleDates);
            activity.calendar.render(startDate, 
                    DateUtils.getWeekCount(startDate, maxNumber), false);
        } else { // for the train days
            view = inflater.inflate(R.layout.workout_day, null);
            // add title of the day
            View titleView = inflater.inflate(R.layout.workout_title_bar, null);
            titleView.findViewById(R.id.workout_title_holder).setVisibility(View.VISIBLE);
            titleView.findViewById(R.id.workout_prev_day).setOnClickListener(activity);
            titleView.findViewById(R.id.workout_next_day).setOnClickListener(activity);            
            TextView descView = (TextView) titleView.findViewById(R.id.expand_text);
            // Page 1 is the first train day, so trainDays is read at position minus one.
            String description = activity.trainDays.get(position - 1).getDescription();
            if (StringUtils.a(description)) {
                titleView.findViewById(R.id.workout_description_holder).setVisibility(View.GONE);
            } else {
                titleView.findViewById(R.id.workout_description_holder).setVisibility(View.VISIBLE);
                descView.setText(description);
            }
            // populate the day exercises
            ListView listView = (ListView) view.findViewById(android.R.id.list);
            // The title bar goes in as a non-selectable header before setAdapter, which shifts row
            // positions by one; WorkoutDetailItemClickListener subtracts one to undo it.
            listView.addHeaderView(titleView, null, false);
            // There is no minus one here, since slot 0 of dayRecords is the filler for the
            // calendar page.
            WorkoutListAdapter listAdapter = activity.dayRecords.get(position);
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(new WorkoutDetailItemClickListener(this, listAdapter));
        }
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(final View container, int position, final Object arg1) {
        ((ViewPager) container).removeView((View) arg1);
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged the ViewPager drops every
        // page and calls instantiateItem again, which picks up changed data.
        return -2;
    }
}
