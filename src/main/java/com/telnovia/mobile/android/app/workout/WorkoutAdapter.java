/*
 * Binds a list of PlanExerciseDetail items to rows of the workout_list_item layout, and reports
 * which items are checked. getView reuses row views through a WorkoutItemViewHolder2 kept in the
 * view's tag, then rebinds every widget from the item on every call. getCheckedItems reads the
 * checked flag of the items themselves, not the check box widgets.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovia.core.adapter.BaseListAdapter;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseDetail;
import com.telnovia.mobile.android.common.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 动作组列表对象
 */
public class WorkoutAdapter extends BaseListAdapter<PlanExerciseDetail> {

	public WorkoutAdapter(Context context,
			List<PlanExerciseDetail> mItemDataList) {
		super(context, R.layout.workout_list_item, mItemDataList);
	}

	protected void bindItem(PlanExerciseDetail t) {

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Position indexes straight into the backing list, so the list must not change between
		// getCount and getView.
		PlanExerciseDetail item = getItems().get(position);
		ImageView thumbnail;
		Button focusButton;
		TextView titleView, subtitleView;
		CheckBox checkState = null;

		// A fresh row looks its child views up once and caches them in the holder. A recycled row
		// takes them from the tag, which is only valid because every row built here gets a holder.
		if (convertView == null) {
			convertView = inflater.inflate(getLayoutId(), null);
			checkState = (CheckBox) convertView.findViewById(R.id.checkBox);
			thumbnail = (ImageView) convertView
					.findViewById(R.id.imageView_thumbnail);
			titleView = (TextView) convertView
					.findViewById(R.id.textView_line1);
			subtitleView = (TextView) convertView
					.findViewById(R.id.textView_line2);
			focusButton = (Button) convertView.findViewById(R.id.button_focus);
			WorkoutItemViewHolder2 holder = new WorkoutItemViewHolder2(
					checkState, thumbnail, titleView, subtitleView, focusButton);
			convertView.setTag(holder);

		} else {
			WorkoutItemViewHolder2 holder = (WorkoutItemViewHolder2) convertView
					.getTag();
			thumbnail = holder.thumbnail;
			titleView = holder.titleView;
			subtitleView = holder.subtitleView;
			focusButton = holder.button;
			checkState = holder.checkBox;

		}
		// Rebinding runs for fresh and recycled rows alike; a recycled row still shows the
		// previous item's text, image and check state until these calls overwrite them.
		checkState.setTag(item);
		checkState.setChecked(item.isChecked());
		titleView.setText(StringUtils.isEmpty(item.getDisplayName()) ? ""
				: item.getDisplayName());
		// The listener is built with only the adapter, so the row position travels on the button's
		// tag.
		focusButton.setTag(position);
		ViewHelper.setTextOrHide(subtitleView, item.getDescription());
		ViewHelper.loadImageInto(item.getUrl(), thumbnail);
		focusButton.setOnClickListener(new PageItemClickListener(this));
		// These three views are not cached in the holder and are looked up again on every call.
		View stateOverlay = convertView.findViewById(R.id.stateOverlay);
		View stateIcon = convertView.findViewById(R.id.stateIcon);
		View checkshade = convertView.findViewById(R.id.checkShade);
		ViewHelper
				.updateStateBackground(item, stateOverlay, stateIcon, checkshade);
		return convertView;
	}

	// 得到所有选中的动作
	public final List<PlanExerciseDetail> getCheckedItems() {
		// Result keeps adapter order and is a new list each call; with no checked items it is
		// empty, never null.
		List<PlanExerciseDetail> checkedItems = new ArrayList<PlanExerciseDetail>();
		for (PlanExerciseDetail item : getItems()) {
			if (item.isChecked()) {
				checkedItems.add(item);
			}
		}
		return checkedItems;
	}

}
