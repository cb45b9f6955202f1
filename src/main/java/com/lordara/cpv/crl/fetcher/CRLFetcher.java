/*
 * Fetches X509 CRLs from one location string or from every CRL distribution point named in a
 * certificate. Each location goes to TransporterFactory, which picks a CRLDataTransporter, and the
 * delta flag is set on it before getCRL is called. For a certificate, getCRLMap reads the
 * distribution points and tries each point's full names in turn.
 */
package com.lordara.cpv.crl.fetcher;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.cpv.exception.CRLException;
import com.lordara.cpv.util.Debug;
import com.lordara.x509.extensions.CRLDistPoints;
import com.lordara.x509.extensions.DistPoint;

import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * CRLFetcher fetches CRLs from CRL distribution points.
 * 
 */
public class CRLFetcher {

  /**
   * Gets CRL from distribuion point.<br>
   * Caller of this method must be able to provide CRL dist point.
   * 
   * @param withCDPURL
   *          CRL distribution point url
   * @param isDeltaCRLOnly
   *          whether a delta CRL is requested
   * @return CRLObject
   */
  public static X509CRL getCRL(String withCDPURL, boolean isDeltaCRLOnly)
      throws TransportException {

    CRLDataTransporter dataTransporter = TransporterFactory
        .getInstance(withCDPURL);
    // The flag is set before the fetch so the transporter knows whether to request a delta CRL.
    dataTransporter.setForDeltaCrl(isDeltaCRLOnly);
    return dataTransporter.getCRL();
  }

  public static X509CRL[] getCRL(X509Certificate singleCert)
      throws TransportException, CRLException {
    Map retCRLs = getCRLMap(singleCert);
    // The values come from a HashMap, so the array order need not follow the order of distribution
    // points in the certificate.
    return (X509CRL[]) retCRLs.values().toArray(new X509CRL[0]);
  }

  /**
   * Get CRL from the given directory name and file name. <br>
   * The location is directoryName + "/" + fileNameFormat.
   * 
   * @param fileNameFormat
   *          file name of the CRL.
   * @param directoryName
   *          directory name or url where crl files are located.
   * @return found CRL.
   */
  public static X509CRL getCRLByDirectoryName(String fileNameFormat,
      String directoryName, boolean isDeltaCRLOnly) throws TransportException {

    // Joins with one slash, so directory "crls" and file "ca.crl" give "crls/ca.crl".
    CRLDataTransporter dataTransporter = TransporterFactory
        .getInstance(directoryName + "/" + fileNameFormat);
    dataTransporter.setForDeltaCrl(isDeltaCRLOnly);
    return dataTransporter.getCRL();
  }

  public static Map getCRLMap(X509Certificate singleCert)
      throws TransportException, CRLException {

    Map retMap = new HashMap();

    byte[] bCrlDistPointExt = singleCert.getExtensionValue("2.5.29.31");

    CRLDistPoints crlDistributionPointExt;

    try {
      crlDistributionPointExt = new CRLDistPoints(bCrlDistPointExt);
    } catch (ASN1Exception asn1) {
      // A malformed extension stops the whole lookup instead of skipping one point.
      Debug.handleException(asn1);
      throw new CRLException(asn1);
    }

    for (Enumeration ieDP = crlDistributionPointExt.elements(); ieDP
        .hasMoreElements();) {
      DistPoint dp = (DistPoint) ieDP.nextElement();
      Enumeration enumDPfullNames = dp.getFullName().elements();

      // use the first full name from which a CRL can be fetched
      while (enumDPfullNames.hasMoreElements()) {
        GeneralName generalName = (GeneralName) enumDPfullNames.nextElement();

        try {
          X509CRL info = CRLFetcher.getCRL(generalName.toString(), false);
          // Keyed by distribution point, so each point gives at most one CRL, and a point whose
          // names all fail is left out.
          retMap.put(dp, info);
          break;
        } catch (Exception e) {
          // A failed name is only logged, and the loop goes on to the next full name.
          Debug.handleException(e);
        }
      }
    }

    return retMap;
  }

}
