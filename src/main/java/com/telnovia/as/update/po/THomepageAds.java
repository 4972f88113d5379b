/*
 * Serializable record pairing a composite THomepageAdsId key, made of version and order, with a
 * picture name; fields are filled through the constructors or the setters.
 */
package com.telnovia.as.update.po;

public class THomepageAds implements java.io.Serializable
{

	private static final long serialVersionUID = -9178448947520586491L;

	// Fields    

	private THomepageAdsId id;

	/**
	 * Left null when the minimal constructor is used.
	 */
	private String fpicName;

	// Constructors

	/** default constructor */
	public THomepageAds()
	{
	}

	/** minimal constructor */
	public THomepageAds(THomepageAdsId id)
	{
		this.id = id;
	}

	/** full constructor */
	public THomepageAds(THomepageAdsId id, String fpicName)
	{
		this.id = id;
		this.fpicName = fpicName;
	}

	// Property accessors

	public String getFpicName()
	{
		return this.fpicName;
	}

	public THomepageAdsId getId()
	{
		return this.id;
	}

	public void setFpicName(String fpicName)
	{
		this.fpicName = fpicName;
	}

	public void setId(THomepageAdsId id)
	{
		this.id = id;
	}

}
