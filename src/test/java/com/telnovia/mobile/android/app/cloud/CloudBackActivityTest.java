/*
 * Exercises the cloud backup screen end to end. setUp signs in a new user and marks the app
 * connected; writeData seeds plan, exercise-record and weight rows for that user; backedUp uploads
 * them and checks the single list entry. The tests then alter the local rows with changeData and
 * drive the row menu through act. Afterwards they check which rows a restore brought back or, when
 * the download fails, left as they were. Because every row and backup is tied to fid, data from
 * other tests does not match these queries.
 */
package com.telnovia.mobile.android.app.cloud;

import static com.telnovia.mobile.android.app.workout.PlanTestSupport.db;
import static com.telnovia.mobile.android.app.workout.PlanTestSupport.one;
import static com.telnovia.mobile.android.app.workout.PlanTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.ListView;

import com.telnovia.as.cloud.service.BackupServiceFactory;
import com.telnovia.as.cloud.vo.BackupModel;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.app.HomePageTest;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.PersonalCenterActivity;
import com.telnovia.stub.server.StubServer;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** From the personal centre, back up to the stand-in server, change the data, restore it, delete the backup. */
@RunWith(RobolectricTestRunner.class)
public class CloudBackActivityTest {

	/**
	 * Id and account of the signed-in user; every row written or queried here is keyed by it.
	 */
	private String fid;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		HomePageTest.startToHome();
		// The nanoTime suffix gives each test its own user, so the empty backup list asserted in
		// backedUp is not spoiled by earlier uploads.
		fid = "c" + System.nanoTime();
		User user = new User();
		user.setFid(fid);
		user.setFacount(fid + "@example.com");
		user.setFname("王五");
		user.setFlevel(0);
		AppConfig.getInstance().setUser(user);
		AppConfig.getInstance().setConnected(true);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Runs one statement and closes the database that db() returned, even when the statement
	 * throws.
	 */
	private static void exec(String sql, Object... args) {
		SQLiteDatabase db = db();
		try {
			db.execSQL(sql, args);
		} finally {
			db.close();
		}
	}

	/** A plan (through the app's DAO), an exercise record with no result yet, and a weight record of this user. */
	private void writeData() {
		SQLiteDatabase db = db();
		try {
			HomePageTest.writePlan(db, 7, 7, "腿部训练", 1, new Date());
			// This exercise record has no FDoRecID; the restore test checks it comes back with
			// FDoRecID still null.
			db.execSQL("insert into T_Fit_P_Do2 (FID, FAcount, FDate, FPlanID, FPlanDay, FExerPID, FDo) values (1, ?, '2026-01-05', 7, 7, 1, 2)",
					new Object[] { fid });
			// changeData later raises this weight from 72000 to 80000, so a restore can be seen in
			// the value.
			db.execSQL("insert into t_weight_track (FUser, FDate, Fweight) values (?, '2026-01-05', 72000)", new Object[] { fid });
		} finally {
			db.close();
		}
	}

	/** Opens the backup screen from the personal centre and waits for the list. */
	private CloudBackActivity openCloud() throws Exception {
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		assertTrue(centre.findViewById(R.id.cloudBack).performClick());
		Intent intent = shadowOf(centre).getNextStartedActivity();
		assertEquals(CloudBackActivity.class.getName(), intent.getComponent().getClassName());
		CloudBackActivity cloud = Robolectric.buildActivity(CloudBackActivity.class, intent).setup().get();
		ListView list = (ListView) cloud.findViewById(R.id.list);
		// waitFor polls until the list has an adapter, which the test takes as the end of the
		// load.
		waitFor("backup list loaded", () -> list.getAdapter() != null);
		return cloud;
	}

