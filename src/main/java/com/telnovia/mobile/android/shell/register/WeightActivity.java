/*
 * Creates a fresh User with level 0 instead of reading one from the intent, and lets the user
 * choose a weight on a WeightPickerView placed in the heightPane container. Weights go to the
 * picker as ints scaled by 1000, the same scale WeightGoalActivity uses. Back asks for
 * confirmation before leaving registration. The options menu item simply finishes the screen.
 */
package com.telnovia.mobile.android.shell.register;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.R;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.telnovia.mobile.android.shell.picker.WeightPickerView;

/**
 * 注册时设置用户体重activity
 */
public class WeightActivity extends Activity {
	private EditText weightInput;
	
	private Button backButton, submitButton;

	User user;

	WeightPickerView weightPicker;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result whose two codes are both 180507 replaces the fresh User with the returned
		// "backUser".
		if (requestCode == 180507 && resultCode == 180507) {
			user = (User) data.getSerializableExtra("backUser");
		}
	}

	@Override
	public void onBackPressed() {
        // Back does not save anything here; it asks first. Only 退出注册 acts, through
        // WeightCancelListener. 继续注册 has a null listener, so it just closes the dialog.
        new AlertDialog.Builder(this)
        .setTitle(R.string.exit_title)
        .setMessage("这将会退出注册,是否确定?")
        .setPositiveButton("退出注册", new WeightCancelListener(this))
        .setNegativeButton("继续注册", null)
        .create()
        .show(); 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView((LinearLayout) getLayoutInflater().inflate(R.layout.activity_register_weight, null));
		
		// Level 0 is set on every User created here.
		user = new User();
		user.setFlevel(0);

		this.weightInput = (EditText) this.findViewById(R.id.weightInput);  
		// When getFweight() is null the picker starts at 66000. That is 66 at the same ×1000 scale
		// WeightGoalActivity uses.
		int weight = user.getFweight() != null ? user.getFweight() : 66000;
		weightPicker = new WeightPickerView(this, weight, this.weightInput);
		
        (( LinearLayout) this.findViewById(R.id.heightPane)).addView(weightPicker.getView());
		
        //返回按钮
        this.backButton = (Button) this.findViewById(R.id.backButton);
        ViewHelper.bindTouchPassthrough(backButton, findViewById(R.id.titleLabel));
        this.backButton.setOnClickListener(new WeightBackListener(this));

        //下一步按钮
        this.submitButton = (Button) this.findViewById(R.id.submitButton);
        ViewHelper.bindTouchPassthrough(submitButton, findViewById(R.id.completeNo));
        this.submitButton.setOnClickListener(new WeightNextListener(this));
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
    	// Unlike the other steps, the menu item closes this screen instead of opening login.
    	finish();
        return true;
    }

    @Override
    protected void onPause() {
    	super.onPause();

    	ShellApplication.markBackground();
    	
    	a.a(this);
    	a.c(this, "weightAct");
    }
    
    @Override
    protected void onResume() {
       super.onResume();
       
       ShellApplication.markForeground();
       
       a.b(this);
       a.b(this, "weightAct");
    }
}
