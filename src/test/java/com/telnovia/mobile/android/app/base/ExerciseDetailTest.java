/*
 * Checks the detail screen: the text, step pages and muscle picture of the seeded 俯卧撑, and
 * stepping through a plan day's exercises. openDetail waits out the detail's load by sleeping and
 * advancing the main looper until the exercise is set and the progress dialog is gone.
 * openPushUpFromTheList reaches the detail through the A-Z list as a user would. Pixels are
 * compared by summed RGB distance, so small decode or blend differences stay within tolerance. The
 * history test reuses openDetail and openPushUpFromTheList.
 */
package com.telnovia.mobile.android.app.base;

import static com.telnovia.mobile.android.app.base.ExerciseChooseTest.open;
import static com.telnovia.mobile.android.app.base.ExerciseChooseTest.startApp;
import static com.telnovia.mobile.android.app.base.ExerciseChooseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.workout.superset.PlanExerciseRef;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The detail of a seeded exercise opened from the A-Z list: title, notes, step pages, muscle picture. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseDetailTest {

    /** Opens the detail for the intent and waits for its load task. */
    static ExerciseDetailActivity openDetail(Intent intent) throws Exception {
        ExerciseDetailActivity detail = open(ExerciseDetailActivity.class, intent);
        // Each turn needs both a real sleep, giving the load task time to run, and an idleFor to
        // deliver what it posts. 200 turns allow roughly two seconds before the assertion below
        // fails.
        for (int i = 0; i < 200 && (detail.exercise == null || detail.progressDialog.isShowing()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The loop can also end on its count, so both conditions are checked once more here.
        assertTrue("the exercise did not load", detail.exercise != null && !detail.progressDialog.isShowing());
        return detail;
    }

    /** The detail of 俯卧撑 as the A-Z list of the first muscle opens it. */
    static ExerciseDetailActivity openPushUpFromTheList() throws Exception {
        BaseExerciseListActivity list = open(BaseExerciseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseExerciseListActivity.class)
                        .putExtra("exFilter", new String[] { "1", "%", "%" }).putExtra("exTypeName", "胸大肌")
                        .putExtra("comeFromActivity", 257));
        ((ListView) list.findViewById(R.id.sportList_listView)).performItemClick(null, 1, 1);
        return openDetail(shadowOf(list).getNextStartedActivity());
    }

    private static View page(ViewPager pager, String heading) {
        // ViewPager keeps only the current page and its neighbours as children. A page is
        // therefore found by its heading, and null means it is not laid out now.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView title = (TextView) pager.getChildAt(i).findViewById(R.id.largeTextView);
            if (title != null && heading.equals(title.getText().toString()))
                return pager.getChildAt(i);
        }
        return null;
    }

    private static int distance(int a, int b) {
        // Alpha is ignored. For example, 0xFF102030 against 0xFF122A30 gives 2 + 10 + 0 = 12,
        // under the 48 the test allows.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b)) + Math.abs(Color.blue(a) - Color.blue(b));
    }

    @Test
    public void theStepsNotesAndMusclePictureOfASeededExerciseAreShown() throws Exception {
        startApp();
        ExerciseDetailActivity detail = openPushUpFromTheList();
        assertEquals("俯卧撑", text(detail, R.id.exercise_title));
        assertEquals("全程收紧腹部，身体保持一条直线，不要塌腰。", text(detail, R.id.tvExerBaseNotice));
        // Opened from the list, not from a plan, so the footer stays invisible; the plan test
        // below sees it visible.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.plan_footer).getVisibility());

        ViewPager pager = (ViewPager) detail.findViewById(R.id.exercise_pager);
        assertEquals(4, pager.getAdapter().getCount()); // three steps and the variations page
        View first = page(pager, "准备姿势");
        assertNotNull(first);
        assertEquals("双手略宽于肩撑地，双腿伸直，脚尖着地。", ((TextView) first.findViewById(R.id.operationTextView)).getText().toString());

        // The variations page is the last one, index 3. It is selected without animation, and the
        // idle lets the pager lay it out as a child.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View variations = page(pager, "动作变化");
        assertNotNull(variations);
        assertEquals("跪姿俯卧撑可降低难度；脚放高处可增加难度。",
                ((TextView) variations.findViewById(R.id.operationTextView)).getText().toString());
        Bitmap muscles = ((BitmapDrawable) ((ImageView) variations.findViewById(R.id.operationDetail)).getDrawable()).getBitmap();
        // The page shows the static compositeBitmap itself, the same object rather than a copy.
        assertSame(ExerciseDetailActivity.compositeBitmap, muscles);

        // the body picture with the overlays of 胸大肌 (primary), then 肱三头肌 and 三角肌 (secondary) drawn on it, each
        // marking its own place, the body showing around them
        Bitmap body = BitmapFactory.decodeResource(detail.getResources(), R.drawable.base_muscle);
        assertEquals(body.getWidth(), muscles.getWidth());
        assertEquals(body.getHeight(), muscles.getHeight());
        for (int id : new int[] { R.drawable.exmuscle01, R.drawable.exmuscle07a, R.drawable.exmuscle03a }) {
            Bitmap overlay = BitmapFactory.decodeResource(detail.getResources(), id);
            int[] at = marked(overlay);
            // The first fully opaque pixel of each overlay must carry the overlay's colour in the
            // composite. That shows each overlay was drawn at its own place on top of the body.
            assertTrue(distance(overlay.getPixel(at[0], at[1]), muscles.getPixel(at[0], at[1])) < 48);
        }
        // The corner must still show the body, so the overlays do not cover the whole picture.
        assertTrue(distance(body.getPixel(0, 0), muscles.getPixel(0, 0)) < 48);
    }

    /** A pixel that the overlay paints (not transparent). */
    private static int[] marked(Bitmap overlay) {
        // Rows are scanned top to bottom, left to right, so the first opaque pixel found wins. An
        // overlay with none fails the test here.
        for (int y = 0; y < overlay.getHeight(); y++)
            for (int x = 0; x < overlay.getWidth(); x++)
                if (Color.alpha(overlay.getPixel(x, y)) == 255)
                    return new int[] { x, y };
        throw new AssertionError("the overlay paints nothing");
    }

    @Test
    public void inAPlanNextAndPreviousWalkThroughTheDaysExercises() throws Exception {
        startApp();
        ExerciseRecordTest.planWithPushUpToday();
        // a second exercise of the day: ref 102 -> 深蹲
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
        // Ref 102 is added for the same account the plan helper writes for, making 深蹲 (exercise 2)
        // the day's second exercise.
        db.execSQL("insert into T_Fit_P_Ref2 (FID, FAcount, FExerID) values (?, ?, ?)", new Object[] { 102, "DemoUser", 2 });
        db.close();

        // The ref id list gives the day's order, 101 then 102. exercise_do names 101, so the
        // detail starts on the first entry and prev has nothing to go back to.
        ExerciseDetailActivity detail = openDetail(new Intent(RuntimeEnvironment.getApplication(), ExerciseDetailActivity.class)
                .putExtra("exercise_id", 1).putExtra("comeFromActivity", 259)
                .putExtra("exercise_do", new PlanExerciseRef(1, 1, 101))
                .putExtra("exercise_refid_list", new ArrayList<Integer>(Arrays.asList(101, 102))));
        assertEquals("俯卧撑", text(detail, R.id.exercise_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.plan_footer).getVisibility());
        assertFalse(detail.prevButton.isClickable());

        assertTrue(detail.nextButton.performClick()); // shows the loading dialog until the next exercise is in
        // Same wait as in openDetail, but on the dialog alone, because exercise is already set
        // from the first load.
        for (int i = 0; i < 200 && detail.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("深蹲", text(detail, R.id.exercise_title));
        // On the last entry next stops being clickable and prev becomes clickable.
        assertFalse(detail.nextButton.isClickable());
        assertTrue(detail.prevButton.isClickable());
    }
}
