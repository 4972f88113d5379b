/*
 * Draws an image of the plan's day records with step pictures, saves it as a JPEG in AppConfig's
 * shell directory and opens the plan picture preview through WeiboUtils. The constructor shows a
 * progress dialog at once, so the task must be created on the UI thread. doInBackground loads the
 * records from the activity, draws, writes the file and starts the preview, and onPostExecute
 * closes the dialog. The year and month only pick the date passed to the drawing tool.
 */
package com.telnovia.mobile.android.app.workout;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.telnovia.core.dialog.DialogUtils;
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
 * Share workout plan in asynctask.
 * 
 *
 */
final class WorkoutPlanShareTask2 extends AsyncTask<Object, Void, Object> {
    
    /**
     * Month.
     */
    int month;
    
    /**
     * Year.
     */
    int year;
    
    /**
     * Is train day mode.
     */
    boolean isTrainDay;
    
    /**
     * ProgressDialog instance.
     */
    ProgressDialog progressDialog;
    
    /**
     * Related workout detail activity.
     */
    final WorkoutDetailActivity2 activity;
    
    /**
     * Default constructor.
     * 
     * @param activity related workout detail activity
     * @param year year
     * @param month month
     */
    public WorkoutPlanShareTask2(final WorkoutDetailActivity2 activity, 
            final int year, final int month) {
        this.activity = activity;
        
        progressDialog = DialogUtils.createProgressDialog(
                activity, "生成图片中...", false);
        progressDialog.show();
        
        this.year = year;
        this.month = month;
        // Always in train day mode, so the first share caption below is the one used.
        this.isTrainDay = true;
    }

    @Override
    protected Object doInBackground(final Object... params) {
        return drawAndShare();
    }
    
    /**
     * Draw PIC and share.
     * 
     * @return null
     */
    private Void drawAndShare() {
        Date onDay = GetPlandayRecordUtil.getLastRecordDate(year, month);
        // Records come from activity.loadDayRecords() and do not depend on the year and month.
        ArrayList records = activity.loadDayRecords();
        
        DrawPlanWithStepPicsTool tool = new DrawPlanWithStepPicsTool(records, 
                activity.fitnessPlan.getFname(), onDay);       
        Bitmap bMap = tool.drawPlanRecord();
        
        // The file name is fixed, so each share replaces the previous image.
        String imageURL = AppConfig.getInstance().getShellDir() + "/plan" + ".jpg";
        File file = new File(imageURL);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // Write failures are only printed, and the preview still opens with the same path.
        try {
            FileOutputStream out = new FileOutputStream(file);
            bMap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }       
        
        String toastContent = isTrainDay ? "分享训练日" : "分享训练记录";        
        // The caption joins the plan name and the title text with "::"; for example, "Core" and
        // "Day 2" give "Core::Day 2".
        WeiboUtils.gotoWeiboPlanPicPreview(activity, 301, null, toastContent, 
                null, null, null, imageURL, activity.fitnessPlan.getFname() 
                    + "::" + activity.titleView.getText());
        
        return null;
    }
    
    @Override
    protected void onPostExecute(final Object result) {
        progressDialog.dismiss();
    }
}
