/*
 * Checks and sends feedback on click: the checks run in a fixed order, and only content that
 * passes both starts a FeedBackThread behind the progress dialog.
 */
package com.telnovia.mobile.android.shell;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.mobile.android.common.util.AppUtils;

final class FeedBackSubmitClickListener implements View.OnClickListener {
	// Fields
	final FeedBackActivity activity;

	// Constructor
	FeedBackSubmitClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	// Methods
	@Override
	public final void onClick(View view) {
		// Trimming makes whitespace-only content count as empty.
		if (TextUtils.isEmpty(activity.contentEdit.getText().toString().trim())) {
			MessageDialogs.showMessageDialog("内容为空", activity);
		} else if (!AppUtils.isNetworkAvailable(activity)) {
			Toast toast = Toast.makeText(activity, "无网络连接", Toast.LENGTH_LONG);
			toast.show();
		} else {
			// The dialog is shown before the thread starts, so it is up before any reply can
			// arrive.
			activity.progressDialog.show();
			new FeedBackThread(activity, (byte) 0).start();
		}
	}
}
