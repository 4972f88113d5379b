/*
 * Click handler that closes the login screen by finishing the LoginActivity it was constructed
 * with.
 */
package com.telnovia.mobile.android.shell.login;

import android.view.View;
import android.view.View.OnClickListener;

final class FinishClickListener implements OnClickListener {
	
	FinishClickListener(LoginActivity activity){
		this.activity =activity;
	}
	final LoginActivity activity;
	
	@Override
	public final void onClick(View v) {
		activity.finish();		
	}

}
