/*
 * Builds the suite detail pager pages from the activity's state. Page 0 is the suite's exercise
 * list with a description header and start and action buttons. Page 1 is the comment list with its
 * input header. Each page's views are written back into fields of the hosting activity, so the
 * activity's click handlers and loaders depend on that page having been instantiated. The page
 * count and titles both come from SuiteServerHelper.LABELS, and only positions 0 and 1 build a
 * layout.
 */
package com.telnovia.mobile.android.app.workout;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.core.view.ExpandablePanel;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.common.util.DateUtils;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.app.workout.suite.SuiteServerHelper;

import java.util.ArrayList;

/***
 * 训练课程信息页面的适配器
 *
 */
final class SuitePagerAdapter extends PagerAdapter {
	
	final TrainDayDetialFSuiteActivity activity;
	
	/**
	 * Creates a new instance.
	 */
	SuitePagerAdapter(TrainDayDetialFSuiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View pageView = null;
		switch (position) {
		case 0:		
			pageView = activity.inflater.inflate(R.layout.suite_detail_info, null);
			//添加动作列表
			ListView exercisesLV = (ListView) pageView.findViewById(R.id.exercise_list);
			activity.startButton = (Button) pageView.findViewById(R.id.start_button);
			activity.startButton.setOnClickListener(activity);
			activity.actionButton = (Button) pageView.findViewById(R.id.action_button);
			activity.actionButton.setOnClickListener(activity);
			
			View headerView = activity.inflater.inflate(R.layout.suite_header_view, null);
			String description = activity.suite.getDescription();
			TextView contentTV = (TextView) headerView.findViewById(R.id.description);
			ExpandablePanel panel = (ExpandablePanel) headerView.findViewById(R.id.suite_header);
			// An empty description hides the whole expandable header instead of showing an empty
			// panel.
			if (StringUtils.isEmpty(description)) {
				panel.setVisibility(View.GONE);
			}
			else {
				panel.setVisibility(View.VISIBLE);
				panel.setPanelListener(activity);
				// The panel's content height comes from measuring the description view before its
				// text is set.
				contentTV.measure(ViewGroup.LayoutParams.FILL_PARENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT);
				panel.setContentHeight(contentTV.getMeasuredHeight());
				contentTV.setText(description);
			}
			//添加课程信息
			exercisesLV.addHeaderView(headerView, null, false);
			
			// The adapter gets its own copy of the day's items, so changes to the adapter list do
			// not alter dayData's list.
			WorkoutListAdapter trainAdapter = new WorkoutListAdapter(activity,
					new ArrayList<Exercise>(activity.dayData.getItems()));
			exercisesLV.setAdapter(trainAdapter);
			// The click listener gets this same adapter and offsets its positions by the header
			// added above.
			exercisesLV.setOnItemClickListener(new ExerciseItemClickListener2(this, trainAdapter));
			
			// Days after today keep the start button disabled; today or earlier refreshes the
			// completion state instead.
			if (DateUtils.isNotAfterToday(activity.dayData.getDate())) {
				activity.refreshCompletionState();
			}
			else {
				activity.startButton.setEnabled(false);
			}
	    	break;
		case 1:
			pageView = activity.inflater.inflate(R.layout.comment_list, null);
			ListView commentsLV = (ListView) pageView.findViewById(R.id.comment_list);
			//footer view
	    	activity.footerView = pageView.findViewById(R.id.footer);
	    	
			//header view
			headerView = activity.inflater.inflate(R.layout.comment_list_header, null);
			activity.commentEdit = (EditText) headerView.findViewById(R.id.comment_edit);
			activity.shareCheckBox = (CheckBox) headerView.findViewById(R.id.share_checkbox);
			headerView.findViewById(R.id.publish_button)
					.setOnClickListener(activity);
			
			// Without a default share type, the share checkbox is forced off and disabled.
			if (AppConfig.getInstance().getDefaultType() == null) {
				activity.shareCheckBox.setChecked(false);
				activity.shareCheckBox.setEnabled(false);
			}
			
			activity.commentEdit.setOnEditorActionListener(new HideKeyboardOnDoneListener(this));
			commentsLV.addHeaderView(headerView, null, false);
	    	
			commentsLV.setAdapter(activity.pagerAdapter);
	    	
	    	TrainDayDetialFSuiteActivity.submitRecordWithoutDate(activity);
	    	break;
		default:
			break;
		}
		
		((ViewPager) container).addView(pageView);
		return pageView;
	}
	
	@Override
	public String getPageTitle(int position) {
		// Titles are indexed by page position; getCount returns LABELS.length, so every valid
		// position has an entry.
		return SuiteServerHelper.LABELS[position];
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are identified by the View that instantiateItem returned.
		return view == ((View) object);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);        
	}

	@Override
	public int getCount() {
		return SuiteServerHelper.LABELS.length;
	}
}
