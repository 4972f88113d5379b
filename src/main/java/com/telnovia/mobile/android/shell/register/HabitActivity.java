/*
 * Registration step for picking a habit from a ListView backed by HabitAdapter. The starting habit
 * comes from the intent's User, or is 1 when unset, and seeds both the adapter and the habit
 * field. Back calls saveHabit, which stores habit on user and passes user to
 * AppUtils.returnUserResult. No onActivityResult is defined here, so user stays the object from
 * the intent.
 */
package com.telnovia.mobile.android.shell.register;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.b.a.a;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.R;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.telnovia.mobile.android.shell.register.habit.HabitAdapter;

/**
 * 注册时设置用户习惯activity
 */
public class HabitActivity extends Activity {
	private ListView habitList;
	
	HabitAdapter habitAdapter;
	
	private Button backButton, submitButton;

	/**
	 * Package-visible, so the listeners in this package can reach it. saveHabit writes whatever
	 * value it holds at that moment.
	 */
	int habit;
	
	User user;
	
	/**
	 * 保存习惯
	 * */
	final void saveHabit(){
	    user.setFhabits(habit);
	    AppUtils.returnUserResult(this, user);
	}
	
	@Override
	public void onBackPressed() {
	    // Back is routed to saveHabit instead of the default handling.
	    saveHabit();
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_register_habit);
		
		this.habitList = (ListView) this.findViewById(R.id.habitList);
		
		this.user = (User) this.getIntent().getSerializableExtra("user");

		// A null habit falls back to 1, and this same value is given to HabitAdapter.
		habit = this.user.getFhabits() == null ? 1 : this.user.getFhabits();

		habitAdapter = new HabitAdapter(this, habit);
		habitList.setAdapter(habitAdapter);
		// A cache colour hint of 0 is transparent, so the list draws no solid colour behind its
		// rows while scrolling.
		habitList.setCacheColorHint(0);
		habitList.setOnItemClickListener(new HabitItemClickListener(this));
	
        //返回按钮
        this.backButton = (Button) this.findViewById(R.id.backButton);
        ViewHelper.bindTouchPassthrough(backButton, findViewById(R.id.titleLabel));
        this.backButton.setOnClickListener(new HabitBackListener(this));

        //下一步按钮
        this.submitButton = (Button) this.findViewById(R.id.submitButton);
        ViewHelper.bindTouchPassthrough(submitButton, findViewById(R.id.completeNo));
        this.submitButton.setOnClickListener(new HabitNextListener(this));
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
