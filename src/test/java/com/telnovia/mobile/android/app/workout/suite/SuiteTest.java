/*
 * Exercises the workout-suite screens under Robolectric against a locally started stub server: the
 * suite list with its tag filter and sliding tag panel, reading a suite aloud, comments and likes
 * on the summary, comment paging, the day pages, and turning a suite into a plan that home then
 * lists. Each test builds its activities directly and seeds server data through the suite support
 * and comment services. It then polls with waitFor, because loads finish on worker threads and
 * report back through the main looper. Navigation is followed by taking the intent one screen
 * started and building the next activity from it. setUp must run before every test: it starts the
 * server, reaches home and installs the run's user.
 */
package com.telnovia.mobile.android.app.workout.suite;

import static com.telnovia.mobile.android.app.workout.PlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.as.suite.comment.service.SuiteCommentServiceProvider;
import com.telnovia.as.suite.support.service.SuiteSupportServiceFactory;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.app.HomePageTest;
import com.telnovia.mobile.android.app.workout.WorkoutEditStep1Activity;
import com.telnovia.mobile.android.app.workout.dao.SuiteDao;
import com.telnovia.mobile.android.app.workout.suite.vo.SuiteDetailHelper;
import com.telnovia.mobile.android.app.workout.suite.vo.Tag;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainPackage;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.stub.server.StubServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Suites and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SuiteTest {

	/**
	 * Built once per class load by appending System.nanoTime(), so every test in a run shares one
	 * id. The like key built in the like test embeds it, which means its per-day flag starts
	 * unset.
	 */
	private static final String FID = "suiteuser" + System.nanoTime();

	@Before
	public void setUp() throws Exception {
		// The server is started before anything asks it for data.
		StubServer.start();
		HomePageTest.startToHome();
		// a fresh account each run: the stand-in server keeps its likes while it runs
		User user = new User(FID, "小李", "123");
		// The fid set here is the user part of the like key that the like test expects.
		user.setFid(FID);
		user.setFlevel(0);
		// Comment posting and the like key read this user, and the comment test checks that the
		// posted comment carries this user's name.
		AppConfig.getInstance().setUser(user);
	}

	/** A wait's failure message: what was awaited and the last toast, taken when the wait fails. */
	private static Supplier<String> awaiting(String what) {
		// The lambda reads the latest toast only when it is invoked, that is when the wait fails,
		// so the message shows the toast at timeout rather than at call time.
		return () -> what + " not met in time; last toast: " + ShadowToast.getTextOfLatestToast();
	}

	/**
	 * A linear search of SuiteDao.listSuites() by id; several tests need the seeded TrainPackage
	 * itself, not only its id.
	 */
	static TrainPackage seededSuite(int id) {
		for (TrainPackage s : SuiteDao.listSuites()) {
			if (s.getId() == id) {
				return s;
			}
		}
		// Failing with an AssertionError that names the id reports a missing seed directly,
		// instead of through a null further on.
		throw new AssertionError("suite " + id + " not seeded");
	}

	/**
	 * The summary screen receives the whole TrainPackage as its "suite" extra, and setup() carries
	 * the activity through create, start and resume.
	 */
	private static WorkoutSuiteSummaryActivity openSummary(int suiteId) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), WorkoutSuiteSummaryActivity.class);
		i.putExtra("suite", seededSuite(suiteId));
		return Robolectric.buildActivity(WorkoutSuiteSummaryActivity.class, i).setup().get();
	}

	/** Home's "家" tag narrows the list to the home suite; its row shows the server's like and comment counts. */
	@Test
	public void tagNarrowsListAndCountsComeFromServer() throws Exception {
		// One like and one comment from another user are put on suite 1 before the list opens, so
		// the row's counts and latest comment can only come from the server.
		SuiteSupportServiceFactory.createSuiteSupportService().insertSuiteSupport(1, "other1");
		SuiteCommentServiceProvider.getSuiteCommentService().insertComment(1, "other1", "小王", "练完很舒服");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), WorkoutSuiteAllListActivity.class);
		// The initial tag is category 5, value 1; the filter test uses the same category with -1
		// for any place.
		i.putExtra("initSelectSuiteTag", SuiteDetailHelper.createSuiteItem(5, 1, "家"));
		final WorkoutSuiteAllListActivity a = Robolectric.buildActivity(WorkoutSuiteAllListActivity.class, i).setup().get();
		// The adapter is null until the list has loaded, so the wait checks it before reading the
		// count.
		waitFor(awaiting("one suite listed"), () -> a.suiteAdapter != null && a.suiteAdapter.getCount() == 1);
		assertEquals("居家燃脂入门", a.suiteAdapter.getItems().get(0).getName());
		ListView list = (ListView) a.findViewById(com.telnovia.mobile.android.R.id.exerciseList);
		// The row is built through the adapter with no view to reuse, which gives a fresh view to
		// inspect.
		final View row = a.suiteAdapter.getView(0, null, list);
		final TextView likes = (TextView) row.findViewById(com.telnovia.mobile.android.R.id.tv_support);
		final TextView latest = (TextView) row.findViewById(com.telnovia.mobile.android.R.id.tv_latest_comment);
		// The latest comment arrives after the row is built, so the test waits on the view's text.
		waitFor(awaiting("latest comment shown"), () -> "练完很舒服".equals(latest.getText().toString()));
		// The expected count is read back from the server rather than fixed at 1, so likes left on
		// suite 1 by other tests in the same server run don't break the check.
		int serverLikes = SuiteSupportServiceFactory.createSuiteSupportService().getSuiteServerModel(1).getReturn().getSupportCount();
		assertEquals(String.valueOf(serverLikes), likes.getText().toString());
		// the row opens the suite's summary
		list.performItemClick(row, 0, 0);
		// getNextStartedActivity consumes the recorded intent, so each started activity is checked
		// once.
		Intent summary = shadowOf(a).getNextStartedActivity();
		assertEquals(WorkoutSuiteSummaryActivity.class.getName(), summary.getComponent().getClassName());
	}

	/** Runs the slide's frames (each reposts itself at once) as the clock moves on. */
	private static void slide(View list, int toY) {
		// The loop stops after 100 frames (1 s of simulated time at 10 ms each) even if toY is
		// never reached; the assertions that follow then report the actual scroll.
		for (int i = 0; i < 100 && list.getScrollY() != toY; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(10));
			// Each pass runs exactly one task, which is the frame the previous frame posted after
			// the clock moved.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	/** The tag filter: tags of different categories must all match; "所有" (-1) matches any value of its category. */
	@Test
	public void suiteFilters() throws Exception {
		// No initial tag here, so both seeded suites are listed.
		final WorkoutSuiteAllListActivity a = Robolectric.buildActivity(WorkoutSuiteAllListActivity.class).setup().get();
		waitFor(awaiting("two suites listed"), () -> a.suiteAdapter != null && a.suiteAdapter.getCount() == 2);
		// 筛选 slides the list down by the tag panel's height, and a second tap slides it back
		View list = a.findViewById(com.telnovia.mobile.android.R.id.editLayout);
		// The panel height in pixels; a scrollY of -panel shifts the list's content down by that
		// much.
		int panel = a.getResources().getDimensionPixelSize(com.telnovia.mobile.android.R.dimen.tag_root_post_list_height);
		// performClick returns true only when a click listener ran, so the assertion also proves
		// the button is wired.
		assertTrue(a.findViewById(com.telnovia.mobile.android.R.id.titlebar_right_bg).performClick());
		slide(list, -panel);
		assertEquals(0, list.getScrollX());
		assertEquals(-panel, list.getScrollY());
		assertTrue(a.findViewById(com.telnovia.mobile.android.R.id.titlebar_right_bg).performClick());
		slide(list, 0);
		assertEquals(0, list.getScrollY());
		// createSuiteItem takes category, value and name. Trace: strength (4,2) alone leaves the
		// gym strength suite; adding home (5,1) requires both, so nothing matches; anyPlace (5,-1)
		// matches both suites; an empty list filters nothing.
		Tag strength = SuiteDetailHelper.createSuiteItem(4, 2, "力量");
		Tag home = SuiteDetailHelper.createSuiteItem(5, 1, "家");
		Tag anyPlace = SuiteDetailHelper.createSuiteItem(5, -1, "所有");
		// applyFilter is called directly and the count is read at once with no wait, so filtering
		// works on the list that is already loaded.
		a.applyFilter(Arrays.asList(strength));
		assertEquals(1, a.suiteAdapter.getCount());
		assertEquals("健身房力量训练", a.suiteAdapter.getItems().get(0).getName());
		a.applyFilter(Arrays.asList(strength, home));
		assertEquals(0, a.suiteAdapter.getCount());
		a.applyFilter(Arrays.asList(anyPlace));
		assertEquals(2, a.suiteAdapter.getCount());
		a.applyFilter(new ArrayList<Tag>());
		assertEquals(2, a.suiteAdapter.getCount());
	}

	/** Without a local Chinese TTS, a row's speaker offers online play; the iflytek player reads the suite's text to the end. */
	@Test
	public void rowReadsSuiteAloudOnline() throws Exception {
		final WorkoutSuiteAllListActivity a = Robolectric.buildActivity(WorkoutSuiteAllListActivity.class).setup().get();
		waitFor(awaiting("two suites listed"), () -> a.suiteAdapter != null && a.suiteAdapter.getCount() == 2);
		ListView list = (ListView) a.findViewById(com.telnovia.mobile.android.R.id.exerciseList);
		// Position 1 is the second row, which the selection check below expects.
		View row = a.suiteAdapter.getView(1, null, list);
		assertTrue(row.findViewById(com.telnovia.mobile.android.R.id.rlSuitListItemVoicePlay).performClick());
		assertEquals(1, a.suiteAdapter.selectedPosition);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("在线播放", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the work posted by the dialog click before useOnline is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.useOnline);
		// the player's begin, progress and end arrive on the main looper; the end clears the row's selection
		waitFor(awaiting("reading ends"), () -> !a.playing && a.suiteAdapter.selectedPosition == -1);
		assertEquals(-1, a.suiteAdapter.selectedPosition);
		// The progress bar's maximum is 100.
		assertEquals(100, a.progressBar.getMax());
	}

	/** A comment posted from the comments tab is listed first; a like is counted once per day (its key). */
	@Test
	public void commentIsListedAndLikeCountedOnce() throws Exception {
		final WorkoutSuiteSummaryActivity a = openSummary(2);
		// Page 1 is the comments tab; its input box is created only once that page is shown, so
		// the wait checks for null.
		a.viewPager.setCurrentItem(1);
		waitFor(awaiting("comment box shown"), () -> a.commentInput != null);
		a.commentInput.setText("第一次练，坚持！");
		((View) a.commentInput.getParent()).findViewById(com.telnovia.mobile.android.R.id.btn_add_comm).performClick();
		// A new comment is expected at index 0, ahead of any comments the server already holds.
		waitFor(awaiting("comment listed first"), () -> a.pagerAdapter.getCount() > 0 && "第一次练，坚持！".equals(a.pagerAdapter.getItem(0).getFcontent()));
		assertEquals("小李", a.pagerAdapter.getItem(0).getFuserName());

		a.viewPager.setCurrentItem(0);
		// the like button is armed once the suite's counts have come back
		waitFor(awaiting("like button armed"), () -> a.subscribeButton != null && a.subscribeButton.hasOnClickListeners());
		// The count shown on screen is captured before the click so the update can be compared
		// with it; the server's own count is captured separately.
		final int shown = Integer.parseInt(a.supportCountView.getText().toString());
		int before = SuiteSupportServiceFactory.createSuiteSupportService().getSuiteServerModel(2).getReturn().getSupportCount();
		a.subscribeButton.performClick();
		waitFor(awaiting("like counted"), () -> String.valueOf(shown + 1).equals(a.supportCountView.getText().toString()));
		// the like key holds the day, the user and the suite, so it changes every day
		String key = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "_" + FID + "_2_support";
		// For suite 2 the key reads "<yyyy-MM-dd>_<FID>_2_support", so the same user liking on
		// another day gets a new key.
		assertEquals(key, SuiteServerHelper.buildSupportKey(2));
		// After the first like, the key is stored as true in the local settings.
		assertTrue(AppConfig.getInstance().getLocalSettings().getBoolean(key, false));
		// The second click meets the stored flag. It only shows a toast, so the server's count
		// stays at before + 1.
		a.subscribeButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("今天您已经赞过了", ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, (int) SuiteSupportServiceFactory.createSuiteSupportService().getSuiteServerModel(2).getReturn().getSupportCount());
	}

	/** Comments page 8 at a time, each page older than the last comment shown; an empty page ends the paging. */
	@Test
	public void commentPagingByDate() throws Exception {
		// Ten comments from one user on suite 1 fill more than one page of 8. Other tests may have
		// added comments on suite 1 too, so only the first page's size and order are checked
		// exactly.
		for (int n = 1; n <= 10; n++) {
			SuiteCommentServiceProvider.getSuiteCommentService().insertComment(1, "other2", "小赵", "留言" + n);
		}
		final WorkoutSuiteSummaryActivity a = openSummary(1);
		a.viewPager.setCurrentItem(1);
		// The first page holds 8 comments, newest first, so the last one inserted leads.
		waitFor(awaiting("first page of comments"), () -> a.pagerAdapter.getCount() == 8);
		assertEquals("留言10", a.pagerAdapter.getItem(0).getFcontent());
		// selectedDate is the paging cursor: the date of the 8th comment, the oldest one shown.
		Date cursor = a.selectedDate;
		assertEquals(a.pagerAdapter.getItem(7).getFdate(), cursor);
		// The list's header view is the "more" button, and its text turns into the end message.
		final Button more = (Button) a.headerView;
		more.performClick();
		waitFor(awaiting("second page of comments"), () -> a.pagerAdapter.getCount() > 8);
		for (int k = 8; k < a.pagerAdapter.getCount(); k++) {
			// Every comment loaded after the first page must be strictly older than the cursor.
			assertTrue(a.pagerAdapter.getItem(k).getFdate().before(cursor));
		}
		// The loop keeps clicking until the end text appears.
		while (!"没有更多的数据".equals(more.getText().toString())) {
			final int n = a.pagerAdapter.getCount();
			more.performClick();
			// Each wait accepts either new rows or the end text, because the last request may
			// return an empty page.
			waitFor(awaiting("next page or the end of paging"), () -> a.pagerAdapter.getCount() > n || "没有更多的数据".equals(more.getText().toString()));
		}
	}

	/** A day icon on the summary opens the day pages (an overview, then one page per day with its exercises) on its day. */
	@Test
	public void dayPagesOfSeededSuite() throws Exception {
		WorkoutSuiteSummaryActivity summary = openSummary(2);
		// The day icons appear only after the suite's days have loaded.
		waitFor(awaiting("day icons shown"), () -> summary.findViewById(com.telnovia.mobile.android.R.id.ll_train_item2) != null);
		// ll_train_item2 is the second day's icon, and it starts the detail activity.
		summary.findViewById(com.telnovia.mobile.android.R.id.ll_train_item2).performClick();
		Intent detail = shadowOf(summary).getNextStartedActivity();
		assertEquals(WorkoutSuiteDetailActivity.class.getName(), detail.getComponent().getClassName());
		final WorkoutSuiteDetailActivity d = Robolectric.buildActivity(WorkoutSuiteDetailActivity.class, detail).setup().get();
		waitFor(awaiting("day pages shown"), () -> d.pager.getAdapter() != null);
		// Three pages: the overview, then one page for each of the suite's two days.
		assertEquals(3, d.pager.getAdapter().getCount());
		assertEquals(2, d.dayLists.size());
		// day 核心训练日: the superset 卷腹 + 平板支撑, then 俯卧撑
		assertEquals(3, d.dayLists.get(0).size());
		assertTrue(d.dayLists.get(0).get(0).isFirstInSuperset());
		assertTrue(d.dayLists.get(0).get(1).isLastInSuperset());
		assertEquals("卷腹", d.dayLists.get(0).get(0).getDisplayName());
		// the second icon opens on the second day
		assertEquals(2, d.pager.getCurrentItem());
		assertEquals("全身训练日", ((TextView) d.findViewById(com.telnovia.mobile.android.R.id.day_name)).getText().toString());
		// Page 1 is the first day; idling lets the page change update the day name.
		d.pager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("核心训练日", ((TextView) d.findViewById(com.telnovia.mobile.android.R.id.day_name)).getText().toString());
	}

	/** "开始训练" on a suite leads through the plan wizard to its dates; the plan made appears on home for its first date. */
	@Test
	public void planFromSuiteAppearsOnHome() throws Exception {
		TrainPackage suite = seededSuite(1);
		WorkoutSuiteSummaryActivity summary = openSummary(1);
		summary.findViewById(com.telnovia.mobile.android.R.id.add_suite_to_plan).performClick();
		Intent step1Intent = shadowOf(summary).getNextStartedActivity();
		assertEquals(WorkoutEditStep1Activity.class.getName(), step1Intent.getComponent().getClassName());
		// The summary passes 4 as planEditStatsus, and the wizard reads that extra.
		assertEquals(4, step1Intent.getSerializableExtra("planEditStatsus"));
		final WorkoutEditStep1Activity step1 = Robolectric.buildActivity(WorkoutEditStep1Activity.class, step1Intent).setup().get();
		// dayPerCircle is private, so it is read through reflection; it reaches 2 once the wizard
		// has taken in the suite's two days.
		waitFor(awaiting("the suite's two days in the wizard"), () -> Integer.valueOf(2).equals(org.robolectric.util.ReflectionHelpers.getField(step1, "dayPerCircle")));
		step1.findViewById(com.telnovia.mobile.android.R.id.next).performClick();
		Intent scheduleIntent = shadowOf(step1).getNextStartedActivity();
		assertEquals(SuiteScheduleActivity.class.getName(), scheduleIntent.getComponent().getClassName());

		final SuiteScheduleActivity a = Robolectric.buildActivity(SuiteScheduleActivity.class, scheduleIntent).setup().get();
		// the suite's own days (1 and 3) are preselected
		assertEquals(2, a.calendar.getSelectedDates().size());
		a.findViewById(com.telnovia.mobile.android.R.id.submit).performClick();
		// peekNextStartedActivity leaves the intent in place for the getNextStartedActivity call
		// that follows.
		waitFor(awaiting("submitting opens home"), () -> shadowOf(a).peekNextStartedActivity() != null);
		Intent homeIntent = shadowOf(a).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), homeIntent.getComponent().getClassName());
		// The test opens the same database file the app writes, to check the stored plan directly.
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("telnovia.db", Context.MODE_PRIVATE, null);
		// ifnull treats a missing FFlag as 0, so only plans flagged 1 are excluded; exactly one
		// plan named after the suite must exist.
		Cursor cur = db.rawQuery("select count(*) from T_Fitness_Plan2 where FName = ? and ifnull(FFlag,0) != 1", new String[] { suite.getName() });
		cur.moveToFirst();
		assertEquals(1, cur.getInt(0));
		cur.close();
		db.close();

		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, homeIntent).setup().get();
		final ListView plans = (ListView) home.findViewById(com.telnovia.mobile.android.R.id.planList);
		waitFor(awaiting("plan listed on home"), () -> plans.getAdapter() != null && plans.getAdapter().getCount() > 0);
		View today = plans.getAdapter().getView(0, null, plans);
		// The first plan row on home shows the day name for the plan's first date.
		assertEquals("上肢训练日", ((TextView) today.findViewById(com.telnovia.mobile.android.R.id.dayNameTextField)).getText().toString());
	}
}
