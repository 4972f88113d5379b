/*
 * Composite key of version and order used as the id of THomepageAds; equals and hashCode both
 * derive from the same two Integer fields, so two keys with equal values compare equal and hash
 * alike.
 */
package com.telnovia.as.update.po;

/**
 * 轮播图片版本表
 */

public class THomepageAdsId implements java.io.Serializable
{

	private static final long serialVersionUID = 3671130216004864480L;

	private Integer fversion;

	private Integer forder;

	// Constructors

	/** default constructor */
	public THomepageAdsId()
	{
	}

	/** full constructor */
	public THomepageAdsId(Integer fversion, Integer forder)
	{
		this.fversion = fversion;
		this.forder = forder;
	}

	public boolean equals(Object other)
	{
		if (this == other)
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof THomepageAdsId))
			return false;
		THomepageAdsId castOther = (THomepageAdsId) other;

		// Each field matches when both sides are null or hold equal values: the == test covers
		// null-null and identical boxes, and the equals fallback covers distinct boxes of the same
		// number.
		return ((this.getFversion() == castOther.getFversion()) || (this.getFversion() != null
				&& castOther.getFversion() != null && this.getFversion().equals(
				castOther.getFversion())))
				&& ((this.getForder() == castOther.getForder()) || (this.getForder() != null
						&& castOther.getForder() != null && this.getForder().equals(
						castOther.getForder())));
	}

	public Integer getForder()
	{
		return forder;
	}

	public Integer getFversion()
	{
		return fversion;
	}

	public int hashCode()
	{
		int result = 17;

		// Null fields add 0; for example version 2 and order 5 give 37*(37*17+2)+5 = 23352.
		result = 37 * result + (getFversion() == null ? 0 : this.getFversion().hashCode());
		result = 37 * result + (getForder() == null ? 0 : this.getForder().hashCode());
		return result;
	}

	public void setForder(Integer forder)
	{
		this.forder = forder;
	}

	public void setFversion(Integer fversion)
	{
		this.fversion = fversion;
	}

}
