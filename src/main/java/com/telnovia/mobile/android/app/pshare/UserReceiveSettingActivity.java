/*
 * Screen for receive settings. Each onResume reads the saved range index (default 2) and shows its
 * label from receive_user_settings. It makes the specific-user row clickable only when the index
 * is 1, and starts ReceiverLoadTask for the signed-in fid. The range row opens
 * SelectUserReceiveRangeActivity with request 110, whose returned index updates the label. The
 * specific-user row opens SpecificUserActivity with request 112.
 */
package com.telnovia.mobile.android.app.pshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.ShellApplication;

public class UserReceiveSettingActivity extends Activity implements OnClickListener {

	private View specificUserEntry;
	TextView rangeText;
	private ImageView arrowIcon;

	/**
	 * Loaded once at class initialisation and indexed by the saved setting, which must stay within
	 * the array's length.
	 */
	private static String[] rangeNames = AndroidUtils.getStringArray(R.array.receive_user_settings);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	                               Intent data)
	{
		// Results for request 112 are not handled here. onResume runs after any result and reloads
		// the receiver list through ReceiverLoadTask.
		if (resultCode == RESULT_OK && requestCode == 110) {
			 //从数据中进行读取
			 int setting = data.getIntExtra("receiveUserRangeSetting", 2);
			 TextView rangeText = (TextView)findViewById(R.id.share_receive_name);
			 rangeText.setText(rangeNames[setting]);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.header_btn_back:
				finish();
				break;
			case R.id.share_receive_entry:
				ActivityUtils.startActivityForResult(this, SelectUserReceiveRangeActivity.class, null, 110);
				overridePendingTransition(R.anim.down_in, R.anim.up_in);
				break;
			case R.id.share_receive_specify:
				ActivityUtils.startActivityForResult(this, SpecificUserActivity.class, null, 112);
				overridePendingTransition(R.anim.down_in, R.anim.up_in);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usereceive);
		ViewHelper.setHeader(this, R.string.title_receive_settings, false, -1);

		specificUserEntry = findViewById(R.id.share_receive_specify);
		rangeText = (TextView)findViewById(R.id.tv_receive_list);
		arrowIcon = (ImageView)findViewById(R.id.share_receive_image);
		
		findViewById(R.id.header_btn_back).setOnClickListener(this);
		findViewById(R.id.share_receive_entry).setOnClickListener(this);
		findViewById(R.id.share_receive_specify).setOnClickListener(this);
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
		//拿到当前的设置,进行初始化
		int setting = AppUtils.getIntPreference("receiveUserRangeSetting", 2);
		 TextView rangeText = (TextView)findViewById(R.id.share_receive_name);
		 // The label is refreshed on every resume, so a change saved elsewhere shows up when the
		 // user returns.
		 rangeText.setText(rangeNames[setting]);
		 // 如果设置是指定接收人,enable对该对象的设置
		 if(setting == 1){
			 // When not clickable the row sends no clicks to onClick, so SpecificUserActivity is
			 // reachable only while the setting is 1.
			 specificUserEntry.setClickable(true);
			 arrowIcon.setVisibility(View.VISIBLE);
		 }else{
			 specificUserEntry.setClickable(false);
			 arrowIcon.setVisibility(View.INVISIBLE);
		 }
		 
		//设置指定接收人列表
		 new ReceiverLoadTask(this).execute(AppConfig.getInstance().getUser().getFid());
		 ShellApplication.markForeground();
		 com.b.a.a.b(this);
	}
	
	

}