	private CloudBackActivity backedUp() throws Exception {
		writeData();
		CloudBackActivity cloud = openCloud();
		// A new user has no backups, so the list must be empty before the upload.
		assertEquals(0, cloud.adapter.getCount());
		assertTrue(cloud.findViewById(R.id.header_btn_right).performClick());
		// The upload finishes off the main thread; the count reaching 1 marks its end, and the
		// toast is checked only after that.
		waitFor("backup uploaded", () -> cloud.adapter.getCount() == 1);
		assertEquals("备份成功", ShadowToast.getTextOfLatestToast());
		BackupModel backup = cloud.adapter.getItem(0);
		assertEquals(fid, backup.getBackId());
		// The backup id equals the user id; only the backup_ prefix of the file name is checked.
		assertTrue(backup.getFileName().startsWith("backup_"));
		return cloud;
	}

	/** Taps the list row, picks the action (0 restore, 1 delete) and confirms it. */
	private static void act(CloudBackActivity cloud, int action) {
		ListView list = (ListView) cloud.findViewById(R.id.list);
		// A real row view from the adapter is passed as the clicked view, at position 0 with id 0.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		shadowOf(menu).clickOnItem(action);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// A second, different dialog must open, so choosing from the menu alone does not carry out
		// the action.
		assertTrue(confirm != menu);
		// The positive button carries out the chosen action.
		assertTrue(confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
	}

	private void changeData() {
		// Deleting the plan and raising the weight make restored values differ from the current
		// ones.
		exec("delete from T_Fitness_Plan2 where FAcount = ?", fid);
		exec("update t_weight_track set Fweight = 80000 where FUser = ?", fid);
	}

	@Test
	public void backupChangeRestoreThenDeleteTheBackup() throws Exception {
		CloudBackActivity cloud = backedUp();
		changeData();
		// Cleared here so that the later check shows the restore set it again.
		AppConfig.getInstance().setEnabledFlag(false);

		act(cloud, 0);
		waitFor("restored", () -> "恢复成功".equals(ShadowToast.getTextOfLatestToast()));
		// Plan and day come back under id 7, the ids writeData used.
		assertEquals("计划7", one("select FName from T_Fitness_Plan2 where FAcount = ? and FID = 7", fid));
		assertEquals("腿部训练", one("select FName from T_Fit_P_Day2 where FAcount = ? and FID = 7", fid));
		assertEquals("72000", one("select Fweight from t_weight_track where FUser = ?", fid));
		// the record without a result comes back without one (not 0)
		assertEquals("1", one("select count(*) from T_Fit_P_Do2 where FAcount = ? and FDoRecID is null and FDo = 2", fid));
		// home reloads
		assertTrue(AppConfig.getInstance().isEnabledFlag());

		act(cloud, 1);
		waitFor("backup deleted", () -> cloud.adapter.getCount() == 0);
		// The server is asked directly through BackupServiceFactory, so the deletion is checked
		// there and not only in the adapter.
		assertTrue(BackupServiceFactory.createBackupService(getClass().getClassLoader()).getAllBackupData(fid).getReturn().isEmpty());
	}

	@Test
	public void aRestoreWhoseDownloadFailsLeavesTheDataAsItWas() throws Exception {
		CloudBackActivity cloud = backedUp();
		changeData();
		// the backup vanished from the server after the list was shown: the download gets a 404
		BackupModel gone = cloud.adapter.getItem(0);
		// Deleting on the server leaves the row on screen but makes its download fail.
		assertTrue(BackupServiceFactory.createBackupService(getClass().getClassLoader()).deleteBackupData(gone).isOK());

		act(cloud, 0);
		waitFor("restore failed", () -> "恢复失败".equals(ShadowToast.getTextOfLatestToast()));
		// The plan stays deleted and the weight stays at 80000, so a failed restore has not
		// cleared or overwritten local data.
		assertEquals(null, one("select FName from T_Fitness_Plan2 where FAcount = ?", fid));
		assertEquals("80000", one("select Fweight from t_weight_track where FUser = ?", fid));
		// Day rows survive too, because changeData deleted only from the plan table.
		assertNotNull(one("select FName from T_Fit_P_Day2 where FAcount = ?", fid));
		// The screen stays open after the failure.
		assertFalse(cloud.isFinishing());
	}
}
