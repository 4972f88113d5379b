/*
 * Stores one scheduled day of a plan for an account, keyed by a TPlanSchedueId made of a guid and
 * a day id. It builds its backup insert statement from those key parts plus the account, plan id
 * and date.
 */
package com.telnovia.as.pshare.vo;

import com.telnovia.as.cloud.vo.IBackUp;
import com.telnovia.mobile.android.common.util.TableNames;

import java.io.Serializable;
import java.util.Date;

public class TPlanSchedue implements IBackUp, Serializable {

	private static final long serialVersionUID = -7066340766251549759L;
	
	private TPlanSchedueId id;
	private String facount;
	private Integer fplanId;
	private Date fdate;

	public TPlanSchedue() {
	}

	public TPlanSchedue(TPlanSchedueId id, String facount, Integer fplanId,
			Date fdate) {
		this.id = id;
		this.facount = facount;
		this.fplanId = fplanId;
		this.fdate = fdate;
	}

	public String getFacount() {
		return facount;
	}

	public Date getFdate() {
		return fdate;
	}

	public Integer getFplanId() {
		return fplanId;
	}

	public TPlanSchedueId getId() {
		return id;
	}

	@Override
	public String getInsertSql() {
		String[] fieldArr = new String[]{"FGUID","FDayId","FAcount","FPlanId","FDate"};
		
		// A null id gives null for both FGUID and FDayId instead of throwing NullPointerException,
		// so a schedule without a key still produces a statement.
		Object[] objArr = new Object[]{id==null?null:id.getFguid(),id==null?null:id.getFdayId()
				,facount,fplanId,fdate};
		
		return TableNames.buildInsertSql(TableNames.PLAN_SCHEDULE_TABLE, fieldArr, objArr, "yyyy-MM-dd");
	}

	public void setFacount(String facount) {
		this.facount = facount;
	}

	public void setFdate(Date fdate) {
		this.fdate = fdate;
	}

	public void setFplanId(Integer fplanId) {
		this.fplanId = fplanId;
	}

	public void setId(TPlanSchedueId id) {
		this.id = id;
	}
}
