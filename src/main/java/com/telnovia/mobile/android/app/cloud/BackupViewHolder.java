/*
 * Holds the name, date and size TextViews of one backup row so that BackupListAdapter can rebind a
 * recycled row without looking the views up again.
 */
package com.telnovia.mobile.android.app.cloud;

import android.widget.TextView;

final class BackupViewHolder {
    TextView nameView;
    TextView dateView;
    TextView sizeView;

    public BackupViewHolder(TextView nameView, TextView dateView, TextView sizeView) {
        this.nameView = nameView;
        this.dateView = dateView;
        this.sizeView = sizeView;
    }
}
