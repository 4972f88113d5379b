/*
 * Feeds the exercise list from VoicePlayListActivity's rows. Each row names an entry in exercises
 * and a set number. getView draws the row's title, set label and thumbnail, a connector background
 * that joins the rows of one group, and a marker on the row matching the activity's
 * currentExercise and currentGroup. Rows are inflated once and then reused through an
 * ExerciseListViewHolder kept as the view's tag. The adapter holds no data of its own, so
 * notifyDataSetChanged must be called after the activity changes rows or the current indices, as
 * GroupItemClickListener does.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import com.telnovia.mobile.android.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovia.mobile.android.common.util.AppPaths;

import java.io.IOException;

final class ExerciseListAdapter extends BaseAdapter {
    final VoicePlayListActivity activity;
    private Context context;
    private LayoutInflater inflater;

    private ExerciseListAdapter(VoicePlayListActivity voicePlayListActivity) {
        this.activity = voicePlayListActivity;
        this.context = voicePlayListActivity;
        this.inflater = LayoutInflater.from(voicePlayListActivity);
    }

    /**
     * The byte argument is ignored; this is the only constructor other classes in the package can
     * call.
     */
    ExerciseListAdapter(VoicePlayListActivity voicePlayListActivity, byte b) {
        this(voicePlayListActivity);
    }

    @Override
    public final int getCount() {
        // There is one list entry per ExerciseRow, so the positions given to getView and to
        // GroupItemClickListener index activity.rows directly.
        return this.activity.rows.size();
    }

    @Override
    public final Object getItem(int i) {
        // Row data is read from activity.rows by position, so no item object or stable id is
        // supplied here.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ExerciseListViewHolder holder;
        // A recycled row already carries its holder as its tag, so the view lookups run only once
        // per inflated row.
        if (view == null) {
            view = this.inflater.inflate(R.layout.voiceplay_list_item, null);
            holder = new ExerciseListViewHolder(this);
            holder.badgeContainer = view.findViewById(R.id.textView1);
            holder.badgeView = view.findViewById(R.id.rlVoicePlayListItem);
            holder.titleText = (TextView) view.findViewById(R.id.lv_text);
            holder.groupLabel = (TextView) view.findViewById(R.id.lv_desc);
            holder.thumbnail = (ImageView) view.findViewById(R.id.lv_left_image);
            holder.selectedMarker = (ImageView) view.findViewById(R.id.imageView1);
            view.setTag(holder);
        } else {
            holder = (ExerciseListViewHolder) view.getTag();
        }
        // getGroupIndex selects the entry in activity.exercises, and getExerciseIndex is the
        // zero-based set number within it.
        ExerciseRow exerciseRow = this.activity.rows.get(i);
        ExerciseItem exerciseItem = this.activity.exercises.get(exerciseRow.getGroupIndex());
        int exerciseIndex = exerciseRow.getExerciseIndex();
        // Rows of one group share a connector background: a lone row gets the whole shape, the
        // first row the top, the last row the bottom and any row between them the middle. Only a
        // group's first row shows badgeContainer.
        if (exerciseRow.isFirstInGroup() && exerciseRow.isLastInGroup()) {
            holder.badgeContainer.setVisibility(View.VISIBLE);
            holder.badgeView.setBackgroundResource(R.drawable.superset_whole_selector);
        } else if (exerciseRow.isFirstInGroup()) {
            holder.badgeContainer.setVisibility(View.VISIBLE);
            holder.badgeView.setBackgroundResource(R.drawable.superset_top_selector);
        } else {
            holder.badgeContainer.setVisibility(View.GONE);
            if (exerciseRow.isLastInGroup()) {
                holder.badgeView.setBackgroundResource(R.drawable.superset_bottom_selector);
            } else {
                holder.badgeView.setBackgroundResource(R.drawable.superset_mid_selector);
            }
        }
        // imageView2 is hidden on the last row of a group and shown on every other row; both
        // branches must set it because the view may be recycled.
        if (exerciseRow.isLastInGroup()) {
            view.findViewById(R.id.imageView2).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.imageView2).setVisibility(View.VISIBLE);
        }
        // 0 and 4 are View.VISIBLE and View.INVISIBLE, and INVISIBLE keeps the marker's space. The
        // marker shows only where the row's group index and set number equal the activity's
        // currentExercise and currentGroup.
        holder.selectedMarker.setVisibility(this.activity.currentExercise == exerciseRow.getGroupIndex() && this.activity.currentGroup == exerciseIndex ? 0 : 4);
        holder.titleText.setText(exerciseItem.getModel().getTitle());
        // The label shows the one-based set number, so set index 0 is labelled as set 1.
        String label = "第" + (exerciseIndex + 1) + "组";
        holder.groupLabel.setText(label);
        String imagePath = exerciseItem.getModel().getImagePath();
        // "sd:" paths live on external storage, everything else is bundled in assets
        if (imagePath.startsWith("sd:")) {
            // The 3-character "sd:" prefix is dropped: "sd:a.png" resolves to VIDEO_DIR + "a.png".
            Bitmap bitmap = BitmapFactory.decodeFile(AppPaths.VIDEO_DIR + imagePath.substring(3));
            holder.thumbnail.setImageBitmap(bitmap);
        } else {
            try {
                // Paths without the prefix are opened from the app's assets; if opening fails,
                // only the stack trace is printed and the thumbnail is not updated.
                Bitmap bitmap = BitmapFactory.decodeStream(this.context.getResources().getAssets().open(imagePath));
                holder.thumbnail.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return view;
    }
}
