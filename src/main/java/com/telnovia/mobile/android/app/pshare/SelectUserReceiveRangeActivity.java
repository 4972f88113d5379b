/*
 * Single-choice list of receive ranges from the receive_user_settings array. On open it checks the
 * saved index under "receiveUserRangeSetting", defaulting to 2. Tapping an item stores its
 * position in the result intent and in the user preferences, then closes with RESULT_OK.
 * UserReceiveSettingActivity launches it with request code 110 and reads the same extra back.
 */
package com.telnovia.mobile.android.app.pshare;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telnovia.core.utils.AndroidUtils;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;

public class SelectUserReceiveRangeActivity extends Activity implements OnClickListener,OnItemClickListener {

	private ListView rangeListView;
	private ArrayAdapter<String> rangeAdapter;
	
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.header_btn_back:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectuserreceiveset);
		// Header without a right button image, passed as -1.
		ViewHelper.setHeader(this,R.string.title_receive_user_settings,false,-1);
		
		findViewById(R.id.header_btn_back).setOnClickListener(this);
		
		String[] items = AndroidUtils.getStringArray(R.array.receive_user_settings);
		rangeAdapter = new ArrayAdapter<String>(this, R.layout.receive_member_item,items);
		
		rangeListView = (ListView)findViewById(R.id.lv_single_choice);
		rangeListView.setAdapter(rangeAdapter);
		rangeListView.setOnItemClickListener(this);

		//设定默认选项
		int rangeSetting = AppUtils.getIntPreference("receiveUserRangeSetting", 2);
		
		// The stored value is used directly as the list position; with nothing saved, position 2
		// is checked.
		rangeListView.setItemChecked(rangeSetting, true);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		//在返回之前需要将数据保存
		Intent data = getIntent();
		// The position is an index into receive_user_settings. UserReceiveSettingActivity indexes
		// the same array with it to show the label.
		data.putExtra("receiveUserRangeSetting", position);
		setResult(RESULT_OK, data);

		// 保存到设置中. 采用同步方法
		SharedPreferences.Editor e = AppUtils.getUserPreferences().edit();
		// Saved under the key PlanReceiveService reads on each start command, so later background
		// checks use the new range.
		e.putInt("receiveUserRangeSetting", position);
		e.commit();

		finish();
		// Must come after finish to apply to this exit; up_out/down_out are the same close
		// animations SelectUserActivity uses.
		overridePendingTransition(R.anim.up_out, R.anim.down_out);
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
