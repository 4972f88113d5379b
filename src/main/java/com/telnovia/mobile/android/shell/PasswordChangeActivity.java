/*
 * Password change screen with three fields: old, new and repeat. validateInput rejects empty
 * fields and mismatched new entries. changePassword then logs in again with the MD5 of the trimmed
 * old password to verify it, sets the MD5 of the new one on the user and calls resetUserInfo,
 * caching the user on success. Outcomes are sent as handler messages, what 1 for success and 0 for
 * failure; a wrong old password is thrown as AppException instead.
 */
package com.telnovia.mobile.android.shell;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.analytics.agent.StatisticsAgent;
import com.telnovia.as.framework.message.IResultMessage;
import com.telnovia.as.system.register.service.IRegisterService;
import com.telnovia.as.system.user.po.User;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.common.Md5Util;
import com.telnovia.mobile.android.error.AppException;
import com.telnovia.mobile.android.download.HttpUtil;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.login.UserCache;
import com.telnovia.mobile.android.shell.register.RegisterServiceFactory;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class PasswordChangeActivity extends Activity
{
	Resources resources;
	/**
	 * Index 0 is the old password, 1 the new one and 2 its repeat; validateInput and
	 * changePassword rely on this order.
	 */
	EditText[] passwordFields = new EditText[3];
	/**
	 * Taken from AppConfig when the activity is constructed, and the same object is modified in
	 * changePassword.
	 */
	User user = AppConfig.getInstance().getUser();
	String fpassword;
	ProgressDialog progressDialog;


	/**
	 * Assigned in onCreate, so changePassword may only run after the screen has been created.
	 */
	Handler handler;

	// Checks that no field is empty and that both new password entries match
	static boolean validateInput(PasswordChangeActivity activity)
	{
		// Fields are checked in order 0 to 2, and the method returns false at the first empty one,
		// so only that field gets an error and focus.
		boolean valid = false;
		for (int i = 0; i < activity.passwordFields.length; i++)
		{
			if (StringUtils.isEmpty(activity.passwordFields[i].getText().toString()))
			{
				activity.passwordFields[i].setError(activity.resources.getText(R.string.password_empty));
				activity.passwordFields[i].requestFocus();
				return valid;
			}
		}
		// On a mismatch both new-password fields are cleared and the error goes on the first, so
		// the user retypes both.
		if (!StringUtils.isEqual(activity.passwordFields[1].getText().toString(),
				activity.passwordFields[2].getText().toString()))
		{
			activity.passwordFields[1].setText(null);
			activity.passwordFields[2].setText(null);
			activity.passwordFields[1].setError(activity.resources.getText(R.string.password_not_match));
			activity.passwordFields[1].requestFocus();
		}
		else
		{
			valid = true;
		}
		return valid;
	}

	// Verifies the old password by logging in again, then stores the new one
	static void changePassword(PasswordChangeActivity activity) throws AppException
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("user", activity.user.getFacount());
		try
		{
			// The old password is trimmed before hashing; the new one is hashed exactly as typed
			// further down.
			params.put("password", Md5Util.md5(activity.passwordFields[0].getText().toString().trim()));
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
			// This path returns without sending any handler message.
			return;
		}
		IResultMessage result = HttpUtil.request("https://app.fitcoach.example/fitcoach/login.do?", params);
		// A failed login means the old password is wrong, and it is reported by throwing rather
		// than through the handler.
		if (!result.isOk())
		{
			throw new AppException("原密码不正确");
		}
		// The login response content is stored as the host name before the register service is
		// created.
		AppConfig.getInstance().setHostName(result.getContent());
		IRegisterService service = RegisterServiceFactory.createRegisterService(activity.getClassLoader());
		try
		{
			activity.user.setFpassword(Md5Util.md5(activity.passwordFields[1].getText().toString()));
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
			activity.handler.obtainMessage(0, "系统错误,代码010").sendToTarget();
			return;
		}
		try
		{
			if (service.resetUserInfo(activity.user).isOK())
			{
				UserCache.saveUser(activity.user);
				activity.handler.obtainMessage(1, "修改成功").sendToTarget();
			}
			else
			{
				activity.handler.obtainMessage(0, "未修改成功").sendToTarget();
			}
		}
		catch (Exception e)
		{
			activity.handler.obtainMessage(0, "连接超时").sendToTarget();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password_layout);
		resources = getResources();
		passwordFields[0] = (EditText) findViewById(R.id.oldPasswordField);
		passwordFields[1] = (EditText) findViewById(R.id.newPasswordField);
		passwordFields[2] = (EditText) findViewById(R.id.repeatPasswordField);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("请稍等");
		// Not cancelable, so the back key cannot dismiss it while the change is in progress.
		progressDialog.setCancelable(false);

		// The user's stored password value as it was when the screen opened.
		fpassword = user.getFpassword();

		handler = new PasswordChangeHandler(this);

		findViewById(R.id.cancelButton).setOnClickListener(new PasswordCancelClickListener(this));
		findViewById(R.id.okButton).setOnClickListener(new PasswordChangeClickListener2(this));

	}

	@Override
	protected void onPause()
	{
		super.onPause();
		ShellApplication.markBackground();
		StatisticsAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ShellApplication.markForeground();
		StatisticsAgent.onResume(this);
	}

}
