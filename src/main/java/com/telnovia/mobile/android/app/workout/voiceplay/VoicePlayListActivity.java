package com.telnovia.mobile.android.app.workout.voiceplay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnovia.mobile.android.app.R;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.List;

public class VoicePlayListActivity extends Activity implements View.OnClickListener
{

    ExerciseListAdapter adapter;
    private ListView listView;
    
    private AdapterView.OnItemClickListener itemClickListener = new GroupItemClickListener(
            this);
    int currentExercise;
    int currentGroup;
    ArrayList<ExerciseRow> rows;
    ArrayList<ExerciseItem> exercises;

    /**
     * Walks back from `index` to the nearest item flagged first, or to 0 if there is none. It then
     * walks forward to the first item flagged last, or to the end of the list. Along the way it
     * records the largest key-point count, which is never below 1. For example, members with 2, 4
     * and 1 key points give `maxRows` 4. `index` must be a valid list position.
     */
    private ExerciseRange findGroupRange(int index)
    {
        ExerciseRange r = new ExerciseRange();
        while (index >= 0)
        {
            ExerciseItem ei = exercises.get(index);
            if (ei.isFirst())
            {
                break;
            }
            index--;
        }
        if (index < 0)
        {
            index = 0;
        }
        r.startIndex = index;
        r.maxRows = 1;
        while (index < exercises.size())
        {
            ExerciseItem ei2 = exercises.get(index);
            int count = ei2.getKeyPoints().size();
            r.maxRows = Math.max(count, r.maxRows);
            // Set on every pass, so a group with no last flag ends at the final list item.
            r.endIndex = index;
            if (ei2.isLast())
            {
                break;
            }
            index++;
        }
        return r;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;

        }

    }

    /**
     * Flattens the exercises passed in the intent into display rows. A step without the rest flag
     * gets one row per key point. When a rest step is reached, the whole group around it is laid
     * out key point by key point across all its members.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(com.telnovia.mobile.android.app.R.layout.voiceplay_list);

        exercises = (ArrayList<ExerciseItem>) getIntent()
                .getSerializableExtra("exers");

        ArrayList<ExerciseItem> exercises1 = exercises;
        List<ExerciseRow> newRows = new ArrayList<ExerciseRow>();
        ExerciseRow previewRow = null;
        int i = 0;
        while (i < exercises1.size())
        {
            ExerciseItem ei = exercises1.get(i);
            // Non-rest step: rows run from key point 0 upward, only the first row is marked first,
            // and rows from `count - 1` on are marked last.
            if (!ei.isRest())
            {
                int count = ei.getKeyPoints().size();
                // at least one row is added, even without key points
                int j = 0;
                do
                {
                    previewRow = new ExerciseRow();
                    previewRow.setExerciseIndex(j);
                    previewRow.setGroupIndex(i);
                    previewRow.setFirstInGroup(j == 0);
                    // With `count` 3, rows 0, 1 and 2 are made, and only row 2 is last. With
                    // `count` 0, one row 0 is made, marked both first and last, because 0 is at
                    // least -1.
                    previewRow.setLastInGroup(j >= count - 1);

                    newRows.add(previewRow);
                }
                while (++j < count);
                i++;

            }
            else
            {

                // Rest step: rows go in key-point-major order. A group of members 3 to 5 with
                // `maxRows` 4 gives 4 passes of 3 rows, 12 rows in all, and members with fewer key
                // points still get a row on each pass.
                ExerciseRange range = findGroupRange(i);
                for (int m = 0; m < range.maxRows; m++)
                {
                    for (int n = range.startIndex; n <= range.endIndex; n++)
                    {
                        ExerciseItem item = exercises1.get(n);
                        ExerciseRow r = new ExerciseRow();
                        r.setExerciseIndex(m);
                        r.setGroupIndex(n);
                        r.setFirstInGroup(n == range.startIndex);
                        r.setLastInGroup(n == range.endIndex);
                        newRows.add(r);
                    }
                }
                // Moves on to the item after the group's last member, so the group is not laid out
                // again.
                i = range.endIndex + 1;
            }
        }
        // The cast holds because `newRows` was built as an ArrayList.
        rows = (ArrayList<ExerciseRow>) newRows;

        // Both positions default to 0 when the caller gives none.
        currentExercise = getIntent().getIntExtra("curExer", 0);
        currentGroup = getIntent().getIntExtra("curGroup", 0);

        listView = (ListView) findViewById(R.id.list);
        // A transparent cache color keeps the list background from turning solid while scrolling.
        listView.setCacheColorHint(0);

        listView.setFastScrollEnabled(true);
        adapter = new ExerciseListAdapter(this, (byte) 0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        findViewById(R.id.back).setOnClickListener(this);
    }

    @Override
    protected void onPause()
    {
        // Reports the app as going into the background whenever this screen pauses.
        super.onPause();
        ShellApplication.markBackground();
        com.b.a.a.a(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        ShellApplication.markForeground();
        com.b.a.a.b(this);
    }

}
