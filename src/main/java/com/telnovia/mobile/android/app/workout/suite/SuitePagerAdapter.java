/*
 * Supplies one page per training day to the suite detail pager. The constructor turns each
 * exercise list in the activity's dayLists into a WorkoutListAdapter and appends it to the
 * activity's workouts. instantiateItem later fetches those adapters by page position, so dayLists,
 * workouts and trainDays must line up index by index. Each page is a list with a non-selectable
 * header that shows the day's description in an expandable panel, and row taps go to
 * ExerciseItemClickListener.
 */
package com.telnovia.mobile.android.app.workout.suite;

import com.telnovia.mobile.android.R;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.core.utils.StringUtils;
import com.telnovia.core.view.ExpandablePanel;
import com.telnovia.mobile.android.app.workout.Exercise;
import com.telnovia.mobile.android.app.workout.WorkoutListAdapter;

import java.util.ArrayList;
import java.util.List;

// 内容采用expandablePanel显示
final class SuitePagerAdapter extends android.support.v4.view.PagerAdapter {
	final WorkoutSuiteDetailActivity2 detailActivity;
	private Context context;
	private LayoutInflater inflater;

	public SuitePagerAdapter(WorkoutSuiteDetailActivity2 detailActivity, Context context) {
		this.detailActivity = detailActivity;
		this.context = context;
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		inflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
		if (detailActivity.dayLists.size() > 0) {
			int offset = 0;
			for (offset = 0; offset < detailActivity.dayLists.size(); offset++) {
				List<? extends Exercise> exerciseList = detailActivity.dayLists.get(offset);
				// Each adapter gets its own ArrayList copy, so adding or removing rows through an
				// adapter leaves dayLists as it was.
				detailActivity.workouts.add(new WorkoutListAdapter(detailActivity, new ArrayList(exerciseList)));
			}
		}
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// exercise list
		View listView = inflater.inflate(R.layout.suite_day_list, null);
		View panelHeader = inflater.inflate(R.layout.suite_day_desc_header, null);
		TextView description = (TextView)panelHeader.findViewById(R.id.plan_desc_content);
		ExpandablePanel panel = (ExpandablePanel)panelHeader.findViewById(R.id.ep_plan_desc);
		// trainDays is indexed by page position, so it needs at least as many entries as dayLists
		// has pages.
		String suiteDesc = detailActivity.trainDays.get(position).getDescription();
		if (StringUtils.isEmpty(suiteDesc)) {
			// With no description, the panel is hidden but the header view is still added to the
			// list.
			panel.setVisibility(View.GONE);
		} else {
			panel.setVisibility(View.VISIBLE);
			// The activity receives the panel's expand and collapse callbacks to swap the arrow
			// icon.
			panel.setPanelListener(detailActivity);
			description.measure(-1, -2);					// 测量TextView的实际像素高度
			panel.setContentHeight(description.getMeasuredHeight());		// 设置PanelContent的高度
			description.setText(suiteDesc);
		}
		ListView exerciseListView = (ListView)listView.findViewById(android.R.id.list);
		// The header is added before setAdapter and marked not selectable, which is why
		// ExerciseItemClickListener subtracts one from the position.
		exerciseListView.addHeaderView(panelHeader, null, false);
		WorkoutListAdapter exerciseAdapter = detailActivity.workouts.get(position);
		exerciseListView.setAdapter(exerciseAdapter);
		// The listener gets the same adapter the list shows, so the position it maps back to
		// refers to this day's items.
		exerciseListView.setOnItemClickListener(new ExerciseItemClickListener(this, exerciseAdapter));
		((ViewPager)container).addView(listView, 0);
		return listView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View)object);
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager)view).removeView((View)object);
	}

	@Override
	public int getCount() {
		return detailActivity.dayLists.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// -2 is PagerAdapter.POSITION_NONE, so every page is dropped and rebuilt whenever the data
		// set changes.
		return -2;
	}
}
