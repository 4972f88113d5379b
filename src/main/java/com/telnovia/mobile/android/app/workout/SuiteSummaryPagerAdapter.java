/*
 * Builds the suite plan summary activity's pager pages on demand and wires every view they contain
 * back to that activity. The ViewPager calls getCount and getTitle to size and label the tabs,
 * instantiateItem when a page is first needed and destroyItem when the page leaves the pager's
 * kept range. Building a page has side effects on the activity: it stores widgets in the
 * activity's fields and registers the activity as a listener. For the comment page it also
 * attaches the adapter and starts loading. So the activity's inflater, plan, workout and
 * trainDayAdapter must be ready before the pager first asks for a page.
 */
package com.telnovia.mobile.android.app.workout;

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
import com.telnovia.mobile.android.app.workout.suite.SuiteServerHelper;
import com.telnovia.mobile.android.common.ui.ScheduleCalendar;
import com.telnovia.mobile.android.service.AppConfig;

/**
 * Page count and titles both come from SuiteServerHelper.LABELS. Only positions 0 (plan summary)
 * and 1 (suite comments) build a view.
 */
final class SuiteSummaryPagerAdapter extends android.support.v4.view.PagerAdapter implements TitleProvider {
    /**
     * The screen whose inflater, plan and workout the pages read, and whose fields receive the
     * widgets built here.
     */
    final WorkoutSummaryFSuiteActivity activity;

    public SuiteSummaryPagerAdapter(WorkoutSummaryFSuiteActivity activity) {
        this.activity = activity;
    }

