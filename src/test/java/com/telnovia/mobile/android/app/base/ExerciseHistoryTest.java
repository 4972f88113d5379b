/*
 * Checks the history screen opened from an exercise's detail, and the recommended-values screen
 * opened from a suite exercise. The test writes rows the way the record screen saves them: one
 * T_Fit_P_Do2 row, plus T_Fit_P_DoR2 rows per set and prop. It reads them back through an
 * expandable list with one group per recorded day and one child per set. The child helper builds
 * child views straight from the adapter, so no group needs expanding.
 */
package com.telnovia.mobile.android.app.base;

import static com.telnovia.mobile.android.app.base.ExerciseChooseTest.open;
import static com.telnovia.mobile.android.app.base.ExerciseChooseTest.startApp;
import static com.telnovia.mobile.android.app.base.ExerciseChooseTest.text;
import static com.telnovia.mobile.android.app.base.ExerciseDetailTest.openDetail;
import static com.telnovia.mobile.android.app.base.ExerciseDetailTest.openPushUpFromTheList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.R;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The history of an exercise from its detail, and the suite's recommended values. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseHistoryTest {

    private static String child(ExpandableListView list, int group, int set, int id) {
        // A null convertView makes the adapter bind a fresh view, so the text read is exactly what
        // it binds for that group and set.
        View row = list.getExpandableListAdapter().getChildView(group, set, false, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void recordedSetsAreInTheHistoryAndTheSuiteValuesAreRecommended() throws Exception {
        startApp();
        ExerciseRecordTest.planWithPushUpToday();
        String today = CommonUtils.formatDate(new Date(), "yyyy-MM-dd");
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
        // what the record screen saves for three sets (10, 11, 12 times, 60 s rest)
        db.execSQL("insert into T_Fit_P_Do2 (FID, FAcount, FDate, FPlanID, FPlanDay, FExerPID, FDo, FDoRecID) values (?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] { 1, "DemoUser", today, 1, 1, 101, 2, 1 });
        for (int set = 1; set <= 3; set++) {
            db.execSQL("insert into T_Fit_P_DoR2 (FID, FAcount, FSetOrder, FProp, FValue) values (?, ?, ?, ?, ?)",
                    new Object[] { 1, "DemoUser", set, 3, 9 + set });
            db.execSQL("insert into T_Fit_P_DoR2 (FID, FAcount, FSetOrder, FProp, FValue) values (?, ?, ?, ?, ?)",
                    new Object[] { 1, "DemoUser", set, 1, 60 });
        }
        db.close();

        ExerciseDetailActivity detail = openPushUpFromTheList();
        assertTrue(detail.findViewById(R.id.exercise_extraBtn).performClick());
        ExerciseHistoryActivity history = open(ExerciseHistoryActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("俯卧撑", text(history, R.id.topic_text));
        assertEquals("次数(次)", text(history, R.id.propName1));
        assertEquals("组间休息(秒)", text(history, R.id.propName2));
        // Only two props were recorded, so the third heading row is gone.
        assertEquals(View.GONE, history.findViewById(R.id.row3).getVisibility());
        ExpandableListView list = (ExpandableListView) history.findViewById(R.id.resultListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        View group = adapter.getGroupView(0, true, null, list);
        // The group heading joins the date, the plan name and the day name written by
        // planWithPushUpToday.
        assertEquals(today + " | 计划1 | 胸部训练", ((TextView) group.findViewById(R.id.itemText)).getText().toString());
        assertEquals(3, adapter.getChildrenCount(0));
        assertEquals("10", child(list, 0, 0, R.id.value1));
        assertEquals("12", child(list, 0, 2, R.id.value1));
        assertEquals("60", child(list, 0, 2, R.id.value2));

        // a suite exercise: its set values (T_T_S_RPV 501 of the suite seed) as recommended values
        ExerciseDetailActivity suiteDetail = openDetail(new Intent(RuntimeEnvironment.getApplication(), ExerciseDetailActivity.class)
                .putExtra("exercise_id", 1).putExtra("comeFromActivity", 261).putExtra("exer_parm_id", 501));
        assertTrue(suiteDetail.findViewById(R.id.exercise_doaddbtn).performClick());
        ExerciseHistoryActivity recommended = open(ExerciseHistoryActivity.class, shadowOf(suiteDetail).getNextStartedActivity());
        assertEquals("推荐参数", text(recommended, R.id.top_title));
        ExpandableListView values = (ExpandableListView) recommended.findViewById(R.id.resultListView);
        // The suite values give two sets, 12 then 10, listed in set order.
        assertEquals(2, values.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("12", child(values, 0, 0, R.id.value1));
        assertEquals("10", child(values, 0, 1, R.id.value1));
    }
}
