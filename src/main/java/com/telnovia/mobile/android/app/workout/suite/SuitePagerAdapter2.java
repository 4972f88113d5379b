/*
 * Builds the pages of the suite summary pager: the intro page at position 0 and the comment page
 * at position 1. instantiateItem inflates each layout, stores its key views in activity fields
 * (playIcon, progressBar, listView, headerView, commentInput, weiboCheckBox) and registers the
 * activity as listener. Other classes in this package read those fields, so they are set only
 * after the matching page has been instantiated.
 */
package com.telnovia.mobile.android.app.workout.suite;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnovia.core.view.ExpandablePanel;
import com.telnovia.core.widget.viewpagerindicator.TitleProvider;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.common.ui.ScheduleCalendar;
import com.telnovia.mobile.android.service.AppConfig;

final class SuitePagerAdapter2 extends android.support.v4.view.PagerAdapter implements TitleProvider {
	final WorkoutSuiteSummaryActivity activity;

	public SuitePagerAdapter2(WorkoutSuiteSummaryActivity activity2) {
		super();
		activity = activity2;
	}

	@Override
	public final int getCount() {
		// Page count and titles both come from SuiteServerHelper.LABELS, so titles stay aligned
		// with pages by index.
		return SuiteServerHelper.LABELS.length;
	}
	@Override
	public final String getTitle(int pos) {
		return SuiteServerHelper.LABELS[pos];
	}
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its root view, the same object instantiateItem returns.
		return view == (View) object;
	}
	@Override
	public final Object instantiateItem(View collection, int position) {
		View view = null;
		ExpandablePanel exercisesPanel;
		ViewGroup milestoneContainer;
		ScheduleCalendar calendarView;
		View te;
		switch (position) {
		case 0:
			view = activity.inflater.inflate(R.layout.wk_plan_detail_2_intro,
					null);
			TextView textView = (TextView) view
					.findViewById(R.id.planTitle);
			exercisesPanel = (ExpandablePanel) view
					.findViewById(R.id.exercisesPanel);
			exercisesPanel
					.setPanelListener(activity);
			textView.measure(-1, -2);
			// The description panel collapses to the height the title view measured before its
			// text was set.
			exercisesPanel.setCollapsedHeight((textView.getMeasuredHeight()));
			textView.setText(activity.suite.getDescription());
			ExpandablePanel milestonePanel = (ExpandablePanel) view
					.findViewById(R.id.milestonePanel);
			View milestoneExercise = activity.inflater
					.inflate(R.layout.wk_plan_detail_2_milestone, null);
			milestoneExercise.measure(-1, -2);
			// The milestone panel collapses to the measured height of one inflated milestone
			// layout.
			milestonePanel.setCollapsedHeight(milestoneExercise.getMeasuredHeight());
			milestonePanel
					.setPanelListener(activity);
			milestoneContainer = (ViewGroup) view
					.findViewById(R.id.plan_milestones_container);
			te = view.findViewById(R.id.milestones_empty_hint);
			// The activity fills the milestone container and is given te as the empty-state hint
			// view.
			activity.fillDayPages(milestoneContainer, te);
			calendarView = (ScheduleCalendar) view
					.findViewById(R.id.calendarView);
			// Unscheduled suites hide both the calendar and the milestone panel wrapper.
			if (activity.suite.isUnscheduled()) {
				calendarView
						.setVisibility(View.GONE);
				View milestonePanelContainer = view
						.findViewById(R.id.milestonePanelWrapper);
				milestonePanelContainer
						.setVisibility(View.GONE);
			} else {
				activity.initCalendar(calendarView);
			}
			activity.initSuiteProperty(view);
			View stopProgressBar = view
					.findViewById(R.id.stopProgress);
			stopProgressBar
					.setOnClickListener(activity);
			activity.playIcon = (ImageView) view
					.findViewById(R.id.playIcon);
			activity.progressBar = (ProgressBar) view
					.findViewById(R.id.textProgress);
			// An empty or null description hides the play toggle while keeping its space.
			// Otherwise the progress bar's maximum is the description's length, for example 120
			// for a 120-character text. StartVoicePlayDialogListener later resets it to 100 for
			// the online player.
			if (TextUtils.isEmpty(activity.suite
					.getDescription())) {
				view.findViewById(R.id.voice_play_toggle_container)
						.setVisibility(View.INVISIBLE);
				
			} else {
				view.findViewById(R.id.voice_play_toggle_container)
						.setOnClickListener(activity.clickListener);
				activity.progressBar.setMax(activity.suite
						.getDescription().length());
			}
			break;

		case 1:
			view = activity.inflater.inflate(
					R.layout.wk_plan_detail_2_content, null);
			activity.listView = (ListView) view
					.findViewById(R.id.contentList);
			activity.headerView = view
					.findViewById(R.id.btn_load_more_comm);
			View commentHeader = activity.inflater.inflate(
					R.layout.suite_expandable_list_header, null);
			activity.commentInput = (EditText) commentHeader
					.findViewById(R.id.commentInput);
			activity.weiboCheckBox = (CheckBox) commentHeader
					.findViewById(R.id.weiboCheckBox);
			commentHeader
					.findViewById(R.id.btn_add_comm)
					.setOnClickListener(activity);
			// Without a default type in AppConfig, the weibo box is forced off and disabled.
			if (AppConfig.getInstance().getDefaultType() == null) {
				activity.weiboCheckBox.setChecked(false);
				activity.weiboCheckBox.setEnabled(false);
				
			}
			activity.commentInput
					.setOnEditorActionListener(new CommentEditorActionListener(this));
			// The comment header is added as a non-selectable header before setAdapter, because
			// older Android versions require headers to be added before the adapter.
			activity.listView.addHeaderView(commentHeader, null, false);
			activity.listView
					.setAdapter(activity.pagerAdapter);
			// Runs only after listView, headerView and commentInput have been assigned above.
			WorkoutSuiteSummaryActivity.reloadSchedule(activity);
		}
		((ViewPager) collection).addView(view);
		return view;
	}
	@Override
	public final void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);
	}
	@Override
	public final int getItemPosition(Object object) {
		// -2 is POSITION_NONE. Every notifyDataSetChanged therefore makes the pager destroy and
		// rebuild its pages, which re-assigns the activity's view fields.
		return -2;
	}
}
