/*
 * Renders one pager page of exercise instructions. Positions below the image count show that
 * step's image and texts; the position equal to the image count shows the variation page.
 * newInstance packs the arguments and onCreate unpacks them into fields that onCreateView reads,
 * so the fragment has to be made through newInstance for onCreateView to find imagePaths and
 * exercise set.
 */
package com.telnovia.mobile.android.app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovia.mobile.android.app.base.model.SelectableItem;

/**
 * 动作步骤
 */
public final class ExerciseStepFragment extends Fragment {
    
    /**
     * Filled only from the arguments in onCreate; imagePaths points at exercise.fileNames.
     */
    SelectableItem exercise;
    String[] imagePaths;
    int position;
    int comeFrom;
    
    /**
     * Values are stored under "position", "comeFrom" and "_exercise", the same keys onCreate reads
     * back.
     */
    public static ExerciseStepFragment newInstance(int position, int comeFromActivity, SelectableItem exercise) {
        ExerciseStepFragment fragment = new ExerciseStepFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        arguments.putInt("comeFrom", comeFromActivity);
        arguments.putSerializable("_exercise", exercise);
        fragment.setArguments(arguments);
        return fragment;
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // A comeFrom value of 259 selects the step layout; every other value uses the plain
        // operation layout. Both layouts must provide the same view ids.
        if (comeFrom == 259) {
            view = inflater.inflate(R.layout.exercise_operation_step, container, false);
        } else {
            view = inflater.inflate(R.layout.exercise_operation, container, false);
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // This is the extra trailing page the pager adds; with three images it is position 3.
        if (position == imagePaths.length) {
            ((TextView) view.findViewById(R.id.largeTextView)).setText("动作变化");
            // A null or empty fileName shows a centred placeholder text. The image always comes
            // from ExerciseDetailActivity's static compositeBitmap.
            if (exercise.fileName == null || exercise.fileName.length() == 0) {
                ((TextView) view.findViewById(R.id.operationTextView)).setText("暂无动作变化");
                ((TextView) view.findViewById(R.id.operationTextView)).setGravity(Gravity.CENTER);
            } else {
                ((TextView) view.findViewById(R.id.operationTextView)).setText(exercise.fileName);
            }
            ((ImageView) view.findViewById(R.id.operationDetail)).setImageBitmap(ExerciseDetailActivity.compositeBitmap);
        } else {
            ((TextView) view.findViewById(R.id.largeTextView)).setText(exercise.fileUrls[position]);
            // fileUrls, filePaths and fileNames are read at the same index, so the first two must
            // be at least as long as fileNames. A null image path leaves the image view as the
            // layout set it.
            if (imagePaths[position] != null) {
                ((ImageView) view.findViewById(R.id.operationDetail)).setImageBitmap(BitmapLoader.loadBitmap(
                        getActivity(), imagePaths[position]));
            }
            ((TextView) view.findViewById(R.id.operationTextView)).setText(exercise.filePaths[position]);
        }
        return view;
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default.
        if (getArguments() != null) {
            exercise = (SelectableItem) getArguments().getSerializable("_exercise");
            position = getArguments().getInt("position");
            imagePaths = exercise.fileNames;
            comeFrom = getArguments().getInt("comeFrom");
        }
    }
}
