/*
 * Holds one row for the table named by TableNames.FIT_DAY_WORK_TABLE: a string id, plan id, day
 * id, account, finish date and finish count. The row is set through the constructor or the
 * setters. getInsertSql, which meets the IBackUp contract, then turns it into an insert statement
 * by passing parallel column and value arrays to TableNames.buildInsertSql.
 */
package com.telnovia.mobile.android.app.cloud.vo;

import com.telnovia.as.cloud.vo.IBackUp;
import com.telnovia.mobile.android.common.util.TableNames;

import java.io.Serializable;
import java.util.Date;

public class TFitDayWork implements IBackUp,Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the class shape stays
	 * compatible. Changing the value makes earlier serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = -7137119523105608520L;
	private String fuuid;
	private Integer fPlanId;
	private Integer fDayId;
	private String fAcount;
	private Date fFinishDate;
	private Integer fFinishTimes;
	/**
	 * Leaves every field null, so getInsertSql called before any setter passes six nulls as
	 * values.
	 */
	public TFitDayWork(){
		
	}
	public TFitDayWork(String fuuid,Integer fPlanId,Integer fDayId,String fAcount,Date fFinishDate,Integer fFinishTimes){
		this.fuuid=fuuid;
		this.fPlanId=fPlanId;
		this.fDayId=fDayId;
		this.fAcount=fAcount;
		this.fFinishDate=fFinishDate;
		this.fFinishTimes=fFinishTimes;
	}
	
	public String getFuuid() {
		return fuuid;
	}
	@Override
	public String getInsertSql() {
		// The names and values arrays are matched by position: column i gets value i. Adding a
		// field therefore means inserting it at the same index in both arrays, or values land in
		// the wrong columns.
		String[] names = new String[]{
				"FUUID",
				"FPlanId",
				"FDayId",
				"FAcount",
				"FFinishDate",
				"FFinishTimes"
		};
		Object[] values = new Object[]{
				this.fuuid,
				this.fPlanId,
				this.fDayId,
				this.fAcount,
				this.fFinishDate,
				this.fFinishTimes
		};
		return TableNames.buildInsertSql(TableNames.FIT_DAY_WORK_TABLE, names, values, null);
	}
	public String getfAcount() {
		return fAcount;
	}
	public Integer getfDayId() {
		return fDayId;
	}
	public Date getfFinishDate() {
		return fFinishDate;
	}
	public Integer getfFinishTimes() {
		return fFinishTimes;
	}
	public Integer getfPlanId() {
		return fPlanId;
	}
	public void setFuuid(String fuuid) {
		this.fuuid = fuuid;
	}
	public void setfAcount(String fAcount) {
		this.fAcount = fAcount;
	}
	public void setfDayId(Integer fDayId) {
		this.fDayId = fDayId;
	}
	public void setfFinishDate(Date fFinishDate) {
		this.fFinishDate = fFinishDate;
	}
	public void setfFinishTimes(Integer fFinishTimes) {
		this.fFinishTimes = fFinishTimes;
	}
	public void setfPlanId(Integer fPlanId) {
		this.fPlanId = fPlanId;
	}
	

}
