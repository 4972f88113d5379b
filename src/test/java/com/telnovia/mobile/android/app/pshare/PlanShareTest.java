/*
 * Covers sharing plans between two accounts registered after StubServer.start(): friend
 * management, sharing from a plan's summary screen, the receive-range settings, the background
 * check that notifies incoming plans, and saving a received plan under the receiver's own ids.
 * setUp registers users a and b anew for each test, and signIn switches AppConfig between them, so
 * each step acts for whichever user was signed in last. Most steps drive real screens: next and
 * pick follow the intents each screen starts, and waitFor polls for results that arrive
 * asynchronously. Server state is checked through the service factories directly, and local state
 * through SQL on the app database.
 */
package com.telnovia.mobile.android.app.pshare;

import static com.telnovia.mobile.android.app.workout.PlanTestSupport.db;
import static com.telnovia.mobile.android.app.workout.PlanTestSupport.one;
import static com.telnovia.mobile.android.app.workout.PlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.pshare.service.PlanShareServiceFactory;
import com.telnovia.as.pshare.vo.PlanTotalModel;
import com.telnovia.as.pshare.vo.ReceiveModel;
import com.telnovia.as.pshare.vo.TFitShareRef;
import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.as.system.register.service.IRegisterService;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.common.Md5Util;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.app.HomePageTest;
import com.telnovia.mobile.android.app.workout.WorkoutListActivity;
import com.telnovia.mobile.android.app.workout.WorkoutSummaryFCustomActivity;
import com.telnovia.mobile.android.app.workout.dao.PlanStore;
import com.telnovia.mobile.android.app.workout.dao.WorkoutPlanDao;
import com.telnovia.mobile.android.app.workout.superset.PlanDetailState;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.LocalSettingActivity2;
import com.telnovia.mobile.android.shell.PersonalCenterActivity;
import com.telnovia.mobile.android.shell.UserInfoSettingActivity;
import com.telnovia.mobile.android.shell.register.RegisterServiceFactory;
import com.telnovia.stub.server.StubServer;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Friends, sharing a plan between two users of the stand-in server, receive settings, incoming plans. */
@RunWith(RobolectricTestRunner.class)
public class PlanShareTest {

