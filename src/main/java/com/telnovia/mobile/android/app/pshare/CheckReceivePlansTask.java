/*
 * Background check for plans waiting to be received by the current user, run for a
 * PlanReceiveService. The mode given at construction picks the query: mode 1 asks the share
 * service about the users returned by PlanStore.getFollowers, and mode 2 asks about all senders
 * through hasAllReceivePlan. A non-empty result is handed to the service's
 * showReceiveNotification. onPostExecute then stops the service whatever the outcome, so the
 * service lives only as long as one check.
 */
package com.telnovia.mobile.android.app.pshare;

import android.os.AsyncTask;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.pshare.service.IPlanShareService;
import com.telnovia.as.pshare.service.PlanShareServiceFactory;
import com.telnovia.as.pshare.vo.ReceiveModel;
import com.telnovia.mobile.android.app.workout.dao.PlanStore;
import com.telnovia.mobile.android.service.AppConfig;

import java.util.List;

final class CheckReceivePlansTask
  extends AsyncTask
{
  public CheckReceivePlansTask(PlanReceiveService service, int mode)
  {
    this.service = service;
    this.mode = mode;
  }
  
  private Void queryReceivePlans()
  {
    // Mode 0 skips even creating the share service, and any value other than 1 or 2 passes through
    // both branches untouched, so only those two values reach the network.
    if (this.mode != 0)
    {
      IPlanShareService shareService = PlanShareServiceFactory.createService(this.service.getClassLoader());
      String currentFid = AppConfig.getInstance().getUser().getFid();
      List<String> fidList;
      if (this.mode == 1)
      {
        List<UserLite> users = PlanStore.getFollowers(currentFid);
        fidList = PlanShareHelper.toUserFids(users);
        // The remote call is skipped when PlanStore.getFollowers gave null or an empty list.
        if ((users != null) && (users.size() > 0)) {
          try
          {
            IResult<List<ReceiveModel>> result = shareService.hasReceivePlan(currentFid, fidList);
            // A notification is raised only for an OK result that carries at least one
            // ReceiveModel. Exceptions are printed and swallowed, so onPostExecute still runs and
            // stops the service.
            if ((result.isOK()) && 
              (result.getReturn() != null) && (((List)result.getReturn()).size() > 0)) {
              this.service.showReceiveNotification(this.service, (List)result.getReturn());
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }
      }
      else if (this.mode == 2)
      {
        try
        {
          IResult<List<ReceiveModel>> result = shareService.hasAllReceivePlan(currentFid);
          if ((result.isOK()) && 
            (result.getReturn() != null) && (((List)result.getReturn()).size() > 0)) {
            this.service.showReceiveNotification(this.service, (List)result.getReturn());
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    return null;
  }
  
  protected final Object doInBackground(Object... params)
  {
    return queryReceivePlans();
  }
  
  protected final void onPostExecute(Object result)
  {
    this.service.stopSelf();
  }
  
  final PlanReceiveService service;
  private int mode;
}
