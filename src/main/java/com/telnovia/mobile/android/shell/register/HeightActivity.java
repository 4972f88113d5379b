/*
 * Registration step for choosing a height on a HeightPickerView, which is built from the intent's
 * User and the heightInput field and placed in the heightPane container. Back calls saveHeight.
 * saveHeight copies the picker's height onto user and passes user to AppUtils.returnUserResult. An
 * activity result with the matching codes replaces user with the returned "backUser".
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
import com.telnovia.mobile.android.shell.picker.HeightPickerView;

/**
 * 注册时设置用户身高activity
 */
public class HeightActivity extends Activity {
	private Button backButton, submitButton;
	
	private EditText heightInput;

	User user;

	HeightPickerView heightPicker;

	/**
	 * 保存身高
	 * */
	final void saveHeight(){
	    // The height is read from the picker only when saving, so the value the picker holds at
	    // that moment is what goes onto user.
	    user.setFheight(heightPicker.getHeight());
	    AppUtils.returnUserResult(this, user);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result whose request code and result code are both 180507 is used. Any other
		// result leaves user as it was.
		if (requestCode == 180507 && resultCode == 180507) {
			user = (User) data.getSerializableExtra("backUser");
		}
	}

	@Override
	public void onBackPressed() {
	    // Back skips the default handling and always saves first.
	    saveHeight();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView((LinearLayout) getLayoutInflater().inflate(R.layout.activity_register_height, null));
		
		this.user = (User) this.getIntent().getSerializableExtra("user");
		
		this.heightInput = (EditText) findViewById(R.id.heightInput);
		
		// The picker needs user and heightInput, so this runs after both are set. saveHeight
		// relies on heightPicker being created here.
		this.heightPicker = new HeightPickerView(this, this.user, this.heightInput);
		
        (( LinearLayout) this.findViewById(R.id.heightPane)).addView(this.heightPicker.getView());
		
        //返回按钮
        this.backButton = (Button) this.findViewById(R.id.backButton);
        ViewHelper.bindTouchPassthrough(backButton, findViewById(R.id.titleLabel));
        this.backButton.setOnClickListener(new HeightBackListener(this));

        //下一步按钮
        this.submitButton = (Button) this.findViewById(R.id.submitButton);
        ViewHelper.bindTouchPassthrough(submitButton, findViewById(R.id.completeNo));
        this.submitButton.setOnClickListener(new HeightNextListener(this));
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
