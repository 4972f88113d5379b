/*
 * Holds a record of a string id, an account, a creator id and name, and a version, and writes it
 * as an SQL insert for the share-ref table through the backup interface. Unlike the other records
 * here it has no separate key class, so getInsertSql reads every value straight from its own
 * fields. The minimal constructor leaves createName and fversion null, and those are passed as
 * nulls.
 */
package com.telnovia.as.pshare.vo;

import com.telnovia.as.cloud.vo.IBackUp;
import com.telnovia.mobile.android.common.util.TableNames;

import java.io.Serializable;

/**
 * TFitShareRef entity.
 */

public class TFitShareRef implements IBackUp, Serializable {

	// Fields

	private static final long serialVersionUID = 2432541002725515677L;
	private String fguid;
	private String facount;
	private String createId;
	private String createName;
	private Integer fversion;

	// Constructors

	/** default constructor */
	public TFitShareRef() {
	}

	/** minimal constructor */
	public TFitShareRef(String fguid, String facount, String createId) {
		this.fguid = fguid;
		this.facount = facount;
		this.createId = createId;
	}

	/** full constructor */
	public TFitShareRef(String fguid, String facount, String createId,
			String createName, Integer fversion) {
		this.fguid = fguid;
		this.facount = facount;
		this.createId = createId;
		this.createName = createName;
		this.fversion = fversion;
	}

	// Property accessors

	public String getCreateId() {
		return this.createId;
	}

	public String getCreateName() {
		return this.createName;
	}

	public String getFacount() {
		return this.facount;
	}

	public String getFguid() {
		return this.fguid;
	}

	public Integer getFversion() {
		return this.fversion;
	}

	public void setCreateId(String createId) {
		this.createId = createId;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setFacount(String facount) {
		this.facount = facount;
	}

	public void setFguid(String fguid) {
		this.fguid = fguid;
	}

	public void setFversion(Integer fversion) {
		this.fversion = fversion;
	}

	@Override
	public String getInsertSql() {

		// Column names match values by index. The creator columns are spelled createID and
		// createName without the F prefix, so any edit must keep that exact casing.
		String[] ps = { "FGUID", "FAcount", "createID", "createName",
				"FVersion" };

		// No null guards are needed because every value is a field of this object; null fields are
		// passed along as null.
		Object[] vs = { fguid, facount, createId, createName, fversion };

		return TableNames.buildInsertSql(TableNames.SHARE_REF_TABLE, ps, vs,
				null);

	}

}
