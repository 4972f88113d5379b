/*
 * Uploads the given user on a background thread through the register service and reports to
 * UserInfoSettingActivity's handler: message 3 with a text for every outcome, plus message 4 and
 * local state updates on success.
 */
package com.telnovia.mobile.android.shell;

import com.telnovia.as.system.register.service.IRegisterService;
import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.service.AppConfig;
import com.telnovia.mobile.android.shell.login.UserCache;
import com.telnovia.mobile.android.shell.register.RegisterServiceFactory;

final class ResetUserInfoThread extends Thread {
	final UserInfoSettingActivity activity;
	private final User user;

	ResetUserInfoThread(UserInfoSettingActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public final void run() {
		IRegisterService service = RegisterServiceFactory.createRegisterService(activity.getClassLoader());
		try {
			if (service.resetUserInfo(user).isOK()) {
				activity.handler.obtainMessage(3, "个人信息修改成功").sendToTarget();
				activity.handler.obtainMessage(4).sendToTarget();

				// AppConfig receives the copyUser result, and originalUser is then read back from
				// AppConfig rather than assigned from user.
				AppConfig.getInstance().setUser(AppUtils.copyUser(user));
				activity.originalUser = AppConfig.getInstance().getUser();
				// UserCache saves the passed user itself, after AppConfig and originalUser are
				// updated.
				UserCache.saveUser(user);
				UserInfoSettingActivity.access$2700(activity);
			} else {
				activity.handler.obtainMessage(3, "个人信息未修改成功").sendToTarget();
			}

		} catch (Exception e) { activity.handler.obtainMessage(3, "连接超时").sendToTarget(); }
	}
}
