/*
 * Draws a picture of a training day's exercises with their latest record date, saves it as a JPEG
 * and opens the Weibo plan picture preview with it. The progress dialog is created and shown in
 * the constructor, so it appears as soon as the task is built, and onPostExecute only dismisses
 * it.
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
 * AsyncTask that generates a plan record picture and launches the Weibo sharing activity.
 */
final class ShareDayPictureTask extends AsyncTask<Object, Object, Object> {
    final TrainDayDetailActivity activity;
    TFitnessPlan plan;
    ProgressDialog progressDialog;
    TrainDay trainDay;
    boolean isTrainDayShare;

    public ShareDayPictureTask(TrainDayDetailActivity act, TFitnessPlan planItem, TrainDay day) {
        activity = act;
        progressDialog = DialogUtils.createProgressDialog(activity, "生成图片中...", false);
        progressDialog.show();
        plan = planItem;
        trainDay = day;
        isTrainDayShare = true;
    }

    private Void buildAndShare() {
        // The record date is looked up by plan id and day id; the exercises to draw come from
        // TrainDayDetailActivity.loadExercises.
        Date recordDate = GetPlandayRecordUtil.getLastRecordDate(plan.getFid(), trainDay.getDayId());
        ArrayList stepPics = TrainDayDetailActivity.loadExercises(activity);
        DrawPlanWithStepPicsTool planTool = new DrawPlanWithStepPicsTool(
                stepPics, plan.getFname(), recordDate);

        Bitmap bitmap = planTool.drawPlanRecord();

        // Every share writes the same plan.jpg in the shell directory and replaces the previous
        // picture; missing parent directories are created first.
        String filePath = AppConfig.getInstance().getShellDir() + "/plan.jpg";
        File file = new File(filePath);

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // Write errors are only printed, and the preview opens with the same path either way.
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The constructor sets isTrainDayShare to true, so the training day title is the one
        // chosen.
        String title = isTrainDayShare ? "分享训练日" : "分享训练记录";
        // The last argument joins the plan name and the day name with "::".
        WeiboUtils.gotoWeiboPlanPicPreview(
                activity, 301, null, title, null, null, null, filePath,
                plan.getFname() + "::" + trainDay.getDayName());
        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return buildAndShare();
    }

    @Override
    protected final void onPostExecute(Object result) {
        progressDialog.dismiss();
    }
}