	/**
	 * Returned by startToHome; reused to rebuild the home screen once b is signed in.
	 */
	private Intent homeIntent;
	/**
	 * Registered anew in setUp; a mostly sends and b mostly receives.
	 */
	private User a;
	private User b;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		homeIntent = HomePageTest.startToHome();
		a = register("张三");
		b = register("李四");
	}

	/** A fresh account registered through the app's own client; returns the server's copy (with its fid). */
	private User register(String name) throws Exception {
		// Registers through the same client factory the app uses.
		IRegisterService service = RegisterServiceFactory.createRegisterService(getClass().getClassLoader());
		// The nanoTime suffix makes each account unique, so no registration meets an account taken
		// by an earlier test.
		String account = "s" + System.nanoTime() + "@example.com";
		User u = new User();
		u.setFacount(account);
		u.setFname(name);
		// The password is passed already hashed by Md5Util.md5.
		u.setFpassword(Md5Util.md5("secret1"));
		u.setFlevel(0);
		u.setFgender(1);
		u.setFheight(175);
		u.setFweight(70000);
		u.setFweightGoal(65000);
		u.setFhabits(2);
		u.setFbirthday(new Date(631152000000L));
		assertTrue(service.register(u).isOK());
		// The user is read back by account; this copy carries the fid the server assigned, which
		// friend and share records refer to.
		IResult<User> back = service.getUser(account);
		assertTrue(back.isOK());
		return back.getReturn();
	}

	/**
	 * Later screens and DAO calls act for this user.
	 */
	private static void signIn(User u) {
		AppConfig.getInstance().setUser(u);
		AppConfig.getInstance().setConnected(true);
	}

	/** A plan of the signed-in user, written through the app's DAO (named "计划<planId>"). */
	private static void writePlan(int planId, int dayId, String dayName) {
		SQLiteDatabase db = db();
		try {
			HomePageTest.writePlan(db, planId, dayId, dayName, 1, new Date());
		} finally {
			db.close();
		}
	}

	/**
	 * Returns the signed-in user's plan summary with that id, or null if there is none.
	 */
	private static TFitnessPlan plan(int planId) {
		String fid = AppConfig.getInstance().getUser().getFid();
		SQLiteDatabase db = db();
		try {
			for (TFitnessPlan p : WorkoutPlanDao.listPlanSummaries(db, fid))
				if (p.getFid() == planId)
					return p;
			return null;
		} finally {
			db.close();
		}
	}

	/**
	 * Asserts that from started an activity of the expected class, then builds it with setup so it
	 * is created, started and resumed.
	 */
	private static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	private static AlertDialog dialog() {
		// May return null before any dialog was shown; the waitFor condition in the friend test
		// checks for that.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** In SelectUserActivity: filter by the name, tick the first row, confirm; returns the result intent. */
	private static Intent pick(SelectUserActivity select, String name) throws Exception {
		ListView list = (ListView) select.findViewById(R.id.pull_refresh_list);
		// The friends load off the main thread, so the filter is typed only once rows exist.
		waitFor("friends loaded", () -> select.selectAdapter.getItems() != null && select.selectAdapter.getCount() > 0);
		((EditText) select.findViewById(R.id.user_txt_search)).setText(name.substring(0, 1));
		waitFor("filtered", () -> select.selectAdapter.getCount() == 1);
		View row = select.selectAdapter.getView(0, null, list);
		// Ticking the row's centre selects the user; the header button then returns every ticked
		// user.
		assertTrue(row.findViewById(R.id.view_row_center).performClick());
		assertTrue(select.findViewById(R.id.header_btn_right).performClick());
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		return shadowOf(select).getResultIntent();
	}

	/** The list of plans waiting on the server for a receiver. */
	private static List<ReceiveModel> pendingFor(User receiver) throws Exception {
		// Asks the server directly for the plans still waiting for this receiver's fid.
		return PlanShareServiceFactory.createService(PlanShareTest.class.getClassLoader()).hasAllReceivePlan(receiver.getFid()).getReturn();
	}

	/** A shares plan planId to B (the app's own upload, as the share screen calls it). */
	private void aSharesToB(int planId) {
		signIn(a);
		writePlan(planId, planId, "上肢训练");
		// The helper takes a task, so one whose doInBackground does nothing is passed.
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object... params) {
				return null;
			}
		};
		// The share goes to b's fid alone, with the message as its text; Boolean.TRUE is the
		// result the test expects.
		assertEquals(Boolean.TRUE, PlanShareHelper.shareTelnoviaPlan(plan(planId), "试试这个", Collections.singletonList(b.getFid()), task));
	}

	@Test
	public void addAFriendByAccountThenDeleteIt() throws Exception {
		signIn(a);
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		assertTrue(centre.findViewById(R.id.personInfoCard).performClick());
		UserInfoSettingActivity info = next(centre, UserInfoSettingActivity.class);
		assertTrue(info.findViewById(R.id.ll_friend_manager).performClick());
		Intent friendsIntent = shadowOf(info).getNextStartedActivity();
		assertEquals(MyFriendsListActivity.class.getName(), friendsIntent.getComponent().getClassName());
		ActivityController<MyFriendsListActivity> controller = Robolectric.buildActivity(MyFriendsListActivity.class, friendsIntent).setup();
		MyFriendsListActivity friends = controller.get();
		// A new user has no friends, so the list ends up showing its empty layout.
		waitFor("empty list shown", () -> friends.emptyLayout.getVisibility() == View.VISIBLE);
		assertEquals("您还没有好友，点击右上角的按钮添加好友", friends.headerText.getText().toString());

		assertTrue(friends.findViewById(R.id.header_btn_right).performClick());
		AddFriendActivity add = next(friends, AddFriendActivity.class);
		EditText input = (EditText) add.findViewById(R.id.addfriend_txt_facount);
		// empty input and the own account are refused before any lookup
		assertTrue(add.findViewById(R.id.header_btn_right).performClick());
		assertEquals("请输入好友的帐号", String.valueOf(input.getError()));
		// The user's own account is refused with the same toast as an existing friend.
		input.setText(a.getFacount());
		assertTrue(add.findViewById(R.id.header_btn_right).performClick());
		assertEquals("该好友已在列表中", ShadowToast.getTextOfLatestToast());

		input.setText(b.getFacount());
		assertTrue(add.findViewById(R.id.header_btn_right).performClick());
		// The lookup goes to the server, so the test waits for a dialog whose message starts with
		// the added-friend text.
		waitFor("lookup answered", () -> dialog() != null && shadowOf(dialog()).getMessage() != null
				&& shadowOf(dialog()).getMessage().toString().startsWith("已添加"));
		assertEquals("已添加李四为好友，是否继续添加好友？", shadowOf(dialog()).getMessage().toString());
		// The friendship is stored in t_lg_friends under a's fid, with b's account as
		// FFriendAcount.
		assertEquals(b.getFacount(), one("select FFriendAcount from t_lg_friends where FOwerId = ? and FFriendsId = ?", a.getFid(), b.getFid()));
		// continue clears the input; the same account again is now an existing friend
		assertTrue(dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		// Idling runs the button's handler before the input is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", input.getText().toString());
		// Resetting the toasts means the next toast read comes from this second attempt.
		ShadowToast.reset();
		input.setText(b.getFacount());
		assertTrue(add.findViewById(R.id.header_btn_right).performClick());
		assertEquals("该好友已在列表中", ShadowToast.getTextOfLatestToast());

		// back on the list: the new friend is shown
		controller.pause().resume();
		assertEquals(1, friends.friendAdapter.getCount());
		ListView list = (ListView) friends.findViewById(R.id.lv_friends_list);
		View row = friends.friendAdapter.getView(0, null, list);
		assertEquals("李四", ((TextView) row.findViewById(R.id.lv_text)).getText().toString());
		assertEquals(b.getFacount(), ((TextView) row.findViewById(R.id.lv_desc)).getText().toString());

		// delete asks first
		assertTrue(row.findViewById(R.id.btn_del).performClick());
		assertEquals("确定要删除好友李四吗？", shadowOf(dialog()).getMessage().toString());
		assertTrue(dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		// Removal ends asynchronously; once the adapter is empty, the local row must be gone too.
		waitFor("friend removed", () -> friends.friendAdapter.getCount() == 0);
		assertNull(one("select FFriendsId from t_lg_friends where FOwerId = ?", a.getFid()));
	}

	@Test
	public void aUserSharesAPlanToAFriend() throws Exception {
		signIn(a);
		writePlan(41, 41, "胸部训练");
		// Friends are added through PlanStore; c is a second friend who must not receive the plan.
		assertTrue(PlanStore.addFriend(a.getFid(), b.getFid(), b.getFacount(), b.getFname()));
		User c = register("赵六");
		assertTrue(PlanStore.addFriend(a.getFid(), c.getFid(), c.getFacount(), c.getFname()));

		// the plan list -> the plan's summary -> its share menu -> share to friends
		WorkoutListActivity plans = Robolectric.buildActivity(WorkoutListActivity.class).setup().get();
		ListView planList = (ListView) plans.findViewById(R.id.workout_list);
		waitFor("plans listed", () -> planList.getAdapter() != null && planList.getAdapter().getCount() > 0);
		// a owns only plan 41, so it is the first row.
		planList.performItemClick(planList.getAdapter().getView(0, null, planList), 0, 0);
		WorkoutSummaryFCustomActivity summary = next(plans, WorkoutSummaryFCustomActivity.class);
		assertTrue(summary.findViewById(R.id.btnHeaderRight).performClick());
		// The share menu is a popup window, found through the application shadow's latest popup.
		View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertTrue(menu.findViewById(R.id.btnLagooShare).performClick());
		WorkoutLagooShareActivity share = next(summary, WorkoutLagooShareActivity.class);
		assertEquals("计划41", share.plan.getFname());
		assertEquals("分享给好友", ((TextView) share.findViewById(R.id.titlebar_title)).getText().toString());

		// no friend picked yet
		assertTrue(share.findViewById(R.id.titlebar_right_bg).performClick());
		assertEquals("请至少选择一位好友", shadowOf(dialog()).getMessage().toString());

		assertTrue(share.findViewById(R.id.et_select_user).performClick());
		Intent selectIntent = shadowOf(share).getNextStartedActivity();
		assertEquals(SelectUserActivity.class.getName(), selectIntent.getComponent().getClassName());
		SelectUserActivity select = Robolectric.buildActivity(SelectUserActivity.class, selectIntent).setup().get();
		// The picker's result goes back to the share screen as onActivityResult would deliver it,
		// and the picked name fills the field.
		shadowOf(share).receiveResult(selectIntent, Activity.RESULT_OK, pick(select, "李四"));
		assertEquals("李四", ((TextView) share.findViewById(R.id.et_select_user)).getText().toString());

		((EditText) share.findViewById(R.id.et_user_input)).setText("一起练吧");
		assertTrue(share.findViewById(R.id.titlebar_right_bg).performClick());
		// The share screen finishing marks the end of the upload.
		waitFor("shared", share::isFinishing);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

		// Only b has a pending plan, naming a as sender by fid and name.
		List<ReceiveModel> toB = pendingFor(b);
		assertEquals(1, toB.size());
		assertEquals("计划41", toB.get(0).getPlanName());
		assertEquals(a.getFid(), toB.get(0).getSenderId());
		assertEquals("张三", toB.get(0).getSenderName());
		assertTrue(pendingFor(c).isEmpty());
		// the plan is marked as shared by its creator
		assertEquals(a.getFid(), one("select createID from T_Fit_Share_Ref where FAcount = ? and FGUID = 'guid-41'", a.getFid()));
	}

	@Test
	public void bLimitsReceivingToA() throws Exception {
		signIn(b);
		assertTrue(PlanStore.addFriend(b.getFid(), a.getFid(), a.getFacount(), a.getFname()));
		// A second friend, with fid w5, lets the chosen-users list reach two entries.
		assertTrue(PlanStore.addFriend(b.getFid(), "w5", "w5@example.com", "王五"));
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		assertTrue(centre.findViewById(R.id.setting).performClick());
		LocalSettingActivity2 settings = next(centre, LocalSettingActivity2.class);
		assertTrue(settings.findViewById(R.id.trainManualSetting).performClick());
		ActivityController<UserReceiveSettingActivity> controller = Robolectric.buildActivity(UserReceiveSettingActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup();
		UserReceiveSettingActivity receive = controller.get();
		// By default b receives from everyone, and the chosen-users entry cannot be clicked.
		assertEquals("接收所有人的", ((TextView) receive.findViewById(R.id.share_receive_name)).getText().toString());
		assertFalse(receive.findViewById(R.id.share_receive_specify).isClickable());

		// the range: "only friends'"
		assertTrue(receive.findViewById(R.id.share_receive_entry).performClick());
		Intent rangeIntent = shadowOf(receive).getNextStartedActivity();
		SelectUserReceiveRangeActivity range = Robolectric.buildActivity(SelectUserReceiveRangeActivity.class, rangeIntent).setup().get();
		ListView ranges = (ListView) range.findViewById(R.id.lv_single_choice);
		// Position 2 is the current range; clicking position 1 picks another one and closes the
		// picker at once.
		assertEquals(2, ranges.getCheckedItemPosition());
		ranges.performItemClick(ranges.getAdapter().getView(1, null, ranges), 1, 1);
		assertTrue(range.isFinishing());
		shadowOf(receive).receiveResult(rangeIntent, Activity.RESULT_OK, shadowOf(range).getResultIntent());
		// Pausing and resuming re-reads the range, which now enables the chosen-users entry.
		controller.pause().resume();
		assertEquals("只接收好友的", ((TextView) receive.findViewById(R.id.share_receive_name)).getText().toString());
		assertTrue(receive.findViewById(R.id.share_receive_specify).isClickable());

		// the chosen users: A, picked among the friends
		assertTrue(receive.findViewById(R.id.share_receive_specify).performClick());
		Intent specificIntent = shadowOf(receive).getNextStartedActivity();
		SpecificUserActivity specific = Robolectric.buildActivity(SpecificUserActivity.class, specificIntent).setup().get();
		waitFor("no chosen users yet", () -> specific.emptyLayout.getVisibility() == View.VISIBLE);
		assertTrue(specific.findViewById(R.id.specify_btn_search).performClick());
		Intent selectIntent = shadowOf(specific).getNextStartedActivity();
		SelectUserActivity select = Robolectric.buildActivity(SelectUserActivity.class, selectIntent).setup().get();
		shadowOf(specific).receiveResult(selectIntent, Activity.RESULT_OK, pick(select, "张三"));
		// The first pick adds a alone.
		assertEquals(1, specific.specificUserAdapter.getCount());
		// a second pick adds to the first
		assertTrue(specific.findViewById(R.id.specify_btn_search).performClick());
		selectIntent = shadowOf(specific).getNextStartedActivity();
		SelectUserActivity select2 = Robolectric.buildActivity(SelectUserActivity.class, selectIntent).setup().get();
		shadowOf(specific).receiveResult(selectIntent, Activity.RESULT_OK, pick(select2, "王五"));
		assertEquals(2, specific.specificUserAdapter.getCount());
		assertTrue(specific.findViewById(R.id.header_btn_right).performClick());
		waitFor("saved", specific::isFinishing);
		// Saving writes both chosen users to t_receive_friends under b's fid and stores range 1 in
		// b's own preferences.
		assertEquals("2", one("select count(*) from t_receive_friends where FOwerId = ?", b.getFid()));
		assertEquals(a.getFid(), one("select FFriendsId from t_receive_friends where FOwerId = ? and FFriendName = '张三'", b.getFid()));
		assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences(b.getFid(), 0).getInt("receiveUserRangeSetting", -1));

		controller.pause().resume();
		// The settings screen lists the chosen names separated by a comma and a space.
		waitFor("chosen users listed", () -> "张三, 王五".equals(((TextView) receive.findViewById(R.id.tv_receive_list)).getText().toString()));
	}

	@Test
	public void bsCheckFindsAsPlanAndAcceptingSavesIt() throws Exception {
		// a uploads plan 43 to b; everything after the next line runs as b.
		aSharesToB(43);

		signIn(b);
		Application app = RuntimeEnvironment.getApplication();
		// Building the home screen as b starts services; the loop drains every started service and
		// keeps the last PlanReceiveService intent.
		Robolectric.buildActivity(HomePageActivity.class, homeIntent).setup();
		Intent started = null;
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;)
			if (i.getComponent() != null && i.getComponent().getClassName().equals(PlanReceiveService.class.getName()))
				started = i;
		assertNotNull("home started no PlanReceiveService", started);

		// Started with the intent home sent, so it runs the same check as in the app.
		ServiceController<PlanReceiveService> service = Robolectric.buildService(PlanReceiveService.class, started).create().startCommand(0, 1);
		waitFor("check done", () -> shadowOf(service.get()).isStoppedBySelf());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The incoming-plan notification is looked up by id 500.
		Notification n = shadowOf(nm).getNotification(500);
		assertNotNull(n);
		assertEquals("张三 给您分享了训练计划【计划43】", n.tickerText.toString());
		// The notification's saved intent is used to build PlanReceiveActivity directly, as
		// tapping it would.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(PlanReceiveActivity.class.getName(), open.getComponent().getClassName());

		PlanReceiveActivity accept = Robolectric.buildActivity(PlanReceiveActivity.class, open).setup().get();
		assertEquals("张三 发来的训练计划【计划43】，是否接收？", shadowOf(dialog()).getMessage().toString());
		// Cleared so that the later assertion shows that accepting set it again.
		AppConfig.getInstance().setEnabledFlag(false);
		assertTrue(dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		waitFor("received", accept::isFinishing);
		assertTrue(AppConfig.getInstance().isEnabledFlag());
		// Accepting removes the pending entry on the server.
		assertTrue(pendingFor(b).isEmpty());

		// the plan is in B's plan list, with its day
		WorkoutListActivity plans = Robolectric.buildActivity(WorkoutListActivity.class).setup().get();
		ListView planList = (ListView) plans.findViewById(R.id.workout_list);
		waitFor("plans listed", () -> planList.getAdapter() != null && planList.getAdapter().getCount() == 1);
		// b now has exactly one plan, which the list holds as a PlanDetailState.
		assertEquals("计划43", ((PlanDetailState) planList.getAdapter().getItem(0)).getPlan().getFname());
		assertEquals("上肢训练", one("select FName from T_Fit_P_Day2 where FAcount = ?", b.getFid()));
		// received from A: B may not edit it
		assertEquals(a.getFid(), one("select createID from T_Fit_Share_Ref where FAcount = ?", b.getFid()));
	}

	/** The service's check as the range setting has it: 0 nobody, 1 the chosen users only, 2 everybody. */
	private boolean notifiedWithRange(int range) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The range is stored in b's preferences file, named by b's fid, before the service runs.
		app.getSharedPreferences(b.getFid(), 0).edit().putInt("receiveUserRangeSetting", range).commit();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// With everything cancelled first, a notification found afterwards was posted by this run.
		nm.cancelAll();
		ServiceController<PlanReceiveService> service = Robolectric.buildService(PlanReceiveService.class).create().startCommand(0, 1);
		waitFor("check done", () -> shadowOf(service.get()).isStoppedBySelf());
		// True only if this run posted notification 500.
		return shadowOf(nm).getNotification(500) != null;
	}

	@Test
	public void theReceiveRangeDecidesWhoseSharesAreChecked() throws Exception {
		aSharesToB(45);
		signIn(b);
		// Range 0 posts nothing even though a's plan is pending.
		assertFalse(notifiedWithRange(0));
		// chosen users, but none chosen: no request at all
		assertFalse(notifiedWithRange(1));
		User c = register("赵六");
		assertTrue(PlanStore.addFollower(b.getFid(), c.getFid(), c.getFacount(), c.getFname()));
		// A chosen user who is not the sender still gives no notification.
		assertFalse(notifiedWithRange(1));
		assertTrue(PlanStore.addFollower(b.getFid(), a.getFid(), a.getFacount(), a.getFname()));
		// With a among the chosen users, the pending plan is reported.
		assertTrue(notifiedWithRange(1));
		assertTrue(PlanStore.removeFollower(b.getFid(), a.getFid()));
		// With a removed again, range 2 still reports the plan because it covers everybody.
		assertTrue(notifiedWithRange(2));
	}

	@Test
	public void savingAReceivedPlanGivesItLocalIds() throws Exception {
		// A's plan with ids beyond the small-integer cache: day 300, exercise ref 20300
		signIn(a);
		writePlan(200, 300, "背部训练");
		PlanTotalModel total = new PlanTotalModel();
		total.setModel(PlanStore.loadPlanModel(200));
		// The model is loaded while a is signed in, with a ref under guid-200 naming a by fid and
		// name.
		total.setRef(new TFitShareRef("guid-200", a.getFid(), a.getFid(), a.getFname(), 1));

		// From here the plan is saved as b.
		signIn(b);
		// new ids follow the receiver's own highest ones
		String maxPlan = one("select ifnull(max(FID), 0) from T_Fitness_Plan2 where FAcount = ?", b.getFid());
		String maxDay = one("select ifnull(max(FID), 0) from T_Fit_P_Day2 where FAcount = ?", b.getFid());
		String maxRef = one("select ifnull(max(FID), 0) from T_Fit_P_Ref2 where FAcount = ?", b.getFid());
		// a's ids 200 and 300 must not be kept; the saved plan takes new ids from b's own tables.
		PlanStore.savePlanTotal(total, a.getFname());

		String planId = String.valueOf(Integer.parseInt(maxPlan) + 1);
		String dayId = String.valueOf(Integer.parseInt(maxDay) + 1);
		String refId = String.valueOf(Integer.parseInt(maxRef) + 1);
		assertEquals("计划200", one("select FName from T_Fitness_Plan2 where FAcount = ? and FID = ?", b.getFid(), planId));
		assertEquals("背部训练", one("select FName from T_Fit_P_Day2 where FAcount = ? and FID = ?", b.getFid(), dayId));
		// The schedule row points at b's new day id, not at 300.
		assertEquals(dayId, one("select FDayId from t_plan_schedue where FAcount = ? and FPlanId = ?", b.getFid(), planId));
		// The detail row links the new day and the new ref, for example 1/1 for a receiver with no
		// plans yet.
		assertEquals(dayId + "/" + refId, one("select FDayID || '/' || FExerRefID from T_Fit_P_Detail2 where FAcount = ? and FPlanID = ?", b.getFid(), planId));
		// The exercise itself is not renumbered: b's new ref keeps a's FExerID.
		assertEquals(one("select FExerID from T_Fit_P_Ref2 where FAcount = ?", a.getFid()),
				one("select FExerID from T_Fit_P_Ref2 where FAcount = ? and FID = ?", b.getFid(), refId));
	}
}
