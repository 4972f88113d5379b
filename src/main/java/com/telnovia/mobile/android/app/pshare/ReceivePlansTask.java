/*
 * Imports every plan listed in the activity's receiveList and shows progress in the activity's
 * shared progressDialog. For each entry the share service is asked for the full plan. When it
 * answers OK with data, the plan is saved through PlanStore.savePlanTotal under the sender's name,
 * the receipt is reported with clientReceivePlan, and the enabled flag in AppConfig is set. The
 * activity is finished when the task ends, whether or not the import succeeded.
 */
package com.telnovia.mobile.android.app.pshare;

import android.os.AsyncTask;
import android.widget.Toast;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.pshare.service.IPlanShareService;
import com.telnovia.as.pshare.service.PlanShareServiceFactory;
import com.telnovia.as.pshare.vo.PlanTotalModel;
import com.telnovia.as.pshare.vo.ReceiveModel;
import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.mobile.android.app.workout.dao.PlanStore;
import com.telnovia.mobile.android.service.AppConfig;

final class ReceivePlansTask
  extends AsyncTask
{
  ReceivePlansTask(PlanReceiveActivity activity)
  {
    this.activity = activity;
  }
  
  private Void receivePlans()
  {
    try
    {
      IPlanShareService shareService = PlanShareServiceFactory.createService(this.activity.getClassLoader());
      // Entries whose check is not OK or returns null are skipped without a message, but progress
      // numbers follow list position: with three entries where the second is skipped, the messages
      // read 1 and then 3.
      for (int i = 0; i < this.activity.receiveList.size(); i++)
      {
        ReceiveModel m = this.activity.receiveList.get(i);
        IResult<PlanTotalModel> r = shareService.checkReceivePlan(m.getPlanUid());
        if ((r.isOK()) && 
          (r.getReturn() != null))
        {
          publishProgress(new String[] { String.format(this.activity.getString(R.string.PlanReceiveActivity_importing_plan2), new Object[] { Integer.valueOf(i + 1) }) });
          PlanStore.savePlanTotal(r.getReturn(), m.getSenderName());
          shareService.clientReceivePlan(m);
          AppConfig.getInstance().setEnabledFlag(true);
        }
      }
      publishProgress(new String[] { this.activity.getString(R.string.PlanReceiveActivity_import_plan_sucess) });
    }
    catch (Exception e)
    {
      // Any exception stops the remaining entries and the success message is never published. The
      // failure toast is posted to the UI thread, and the activity is still finished in
      // onPostExecute.
      e.printStackTrace();
      // Toasts must be shown on the UI thread
      this.activity.runOnUiThread(new Runnable()
      {
        public void run()
        {
          Toast.makeText(ReceivePlansTask.this.activity, ReceivePlansTask.this.activity.getString(R.string.PlanReceiveActivity_import_plan_fail), Toast.LENGTH_SHORT).show();
        }
      });
    }
    return null;
  }
  
  protected final Object doInBackground(Object... params)
  {
    return receivePlans();
  }
  
  protected final void onPostExecute(Object result)
  {
    if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
    {
      this.activity.progressDialog.dismiss();
      // Nulling the field keeps later code from reusing a dialog that has already been dismissed.
      this.activity.progressDialog = null;
    }
    this.activity.finish();
  }
  
  protected final void onPreExecute()
  {
    this.activity.progressDialog = DialogUtils.createProgressDialog(this.activity, this.activity.getString(R.string.PlanReceiveActivity_importing_plan1), false);
    this.activity.progressDialog.show();
  }
  
  protected final void onProgressUpdate(Object... pres)
  {
    String msg = ((String[])pres)[0];
    if (PlanReceiveActivity.isDialogShowing(this.activity.progressDialog)) {
      this.activity.progressDialog.setMessage(msg);
    }
  }
  
  final PlanReceiveActivity activity;
}
