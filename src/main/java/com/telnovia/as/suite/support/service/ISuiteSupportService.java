package com.telnovia.as.suite.support.service;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.suite.support.po.SuiteServerModel;
import com.telnovia.as.suite.support.po.TSuiteSupportrec;

/**
 * Remote contract for suite support. The suite id is an Integer when counting but a String when
 * inserting, so callers convert between the two.
 */
public interface ISuiteSupportService
{
	/**
	 * 获取 suite的支持 人数
	 * @param fsuiteId
	 * @return
	 */
	IResult<Integer> getSuiteSuppportCount(final Integer fsuiteId); 
	/**
	 * 获取实例客户端模型
	 * @param fuserId
	 * @return
	 */
	IResult<SuiteServerModel> getSuiteServerModel(final Integer fuserId);

	/**
	 * 添加支持的数据
	 * @param fuserId
	 * @param fsuiteId
	 * @return
	 */
	IResult<TSuiteSupportrec> insertSuiteSupport(final Integer fuserId, final String fsuiteId);

}
