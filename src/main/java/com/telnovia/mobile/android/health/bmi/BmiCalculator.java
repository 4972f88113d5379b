/*
 * Computes a BMI from height and weight and classifies it against reference ranges read from the
 * bmi_ref.xml asset. loadRanges parses that file into a map from each type's name attribute to its
 * ordered list of BmiRange rows and keeps the map in a static cache; findDescription then picks
 * the first row of one type that contains a given BMI. translate maps the three known type keys to
 * display names.
 */
package com.telnovia.mobile.android.health.bmi;

import android.content.Context;
import android.util.Xml;

import com.telnovia.core.utils.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class BmiCalculator
{

	/**
	 * Filled on the first loadRanges call; nothing in this class clears it, so later calls reuse
	 * it instead of reading the asset again.
	 */
	private static HashMap<String, ArrayList<BmiRange>> rangesCache;

    /**
     * Height is in centimetres and weight in grams: 170 and 65000 become 1.7 m and 65 kg, so 65 /
     * 2.89 ≈ 22.49 before CommonUtils.round. Either argument null gives null.
     */
    public static Double calculateBmi (final Integer height, final Integer weight)
	{
    	Double res;

		if (height == null || weight == null)
		{
			res = null;
		}
		else
		{
			float h  = height/100f;
			float w = weight/1000f;
			res = CommonUtils.round(w / (h*h)).doubleValue();
		}

		return res;
	}

	public static String findDescription (final double bmi, final String type, final HashMap<String, ArrayList<BmiRange>> ranges)
	{
		String res = "";

		// A type absent from the map gives null here, and the loop below then throws
		// NullPointerException.
		ArrayList<BmiRange> rangesList = ranges.get (type);

		// Rows are tested in file order and the first match wins; if none matches, the empty
		// string is returned.
		for (BmiRange range : rangesList)
		{
			boolean inrange = true;

			// a bound of zero or less means the range is open on that side
			if (range.getMax() <= 0)
			{
				if (bmi < range.getMin())
					inrange = false;
			}
			else if (range.getMin() <= 0)
			{
				if (bmi >= range.getMax())
					inrange = false;
			}
			else
			{
				// Lower bound inclusive, upper exclusive: with min 18.5 and max 24, a BMI of 18.5
				// matches but 24.0 falls through to a later row.
				if (bmi < range.getMin() || bmi >= range.getMax())
					inrange = false;
			}

			if (inrange)
			{
				res = range.getDescription();
				break;
			}
		}

		return res;
	}

	public static String translate (String type)
	{
		String res = null;

		// Only these three exact keys are known; any other string returns null.
		if (type.equals("China"))
		{
			res = "中国";
		}
		else if (type.equals("Asia"))
		{
			res = "亚洲";
		}
		else if (type.equals("WHO"))
		{
			res = "世界卫生组织";
		}

		return res;
	}


	public static HashMap<String, ArrayList<BmiRange>> loadRanges (final Context ctx)
	{
		HashMap<String, ArrayList<BmiRange>> res;

		if (rangesCache != null)
		{
			res = rangesCache;
		}
		else
		{
			res = new HashMap<String, ArrayList<BmiRange>> ();

			XmlPullParser parser = Xml.newPullParser ();

			try
			{

				ArrayList<BmiRange> range = null;
				BmiRange _item = null;
				String type = null;

				// ge fills min and le fills max; each must directly wrap its text, since next()
				// below steps onto that text before reading it.
				parser.setInput(ctx.getAssets().open("bmi_ref.xml"), "UTF-8");
				int event = parser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT)
				{
					switch (event) 
					{
					case XmlPullParser.START_TAG:
						if (parser.getName().equals("type"))
						{
							range = new ArrayList<BmiRange> ();
							type = parser.getAttributeValue(null, "name");
						}
						else if (parser.getName().equals("item"))
						{
							_item = new BmiRange ();
						}
						else if (parser.getName().equals("le"))
						{
							event = parser.next();
							_item.setMax (Double.parseDouble (parser.getText()));
						}
						else if (parser.getName().equals("ge"))
						{
							event = parser.next();
							_item.setMin (Double.parseDouble (parser.getText()));
						}
						else if (parser.getName().equals("desc"))
						{
							event = parser.next();
							_item.setDescription (parser.getText());
						}
						break;
					case XmlPullParser.END_TAG:
						if (parser.getName().equals("type"))
						{
							// A repeated type name replaces the earlier list.
							res.put(type, range);
							range = null;
						} 
						else if (parser.getName().equals("item"))
						{
							range.add(_item);
							_item = null;
						}
						break;
					}
					
					event = parser.next();
				}
				
				
				
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (XmlPullParserException e)
			{
				e.printStackTrace();
			}

			rangesCache = res;
		}

		return res;
	}

}
