/*
 * Shares a plan through PlanShareHelper.shareWeiboPlan in the background and reports the outcome
 * to a ShareCallback on the UI thread.
 */
package com.telnovia.mobile.android.app.pshare;

import android.os.AsyncTask;

import com.telnovia.as.pshare.vo.TFitnessPlan;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.common.Md5Util;

import java.security.NoSuchAlgorithmException;

public final class PlanShareTask
  extends AsyncTask
{
  private TFitnessPlan plan;
  private ShareCallback callback;
  
  public PlanShareTask(TFitnessPlan plan, ShareCallback callback)
  {
    this.plan = plan;
    this.callback = callback;
  }
  
  protected final Object doInBackground(Object... params)
  {
    return PlanShareHelper.shareWeiboPlan(this.plan);
  }
  
  protected final void onPostExecute(Object result)
  {
    // On success a link is built from the plan's fguid as id and its facount as creator, plus a
    // check value that is the Md5Util digest of id, creator and a fixed suffix; the callback
    // receives that link. A false result, or a missing MD5 algorithm, ends in onError with the
    // upload-failure text.
    Boolean success = (Boolean)result;
    if (success.booleanValue()) {
      try
      {
        String creator = this.plan.getFacount();
        String planId = this.plan.getFguid();
        String url = "http://app.fitshare.example/share/listPlan.jsp?id=" + planId + "&creator=" + creator + "&" + "jsessionId" + "=" + Md5Util.md5(planId + creator + "SALT_PLACEHOLDER");
        
        this.callback.onSucess(url);
        return;
      }
      // a failed digest falls through to the error callback
      catch (NoSuchAlgorithmException e) {}
    }
    this.callback.onError(AndroidUtils.getString(R.string.UploadPlanTask_fail));
  }
}
