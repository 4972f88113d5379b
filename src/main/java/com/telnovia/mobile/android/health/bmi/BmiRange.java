/*
 * One BMI classification row with a description, an inclusive lower bound min and an exclusive
 * upper bound max; unset bounds stay 0.0, which findDescription treats as open.
 */
package com.telnovia.mobile.android.health.bmi;

public final class BmiRange
{
	private String description;
	private double min;
	private double max;

	public final String getDescription ()
	{
		return description;
	}

	public final void setDescription (final String description)
	{
		this.description = description;
	}

	public final void setMin(double min_)
	{
		min = min_;
	}

	public final double getMin()
	{
		return min;
	}


	public final void setMax(double max_)
	{
		max = max_;
	}

	public final double getMax()
	{
		return max;
	}

}
