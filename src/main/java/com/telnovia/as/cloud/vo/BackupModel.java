/*
 * Serializable record of one user data backup, built by the full constructor or through setters.
 */
package com.telnovia.as.cloud.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户数据备份model
 *
 */
public class BackupModel implements Serializable {
	private static final long serialVersionUID = 586192727772387071L;

	private Integer fid;

	private Double clientVersion;

	/**
	 * 数据文件名
	 */
	private String fileName;

	/**
	 * 创建时间
	 */
	private Date date;

	/**
	 * 文件长度
	 */
	private Long fileLength;

	/**
	 * 备份id
	 */
	private String backId;

	public BackupModel() {
	}

	/**
	 * The id argument is stored as fid.
	 */
	public BackupModel(Integer id, Double clientVersion, String fileName, Date date,
			Long fileLength, String backId) {
		this.fid = id;
		this.clientVersion = clientVersion;
		this.fileName = fileName;
		this.date = date;
		this.fileLength = fileLength;
		this.backId = backId;
	}

	public String getBackId() {
		return backId;
	}

	public Double getClientVersion() {
		return clientVersion;
	}

	public Date getDate() {
		return date;
	}

	public Integer getFid() {
		return fid;
	}

	public Long getFileLength() {
		return fileLength;
	}

	public String getFileName() {
		return fileName;
	}

	public void setBackId(String backId) {
		this.backId = backId;
	}

	public void setClientVersion(Double clientVersion) {
		this.clientVersion = clientVersion;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setFid(Integer id) {
		this.fid = id;
	}

	public void setFileLength(Long fileLength) {
		this.fileLength = fileLength;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * fid is not part of the text.
	 */
	@Override
	public String toString() {
		return "BackupModel [backId=" + backId + ", clientVersion="
				+ clientVersion + ", date=" + date + ", fileLength="
				+ fileLength + ", fileName=" + fileName + "]";
	}

}
