/*
 * Shows plans received in the background as a dialog. onCreate takes the models PlanReceiveService
 * stored in ShellApplication and builds a success/failure message from them. Accept goes to
 * RetryReceiveListener and refuse to CancelReceiveListener. onDestroy releases the stored models.
 */
package com.telnovia.mobile.android.app.pshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.telnovia.as.pshare.vo.ReceiveModel;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.List;

public class PlanReceiveActivity extends Activity {
	
	ReceivePlansTask receiveStatusView;
	
	ProgressDialog progressDialog;
	
	List<ReceiveModel> receiveList;

	/**
	 * Null-safe check: a null dialog counts as not showing.
	 */
	static boolean isDialogShowing(Dialog dialog)
	{
		return dialog != null && dialog.isShowing();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The list showReceiveNotification filled just before posting the notification that opens
		// this activity.
		receiveList = ShellApplication.getInstance().getReceivedModels();
		new AlertDialog.Builder(this).setTitle(getString(R.string.share_receive_notation))
		  .setMessage(PlanShareHelper.buildReceiveMessage(receiveList, getString(R.string.share_receive_success)
				   , getString(R.string.share_receive_fail), true)).setPositiveButton(getString(R.string.accept), new RetryReceiveListener(this)).
		    setNegativeButton(getString(R.string.refuse), new CancelReceiveListener(this)).show();
		
	}
	
	@Override
	protected void onDestroy()
	{
		// Drops the stored models once this screen goes away.
		ShellApplication.getInstance().releaseReceivedModels();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ShellApplication.markBackground();
		com.b.a.a.a(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		com.b.a.a.b(this);
	}

}
