/*
 * Robolectric end-to-end tests of the weibo features against the stub server: login through the
 * Tencent and Sina authorize screens, the centre and detail lists, sending tweets and comments
 * with chosen friends, and the account info screen's relogin and unbind. The static helpers are
 * the shared path. next builds whichever activity the previous one started, authorize and
 * answerFollow act for the user on the authorize screen, and the two login helpers hand the result
 * back to LoginActivity and wait for home. Background work is awaited with waitFor polls rather
 * than fixed sleeps. A fresh random verifier per login keeps the Tencent users created on the
 * server by earlier logins apart, except where a test reuses one on purpose.
 */
package com.telnovia.mobile.android.weibo;

import static com.telnovia.mobile.android.app.workout.PlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.as.system.register.service.IRegisterService;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.app.HomePageActivity;
import com.telnovia.mobile.android.app.HomePageTest;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.login.LoginActivity;
import com.telnovia.mobile.android.shell.register.RegisterServiceFactory;
import com.telnovia.mobile.android.weibo.tengxun.TxOauthUtil;
import com.telnovia.mobile.android.weibo.tengxun.TxWeiboAuthorizeActivity;
import com.telnovia.stub.server.StubServer;

import java.util.HashSet;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Tencent login, centre and detail, send with @-friends, account info and unbind. */
@RunWith(RobolectricTestRunner.class)
public class WeiboTest {

	@Before
	public void setUp() throws Exception {
		// The server is up before going home, because every login and weibo call in these tests
		// goes to it.
		StubServer.start();
		// a device with its SD card in: the weibo pictures are cached there
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		HomePageTest.startToHome();
	}

