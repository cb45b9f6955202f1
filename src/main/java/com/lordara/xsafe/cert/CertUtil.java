package com.lordara.xsafe.cert;

import android.content.Context;

import com.lordara.asn1.useful.Name;
import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.cryptox.util.Hex;
import com.lordara.pki.util.Base64Util;
import com.lordara.xsafe.INISAFEXSAFE;
import com.lordara.xsafe.storage.CertStorageManager;
import com.lordara.xsafe.util.ContextManager;
import com.lordara.xsafe.util.Converter;
import com.lordara.xsafe.util.StorageUtil;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.ByteArrayInputStream;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class CertUtil extends com.lordara.xsafe.util.CertUtil {
  public static final FileFilter certFilter = CERT_FILTER;
  public static final FileFilter keyFilter = KEY_FILTER;

  public static boolean CertValidateCheck(X509Certificate x509Cert) {
    return com.lordara.xsafe.util.CertUtil.CertValidateCheck(x509Cert);
  }

  public static boolean verifyPrivateKeyPassword(byte[] privateKey, char[] password, int pwdCrypto) throws INIXSAFEException {
    if (privateKey == null) {
      IniSafeLog.error("개인키 파일 오류");
      throw new INIXSAFEException("개인키 파일 오류", "2006");
    } else {
      char[] pwd = null;

      try {
        pwd = KeyPadCipher.getDecryptedString(password, pwdCrypto);
        try {
          INIHandlerKeyPair.loadPrivateKey(privateKey, pwd);
          return true;
        } catch (Exception loadException) {
          // fall back to the user private key format
          try {
            INIHandlerKeyPair.loadUserPrivateKey(privateKey, pwd);
            return true;
          } catch (Exception userKeyException) {
            IniSafeLog.error(loadException.toString(), loadException);
            return false;
          }
        }
      } catch (Exception e) {
        return false;
      } finally {
        if (pwd != null) {
          Arrays.fill(pwd, '\u0000');
        }

      }
    }
  }

  @Deprecated
  public static String exportCertificate_v10(String certpath, String pritpath, String pass, String encpass) throws Exception {
    return exportCertificateV10(certpath, pritpath, pass.toCharArray(), encpass.toCharArray(), (char[])null, (char[])null, 0);
  }

  @Deprecated
  public static String exportCertificate_v11(String certPath, String priPath, String pass, String encPass, String encVidPass) throws Exception {
    return exportCertificateV11(certPath, priPath, pass.toCharArray(), encPass.toCharArray(), encVidPass.toCharArray(), 0);
  }

  @Deprecated
  public static String exportCertificate_v12(String[] certPath, String[] priPath, String pass, String encPass, boolean removePass) throws Exception {
    return exportCertificateV12(certPath, priPath, pass.toCharArray(), encPass.toCharArray(), removePass ? 1 : 0);
  }

  public static ArrayList<byte[][]> importCertificateV12Data(String pkcs12Path, char[] encPass, int pwdCrytpo) throws INIXSAFEException {
    IniSafeLog.debug("<-- [importCertificate_v12()]");
    IniSafeLog.debug("- pkcs12 : " + pkcs12Path);
    ArrayList<byte[][]> certkeys = new ArrayList<>();
    char[] pwd = null;

    try {
      pwd = KeyPadCipher.getDecryptedString(encPass, pwdCrytpo);
      Vector<byte[][]> caList = INIHandlerKeyPair.loadsPKCS12(pkcs12Path, pwd);
      int certSize = caList.size();
      IniSafeLog.debug("#### " + certSize + " certificates from PKCS12.");

      for(int i = 0; i < certSize; ++i) {
        certkeys.add(caList.get(i));
      }
    } catch (Exception e) {
      String errMsg = String.valueOf(e.getMessage());
      assert errMsg != null;
      int errorType;
      switch(errMsg) {
        case "ASN1Exception":
          errorType = 3;
          break;
        case "NoSuchProviderException":
          errorType = 2;
          break;
        case "BadPaddingException":
          errorType = 0;
          break;
        case "PKCS12Exception":
          errorType = 4;
          break;
        case "NoSuchAlgorithmException":
          errorType = 1;
          break;
        default:
          errorType = -1;
          break;
      }

      switch(errorType) {
        case 0:
          throw new INIXSAFEException("개인키 비밀번호가 맞지 않습니다.", "4000");
        case 1:
          throw new INIXSAFEException("지원하지 않는 알고리즘입니다.", "4001");
        case 2:
          throw new INIXSAFEException("지원하지 않는 Provider입니다.", "4002");
        case 3:
          throw new INIXSAFEException("잘못된 데이터입니다.", "4004");
        case 4:
          throw new INIXSAFEException("PKCS12 형식이 아닙니다.", "4003");
        default:
          throw new INIXSAFEException(e);
      }
    } finally {
      if (pwd != null) {
        Arrays.fill(pwd, '\u0000');
      }

    }

    IniSafeLog.debug("--> [importCertificate_v12 method]");
    return certkeys;
  }

  public static boolean canFileRead(String path) {
    return StorageUtil.canFileRead(path);
  }

  @Deprecated
  public static boolean changePassword(String strDerCodePriKey, String strOldPasswd, String strNewPassword) {
    return changePrivateKeyPassword(ContextManager.getContext(), strDerCodePriKey, strOldPasswd.toCharArray(), strNewPassword.toCharArray(), 0);
  }

  public static boolean changePassword(String strPath, char[] strOldPassword, char[] strNewPassword) {
    return changePrivateKeyPassword(ContextManager.getContext(), strPath, strOldPassword, strNewPassword, 0);
  }

  @Deprecated
  public static boolean checkPassword(String strDerCodePriKey, String strPassword) {
    boolean bRet = false;

    try {
      bRet = checkPassword(ContextManager.getContext(), strDerCodePriKey, strPassword.toCharArray(), 0);
    } catch (Exception e) {
      IniSafeLog.error("비밀번호 체크에 실패하였습니다.", e);
      bRet = false;
    }

    return bRet;
  }

  public static boolean checkPassword(String privateKeyPath, char[] password) throws Exception {
    byte[] prvKey = CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), privateKeyPath);
    return verifyPrivateKeyPassword(prvKey, password, 0);
  }

  public static boolean checkPassword(Context context, String strPath, char[] strPassword, int pwdCrypto) throws INIXSAFEException {
    return verifyPrivateKeyPassword(CertStorageManager.loadPrivateKeyBytes(context, INISAFEXSAFE.getUseStorageType(), strPath), strPassword, pwdCrypto);
  }

  @Deprecated
  public static boolean checkPassword(String privateKeyPath, String password, boolean encryptPwd) throws INIXSAFEException {
    return checkPassword(ContextManager.getContext(), privateKeyPath, password.toCharArray(), encryptPwd ? 1 : 0);
  }

  @Deprecated
  public static boolean checkPassword(String privateKeyPath, String password, int pwdCrypto) throws Exception {
    byte[] prvKey = CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), privateKeyPath);
    return verifyPrivateKeyPassword(prvKey, password.toCharArray(), pwdCrypto);
  }

  public static boolean checkPassword(String privateKeyPath, char[] password, int pwdCrypto) throws Exception {
    byte[] prvKey = CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), privateKeyPath);
    return verifyPrivateKeyPassword(prvKey, password, pwdCrypto);
  }

  public static boolean checkPassword(byte[] privateKey, char[] password) {
    try {
      return verifyPrivateKeyPassword(privateKey, password, 0);
    } catch (INIXSAFEException e) {
      IniSafeLog.error("비밀번호 체크에 실패하였습니다.", e);
      return false;
    }
  }

  @Deprecated
  public static boolean checkVID(String strDerCodeCert, String strDerCodePriKey, String strVIDPassword, String strPassword) throws Exception {
    return verifyVidWithKey(strDerCodeCert, strDerCodePriKey, strVIDPassword.toCharArray(), strPassword.toCharArray(), 0);
  }

  public static boolean checkVID(String strDerCodeCert, String strDerCodePriKey, char[] strVIDPassword, char[] strPassword) throws Exception {
    return verifyVidWithKey(strDerCodeCert, strDerCodePriKey, strVIDPassword, strPassword, 0);
  }

  @Deprecated
  public static boolean checkVID(String strDerCodeCert, String strDerCodePriKey, String strVIDPassword, String strPassword, boolean blnEncrypted_VIDPassword) throws Exception {
    return verifyVidWithKey(strDerCodeCert, strDerCodePriKey, strVIDPassword.toCharArray(), strPassword.toCharArray(), blnEncrypted_VIDPassword ? 1 : 0);
  }

  public static boolean deleteUserCert(String certPath) throws INIXSAFEException {
    CertStorageManager.removeCertificateAndPrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), certPath);
    return true;
  }

  @Deprecated
  public static String exportCertificate_v10(String strDerCodeCert, String strDerCodePriKey, String strOldPassword, String strNewPassword, String strVIDPassword, String strVID_NewPassword) throws Exception {
    return exportCertificateV10(strDerCodeCert, strDerCodePriKey, strOldPassword.toCharArray(), strNewPassword.toCharArray(), strVIDPassword.toCharArray(), strVID_NewPassword.toCharArray(), 0);
  }

  @Deprecated
  public static String exportCertificate_v10(String strDerCodeCert, String strDerCodePriKey, String strOldPassword, String strNewPassword, String strVIDPassword, String strVID_NewPassword, boolean blnEncrypted_Password) throws Exception {
    return exportCertificateV10(strDerCodeCert, strDerCodePriKey, strOldPassword.toCharArray(), strNewPassword.toCharArray(), strVIDPassword.toCharArray(), strVID_NewPassword.toCharArray(), blnEncrypted_Password ? 1 : 0);
  }

  @Deprecated
  public static String exportCertificate_v11(String strDerCodeCert, String strDerCodePriKey, String pass, char[] encPass, char[] encVidPass) throws Exception {
    return exportCertificateV11(strDerCodeCert, strDerCodePriKey, pass.toCharArray(), encPass, encVidPass, 0);
  }

  @Deprecated
  public static String exportCertificate_v11(String strDerCodeCert, String strDerCodePriKey, String strOldPassword) throws Exception {
    return exportCertificateV11(strDerCodeCert, strDerCodePriKey, strOldPassword.toCharArray(), (char[])null, (char[])null, 0);
  }

  @Deprecated
  public static String exportCertificate_v11(String strDerCodeCert, String strDerCodePriKey, String strOldPassword, String strNewPassword, String strVIDPassword, boolean blnEncrypted_Password) throws Exception {
    return exportCertificateV11(strDerCodeCert, strDerCodePriKey, strOldPassword.toCharArray(), strNewPassword.toCharArray(), strVIDPassword.toCharArray(), blnEncrypted_Password ? 1 : 0);
  }

  @Deprecated
  public static String exportCertificate_v11(String certPath, String priPath, String pass, String encPass, String encVidPass, int pwdCrypto) throws Exception {
    return exportCertificateV11(certPath, priPath, pass.toCharArray(), encPass.toCharArray(), encVidPass.toCharArray(), pwdCrypto);
  }

  @Deprecated
  public static String exportCertificate_v12(String[] strCert, String[] strPri, String password, String encPass) throws Exception {
    return exportCertificateV12(strCert, strPri, password.toCharArray(), encPass.toCharArray(), 0);
  }

  @Deprecated
  public static String exportCertificate_v12(String[] strCert, String[] strPri, String password, String encPass, int pwdEncrypted) throws Exception {
    return exportCertificateV12(strCert, strPri, password.toCharArray(), encPass.toCharArray(), pwdEncrypted);
  }

  public static String exportCertificate_v12(String[] strCert, String[] strPri, char[] password, char[] encPass) throws Exception {
    return exportCertificateV12(strCert, strPri, password, encPass, 0);
  }

  public static byte[] filePathToByteArray(String strPath) throws INICoreException, FileNotFoundException {
    return Converter.filePathToByteArray(strPath);
  }

  public static String getCNfromSubjectDN(X509Certificate x509cert) {
    String strSubjectCN = null;
    String strSubjectDN = x509cert.getSubjectDN().toString();
    IniSafeLog.debug("Full DN: " + strSubjectDN);
    int i = strSubjectDN.indexOf("CN=");
    int j;
    if (i != -1) {
      j = strSubjectDN.indexOf(",", i);
      strSubjectCN = j == -1 ? strSubjectDN.substring(i + 3) : strSubjectDN.substring(i + 3, j);
    } else if ((i = strSubjectDN.indexOf("cn=")) != -1) {
      j = strSubjectDN.indexOf(",", i);
      strSubjectCN = j == -1 ? strSubjectDN.substring(i + 3) : strSubjectDN.substring(i + 3, j);
    } else if ((i = strSubjectDN.indexOf("OU=")) != -1) {
      j = strSubjectDN.indexOf(",", i);
      strSubjectCN = j == -1 ? strSubjectDN.substring(i + 3) : strSubjectDN.substring(i + 3, j);
    } else if ((i = strSubjectDN.indexOf("ou=")) != -1) {
      j = strSubjectDN.indexOf(",", i);
      strSubjectCN = j == -1 ? strSubjectDN.substring(i + 3) : strSubjectDN.substring(i + 3, j);
    } else {
      strSubjectCN = strSubjectDN;
    }

    return strSubjectCN;
  }

  public static String getCertSigAlg(X509Certificate x509Cert) {
    return x509Cert.getSigAlgName();
  }

  public static String getCertType(X509Certificate x509Cert, String[] strCertPolicy, boolean bIsLowerCert) {
    return com.lordara.xsafe.util.CertUtil.getCertType(x509Cert, strCertPolicy, bIsLowerCert);
  }

  public static String getCertVersion(int iVer) {
    return "V" + iVer + " (0x0" + (iVer - 1) + ")";
  }

  public static X509Certificate getCertificate(String strPath) throws Exception {
    return CertStorageManager.loadCertificate(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), strPath);
  }

  public static X509Certificate getCertificate(String strCertPath, int storageType) throws Exception {
    return CertStorageManager.loadCertificate(ContextManager.getContext(), storageType, strCertPath);
  }

  public static String getConvertIssuerLanguageToKorean(String strIssuerName) {
    String bRet = null;
    bRet = strIssuerName.toUpperCase(Locale.ENGLISH);
    switch(bRet) {
      case "YESSIGN":
        bRet = "금융결제원";
        break;
      case "SIGNKOREA":
        bRet = "코스콤";
        break;
      case "SIGNGATE":
        bRet = "한국정보인증";
        break;
      case "CROSSCERT":
        bRet = "한국전자인증";
        break;
      case "TRADESIGN":
        bRet = "한국무역정보통신";
        break;
      case "GPKI":
        bRet = "행정전자서명";
        break;
      case "NCA":
        bRet = "한국정보사회진흥원";
        break;
      default:
        bRet = strIssuerName;
    }

    return bRet;
  }

  public static String getExternalBasePath() {
    return StorageUtil.getExternalBasePath();
  }

  public static int getGPKIClass(X509Certificate x509Cert) {
    return com.lordara.xsafe.util.CertUtil.getGPKIClass(x509Cert);
  }

  public static String getHashAlgorithm(String strDerCodeCert) {
    String strRet = "SHA-256";

    try {
      X509Certificate x509Cert = CertStorageManager.loadCertificate(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), strDerCodeCert);
      strRet = getHashAlgorithm(x509Cert);
    } catch (Exception e) {
      e.printStackTrace();
      strRet = "SHA-256";
    }

    return strRet;
  }

  public static String getHashAlgorithm(byte[] derCert) {
    String strRet = "SHA-256";

    try {
      X509Certificate x509Cert = x509CertificateInfo.loadCertificate(derCert);
      strRet = getHashAlgorithm(x509Cert);
    } catch (Exception e) {
      e.printStackTrace();
      strRet = "SHA-256";
    }

    return strRet;
  }

  public static String getHashAlgorithm(X509Certificate x509Cert) {
    return com.lordara.xsafe.util.CertUtil.getHashAlgorithm(x509Cert);
  }

  public static String getInternalBasePath(Context context) {
    return StorageUtil.getInternalBasePath(context);
  }

  public static ArrayList<String> getInternalOtherBasePathList(Context context) {
    return StorageUtil.getInternalOtherBasePathList(context);
  }

  public static String getIssuerCn(String strSubject) {
    String strRet = strSubject;
    int i = strSubject.indexOf("CN=");
    if (i == -1) {
      return strRet;
    }
    int j = 3;
    String tmpStr = null;
    tmpStr = strSubject.substring(i + j);
    j = tmpStr.indexOf(",");
    strRet = j == -1 ? tmpStr : tmpStr.substring(0, j);
    return strRet;
  }

  public static String getIssuerO(X509Certificate x509Cert) {
    String strRet = x509Cert.getIssuerDN().toString();

    try {
      strRet = ((Name)x509Cert.getIssuerDN()).get("O")[0];
    } catch (Exception e) {
    }

    return strRet;
  }

  public static String getOValue(String strFormula, String strDummy) {
    return com.lordara.xsafe.util.CertUtil.getValueFromDN(strFormula, strDummy).toUpperCase();
  }

  public static byte[] getPrivateKey(String strPath) throws Exception {
    return CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), strPath);
  }

  public static byte[] getPrivateKey(String strPrivatePath, int storageType) throws Exception {
    return CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(), storageType, strPrivatePath);
  }

  public static String getSerialNumber(BigInteger serialNumber) {
    byte[] biByte = serialNumber.toByteArray();
    return serialNumber.toString(10) + " (0x" + Hex.dumpHex(biByte, ' ') + ")";
  }

  public static String getSerialNumber(X509Certificate x509Cert) {
    return x509Cert.getSerialNumber().toString(16);
  }

  public static String getSimpleSubjectCN(String subject) {
    String commonName = "";

    try {
      int beginIndex = subject.indexOf("CN=") + 3;
      String tempSubject = subject.substring(beginIndex);
      int endIndex = tempSubject.indexOf(",");
      commonName = endIndex == -1 ? tempSubject : tempSubject.substring(0, endIndex);
      commonName = truncateAfterClosingParen(commonName);
    } catch (Exception e) {
      IniSafeLog.warn(e.getMessage());
    }

    return commonName;
  }

  public static String getSimpleSubjectCN(X509Certificate x509Cert) {
    String commonName = "";

    try {
      commonName = ((Name)x509Cert.getSubjectDN()).get("CN")[0];
      IniSafeLog.info("CN값 : " + commonName);
      commonName = truncateAfterClosingParen(commonName);
    } catch (Exception e) {
      IniSafeLog.warn(e.getMessage());
      commonName = "";
    }

    return commonName;
  }

  public static X509Certificate getX509Certificate(byte[] certBytes) throws CertificateException {
    CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
    return (X509Certificate)certFactory.generateCertificate(new ByteArrayInputStream(certBytes));
  }

  public static boolean isGPKICert(X509Certificate x509Cert) {
    return com.lordara.xsafe.util.CertUtil.isGPKICert(x509Cert);
  }

  public static boolean isKROID(X509Certificate x509Cert) {
    return com.lordara.xsafe.util.CertUtil.isKROID(x509Cert);
  }

  public static boolean isMatchedFullCertByFilter(X509Certificate x509Cert, String strFilter) {
    IniSafeLog.debug("<-- [isMatchedFullCertByFilter method]");
    if (strFilter != null && !strFilter.trim().equals("")) {
      StringTokenizer strtok = new StringTokenizer(strFilter, "|");

      while(strtok.hasMoreTokens()) {
        Name issName = new Name(x509Cert.getIssuerDN().toString());
        Name filName = new Name(strtok.nextToken());
        if (issName.equals(filName)) {
          return true;
        }
      }

      IniSafeLog.debug("--> [isMatchedFullCertByFilter method]");
      return false;
    } else {
      return true;
    }
  }

  public static boolean isPrivateCert(CertInfo certInfo) {
    return "Private Certificate".equals(certInfo.type) || "사설 인증서".equals(certInfo.type);
  }

  public static boolean isSignCert(X509Certificate x509Cert) {
    return com.lordara.xsafe.util.CertUtil.isSignCert(x509Cert);
  }

  public static boolean changePassword(Context context, CertInfo ci, char[] oldPassword, char[] newPassword) {
    return changePrivateKeyPassword(context, ci.priPath, oldPassword, newPassword, 0);
  }

  @Deprecated
  public static boolean changePassword(String strDerPriKey, String strOldPassword, String strNewPassword, boolean pwdCrypto) throws Exception {
    return changePrivateKeyPassword(ContextManager.getContext(), strDerPriKey, strOldPassword.toCharArray(), strNewPassword.toCharArray(), pwdCrypto ? 1 : 0);
  }

  public static boolean changePassword(String strDerPriKey, char[] strOldPassword, char[] strNewPassword, int pwdCrypto) throws Exception {
    return changePrivateKeyPassword(ContextManager.getContext(), strDerPriKey, strOldPassword, strNewPassword, pwdCrypto);
  }

  public static String[] importCertificate(char[] vidPass, char[] dnPass, String encInfo, char[] passwd, int pwdCrypto) throws INIXSAFEException {
    IniSafeLog.debug("<-- [importCertificate()]");
    IniSafeLog.debug("- ssnStr : " + (vidPass != null ? "****" : "null"));
    IniSafeLog.debug("- authStr : " + (dnPass != null ? "****" : "null"));
    IniSafeLog.debug("- encinfo : " + encInfo);
    String[] result;
    byte[] encData;
    byte[] iv;
    byte[] key;
    byte[] vidKKN = null;
    byte[] authKKN = null;

    // the IV comes from the SHA-1 hash of dnPass, the key from vidPass or, without it, from the hash of that hash
    try {
      encData = Base64Util.decode(encInfo.getBytes());
      INIMessageDigest md = new INIMessageDigest();
      iv = new byte[16];
      authKKN = Converter.charArrayToByteArray(dnPass);
      byte[] dnHash = md.doDigest(authKKN, "SHA1");
      System.arraycopy(dnHash, 0, iv, 0, 16);
      if (vidPass == null) {
        key = new byte[16];
        System.arraycopy(md.doDigest(dnHash, "SHA1"), 0, key, 0, 16);
      } else {
        key = new byte[16];
        vidKKN = Converter.charArrayToByteArray(vidPass);
        System.arraycopy(md.doDigest(vidKKN, "SHA1"), 0, key, 0, 16);
      }
    } catch (Exception e) {
      IniSafeLog.error("Error occurred during reading encrypted certificate or private key." + e.toString(), e);
      throw new INIXSAFEException("암호화된 인증서 또는 개인키를 읽는 중 오류가 발생하였습니다.", "2004");
    } finally {
      if (vidKKN != null) {
        Arrays.fill(vidKKN, (byte)0);
      }

      if (authKKN != null) {
        Arrays.fill(authKKN, (byte)0);
      }

    }

    byte[] decData;
    try {
      INICipher ic = new INICipher();
      decData = ic.Symmetric_decrypt(key, iv, "SEED/CBC/PKCS5Padding", encData);
    } catch (Exception e) {
      IniSafeLog.error("Failure to Decrypt: 복호화 오류가 발생하였습니다." + e.toString(), e);
      throw new INIXSAFEException("Failure to Decrypt: 복호화 오류가 발생하였습니다.", "1001");
    }

    String decInfo = new String(decData);
    int pos = decInfo.indexOf("||");
    if (pos <= -1) {
      IniSafeLog.error("There is no exported certificate. To export certificate has to precede.");
      throw new INIXSAFEException("Failure to Get Certificate: 게시된 인증서가 없습니다. PC에서 인증서 보내기를 수행하십시오.", "2002");
    } else {
      String encKeyStr = decInfo.substring(0, pos);
      String certInfo = decInfo.substring(pos + 2);

      try {
        X509Certificate x509Cert = x509CertificateInfo.loadCertificate(certInfo);
        byte[] encKeyData = Base64Util.decode(encKeyStr.getBytes());
        if (passwd != null && passwd.length > 0) {
          loadPrivateKey(encKeyData, passwd, pwdCrypto);
        }

        result = CertStorageManager.saveCertificateAndPrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), x509Cert, encKeyData, false, false);
      } catch (INIXSAFEException e) {
        throw e;
      } catch (Exception e) {
        IniSafeLog.error("Failure to Save Certificate.", e);
        throw new INIXSAFEException("Failure to Save Certificate: 인증서를 저장하는 중 오류가 발생하였습니다.", "2001");
      }

      IniSafeLog.debug("--> [importCertificate method]");
      return result;
    }
  }

  public static PrivateKey loadPrivateKey(byte[] keyData, char[] keyPass, int pwdCrypto) throws Exception {
    char[] pwd = KeyPadCipher.getDecryptedString(keyPass, pwdCrypto);

    PrivateKey privateKey;
    try {
      privateKey = INIHandlerKeyPair.loadPrivateKey(keyData, pwd);
    } catch (Exception e) {
      throw new INIXSAFEException(e);
    } finally {
      if (pwd != null) {
        Arrays.fill(pwd, '\u0000');
      }

    }

    return privateKey;
  }

  public static boolean importCertificateV12(String pkcs12Path, char[] encPass, int pwdCrytpo) throws INIXSAFEException {
    try {
      ArrayList<byte[][]> info = importCertificateV12Data(pkcs12Path, encPass, pwdCrytpo);

      for (byte[][] caList : info) {
        X509Certificate x509Cert = x509CertificateInfo.loadCertificate(caList[0]);
        byte[] privateKey = caList[1];
        CertStorageManager.saveCertificateAndPrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), x509Cert, privateKey, false, false);
      }

      return true;
    } catch (Exception e) {
      throw new INIXSAFEException(e);
    }
  }

  @Deprecated
  public static boolean changePassword(String strDerCodePriKey, String strOldPassword, String strNewPassword, int pwdCrypto) throws Exception {
    return changePrivateKeyPassword(ContextManager.getContext(), strDerCodePriKey, strOldPassword.toCharArray(), strNewPassword.toCharArray(), pwdCrypto);
  }

  public static boolean changePrivateKeyPassword(Context context, String priPath, char[] oldPassword, char[] newPassword, int pwdCrypto) {
    char[] oldPwd = null;
    char[] newPwd = null;

    try {
      oldPwd = KeyPadCipher.getDecryptedString(oldPassword, pwdCrypto);
      newPwd = KeyPadCipher.getDecryptedString(newPassword, pwdCrypto);
      byte[] changedKey = INIHandlerKeyPair.doPrivateKeyChangePassword(CertStorageManager.loadPrivateKeyBytes(context, INISAFEXSAFE.getUseStorageType(), priPath), oldPwd, newPwd);
      CertStorageManager.savePrivateKey(context, INISAFEXSAFE.getUseStorageType(), priPath, changedKey);
      return true;
    } catch (Exception e) {
      IniSafeLog.error(e.toString(), e);
      return false;
    } finally {
      if (oldPwd != null) {
        Arrays.fill(oldPwd, '\u0000');
      }

      if (newPwd != null) {
        Arrays.fill(newPwd, '\u0000');
      }

    }
  }

  public static boolean checkVIDWithRandom(String certPath, String priPath, char[] oldPassword, char[] vidPass, char[] newPassword, int pwdCrypto) throws INIXSAFEException {
    boolean result = false;
    char[] vidPassword = null;
    char[] password = null;

    try {
      vidPassword = KeyPadCipher.getDecryptedString(vidPass, pwdCrypto);
      password = concat(oldPassword, new char[][]{vidPassword});
      result = verifyVidWithKey(certPath, priPath, password, newPassword, pwdCrypto);
    } catch (Exception e) {
      throw new INIXSAFEException(e);
    } finally {
      if (vidPassword != null) {
        Arrays.fill(vidPassword, '\u0000');
      }

      if (password != null) {
        Arrays.fill(password, '\u0000');
      }

    }

    return result;
  }

  public static boolean verifyVidWithKey(String certPath, String priPath, char[] password, char[] vidPass, int pwdCrypto) throws Exception {
    char[] vid = null;

    try {
      vid = KeyPadCipher.getDecryptedString(vidPass, pwdCrypto);
      X509Certificate x509Cert = CertStorageManager.loadCertificate(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), certPath);
      byte[] encPriKey = CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), priPath);
      byte[] vidRandom = INIHandlerKeyPair.getVIDRandom(encPriKey, vid);
      com.lordara.core.x509.x509CertificateInfo xCertInfo = new com.lordara.core.x509.x509CertificateInfo();
      return xCertInfo.checkVID(x509Cert, password, vidRandom);
    } finally {
      if (vid != null) {
        Arrays.fill(vid, '\u0000');
      }

    }
  }

  public static String exportCertificateV11(String certPath, String priPath, char[] password, char[] encPass, char[] encVidPass, int pwdCrypto) throws Exception {
    IniSafeLog.debug("<-- [CertUtil.exportCertificate_v11()");
    String result = null;
    char[] encPassword = null;
    char[] vidPassword = null;

    try {
      X509Certificate x509Cert = CertStorageManager.loadCertificate(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), certPath);
      byte[] privateKeyInfo = CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), priPath);
      if (encPass != null && encVidPass != null && !Arrays.equals(encPass, encVidPass)) {
        encPassword = KeyPadCipher.getDecryptedString(encPass, pwdCrypto);
        vidPassword = KeyPadCipher.getDecryptedString(encVidPass, pwdCrypto);
        PrivateKey privateKey = INIHandlerKeyPair.loadPrivateKey(privateKeyInfo, encPassword);
        privateKeyInfo = INIHandlerKeyPair.getEncryptedPrivateKey(privateKey, vidPassword);
      }

      INIMessageDigest md = new INIMessageDigest();
      byte[] key = new byte[16];
      byte[] iv = new byte[16];
      // the IV is the SHA-1 hash of the password, the key the hash of that hash
      byte[] passHash = md.doDigest(Converter.charArrayToByteArray(password), "SHA1");
      System.arraycopy(md.doDigest(passHash, "SHA1"), 0, key, 0, 16);
      System.arraycopy(passHash, 0, iv, 0, 16);
      StringBuffer buffer = new StringBuffer();
      buffer.append("null");
      buffer.append("-----BEGIN CERTIFICATE-----\n");
      buffer.append(new String(Base64Util.encode(x509Cert.getEncoded())));
      buffer.append("-----END CERTIFICATE-----\n");
      String certInfo = buffer.toString();
      StringBuffer sb = new StringBuffer();
      sb.append(new String(Base64Util.encode(privateKeyInfo)));
      sb.append("||");
      sb.append(certInfo);
      INICipher ic = new INICipher();
      byte[] enData = ic.Symmetric_encrypt(key, iv, "SEED/CBC/PKCS5Padding", sb.toString().getBytes());
      result = new String(Base64Util.encode(enData));
      IniSafeLog.debug("--> [CertUtil.exportCertificate_v11()");
    } finally {
      if (encPassword != null) {
        Arrays.fill(encPassword, '\u0000');
      }

      if (vidPassword != null) {
        Arrays.fill(vidPassword, '\u0000');
      }

    }

    return result;
  }

  public static String exportCertificateV10(String certPath, String priPath, char[] password, char[] vidPass, char[] encPass, char[] encVidPass, int pwdCrypto) throws Exception {
    String result = null;
    char[] encPassword = null;
    char[] vidPassword = null;

    try {
      X509Certificate x509Cert = CertStorageManager.loadCertificate(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), certPath);
      byte[] privateKeyInfo = CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), priPath);
      if (encPass != null && encVidPass != null && !Arrays.equals(encPass, encVidPass)) {
        encPassword = KeyPadCipher.getDecryptedString(encPass, pwdCrypto);
        vidPassword = KeyPadCipher.getDecryptedString(encVidPass, pwdCrypto);
        PrivateKey privateKey = INIHandlerKeyPair.loadPrivateKey(privateKeyInfo, encPassword);
        privateKeyInfo = INIHandlerKeyPair.getEncryptedPrivateKey(privateKey, vidPassword);
      }

      byte[] key = new byte[16];
      byte[] iv = new byte[16];
      INIMessageDigest md = new INIMessageDigest();
      System.arraycopy(md.doDigest(Converter.charArrayToByteArray(password), "SHA1"), 0, key, 0, 16);
      System.arraycopy(md.doDigest(Converter.charArrayToByteArray(vidPass), "SHA1"), 0, iv, 0, 16);
      StringBuffer buffer = new StringBuffer();
      buffer.append("-----BEGIN CERTIFICATE-----\n");
      buffer.append(new String(Base64Util.encode(x509Cert.getEncoded())));
      buffer.append("-----END CERTIFICATE-----\n");
      String certInfo = buffer.toString();
      StringBuffer sb = new StringBuffer();
      sb.append(new String(Base64Util.encode(privateKeyInfo)));
      sb.append("||");
      sb.append(certInfo);
      INICipher ic = new INICipher();
      byte[] enData = ic.Symmetric_encrypt(key, iv, "SEED/CBC/PKCS5Padding", sb.toString().getBytes());
      result = new String(Base64Util.encode(enData));
    } finally {
      if (encPassword != null) {
        Arrays.fill(encPassword, '\u0000');
      }

      if (vidPassword != null) {
        Arrays.fill(vidPassword, '\u0000');
      }

    }

    return result;
  }

  public static String exportCertificateV12(String[] certPath, String[] priPath, char[] password, char[] encPass, int pwdEncrypted) throws Exception {
    String result = null;
    char[] password2 = null;
    char[] privatePW = null;
    IniSafeLog.debug("<-- [CertUtil.exportCertificate_v12()");
    IniSafeLog.debug("- certPath : " + Arrays.toString(certPath));
    IniSafeLog.debug("- priPath : " + Arrays.toString(priPath));

    try {
      password2 = KeyPadCipher.getDecryptedString(password, pwdEncrypted);
      privatePW = KeyPadCipher.getDecryptedString(encPass, pwdEncrypted);
      int certNum = certPath.length;
      X509Certificate[] userCert = new X509Certificate[certNum];
      PrivateKey[] encryptedKey = new PrivateKey[certPath.length];

      for(int i = 0; i < certNum; ++i) {
        userCert[i] = CertStorageManager.loadCertificate(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), certPath[i]);
        IniSafeLog.debug("- userCert[" + i + "]: " + Hex.dumpHex(userCert[i].getEncoded()));
        encryptedKey[i] = CertStorageManager.loadPrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), priPath[i], password2, 0);
        IniSafeLog.debug("- encryptedKey[" + i + "] loaded");
      }

      byte[] ri = INIHandlerKeyPair.savePKCS12(userCert, encryptedKey, privatePW);
      result = new String(Base64Util.encode(ri));
      IniSafeLog.debug("- result : " + result);
      IniSafeLog.debug("--> [CertUtil.exportCertificate_v12()");
    } finally {
      if (password2 != null) {
        Arrays.fill(password2, '\u0000');
      }

      if (privatePW != null) {
        Arrays.fill(privatePW, '\u0000');
      }

    }

    return result;
  }

  public static String truncateAfterClosingParen(String commonName) {
    try {
      int endIndex = commonName.lastIndexOf(")");
      if (endIndex != -1) {
        commonName = commonName.substring(0, endIndex + 1);
      }
    } catch (Exception e) {
    }

    return commonName;
  }

  public static boolean matchesFilter(String str, String filter) {
    if (filter != null && !filter.isEmpty()) {
      if (str != null && !str.isEmpty()) {
        String[] arr = filter.split("\\|");

        for (String temp : arr) {
          if (str.toLowerCase().equals(temp.toLowerCase())) {
            return true;
          }
        }

        return false;
      } else {
        return false;
      }
    } else {
      return true;
    }
  }

  public static String getThumbPrintAlg() {
    return "SHA1";
  }

}
