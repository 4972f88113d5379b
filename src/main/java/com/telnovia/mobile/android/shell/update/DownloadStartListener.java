/*
 * Button handler on the download progress dialog: it shows the processing dialog and cancels the
 * running downloader.
 */
package com.telnovia.mobile.android.shell.update;

import android.content.DialogInterface;

final class DownloadStartListener implements DialogInterface.OnClickListener {
    final UpdateDataActivity activity;

    DownloadStartListener(UpdateDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.processingDialog.show();
        this.activity.downloader.cancel();
    }
}
