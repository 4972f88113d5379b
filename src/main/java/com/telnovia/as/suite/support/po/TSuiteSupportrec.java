/*
 * Records that a user supported a suite, holding the suite id, the supporting user, the date and
 * its own uuid as a serializable value.
 */
package com.telnovia.as.suite.support.po;

import java.io.Serializable;
import java.util.Date;

public class TSuiteSupportrec implements Serializable {

	private static final long serialVersionUID = -2327561192325940411L;
	
	/**
	 * Only setFuuid fills fuuid, because neither constructor sets it.
	 */
	private String fuuid;
	private Integer fsuiteId;
	private String fsupportUser;
	private Date fdate;

	public TSuiteSupportrec() {
	}

	/**
	 * Leaves fdate null as well, so the date must be set separately through setFdate.
	 */
	public TSuiteSupportrec(Integer fsuiteId, String fsupportUser) {
		this.fsuiteId = fsuiteId;
		this.fsupportUser = fsupportUser;
	}

	public TSuiteSupportrec(Integer fsuiteId, String fsupportUser, Date fdate) {
		this.fsuiteId = fsuiteId;
		this.fsupportUser = fsupportUser;
		this.fdate = fdate;
	}

	public Date getFdate() {
		return fdate;
	}

	public Integer getFsuiteId() {
		return fsuiteId;
	}

	public String getFsupportUser() {
		return fsupportUser;
	}

	public String getFuuid() {
		return fuuid;
	}

	public void setFdate(Date fdate) {
		this.fdate = fdate;
	}

	public void setFsuiteId(Integer fsuiteId) {
		this.fsuiteId = fsuiteId;
	}

	public void setFsupportUser(String fsupportUser) {
		this.fsupportUser = fsupportUser;
	}

	public void setFuuid(String fuuid) {
		this.fuuid = fuuid;
	}
}
