/*
 * Shows one day group of PlanExerciseDetail rows for WorkoutEditCircleActivity, each with a
 * checkbox, an image, a title, a subtitle and state backgrounds. Checked state is kept on the
 * detail objects, not on the views: getView copies it to each checkbox,
 * WorkoutEditCircleItemClickListener toggles it, and getCheckedItems collects it. Row views are
 * reused through a WorkoutEditCircleViewHolder kept in each row's tag.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
 * Workout edit item list adapter class.
 * 
 *
 */
final class WorkoutEditCircleListAdapter extends BaseListAdapter<PlanExerciseDetail> {
    
    /**
     * Related workout circle edit activity.
     */
    final WorkoutEditCircleActivity activity;
    
    /**
     * Get checked items.
     * 
     * @return checked exercise detail object
     */
    public List<PlanExerciseDetail> getCheckedItems() {
        // Returns a new list of the checked details in adapter order; with nothing checked it is
        // empty, not null.
        List<PlanExerciseDetail> items = new ArrayList<PlanExerciseDetail>();
        for (PlanExerciseDetail detail: getItems()) {
            if (detail.isChecked()) {
                items.add(detail);
            }
        }
        return items;
    }
    
    /**
     * Default constructor.
     * 
     * @param activity activity
     * @param context context
     * @param items items
     */
    public WorkoutEditCircleListAdapter(final WorkoutEditCircleActivity activity, final Context context, final List items) {
        // The layout id is handed to BaseListAdapter, and getView inflates it through
        // getLayoutId().
        super(context, R.layout.workout_edit_item, items);
        this.activity = activity;
    }
    
    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        PlanExerciseDetail exerciseDetail = getItems().get(position);
        View view = null; 
        TextView titleView = null;
        TextView subtitleView = null;
        CheckBox checkBox = null;
        ImageView imageView = null;
        if (convertView == null) {
            view = inflater.inflate(getLayoutId(), null);
            //init the view holder
            checkBox = (CheckBox) view.findViewById(R.id.workout_checkbox);
            imageView = (ImageView) view.findViewById(R.id.item_image);
            titleView = (TextView) view.findViewById(R.id.item_title);
            subtitleView = (TextView) view.findViewById(R.id.item_subtitle);
            // The holder in the tag lets recycled rows and the item click listener reach the child
            // views without findViewById.
            view.setTag(new WorkoutEditCircleViewHolder(activity, checkBox, imageView, titleView, subtitleView));
        } else {
            // A recycled row may have shown another item, so every view below is rebound for this
            // position.
            view = convertView;
            WorkoutEditCircleViewHolder viewHolder = (WorkoutEditCircleViewHolder) view.getTag();
            imageView = viewHolder.imageView;
            titleView = viewHolder.titleView;
            subtitleView = viewHolder.subtitleView;
            checkBox = viewHolder.checkBox;
        }
        // update view content and tag
        checkBox.setTag(exerciseDetail);
        checkBox.setChecked(exerciseDetail.isChecked());
        titleView.setText(StringUtils.a(exerciseDetail.getDisplayName()) 
                ? "" : exerciseDetail.getDisplayName());
        ViewHelper.setTextOrHide(subtitleView, exerciseDetail.getDescription());
        ViewHelper.loadImageInto(exerciseDetail.getUrl(), imageView);
        
        // update state views
        ViewHelper.updateStateBackground(exerciseDetail, view.findViewById(R.id.workout_item_holder), 
                view.findViewById(R.id.gray_bg), view.findViewById(R.id.item_state));
        return view;
    }
    
}
