/*
 * Saves the set values entered on ExerciseDoRecordActivity. It rejects an empty list or empty
 * values and makes sure a done-record id exists. Then, in one transaction, it replaces all value
 * rows for that record and stamps the done row with the date and record id.
 */
package com.telnovia.mobile.android.app.base;

import android.content.ContentValues;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.mobile.android.app.base.data.ExerciseDao;
import com.telnovia.mobile.android.common.util.TableNames;

final class SaveRecordClickListener implements View.OnClickListener {
    final ExerciseDoRecordActivity activity;
    
    SaveRecordClickListener(ExerciseDoRecordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // Zero sets shows a toast and a null from readValues shows a dialog; in both cases nothing
        // is written.
        if (activity.setCount == 0) {
            Toast.makeText(activity, "列表为空", Toast.LENGTH_SHORT).show();
        } else {
            double[][] results = activity.readValues();
            if (results == null) {
                MessageDialogs.showMessageDialog("记录为空", activity);
            } else {
                // -1 means no done row exists yet. One is inserted and its id looked up by
                // exerciseDo and date before any value rows use it.
                if (activity.recordId == -1) {
                    activity.insertExerciseDo(activity.exerciseDo.getPlanId(), 
                            activity.exerciseDo.getPlanDay(), activity.exerciseDo.getExerRefId(), activity.date);
                    activity.recordId = ExerciseDao.findPlanExerciseId(activity.exerciseDo, activity.date);
                }
                activity.database.beginTransaction();
                try {
                    // Old value rows for this record and account are deleted first, so saving
                    // twice replaces the values instead of adding to them.
                    activity.database.delete(TableNames.PLAN_DO_REF_TABLE, "FID like ? and FAcount=?", new String[] { String.valueOf(activity.recordId),activity.accountIdText });
                    for (int g = 0; g < results.length; g++) {
                        String temp = "第" + (g + 1) + "组 : ";
                        for (int g1 = 0; g1 < results[g].length; g1++) {
                            Log.v("exerRecordResult", temp + activity.props.get(g1).name + (results[g][g1]));
                            ContentValues v1 = new ContentValues();
                            v1.put("FID", activity.recordId);
                            v1.put("FAcount", activity.accountIdText);
                            // Set orders are stored 1-based: two sets with three properties write
                            // six rows with orders 1,1,1,2,2,2, which is the range
                            // ExerciseHistoryActivity reads back.
                            v1.put("FSetOrder", g + 1);
                            v1.put("FProp", activity.props.get(g1).id);
                            v1.put("FValue", results[g][g1]);
                            activity.database.insert(TableNames.PLAN_DO_REF_TABLE, null, v1);
                        }
                    }
                    ContentValues stab = new ContentValues();
                    stab.put("FDATE", CommonUtils.formatDate(activity.date, "yyyy-MM-dd"));
                    stab.put("FDoRecID", activity.recordId);
                    // 更新练习日期和记录ID
                    activity.database.update(TableNames.PLAN_DO_TABLE, stab, "FID = ? and FAcount=?",
                            new String[] { String.valueOf(activity.recordId), activity.accountIdText });
                    // If anything above throws, this line is skipped, endTransaction rolls back
                    // the delete and inserts, and the activity stays open after the error toast.
                    activity.database.setTransactionSuccessful();
                    Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "保存出错", Toast.LENGTH_SHORT).show();
                } finally {
                    activity.database.endTransaction();
                }
            }
        }
    }
}
