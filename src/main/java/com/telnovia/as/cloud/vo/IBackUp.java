/*
 * Lets an object supply its own insert SQL.
 */
package com.telnovia.as.cloud.vo;

public interface IBackUp {

	public String getInsertSql();
}
