/*
 * Chooses a CRL data transporter for a distribution point string by looking at its prefix.
 */
package com.lordara.cpv.crl.fetcher;

import com.lordara.cpv.crl.fetcher.impl.FileTransporter;
import com.lordara.cpv.crl.fetcher.impl.FtpTransporter;
import com.lordara.cpv.crl.fetcher.impl.HttpTransporter;

public class TransporterFactory {

  /**
   * Returns CRL transporter Instance
   * 
   * @return DataTransporter object.
   */
  public static CRLDataTransporter getInstance(String dp) {

    if (dp == null)
      throw new IllegalArgumentException("CDP url must be present.");

    String strDP = dp.trim();

    // Prefixes are compared case-insensitively on the trimmed string: an http prefix, which https
    // strings also have, selects HttpTransporter, ftp or file selects FtpTransporter, and anything
    // else selects FileTransporter.
    if (strDP.toLowerCase().startsWith("http"))
      return new HttpTransporter(strDP);
    else if (strDP.toLowerCase().startsWith("https"))
      return new HttpTransporter(strDP);
    else if (strDP.toLowerCase().startsWith("ftp")
        || strDP.toLowerCase().startsWith("file"))
      return new FtpTransporter(strDP);
    else
      return new FileTransporter(strDP);
  }
}
