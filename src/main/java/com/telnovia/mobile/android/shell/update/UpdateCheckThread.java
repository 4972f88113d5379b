/*
 * Background thread that asks the update service whether new data exists and opens
 * UpdateDataActivity with the answer. It needs owner.context to be set first through
 * UpdateChecker.init.
 */
package com.telnovia.mobile.android.shell.update;

import android.content.Intent;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.update.service.IUpdateService;
import com.telnovia.as.update.vo.UpdateMessage;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;

final class UpdateCheckThread extends Thread {

    final UpdateChecker owner;

    UpdateCheckThread(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Nothing is checked when the SD card is not mounted.
        if (AppUtils.isSdCardMounted()) {
            int currentVersion = AppConfig.getInstance().getCurrentVersion();
            String clientId = AppConfig.getInstance().getClientId();

            IUpdateService service = UpdateServiceFactory.createUpdateService(getClass().getClassLoader());

            String appVersionName = AppUtils.getAppVersionName(this.owner.context);
            IResult<UpdateMessage> result;

            try {
                // Any exception from the remote call ends the thread silently, so no user-facing
                // error is raised.
                result = service.checkUpdateDataNew(clientId, currentVersion, appVersionName);
            }
            catch(Exception e) {
                return;
            }

            if(!result.isOK()){
                return;
            }

            UpdateMessage message = result.getReturn();
            // Only flag 1 opens the activity, which then reads the message from the updateMessage
            // extra.
            if (message.getUpdateFlag() == 1) {
                Intent intent = new Intent(this.owner.context, UpdateDataActivity.class);
                intent.putExtra("updateMessage", message);
                // 1 << 28 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed when the stored
                // context is not an Activity.
                intent.addFlags(1 << 28);
                this.owner.context.startActivity(intent);
            }
        }
    }
}
