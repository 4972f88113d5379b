/*
 * Drives the superset editor WorkoutEditCircleActivity through its create and regroup buttons,
 * then reads back each row's order and sub-order. openEditor must run first in every test: it
 * seeds the application's workout groups with one day of four single exercises and only then
 * builds the activity. check taps rows through the real item-click listener, and orders renders
 * the day as name:order.subOrder. One test joins two adjacent rows and splits them again; the
 * other shows that rows with an unchecked row between them stay unchanged and raise an alert.
 */
package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.exercise.ExerciseBase;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseDetail;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Superset rules of the superset editor (ListUtils): adjacent checked rows join, others are refused, one checked member splits its group. */
@RunWith(RobolectricTestRunner.class)
public class SupersetGroupingTest {

    private WorkoutEditCircleActivity circle;
    private List<PlanExerciseDetail> day;

    /** One day of four single exercises (orders 1..4), handed over as the editor receives them. */
    private void openEditor() {
        // Resets the shared group list to one empty day before filling it, so rows from an earlier
        // test cannot reach this editor.
        ShellApplication.getInstance().resetWorkoutGroups(1);
        List<PlanExerciseDetail> group = ShellApplication.getInstance().getWorkoutGroups().get(0);
        for (int i = 1; i <= 4; i++) {
            ExerciseBase exercise = new ExerciseBase();
            exercise.setId(i);
            exercise.setName("动作" + i);
            PlanExerciseDetail detail = new PlanExerciseDetail();
            detail.setExercise(exercise);
            detail.setRef(new PlanExerciseRef(1, 1, i));
            detail.setOrder(i);
            // Sub-order 0 is what an ungrouped row shows in orders(); members of a superset get 1,
            // 2, … as the first test's expected string shows.
            detail.setSubOrder(0);
            group.add(detail);
        }
        ArrayList<TrainDay> days = new ArrayList<TrainDay>();
        days.add(new TrainDay(1, "第1天", 1));
        Intent intent = new Intent().putExtra("planName", "计划").putExtra("daySuperSetEdit", 0)
                .putParcelableArrayListExtra("train_day_list", days);
        circle = Robolectric.buildActivity(WorkoutEditCircleActivity.class, intent).setup().get();
        // The editor is built only after the day is filled. day holds the list the editor's first
        // group returns, so orders() sees what each button did to it.
        day = circle.dayGroups.get(0).getItems();
    }

    /** Checks the rows as a tap on each would. */
    private void check(int... rows) {
        // A fresh ListView serves as the parent, and each row's view comes from the group's own
        // getView, so the listener gets what a real tap passes; position and id are both the row
        // index.
        ListView stub = new ListView(circle);
        WorkoutEditCircleItemClickListener tap = new WorkoutEditCircleItemClickListener(null, circle.dayGroups.get(0));
        for (int row : rows) {
            tap.onItemClick(stub, circle.dayGroups.get(0).getView(row, null, stub), row, row);
        }
    }

    private String orders() {
        StringBuilder sb = new StringBuilder();
        for (PlanExerciseDetail d : day) {
            sb.append(d.getExercise().getName()).append(':').append(d.getOrder()).append('.').append(d.getSubOrder()).append(' ');
        }
        // trim drops the space left after the last entry.
        return sb.toString().trim();
    }

    @Test
    public void adjacentRowsJoinAndAnyMemberSplitsTheGroup() {
        openEditor();
        check(1, 2);
        assertTrue(circle.findViewById(R.id.workout_circle_create).performClick());
        // Trace: rows 1 and 2 share order 2 with sub-orders 1 and 2, and 动作4 moves from 4 to 3
        // because the superset takes a single order slot.
        assertEquals("动作1:1.0 动作2:2.1 动作3:2.2 动作4:3.0", orders());
        // Creating the superset clears the check on its rows.
        assertFalse(day.get(1).isChecked());
        assertTrue(day.get(1).isFirstInSuperset());
        assertTrue(day.get(2).isLastInSuperset());

        // Only the superset's second member is checked, yet regrouping dissolves the whole group,
        // restoring orders 1..4 with sub-order 0.
        check(2);
        assertTrue(circle.findViewById(R.id.workout_circle_regroup).performClick());
        assertEquals("动作1:1.0 动作2:2.0 动作3:3.0 动作4:4.0", orders());
    }

    @Test
    public void rowsWithAGapBetweenThemAreRefused() {
        openEditor();
        // Row 1 stays unchecked between rows 0 and 2.
        check(0, 2);
        assertTrue(circle.findViewById(R.id.workout_circle_create).performClick());
        assertEquals("动作1:1.0 动作2:2.0 动作3:3.0 动作4:4.0", orders());
        // The null check makes a missing dialog fail as a mismatch rather than a
        // NullPointerException.
        assertEquals("所选动作之间有未选中的动作，不能组成超级组", ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
