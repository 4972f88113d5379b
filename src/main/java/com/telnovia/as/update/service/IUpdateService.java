package com.telnovia.as.update.service;

import com.telnovia.as.framework.hessian.IResult;
import com.telnovia.as.update.po.THomepageAds;
import com.telnovia.as.update.po.TTweetId;
import com.telnovia.as.update.vo.UpdateMessage;

import java.util.Date;
import java.util.List;

/**
 * Remote update contract, with every result wrapped in IResult. Argument order differs between
 * calls. checkUpdateDataNew takes language last with an int version, while updateSoftCheckFull
 * takes language first and the version as a String. Swapped String arguments therefore still
 * compile.
 */
public interface IUpdateService
{
	/**
	 * 获取需要更新的软件
	 * 
	 * @param soft
	 *            取当前的软件情况
	 * @param version
	 *            需要更新的版本
	 * @param language 
	 * @return 返回 更新的数据
	 */
	IResult<UpdateMessage> checkUpdateDataNew(String soft, int version, String language);

	/**
	 * 全量档更新
	 * 
	 * @param language
	 *            取当前的语言
	 * @param isFirstUse isFirstUse
	 * @param fversion 系统版本号
	 * @return 软件更新的数据
	 */
	IResult<UpdateMessage> updateSoftCheckFull(String language, String fversion,boolean isFirstUse);

	/**
	 * 轮播图片更新
	 * 
	 * @param version
	 *            需要更新的版本
	 * @return带更新地址的对象
	 */
	IResult<List<THomepageAds>> updateHomepage(int version);

	// **************************************
	// **********微博分享接口函数**************
	/**
	 * 获取主页微博的id 如果时间不对或者userid不存在时，则返回null
	 * 
	 * @param fpostTime
	 *            时间，客户端需要转化成时间的14位记录（yyyyMMddHHmmss）
	 * @param weiboType
	 *            微博的类型
	 * @param userId
	 *            用户主键
	 * @param isD
	 * @return
	 */
	IResult<List<TTweetId>> getTweetId(final Date fpostTime, final String weiboType,
			final int userId, boolean isD);

	/**
	 * 保存相关微博取得的的信息
	 * 
	 * @param tid
	 *            微博信息
	 * @return
	 */
	IResult<Boolean> saveTweetId(TTweetId tid);

	/**
	 * 发送反馈信息给服务器
	 * 
	 * @param feedBackType
	 *            反馈的类型
	 * @param feedBackEmail
	 *            反馈的邮箱
	 * @param feedBackDetail
	 *            反馈的细节
	 * @return
	 */
	IResult<Boolean> feedBack(final String feedBackType, final String feedBackEmail,
			Date feedBackDetail);
}
