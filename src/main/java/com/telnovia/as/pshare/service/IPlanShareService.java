/*
 * Lists the plan-sharing operations a client calls remotely: looking up users, checking and
 * receiving shared plans, querying received plans by sender, and uploading plan content. Every
 * answer is wrapped in IResult, so callers check isOK before reading getReturn.
 */
package com.telnovia.as.pshare.service;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.pshare.vo.PlanTotalModel;
import com.telnovia.as.pshare.vo.ReceiveModel;
import com.telnovia.as.system.user.po.User;

import java.util.Date;
import java.util.List;

public interface IPlanShareService {
	public IResult<User> getUser(String uid);
	public IResult<PlanTotalModel> checkReceivePlan(String planUid);
	public IResult<Boolean> clientReceivePlan(ReceiveModel model);
	public IResult<List<ReceiveModel>> hasAllReceivePlan(String senderId);
	public IResult<List<ReceiveModel>> hasReceivePlan(String senderId, List<String> plans);
	public IResult<Boolean> uploadTelnoviaPlanContent(PlanTotalModel model, String message, List<String> weiboIds, Date submitTime);
	public IResult<Boolean> uploadWeiboPlanContent(PlanTotalModel model, String message, Date submitTime);
}
