/*
 * Background thread that asks the remote update service whether a newer version exists and reports
 * the answer through the owning UpdateDataActivity's handler. It reads the current version and
 * client id from AppConfig, builds a service proxy and makes one blocking call. It then posts
 * message 4 when an update is flagged, or message 5 with a text otherwise.
 */
package com.telnovia.mobile.android.shell.update;

import android.content.Context;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.update.service.IUpdateService;
import com.telnovia.as.update.vo.UpdateMessage;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.common.util.AppUtils;

final class CheckUpdateThread extends Thread
{
	@Override
	public final void run() {
        final int currentVersion = AppConfig.getInstance().getCurrentVersion();
        final String clientId = AppConfig.getInstance().getClientId();
        final IUpdateService updateService = UpdateServiceFactory.createUpdateService(this.getClass().getClassLoader());
        final String versionName = AppUtils.getAppVersionName((Context)this.activity);
        final IResult<UpdateMessage> checkUpdateDataNew;
        try {
            checkUpdateDataNew = updateService.checkUpdateDataNew(clientId, currentVersion, versionName);
        }
        catch (Exception ex) {
            // Every failure of the call ends here with the generic retry text. That includes a
            // null proxy from UpdateServiceFactory, because calling a method on it throws.
            this.activity.handler.obtainMessage(5, "检测出错.请稍后重试").sendToTarget();
            return;
        }
        if (checkUpdateDataNew.isOK()) {
            // updateMessage is written before message 4 is posted, so the handler finds the stored
            // result when it processes that message. Any flag other than 1 sends the server's own
            // message text instead.
            this.activity.updateMessage = checkUpdateDataNew.getReturn();
            if (this.activity.updateMessage.getUpdateFlag() == 1) {
                this.activity.updateMessage = checkUpdateDataNew.getReturn();
                this.activity.handler.obtainMessage(4).sendToTarget();
            }
            else {
                this.activity.handler.obtainMessage(5, this.activity.updateMessage.getMessage()).sendToTarget();
            }
        }
        else {
            this.activity.handler.obtainMessage(5, "检测出错.请稍后重试").sendToTarget();
        }
    }
    
    CheckUpdateThread(final UpdateDataActivity activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * The byte argument is ignored; this only delegates to the one-argument constructor.
     */
    CheckUpdateThread(final UpdateDataActivity activity, final byte b) {
        this(activity);
    }
    
    final UpdateDataActivity activity;
}
