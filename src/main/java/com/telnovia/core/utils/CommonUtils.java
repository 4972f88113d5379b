/*
 * Stateless helpers for rounding, compact ids, date formatting and parsing, list appending and
 * integer checks. The date helpers use the default locale, time zone and calendar.
 */
package com.telnovia.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public final class CommonUtils
{
  public static Double round(double value)
  {
    Double result = null;
    try
    {
      // The factor is 10, so values round to one decimal place with halves going up: 1.25 gives
      // floor(12.5+0.5)/10 = 1.3, and -1.25 gives floor(-12.5+0.5)/10 = -1.2.
      double factor = Math.pow(10.0D, 1.0D);
      result = Double.valueOf(Math.floor(value * factor + 0.5D) / factor);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }
  
  public static String generateUuid()
  {
    String str = UUID.randomUUID().toString();
    // Drops the four hyphens from the 36-character UUID text, leaving 32 hex characters.
    return str.substring(0, 8) + str.substring(9, 13) + str.substring(14, 18) + str.substring(19, 23) + str.substring(24);
  }
  
  public static String formatDate(Date date)
  {
    return new SimpleDateFormat("yyyy-MM-dd").format(date);
  }
  
  public static String formatDate(Date date, String pattern)
  {
    return new SimpleDateFormat(pattern).format(date);
  }
  
  public static Date parseDate(String text, String pattern)
  {
    Date date = null;
    // Text that StringUtils.isEmpty accepts, or text that fails to parse, yields null.
    if (!StringUtils.isEmpty(text))
    {
      SimpleDateFormat format = new SimpleDateFormat(pattern);
      try
      {
        date = format.parse(text);
      }
      catch (ParseException e)
      {
        e.printStackTrace();
      }
    }
    return date;
  }
  
  public static <T> List<T> appendToList(T item, List<T> list)
  {
    // A null list is replaced by a new ArrayList; otherwise the caller's own list is changed and
    // returned.
    if (list == null)
    {
      list = new ArrayList<>();
      list.add(item);
    }
    else
    {
      list.add(item);
    }
    return list;
  }
  
  public static boolean isInteger(String text)
  {
    if (StringUtils.isEmpty(text)) {
      return false;
    }
    // Matches an optional sign followed by digits, such as "+12" or "-7", but not "1.5"; there is
    // no range check, so digits beyond int range still match.
    return Pattern.compile("^[-\\+]?\\d+$").matcher(text).matches();
  }
  
  public static boolean isSameDay(Date first, Date second)
  {
    Calendar firstCalendar = Calendar.getInstance();
    firstCalendar.setTime(first);
    Calendar secondCalendar = Calendar.getInstance();
    secondCalendar.setTime(second);
    return (firstCalendar.get(Calendar.YEAR) == secondCalendar.get(Calendar.YEAR)) && (firstCalendar.get(Calendar.MONTH) == secondCalendar.get(Calendar.MONTH)) && (firstCalendar.get(Calendar.DAY_OF_MONTH) == secondCalendar.get(Calendar.DAY_OF_MONTH));
  }
  
  public static Date startOfDay(Date date)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(date.getTime());
    if (calendar != null)
    {
      calendar.clear(9);
      calendar.clear(10);
      calendar.clear(11);
      calendar.clear(12);
      calendar.clear(13);
      calendar.clear(14);
    }
    return calendar.getTime();
  }
}
