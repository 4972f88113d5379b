/*
 * Dialog button listener that opens LoginActivity from the context it was given.
 */
package com.telnovia.mobile.android.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.shell.login.LoginActivity;

final class LoginDialogListener implements DialogInterface.OnClickListener {
	final CheckableItemAdapter adapter;
	
	/**
	 * This context is cast to Activity when the button is pressed, so it must be an Activity or
	 * the click throws ClassCastException.
	 */
	private final Context context;
	
	LoginDialogListener(CheckableItemAdapter adapter, Context context){
		this.adapter = adapter;
		this.context = context;
	}
	
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		//跳转至登陆界面
		ActivityUtils.startActivityWithExtras((Activity)context, LoginActivity.class, false, null);
	}
}
