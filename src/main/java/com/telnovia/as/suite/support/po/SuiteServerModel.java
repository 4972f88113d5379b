/*
 * Bundles the server-side figures for a suite as a serializable value with no logic: its support
 * count, its comment count and the text of its latest comment.
 */
package com.telnovia.as.suite.support.po;

import java.io.Serializable;

/**
 * 服务端套件模型
 */
public class SuiteServerModel implements Serializable {

	private static final long serialVersionUID = 3704385146952968530L;
	
	/**
	 * The counts are Integer, so an instance from the no-argument constructor reports null rather
	 * than zero until they are set.
	 */
	private Integer supportCount;
	private Integer commentCount;
	private String  lastedComment; // 最新的点评

	public SuiteServerModel() {
	}

	public SuiteServerModel(Integer supportCount,
			Integer commentCount, String lastedComment) {
		this.supportCount = supportCount;
		this.commentCount = commentCount;
		this.lastedComment = lastedComment;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public String getLastedComment() {
		return lastedComment;
	}

	public Integer getSupportCount() {
		return supportCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public void setLastedComment(String lastedComment) {
		this.lastedComment = lastedComment;
	}

	public void setSupportCount(Integer supportCount) {
		this.supportCount = supportCount;
	}
}
