/*
 * Serializable holder for a stored tweet reference: its string tweet id, weibo type, post time, an
 * official marker and a raw detail byte array, plus an Integer fid. The full constructor never
 * assigns fid, so it stays null until setFid is called.
 */
package com.telnovia.as.update.po;

import java.util.Date;

public class TTweetId implements java.io.Serializable
{
	private static final long serialVersionUID = -5590596143283353062L;

	// Fields

	private Integer fid;
	private String ftweetId;
	private String fweiboType;
	private Date fpostTime;
	private Integer fofficial;
	/**
	 * The array is stored and returned as the same reference with no copy, so changes made through
	 * the caller's array show up in this object.
	 */
	private byte[] fdetail;

	// Constructors

	/** default constructor */
	public TTweetId()
	{
	}

	/** full constructor */
	public TTweetId(String ftweetId, String fweiboType, Date fpostTime, Integer fofficial,
			byte[] fdetail)
	{
		this.ftweetId = ftweetId;
		this.fweiboType = fweiboType;
		this.fpostTime = fpostTime;
		this.fofficial = fofficial;
		this.fdetail = fdetail;
	}

	public byte[] getFdetail()
	{
		return fdetail;
	}

	public Integer getFid()
	{
		return fid;
	}

	public Integer getFofficial()
	{
		return fofficial;
	}

	public Date getFpostTime()
	{
		return fpostTime;
	}

	public String getFtweetId()
	{
		return ftweetId;
	}

	public String getFweiboType()
	{
		return fweiboType;
	}

	public void setFdetail(byte[] fdetail)
	{
		this.fdetail = fdetail;
	}

	public void setFid(Integer fid)
	{
		this.fid = fid;
	}

	public void setFofficial(Integer fofficial)
	{
		this.fofficial = fofficial;
	}

	public void setFpostTime(Date fpostTime)
	{
		this.fpostTime = fpostTime;
	}

	public void setFtweetId(String ftweetId)
	{
		this.ftweetId = ftweetId;
	}

	public void setFweiboType(String fweiboType)
	{
		this.fweiboType = fweiboType;
	}
}
