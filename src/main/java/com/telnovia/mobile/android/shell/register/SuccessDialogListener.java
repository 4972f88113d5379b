/*
 * Completes the fromWeibo path: it sets result 2 and finishes AccountActivity. It then makes that
 * user AppConfig's user and saves it to UserCache. finish() does not end this method, so the later
 * calls still run; an IOException is only printed.
 */
package com.telnovia.mobile.android.shell.register;

import android.content.DialogInterface;

import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.login.UserCache;

import java.io.IOException;

final class SuccessDialogListener implements DialogInterface.OnClickListener {
	final AccountActivity activity;

	SuccessDialogListener(final AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.setResult(2);
		
		activity.finish();
		
	    AppConfig.getInstance().setUser(activity.user);
	    
	    try {
			UserCache.saveUser(activity.user);
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}
}
