/*
 * Handles a tap on the exercise list. It copies the tapped row's group index and set number into
 * the activity and redraws the list so the marker moves. It then returns both values as gotoExer
 * and gotoGroup extras with result code 9 and closes the screen.
 */
package com.telnovia.mobile.android.app.workout.voiceplay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final VoicePlayListActivity activity;

    GroupItemClickListener(VoicePlayListActivity voicePlayListActivity) {
        this.activity = voicePlayListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ExerciseRow exerciseRow = this.activity.rows.get(i);
        this.activity.currentExercise = exerciseRow.getGroupIndex();
        this.activity.currentGroup = exerciseRow.getExerciseIndex();
        this.activity.adapter.notifyDataSetChanged();
        Intent intent = new Intent();
        intent.putExtra("gotoExer", this.activity.currentExercise);
        intent.putExtra("gotoGroup", this.activity.currentGroup);
        this.activity.setResult(9, intent);
        this.activity.finish();
    }
}
