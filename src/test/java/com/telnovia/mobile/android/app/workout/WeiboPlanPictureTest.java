/*
 * Checks the train-day picture end to end: the day's share button writes a JPEG, the preview shows
 * it, and the send-type and send screens carry it on. The day is reached from the calendar, as in
 * the other day tests. The expected height is rebuilt from the day's step count and
 * fontHeight(16), so any layout change in the drawing code must be mirrored in the formula here.
 * The send-type part sets the user's bound weibo to null and then to a value, showing both the
 * dialog and the forward.
 */
package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.base.model.SelectableItem;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.weibo.WeiboSendTypeActivity;
import com.telnovia.mobile.android.weibo.planpic.WeiboPlanpicPreviewActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plan pictures: the train day's share draws the day into a JPEG, the preview shows it and forwards to send. */
@RunWith(RobolectricTestRunner.class)
public class WeiboPlanPictureTest {

    @Test
    public void dayPictureDrawnWithTheDaysExercisesPreviewedAndForwardedToSend() throws Exception {
        PlanTestSupport.startApp();
        // Plan 48 with day 480, named 深蹲日, dated today.
        PlanTestSupport.writePlan(48, 480, "深蹲日", 1, PlanTestSupport.day(0));
        TrainScheduleActivity schedule = Robolectric.buildActivity(TrainScheduleActivity.class).setup().get();
        schedule.onDayClicked(AdjustScheduleActivityTest.cell((GridView) schedule.findViewById(R.id.gridview), PlanTestSupport.day(0)));
        final TrainDayDetailActivity day = Robolectric.buildActivity(TrainDayDetailActivity.class,
                shadowOf(schedule).getNextStartedActivity()).setup().get();
        PlanTestSupport.waitFor("day loaded", () -> day.dayData != null);
        // Signed in before the share button is used.
        AppConfig.getInstance().getUser().setFlevel(0);

        assertTrue(day.findViewById(R.id.action_button).performClick());
        final Intent[] preview = new Intent[1];
        // Polled until the preview's intent appears; the array keeps it for the assertions.
        PlanTestSupport.waitFor("the picture preview opens", () -> (preview[0] = shadowOf(day).getNextStartedActivity()) != null);
        assertEquals(WeiboPlanpicPreviewActivity.class.getName(), preview[0].getComponent().getClassName());

        // the JPEG: 520 wide (four step pictures a row), as tall as the header plus one row per four steps of
        // each of the day's exercises, on the light green ground
        File jpeg = new File(preview[0].getStringExtra("picPath"));
        assertTrue(jpeg.getName().endsWith(".jpg"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Decodes only the size and MIME type, without pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(jpeg.getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        assertEquals(520, o.outWidth);
        ArrayList<?> exercises = TrainDayDetailActivity.loadExercises(day);
        assertEquals(1, exercises.size());
        // steps is the number of step pictures of the day's single exercise.
        int steps = ((SelectableItem) exercises.get(0)).fileNames.length;
        float groupHead = fontHeight(16);
        // Rounds up to whole rows of four: 4 steps give 1 row, 5 give 2, 0 give 0.
        int rows = (steps + 3) / 4;
        // Trace for 5 steps: 99 + 12 + 11 + 8 = 130 fixed, 3 font heights, plus 6 + 2 × 102 = 210,
        // giving 340 + 3 × groupHead; with no steps the last term is 0.
        float height = 99 + 2 * 6 + 2 * groupHead + 11 + 2 * 4 + groupHead + (steps > 0 ? 6 + rows * (96 + 6) : 0);
        // The float sum is rounded to the nearest pixel to match the JPEG's height.
        assertEquals(Math.round(height), o.outHeight);
        Bitmap picture = BitmapFactory.decodeFile(jpeg.getPath());
        // A pixel 3 in from the top-right edge, away from the drawn content.
        int corner = picture.getPixel(picture.getWidth() - 3, 3);
        // JPEG compression shifts colours slightly, so red and green are compared within 8.
        assertTrue(Math.abs(Color.red(corner) - 0xdf) < 8 && Math.abs(Color.green(corner) - 0xf7) < 8);

        // the preview shows that picture; its share button goes to the send-type choice with the picture
        WeiboPlanpicPreviewActivity shown = Robolectric.buildActivity(WeiboPlanpicPreviewActivity.class, preview[0]).setup().get();
        ImageView view = (ImageView) shown.findViewById(R.id.ev_img_view);
        // The view's bitmap must have the JPEG's own size.
        Bitmap inView = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(520, inView.getWidth());
        assertEquals(o.outHeight, inView.getHeight());
        assertTrue(shown.findViewById(R.id.btn_people_rank).performClick());
        Intent send = shadowOf(shown).getNextStartedActivity();
        assertNotNull(send);
        assertEquals(WeiboSendTypeActivity.class.getName(), send.getComponent().getClassName());
        assertEquals(jpeg.getPath(), send.getStringExtra("picPath"));
        // actCode joins the plan's name and the day's name with ::.
        assertEquals("计划48::深蹲日", send.getStringExtra("actCode"));
        assertEquals("分享训练日", send.getStringExtra("titleText"));
        // The preview finishes itself once it forwards.
        assertTrue(shown.isFinishing());

        // the choice: an unbound weibo only tells so; a bound one opens the send screen with the picture
        WeiboSendTypeActivity type = Robolectric.buildActivity(WeiboSendTypeActivity.class, send).setup().get();
        android.widget.ListView types = (android.widget.ListView) type.findViewById(R.id.habitList);
        // Cleared before the row view is built, so the row shows the unbound label.
        AppConfig.getInstance().getUser().setFtxWeibo(null);
        android.view.View txRow = types.getAdapter().getView(1, null, types);
        assertEquals("腾讯微博(未绑定)", ((android.widget.TextView) txRow.findViewById(R.id.text)).getText().toString());
        types.performItemClick(txRow, 1, 1);
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // An unbound weibo starts nothing; only the dialog shows.
        assertEquals(null, shadowOf(type).getNextStartedActivity());
        AppConfig.getInstance().getUser().setFtxWeibo("tx_bound");
        // A fresh row view is built after binding so the click sees the bound state.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        Intent sendScreen = shadowOf(type).getNextStartedActivity();
        assertEquals(com.telnovia.mobile.android.weibo.WeiboSendActivity.class.getName(), sendScreen.getComponent().getClassName());
        // weiboType names the user field that holds the bound account.
        assertEquals("ftxWeibo", sendScreen.getStringExtra("weiboType"));
        assertEquals(jpeg.getPath(), sendScreen.getStringExtra("picPath"));
        assertTrue(type.isFinishing());
        android.app.Activity sendActivity = Robolectric.buildActivity(com.telnovia.mobile.android.weibo.WeiboSendActivity.class, sendScreen).setup().get();
        ImageView attached = (ImageView) sendActivity.findViewById(R.id.ivWeiboSendPic);
        // The send screen shows the attached picture at its full width of 520.
        assertEquals(android.view.View.VISIBLE, attached.getVisibility());
        assertEquals(520, ((BitmapDrawable) attached.getDrawable()).getBitmap().getWidth());
    }

    /**
     * Returns descent minus ascent for a Paint at the given text size; ascent is negative, so this
     * is the full glyph height without leading.
     */
    private static float fontHeight(float size) {
        android.graphics.Paint p = new android.graphics.Paint();
        p.setTextSize(size);
        android.graphics.Paint.FontMetrics fm = p.getFontMetrics();
        return fm.descent - fm.ascent;
    }
}
