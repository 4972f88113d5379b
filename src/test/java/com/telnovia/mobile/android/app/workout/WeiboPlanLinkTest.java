/*
 * Follows a custom plan's summary screen through the weibo share menu, the send-type list and the
 * send screen, then reads what the send recorded. The user is signed in, and ftxWeibo is set to
 * txName before any screen is built. The summary's header button opens a popup whose web-share
 * entry starts the type list; row 1 of that list leads to WeiboSendActivity. The posted text must
 * be the screen's text followed by the plan link carrying the creator id.
 */
package com.telnovia.mobile.android.app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.weibo.WeiboSendActivity;
import com.telnovia.mobile.android.weibo.WeiboSendTypeActivity;
import com.telnovia.mobile.android.weibo.tengxun.TxOauthUtil;
import com.telnovia.stub.server.StubServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Weibo plan link: a custom plan shared to weibo is uploaded and its link goes out with the text. */
@RunWith(RobolectricTestRunner.class)
public class WeiboPlanLinkTest {

    @Test
    public void planSharedToWeiboIsPostedWithItsLink() throws Exception {
        StubServer.start();
        PlanTestSupport.startApp();
        // Plan 44 with day 440, dated day(1).
        PlanTestSupport.writePlan(44, 440, "全身", 1, PlanTestSupport.day(1));
        // a signed-in user with a bound Tencent weibo (its token as the authorize screen leaves it)
        AppConfig.getInstance().getUser().setFlevel(0);
        // Appending System.nanoTime gives each run its own value.
        TxOauthUtil.getInstance().getOauth().c("acc44" + System.nanoTime());
        TxOauthUtil.getInstance().getOauth().d("sec44");
        String txName = com.c.a.a.d.nameOf(TxOauthUtil.getInstance().getOauth());
        AppConfig.getInstance().getUser().setFtxWeibo(txName);

        WorkoutSummaryFCustomActivity summary = Robolectric.buildActivity(WorkoutSummaryFCustomActivity.class,
                PlanTestSupport.openSummary(0)).setup().get();
        // The summary loads its plan after setup, so the menu is used only once loading is done.
        PlanTestSupport.waitFor("plan loaded", () -> summary.workout.isLoaded());
        assertTrue(summary.findViewById(R.id.btnHeaderRight).performClick());
        assertTrue(summary.popupWindow.getContentView().findViewById(R.id.btnWeiboWebShare).performClick());
        Intent typeIntent = shadowOf(summary).getNextStartedActivity();
        WeiboSendTypeActivity type = Robolectric.buildActivity(WeiboSendTypeActivity.class, typeIntent).setup().get();
        ListView types = (ListView) type.findViewById(R.id.habitList);
        // Row 1 of the type list leads to the send screen.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        WeiboSendActivity send = Robolectric.buildActivity(WeiboSendActivity.class, shadowOf(type).getNextStartedActivity()).setup().get();
        String text = ((EditText) send.findViewById(R.id.etWeiboSend)).getText().toString();
        assertTrue(text, text.contains("计划44"));

        assertTrue(send.findViewById(R.id.btnSend).performClick());
        // The send screen finishes itself after sending; the posts are read only then.
        PlanTestSupport.waitFor("send screen finished", () -> send.isFinishing());
        List<String> posted = com.c.a.a.c.posted(txName);
        assertEquals(1, posted.size());
        // The post is the screen's text, a space, then the plan link.
        assertTrue(posted.get(0), posted.get(0).startsWith(text + " http://app.fitshare.example/share/listPlan.jsp?id="));
        // The & on both sides matches the creator id whole, not as a prefix of a longer id.
        assertTrue(posted.get(0), posted.get(0).contains("&creator=" + AppConfig.getInstance().getUser().getFid() + "&"));
    }
}
