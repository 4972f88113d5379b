/*
 * Robolectric tests for the data update, run against the stub server. Each test starts from a
 * database copied from the app's assets and a saved shipped version. One test lets UpdateChecker
 * find a newer package, accepts it, and checks the new version, a stored row and an extracted
 * picture, then checks that a second manual check finds nothing newer. The other hands the
 * activity a package path the server lacks and checks that the version stays put. updateWith is
 * the shared path: show the activity, press the positive button, join the downloader's worker
 * thread, then idle so the result dialog gets posted.
 */
package com.telnovia.mobile.android.shell.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;

import com.telnovia.as.update.vo.UpdateMessage;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.stub.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The data update check on home's first opening, the download from getfile.do and the install into telnovia.db. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDataActivityTest {
	/**
	 * The version saved before every test: the stub server's offer must be newer than it, and the
	 * failure test expects it unchanged.
	 */
	private static final int SHIPPED_VERSION = 1359637957;

	@Before
	public void setUp() throws Exception {
		// The update check and the file download both go to this stub server.
		StubServer.start();
		// The install writes pictures to external storage, so the storage is reported as mounted
		// before each test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the state after the splash's first start: telnovia.db from the asset, the shipped data version
		AppConfig.getInstance().closeDatabase();
		// The app's database handle is closed just above so this file can be overwritten while
		// nothing holds it open.
		File db = RuntimeEnvironment.getApplication().getDatabasePath("telnovia.db");
		// The databases folder may not exist yet in a fresh sandbox, so it is created before the
		// copy.
		db.getParentFile().mkdirs();
		InputStream in = RuntimeEnvironment.getApplication().getAssets().open("telnovia.db");
		FileOutputStream out = new FileOutputStream(db);
		byte[] buf = new byte[8192];
		// Copies in 8 KB chunks until read returns -1 at end of stream.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		out.close();
		in.close();
		// setCurrentVersion changes only the in-memory value; saveCurrentVersion persists it under
		// currentVersion in local settings, which the tests read back.
		AppConfig.getInstance().setCurrentVersion(SHIPPED_VERSION);
		AppConfig.getInstance().saveCurrentVersion();
	}

	/** Shows the activity, answers its question with "立刻更新" and waits for the download and install. */
	private static UpdateDataActivity updateWith(Intent intent) throws Exception {
		UpdateDataActivity act = Robolectric.buildActivity(UpdateDataActivity.class, intent).setup().get();
		// Idling lets the activity post its question dialog, which then becomes the latest dialog.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The download runs on the downloader's worker thread, read here by reflection. Joining it
		// for up to 30 s waits for the install, and the idle afterwards runs what the worker
		// posted to the main thread, such as the result dialog.
		Thread worker = ReflectionHelpers.getField(act.downloader, "worker");
		worker.join(30000);
		shadowOf(Looper.getMainLooper()).idle();
		return act;
	}

	private static String shownMessage() {
		// Reads the message of the most recent dialog, so it must be called only after the result
		// dialog has appeared.
		return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void newerDataVersionIsInstalled() throws Exception {
		// checkUpdate starts UpdateDataActivity from the application context rather than from an
		// activity, so the application's started intents are polled, up to 300 × 50 ms = 15 s.
		UpdateChecker.getInstance().checkUpdate();
		Intent started = null;
		for (int i = 0; i < 300 && started == null; i++) {
			Thread.sleep(50);
			started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull("no update offered", started);
		assertEquals(UpdateDataActivity.class.getName(), started.getComponent().getClassName());

		updateWith(started);

		assertEquals("更新成功!", shownMessage());
		// The stub server's newer version must be both in memory and persisted.
		assertEquals(1360000000, AppConfig.getInstance().getCurrentVersion());
		assertEquals(1360000000, AppConfig.getInstance().getLocalSettings().getInt("currentVersion", 0));
		assertNotNull(AppConfig.getInstance().getLocalSettings().getString("dataUpTime", null));
		Cursor c = AppConfig.getInstance().getDatabase().rawQuery("select FName from T_Fit_Eq where FID=?",
				new String[] { "901" });
		assertTrue(c.moveToFirst());
		assertEquals("弹力带", c.getString(0));
		c.close();
		// Only a successful install extracts this picture under external storage, at the path
		// named after equipment FID 901.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "telnovia/video/eq_prop/eq901.png").exists());

		// the manual check from the settings afterwards: nothing newer now
		Intent manual = new Intent(RuntimeEnvironment.getApplication(), UpdateDataActivity.class);
		// checkFirst makes the activity ask the server itself before offering anything, as a check
		// started from the settings does.
		manual.putExtra("checkFirst", true);
		Robolectric.buildActivity(UpdateDataActivity.class, manual).setup();
		AlertDialog answer = null;
		// ProgressDialog extends AlertDialog, so the loop keeps waiting while the latest dialog is
		// still the checking progress, and stops at the first other dialog or after 15 s.
		for (int i = 0; i < 300 && (answer == null || answer instanceof ProgressDialog); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			answer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		}
		assertTrue(shownMessage(), shownMessage().contains("已是最新"));
	}

	@Test
	public void failedDownloadKeepsTheOldVersion() throws Exception {
		// A hand-built offer skips the server check and goes straight to the question. Its one
		// file does not exist on the stub server, so the download fails.
		UpdateMessage offer = new UpdateMessage();
		offer.setUpdateFlag(UpdateMessage.UPDATE_FLAG_NEED);
		offer.setMessage("有新的数据");
		offer.setUpdateFilePathList(new String[] { "no_such_package.zip" });
		offer.setUpdateFileLengthList(new int[] { 1000 });
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateDataActivity.class);
		intent.putExtra("updateMessage", offer);

		updateWith(intent);

		assertEquals("数据更新异常！网络连接故障．", shownMessage());
		// On failure neither the in-memory nor the persisted version moves off the shipped value.
		assertEquals(SHIPPED_VERSION, AppConfig.getInstance().getCurrentVersion());
		assertEquals(SHIPPED_VERSION, AppConfig.getInstance().getLocalSettings().getInt("currentVersion", 0));
	}
}
