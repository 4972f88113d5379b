/*
 * Registers, logs in, resets and changes passwords, edits the profile and sends feedback through
 * the app's screens, and checks each result on the server that StubServer starts before every
 * test. A helper registers an account directly through the IRegisterService client so that a test
 * can begin with a known user and password. The UI is then driven with Robolectric activities, and
 * SettingsScreensTest.next follows each screen to the one it started. Server replies arrive later
 * than the clicks that cause them, so outcomes are awaited with waitFor rather than asserted at
 * once. loginAccepted queries the login endpoint directly to find out which password the server
 * currently holds.
 */
package com.telnovia.mobile.android.shell;

import static com.telnovia.mobile.android.app.workout.PlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.system.register.service.IRegisterService;
import com.telnovia.as.system.user.po.User;
import com.telnovia.core.widget.wheelview.WheelView;
import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.app.HomePageTest;
import com.telnovia.mobile.android.common.Md5Util;
import com.telnovia.mobile.android.download.HttpUtil;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.login.LoginActivity;
import com.telnovia.mobile.android.shell.login.UserCache;
import com.telnovia.mobile.android.shell.register.AccountActivity;
import com.telnovia.mobile.android.shell.register.BirthdayActivity;
import com.telnovia.mobile.android.shell.register.GenderActivity;
import com.telnovia.mobile.android.shell.register.HabitActivity;
import com.telnovia.mobile.android.shell.register.HeightActivity;
import com.telnovia.mobile.android.shell.register.RegisterServiceFactory;
import com.telnovia.mobile.android.shell.register.WeightActivity;
import com.telnovia.mobile.android.shell.register.WeightGoalActivity;
import com.telnovia.stub.server.StubServer;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Login, registration, user info, password change, feedback: against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountServerTest {

	private Intent homeIntent;
	private IRegisterService service;

	/**
	 * The order matters: the server must be up before the app reaches home, and the register
	 * client is created afterwards so that every test can read and write server-side users.
	 */
	@Before
	public void setUp() throws Exception {
		StubServer.start();
		homeIntent = HomePageTest.startToHome();
		// The service is created with this test class's class loader and is used both to seed
		// users and to read back what the UI stored.
		service = RegisterServiceFactory.createRegisterService(getClass().getClassLoader());
	}

	/**
	 * The nanoTime suffix gives every call a distinct address, so tests that share one server
	 * never run into an account that is already taken.
	 */
	private static String uniqueAccount() {
		return "u" + System.nanoTime() + "@example.com";
	}

	/** A user registered on the server through the app's own client; returns the server's copy. */
	private User registered(String account, String password) throws Exception {
		// Only the fields set here reach the server; the tests later expect weight 70000 to be
		// shown as "70.0", which means the weight is kept in thousandths of the displayed unit.
		User u = new User();
		u.setFacount(account);
		u.setFname("李四");
		// Passwords travel and are stored as their MD5 hash, so loginAccepted and the server-side
		// assertions hash them the same way.
		u.setFpassword(Md5Util.md5(password));
		u.setFlevel(0);
		u.setFgender(1);
		u.setFheight(175);
		u.setFweight(70000);
		u.setFweightGoal(65000);
		u.setFhabits(2);
		u.setFbirthday(new Calendar.Builder().setDate(1990, 2, 15).build().getTime());
		// Both calls must succeed; the returned copy is the server's, so it carries whatever the
		// server filled in beyond the fields set here.
		assertTrue(service.register(u).isOK());
		IResult<User> back = service.getUser(account);
		assertTrue(back.isOK());
		return back.getReturn();
	}

	/**
	 * This posts the hashed credentials straight to the login endpoint, bypassing the login screen
	 * and AppConfig, so the result reflects only the password the server holds at that moment.
	 */
	private static boolean loginAccepted(String account, String password) throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		p.put("user", account);
		p.put("password", Md5Util.md5(password));
		return HttpUtil.request("https://app.login-service.example/app/login.do?", p).isOk();
	}

	private static AlertDialog latestDialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static String dialogMessage() {
		AlertDialog d = latestDialog();
		// Returns null when no dialog has been shown yet; the waitFor conditions depend on that
		// before the first dialog appears.
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	/**
	 * Returns the field's current error text, or null when none is set, so a test can check which
	 * input validation stopped.
	 */
	private static String error(Activity a, int id) {
		CharSequence e = ((EditText) a.findViewById(id)).getError();
		return e == null ? null : e.toString();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The login screen, filled in and sent; returns once it opened the next screen. */
	private static LoginActivity logIn(String account, String password) throws Exception {
		// setup() drives the activity through create, start and resume, so its click listeners are
		// attached before any click.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_uname, account);
		type(login, R.id.et_pwd, password);
		assertTrue(login.findViewById(R.id.btn_login).performClick());
		// A login succeeds only when the next screen is queued and the login screen is finishing;
		// peek leaves the queued intent in place for the caller to take.
		waitFor("login opened no screen", () -> shadowOf(login).peekNextStartedActivity() != null && login.isFinishing());
		return login;
	}

	@Test
	public void aRegisteredUserLogsInAndLandsOnHomeAsThatUser() throws Exception {
		String account = uniqueAccount();
		registered(account, "secret1");

		LoginActivity login = logIn(account, "secret1");
		// getNextStartedActivity removes the queued intent, so only one test step can consume it.
		Intent home = shadowOf(login).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
		// The home intent must carry FLAG_ACTIVITY_CLEAR_TOP.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(login.isFinishing());
		assertEquals(account, AppConfig.getInstance().getUser().getFacount());
		// After login the account is found in three places: the AppConfig user, the login-cache
		// preferences and the user UserCache loads back.
		assertTrue(AppConfig.getInstance().getLoginCache().getBoolean("hasCachedUser", false));
		assertEquals(account, AppConfig.getInstance().getLoginCache().getString("cachedUserAccount", null));
		assertEquals(account, UserCache.loadUser().getFacount());

		// Home is built from the very intent that login started, so what it shows comes from the
		// state the login left behind.
		HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, home).setup().get();
		String name = ((TextView) page.findViewById(com.telnovia.mobile.android.app.R.id.userNameText)).getText().toString();
		// The user-name line starts with the registered name followed by " (", with more text
		// after it.
		assertTrue(name, name.startsWith("李四 ("));
	}

	@Test
	public void loginChecksItsInputAndShowsTheServersRefusal() throws Exception {
		String account = uniqueAccount();
		registered(account, "secret1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		// Validation runs in a fixed order: an empty account, then an account not shaped like an
		// email, then an empty password. Each click stops at the first failure and sets that
		// field's error.
		assertTrue(login.findViewById(R.id.btn_login).performClick());
		assertEquals("请先输入用户名", error(login, R.id.et_uname));
		type(login, R.id.et_uname, "lisi");
		assertTrue(login.findViewById(R.id.btn_login).performClick());
		assertEquals("用户名应该是邮箱的格式。", error(login, R.id.et_uname));
		type(login, R.id.et_uname, account);
		assertTrue(login.findViewById(R.id.btn_login).performClick());
		assertEquals("请先输入密码", error(login, R.id.et_pwd));

		type(login, R.id.et_pwd, "wrong");
		assertTrue(login.findViewById(R.id.btn_login).performClick());
		// The test waits until a dialog starting with the failure prefix appears, then checks the
		// full reason the server gave.
		waitFor("no refusal shown", () -> dialogMessage() != null && dialogMessage().startsWith("登录失败"));
		assertEquals("登录失败！原因：帐号或密码错误", dialogMessage());
		// A refused login starts no screen and leaves the login screen open.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void resetPasswordRefusesAnUnknownAccountAndResetsAKnownOne() throws Exception {
		String account = uniqueAccount();
		registered(account, "secret1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		// Prefixing "nobody" keeps the address email-shaped, so it passes the local check and is
		// refused only by the server as unknown.
		type(login, R.id.et_uname, "nobody" + account);
		assertTrue(login.findViewById(R.id.btn_forget).performClick());
		// The forgot button opens a confirmation dialog; pressing its positive button is what
		// sends the reset.
		assertTrue(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		// Idling the main looper runs the tasks the button click posted before the test starts
		// waiting.
		shadowOf(Looper.getMainLooper()).idle();
		waitFor("the unknown account was not flagged", () -> "该邮件帐号绑定的用户不存在！".equals(error(login, R.id.et_uname)));

		type(login, R.id.et_uname, account);
		assertTrue(login.findViewById(R.id.btn_forget).performClick());
		assertTrue(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		shadowOf(Looper.getMainLooper()).idle();
		waitFor("no reset confirmation", () -> dialogMessage() != null && dialogMessage().startsWith("密码重置完成"));
		// the server mailed a new password: the old one no longer logs in
		assertFalse(loginAccepted(account, "secret1"));
	}

	/**
	 * Walks every registration step in order: weight, weight goal, height, birthday, gender, habit
	 * and account. Each step is reached through the intent the previous step started.
	 */
	@Test
	public void aNewAccountIsRegisteredThroughAllStepsThenLogsIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(login.findViewById(R.id.iv_yx_about).performClick());
		// The iv_yx_about icon on the login screen starts the registration steps.
		WeightActivity weight = SettingsScreensTest.next(login, WeightActivity.class);
		((WheelView) weight.findViewById(R.id.registerWeightWheel1)).setCurrentItem(7);
		((WheelView) weight.findViewById(R.id.registerWeightWheel2)).setCurrentItem(2);
		((WheelView) weight.findViewById(R.id.registerWeightWheel3)).setCurrentItem(5);
		// The three weight wheels give the digits 7, 2 and 5, which show as "72.5"; the server
		// later holds this as 72500.
		assertEquals("72.5", ((TextView) weight.findViewById(R.id.weightInput)).getText().toString());
		assertTrue(weight.findViewById(R.id.submitButton).performClick());
		WeightGoalActivity goal = SettingsScreensTest.next(weight, WeightGoalActivity.class);
		assertTrue(goal.findViewById(R.id.submitButton).performClick());
		HeightActivity height = SettingsScreensTest.next(goal, HeightActivity.class);
		((WheelView) height.findViewById(R.id.wheel_tens)).setCurrentItem(8);
		((WheelView) height.findViewById(R.id.wheel_units)).setCurrentItem(2);
		assertTrue(height.findViewById(R.id.submitButton).performClick());
		// Peeking keeps the birthday intent in the queue, so next() can still consume it while a
		// second copy builds a separate birthday screen for the back test.
		Intent toBirthday = shadowOf(height).peekNextStartedActivity();
		BirthdayActivity birthday = SettingsScreensTest.next(height, BirthdayActivity.class);

		// a back step hands the user, with this step's value, back to the one before
		BirthdayActivity again = Robolectric.buildActivity(BirthdayActivity.class, toBirthday).setup().get();
		// Back is tested on the separate copy so that the forward chain through the birthday
		// screen is not disturbed.
		again.onBackPressed();
		// Going back finishes with result code 180507, and the result intent carries the user
		// under "backUser", including the height chosen one step earlier.
		assertEquals(180507, shadowOf(again).getResultCode());
		User back = (User) shadowOf(again).getResultIntent().getSerializableExtra("backUser");
		// Wheels 8 and 2 give a height of 182.
		assertEquals(Integer.valueOf(182), back.getFheight());
		assertNotNull(back.getFbirthday());

		assertTrue(birthday.findViewById(R.id.submitButton).performClick());
		GenderActivity gender = SettingsScreensTest.next(birthday, GenderActivity.class);
		assertTrue(gender.findViewById(R.id.submitButton).performClick());
		HabitActivity habit = SettingsScreensTest.next(gender, HabitActivity.class);
		ListView habits = (ListView) habit.findViewById(R.id.habitList);
		// The habit list has three rows; the row at position 2 is stored on the server as habit 3.
		assertEquals(3, habits.getAdapter().getCount());
		habits.performItemClick(habits.getAdapter().getView(2, null, habits), 2, 2);
		assertTrue(habit.findViewById(R.id.submitButton).performClick());
		AccountActivity account = SettingsScreensTest.next(habit, AccountActivity.class);

		String email = uniqueAccount();
		type(account, R.id.accountInput, email);
		type(account, R.id.nameInput, "王五");
		type(account, R.id.passwordInput, "pass99");
		type(account, R.id.confirmInput, "pass99");
		assertTrue(account.findViewById(R.id.registerButton).performClick());
		waitFor("no result dialog", () -> dialogMessage() != null && dialogMessage().startsWith("注册成功"));

		// The server's copy shows the values of every step: weight 72500, height 182, the default
		// gender 1, habit 3 and the hashed password.
		User onServer = service.getUser(email).getReturn();
		assertEquals("王五", onServer.getFname());
		assertEquals(Integer.valueOf(72500), onServer.getFweight());
		assertEquals(Integer.valueOf(182), onServer.getFheight());
		assertEquals(Integer.valueOf(1), onServer.getFgender());
		assertEquals(Integer.valueOf(3), onServer.getFhabits());
		assertEquals(Md5Util.md5("pass99"), onServer.getFpassword());

		// "log in now"
		assertTrue(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		// The test waits until "log in now" has queued the home screen, because the login it
		// triggers has to finish first.
		waitFor("login now opened no screen", () -> shadowOf(account).peekNextStartedActivity() != null);
		Intent home = shadowOf(account).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
		// Registering and then logging in leaves the new account as the AppConfig user.
		assertEquals(email, AppConfig.getInstance().getUser().getFacount());
	}

	@Test
	public void theAccountStepChecksItsInputAndAnAccountTakenOnTheServer() throws Exception {
		String taken = uniqueAccount();
		registered(taken, "secret1");
		// The account step is opened directly, with an intent carrying a user that has only flevel
		// set, so the earlier steps are skipped.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class);
		User user = new User();
		user.setFlevel(0);
		intent.putExtra("user", user);
		AccountActivity account = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();

		type(account, R.id.accountInput, "not-an-email");
		assertTrue(account.findViewById(R.id.registerButton).performClick());
		assertEquals("请输入正确的邮箱地址作为帐号", error(account, R.id.accountInput));
		type(account, R.id.accountInput, taken);
		type(account, R.id.nameInput, "赵六");
		// "abc" and "abd" differ, so the mismatch error lands on the password field and no server
		// check takes place yet.
		type(account, R.id.passwordInput, "abc");
		type(account, R.id.confirmInput, "abd");
		assertTrue(account.findViewById(R.id.registerButton).performClick());
		assertEquals("两次输入的密码不一致", error(account, R.id.passwordInput));

		type(account, R.id.confirmInput, "abc");
		assertTrue(account.findViewById(R.id.registerButton).performClick());
		// The taken account is flagged only once every local check passes, and the test waits for
		// the server's answer before checking the error text.
		waitFor("the taken account was not flagged", () -> "该邮箱已被注册".equals(error(account, R.id.accountInput)));
	}

	/** The signed-in user's personal centre, then its user info screen. */
	private UserInfoSettingActivity openUserInfo(User user) {
		// Setting the AppConfig user stands in for a login; the personal centre and the user-info
		// screen read that user.
		AppConfig.getInstance().setUser(user);
		return openUserInfo();
	}

	/**
	 * Opens the personal centre and follows its info card to the user-info screen; it is public
	 * static so that other tests reach the profile the same way.
	 */
	public static UserInfoSettingActivity openUserInfo() {
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		assertTrue(centre.findViewById(R.id.personInfoCard).performClick());
		return SettingsScreensTest.next(centre, UserInfoSettingActivity.class);
	}

	@Test
	public void theEditedWeightIsSavedToTheServer() throws Exception {
		String account = uniqueAccount();
		UserInfoSettingActivity info = openUserInfo(registered(account, "secret1"));
		assertEquals(account, ((TextView) info.findViewById(R.id.tvUserInfoAccount)).getText().toString());
		// The stored 70000 is shown as "70.0", one decimal of the value divided by 1000.
		assertEquals("70.0", ((TextView) info.findViewById(R.id.etUserInfoWeight)).getText().toString());

		assertTrue(info.findViewById(R.id.llUserInfoWeight).performClick());
		assertEquals("体重", ((TextView) info.findViewById(R.id.tvUserinfoWheelTitle)).getText().toString());
		((WheelView) info.findViewById(R.id.registerWeightWheel1)).setCurrentItem(6);
		((WheelView) info.findViewById(R.id.registerWeightWheel2)).setCurrentItem(8);
		((WheelView) info.findViewById(R.id.registerWeightWheel3)).setCurrentItem(4);
		assertTrue(info.findViewById(R.id.btn_local_setting_wheel).performClick());
		// Wheels 6, 8 and 4 give "68.4", and a visible rl_top_right marks the profile as changed
		// but not yet saved.
		assertEquals("68.4", ((TextView) info.findViewById(R.id.etUserInfoWeight)).getText().toString());
		assertEquals(android.view.View.VISIBLE, info.findViewById(R.id.rl_top_right).getVisibility());

		assertTrue(info.findViewById(R.id.btn_edit_user_setting).performClick());
		waitFor("the save was not confirmed", () -> "个人信息修改成功".equals(dialogMessage()));
		// One save updates both the server copy and the AppConfig user to 68400.
		assertEquals(Integer.valueOf(68400), service.getUser(account).getReturn().getFweight());
		assertEquals(Integer.valueOf(68400), AppConfig.getInstance().getUser().getFweight());
		// This test never logged in, so the cache flag a login would set is set by hand before the
		// cached user is loaded back.
		AppConfig.getInstance().getLoginCache().edit().putBoolean("hasCachedUser", true).commit();
		assertEquals(Integer.valueOf(68400), UserCache.loadUser().getFweight());
	}

	/**
	 * Changes the password through the password screen: first a mismatched repeat, then a wrong
	 * old password, then a correct change. Afterwards profile saves are checked so the server
	 * keeps the new password, both from the same screen and after a restart.
	 */
	@Test
	public void aWrongOldPasswordIsRefusedThenTheNewOneLogsInAndTheOldOneIsRefused() throws Exception {
		String account = uniqueAccount();
		registered(account, "secret1");
		logIn(account, "secret1");
		UserInfoSettingActivity info = openUserInfo();
		assertEquals("修改密码", ((TextView) info.findViewById(R.id.btn_password_user_setting)).getText().toString());
		assertTrue(info.findViewById(R.id.btn_password_user_setting).performClick());
		PasswordChangeActivity change = SettingsScreensTest.next(info, PasswordChangeActivity.class);

		type(change, R.id.oldPasswordField, "secret1");
		type(change, R.id.newPasswordField, "secret2");
		type(change, R.id.repeatPasswordField, "secret3");
		assertTrue(change.findViewById(R.id.okButton).performClick());
		// A repeated password that does not match sets the error on the new-password field, not on
		// the repeat field.
		assertEquals("两次输入的新密码不一致", error(change, R.id.newPasswordField));

		// a wrong old password: the server refuses, nothing changes
		type(change, R.id.oldPasswordField, "nope");
		type(change, R.id.newPasswordField, "secret2");
		type(change, R.id.repeatPasswordField, "secret2");
		assertTrue(change.findViewById(R.id.okButton).performClick());
		waitFor("no refusal shown", () -> "修改失败！原因：原密码不正确".equals(dialogMessage()));
		assertFalse(change.isFinishing());
		// After the refusal the screen stays open and the old password still logs in, which shows
		// that the server kept it.
		assertTrue(loginAccepted(account, "secret1"));

		type(change, R.id.oldPasswordField, "secret1");
		assertTrue(change.findViewById(R.id.okButton).performClick());
		// A successful change finishes the password screen, so isFinishing serves as the
		// completion signal.
		waitFor("the change did not finish", change::isFinishing);

		assertTrue(loginAccepted(account, "secret2"));
		assertFalse(loginAccepted(account, "secret1"));

		// back on 个人信息, a profile save sends its copy of the user whole
		saveWeight(info, 4, 70400, account);

		// the app restarts with the cached user; a profile save sends that user whole
		RuntimeEnvironment.getApplication().onCreate();
		// Re-running the application's onCreate and the start-up path loads the user from the
		// login cache, as an app restart would.
		HomePageTest.startToHome();
		saveWeight(openUserInfo(), 5, 70500, account);
	}

	/** Saves a weight picked on 个人信息; the server then holds it and the new password still logs in. */
	private void saveWeight(UserInfoSettingActivity info, int item, int weight, String account) throws Exception {
		// Clearing earlier dialogs makes sure waitFor matches this save's confirmation and not one
		// left over from an earlier save.
		ShadowAlertDialog.reset();
		assertTrue(info.findViewById(R.id.llUserInfoWeight).performClick());
		((WheelView) info.findViewById(R.id.registerWeightWheel3)).setCurrentItem(item);
		assertTrue(info.findViewById(R.id.btn_local_setting_wheel).performClick());
		assertTrue(info.findViewById(R.id.btn_edit_user_setting).performClick());
		waitFor("the save was not confirmed", () -> "个人信息修改成功".equals(dialogMessage()));
		// Only the third weight wheel moves from the shown 70.0, so item 4 gives 70400 and item 5
		// gives 70500.
		assertEquals(Integer.valueOf(weight), service.getUser(account).getReturn().getFweight());
		// The new password must still be accepted after the save, and the old one refused.
		assertTrue(loginAccepted(account, "secret2"));
		assertFalse(loginAccepted(account, "secret1"));
	}

	@Test
	public void feedbackReachesTheServerAndAnEmptyTextIsRefused() throws Exception {
		String account = uniqueAccount();
		AppConfig.getInstance().setUser(registered(account, "secret1"));
		LocalSettingActivity2 settings = SettingsScreensTest.openLocalSettings();
		// The row with id dataBackup opens the feedback screen.
		assertTrue(settings.findViewById(R.id.dataBackup).performClick());
		FeedBackActivity feedback = SettingsScreensTest.next(settings, FeedBackActivity.class);

		// Text of spaces only counts as empty, and a dialog refuses it.
		type(feedback, R.id.feedBackEditText, "   ");
		assertTrue(feedback.findViewById(R.id.submitButton).performClick());
		assertEquals("内容为空", dialogMessage());

		StringBuilder seventy = new StringBuilder();
		for (int i = 0; i < 70; i++)
			seventy.append('好');
		type(feedback, R.id.feedBackEditText, seventy.toString());
		// Typing 70 characters keeps only 60, and the counter shows the kept length.
		assertEquals(60, ((EditText) feedback.findViewById(R.id.feedBackEditText)).getText().length());
		assertEquals("60", ((TextView) feedback.findViewById(R.id.countView)).getText().toString());

		type(feedback, R.id.feedBackEditText, "希望增加更多拉伸动作");
		assertTrue(feedback.findViewById(R.id.submitButton).performClick());
		waitFor("no thanks dialog", () -> "感谢您的意见！".equals(dialogMessage()));
		// Confirming the thanks dialog and idling the looper lets the screen finish.
		assertTrue(latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(feedback.isFinishing());
	}
}
