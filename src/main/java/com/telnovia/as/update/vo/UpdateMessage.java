/*
 * Serializable value object for an update check result: a need/no-need flag, a message, the new
 * version, the full APK's path and length, and two arrays of update file paths and lengths. Fields
 * keep their defaults (flag 0, null references, length 0) until set. Setters store array
 * references as passed, and nothing here checks that the two arrays have the same length.
 */
package com.telnovia.as.update.vo;

import java.io.Serializable;

public class UpdateMessage implements Serializable {

	/**
	 * A fixed id keeps the serialized form readable after the class changes.
	 */
	private static final long serialVersionUID = 1L;

	public static final int UPDATE_FLAG_NEED = 1;
	public static final int UPDATE_FLAG_NO_NEED = 0;

	/**
	 * Defaults to no update needed, so a message whose flag is never set reads as 0.
	 */
	private int updateFlag = UPDATE_FLAG_NO_NEED;
	private String message;
	private String newVersion;
	private String fullApkPath;
	private int fullApkLenth;
	private String[] updateFilePathList;
	private int[] updateFileLengthList;

	public int getFullApkLenth() {
		return fullApkLenth;
	}

	public String getFullApkPath() {
		return fullApkPath;
	}

	public String getMessage() {
		return message;
	}

	public String getNewVersion() {
		return newVersion;
	}

	public int[] getUpdateFileLengthList() {
		return updateFileLengthList;
	}

	public String[] getUpdateFilePathList() {
		return updateFilePathList;
	}

	public int getUpdateFlag() {
		return updateFlag;
	}

	public void setFullApkLenth(int fullApkLenth) {
		this.fullApkLenth = fullApkLenth;
	}

	public void setFullApkPath(String fullApkPath) {
		this.fullApkPath = fullApkPath;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public void setUpdateFileLengthList(int[] updateFileLengthList) {
		this.updateFileLengthList = updateFileLengthList;
	}

	public void setUpdateFilePathList(String[] updateFilePathList) {
		this.updateFilePathList = updateFilePathList;
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}

}
