/*
 * Keeps the logged-in User as a serialized object in the file "userCache" in the app's files
 * directory.
 */
package com.telnovia.mobile.android.shell.login;

import com.telnovia.as.system.user.po.User;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class UserCache {
	/**
	 * Both statics are set when the class is first used, so AppConfig must already hold a context
	 * by then.
	 */
	private static AppConfig SERVICE = AppConfig.getInstance();
	private static File cacheFile = new File(SERVICE.getContext()
			.getFilesDir()
			+ "/userCache");

	public static User loadUser() throws IOException {
		User user = null;
		// Returns null unless the hasCachedUser flag is set in the login cache. If the stored
		// class cannot be resolved, the stack trace is printed and an empty User is returned.
		if (SERVICE.getLoginCache().getBoolean("hasCachedUser", false)) {
			user = new User();

			FileInputStream fis = new FileInputStream(cacheFile);
			ObjectInputStream oi = new ObjectInputStream(fis);
			try {
				user = (User) oi.readObject();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return user;
	}

	public static void saveUser(User user) throws IOException {
		cacheFile.deleteOnExit();
		// Each save overwrites the file with a single serialized User.
		FileOutputStream fos = new FileOutputStream(cacheFile);
		ObjectOutputStream oout = new ObjectOutputStream(fos);
		oout.writeObject(user);
		fos.close();
	}

}
