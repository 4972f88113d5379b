/*
 * Runs the version check off the main thread and reports back to ShellVersionService through its
 * fields, broadcasts and handler messages.
 */
package com.telnovia.mobile.android.service;

import android.util.Log;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.update.service.IUpdateService;
import com.telnovia.as.update.vo.UpdateMessage;
import com.telnovia.mobile.android.common.util.AppUtils;
import com.telnovia.mobile.android.shell.update.UpdateServiceFactory;

final class UpdateCheckThread extends Thread {
	final ShellVersionService service;
	private String version;
	
	public UpdateCheckThread(ShellVersionService service, String version) {
		this.service = service;
		this.version = version;
	}
	
	@Override
	public final void run() {
		String clientId = AppConfig.getInstance().getClientId();
		IUpdateService updateService = UpdateServiceFactory.createUpdateService(service.getClassLoader());
		try {
			boolean isSdCardMounted = AppUtils.isSdCardMounted();
			IResult<UpdateMessage> result = updateService.updateSoftCheckFull(clientId, version, !isSdCardMounted);
			if (result.isOK()) {
				UpdateMessage msg = result.getReturn();
				if (msg.getUpdateFlag() == 0) {	//无需要更新版本
					service.broadcastMessage("无需更新");
				}
				// Flag 1 means an update was found. The file lists are stored for a later
				// "download" command, and the dialog is left to the handler, which clears checking
				// and stops the service; this path therefore returns early.
				if (msg.getUpdateFlag() == 1) {	//需要升级
					Log.v("versionServ", "handleCheckOk");
					service.newVersion = msg.getNewVersion();
					service.updateFilePaths = msg.getUpdateFilePathList();
					service.updateFileLengths = msg.getUpdateFileLengthList();
					service.handler.obtainMessage(10, msg).sendToTarget();
					return;
				}
			} else {
				service.broadcastMessage("检测出错了.请稍后重试.");
			}
			// Reached for flag 0, for any other flag, or when the result is not OK.
			service.checking = false;
			Log.v("versionServ", "handleCheckFalse");
			service.stopSelf();
		} catch (Exception e) {
			e.printStackTrace();
			// Message 11 makes the handler broadcast the failure and stop the service.
			service.handler.obtainMessage(11).sendToTarget();
		}
	}
}
