/*
 * Remote backup operations: list the backups for one device id and delete one backup.
 */
package com.telnovia.as.cloud.service;

import com.telnovia.as.cloud.vo.BackupModel;
import com.telnovia.as.framework.hessian.IResult;

import java.util.List;

public interface IBackupService {
	public IResult<List<BackupModel>> getAllBackupData(String deviceUniqueId);
	public IResult<Boolean> deleteBackupData(BackupModel b) ;
}
