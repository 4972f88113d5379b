/*
 * Handles the two-item action menu shown for a tapped backup: item 0 restores it and item 1
 * deletes it. Each branch first checks its preconditions and shows a toast if one fails. Otherwise
 * it asks for confirmation and hands the backup to RestoreConfirmListener or
 * DeleteConfirmListener, which do the actual work.
 */
package com.telnovia.mobile.android.app.cloud;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.telnovia.as.cloud.vo.BackupModel;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.common.util.AppUtils;

final class BackupActionListener implements DialogInterface.OnClickListener {
    /**
     * Package-visible so that the confirm listeners can reach the activity through this object.
     */
    final CloudBackActivity activity;
    private final BackupModel backup;

    BackupActionListener(CloudBackActivity activity, BackupModel backup){
        super();
        this.activity = activity;
        this.backup = backup;
    }

    public final void onClick(DialogInterface dialog, int which){
        // which is the index of the tapped item in the list built by
        // CloudBackActivity.onItemClick, so 0 and 1 follow its order of restore, then delete.
        switch(which) {
            default:
                break;

            case 0:
                // Restore needs both a mounted SD card and a network connection; delete, below,
                // checks only the network.
                if(!AppUtils.isSdCardMounted()){
                    Toast.makeText(activity, activity.getString(R.string.errmsg_sdcard_notmount), Toast.LENGTH_SHORT).show();
                    break;
                }

                if(!AppUtils.isNetworkAvailable(activity)){
                    Toast.makeText(activity, activity.getString(R.string.errmsg_network_disabled), Toast.LENGTH_SHORT).show();
                    break;
                }
                // The negative button has no listener, so cancel just closes the dialog and
                // nothing runs.
                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.tip)).setMessage(activity.getString(R.string.cloud_restore_confirm)).setPositiveButton(activity.getString(R.string.confirm), new RestoreConfirmListener(this, backup)).setNegativeButton(activity.getString(R.string.cancel), null).show();
                break;

            case 1:
                if(!AppUtils.isNetworkAvailable(activity)){
                    Toast.makeText(activity, activity.getString(R.string.errmsg_network_disabled), Toast.LENGTH_SHORT).show();
                    break;
                }
                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.tip)).setMessage(activity.getString(R.string.cloud_delete_confirm)).setPositiveButton(activity.getString(R.string.confirm), new DeleteConfirmListener(this, backup)).setNegativeButton(activity.getString(R.string.cancel), null).show();
                break;
        }
    }
}
