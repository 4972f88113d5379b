/*
 * Lets the signed-in user search for a friend by account name. The header's right button trims the
 * input and stops on empty text, on the user's own account, or on a name already among the friends
 * read from PlanStore. It also stops when there is no network; otherwise it starts QueryUserTask
 * with the name. onCreate also resets the application-wide user list that the friend and
 * user-selection screens read when they resume.
 */
package com.telnovia.mobile.android.app.pshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.telnovia.as.pshare.service.IPlanShareService;
import com.telnovia.as.pshare.service.PlanShareServiceFactory;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.app.workout.dao.PlanStore;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.List;

public class AddFriendActivity extends Activity implements OnClickListener {
	
	static String TAG = AddFriendActivity.class.getSimpleName();
	
	IPlanShareService planShareService;
	EditText friendNameInput;
	
	List<UserLite> existingFriends;
	
	/**
	 * The first argument becomes the dialog message, while the title is always the system tip
	 * string. The positive button goes to ClearInputListener and the negative one to
	 * FinishActivityListener, both holding this activity.
	 */
	public final void showConfirmDialog(final String title,final String positiveLabel,final String negativeLable){
		new AlertDialog.Builder(this).setTitle(getString(R.string.sytem_tip)).setMessage(title)
		.setPositiveButton(positiveLabel, new ClearInputListener(this)).setNegativeButton(negativeLable, new FinishActivityListener(this)).show();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		  case R.id.header_btn_back:
			  finish();
			  break;
		  case R.id.header_btn_right:
			  String userName = friendNameInput.getText().toString().trim();
			  // Because the text was trimmed, input of only spaces counts as empty. It gets the
			  // hint as a field error and no query is made.
			  if(!StringUtils.isNotEmpty(userName)){
				  friendNameInput.setError(getString(R.string.share_friend_input_hint));
				  friendNameInput.requestFocus();
				  return;
			  }
			  // The own-account check uses String.equals, so it is exact and case-sensitive.
			  // Either match shows a toast and keeps focus in the field.
			  if(userName.equals(AppConfig.getInstance().getUser().getFacount())
			    || PlanShareHelper.containsUserByAccount(existingFriends, userName)){
				  Toast.makeText(this, getString(R.string.share_add_friend_exists), Toast.LENGTH_SHORT).show();
				  friendNameInput.requestFocus();
				  break;
			  }
			  // The network is checked only after the input checks pass, so bad input never
			  // reaches the connectivity test.
			  if(!AppUtils.isNetworkAvailable(this)){
				  Toast.makeText(this, getString(R.string.msg_net_fail), Toast.LENGTH_SHORT).show();
				  break;
			  }
			  new QueryUserTask(this,userName).execute();
			  break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	   requestWindowFeature(Window.FEATURE_NO_TITLE);
	   setContentView(R.layout.activity_addfriend);
	   ViewHelper.setHeader(this, R.string.title_friend_search, true, R.drawable.btn_arrow_left);
	   
	   findViewById(R.id.header_btn_back).setOnClickListener(this);
	   
	   friendNameInput = (EditText)findViewById(R.id.addfriend_txt_facount);
	   findViewById(R.id.header_btn_right).setOnClickListener(this);
	   
	   planShareService = PlanShareServiceFactory.createService(getClassLoader());
	   // This is the same list MyFriendsListActivity and SelectUserActivity merge into their
	   // adapters in onResume after this screen closes.
	   ShellApplication.getInstance().resetUsers();
	   
	   // Read once per creation, so the duplicate check in onClick uses this snapshot.
	   existingFriends = PlanStore.getFriends(AppConfig.getInstance().getUser().getFid());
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
