/*
 * Manages a list of specific users. SpecificUserLoadTask fills it for the signed-in fid, and the
 * search button opens SelectUserActivity with request code 112. Picked users not already in the
 * adapter are appended to it and to selectedUsers, which the right header button passes to
 * SaveUsersTask. A row is removed through confirmRemoveUser and RemoveUserClickListener.
 * UserReceiveSettingActivity opens this screen.
 */
package com.telnovia.mobile.android.app.pshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telnovia.core.dialog.DialogUtils;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.List;

public class SpecificUserActivity extends Activity implements OnClickListener {
	
	private ListView specificUserListView;
	LinearLayout emptyLayout;
	SpecificUserAdapter specificUserAdapter;
	/**
	 * Starts empty; onActivityResult appends each newly picked user.
	 */
	List<UserLite> selectedUsers = new ArrayList<UserLite>();
	
	/**
	 * The message is formatted with the user's name through share_remove_user_msg. Nothing is
	 * removed until the listener runs.
	 */
	protected final void confirmRemoveUser(UserLite user){
		DialogUtils.showAlertDialog(this, AndroidUtils.getString(R.string.title_warn), String.format(AndroidUtils.getString(R.string.share_remove_user_msg), user.getName())
				, AndroidUtils.getString(R.string.accept), AndroidUtils.getString(R.string.refuse), new RemoveUserClickListener(this,user));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a successful result for request 112, the search button's code, is handled; a
		// cancelled pick changes nothing.
		if(resultCode == RESULT_OK && requestCode == 112){
			 // 接收到用户批量单选返回
			    ArrayList<UserLite> selectUsers = data.getParcelableArrayListExtra("selectUserList");
				 List<UserLite> tempUsers = new ArrayList<UserLite>();
				 //检测用户是否已经包含
				 for(UserLite u : selectUsers){
					 // Checked against the adapter's current items. For example, with A and B
					 // listed, a pick of A and C yields only C in tempUsers.
					 if(!PlanShareHelper.containsUser(specificUserAdapter.getItems(), u)){
						 tempUsers.add(u);
					 }
				 }
				 // Collects the new users of every selection, which is what the save button passes
				 // to SaveUsersTask.
				 selectedUsers.addAll(tempUsers);
				 specificUserAdapter.addAllItems(tempUsers);
				 // Visibility follows the adapter's count after the append, so a pick adding
				 // nothing to an empty list keeps the empty layout visible.
				 if(specificUserAdapter.getCount() > 0){
					 emptyLayout.setVisibility(View.GONE);
				 }else{
					 emptyLayout.setVisibility(View.VISIBLE);
				 }
		}
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		 case R.id.header_btn_back:
			 finish();
			 break;
		 case R.id.specify_btn_search:
			 ActivityUtils.startActivityForResult(this, SelectUserActivity.class, null, 112);
			 // The down_in/up_in opening pairs with the up_out/down_out close SelectUserActivity
			 // uses.
			 overridePendingTransition(R.anim.down_in, R.anim.up_in);
			 break;
		 case R.id.header_btn_right:
			 new SaveUsersTask(this,selectedUsers).execute();
			 break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_specificuser);
		ViewHelper.setHeader(this, R.string.title_specific_user, true,R.drawable.btn_arrow_left);
		
		findViewById(R.id.header_btn_back).setOnClickListener(this);
		findViewById(R.id.header_btn_right).setOnClickListener(this);
		findViewById(R.id.specify_btn_search).setOnClickListener(this);
		
		emptyLayout = (LinearLayout)findViewById(R.id.empty_layout);
		specificUserListView = (ListView)findViewById(R.id.lv_select_friends_list);
		specificUserAdapter = new SpecificUserAdapter(this,this);
		specificUserListView.setAdapter(specificUserAdapter);
		
		new SpecificUserLoadTask(this).execute(AppConfig.getInstance().getUser().getFid());
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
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
		ShellApplication.markForeground();
		com.b.a.a.b(this);
	}


}
