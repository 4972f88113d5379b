/*
 * Registration step for choosing a gender with a SwitchMine toggle labelled 男 when on and 女 when
 * off. gender is seeded from the intent's User, defaults to 1, and is package-visible to the
 * listeners built in onCreate. Back calls saveGender, which writes gender onto user and returns
 * user through AppUtils.returnUserResult.
 */
package com.telnovia.mobile.android.shell.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;

import com.b.a.a;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.common.ui.SwitchMine;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.R;
import com.telnovia.mobile.android.shell.ShellApplication;

/**
 * 注册时设置用户性别activity
 */
public class GenderActivity extends Activity {
	private Button backButton, submitButton;
	
	/**
	 * 1 matches the switch's on state (男), and onCreate uses 1 when user has no gender.
	 */
	int gender;
	
	User user;

	/**
	 * 保存性别
	 * */
	final void saveGender(){
	    user.setFgender(gender);
	    AppUtils.returnUserResult(this, user);
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must be 180507 for the returned "backUser" to replace user.
		if (requestCode == 180507 && resultCode == 180507) {
			user = (User) data.getSerializableExtra("backUser");
		}
	}

	@Override
	public void onBackPressed() {
	    // Back is routed to saveGender rather than to the default handling.
	    saveGender();
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_register_gender);
		
		this.user = (User) this.getIntent().getSerializableExtra("user");
		
		// A null gender becomes 1, so the switch starts on. A stored value turns the switch on
		// only if it equals 1; for example, 2 leaves it on 女.
		gender = this.user.getFgender() == null ? 1 : this.user.getFgender();

		SwitchMine sm = (SwitchMine)this.findViewById(R.id.genderSwitcher);
		sm.setOffText("女");
		sm.setOnText("男");
		sm.setChecked();
		sm.setOn(gender == 1);
		sm.setStateListener(new GenderChangeListener(this));
		
        //返回按钮
        this.backButton = (Button) this.findViewById(R.id.backButton);
        ViewHelper.bindTouchPassthrough(backButton, findViewById(R.id.titleLabel));
        this.backButton.setOnClickListener(new GenderBackListener(this));

        //下一步按钮
        this.submitButton = (Button) this.findViewById(R.id.submitButton);
        ViewHelper.bindTouchPassthrough(submitButton, findViewById(R.id.completeNo));
        this.submitButton.setOnClickListener(new GenderNextListener(this));
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, 1, 1, "退出注册");
        
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) { 
        AppUtils.openLogin(this);
        return true;
    }

    @Override
    protected void onPause() {
    	super.onPause();

    	ShellApplication.markBackground();
    	
    	a.a(this);
    }
    
    @Override
    protected void onResume() {
       super.onResume();
       
       ShellApplication.markForeground();
       
       a.b(this);
    }
}
