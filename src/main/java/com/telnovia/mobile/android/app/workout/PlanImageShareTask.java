/*
 * Draws a shareable image of a training day's record on a background thread, writes it as a JPEG
 * under the app's shell directory and opens the Weibo picture preview for that file. The
 * constructor creates and shows a progress dialog, so the task must be built on the UI thread.
 * onPostExecute dismisses the dialog once drawing and the preview call have returned.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.mobile.android.app.workout.suite.vo.TrainDay;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.weibo.WeiboUtils;
import com.telnovia.mobile.android.weibo.planpic.DrawPlanWithStepPicsTool;
import com.telnovia.mobile.android.weibo.planpic.GetPlandayRecordUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * 分享课程的异步任务
 *
 */
final class PlanImageShareTask extends AsyncTask<Void, Void, Void> {
	final TrainDayDetialFSuiteActivity activity;
	ProgressDialog progressDialog;
	TFitnessPlan plan;
	TrainDay trainDay;
	boolean shareTrainDay;//分享训练日还是记录，默认是训练日。
	
	public PlanImageShareTask(TrainDayDetialFSuiteActivity activity,
			TFitnessPlan recordPlan,
			TrainDay trainDay) {
		this.activity = activity;
		progressDialog = DialogUtils.createProgressDialog(activity, "生成图片中...", false);
		progressDialog.show();
		this.plan = recordPlan;
		this.trainDay = trainDay;
		this.shareTrainDay = true;
	}
	
	
	private Void drawAndShare() {
		// The date drawn on the image is the last recorded date for this plan and day.
		Date planDate =GetPlandayRecordUtil.getLastRecordDate(plan.getFid(), 
				trainDay.getDayId());
		ArrayList voiceFileInfoList = TrainDayDetialFSuiteActivity.loadExercises(activity);
		DrawPlanWithStepPicsTool dppt = new DrawPlanWithStepPicsTool(voiceFileInfoList, 
				plan.getFname(), planDate);
		Bitmap bitmap = dppt.drawPlanRecord();
		// Each run overwrites the same plan.jpg file, and missing parent directories are created
		// first.
		String path = AppConfig.getInstance().getShellDir() + "/" + "plan.jpg";
		File fileDir = new File(path);
		if (!fileDir.getParentFile().exists()) {
			fileDir.getParentFile().mkdirs();
		}
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(fileDir);
			// Quality 100 keeps JPEG compression at its highest quality setting.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		String title = "分享训练记录";
		if (shareTrainDay) {
			title = "分享训练日";
		}
		// The share name joins the plan name and day name with a double colon; for example, plan
		// "Core" with day "Day 1" gives "Core::Day 1".
		String exerciseName = this.plan.getFname() + "::" + trainDay.getDayName();
		WeiboUtils.gotoWeiboPlanPicPreview(this.activity,
				301, 
				null, 
				title,
				null, 
				null, 
				null, 
				path,
				exerciseName);		
		return null;
	}
	

	@Override
	protected Void doInBackground(Void... params) {
		return this.drawAndShare();
	}

	@Override
	protected void onPostExecute(Void result) {
		progressDialog.dismiss();
	}
}
