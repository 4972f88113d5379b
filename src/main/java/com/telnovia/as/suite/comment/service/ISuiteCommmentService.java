package com.telnovia.as.suite.comment.service;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.suite.comment.po.TSuiteComment;

import java.util.Date;
import java.util.List;

/**
 * 套件评价服务接口
 */
public interface ISuiteCommmentService {
	
	/**
	 * 获取评价实体列表信息
	 * @param fsuiteId 套件ID
	 * @param size 每页显示大小
	 * @param lastTime 上次查询截止时间
	 * @param vernier 游标
	 */
	public IResult<List<TSuiteComment>> getSuiteCommsBySuiteId(final Integer fsuiteId, final Integer size, final Date lastTime, final Boolean vernier);
	
	/**
	 * 获取套件下的评价数量
	 * @param fsuiteId 套件ID
	 */
	public IResult<Integer> getCommCount(final Integer fsuiteId);
	
	/**
	 * 查询最新评论
	 * @param fsuiteId 套件ID
	 */
	public IResult<TSuiteComment> getLatestComment(final Integer fsuiteId);
	
	/**
	 * 增加一条评论
	 */
	public IResult<TSuiteComment> insertComment(final Integer fsuiteId,final String users,final String name, final String fcontent);
}
