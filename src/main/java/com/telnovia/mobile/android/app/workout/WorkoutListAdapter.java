/*
 * Binds exercises to rows of the workout_exercise_row layout. Each row shows the exercise's group
 * id, display name, optional description and image. ViewHelper updates the row's state background
 * views from the exercise. Views are looked up once, when a row is inflated, and cached in a
 * WorkoutItemViewHolder on the row's tag.
 */
package com.telnovia.mobile.android.app.workout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovia.core.adapter.BaseListAdapter;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;

import java.util.List;

public final class WorkoutListAdapter extends BaseListAdapter<Exercise>
{

    public WorkoutListAdapter(Context context)
    {
        super(context, R.layout.workout_exercise_row);
    }

    public WorkoutListAdapter(Context context, List<Exercise> list)
    {
        super(context, R.layout.workout_exercise_row, list);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        Exercise exercise = getItems().get(i);
        ImageView imageview;
        TextView textview;
        TextView textview1;
        TextView textview2;
        // A recycled row reuses its holder's views. A new row is inflated without a parent and
        // gets a fresh holder as its tag.
        if (view == null)
        {
            view = inflater.inflate(R.layout.workout_exercise_row, null);
            imageview = (ImageView)view.findViewById(R.id.lv_left_image);
            textview = (TextView)view.findViewById(R.id.tv_play_clock);
            textview1 = (TextView)view.findViewById(R.id.lv_text);
            textview2 = (TextView)view.findViewById(R.id.lv_desc);
            view.setTag(new WorkoutItemViewHolder(this, imageview, textview, textview1, textview2));
        } else
        {
            WorkoutItemViewHolder holder = (WorkoutItemViewHolder)view.getTag();
            imageview = holder.icon;
            textview = holder.title;
            textview1 = holder.subtitle;
            textview2 = holder.detail;
        }
        // A null or 0 group id shows a dash; otherwise the number itself is shown, so group 3
        // shows "3".
        if (exercise.getGroupId() == null || exercise.getGroupId().intValue() == 0)
            textview.setText("-");
        else
            textview.setText((new StringBuilder()).append(exercise.getGroupId()).toString());
        String name;
        // When StringUtils.isEmpty reports the name empty, an empty string is set instead.
        if (StringUtils.isEmpty(exercise.getDisplayName()))
            name = "";
        else
            name = exercise.getDisplayName();
        textview1.setText(name);
        ViewHelper.setTextOrHide(textview2, exercise.getDescription());
        ViewHelper.loadImageInto(exercise.getUrl(), imageview);
        // The three background views are looked up on every call rather than cached in the holder.
        ViewHelper.updateStateBackground(exercise, view.findViewById(R.id.circle_divider_bg), view.findViewById(R.id.circle_row_bg), view.findViewById(R.id.superset_divide_line));
        return view;
    }
}
