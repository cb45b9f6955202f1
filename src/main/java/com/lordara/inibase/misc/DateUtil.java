package com.lordara.inibase.misc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date strings in a given SimpleDateFormat pattern.
 */
public class DateUtil {

  /**
   * @return the current local date and time in the pattern
   */
  public static String getLocalDateTime(String pattern) {
    return new SimpleDateFormat(pattern).format(new Date());
  }

  /**
   * @param date a date in the pattern
   * @param days the number of days to add, negative to go back
   * @return the shifted date in the pattern
   */
  public static String getDatewithSpan(String date, int days, String pattern) {
    // A new format for each call, since SimpleDateFormat holds parse state and none is shared.
    SimpleDateFormat format = new SimpleDateFormat(pattern);
    Calendar cal = Calendar.getInstance();
    try {
      // Parsing is lenient by default, so out-of-range fields roll over instead of failing.
      cal.setTime(format.parse(date));
    } catch (ParseException e) {
      throw new IllegalArgumentException("Invalid date : " + date);
    }
    // Adding days carries across the ends of months and years.
    cal.add(Calendar.DATE, days);
    return format.format(cal.getTime());
  }
}
