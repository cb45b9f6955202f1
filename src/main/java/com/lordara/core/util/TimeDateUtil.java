package com.lordara.core.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

/**
 * 날짜 및 시간을 구하는 Utility Class 입니다.
 *
 */

public class TimeDateUtil{
	/**
    주어진 시간을 지정한 패턴으로 반환한다.
    @param pattern 날짜시간에 대한 문자열형식
    @param time 시간 설정용
    @return 지정한 포멧의 날짜시간
    @see java.text.SimpleDateFormat
    */
	public static String getLocalDateTime(String pattern, long time) {
		// A new formatter is built per call because SimpleDateFormat is not thread-safe; the
		// pattern uses the JVM default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		return formatter.format(new Date(time));
	}
	
	/**
     * 현재시간(millisec)에서 요청시간(millisec)을 빼서 반환한다.
     * @param total_time 요청시간
     * @param current_time 현재시간
     * @return 걸린시간 String
     * @see java.text.SimpleDateFormat
     */
	public String getElapseMin(long total_time, long current_time) {
		// Formatting a duration as a Date applies the default time zone, so "mm" and "ss" wrap at
		// an hour and an offset zone with non-whole-hour shifts changes the minutes; 90500 ms
		// gives "01:30 500".
		SimpleDateFormat formatter = new SimpleDateFormat ("mm:ss SSS" );
		return formatter.format( new Date( current_time - total_time ) );
	}
	/** 두 자리수 일자 문자열을 반환한다. <br>
	    @return	일 문자열*/
	public String getDd() {
		Calendar cal = Calendar.getInstance();
		int dd = cal.get(Calendar.DATE);
		// Pads single digits so the 5th gives "05"; Calendar.DATE and DAY_OF_MONTH are the same
		// field.
		return (dd < 10 ? "0"+dd : String.valueOf(dd));
	}
	
	/**	현재 날짜를 반환한다. <br>
	    @return	일*/
	public int getDd_i() {
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.DAY_OF_MONTH);
	}
	
	/**	두 자리수 시 문자열을 반환한다. <br>
	    @return	시 문자열*/
	public String getHr() {
		Calendar cal = Calendar.getInstance();
		int hr = cal.get(Calendar.HOUR_OF_DAY);
		return (hr < 10 ? "0" + hr :String.valueOf(hr));
	}
		
	/**	현재 시를 반환한다. <br>
	    @return	시*/
	public int getHr_i() {
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.HOUR_OF_DAY);
	}

	/**	현재 밀리초 시간을 반환한다. <br>
	    @return	밀리초 문자열*/
	public String getMilliSec() {
		Calendar cal = Calendar.getInstance();
		int sec = cal.get(Calendar.MILLISECOND);
		// Not padded, so 7 ms gives "7", unlike the two-digit getters.
		return String.valueOf(sec);
	}

	/**	현재 밀리초 시간 값을 반환한다. <br>
	    @return	밀리초*/
	public int getMilliSec_i() {
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.MILLISECOND);
	}

	/**	현재 분 문자열을 반환한다. <br>
	    @return	분 문자열*/
	public String getMin() {
		Calendar cal = Calendar.getInstance();
		int min = cal.get(Calendar.MINUTE);
		return (min < 10 ? "0"+min : String.valueOf(min));
	}

	/**	현재 분 값을 반환한다. <br>
	    @return	분 */
	public int getMin_i() {
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.MINUTE);
	}
		
	/**	두 자리수 월 문자열을 반환한다. <br>
	    @return	월 문자열*/
	public String getMo() {
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so January reads 0 and is shifted to 1.
		int mo = cal.get(Calendar.MONTH)+1;
		return (mo < 10 ? "0"+mo : String.valueOf(mo));
	}
	
	/**	현재 월을 반환한다. <br>
	    @return	월*/
	public int getMo_i() {
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.MONTH)+1;
	}
	
	/**	현재 초 문자열을 반환한다. <br>
	    @return	초 문자열*/
	public String getSec() {
		Calendar cal = Calendar.getInstance();
		int sec = cal.get(Calendar.SECOND);		
		return (sec < 10 ? "0"+sec :String.valueOf(sec));
	}
	
	/**	현재 초를 반환한다. <br>
	    @return	초*/
	public  int getSec_i() {
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.SECOND);
	}

	/**
     * 현재시간을 KST 기준 기본 형식으로 반환한다.
     * @return String 현재시간
     * @see java.text.DateFormat
     */
	public String getTimeStr() {
		// pattern지정 안하면 기본(DEFAULT) 스타일로 get
		DateFormat df = DateFormat.getDateTimeInstance();
		// A fixed +9 hour offset with no daylight rule, independent of the JVM default zone; 9 *
		// 60 * 60 * 1000 is 32400000 ms.
		df.setTimeZone(new SimpleTimeZone(
				9 * 60 * 60 * 1000, "KST"));
		return df.format(new Date());
	}
	
	/**	현재 년을 반환한다. <br>
	    @return	년 문자열*/
	public String getYr() {
		Calendar cal = Calendar.getInstance();
		int yr = cal.get(Calendar.YEAR);
		// Each getter reads its own Calendar, so combining several can mix values across a second
		// or day boundary.
		return String.valueOf(yr);
	}
	
	/**	현재 년을 반환한다. <br>
	    @return	년 */
	public int getYr_i() {
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.YEAR);
	}
}
