/*
 * Positive-button handler of the delete confirmation: it starts a DeleteBackupTask for the chosen
 * backup, using the activity reached through the owning BackupActionListener.
 */
package com.telnovia.mobile.android.app.cloud;

import android.content.DialogInterface;

import com.telnovia.as.cloud.vo.BackupModel;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final BackupActionListener owner;

    private final BackupModel backup;

    DeleteConfirmListener(BackupActionListener actionListener, BackupModel backupModel){
        super();
        owner = actionListener;
        backup = backupModel;
    }

    public final void onClick(DialogInterface dialogInterface, int which){
        (new DeleteBackupTask(owner.activity, backup)).execute(new Void[0]);
    }
}
