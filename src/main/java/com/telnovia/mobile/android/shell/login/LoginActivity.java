/*
 * Login screen that takes an email account and password, offers a password reset, and starts
 * third-party Weibo authorization. Button clicks go to separate listener classes, which read this
 * activity's package-visible fields: the edit boxes, dialogs, resources, registerService and
 * messageHandler. Background threads report back by posting numbered messages to messageHandler,
 * which dismisses the progress dialogs and shows the result. Weibo authorization returns through
 * onActivityResult, which shows loginDialog and starts a WeiboLoginThread with the returned user's
 * id, name and sex.
 */
package com.telnovia.mobile.android.shell.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.telnovia.as.system.register.service.IRegisterService;
import com.telnovia.core.utils.ActivityUtils;
import com.telnovia.mobile.android.R;
import com.telnovia.mobile.android.common.util.ViewHelper;
import com.telnovia.mobile.android.shell.ShellApplication;
import com.telnovia.mobile.android.shell.register.RegisterServiceFactory;
import com.telnovia.mobile.android.shell.register.WeightActivity;
import com.telnovia.mobile.android.weibo.sina.SinaUserInfo;
import com.telnovia.mobile.android.weibo.sina.SinaWeiboOperator;
import com.telnovia.mobile.android.weibo.tengxun.TxUserInfo;
import com.telnovia.mobile.android.weibo.tengxun.TxWeiboOperator;

public class LoginActivity extends Activity implements OnClickListener {

	/**
	 * Package-visible so the listener, handler and thread classes in this package can read and
	 * update the fields directly.
	 */
	EditText accountEdit;
	EditText passwordEdit;
	private Button loginButton;
	private Button resetPasswordButton;
	private Button cancelButton;
	Resources resources;
	private SharedPreferences prefs;
	ProgressDialog loginDialog;
	/** IRegisterService */
	IRegisterService registerService;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 108 matches the one passed to SinaWeiboOperator.goGetAccess in onClick.
		// Only result code 503 is acted on, and data must then carry a SinaUserInfo under "info".
		// Gender "f" maps to sex 0, and any other value maps to 1.
		if (requestCode == 108) {
			if(resultCode==503){
				loginDialog.show();
				SinaUserInfo user=(SinaUserInfo)data.getSerializableExtra("info");
				new WeiboLoginThread(LoginActivity.this, "fweiBo", user.getIdstr(), user.getScreen_name(), user.getGender().equals("f")?0:1).start();
			}
		}
		
		// Request code 107 pairs with TxWeiboOperator. Here the user's name, not the nick, is sent
		// as the open id, and sex is 1 only when getSex() returns 1, otherwise 0.
		if (requestCode == 107) {
			if(resultCode==503){
				loginDialog.show();
				TxUserInfo user=(TxUserInfo)data.getSerializableExtra("info");
				new WeiboLoginThread(LoginActivity.this, "ftxWeibo", user.getName(), user.getNick(), user.getSex()==1?1:0).start();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the three about icons are routed here; the login, reset and cancel buttons get
		// their own listeners in onCreate.
		switch (v.getId()) {	
		case R.id.iv_yx_about:
			ActivityUtils.startActivityWithExtras(this, WeightActivity.class, false, null);
			break;
		case R.id.iv_sina_about:// 新浪微博
			// The request codes 108 and 107 given here must match the ones checked in
			// onActivityResult.
			SinaWeiboOperator.instance.goGetAccess(this, 108, true);
			break;
		case R.id.iv_txWeibo_about:// 腾讯微博
			TxWeiboOperator.instance.goGetAccess(this, 107, true);					
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		resources = getResources();
		// Built once here and reused by the reset-password listeners through the registerService
		// field.
		registerService = RegisterServiceFactory.createRegisterService(getClassLoader());
		// Both dialogs are not cancelable, so each stays up until LoginHandler dismisses it when a
		// background result arrives.
		loginDialog = new ProgressDialog(this);
		loginDialog.setCancelable(false);
		loginDialog.setMessage("登录中");
		waitDialog = new ProgressDialog(this);
		waitDialog.setMessage("请稍等");
		waitDialog.setCancelable(false);
		// LoginUtils writes the same "loginCache" preferences after a successful account login, so
		// the last account used is prefilled here.
		prefs = getSharedPreferences("loginCache", Context.MODE_PRIVATE);
		accountEdit = (EditText) this.findViewById(R.id.et_uname);
		accountEdit.requestFocus();
		if (prefs.getString("cachedUserAccount", null) != null)
			accountEdit.setText(prefs.getString("cachedUserAccount", null));
		passwordEdit = (EditText) this.findViewById(R.id.et_pwd);
		loginButton = (Button) this.findViewById(R.id.btn_login);
		resetPasswordButton = (Button) this.findViewById(R.id.btn_forget);
		cancelButton = (Button) this.findViewById(R.id.btn_cancel);

		ViewHelper.bindTouchPassthrough(cancelButton,
				this.findViewById(R.id.btn_cancel_layout));
		cancelButton.setOnClickListener(new FinishClickListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		resetPasswordButton
				.setOnClickListener(new ResetPasswordClickListener(this));
		
		// The about icons are handled by this activity's own onClick.
		findViewById(R.id.iv_yx_about).setOnClickListener(this);
		findViewById(R.id.iv_sina_about).setOnClickListener(this);
		findViewById(R.id.iv_txWeibo_about).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		// Dismissed here so the dialog does not outlive the window if the activity is destroyed
		// while a login is still running.
		loginDialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The background mark set here is paired with the foreground mark in onResume.
		ShellApplication.markBackground();
		com.b.a.a.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ShellApplication.markForeground();
		com.b.a.a.b(this);
	}

	/**
	 * These values mirror the what codes that LoginHandler switches on; the threads pass the same
	 * numbers as literals.
	 */
	final private int connectErrorCode = 3;
	final private int resetConfirmCode = 4;
	final private int userNotFoundCode = 5;
	final private int resetDoneCode = 6;
	final private int resetFailedCode = 7;
	/**
	 * Shown during a password reset. LoginHandler dismisses it together with loginDialog on every
	 * message.
	 */
	ProgressDialog waitDialog;

	/**
	 * Created while the activity is being constructed, so it is bound to that thread's looper.
	 * Worker threads post their results here.
	 */
	Handler messageHandler = new LoginHandler(this);

}
