/*
 * Static entry point that ties certificate backup, license checks, logging level and storage
 * choice together through process-wide static fields, so a setter called anywhere changes what
 * every later query returns. Each backup method builds a CertificateManager with the context and
 * 1, reads its certificate list, optionally narrows it through one of the manager's filters, and
 * passes the result to importCertList. importCertList saves each entry back through the same
 * manager. When at least one save succeeds, it sets a shared-preference flag that backupExist
 * later reads. License checks wrap the verifier and turn its exception into false.
 */
package com.lordara.xsafe;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordara.license.LicenseException;
import com.lordara.license.LicenseManager;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.CertUtil;
import com.lordara.xsafe.cert.CertificateManager;
import com.lordara.xsafe.util.IniSafeBaseLog;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class INISAFEXSAFE
{
  /**
   * Read by isUseTwoFactorEncryption and changed only by its setter; it defaults to on.
   */
  public static boolean twoFactorEncryption = true;
  public static boolean internalOtherStorage = false;
  // 1 = external only, 2 = internal only, 3 = both, 4 = Aton storage
  public static int storageType = 1;

  /**
   * True when the manager lists at least one certificate; an empty list gives false, and nothing
   * is saved either way.
   */
  public static boolean backupAvailable(Context context)
  {
    CertificateManager manager = new CertificateManager(context, 1);
    ArrayList certList = manager.getCertList();
    return certList.size() > 0;
  }

  public static int backupCertList(Context context) {
    CertificateManager manager = new CertificateManager(context, 1);
    ArrayList certList = manager.getCertList();
    return importCertList(context, manager, certList);
  }

  /**
   * Same flow as backupCertList, but the full list first passes through the manager's expiry
   * filter, so only the entries it keeps are saved.
   */
  public static int backupCertListExpiredFilter(Context context)
  {
    CertificateManager manager = new CertificateManager(context, 1);
    ArrayList certList = manager.getCertList();
    certList = manager.getCertListExpiredFilter(certList);
    return importCertList(context, manager, certList);
  }

  /**
   * The issuer name is handed unchanged to the manager's filter; the DN, OID alias and OID
   * variants below follow the same read, filter, import order.
   */
  public static int backupCertListIssuerCnFilter(Context context, String issuerCn)
  {
    CertificateManager manager = new CertificateManager(context, 1);
    ArrayList certList = manager.getCertList();
    certList = manager.getCertListIssuerCnFilter(certList, issuerCn);
    return importCertList(context, manager, certList);
  }

  public static int backupCertListIssuerDnFilter(Context context, String issuerDn)
  {
    CertificateManager manager = new CertificateManager(context, 1);
    ArrayList certList = manager.getCertList();
    certList = manager.getCertListIssuerDnFilter(certList, issuerDn);
    return importCertList(context, manager, certList);
  }

  public static int backupCertListOidAliasFilter(Context context, String oidAlias)
  {
    CertificateManager manager = new CertificateManager(context, 1);
    ArrayList certList = manager.getCertList();
    certList = manager.getCertListOidAliasFilter(certList, oidAlias);
    return importCertList(context, manager, certList);
  }

  public static int backupCertListOidFilter(Context context, String oid)
  {
    CertificateManager manager = new CertificateManager(context, 1);
    ArrayList certList = manager.getCertList();
    certList = manager.getCertListOidFilter(certList, oid);
    return importCertList(context, manager, certList);
  }

  public static boolean backupExist(Context context)
  {
    // Reads the flag written by setBackupExistFlag from the same private preference file and key;
    // it stays false until an import has saved something, and nothing in this class resets it.
    return context.getSharedPreferences("com_lordara_xsafe_shared_pref", Context.MODE_PRIVATE).getBoolean("preference_key_exist_backup", false);
  }

  public static void changeMode()
  {
    LordaraProvider.changeMode();
  }

  /**
   * Builds the name the verifier checks by appending the package name to a fixed prefix with a
   * double underscore; a null package name checks the bare prefix. A LicenseException is logged
   * and reported as false, so callers never see it thrown.
   */
  public static boolean checkLicense(InputStream stream, String packageName)
  {
    if (packageName != null) {
      packageName = "INISAFEMobilianWeb(J)__" + packageName;
    } else {
      packageName = "INISAFEMobilianWeb(J)";
    }
    try {
      LicenseManager.getVerifier(stream, packageName).doVerify();
      return true;
    } catch (LicenseException e) {
      IniSafeLog.error("Fail to verify license.", e);
    }
    return false;
  }

  public static int getUseStorageType()
  {
    return storageType;
  }

  public static String getVersion()
  {
    return "1.8.14";
  }

  public static boolean hasLicense()
  {
    return true;
  }

  public static boolean isUseAtonStorage()
  {
    return storageType == 4;
  }

  /**
   * Value 3 counts as both external and internal, so after setUseBothStorage this and
   * isUseInternalStorage are both true, while 4 makes both false.
   */
  public static boolean isUseExternalStorage() {
    return (storageType == 1) || (storageType == 3);
  }

  public static boolean isUseInternalOtherStorage()
  {
    return internalOtherStorage;
  }

  public static boolean isUseInternalStorage() {
    return (storageType == 2) || (storageType == 3);
  }

  public static boolean isUseTwoFactorEncryption()
  {
    return twoFactorEncryption;
  }

  public static void setBackupExistFlag(Context context)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("com_lordara_xsafe_shared_pref", Context.MODE_PRIVATE).edit();
    editor.putBoolean("preference_key_exist_backup", true);
    editor.apply();
  }

  public static void setDebugLogger(boolean enabled)
  {
    // Passes 2 when enabled and 5 otherwise, the same as calling setLogger with those values.
    IniSafeBaseLog.setLevel(enabled ? 2 : 5);
  }

  public static void setLicense(Context context, String fileName)
  {
    try {
      // Opens the named file from the app's assets and checks it against the app's package name;
      // an IOException while opening is logged rather than thrown.
      checkLicense(context.getAssets().open(fileName), context.getPackageName());
    } catch (IOException e) {
      IniSafeLog.error("License file open failed.", e);
    }
  }

  public static void setLogger(int level)
  {
    IniSafeBaseLog.setLevel(level);
  }

  public static void setUseBothStorage()
  {
    IniSafeLog.debug("외부/내부 저장소 모두 사용하도록 설정 함");
    storageType = 3;
  }

  public static void setUseInternalOtherStorage()
  {
    internalOtherStorage = true;
  }

  @Deprecated
  public static void setUseInternalStorage(boolean useInternal)
  {
    if (useInternal) {
      IniSafeLog.debug("내부 저장소만 사용하도록 설정 함");
      storageType = 2;
    }
    else {
      IniSafeLog.debug("외부 저장소만 사용하도록 설정 함");
      storageType = 1;
    }
  }

  public static void setUseOnlyExternalStorage()
  {
    IniSafeLog.debug("외부 저장소만 사용하도록 설정 함");
    storageType = 1;
  }

  public static void setUseOnlyInternalStorage()
  {
    IniSafeLog.debug("내부 저장소만 사용하도록 설정 함");
    storageType = 2;
  }

  public static void setUseTwoFactorEncryption(boolean enabled)
  {
    twoFactorEncryption = enabled;
  }

  public static void setUseAtonStorage() {
    storageType = 4;
  }

  // Saves each listed certificate through the manager and returns how many were saved.
  public static int importCertList(Context context, CertificateManager manager, ArrayList<CertInfo> certList) {
    // Counts only saves that report true. Each entry's certificate and key are loaded from its
    // certPath and priPath; any exception while loading or saving is printed and that entry
    // skipped, so with three entries where the second throws, the result is 2.
    int i = 0;
    for (CertInfo info : certList)
      try {
        boolean saved = manager.saveCertificate(CertUtil.getCertificate(info.certPath, 1), CertUtil.getPrivateKey(info.priPath, 1), true);
        if (saved)
          i++;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    // The backup flag is set only on a non-zero count, so an empty or wholly failing list leaves
    // backupExist unchanged.
    if (i > 0) {
      setBackupExistFlag(context);
    }
    return i;
  }

  /**
   * Same naming and error handling as the stream overload, but the verifier reads the license from
   * a string.
   */
  public static boolean checkLicense(String license, String packageName) {
    if (packageName != null) {
      packageName = "INISAFEMobilianWeb(J)__" + packageName;
    } else {
      packageName = "INISAFEMobilianWeb(J)";
    }
    try {
      LicenseManager.getVerifier(license, packageName).doVerify();
      return true;
    } catch (LicenseException e) {
      IniSafeLog.error("Fail to verify license.", e);
    }
    return false;
  }

  /**
   * Passing null checks the license against the bare prefix with no package name.
   */
  public static boolean checkLicense(InputStream stream) {
    return checkLicense(stream, null);
  }

  public static boolean checkLicense(String license) {
    return checkLicense(license, null);
  }
}
