package com.telnovia.as.system.register.service;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.system.user.po.User;

/**
 * Remote registration contract. User crosses the wire by serialization, so fields added to User
 * must stay serializable and match the copy of the class on the server.
 */
public interface IRegisterService
{
	/**
	 * 判断是否存在该帐号，以判断帐号是否可用
	 * @param fid
	 * @return
	 */
	IResult<Boolean> userExist(final String fid);

	/**
	 * 注册用户
	 * @param user
	 * @return
	 */
	IResult<Boolean> register(final User user);

	/**
	 * 根据id取出完整的user信息
	 * @param fid   user主键
	 * @return
	 */
	IResult<User> getUser(final String fid);

	/**
	 * 用提供的链接+code 获取微博信息，并构建User，此函数需要fCode
	 * @param fCode
	 * @param fType 
	 * @param type 
	 * @param fcloseTime 
	 * @param fisEight  
	 * @return
	 */
	IResult<User> getUserFromWeibo(final String fCode, final String fType,
			final String type ,final int fcloseTime, final boolean fisEight);
	
	/**
	 * 重新设置密码
	 * @param fid
	 * @return
	 */
	IResult<Boolean>resetPassword(final String fid);
	
	/**
	 * 重新设置 用户信息
	 * @param user
	 * @return
	 */
	IResult<Boolean> resetUserInfo(final User user);
	
}
