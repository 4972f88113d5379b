/*
 * Drives the exercise search through each screen in turn with Robolectric: every screen is built
 * from the intent the previous one started, and picker results are handed back with receiveResult,
 * which reaches the search screen's onActivityResult. The first test goes through the body-area
 * picker. The second fills selectedFilters directly, then checks the query string and the
 * parameter array the search screen passes to the list, and finally the rows that query returns.
 */
package com.telnovia.mobile.android.app.base;

import static com.telnovia.mobile.android.app.base.ExerciseChooseTest.open;
import static com.telnovia.mobile.android.app.base.ExerciseChooseTest.startApp;
import static com.telnovia.mobile.android.app.base.ExerciseChooseTest.text;
import static com.telnovia.mobile.android.app.base.ExerciseChooseTest.titles;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.base.data.NamedId;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** The advanced search from the chooser, its filter pickers, and the query it builds. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseSearchTest {

    /**
     * Walks chooser, search, picker and list in order, because each step needs the intent or
     * result of the step before it.
     */
    @Test
    public void aBodyAreaPickedInTheSearchNarrowsTheList() throws Exception {
        startApp();
        ExerciseChooseActivity choose = open(ExerciseChooseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExerciseChooseActivity.class).putExtra("comeFromActivity", 257));
        // On the chooser this control starts the search screen for a result; the assertions below
        // depend on that start happening.
        assertTrue(choose.findViewById(R.id.exadvs_clear).performClick());
        IntentForResult toSearch = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(ExerciseAdvancedSearchActivity.class.getName(), toSearch.intent.getComponent().getClassName());

        ExerciseAdvancedSearchActivity search = open(ExerciseAdvancedSearchActivity.class, toSearch.intent);
        assertTrue(search.findViewById(R.id.exadv_btnbodyarea).performClick());
        IntentForResult toPicker = shadowOf(search).getNextStartedActivityForResult();
        // The request code must come back unchanged with the result, so the same intent is passed
        // to receiveResult below.
        assertEquals(1, toPicker.requestCode);

        ExerciseAdvSrchDetailActivity picker = open(ExerciseAdvSrchDetailActivity.class, toPicker.intent);
        assertEquals("身体部位", text(picker, R.id.filt_detail_title));
        ListView choices = (ListView) picker.findViewById(R.id.filt_detail_listView);
        assertEquals(9, choices.getAdapter().getCount()); // 所有 + eight body areas
        // Position 1 is the first real body area, because position 0 is the catch-all entry
        // counted above.
        choices.performItemClick(null, 1, 1); // 胸部
        // The picker reports its choice with result code 6, not RESULT_OK, and that same code is
        // fed back to the search screen.
        assertEquals(6, shadowOf(picker).getResultCode());
        shadowOf(search).receiveResult(toPicker.intent, 6, shadowOf(picker).getResultIntent());
        // Child index 2 of the row is the label showing the chosen value; reordering the row's
        // children would move it.
        RelativeLayout row = (RelativeLayout) search.findViewById(R.id.exadv_btnbodyarea);
        assertEquals("胸部", ((TextView) row.getChildAt(2)).getText().toString());

        // On the search screen the same id submits the search, so one click both validates the
        // filters and starts the list.
        assertTrue(search.findViewById(R.id.exadvs_clear).performClick());
        IntentForResult toList = shadowOf(search).getNextStartedActivityForResult();
        BaseExerciseListActivity list = open(BaseExerciseListActivity.class, toList.intent);
        assertEquals("练习(高级搜索)", text(list, R.id.sportList_title));
        // The list interleaves index letters with names, so F, K and Y are section headers and
        // only chest exercises remain.
        assertEquals(Arrays.asList("F", "俯卧撑", "K", "宽距俯卧撑", "Y", "哑铃卧推"), titles(list));
    }

    /**
     * First checks that submitting with no filter does nothing but warn, then that four set slots
     * turn into one query with three parameters.
     */
    @Test
    public void theChosenFiltersBecomeParametersOfOneQueryAndNoFilterAsksForOne() throws Exception {
        startApp();
        ExerciseAdvancedSearchActivity search = open(ExerciseAdvancedSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExerciseAdvancedSearchActivity.class).putExtra("comeFromActivity", 257));
        // With every slot empty, the click starts no activity and shows an alert instead.
        assertTrue(search.findViewById(R.id.exadvs_clear).performClick());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals("尚未选择任何过滤条件", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Slots are indexed by filter kind; slot 4 holds the entry with id 0, which the expected
        // query shows adds no condition.
        search.selectedFilters[0] = new NamedId(2, "器械训练");
        search.selectedFilters[4] = new NamedId(0, "所有");
        search.selectedFilters[5] = new NamedId(1, "胸大肌");
        search.selectedFilters[6] = new NamedId(7, "肱三头肌");
        assertTrue(search.findViewById(R.id.exadvs_clear).performClick());
        Intent toList = shadowOf(search).getNextStartedActivity();
        // Slot 0 gives the exercise-type test, slot 5 a primary muscle (forder =1), slot 6 a
        // non-primary muscle (forder !=1), and fflag=0 closes the query.
        assertEquals("FExerciseType=? and fid in (select FID from t_ex_b_muscle where FMuscle =? and forder =1)"
                + " and fid in (select FID from t_ex_b_muscle where FMuscle =? and forder !=1) and fflag=0",
                toList.getStringExtra("queryString"));
        // The parameters follow the placeholders in order, as strings: type 2, primary muscle 1,
        // other muscle 7.
        assertArrayEquals(new String[] { "2", "1", "7" }, toList.getStringArrayExtra("exFilter"));
        assertTrue(toList.getBooleanExtra("advanced", false));

        // The list runs the query with these parameters, so an exercise must meet all three
        // conditions to appear.
        BaseExerciseListActivity list = open(BaseExerciseListActivity.class, toList);
        // 哑铃推举 is also a weight exercise, but its primary muscle is 三角肌
        assertEquals(Arrays.asList("Y", "哑铃卧推"), titles(list));
    }
}
