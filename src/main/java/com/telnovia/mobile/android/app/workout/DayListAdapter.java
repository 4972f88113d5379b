/*
 * Binds each PlanExerciseLink to a day row that shows a title, a subtitle, a thumbnail and an
 * arrow icon. getView inflates a row only when no recycled view is passed in. It stores the row's
 * four child views in a DayViewHolder tag, so recycled rows skip the findViewById lookups.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovia.core.adapter.BaseListAdapter;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseLink;
import com.telnovia.mobile.android.common.util.ViewHelper;

import java.util.List;

/**
 * List adapter for displaying training day items with thumbnail images.
 */
final class DayListAdapter extends BaseListAdapter<PlanExerciseLink> {
    final SelectTrainDayModelActivity activity;

    /**
     * items reaches the base adapter untyped, and getView reads each entry as a PlanExerciseLink,
     * so the list must hold only that type.
     */
    public DayListAdapter(SelectTrainDayModelActivity act, Context context, List items) {
        super(context, R.layout.plan_select_day_item, items);
        activity = act;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PlanExerciseLink link = getItems().get(position);
        ImageView thumbImage;
        ImageView arrowIcon;
        TextView titleText;
        TextView subtitleText;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.plan_select_day_item, null);
            thumbImage = (ImageView) convertView.findViewById(R.id.listItemThumbImage);
            arrowIcon = (ImageView) convertView.findViewById(R.id.ivArrow);
            titleText = (TextView) convertView.findViewById(R.id.listItemTitle);
            subtitleText = (TextView) convertView.findViewById(R.id.listItemSubText);
            convertView.setTag(
                    new DayViewHolder(activity, thumbImage, arrowIcon, titleText, subtitleText));
        } else {
            DayViewHolder holder = (DayViewHolder) convertView.getTag();
            thumbImage = holder.thumbnail;
            arrowIcon = holder.arrowIcon;
            titleText = holder.titleView;
            subtitleText = holder.subtitleView;
        }

        // The first row never shows the arrow and every other row does. Both branches set
        // visibility because a recycled view may come from either kind of row.
        if (position == 0) {
            arrowIcon.setVisibility(View.GONE);
        } else {
            arrowIcon.setVisibility(View.VISIBLE);
        }

        // A null or empty title or subtitle becomes an empty string, which also clears text left
        // in a recycled row. The subtitle text comes from getThumb and the image from getDetail.
        titleText.setText(StringUtils.isEmpty(link.getTitle()) ? "" : link.getTitle());
        subtitleText.setText(StringUtils.isEmpty(link.getThumb()) ? "" : link.getThumb());
        ViewHelper.loadImageInto(link.getDetail(), thumbImage);
        return convertView;
    }
}
