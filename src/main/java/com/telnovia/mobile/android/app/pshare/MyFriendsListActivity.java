/*
 * Lists the signed-in user's friends. onCreate wires the adapter and starts LoadFriendsTask with
 * the user's fid, and the right header button opens AddFriendActivity. Each onResume merges any
 * users held by ShellApplication into the adapter. Removal goes through confirmRemoveFriend, whose
 * accept button hands the user to DeleteFriendConfirmListener, and the shared user list is
 * released in onDestroy.
 */
package com.telnovia.mobile.android.app.pshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.List;

public class MyFriendsListActivity extends Activity implements OnClickListener{
	
	static String TAG = MyFriendsListActivity.class.getSimpleName();
	 
	 private ListView friendListView;
	 FriendAdapter friendAdapter;
	 LinearLayout emptyLayout;
	 TextView headerText;
	 
	 /**
	  * The signed-in user's fid, read once in onCreate and passed to LoadFriendsTask.
	  */
	 String currentFid;
	
	/**
	 * The message comes from String.format, so share_remove_friend_msg needs a placeholder for the
	 * friend's name. Nothing is removed until the listener runs.
	 */
	protected final void confirmRemoveFriend(UserLite user) {
		DialogUtils.showAlertDialog(this, AndroidUtils.getString(R.string.title_warn), String.format(AndroidUtils.getString(R.string.share_remove_friend_msg), user.getName())
				, AndroidUtils.getString(R.string.accept), AndroidUtils.getString(R.string.refuse), new DeleteFriendConfirmListener(this,user));
	  }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		 case R.id.header_btn_back:
			 finish();
			 break;
		 case R.id.header_btn_right:
			// AddFriendActivity resets the shared user list in its onCreate, and onResume here
			// reads that list when the user comes back.
			ActivityUtils.startActivityWithExtras(this, AddFriendActivity.class, false, null);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_myfriend);
		ViewHelper.setHeader(this, R.string.title_friend_list, true, R.drawable.add_friends);
		
		friendListView = (ListView)findViewById(R.id.lv_friends_list);
		friendAdapter = new FriendAdapter(this,this);
		friendListView.setAdapter(friendAdapter);
		
		emptyLayout = (LinearLayout)findViewById(R.id.empty_layout);
		headerText = (TextView)findViewById(R.id.list_header_text);
		
		currentFid = AppConfig.getInstance().getUser().getFid();
		
		findViewById(R.id.header_btn_back).setOnClickListener(this);
		findViewById(R.id.header_btn_right).setOnClickListener(this);
		
		new LoadFriendsTask(this).execute(currentFid);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// SelectUserActivity and SpecificUserActivity release the same shared list in their
		// onDestroy.
		ShellApplication.getInstance().releaseUsers();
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
		List<UserLite> users = ShellApplication.getInstance().getUsers();
		// A null or empty shared list skips the whole update, leaving the adapter and the empty
		// layout as they were.
		if(users != null && users.size() > 0){
			friendAdapter.addAllItems(users);
			// Visibility follows the adapter's count after the merge, not the size of the shared
			// list.
			if(friendAdapter.getCount() > 0){
				emptyLayout.setVisibility(View.GONE);
			}else {
				emptyLayout.setVisibility(View.VISIBLE);
			}
		}
		ShellApplication.markForeground();
		com.b.a.a.b(this);
	}
  

}
