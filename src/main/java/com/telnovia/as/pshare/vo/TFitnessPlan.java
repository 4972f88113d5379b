/*
 * Holds one fitness plan as a serializable value object and, through IBackUp, turns it into an
 * insert statement for the plan table. Fields are filled by one of the constructors or by setters.
 * getInsertSql reads every field at the moment it is called, so setter changes made before the
 * call show up in the statement.
 */
package com.telnovia.as.pshare.vo;

import com.telnovia.as.cloud.vo.IBackUp;
import com.telnovia.mobile.android.common.util.TableNames;

import java.io.Serializable;
import java.util.Date;

/**
 * TFitnessPlan 健身方案
 */
public class TFitnessPlan implements IBackUp, Serializable {

	/**
	 * Keep this value fixed while fields change compatibly, because changing it makes plans
	 * serialized earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 6127165538990338893L;
	
	private String fguid;
	private Integer fid;
	private String facount; // 账号
	
	/******* 方案信息 ********/
	private String fname; // 方案名称
	/**
	 * The L1 and L2 fields carry the same name in a first and a second language, and nothing here
	 * falls back to fname when they are null.
	 */
	private String fnameL1; //名称支持第一语言
	private String fnameL2; //名称支持第二语言
	private String fdiscription; // 方案说明
	private String fdiscriptionL1; //方案说明第一语言
	private String fdiscriptionL2; //方案说明第二语言
	private Integer fversion; // 方案版本
	private Date fstartDate; // 方案开始日期
	/**
	 * fdayPerCircle is kept separate from fperiodPerCircle, and the class checks no relation
	 * between the two values.
	 */
	private Integer fperiodPerCircle; // 方案周期
	private Integer fdayPerCircle; // 方案周期内运动天数
	private String fdesginDesc; // 方案设计说明
	private String createName; //创建人名称
	private Date createTime; //创建时间
	private Integer ffromSuitId; //套件id

	public TFitnessPlan() {
	}

	/**
	 * Sets only the first four fields, so every other field stays null until its setter is called,
	 * and getInsertSql then passes those nulls on as values.
	 */
	public TFitnessPlan(String fguid, Integer fid, String facount, String fname) {
		this.fguid = fguid;
		this.fid = fid;
		this.facount = facount;
		this.fname = fname;
	}

	/**
	 * Takes all 17 fields in the same order as the columns listed in getInsertSql.
	 */
	public TFitnessPlan(String fguid, Integer fid, String facount,
			String fname, String fnameL1, String fnameL2,
			String fdiscription, String fdiscriptionL1,
			String fdiscriptionL2, Integer fversion, Date fstartDate,
			Integer fperiodPerCircle, Integer fdayPerCircle, String fdesginDesc,
			String createName, Date createTime, Integer ffromSuitId) {
		this.fguid = fguid;
		this.fid = fid;
		this.facount = facount;
		this.fname = fname;
		this.fnameL1 = fnameL1;
		this.fnameL2 = fnameL2;
		this.fdiscription = fdiscription;
		this.fdiscriptionL1 = fdiscriptionL1;
		this.fdiscriptionL2 = fdiscriptionL2;
		this.fversion = fversion;
		this.fstartDate = fstartDate;
		this.fperiodPerCircle = fperiodPerCircle;
		this.fdayPerCircle = fdayPerCircle;
		this.fdesginDesc = fdesginDesc;
		this.createName = createName;
		this.createTime = createTime;
		this.ffromSuitId = ffromSuitId;
	}

	public String getCreateName() {
		return createName;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public String getFacount() {
		return facount;
	}

	public Integer getFdayPerCircle() {
		return fdayPerCircle;
	}

	public String getFdesginDesc() {
		return fdesginDesc;
	}

	public String getFdiscription() {
		return fdiscription;
	}

	public String getFdiscriptionL1() {
		return fdiscriptionL1;
	}

	public String getFdiscriptionL2() {
		return fdiscriptionL2;
	}

	public Integer getFfromSuitId() {
		return ffromSuitId;
	}

	public String getFguid() {
		return fguid;
	}

	public Integer getFid() {
		return fid;
	}

	public String getFname() {
		return fname;
	}

	public String getFnameL1() {
		return fnameL1;
	}

	public String getFnameL2() {
		return fnameL2;
	}

	public Integer getFperiodPerCircle() {
		return fperiodPerCircle;
	}

	public Date getFstartDate() {
		return fstartDate;
	}

	public Integer getFversion() {
		return fversion;
	}

	@Override
	public String getInsertSql() {
		// Column names and values are two parallel arrays of 17 entries matched by position, so
		// column i gets objArr[i]; for example, index 10 pairs FStartDate with fstartDate. A new
		// field must be added to both arrays at the same index, or every later value shifts onto
		// the wrong column.
		String[] fieldArr = new String[]{"FGUID","FID"," facount"," FName"," FName_l1 "," FName_l2 "
				,"FDiscription","FDiscription_l1","FDiscription_l2","FVersion ","FStartDate "
				,"FPeriodPerCircle ","FDayPerCircle ","FDesginDesc","createName","createTime", "FFromSuitID"};
		
		Object[] objArr = new Object[]{fguid,fid,facount,fname,fnameL1,fnameL2,fdiscription,fdiscriptionL1,fdiscriptionL2,fversion,fstartDate,fperiodPerCircle
				,fdayPerCircle,fdesginDesc,createName,createTime,ffromSuitId};
		
		// The pattern passed here carries hours, minutes and seconds, whereas the schedule insert
		// in TPlanSchedue passes a date-only pattern.
		return TableNames.buildInsertSql(TableNames.PLAN_TABLE, fieldArr, objArr, "yyyy-MM-dd HH:mm:ss");
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setFacount(String facount) {
		this.facount = facount;
	}

	public void setFdayPerCircle(Integer fdayPerCircle) {
		this.fdayPerCircle = fdayPerCircle;
	}

	public void setFdesginDesc(String fdesginDesc) {
		this.fdesginDesc = fdesginDesc;
	}

	public void setFdiscription(String fdiscription) {
		this.fdiscription = fdiscription;
	}

	public void setFdiscriptionL1(String fdiscriptionL1) {
		this.fdiscriptionL1 = fdiscriptionL1;
	}

	public void setFdiscriptionL2(String fdiscriptionL2) {
		this.fdiscriptionL2 = fdiscriptionL2;
	}

	public void setFfromSuitId(Integer ffromSuitId) {
		this.ffromSuitId = ffromSuitId;
	}

	public void setFguid(String fguid) {
		this.fguid = fguid;
	}

	public void setFid(Integer fid) {
		this.fid = fid;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public void setFnameL1(String fnameL1) {
		this.fnameL1 = fnameL1;
	}

	public void setFnameL2(String fnameL2) {
		this.fnameL2 = fnameL2;
	}

	public void setFperiodPerCircle(Integer fperiodPerCircle) {
		this.fperiodPerCircle = fperiodPerCircle;
	}

	public void setFstartDate(Date fstartDate) {
		this.fstartDate = fstartDate;
	}

	public void setFversion(Integer fversion) {
		this.fversion = fversion;
	}
}
