package com.telnovia.as.exercise.po;

import com.telnovia.as.update.IUpdate;
import com.telnovia.mobile.android.common.util.SqlBuilder;
import com.telnovia.mobile.android.service.AppConfig;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * T_Ex_B_Props	动作_器械
 *
 */

public class TExBProps implements IUpdate, Serializable {

	private static final long serialVersionUID = -756624008322586340L;
	private TExBPropsId id;
	private Integer fprop;
	/**
	 * 删除标记
	 */
	private Integer fflag;
	/**
	 * 首次加入版本号
	 */
	private Integer ffirstVersion;
	/**
	 * 最近一次更新版本
	 */
	private Integer fversion;
    // Constructors

	public TExBProps() {
	}

	public TExBProps(TExBPropsId id) {
		this.id = id;
	}

	public TExBProps(TExBPropsId id, Integer fprop, Integer fflag,
			Integer ffirstVersion, Integer fversion) {
		this.id = id;
		this.fprop = fprop;
		this.fflag = fflag;
		this.ffirstVersion = ffirstVersion;
		this.fversion = fversion;
	}

	/*
	 * (non-Javadoc)
	 * @see com.telnovia.as.update.IUpdate#getExtraFiles()
	 */
	@Override
	public List<String> getExtraFiles(){
		// Returns null, not an empty list.
		return null;
	}

	/**
	 * @return the ffirstVersion
	 */
	public Integer getFfirstVersion() {
		return ffirstVersion;
	}
	/**
	 * @return the fflag
	 */
	public Integer getFflag() {
		return fflag;
	}

	/*
	 * (non-Javadoc)
	 * @see com.telnovia.as.update.IUpdate#getFirstDataVersion()
	 */
	@Override
	public int getFirstDataVersion() {
		// Unboxing throws NullPointerException if ffirstVersion was never set.
		return ffirstVersion;
	}
	/**
	 * @return the fprop
	 */
	public Integer getFprop() {
		return fprop;
	}
	/**
	 * @return the fversion
	 */
	public Integer getFversion() {
		return fversion;
	}

	/**
	 * @return the id
	 */
	public TExBPropsId getId() {
		return id;
	}

	/*
	 * (non-Javadoc)
	 * @see com.telnovia.as.update.IUpdate#getMaxDataVersion()
	 */
	@Override
	public int getMaxDataVersion() {
		// Without fversion, a version is built from the key: 200000 + fid * 10 + forder, e.g. fid
		// 12, forder 3 gives 200123. Values stay distinct per key only while forder is 0 to 9. id
		// and both its fields must be non-null.
		return fversion != null ? fversion : 200000 + id.getFid() * 10 + id.getForder();
	}

	/*
	 * (non-Javadoc)
	 * @see com.telnovia.as.update.IUpdate#getRefFiles()
	 */
	@Override
	public List<String> getRefFiles() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.telnovia.as.update.IUpdate#getUniqueCode()
	 */
	@Override
	public String getUniqueCode() {
		// Returns null; this row has no unique code of its own.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see com.telnovia.as.update.IUpdate#getUpdateSQL(String)
	 */
	@Override
	public String getUpdateSQL(String clientVersion) {
		// The update form when the first version is at or below the current app version; a
		// higher version builds the insert form. A null ffirstVersion throws on unboxing.
		boolean isUpdate = this.ffirstVersion <= AppConfig.getInstance().getCurrentVersion();
		return SqlBuilder.buildStatement("T_Ex_B_Props",
				new String[]{
						"FID",
						"FOrder",
						"FProp",
						"FFlag",
						"FVersion"},
				new Object[]{
						id.getFid(),
						id.getForder(),
						fprop,
						fflag,
						fversion},
				isUpdate,
				new String[]{"FID","FOrder"},
				new Object[]{id.getFid(), id.getForder()});
	}

	/**
	 * @param ffirstVersion the ffirstVersion to set
	 */
	public void setFfirstVersion(Integer ffirstVersion) {
		this.ffirstVersion = ffirstVersion;
	}

	/**
	 * @param fflag the fflag to set
	 */
	public void setFflag(Integer fflag) {
		this.fflag = fflag;
	}

	/*
	 * (non-Javadoc)
	 * @see com.telnovia.as.update.IUpdate#setFirstDataVersion(int)
	 */
	@Override
	public void setFirstDataVersion(int firstDataVersion) {
		this.ffirstVersion = firstDataVersion;
	}

	/**
	 * @param fprop the fprop to set
	 */
	public void setFprop(Integer fprop) {
		this.fprop = fprop;
	}

	/**
	 * @param fversion the fversion to set
	 */
	public void setFversion(Integer fversion) {
		this.fversion = fversion;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(TExBPropsId id) {

		this.id = id;
	}

}
