/*
 * Links an account and an exercise id to a two-part TFitPRefId key and writes itself as an SQL
 * insert for the plan-ref table through the backup interface. It pairs four column names with the
 * key parts and two fields by position, then calls TableNames.buildInsertSql with no date pattern.
 */
package com.telnovia.as.pshare.vo;

import com.telnovia.as.cloud.vo.IBackUp;
import com.telnovia.mobile.android.common.util.TableNames;

import java.io.Serializable;

/**
 * TFitPRef entity.
 */

public class TFitPRef implements IBackUp, Serializable {

	// Fields

	private static final long serialVersionUID = -729236609553365027L;
	private TFitPRefId id;
	private String facount;
	private Integer fexerId;

	// Constructors

	/** default constructor */
	public TFitPRef() {
	}

	/** full constructor */
	public TFitPRef(TFitPRefId id, String facount, Integer fexerId) {
		this.id = id;
		this.facount = facount;
		this.fexerId = fexerId;
	}

	// Property accessors

	public String getFacount() {
		return this.facount;
	}

	public Integer getFexerId() {
		return this.fexerId;
	}

	public void setFacount(String facount) {
		this.facount = facount;
	}

	public void setFexerId(Integer fexerId) {
		this.fexerId = fexerId;
	}

	public TFitPRefId getId() {
		return id;
	}

	public void setId(TFitPRefId id) {
		this.id = id;
	}

	@Override
	public String getInsertSql() {
		String[] ps = { "FGUID", "FID", "FAcount", "FExerID" };

		// A null key yields null for FGUID and FID rather than an exception; the value order must
		// track the names array.
		Object[] vs = { id == null ? null : id.getFguid(),
				id == null ? null : id.getFid(), this.facount, this.fexerId };

		return TableNames.buildInsertSql(TableNames.PLAN_REF_TABLE, ps, vs,
				null);
	}

}
