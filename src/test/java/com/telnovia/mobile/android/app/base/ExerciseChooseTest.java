/*
 * Drives the exercise chooser under Robolectric. startApp brings the app to home and repoints
 * ExerciseDao's static context, open builds an activity through its whole setup and drains the
 * main looper, and titles and text read back what a screen shows. The first test goes from home's
 * button through the chooser into each muscle's A-Z list, then in plan mode back out with the
 * checked ids. The second stops a guest at a level-locked row but lets them into a free one. The
 * other tests in this package reuse these static helpers.
 */
package com.telnovia.mobile.android.app.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.app.HomePageTest;
import com.telnovia.mobile.android.app.base.data.ExerciseDao;
import com.telnovia.mobile.android.common.ui.ListItem;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.login.LoginActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** The chooser from home's custom-train button, the A-Z list, plan mode; the guest level lock. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseChooseTest {

    /**
     * Starts the app to home as a returning guest (database copied from the asset) and returns home's intent.
     * ExerciseDao keeps the context of the first Application it saw in a static; each test has a new one.
     */
    static Intent startApp() throws Exception {
        Intent home = HomePageTest.startToHome();
        // The field is private and static, so it is set by reflection on null. Without this the
        // DAO would keep using an earlier test's Application rather than this one.
        Field context = ExerciseDao.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        return home;
    }

    /** The demo user, registered (level 0). */
    static void registeredUser() {
        User user = AppUtils.createDemoUser();
        user.setFlevel(0);
        AppConfig.getInstance().setUser(user);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the lifecycle up to resumed and visible. Idling the main looper afterwards
        // runs whatever those callbacks posted before the caller inspects views.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static List<String> titles(Activity list) {
        // The chooser and the A-Z list share this list id, so one helper reads both. Every item is
        // a ListItem, letter headers included, which is why the titles interleave letters and
        // names.
        ListAdapter adapter = ((ListView) list.findViewById(R.id.sportList_listView)).getAdapter();
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((ListItem) adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aMuscleListsItsExercisesUnderTheirLettersAndPlanModeReturnsTwoCheckedIds() throws Exception {
        HomePageActivity home = open(HomePageActivity.class, startApp());
        assertTrue(home.findViewById(R.id.customTrainBtn).performClick());
        Intent chooseIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ExerciseChooseActivity.class.getName(), chooseIntent.getComponent().getClassName());

        ExerciseChooseActivity choose = open(ExerciseChooseActivity.class, chooseIntent);
        ListView tabList = (ListView) choose.findViewById(R.id.sportList_listView);
        assertEquals(8, tabList.getAdapter().getCount());
        TextView firstRow = (TextView) tabList.getAdapter().getView(0, null, tabList).findViewById(R.id.name);
        assertEquals("胸大肌", firstRow.getText().toString());
        // A click on muscle row 0 starts the A-Z list for a result with request code 102. The same
        // number comes back below as the list's result code in plan mode.
        tabList.performItemClick(null, 0, 0);
        IntentForResult toList = shadowOf(choose).getNextStartedActivityForResult();
        assertEquals(102, toList.requestCode);

        BaseExerciseListActivity list = open(BaseExerciseListActivity.class, toList.intent);
        assertEquals("练习(胸大肌)", text(list, R.id.sportList_title));
        // Three exercises take six rows because each sits under its own letter header. The
        // current-letter label starts at the first header, F.
        assertEquals(Arrays.asList("F", "俯卧撑", "K", "宽距俯卧撑", "Y", "哑铃卧推"), titles(list));
        assertEquals("F", text(list, R.id.exlist_currentLetter));
        // every muscle lists the exercises whose body area it is, 肱三头肌 and 臀大肌 too
        for (int row = 1; row < 8; row++) {
            tabList.performItemClick(null, row, row);
            List<String> rowTitles = titles(open(BaseExerciseListActivity.class, shadowOf(choose).getNextStartedActivityForResult().intent));
            assertTrue("row " + row, rowTitles.size() > 1);
            if (row >= 6) {
                // Rows 6 and 7 each hold a single exercise, so the size > 1 check above means at
                // least one header plus one exercise per muscle.
                assertEquals(row == 6 ? Arrays.asList("B", "臂屈伸") : Arrays.asList("T", "臀桥"), rowTitles);
            }
        }

        // plan mode, as the plan editor opens the chooser for a registered user
        registeredUser();
        // The chooser is built directly with comeFromActivity 258 instead of through home's
        // button. registeredUser runs first, so the user is no longer a guest here.
        ExerciseChooseActivity planChoose = open(ExerciseChooseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExerciseChooseActivity.class).putExtra("comeFromActivity", 258));
        ((ListView) planChoose.findViewById(R.id.sportList_listView)).performItemClick(null, 0, 0);
        IntentForResult toPlanList = shadowOf(planChoose).getNextStartedActivityForResult();
        BaseExerciseListActivity planList = open(BaseExerciseListActivity.class, toPlanList.intent);
        ListView rows = (ListView) planList.findViewById(R.id.sportList_listView);
        // Rows 1 and 5 are 俯卧撑 and 哑铃卧推, since rows 0, 2 and 4 are headers. Clicking their
        // checkbox containers checks them, and done then finishes the list with code 102.
        assertTrue(rows.getAdapter().getView(1, null, rows).findViewById(R.id.checkBox_container).performClick());
        assertTrue(rows.getAdapter().getView(5, null, rows).findViewById(R.id.checkBox_container).performClick());
        assertTrue(planList.findViewById(R.id.exlistdone).performClick());
        assertEquals(102, shadowOf(planList).getResultCode());

        // The shadow does not deliver results by itself, so receiveResult passes the list's result
        // intent to the chooser. The chooser then finishes with RESULT_OK and hands the two
        // checked ids on as selectedIds.
        shadowOf(planChoose).receiveResult(toPlanList.intent, 102, shadowOf(planList).getResultIntent());
        assertTrue(planChoose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(planChoose).getResultCode());
        assertArrayEquals(new int[] { 1, 5 }, shadowOf(planChoose).getResultIntent().getIntArrayExtra("selectedIds"));
    }

    @Test
    public void aGuestIsAskedToRegisterForALockedExerciseAndOpensAFreeOne() throws Exception {
        // Home is not opened here. The list is built directly with the extras the chooser sends
        // for row 0, and with comeFromActivity 257.
        startApp();
        // the list the chooser opens for the first muscle
        BaseExerciseListActivity list = open(BaseExerciseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseExerciseListActivity.class)
                        .putExtra("exFilter", new String[] { "1", "%", "%" }).putExtra("exTypeName", "胸大肌")
                        .putExtra("comeFromActivity", 257));
        ListView rows = (ListView) list.findViewById(R.id.sportList_listView);

        // Row 3 sits after headers F (row 0) and K (row 2). For a guest it starts nothing and
        // shows only the register dialog.
        rows.performItemClick(null, 3, 3); // 宽距俯卧撑 needs level 0
        assertNull(shadowOf(list).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("免费注册后查看！", shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // Idling lets the positive button's work run before the LoginActivity intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        rows.performItemClick(null, 1, 1); // 俯卧撑 is open to all
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ExerciseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getSerializableExtra("exercise_id"));
        // The list sends its own comeFromActivity to the detail, 260 rather than the 257 it was
        // opened with.
        assertEquals(260, detail.getSerializableExtra("comeFromActivity"));
    }
}
