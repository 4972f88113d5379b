/*
 * Lets the user pick users and returns them to the caller. SelectUserLoadTask loads the list for
 * the signed-in fid, and a text watcher on the search box filters it. The right header button
 * returns the checked users with RESULT_OK as the "selectUserList" parcelable list, which
 * SpecificUserActivity reads under request code 112. The add button opens AddFriendActivity, and
 * on return onResume merges the shared user list and clears any active filter.
 */
package com.telnovia.mobile.android.app.pshare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.telnovia.core.dialog.MessageDialogs;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.app.ClosePlanActivity;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

import java.util.ArrayList;
import java.util.List;

public class SelectUserActivity extends ClosePlanActivity implements OnClickListener {
	private ListView userListView;
	UserSelectAdapter selectAdapter;
	private EditText searchInput;
	View emptyView;
	
	/**
	 * Added to the search box in onCreate and removed in onDestroy, so it is attached once per
	 * activity instance.
	 */
	private TextWatcher searchWatcher = new SelectUserTextWatcher(this);

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		 case R.id.header_btn_back:
			 finish();
			 break;
	     case R.id.header_btn_right:
	    	 // With no user checked, a titled dialog is shown and the screen stays open without a
	    	 // result.
	    	 if(selectAdapter.getCheckedUsers().size() == 0){
	    		 MessageDialogs.showTitledDialog(getString(R.string.share_select_user_hint), getString(R.string.sytem_tip), this);
	    		 break;
	    	 }
	    	 // Reusing the launching intent keeps any extras the caller sent alongside the
	    	 // returned list.
	    	 Intent intent = getIntent();
        	 // UserLite writes only fid, nickname and name to a parcel, so the caller gets the
        	 // users with the checked flag false.
        	 intent.putParcelableArrayListExtra("selectUserList", new ArrayList<UserLite>(selectAdapter.getCheckedUsers()));
        	 setResult(RESULT_OK, intent);
        	 finish();
        	 //关闭效果
        	 overridePendingTransition(R.anim.up_out, R.anim.down_out);
	    	 break;
		 case R.id.user_btn_add:
			 ActivityUtils.startActivity(this, AddFriendActivity.class);
			 break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_selectuser);
		ViewHelper.setHeader(this, R.string.title_selectuser, true, R.drawable.btn_arrow_left);
		
		userListView = (ListView)findViewById(R.id.pull_refresh_list);
		selectAdapter = new UserSelectAdapter(this);
		userListView.setAdapter(selectAdapter);
		
		searchInput = (EditText)findViewById(R.id.user_txt_search);
		searchInput.addTextChangedListener(searchWatcher);
		emptyView = findViewById(R.id.empty_layout);
		
		findViewById(R.id.header_btn_back).setOnClickListener(this);
		findViewById(R.id.header_btn_right).setOnClickListener(this);
		findViewById(R.id.user_btn_add).setOnClickListener(this);
		
		new SelectUserLoadTask(this).execute(AppConfig.getInstance().getUser().getFid());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShellApplication.getInstance().releaseUsers();
		// Pairs with the addTextChangedListener call in onCreate.
		searchInput.removeTextChangedListener(searchWatcher);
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
		// A null or empty shared list leaves the adapter, empty view and search text untouched.
		if(users != null && users.size() >0){
			selectAdapter.addItems(users);
			if(selectAdapter.getCount() > 0){
				emptyView.setVisibility(View.GONE);
			}
			//清空筛选文本
			if(!StringUtils.isEmpty(searchInput.getText().toString())){
				// The filter is reset to empty text before the search box is cleared, so the list
				// shows every item, newly merged users included, and the box matches it.
				selectAdapter.getFilter().filter("");
				searchInput.setText("");
			}
		}
		ShellApplication.markForeground();
		com.b.a.a.b(this);
	}


	
}