    /**
     * Inflates the page for the position and stores into activity fields the views that other code
     * uses later, then adds the page to the container.
     */
    @Override
    public final Object instantiateItem(View container, int position) {
        View view = null;
        switch (position) {
            case 0: {
                // Inflated without a parent, so the page stays detached until the container adds
                // it at the end of this method.
                view = activity.inflater.inflate(R.layout.workout_summary_f_summary, null);
                ((TextView) view.findViewById(R.id.workout_title)).setText(activity
                        .getString(R.string.workout_login_get_name));
                /* 设置 展开面板的初始高度 */
                TextView introduction = (TextView) view
                        .findViewById(R.id.workout_new_intro_desc_text);
                ExpandablePanel descriptionPanel = (ExpandablePanel) view
                        .findViewById(R.id.workout_new_intro_desc_container);
                // The activity receives this panel's events, as it does the schedule panel's
                // below.
                descriptionPanel.setPanelListener(activity);
                /* 补充描述 */
                introduction.measure(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The text view is measured before the plan description is set, so the collapsed
                // height comes from the layout's own text.
                descriptionPanel.setCollapsedHeight(introduction.getMeasuredHeight());
                // The description is set only now, after the collapsed height is fixed; its length
                // is also the speech progress maximum set further down.
                introduction.setText(activity.plan.getFdesginDesc());
                /* 发表评论 */
                view.findViewById(R.id.comment_container).setVisibility(View.VISIBLE);
                // The activity finds and sets up the plan buttons inside this page itself, so the
                // page must already be inflated.
                activity.initPlanButtons(view);
                /* 展开面板,日程 */
                ExpandablePanel scanPlanPanel = (ExpandablePanel) view
                        .findViewById(R.id.scanPlanPanel);
                // A separate copy of the summary title row, inflated only to be measured; it is
                // never added to the page.
                View schedulePlanPanelContent = activity.inflater.inflate(
                        R.layout.workout_new_item_summary_title, null);
                schedulePlanPanelContent.measure(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The schedule panel collapses to the height of the summary title row, which is
                // measured while detached.
                scanPlanPanel.setCollapsedHeight(schedulePlanPanelContent.getMeasuredHeight());
                scanPlanPanel.setPanelListener(activity);
                /* train day rows */
                ViewGroup trainDayContainer = (ViewGroup) view
                        .findViewById(R.id.workout_plan_list_schedule);
                View headDateView = view.findViewById(R.id.list_header_date);
                // The activity fills the schedule container and its date header; both views come
                // from this page.
                activity.populateDayRows(trainDayContainer, headDateView);
                /* 日程选择器 */
                ScheduleCalendar calendar = (ScheduleCalendar) view
                        .findViewById(R.id.calendar_view);
                // With a fixed schedule the calendar and its label are hidden; otherwise the
                // activity sets up the calendar.
                if (activity.workout.isEditable()) {
                    // The calendar is only hidden; setupCalendar is not called for it in this
                    // branch.
                    calendar.setVisibility(View.GONE);
                    view.findViewById(R.id.caledar_label)
                            .setVisibility(View.GONE);
                } else {
                    activity.setupCalendar(calendar);
                }
                /* 套件信息 */
                activity.initSuiteProperty(view);
                /* 更多 */
                view.findViewById(R.id.workout_more).setVisibility(View.GONE);

                /* 简介的文字转音 */
                activity.speakerIcon = (ImageView) view
                        .findViewById(R.id.image_workout_speaker);
                /* 朗读进度条 */
                activity.progressBar = (ProgressBar) view
                        .findViewById(R.id.workout_summary_progress);
                // Speech is offered only when there is a description. INVISIBLE keeps the
                // container's space in the layout.
                if (TextUtils.isEmpty(activity.plan.getFdesginDesc())) {
                    view.findViewById(R.id.workout_intro_desc_speaker_container).setVisibility(
                            View.INVISIBLE);
                } else {
                    // Tapping the speaker area reaches the activity's clickListener; the speaker
                    // icon and progress bar it uses were stored on the activity just above.
                    view.findViewById(R.id.workout_intro_desc_speaker_container).setOnClickListener(
                            activity.clickListener);
                    // The progress maximum is the description length in characters; for example, a
                    // 120-character text gives 120.
                    activity.progressBar.setMax(activity.plan.getFdesginDesc().length());
                }
                break;
            }
            case 1: {
                view = activity.inflater.inflate(R.layout.workout_suite_detail_comments_activity,
                        null);
                // The list is kept on the activity, which later fills it through trainDayAdapter.
                activity.listView = (ListView) view.findViewById(R.id.list_content);
                // The footer is stored as contentView. SuiteCommentLoadTask casts it to Button, so
                // the layout must keep a Button here.
                activity.contentView = view.findViewById(R.id.list_footer_container);
                // 添加评论输入框
                View suiteCommentInputView = activity.inflater.inflate(
                        R.layout.include_suite_comment_input, null);
                // The comment box and the sync box sit in the list's header row, so they scroll
                // with the comments.
                activity.commentInput = (EditText) suiteCommentInputView
                        .findViewById(R.id.input_suite_comment);
                activity.syncWeiboBox = (CheckBox) suiteCommentInputView
                        .findViewById(R.id.sync_weibo);
                // The send button's clicks go to the activity itself, which therefore has to
                // implement View.OnClickListener.
                suiteCommentInputView.findViewById(R.id.button_send_comment)
                        .setOnClickListener(activity);
                // Without a default login account, the Weibo sync box is unticked and disabled.
                if (AppConfig.getInstance().getDefaultType() == null) {// 未找到默认的登陆账号
                    // Unticked first, then disabled, so the user cannot turn sync back on.
                    activity.syncWeiboBox.setChecked(false);
                    activity.syncWeiboBox.setEnabled(false);
                }
                // 监听输入框回车事件
                activity.commentInput.setOnEditorActionListener(new EditorDoneListener(activity));
                // The header is added before setAdapter, which older ListView versions require.
                // The false argument makes the header unselectable.
                activity.listView.addHeaderView(suiteCommentInputView, null, false);
                // 注册数据
                activity.listView.setAdapter(activity.trainDayAdapter);
                // 加载数据
                activity.loadDetailForDate(null);
                break;
            }
            default:
                break;
        }
        ((ViewPager) container).addView(view);
        // The view itself is the key object that the pager passes back to isViewFromObject and
        // destroyItem.
        return view;
    }

    @Override
    public final String getTitle(int position) {
        // The position indexes LABELS directly; getCount uses the same array's length, so pager
        // positions stay in range.
        return SuiteServerHelper.LABELS[position];
    }

    /**
     * A page matches its key object only by identity, because the inflate method returns the view
     * itself.
     */
    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (View) arg1;
    }

    /**
     * Detaches the page whose key is the view returned by instantiateItem; the activity fields set
     * when the page was built still point at its widgets.
     */
    @Override
    public final void destroyItem(View container, int position, Object view) {
        ((ViewPager) container).removeView((View) view);
    }

    @Override
    public final int getCount() {
        // Tied to LABELS, the same array getTitle reads.
        return SuiteServerHelper.LABELS.length;
    }

    @Override
    public final int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE. After notifyDataSetChanged the pager treats every page
        // as gone, destroys it and builds it again through instantiateItem.
        return -2;
    }
}
