/*
 * Last registration step: it collects an account, display name and password into the User passed
 * in the intent, then registers that user on a background thread. RegisterClickListener checks the
 * inputs, fills user, shows progressDialog and starts RegisterThread. RegisterThread reports back
 * through handler with one of the message codes declared here. The fromWeibo flag is read once in
 * onCreate. It switches the back key, the options menu, the service call and the success dialog
 * between the normal signup and the fromWeiboUser path.
 */
package com.telnovia.mobile.android.shell.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.b.a.a;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.R;
import com.telnovia.mobile.android.shell.ShellApplication;

/**
 * 注册时设置用户账号,密码,昵称activity
 */
public class AccountActivity extends Activity {
	/**
	 * These equal the decimal literals RegisterThread sends: 0x8321 is 33569, and each next
	 * constant is one higher, up to 0x8325 = 33573.
	 */
	private final int msgSuccess = 0x8321; //注册成功
	private final int msgRegisterFailed = 0x8322; //注册失败
	private final int msgAccountExists = 0x8323; //用户名存在
	private final int msgCheckFailed = 0x8324; //验证用户名出错
	private final int msgNetworkError = 0x8325; //网络错误
	private Button backButton, submitButton;
	
	EditText accountInput, nameInput, passwordInput, confirmInput;
	
	Resources resources;
	
	AccountMessageHandler handler; 
	
	ProgressDialog progressDialog;
	
	boolean fromWeibo;
	
	/**
	 * Shared with the listeners and RegisterThread. RegisterClickListener writes the entered
	 * account, the hashed password and the name into this same object before it is sent to the
	 * service.
	 */
	User user;
	
	public AccountActivity() {
		
	}
	
	/**
	 * 显示注册结果对话框
	 */
	void showRegisterResult() {
		// fromWeibo picks the dialog. One choice is a single OK button, whose
		// SuccessDialogListener stores the user and closes with result 2. The other is a
		// confirm/later pair, where confirm logs in with the new credentials through
		// LoginDialogListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		if (fromWeibo) {
			builder.setTitle(R.string.exit_title).setMessage("创建成功")
					.setPositiveButton("确定", new SuccessDialogListener(this)).create().show();
		} else {
			builder.setTitle(R.string.question_from_system).setMessage(R.string.register_succeed)
					.setPositiveButton(resources.getText(R.string.confirm), new LoginDialogListener(this))
					.setNegativeButton(resources.getText(R.string.later), new AccountLoginDialogListener(this)).show();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Outside the fromWeibo path, back hands user to AppUtils.returnUserResult instead of the
		// default handling, so the values set on it go back with it.
		if (fromWeibo) {
			super.onBackPressed();
		} else {
			AppUtils.returnUserResult(this, user);		
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        this.setContentView(R.layout.activity_register_account);

        this.resources = this.getResources();
        
        this.handler = new AccountMessageHandler(this);
        
        // Read before any listener is built, because the listeners and RegisterThread check
        // fromWeibo when they run.
        this.fromWeibo = this.getIntent().getBooleanExtra("fromWeiboUser", false);
		
        this.user = (User) this.getIntent().getSerializableExtra("user");

        this.accountInput = (EditText) this.findViewById(R.id.accountInput);  
        this.nameInput = (EditText) this.findViewById(R.id.nameInput);  
        this.passwordInput = (EditText) this.findViewById(R.id.passwordInput);
        this.confirmInput = (EditText) this.findViewById(R.id.confirmInput);  
        
        
        //显示输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so the keyboard opens only if it is hidden at
        // this point.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);   
        
        //返回按钮
        this.backButton = (Button) this.findViewById(R.id.backButton);
        ViewHelper.bindTouchPassthrough(backButton, findViewById(R.id.titleLabel));
        this.backButton.setOnClickListener(new BackClickListener(this));

        //下一步按钮
        this.submitButton = (Button) this.findViewById(R.id.registerButton);
        ViewHelper.bindTouchPassthrough(submitButton, findViewById(R.id.completeNo));
        this.submitButton.setOnClickListener(new RegisterClickListener(this));
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	boolean isCreate = false;
    	
    	// On the fromWeibo path no item is added and false is returned, so no options menu is
    	// shown.
    	if (!fromWeibo) {   
            menu.add(Menu.NONE, 1, 1, "退出注册");
            isCreate = super.onCreateOptionsMenu(menu);
    	}
        
        return isCreate;
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) { 
        // Any selected item opens login; the only item ever added has id 1.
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
