/*
 * Backs up the signed-in user's rows from the local workout database to a remote service, and
 * restores them from a downloaded archive. backupToCloud calls collectBackupItems, which reads
 * every per-user table through CloudQuery into one list. It serializes that list to backup.dat,
 * zips it, and posts the zip as a multipart form with the user id, app version, archive name and
 * compressed length; the JSON reply is parsed into a BackupModel. restoreFromCloud reverses this:
 * it unzips into the same working directory, reads the list back, and replaces the user's rows in
 * one transaction by running each item's insert SQL. Both paths use backupDir as shared scratch
 * space.
 */
package com.telnovia.mobile.android.app.cloud;

import com.telnovia.mobile.android.R;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnovia.as.cloud.vo.BackupModel;
import com.telnovia.as.cloud.vo.IBackUp;
import com.telnovia.as.framework.io.SerializationUtils;
import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.framework.hessian.Result;
import com.telnovia.as.pshare.vo.TFitPDay;
import com.telnovia.as.pshare.vo.TFitPDetail;
import com.telnovia.as.pshare.vo.TFitPDo;
import com.telnovia.as.pshare.vo.TFitPDor;
import com.telnovia.as.pshare.vo.TFitPRef;
import com.telnovia.as.pshare.vo.TFitPRpv;
import com.telnovia.as.pshare.vo.TFitShareRef;
import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.as.pshare.vo.TPlanSchedue;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.core.util.ZipUtils;
import com.telnovia.mobile.android.app.cloud.dao.CloudQuery;
import com.telnovia.mobile.android.app.cloud.vo.TFitDayWork;
import com.telnovia.mobile.android.app.cloud.vo.TFriends;
import com.telnovia.mobile.android.app.cloud.vo.TReceiveFriends;
import com.telnovia.mobile.android.app.cloud.vo.TWeightTrack;
import com.telnovia.mobile.android.app.workout.dao.DbUtils;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.TableNames;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;

public final class BackupManager {
	/**
	 * Scratch directory under the shell directory. backupToCloud deletes the whole directory when
	 * it finishes, so nothing that must persist should be kept here.
	 */
	private final static String backupDir = AppConfig.getInstance().getShellDir()
			+ "/backup";

	/**
	 * Tables whose rows are owned through the FAcount column; restoreFromCloud clears each of them
	 * for the current user before reinserting. The two friend tables and the weight table use
	 * other owner columns and are cleared separately.
	 */
	public final static String[] backupTables = { TableNames.PLAN_TABLE,
			TableNames.PLAN_DETAIL_TABLE, TableNames.PLAN_DAY_TABLE,
			TableNames.PLAN_RPV_TABLE, TableNames.PLAN_REF_TABLE,
			TableNames.PLAN_DO_TABLE, TableNames.PLAN_DO_REF_TABLE,
			TableNames.PLAN_SCHEDULE_TABLE, TableNames.SHARE_REF_TABLE,
			TableNames.FIT_DAY_WORK_TABLE };

