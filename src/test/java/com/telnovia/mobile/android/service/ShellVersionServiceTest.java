/*
 * Tests the app version check. A settings click starts ShellVersionService, which the test runs by
 * hand; the service's worker posts back to the main looper, so the helpers idle the looper and
 * poll. The stub server offers 9.9.0: below that version, a DialogChoiceActivity offer leads to a
 * download and an install intent, and with 9.9.0 installed the answer is "无需更新". Two more tests
 * build DialogChoiceActivity straight from extras, to check "later" and cancelling a download.
 * setUp installs a registered user before each test.
 */
package com.telnovia.mobile.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.telnovia.as.system.user.po.User;
import com.telnovia.as.update.vo.UpdateMessage;
import com.telnovia.mobile.android.common.DialogChoiceActivity;
import com.telnovia.mobile.android.shell.LocalSettingActivity2;
import com.telnovia.mobile.android.shell.R;
import com.telnovia.stub.server.StubServer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The app version check from the local settings, its two answers, and "later". */
@RunWith(RobolectricTestRunner.class)
public class ShellVersionServiceTest {
	private Application app;

	@Before
	public void setUp() {
		StubServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = RuntimeEnvironment.getApplication();
		// a registered user (guests get the trial dialog instead)
		User user = new User();
		user.setFid("u1");
		user.setFlevel(0);
		AppConfig.getInstance().setUser(user);
	}

	/** Clicks "检查新版本" in the local settings and runs the service it starts, as the system would. */
	private void checkFromSettings() {
		LocalSettingActivity2 settings = Robolectric.buildActivity(LocalSettingActivity2.class).setup().get();
		settings.findViewById(R.id.checkShellVersion).performClick();
		// getNextStartedService consumes the intent the click recorded, and it must be the version
		// service's.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(ShellVersionService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(ShellVersionService.class, service).create().startCommand(0, 1);
	}

	/** Lets the main looper run until the app starts an activity (worker threads post to it). */
	private Intent awaitStartedActivity() throws InterruptedException {
		// Up to 400 rounds of idling and 50 ms sleeps, about 20 s; returns null if nothing starts,
		// and the caller turns that into a failure message.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(app).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void newVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		checkFromSettings();
		Intent offer = awaitStartedActivity();
		assertNotNull("no dialog started", offer);
		assertEquals(DialogChoiceActivity.class.getName(), offer.getComponent().getClassName());

		DialogChoiceActivity dialog = Robolectric.buildActivity(DialogChoiceActivity.class, offer).setup().get();
		AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The offer's message must name the server's version.
		assertTrue(shadowOf(question).getMessage().toString().contains("9.9.0"));
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		Intent install = null;
		// The installer is started by the dialog activity, so the loop polls that activity's
		// started intents.
		for (int i = 0; i < 400 && install == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			install = shadowOf(dialog).getNextStartedActivity();
			Thread.sleep(50);
		}
		assertNotNull("no installer started", install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertTrue(apk.getPath(), apk.length() > 0);
		// The downloaded file is named after the client id with ".apk", inside the shell
		// directory.
		assertEquals(new File(AppConfig.getInstance().getShellDir(), AppConfig.getInstance().getClientId() + ".apk"), apk);
	}

	@Test
	public void upToDateAppIsToldNoUpdate() throws Exception {
		// Setting the installed versionName to the offered version makes the app up to date.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "9.9.0";
		checkFromSettings();
		AlertDialog answer = null;
		// ProgressDialog is a subclass of AlertDialog, so the loop keeps polling while the latest
		// dialog is one; only the final answer is checked.
		for (int i = 0; i < 400 && (answer == null || answer instanceof ProgressDialog); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			answer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			Thread.sleep(50);
		}
		assertTrue("no answer shown", answer != null && !(answer instanceof ProgressDialog));
		assertEquals("无需更新", shadowOf(answer).getMessage().toString());
	}

	@Test
	public void laterStoresTheSkippedVersion() {
		UpdateMessage msg = new UpdateMessage();
		msg.setUpdateFlag(UpdateMessage.UPDATE_FLAG_NEED);
		msg.setNewVersion("9.9.0");
		msg.setMessage("新版本可以下载了： 9.9.0");
		Intent offer = new Intent(app, DialogChoiceActivity.class);
		// Task 0 with an update message builds the offer dialog directly, without the service.
		offer.putExtra("dlg_task", 0);
		offer.putExtra("dlg_update_message", msg);
		Robolectric.buildActivity(DialogChoiceActivity.class, offer).setup();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Choosing the negative button stores the offered version as the skipped one.
		assertEquals("9.9.0", AppConfig.getInstance().getLocalSettings().getString("skipAppVersion", null));
	}
	@Test
	public void downloadNotificationDialogStopsTheDownload() {
		// the extras ShellVersionService.updateProgress puts on the notification's dialog
		Intent ask = new Intent(app, DialogChoiceActivity.class);
		// Task 2 with text and button labels builds the question about cancelling the download.
		ask.putExtra("dlg_task", 2);
		ask.putExtra("dlg_content", "确定要取消下载新版本吗？");
		ask.putExtra("btn_positive", "取消下载");
		ask.putExtra("btn_negative", "继续下载");
		DialogChoiceActivity dialog = Robolectric.buildActivity(DialogChoiceActivity.class, ask).setup().get();
		AlertDialog shown = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定要取消下载新版本吗？", shadowOf(shown).getMessage().toString());
		shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent stop = shadowOf(app).getNextStartedService();
		assertEquals(ShellVersionService.class.getName(), stop.getComponent().getClassName());
		// Confirming starts the version service again, with command "interrupt", and the dialog
		// activity finishes.
		assertEquals("interrupt", stop.getStringExtra("command"));
		assertTrue(dialog.isFinishing());
	}
}
