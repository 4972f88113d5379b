/*
 * List adapter that draws each PlanDetailState as a row of the plan list, showing the title,
 * author, creation-time status label, status icon and a done flag. A PlanViewHolder is stored in
 * each row's tag, so the holder's views are looked up only when a row is first inflated.
 * ScheduleHelper turns the state's profile into the status text and icon, and DayDoneStore decides
 * the done flag by plan id.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovia.core.adapter.BaseListAdapter;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.DayDoneStore;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.Date;

/**
 * 训练计划列表Adapter<br>
 * 
 * @see WorkoutListActivity
 *
 */
public final class WorkoutListAdapter2 extends BaseListAdapter<PlanDetailState> {

	/**
	 * WorkoutListAdapter2的构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public WorkoutListAdapter2(Context context) {
		super(context, R.layout.list_item_my_workout_custom);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		PlanViewHolder holder = null;
		PlanDetailState state = getItems().get(position);
		if (convertView == null) {
			// Inflated without a parent; the holder is created once here and reused whenever the
			// row is recycled.
			row = inflater.inflate(getLayoutId(), null);
			ImageView statusIcon = (ImageView) row.findViewById(R.id.workout_plan_status);
			TextView titleView = (TextView) row.findViewById(R.id.workout_plan_title);
			TextView authorView = (TextView) row.findViewById(R.id.workout_plan_author);
			TextView statusLabel = (TextView) row.findViewById(R.id.workout_plan_status_label);
			ImageView doneFlag = (ImageView) row.findViewById(R.id.workout_plan_week_done);
			holder = new PlanViewHolder(statusIcon, titleView, authorView, statusLabel, doneFlag);
			row.setTag(holder);
		} else {
			holder = (PlanViewHolder) row.getTag();
		}
		holder.titleView.setText(state.getPlan().getFname());
		String authorName = state.getPlan().getCreateName();
		String label = AndroidUtils.getString(R.string.workout_plan_item_author_label);
		// An empty author name falls back to the logged-in user's name, and either name is
		// formatted into the same author label.
		if (StringUtils.isEmpty(authorName)) {
			holder.authorView.setText(String.format(label, AppConfig.getInstance().getUser().getFname()));
		} else {
			holder.authorView.setText(String.format(label, authorName));
		}
		Date createTime = state.getPlan().getCreateTime();
		// A null creation time hides the status wrapper. Otherwise the time is formatted as month,
		// day, hour and minute and combined with the profile by ScheduleHelper. The wrapper is
		// looked up on every call because it is not held in the holder.
		if (createTime == null) {
			row.findViewById(R.id.workout_plan_status_wrapper).setVisibility(View.GONE);
		} else {
			row.findViewById(R.id.workout_plan_status_wrapper).setVisibility(View.VISIBLE);
			String dateString = CommonUtils.formatDate(createTime, "MM月dd日 HH:mm");
			holder.statusLabel.setText(ScheduleHelper.formatStatusLabel(dateString, state.getProfile()));
		}
		holder.statusIcon.setImageResource(ScheduleHelper.statusIconRes(state.getProfile()));

		// Visibility is set explicitly in both branches because a recycled row keeps whatever the
		// previous item left on it.
		if(DayDoneStore.isDone(state.getPlan().getFid())) {
			holder.doneFlag.setVisibility(View.VISIBLE);
		} else {
			holder.doneFlag.setVisibility(View.GONE);
		}
		return row;
	}
}
