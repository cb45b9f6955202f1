/*
 * Checks that a signature's signing time lies within a window of the current server time, throwing
 * SE_1901 when it does not, and formats the gap for log lines. The window is the TimeDifference
 * property in milliseconds, with a default of 60000.
 */
package com.lordara.inisafesign;

import com.lordara.core.exception.INICoreException;
import com.lordara.core.util.LogUtil;
import com.lordara.inibase.logger.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReplayAttack
{
  public static Logger logger = Logger.getLogger(ReplayAttack.class);

  public void checkTimeDifferenceAndSigningTime(INISAFESign sign)
    throws INICoreException
  {
    boolean bReplayAttack = false;
    long signTime = 0L;
    long timeDiff = 0L;

    DateFormat df = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss");

    String SigningTime = sign.getSigningTime();
    String TimeDifference = sign.getConfigure().getProperty("TimeDifference", "60000");
    Date currentTime = new Date();
    try
    {
      // If the signing time fails to parse, signTime and timeDiff both stay 0, so d becomes the
      // current epoch milliseconds and the check below throws.
      Date signingTime = df.parse(SigningTime);
      signTime = signingTime.getTime();

      timeDiff = Long.parseLong(TimeDifference.trim());
    } catch (ParseException e) {
      LogUtil.writeStackTrace(logger, e);
    }

    long d = currentTime.getTime() - signTime;
    // bReplayAttack true here means the signature is within the window: with the default 60000,
    // d=45000 passes and d=-61000 fails.
    if (Math.abs(d) <= timeDiff) {
      bReplayAttack = true;
    }

    INISAFESign.log("d", "TimeDiff     : " + TimeDifference);
    INISAFESign.log("d", "원문서명시간 : " + SigningTime + " [" + signTime + "]");
    INISAFESign.log("d", "현재서버시간 : " + df.format(currentTime) + " [" + currentTime.getTime() + "]");
    INISAFESign.log("d", "서명시간차이 : " + format(d) + " [" + d + "]");

    INISAFESign.log("d", "ReplayAttack : " + bReplayAttack);

    // True when the signing time is more than timeDiff ahead of the server: d=-70000 with timeDiff
    // 60000 gives -10000, logging this warning before the exception below.
    if (d + timeDiff < 0L) {
      INISAFESign.log("w", "[ 서명 데이터 내의 서명 값이 서버시간보다 빠릅니다  서버시간을 확인해 주세요. ]");
    }

    if (!bReplayAttack) {
      String message = "서명 데이터의 유효 시간이 만료되었습니다. (TimeDifference=" + timeDiff / 1000L + "sec) :" + format(d) + " [" + Math.abs(d) + "]";

      INISAFESign.log("e", message);
      INICoreException e = new INICoreException(message);
      e.setErrorCode("SE_1901");
      throw e;
    }
  }

  /**
   * Renders the absolute gap in whole seconds; once a larger unit is shown, every smaller one
   * follows even if zero, so 3600000 gives "1h 0m 0s" and 5000 gives "5s".
   */
  public String format(long time) {
    time = Math.abs(time);
    time /= 1000L;

    long days = time / 86400L;
    time %= 86400L;
    long hours = time / 3600L;
    time %= 3600L;
    long minutes = time / 60L;
    time %= 60L;

    StringBuilder sb = new StringBuilder();
    if (days > 0L) {
      sb.append(days);
      sb.append("d");
    }
    if (sb.length() > 0) {
      sb.append(" ");
      sb.append(hours);
      sb.append("h");
    } else if (hours > 0L) {
      sb.append(hours);
      sb.append("h");
    }
    if (sb.length() > 0) {
      sb.append(" ");
      sb.append(minutes);
      sb.append("m");
    } else if (minutes > 0L) {
      sb.append(minutes);
      sb.append("m");
    }
    if (sb.length() > 0) {
      sb.append(" ");
    }
    sb.append(time);
    sb.append("s");
    return sb.toString();
  }
}