	/**
	 * Returns a failed Result with a localized message when there is nothing to back up, and a
	 * successful Result holding the parsed reply on HTTP 200. Any other status gives a failed
	 * Result with a null message. IO errors from writing, zipping or sending propagate to the
	 * caller.
	 */
	public static IResult<BackupModel> backupToCloud() throws IOException {
		List<IBackUp> backupItems = collectBackupItems();
		if (backupItems == null || backupItems.size() == 0) {
			return new Result<BackupModel>(false,
					AndroidUtils.getString(R.string.CloudBackActivity_back_alerm));
		}
		try {
			// The yyyyMMddHHmmss pattern appends 14 digits, so two backups started in different
			// seconds get different archive names.
			String fileName = "backup_"
					+ CommonUtils.formatDate(new Date(), "yyyyMMddHHmmss");
			String datFile = backupDir + "/backup.dat";
			SerializationUtils.writeListToFile(backupItems, datFile);
			String zipFile = backupDir + "/" + fileName + ".zip";
			// The value ZipUtils returns is what the server receives as the fileLength form field.
			int fileLength = ZipUtils.compressFile(datFile, zipFile);
			HttpClient httpclient = new HttpClient();
			httpclient.getParams().setParameter("http.protocol.version",
					HttpVersion.HTTP_1_1);
			PostMethod httppost = new PostMethod(
					"http://app.cloud-service.example/app/cloudupload.do");
			Part[] parts = {
					new StringPart("backId", AppConfig.getInstance().getUser()
							.getFid()),
					new StringPart("clientVersion", AppUtils.getAppVersionName(ShellApplication.getInstance())),
					new StringPart("fileName", fileName),
					new StringPart("fileLength", fileLength + ""),
					new FilePart("file", new File(zipFile)), };
			HttpMethodParams params = httppost.getParams();
			MultipartRequestEntity entity = new MultipartRequestEntity(parts,
					params);
			httppost.setRequestEntity(entity);
			/** 执行文件上传 */
			int status = httpclient.executeMethod(httppost);
			if (status == HttpStatus.SC_OK) {
				String resJson = httppost.getResponseBodyAsString();
				// Date fields in the reply are expected in yyyy-MM-dd HH:mm:ss form when mapped
				// into BackupModel.
				Gson gson = new GsonBuilder().setPrettyPrinting()
						.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
				BackupModel resModel = gson.fromJson(resJson, BackupModel.class);
				return new Result<BackupModel>(resModel);
			} else {
				// A non-200 status is only logged; control then falls through to the failed Result
				// after the finally block runs.
				System.err.println("HttpPost Method failed: "
						+ httppost.getStatusLine());
			}
		} finally {
			try {
				// Runs on success, failure and exception alike, removing both backup.dat and the
				// zip. A failure to delete is printed and does not replace the method's result or
				// exception.
				org.apache.commons.io.FileUtils.deleteDirectory(new File(backupDir));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new Result<BackupModel>(false, null);
	}

	/**
	 * Expects zipFile to contain a backup.dat in the format backupToCloud writes. Unzipping and
	 * deserializing happen before the database is opened, so an unreadable archive throws without
	 * touching existing rows.
	 */
	public static void restoreFromCloud(final File zipFile) throws IOException,
			ClassNotFoundException {
		ZipUtils.unzipFile(zipFile.getPath(), backupDir);
		List<IBackUp> backupItems = SerializationUtils
				.readListFromFile(backupDir + "/backup.dat");
		SQLiteDatabase db = DbUtils.openDatabase();
		String fid = AppConfig.getInstance().getUser().getFid();
		try {
			// All deletes and inserts share one transaction. If any insert throws, endTransaction
			// runs without setTransactionSuccessful and the user's previous rows are kept.
			db.beginTransaction();
			for (String table : backupTables) {
				// Only the current user's rows are removed; other accounts' rows in the same
				// tables stay.
				db.delete(table, "FAcount=?", new String[] { fid });
			}
			db.delete(TableNames.FRIENDS_TABLE, "FOwerId=?",
					new String[] { fid });
			db.delete(TableNames.RECEIVE_FRIENDS_TABLE, "FOwerId=?",
					new String[] { fid });
			db.delete(TableNames.WEIGHT_TRACK_TABLE, "FUser = ?",
					new String[] { fid });
			// Items are inserted in list order, which is the order collectBackupItems added them:
			// plans first, day-work records last.
			for (IBackUp item : backupItems) {
				db.execSQL(item.getInsertSql());
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			DbUtils.closeDatabase(db);
		}
	}

	/**
	 * Gathers every per-user record into one list of IBackUp items, grouped by table in a fixed
	 * order. Each CloudQuery method applies the user filter itself. The database is closed here
	 * even if a query throws, and that exception propagates to backupToCloud.
	 */
	private static List<IBackUp> collectBackupItems() {
		List<IBackUp> backupItems = null;
		SQLiteDatabase db = DbUtils.openDatabase();
		try {
			List<TFitnessPlan> fitnessPlans = CloudQuery
					.queryFitnessPlans(db);
			List<TFitPDetail> fitPDetails = CloudQuery.queryFitPDetails(db);
			List<TFitPDay> fitPDays = CloudQuery.queryFitPDays(db);
			List<TPlanSchedue> planSchedues = CloudQuery.queryPlanSchedues(db);
			List<TFitPRef> fitPRefs = CloudQuery.queryFitPRefs(db);
			List<TFitPRpv> fitPRpvs = CloudQuery.queryFitPRpvs(db);
			List<TFitShareRef> fitShareRefs = CloudQuery
					.queryFitShareRefs(db);
			List<TFitPDo> fitPDos = CloudQuery.queryFitPDos(db);
			List<TFitPDor> fitPDors = CloudQuery.queryFitPDors(db);
			List<TFriends> friends = CloudQuery.queryFriends(db);
			List<TReceiveFriends> receiveFriends = CloudQuery
					.queryReceiveFriends(db);
			List<TWeightTrack> weightTracks = CloudQuery
					.queryWeightTracks(db);
			List<TFitDayWork> fitDayWorks = CloudQuery
					.queryFitDayWorks(db);
			backupItems = new ArrayList<IBackUp>();
			backupItems.addAll(fitnessPlans);
			backupItems.addAll(fitPDetails);
			backupItems.addAll(fitPDays);
			backupItems.addAll(planSchedues);
			backupItems.addAll(fitPRefs);
			backupItems.addAll(fitPRpvs);
			backupItems.addAll(fitShareRefs);
			backupItems.addAll(fitPDos);
			backupItems.addAll(fitPDors);
			backupItems.addAll(friends);
			backupItems.addAll(receiveFriends);
			backupItems.addAll(weightTracks);
			backupItems.addAll(fitDayWorks);
		} finally {
			DbUtils.closeDatabase(db);
		}
		return backupItems;
	}

}
