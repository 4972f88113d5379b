/*
 * Carries one user comment on a suite: which suite, who wrote it, when, and its text, as the
 * serializable value that ISuiteCommmentService returns.
 */
package com.telnovia.as.suite.comment.po;

import java.io.Serializable;
import java.util.Date;

public class TSuiteComment implements Serializable {

	private static final long serialVersionUID = 6412092651535234063L;
	
	/**
	 * No constructor sets fuuid, only setFuuid, so newly built comments have a null id.
	 */
	private String fuuid;
	private Integer fsuiteId;
	private String fuserId;
	private String fuserName;
	private Date fdate;
	private String fcontent;

	public TSuiteComment() {
	}

	/**
	 * Leaves fdate, fcontent and fuuid null until their setters are called.
	 */
	public TSuiteComment(Integer fsuiteId, String fuserId,
			String fuserName) {
		this.fsuiteId = fsuiteId;
		this.fuserId = fuserId;
		this.fuserName = fuserName;
	}

	/**
	 * Fills every field except fuuid.
	 */
	public TSuiteComment(Integer fsuiteId, String fuserId,
			String fuserName, Date fdate, String fcontent) {
		this.fsuiteId = fsuiteId;
		this.fuserId = fuserId;
		this.fuserName = fuserName;
		this.fdate = fdate;
		this.fcontent = fcontent;
	}

	public String getFcontent() {
		return fcontent;
	}

	public Date getFdate() {
		return fdate;
	}

	public Integer getFsuiteId() {
		return fsuiteId;
	}

	public String getFuserId() {
		return fuserId;
	}

	public String getFuserName() {
		return fuserName;
	}

	public String getFuuid() {
		return fuuid;
	}

	public void setFcontent(String fcontent) {
		this.fcontent = fcontent;
	}

	public void setFdate(Date fdate) {
		this.fdate = fdate;
	}

	public void setFsuiteId(Integer fsuiteId) {
		this.fsuiteId = fsuiteId;
	}

	public void setFuserId(String fuserId) {
		this.fuserId = fuserId;
	}

	public void setFuserName(String fuserName) {
		this.fuserName = fuserName;
	}

	public void setFuuid(String fuuid) {
		this.fuuid = fuuid;
	}
}
