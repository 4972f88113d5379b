/*
 * Shows the account of the weibo service named by the "type" extra. onCreate picks the operator
 * for that type through WeiboUtils and asks it for the user info, which UserInfoListener writes
 * back through resetUserInfoLayout. The relogin button asks for access again with request code 1,
 * and onActivityResult repeats the info request when that request comes back with result code 503.
 * The delete button runs UnbindTask.
 */
package com.telnovia.mobile.android.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.analytics.agent.StatisticsAgent;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.shell.ShellApplication;

public class WeiboInfoActivity extends Activity implements OnClickListener {

  
    private LgWeiboListener<IWeiboUserInfo> getInfoListener =new UserInfoListener(this);
    IWeiboOperator weiboOperater;
    private String weiboType;
    @Override
    public void finish() {
    	super.finish();
    	// Called after super.finish so the closing screen uses the inner animation pair instead of
    	// the default one.
    	overridePendingTransition(R.anim.from_inner, R.anim.to_inner);
    }
   
    
   
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// reload the user info once access has been granted again
    	if(requestCode==1 && resultCode==503){
    		weiboOperater.getUserInfo(getInfoListener);
    	}
    }
    
    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.back:
	    finish();
	    break;
	case R.id.relogin:
	    weiboOperater.goGetAccess(this, 1,false);
	    break;
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_weiboinfo);
	weiboType=this.getIntent().getStringExtra("type");
	((TextView)findViewById(R.id.title)).setText(WeiboUtils.getWeiboName(weiboType));
	weiboOperater = WeiboUtils.getWeiboOperater(weiboType);
	// Needs weiboOperater to be set on the previous line, because the listener later reads it for
	// error messages.
	weiboOperater.getUserInfo(getInfoListener);
	findViewById(R.id.back).setOnClickListener(this);
	findViewById(R.id.relogin).setOnClickListener(this);
	findViewById(R.id.info_delete).setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			new UnbindTask(WeiboInfoActivity.this, weiboType).execute();
		}
	});
    }

  

    @Override
    protected void onPause() {
	super.onPause();
	ShellApplication.markBackground();
	StatisticsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
	super.onResume();
	ShellApplication.markForeground();
	StatisticsAgent.onResume(this);
    }

    /**
     * Relies on the layout set in onCreate. Counts go through String.valueOf because a plain int
     * given to setText would be read as a resource id.
     */
    void resetUserInfoLayout(IWeiboUserInfo info) {
	((TextView) findViewById(R.id.info_username)).setText(info
		.getWeiboName());
	((TextView) findViewById(R.id.info_sex)).setText(info
		.getWeiboGender());
	((TextView) findViewById(R.id.info_address)).setText(info
		.getAddress());
	((TextView) findViewById(R.id.info_friend))
		.setText(String.valueOf(info.getFriendsNum()));
	((TextView) findViewById(R.id.info_fans)).setText(String.valueOf(info
		.getFansNum()));
	((TextView) findViewById(R.id.info_weibo)).setText(String
		.valueOf(info.getTextNum()));
    }
  

}