	/**
	 * Consumes the next intent started from "from", checks its target class, and builds that
	 * activity with the same intent; if nothing was started, the failure names the source screen.
	 */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/**
	 * Relies on the layout shape: the content view's first child is a group whose first child is
	 * the WebView, so a different layout fails the cast.
	 */
	static WebView webViewOf(Activity auth) {
		android.view.ViewGroup content = (android.view.ViewGroup) auth.findViewById(android.R.id.content);
		return (WebView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	/** A fresh 6-character verifier, so each test authorizes a new Tencent user. */
	static String freshVerifier() {
		// Six zero-padded digits from 0 to 999999, e.g. 42 gives "000042"; two calls repeat with a
		// chance of one in a million.
		return String.format("%06d", new Random().nextInt(1000000));
	}

	/**
	 * Tencent authorization as the user sees it: the authorize page (Robolectric's WebView does not load it,
	 * so the verifier redirect is fed to the screen's WebViewClient).
	 */
	static TxWeiboAuthorizeActivity authorize(Activity from, String verifier) throws Exception {
		TxWeiboAuthorizeActivity auth = next(from, TxWeiboAuthorizeActivity.class);
		// The authorize screen fetches a request token in the background before it loads the
		// authorize page, so waiting for any loaded URL waits for that token.
		waitFor("the request token arrives", () -> shadowOf(webViewOf(auth)).getLastLoadedUrl() != null);
		assertTrue(shadowOf(webViewOf(auth)).getLastLoadedUrl().startsWith("https://open.t.qq.com/cgi-bin/authorize?oauth_token="));
		WebView web = webViewOf(auth);
		// Calling onPageStarted directly with a URL carrying the verifier is how the screen's
		// client receives the redirect; the favicon argument is null.
		shadowOf(web).getWebViewClient().onPageStarted(web,
				"https://open.t.qq.com/cgi-bin/authorize?checkType=verifycode&v=" + verifier, null);
		return auth;
	}

	static void answerFollow(TxWeiboAuthorizeActivity auth, boolean follow) throws Exception {
		// Requires the latest dialog to be showing and to carry the follow question's text, so an
		// older dialog from another step cannot satisfy the wait.
		waitFor("the follow question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& "是否关注示例官方微博".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(follow ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor("the authorize screen ends", auth::isFinishing);
		// 503 is the code the authorize screen returns on success; the login helpers pass the same
		// code back to LoginActivity.
		assertEquals(503, shadowOf(auth).getResultCode());
	}

	/** Tencent login from the login screen: its button, authorize, then WeiboLoginThread to home. Returns the user. */
	static User loginWithTencent(String verifier, boolean follow) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(login.findViewById(com.telnovia.mobile.android.R.id.iv_txWeibo_about).performClick());
		// peek does not consume the record, and the for-result list is separate from the plain
		// started list, so next() inside authorize still finds this start.
		Intent request = shadowOf(login).peekNextStartedActivityForResult().intent;
		// 107 is LoginActivity's request code for Tencent, 108 below for Sina; receiveResult later
		// matches the result to this same request intent.
		assertEquals(107, shadowOf(login).peekNextStartedActivityForResult().requestCode);
		assertTrue(request.getBooleanExtra("isLogin", false));
		TxWeiboAuthorizeActivity auth = authorize(login, verifier);
		answerFollow(auth, follow);
		// Robolectric delivers no result between activities on its own, so the authorize screen's
		// code and result intent are handed to LoginActivity by hand, which lets the login
		// continue.
		shadowOf(login).receiveResult(request, 503, shadowOf(auth).getResultIntent());
		Intent[] home = new Intent[1];
		// The one-element array keeps the first intent found. Because getNextStartedActivity
		// consumes intents, the short-circuit stops later polls from reading past it.
		waitFor("home opens", () -> home[0] != null || (home[0] = shadowOf(login).getNextStartedActivity()) != null);
		assertEquals(HomePageActivity.class.getName(), home[0].getComponent().getClassName());
		return AppConfig.getInstance().getUser();
	}

	@Test
	public void tencentLoginCreatesTheUserOnceLandsOnHomeAndCachesTheToken() throws Exception {
		String verifier = freshVerifier();
		User user = loginWithTencent(verifier, false);
		String txName = user.getFtxWeibo();
		assertNotNull(txName);
		assertTrue(txName.startsWith("tx"));
		// the server created the user for this weibo
		IRegisterService service = RegisterServiceFactory.createRegisterService(getClass().getClassLoader());
		// The server's user for this weibo name must have the same fid the client now holds.
		User onServer = service.getUserFromWeibo("ftxWeibo", txName, "", 1, false).getReturn();
		assertEquals(user.getFid(), onServer.getFid());
		// tokens cached per user, default weibo set
		String token = TxOauthUtil.getInstance().getOauth().e();
		assertNotNull(token);
		assertEquals(token, RuntimeEnvironment.getApplication().getSharedPreferences(user.getFid(), 0)
				.getString("ftxWeibotoken", null));
		assertEquals("ftxWeibo", AppConfig.getInstance().getDefaultType());

		// the same weibo again finds the same user
		User again = loginWithTencent(verifier, false);
		assertEquals(user.getFid(), again.getFid());
	}

	@Test
	public void reloginWithAWeiboBoundToAnotherAccountIsRefused() throws Exception {
		String taken = freshVerifier();
		// The first login binds the reused verifier to one account; the second leaves the app
		// signed in as another user, whose weibo and token must survive the refused relogin.
		User first = loginWithTencent(taken, false);
		User me = loginWithTencent(freshVerifier(), false);
		String myToken = TxOauthUtil.getInstance().getOauth().e();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), WeiboInfoActivity.class).putExtra("type", "ftxWeibo");
		WeiboInfoActivity info = Robolectric.buildActivity(WeiboInfoActivity.class, i).setup().get();
		assertTrue(info.findViewById(R.id.relogin).performClick());
		// Relogin from the info screen asks with request code 1, not login's 107.
		assertEquals(1, shadowOf(info).peekNextStartedActivityForResult().requestCode);
		// the user authorizes the first account's Tencent weibo
		TxWeiboAuthorizeActivity auth = authorize(info, taken);
		// A weibo already bound elsewhere ends the authorize screen without asking the follow
		// question.
		waitFor("refused", auth::isFinishing);
		assertEquals("此微博已绑定其他账号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(auth).getResultCode());
		// nothing changed: my weibo, my token; the weibo still belongs to the first account
		assertEquals(me.getFtxWeibo(), AppConfig.getInstance().getUser().getFtxWeibo());
		assertEquals(myToken, TxOauthUtil.getInstance().getOauth().e());
		IRegisterService service = RegisterServiceFactory.createRegisterService(getClass().getClassLoader());
		// The server still maps the first account's weibo to the first account.
		assertEquals(first.getFid(), service.getUserFromWeibo("ftxWeibo", first.getFtxWeibo(), "", 1, false).getReturn().getFid());
	}

	/** Sina login: the authorize page's redirect carries the token; WeiboLoginThread then opens home. */
	static User loginWithSina(String token) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(login.findViewById(com.telnovia.mobile.android.R.id.iv_sina_about).performClick());
		Intent request = shadowOf(login).peekNextStartedActivityForResult().intent;
		assertEquals(108, shadowOf(login).peekNextStartedActivityForResult().requestCode);
		com.telnovia.mobile.android.weibo.sina.SinaWeiboAuthorizeActivity auth =
				next(login, com.telnovia.mobile.android.weibo.sina.SinaWeiboAuthorizeActivity.class);
		// Sina's WebView is the content view's direct child, one level shallower than webViewOf
		// expects for Tencent.
		WebView web = (WebView) ((android.view.ViewGroup) auth.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://api.weibo.com/oauth2/authorize?"));
		// The redirect's fragment carries access_token and expires_in; the 3600 here is what the
		// preferences check reads back.
		shadowOf(web).getWebViewClient().onPageStarted(web,
				"https://api.weibo.com/oauth2/default.html#access_token=" + token + "&expires_in=3600", null);
		waitFor("the authorize screen ends", auth::isFinishing);
		assertEquals(503, shadowOf(auth).getResultCode());
		shadowOf(login).receiveResult(request, 503, shadowOf(auth).getResultIntent());
		Intent[] home = new Intent[1];
		waitFor("home opens", () -> home[0] != null || (home[0] = shadowOf(login).getNextStartedActivity()) != null);
		assertEquals(HomePageActivity.class.getName(), home[0].getComponent().getClassName());
		return AppConfig.getInstance().getUser();
	}

	@Test
	public void sinaLoginTakesTheRedirectTokenAndLandsOnHome() throws Exception {
		// nanoTime makes the token differ on every call, so each test reaches a different Sina
		// user.
		String token = "sina" + System.nanoTime();
		User user = loginWithSina(token);
		// Traced: the weibo id is the absolute value of the token's hashCode widened to long, so
		// even Integer.MIN_VALUE becomes 2147483648 instead of staying negative.
		assertEquals(String.valueOf(Math.abs((long) token.hashCode())), user.getFweiBo());
		android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(user.getFid(), 0);
		assertEquals(token, prefs.getString("fweiBotoken", null));
		// The expiry is stored as a long, in the seconds given by expires_in.
		assertEquals(3600, prefs.getLong("fweiBoexpireIn", 0));
	}

	@Test
	public void sinaTweetWithPictureAndItsBigPictureOpened() throws Exception {
		loginWithSina("sina" + System.nanoTime());
		WeiboCenterActivity centre = Robolectric.buildActivity(WeiboCenterActivity.class).setup().get();
		ListView list = (ListView) centre.findViewById(R.id.weibo_center_list_view);
		waitForList(list, 3); // the server's two Sina tweets, newest first, + the footer
		// Position 1 is the second of the server's two Sina tweets; the footer follows both.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("今天的训练计划：深蹲 4 组，每组 12 次。", ((TextView) row.findViewById(R.id.weibo_item_content)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.weibo_picture_layout).getVisibility());
		// The small picture is cached under the centre's path, in a file named after the tweet id;
		// the test polls until it has content.
		waitFor("small picture cached", () -> new java.io.File(centre.pathString + "tweet/3500000000000001").length() > 0);

		list.performItemClick(row, 1, 1);
		WeiboDetailActivity detail = next(centre, WeiboDetailActivity.class);
		waitFor("comments loaded", () -> "评论为空".equals(detail.listFooterBtn.getText().toString()));

		// the picture: its big size is fetched beside the small one, then shown without the share button
		View head = detail.commentListView.getAdapter().getView(0, null, detail.commentListView);
		assertTrue(head.findViewById(R.id.weibo_tweetitem_pic_in).performClick());
		Intent[] preview = new Intent[1];
		waitFor("preview", () -> preview[0] != null || (preview[0] = shadowOf(detail).getNextStartedActivity()) != null);
		assertEquals(com.telnovia.mobile.android.weibo.planpic.WeiboPlanpicPreviewActivity.class.getName(),
				preview[0].getComponent().getClassName());
		assertTrue(preview[0].getBooleanExtra("justLook", false));
		// The big picture is cached beside the small one under the fweiBo folder, with a _BIG
		// suffix.
		assertTrue(preview[0].getStringExtra("picPath").endsWith("fweiBo/tweet/3500000000000001_BIG"));
		assertTrue(new java.io.File(preview[0].getStringExtra("picPath")).length() > 0);
	}

	static ListAdapter waitForList(ListView list, int minCount) throws Exception {
		// Ready once an adapter is set and holds at least minCount rows, footer included.
		waitFor("list filled", () -> list.getAdapter() != null && list.getAdapter().getCount() >= minCount);
		return list.getAdapter();
	}

	@Test
	public void tweetListedAndItsDetailShowsAPostedComment() throws Exception {
		loginWithTencent(freshVerifier(), false);
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		assertTrue(home.findViewById(com.telnovia.mobile.android.R.id.weiboBtn).performClick());
		WeiboCenterActivity centre = next(home, WeiboCenterActivity.class);
		ListView list = (ListView) centre.findViewById(R.id.weibo_center_list_view);
		waitForList(list, 2); // the server's Tencent tweet (the oldest, after any sent ones) + the footer
		// Tweets come before the footer, so position listed - 1 is the last tweet, the server's
		// own.
		int listed = centre.tweetList.size();
		View row = list.getAdapter().getView(listed - 1, null, list);
		assertEquals("新的套件已上线，快来试试吧。", ((TextView) row.findViewById(R.id.weibo_item_content)).getText().toString());
		assertEquals("健身教练", ((TextView) row.findViewById(R.id.weibo_item_name)).getText().toString());
		// the poster's head is cached under the weibo folder
		waitFor("head cached", () -> new java.io.File(centre.pathString + "telnovia_com").length() > 0);

		// "more" asks for tweets before the last one: there are none
		assertEquals("加载更多", centre.listFooterBtn.getText().toString());
		// The footer asks for tweets older than the last one; the list size must not change.
		assertTrue(centre.listFooterBtn.performClick());
		waitFor("no more", () -> "无更多微博".equals(centre.listFooterBtn.getText().toString()));
		assertEquals(listed, centre.tweetList.size());

		list.performItemClick(row, listed - 1, listed - 1);
		WeiboDetailActivity detail = next(centre, WeiboDetailActivity.class);
		ListView comments = detail.commentListView;
		waitFor("comments loaded", () -> "评论为空".equals(detail.listFooterBtn.getText().toString()));

		// comment through the send screen; the result reloads the list
		assertTrue(detail.findViewById(R.id.weibo_title_more).performClick());
		// The request intent is peeked before next() consumes the started activity, because
		// receiveResult later needs it.
		Intent sendIntent = shadowOf(detail).peekNextStartedActivityForResult().intent;
		WeiboSendActivity send = next(detail, WeiboSendActivity.class);
		// 303 is the action type the detail screen passes for a comment.
		assertEquals(303, sendIntent.getIntExtra("actType", 0));
		((EditText) send.findViewById(R.id.etWeiboSend)).setText("练得不错！");
		send.findViewById(R.id.btnSend).performClick();
		waitFor("comment sent", send::isFinishing);
		// 6 is the send screen's success code; handing it back to the detail screen makes it
		// reload the comments.
		assertEquals(6, shadowOf(send).getResultCode());
		shadowOf(detail).receiveResult(sendIntent, 6, null);
		waitFor("comment listed", () -> detail.allCommentList.size() == 1);
		// Position 0 is the tweet header, so the first comment sits at position 1.
		View commentRow = comments.getAdapter().getView(1, null, comments); // after the tweet header
		assertEquals("练得不错！", ((TextView) commentRow.findViewById(R.id.comment_content)).getText().toString());

		// a second comment by the same user: both listed, newest first, and the list draws
		assertTrue(detail.findViewById(R.id.weibo_title_more).performClick());
		Intent secondIntent = shadowOf(detail).peekNextStartedActivityForResult().intent;
		WeiboSendActivity second = next(detail, WeiboSendActivity.class);
		((EditText) second.findViewById(R.id.etWeiboSend)).setText("明天继续！");
		second.findViewById(R.id.btnSend).performClick();
		waitFor("second comment sent", second::isFinishing);
		shadowOf(detail).receiveResult(secondIntent, 6, null);
		waitFor("both comments listed", () -> detail.allCommentList.size() == 2);
		waitFor("the list shows both", () -> comments.getAdapter().getCount() == 4); // header, 2 comments, footer
		// measure(0, 0) is an unspecified measure; with a fixed layout after it, the ListView lays
		// out its rows with both comments present.
		comments.measure(0, 0);
		comments.layout(0, 0, 480, 800);
		// The newer comment comes first, at position 1.
		assertEquals("明天继续！", ((TextView) comments.getAdapter().getView(1, null, comments).findViewById(R.id.comment_content)).getText().toString());
		assertEquals("练得不错！", ((TextView) comments.getAdapter().getView(2, null, comments).findViewById(R.id.comment_content)).getText().toString());
	}

	/** The text of the newest Tencent tweet the server lists for the weibo centre. */
	static String newestTencentTweet(com.telnovia.as.update.service.IUpdateService update) {
		// Asks for up to 20 Tencent tweet ids and treats the first as the newest; each entry's
		// detail is a serialized tweet.
		java.util.List<com.telnovia.as.update.po.TTweetId> ids = update.getTweetId(null, "ftxWeibo", 20, true).getReturn();
		return ((ITweetInfo) com.telnovia.as.framework.io.SerializationUtils.deserialize(ids.get(0).getFdetail())).getTweetContent();
	}

	@Test
	public void emptyTextIsRefusedAndATextIsSentWithTheChosenAtFriends() throws Exception {
		// following the brand at login makes it a friend to @
		loginWithTencent(freshVerifier(), true);
		WeiboCenterActivity centre = Robolectric.buildActivity(WeiboCenterActivity.class).setup().get();
		assertTrue(centre.findViewById(R.id.weibo_center_button_send).performClick());
		Intent sendIntent = shadowOf(centre).peekNextStartedActivityForResult().intent;
		WeiboSendActivity send = next(centre, WeiboSendActivity.class);
		assertEquals("写新微博", ((TextView) send.findViewById(R.id.tv_top_title)).getText().toString());
		// an empty text is not sent
		send.findViewById(R.id.btnSend).performClick();
		// Idling runs whatever the click posted, so a send that was only queued would show before
		// the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!send.isFinishing());

		assertTrue(send.findViewById(R.id.btnWeiboSendAt).performClick());
		Intent chooseIntent = shadowOf(send).peekNextStartedActivityForResult().intent;
		WeiboSendChooseActivity choose = next(send, WeiboSendChooseActivity.class);
		ListView friends = (ListView) choose.findViewById(R.id.attention_list);
		waitForList(friends, 1);
		View friendRow = friends.getAdapter().getView(0, null, friends);
		assertEquals("sample_brand", ((TextView) friendRow.findViewById(R.id.friend_name)).getText().toString());
		((android.widget.CheckBox) friendRow.findViewById(R.id.friend_check)).setChecked(true);
		assertTrue(choose.findViewById(R.id.cancel_btn).performClick());
		assertEquals(2, shadowOf(choose).getResultCode());
		shadowOf(send).receiveResult(chooseIntent, 2, shadowOf(choose).getResultIntent());

		EditText text = (EditText) send.findViewById(R.id.etWeiboSend);
		text.append("今天练了腿");
		assertEquals("@sample_brand 今天练了腿", text.getText().toString());
		// Traced: "@sample_brand 今天练了腿" is 13 + 1 + 5 = 19 characters, so the counter shows 140 -
		// 19 = 121.
		assertEquals(String.valueOf(140 - text.length()),
				((TextView) send.findViewById(R.id.tvWeiboSendCount)).getText().toString());
		send.findViewById(R.id.btnSend).performClick();
		waitFor("sent", send::isFinishing);
		assertEquals(6, shadowOf(send).getResultCode());
		// posted on the user's Tencent weibo with the @-friend
		assertEquals(java.util.Arrays.asList("@sample_brand 今天练了腿"),
				com.c.a.a.c.posted(AppConfig.getInstance().getUser().getFtxWeibo()));

		// a second weibo; after 刷新 the centre lists both sent ones, newest first, above the server's own
		com.telnovia.as.update.service.IUpdateService update =
				com.telnovia.mobile.android.shell.update.UpdateServiceFactory.createUpdateService(getClass().getClassLoader());
		// Waiting until the server lists the first tweet as newest keeps the two reports in order
		// before the second send.
		waitFor("the first reported to the server", () -> "@sample_brand 今天练了腿".equals(newestTencentTweet(update)));
		assertTrue(centre.findViewById(R.id.weibo_center_button_send).performClick());
		WeiboSendActivity again = next(centre, WeiboSendActivity.class);
		((EditText) again.findViewById(R.id.etWeiboSend)).setText("今天练了背");
		again.findViewById(R.id.btnSend).performClick();
		waitFor("second sent", again::isFinishing);
		waitFor("the second reported to the server", () -> "今天练了背".equals(newestTencentTweet(update)));
		assertTrue(centre.findViewById(R.id.weibo_center_button_refresh).performClick());
		// At least three: the two sent tweets plus the server's own, with the sent ones first,
		// newest on top.
		waitFor("both listed", () -> centre.tweetList.size() >= 3
				&& "今天练了背".equals(centre.tweetList.get(0).getTweetContent())
				&& "@sample_brand 今天练了腿".equals(centre.tweetList.get(1).getTweetContent()));
		ListView list = (ListView) centre.findViewById(R.id.weibo_center_list_view);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("今天练了背", ((TextView) row.findViewById(R.id.weibo_item_content)).getText().toString());
		// The server's own tweet stays last, below everything sent.
		assertEquals("新的套件已上线，快来试试吧。", centre.tweetList.get(centre.tweetList.size() - 1).getTweetContent());
	}

	@Test
	public void userInfoShownAndUnbindClearsTheToken() throws Exception {
		// following the brand at login: one follow
		User user = loginWithTencent(freshVerifier(), true);
		String txName = user.getFtxWeibo();
		// 个人信息 names the weibo as the account and offers an own account; its Tencent row opens the weibo info
		com.telnovia.mobile.android.shell.UserInfoSettingActivity personal =
				com.telnovia.mobile.android.shell.AccountServerTest.openUserInfo();
		// After a weibo login, the personal screen names the weibo as the account.
		assertEquals("腾讯微博", ((TextView) personal.findViewById(com.telnovia.mobile.android.R.id.tvUserInfoAccount)).getText().toString());
		assertEquals("创建拉古账号", ((TextView) personal.findViewById(com.telnovia.mobile.android.R.id.btn_password_user_setting)).getText().toString());
		assertTrue(personal.findViewById(com.telnovia.mobile.android.R.id.llUserInfoTx).performClick());
		WeiboInfoActivity info = next(personal, WeiboInfoActivity.class);
		waitFor("user info shown", () -> txName.equals(((TextView) info.findViewById(R.id.info_username)).getText().toString()));
		assertEquals("腾讯微博", ((TextView) info.findViewById(R.id.title)).getText().toString());
		// One friend: the brand followed during login.
		assertEquals("1", ((TextView) info.findViewById(R.id.info_friend)).getText().toString());

		assertTrue(info.findViewById(R.id.info_delete).performClick());
		waitFor("unbound", info::isFinishing);
		// Unbinding clears the weibo name, the stored token, the token in memory and the default
		// type.
		assertNull(AppConfig.getInstance().getUser().getFtxWeibo());
		assertNull(RuntimeEnvironment.getApplication().getSharedPreferences(user.getFid(), 0).getString("ftxWeibotoken", null));
		assertNull(TxOauthUtil.getInstance().getOauth().e());
		assertNull(AppConfig.getInstance().getDefaultType());
		IRegisterService service = RegisterServiceFactory.createRegisterService(getClass().getClassLoader());
		// The binding is also gone on the server: looking up the weibo name now finds no user.
		assertNull(service.getUserFromWeibo("ftxWeibo", txName, "", 1, false).getReturn());
	}
}
