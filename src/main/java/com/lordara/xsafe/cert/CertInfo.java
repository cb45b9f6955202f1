/*
 * Holds the details of one certificate as public fields, filled field by field or through a
 * constructor or set. The full constructors and set derive the string expire from the boolean
 * expired ("1" or "0") and copy priPath into privKeyPath, so both path fields and both expiry
 * fields agree after them. The eight-argument form instead stores expire as passed and leaves
 * expired false and the dates, serial number and DNs null.
 */
package com.lordara.xsafe.cert;

public class CertInfo
{
  public static final String FILTER_EXPIRED = "EXPIRED";
  public static final String FILTER_ISSUER_CN = "ISSUER_CN";
  public static final String FILTER_ISSUER_DN = "ISSUER_DN";
  public static final String FILTER_OID = "OID";
  public static final String FILTER_OID_ALIAS = "OID_ALIAS";
  public static final String FILTER_SERIAL_NUMBER = "SERIAL_NUMBER";
  public static final String FILTER_SUBJECT_DN = "SUBJECT_DN";
  /**
   * Values for the storage field, telling which store a certificate came from.
   */
  public static final int ATON_WHITEBOX_STORAGE = 2;
  public static final int EXTERNAL_STORAGE = 0;
  public static final int INTERNAL_STORAGE = 1;
  public String beforeDate;
  public String certId;
  public String certPath;
  public boolean expired;
  public String expireDate;
  public int index;
  public String issuer;
  public String issuerDn;
  public String oid;
  public String path;
  public String priPath;
  public String serialNumber;
  public int storage;
  public String subjectDn;
  public String type;
  public String user;

  /**
   * Expiry flag in string form: "1" or "0" when set from the boolean, otherwise whatever the short
   * constructor was given.
   */
  public String expire;

  /**
   * Copy of priPath filled by every constructor that takes paths and by set; assigning priPath
   * directly later does not update it.
   */
  public String privKeyPath;

  public CertInfo()
  {
  }

  /**
   * Short form: the expire text is stored as given and not derived, so expired stays false
   * whatever its value.
   */
  public CertInfo(int index, String user, String issuer, String type, String expire, String path, String certPath, String priPath)
  {
    this.index = index;
    this.user = user;
    this.issuer = issuer;
    this.type = type;
    this.expire = expire;
    this.path = path;
    this.certPath = certPath;
    this.priPath = priPath;
    this.privKeyPath = priPath;
  }

  public CertInfo(int index, String user, String issuer, String type, boolean expired, String expireDate, String beforeDate, String serialNumber, String path, String certPath, String priPath, String oid, String subjectDn, String issuerDn, int storage)
  {
    this.index = index;
    this.user = user;
    this.issuer = issuer;
    this.type = type;
    this.expireDate = expireDate;
    this.expired = expired;
    this.expire = (expired ? "1" : "0");
    this.beforeDate = beforeDate;
    this.serialNumber = serialNumber;
    this.oid = oid;
    this.path = path;
    this.certPath = certPath;
    this.priPath = priPath;
    this.privKeyPath = priPath;
    this.subjectDn = subjectDn;
    this.issuerDn = issuerDn;
    this.storage = storage;
  }

  /**
   * Same as the previous constructor plus certId, which the previous one leaves null.
   */
  public CertInfo(int index, String certId, String user, String issuer, String type, boolean expired, String expireDate, String beforeDate, String serialNumber, String path, String certPath, String priPath, String oid, String subjectDn, String issuerDn, int storage)
  {
    this.index = index;
    this.certId = certId;
    this.user = user;
    this.issuer = issuer;
    this.type = type;
    this.expireDate = expireDate;
    this.expired = expired;
    this.expire = (expired ? "1" : "0");
    this.beforeDate = beforeDate;
    this.serialNumber = serialNumber;
    this.oid = oid;
    this.path = path;
    this.certPath = certPath;
    this.priPath = priPath;
    this.privKeyPath = priPath;
    this.subjectDn = subjectDn;
    this.issuerDn = issuerDn;
    this.storage = storage;
  }

  public String getSerialNumber() {
    return this.serialNumber;
  }

  /**
   * Overwrites every field by the same rules as the full constructor, so one object can be reused
   * for another certificate.
   */
  public void set(int index, String certId, String user, String issuer, String type, boolean expired, String expireDate, String beforeDate, String serialNumber, String path, String certPath, String priPath, String oid, String subjectDn, String issuerDn, int storage)
  {
    this.index = index;
    this.certId = certId;
    this.user = user;
    this.issuer = issuer;
    this.type = type;
    this.expireDate = expireDate;
    this.expired = expired;
    this.expire = (expired ? "1" : "0");
    this.beforeDate = beforeDate;
    this.serialNumber = serialNumber;
    this.oid = oid;
    this.path = path;
    this.certPath = certPath;
    this.priPath = priPath;
    this.privKeyPath = priPath;
    this.subjectDn = subjectDn;
    this.issuerDn = issuerDn;
    this.storage = storage;
  }

  @Override
  @Deprecated
  public String toString() {
    // The expire key prints expireDate, not expire, so objects from the short constructor print
    // expire=null; expired is printed as 1 or 0.
    return "index=" + this.index + "&user=" + this.user + "&issuer=" + this.issuer + "&type=" + this.type + "&expire=" + this.expireDate + "&expired=" + (this.expired ? "1" : "0") + "&beforeDate=" + this.beforeDate + "&serialNumber=" + this.serialNumber;
  }
}
