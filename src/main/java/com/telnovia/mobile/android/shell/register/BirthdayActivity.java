/*
 * Registration step for picking a birthday on a DatePickerView, which is built from the intent's
 * User and the birthdayInput field and placed in the heightPane container. Back calls
 * saveBirthday. saveBirthday copies the picker's date onto user and passes user to
 * AppUtils.returnUserResult. A matching activity result carrying "backUser" replaces user, so
 * values set on other screens are kept.
 */
package com.telnovia.mobile.android.shell.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.b.a.a;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.R;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.telnovia.mobile.android.shell.picker.DatePickerView;

/**
 * 注册时设置生日activity
 */
public class BirthdayActivity extends Activity {
	User user;
	
	private Button backButton, submitButton;
	
	private EditText birthdayInput;
	
	/**
	 * 保存生日
	 * */
	final void saveBirthday(){
		// The date is read from the picker only at save time, so whatever the picker shows then is
		// what gets stored.
		user.setFbirthday(birthdayPicker.getDate());	
		AppUtils.returnUserResult(BirthdayActivity.this, user);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The returned "backUser" is taken only when the request code and the result code are both
		// 180507. Any other result leaves user unchanged.
		if (requestCode == 180507 && resultCode == 180507) {
			user = (User) data.getSerializableExtra("backUser");
		}
	}

	@Override
	public void onBackPressed() {
		// The default back handling is never called here; back goes through saveBirthday instead.
		saveBirthday();
	}
	
	DatePickerView birthdayPicker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView((LinearLayout) getLayoutInflater().inflate(R.layout.activity_register_birthday, null));
		
		this.user = (User) this.getIntent().getSerializableExtra("user");
		
		this.birthdayInput = (EditText) this.findViewById(R.id.birthdayInput);

		// The picker gets user and birthdayInput. birthdayPicker must be set here before back is
		// pressed, because saveBirthday dereferences it.
		birthdayPicker = new DatePickerView(this, this.user, this.birthdayInput);
		
        (( LinearLayout) this.findViewById(R.id.heightPane)).addView(birthdayPicker.getView());
		
        //返回按钮
        this.backButton = (Button) this.findViewById(R.id.backButton);
        ViewHelper.bindTouchPassthrough(backButton, findViewById(R.id.titleLabel));
        this.backButton.setOnClickListener(new BirthdayBackListener(this));

        //下一步按钮
        this.submitButton = (Button) this.findViewById(R.id.submitButton);
        ViewHelper.bindTouchPassthrough(submitButton, findViewById(R.id.completeNo));
        this.submitButton.setOnClickListener(new BirthdayNextListener(this));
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
