/*
 * Registration step for a target weight on a WeightPickerView, which is seeded from the intent's
 * User and placed in the heightPane container. The stored goal is an int in thousandths of the
 * picker's unit. saveWeightGoal converts the picker's reading back to that scale before passing
 * user to AppUtils.returnUserResult. Back triggers that save, and a matching activity result
 * replaces user with "backUser".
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
import com.telnovia.mobile.android.shell.picker.WeightPickerView;

/**
 * 注册时设置用户目标体重activity
 */
public class WeightGoalActivity extends Activity {
	private EditText goalInput;
	
	private Button backButton, submitButton;

	User user;

	WeightPickerView weightPicker;

	/**
	 * 保存目标体重
	 * */
	final void saveWeightGoal(){
	    // getWeight() gives a float in whole units, which is scaled by 1000. intValue then
	    // truncates rather than rounds, so 65.5 becomes 65500.
	    Float goal = weightPicker.getWeight() * 1000;
	    
	    user.setFweightGoal(goal.intValue());
	    AppUtils.returnUserResult(this, user);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only when both codes are 180507 does the returned "backUser" replace user.
		if (requestCode == 180507 && resultCode == 180507) {
			user = (User) data.getSerializableExtra("backUser");
		}
	}

	@Override
	public void onBackPressed() {
	    // Back always saves the goal instead of running the default handling.
	    saveWeightGoal();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView((LinearLayout) getLayoutInflater().inflate(R.layout.activity_register_goal, null));
		
		this.user = (User) this.getIntent().getSerializableExtra("user");

		this.goalInput = (EditText) this.findViewById(R.id.goalInput);  
		
		// A missing goal starts the picker at 66 * 1000 = 66000, the same scale that
		// saveWeightGoal writes.
		int goal = this.user.getFweightGoal() != null ? this.user.getFweightGoal() : 66 * 1000;
		this.weightPicker = new WeightPickerView(this, goal, this.goalInput);
		
        (( LinearLayout) this.findViewById(R.id.heightPane)).addView(this.weightPicker.getView());
		
        //返回按钮
        this.backButton = (Button) this.findViewById(R.id.backButton);
        ViewHelper.bindTouchPassthrough(backButton, findViewById(R.id.titleLabel));
        this.backButton.setOnClickListener(new WeightGoalBackListener(this));

        //下一步按钮
        this.submitButton = (Button) this.findViewById(R.id.submitButton);
        ViewHelper.bindTouchPassthrough(submitButton, findViewById(R.id.completeNo));
        this.submitButton.setOnClickListener(new WeightGoalNextListener(this));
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
        // Any menu item leaves the flow through AppUtils.openLogin, without saving the goal.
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
