/*
 * Keeps in-memory lists of CA, user signing, KM and GPKI encryption certificate entries, loaded
 * through CertStorageManager, and offers lookup, filtering, password, VID, import and export
 * operations keyed by each entry's CertInfo index. A constructor checks the license, stores the
 * Android Context in ContextManager, fills the static certPolicies (init or applyConfig) and only
 * then loads the lists, because the loaders receive certPolicies, issuerDnFilter and english.
 * Those three statics are shared by every instance, while the four lists belong to each instance.
 * One index can match an entry in the user, KM and GPKI lists, and collectCertInfos gathers them
 * so password checks and changes cover each matched key. Passwords decoded through KeyPadCipher
 * are zero-filled in finally blocks once used.
 */
package com.lordara.xsafe.cert;

import android.content.Context;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.BEREncoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Attribute;
import com.lordara.core.INISAFECore;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.x509.X509CertImpl;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inibase.logger.PropertyConfigurator;
import com.lordara.license.LicenseException;
import com.lordara.license.LicenseManager;
import com.lordara.pkcs.pkcs7.ContentInfo;
import com.lordara.pkcs.pkcs7.SignedData;
import com.lordara.pkcs.pkcs7.SignerInfo;
import com.lordara.pki.util.Base64Util;
import com.lordara.xsafe.INISAFEXSAFE;
import com.lordara.xsafe.storage.CertStorageManager;
import com.lordara.xsafe.util.ContextManager;
import com.lordara.xsafe.util.Converter;
import com.lordara.xsafe.util.StorageUtil;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

public class CertificateManager {
	public static final String PRODUCT_NAME_SHORT = "INISAFEXSafe";
	/**
	 * Set by setLocale; picks OID_en.properties over OID.properties in init and is passed to every
	 * list loader and to getCertType.
	 */
	public static boolean english = false;
	/**
	 * Stays null until init or applyConfig fills it; because init reads the asset file only while
	 * this is null, the first instance to load policies fixes them for all later instances. Slot i
	 * holds property CertPolicy.(i+1).
	 */
	public static String[] certPolicies = null;

	public static final FileFilter CERT_FILTER = CertUtil.certFilter;

	public static final FileFilter KEY_FILTER = CertUtil.keyFilter;
	
	/**
	 * Built with a null extension list, handed to InnerExtensionFilter as is.
	 */
	public static final FileFilter ANY_FILE_FILTER = new InnerExtensionFilter(null);
	
	public static final FileFilter USER_DIRECTORY_FILTER = new InnerDirectoryFilter( new String[]{"USER"});
	
	/**
	 * Passed to both list loaders; changing it affects only loads made afterwards, not lists
	 * already held.
	 */
	public static String issuerDnFilter = "O"; 

	/**
	 * Replaced as a whole by loadCertLists, so a list obtained earlier from getCaCertList keeps
	 * its old contents after a reload, while ClearCACertStorage empties it in place.
	 */
	public ArrayList<CertInfo> caCerts = new ArrayList<CertInfo>();
	/**
	 * Source for getCertInfo and for nearly every index-based path, key, export and VID operation.
	 */
	public ArrayList<CertInfo> userCerts = new ArrayList<CertInfo>();
	/**
	 * Filled from slot 1 of the loader's result; holds KM entries that share an index with a user
	 * entry.
	 */
	public ArrayList<CertInfo> kmCerts = new ArrayList<CertInfo>();
	/**
	 * Filled from slot 2 of the loader's result; searched last by collectCertInfos.
	 */
	public ArrayList<CertInfo> gpkiEncCerts = new ArrayList<CertInfo>();

	/**
	 * Only later loadCertLists or loadUserCert calls see the new value.
	 */
	public static void setIssuerDnFilter(String filter) {
		issuerDnFilter = filter;
	}
	
	/**
	 * Any case of "en" sets english to true and every other value sets it to false; a null value
	 * throws NullPointerException.
	 */
	public static void setLocale(String value) {
		english = value.equalsIgnoreCase("en");
	}
	
	/**
	 * Reads the file through loadProperties, passes the same path to PropertyConfigurator for the
	 * logger, sets the crypto change mode and then loads policies. A missing or unreadable file
	 * yields empty Properties, so the mode defaults to "true" and certPolicies keeps its current
	 * value.
	 */
	public final void applyConfig(String propertyFilePath) {
		Properties p = loadProperties(propertyFilePath);
		PropertyConfigurator.configure(propertyFilePath);

		// Only the text "false", in any case, turns change mode off; for example "FALSE" gives
		// setChangeMode(false), while "no" or an absent key gives true.
		String mode = p.getProperty("CryptoChangeMode", "true");
		INISAFECore.setChangeMode(!mode.equalsIgnoreCase("false"));

		IniSafeLog.debug("Crypto 암호검증 사용 여부 옵션(false: 검증모드, true: 비검증모드) : CryptoChangeMode [ " + mode + " ]");

		// A non-numeric count throws NumberFormatException. With CertPolicyNum=3, keys
		// CertPolicy.1 to CertPolicy.3 go into slots 0 to 2, and a missing key stores null in its
		// slot.
		int certPolicyNum = Integer.parseInt(p.getProperty("CertPolicyNum", "0"));
		if(certPolicyNum > 0) {
			certPolicies = new String[certPolicyNum];
			for(int i=0; i<certPolicyNum; i++)
				certPolicies[i] = p.getProperty("CertPolicy."+(i+1));
		}
	}
	
	/**
	 * Never returns null: any exception while opening or reading is logged and the Properties
	 * loaded so far, possibly none, are returned. The stream is closed in finally whether or not
	 * loading succeeded.
	 */
	public final Properties loadProperties(String propertyFilePath) {
		IniSafeLog.debug("설정파일 경로: " + propertyFilePath);
		Properties p = new Properties();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(propertyFilePath);
			p.load(fis);
		} catch (Exception e) {
			IniSafeLog.error(e.toString(), e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return p;
	}
	
	/**
	 * Loads policy OIDs from the bundled OID properties asset only while certPolicies is null.
	 * With a Context the Android AssetManager opens the file; without one it is read from the
	 * classpath under /assets/. An IOException is logged and leaves certPolicies null, so a later
	 * init tries again.
	 */
	public void init() {
		if(certPolicies == null) {
			Properties p = new Properties();
			try {
				String oidFile = english ? "OID_en.properties" : "OID.properties";
				InputStream inStream;
				if(ContextManager.getContext() != null) {
					inStream = ContextManager.getContext().getAssets().open(oidFile);
				} 
				else {
					inStream = getClass().getResourceAsStream("/assets/" + oidFile);		
				}

				p.load(inStream);					
				assert inStream != null;
				inStream.close();

				// Same counting rule as applyConfig: N policies are read from CertPolicy.1 to
				// CertPolicy.N.
				int certPolicyNum = Integer.parseInt(p.getProperty("CertPolicyNum", "0"));
				if(certPolicyNum > 0) {
					certPolicies = new String[certPolicyNum];
					for(int i=0; i<certPolicyNum; i++) {
						certPolicies[i] = p.getProperty("CertPolicy."+(i+1));
						IniSafeLog.debug("OID " + certPolicies[i]);	
					}	
				}
			} catch (IOException e) {
				IniSafeLog.error(e.toString(), e);
			}
		}
	}

	/**
	 * Linear scan comparing the CertInfo.index field, not the list position, so index 7 can sit at
	 * position 1. The first entry with that index wins, and null means no entry has it.
	 */
	public final CertInfo findCertInfo(int index, ArrayList<CertInfo> certInfoList) {
		int size = certInfoList.size();
		for(int i=0; i<size; i++) {
			CertInfo certInfo = certInfoList.get(i);
			if(certInfo.index == index) {
				return certInfo;
			}
		}
		return null;
	}
	
	/**
	 * Order is user, then KM, then GPKI; changePassword relies on this order when it restores keys
	 * already changed. Returns an empty list when no list has the index.
	 */
	public final ArrayList<CertInfo> collectCertInfos(int index) {
		ArrayList<CertInfo> certInfoList = new ArrayList<CertInfo>();
		CertInfo certInfo;
		certInfo = findCertInfo(index, userCerts);
		if(certInfo != null)
			certInfoList.add(certInfo);
		certInfo = findCertInfo(index, kmCerts);
		if(certInfo != null)
			certInfoList.add(certInfo);
		certInfo = findCertInfo(index, gpkiEncCerts);
		if(certInfo != null)
			certInfoList.add(certInfo);
		return certInfoList;
	}
	
	public final void loadUserCertificates() {
		// Uses the storage type configured in INISAFEXSAFE; the constructor taking a storageType
		// calls loadCertLists directly instead.
		loadCertLists(INISAFEXSAFE.getUseStorageType());
	}

	/**
	 * caCerts is assigned before the user lists are loaded, so if the second load throws, the CA
	 * list is already new while the user, KM and GPKI lists keep their previous contents. The
	 * exception is only printed.
	 */
	public final void loadCertLists(int storageType) {
		try {
			caCerts = CertStorageManager.loadCaCertList(ContextManager.getContext(), storageType, certPolicies, issuerDnFilter, english);

			// The loader returns three lists: slot 0 user, slot 1 KM, slot 2 GPKI encryption.
			ArrayList<CertInfo>[] certTypes = CertStorageManager.loadUserCertList(ContextManager.getContext(), storageType, certPolicies, issuerDnFilter, english);
			userCerts = certTypes[0];
			kmCerts = certTypes[1];
			gpkiEncCerts = certTypes[2];
		} catch (INIXSAFEException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null when no entry in the given list has this index.
	 */
	public final String getCertificatePath(int index, ArrayList<CertInfo> certInfoList) {
		CertInfo certInfo = findCertInfo(index, certInfoList);
		return certInfo != null ? certInfo.certPath : null;
	}
	
	public final String getPrivateKeyPath(int index, ArrayList<CertInfo> certInfoList) {
		CertInfo certInfo = findCertInfo(index, certInfoList);
		return certInfo != null ? certInfo.priPath : null;
	}
	
	/**
	 * Maps infoType 1 to true for the last storage flag and any other value to false. The returned
	 * paths come from storage; the in-memory lists are not updated, so the saved certificate is
	 * missing from userCerts until a reload.
	 */
	public final String[] saveCertificateAndKey(X509Certificate cert, byte[] priKey, int infoType, boolean rewriteSameNameCert) throws INIXSAFEException {
		return CertStorageManager.saveCertificateAndPrivateKey(ContextManager.getContext(),
				INISAFEXSAFE.getUseStorageType(), cert, priKey, rewriteSameNameCert, infoType == 1);
	}
	
	/**
	 * Each entry's toString is followed by "|", giving a trailing separator: two entries give
	 * "a|b|", and an empty list gives "".
	 */
	public final String certListToString(ArrayList<CertInfo> certList) {
		IniSafeLog.debug("<-- [getCertList()]");
		StringBuilder sb = new StringBuilder();
		int size = certList.size();
		IniSafeLog.debug("- Size of CertList : " + size);
		for(int i=0; i < size; i++) {
			sb.append(certList.get(i).toString());
			sb.append("|");
		}
		IniSafeLog.debug("--> [getCertList method]");
		return sb.toString();
	}
	
	/**
	 * certDNs holds '|'-separated key=value tokens, and a certificate qualifies only when every
	 * token matches. The result holds CertInfo.toString values, not plain paths. Null is returned
	 * for a null filter, for any certificate that fails to load, and for an unsupported key.
	 */
	public final ArrayList<String> filterUserCertPaths(String certDNs, boolean hexSerial) {
		IniSafeLog.debug("<-- [" + getClass().getName() + ".getUserCertList()]");
		IniSafeLog.debug("- filter : " + certDNs);
		if (certDNs == null)
			return null;

		ArrayList<String> certPathList = new ArrayList<String>();
		
		X509Certificate cert = null;
		// Loads the user lists lazily when none are held yet.
		if ( userCerts.size() == 0 ) this.loadUserCert();
		// filter key and value carry over to the next token when a token has no '='
		String filter_str = null;
		String filter = null;
		for (int i = 0, count = userCerts.size(); i < count; i++) {
			CertInfo certInfo = userCerts.get(i);

			try {
				// One unreadable certificate ends the whole search with null instead of skipping
				// that entry.
				cert = CertStorageManager.loadCertificate(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), certInfo.certPath);
			} catch (Exception e) {
				IniSafeLog.error("Error occurred during loading certificate.", e);
				e.printStackTrace();
				return null;
			}

			// Built afresh for every certificate because tokenizing consumes the tokens; empty
			// tokens between two '|' are skipped and not counted.
			StringTokenizer st = new StringTokenizer(certDNs, "|");
			int filterCount = st.countTokens();
			int match_CNT = 0;
			while (st.hasMoreTokens()) {

				String filter_type = st.nextToken();

				// Only the first '=' splits, so "subjectDN=CN=A,O=B" gives key "subjectDN" and
				// value "CN=A,O=B".
				int mark = filter_type.indexOf("=");
				if (mark != -1) {
					filter_str = filter_type.substring(0, mark);
					filter = filter_type.substring(mark + 1);
					IniSafeLog.debug("- filter_str : " + filter_str + " , filter : " + filter);
				}

				String user_filter = "";

				// Keys and values are both compared ignoring case, and the value must equal the
				// whole field, not part of it.
				if (filter_str.equalsIgnoreCase("subjectDN")) {
					user_filter = cert.getSubjectDN().toString();
				} else if (filter_str.equalsIgnoreCase("issuerDN")) {
					user_filter = cert.getIssuerDN().toString();
				} else if (filter_str.equalsIgnoreCase("serialNumber")) {
					// Serial 255 yields "ff" with hexSerial and "255" without, so the filter text
					// must use the same radix.
					if (hexSerial) {
						user_filter = cert.getSerialNumber().toString(16);	
					} else {
						user_filter = cert.getSerialNumber().toString();
					}
				} else if (filter_str.equalsIgnoreCase("expire")) {
					if (CertValidateCheck(cert)) {
						user_filter = "0";
					} else {
						user_filter = "1";
					}
				} else {
					IniSafeLog.error("Filter value is NOT in a supported formats(SubjectDN, IssuerDN, SerialNumber).");
					IniSafeLog.error("[Ex] SerialNumber=1234");
					IniSafeLog.error("Your filter value is [ " + filter_type + " ].");
					return null;
				}

				IniSafeLog.debug("- user_filter : " + user_filter);
				// The first mismatching token stops the checks for this certificate; it is added
				// only when the match count reaches the token count. For "issuerDN=X|expire=0",
				// both tokens must match.
				if (!user_filter.equalsIgnoreCase(filter))
					break;
				match_CNT++;
				if (match_CNT == filterCount) {
					IniSafeLog.debug("- Add : " + certInfo.toString());
					certPathList.add(certInfo.toString());
				}
			}
		}
		if(certPathList.size() <= 0) IniSafeLog.error("There is NO certificate matched by filter, dn=[" + certDNs + "].");
		IniSafeLog.debug("--> [getUserCertList method]");
		return certPathList;
	}

	/**
	 * Without a license the constructor returns at once, leaving the lists empty and the static
	 * configuration untouched.
	 */
	@Deprecated
	public CertificateManager() {
		if (!INISAFEXSAFE.hasLicense()) return;
		init();
		loadUserCertificates();
	}

	/**
	 * Uses applyConfig instead of init, so policies come only from the given file when its
	 * CertPolicyNum is positive.
	 */
	@Deprecated
	public CertificateManager(String propertyFilePath) {
		if (!INISAFEXSAFE.hasLicense()) return;
		applyConfig(propertyFilePath);
		loadUserCertificates();
	}
	
	/**
	 * The Context is stored before init so that the asset manager and the storage loaders can
	 * reach it.
	 */
	public CertificateManager(Context context) {
		if (!INISAFEXSAFE.hasLicense()) return;
		ContextManager.setContext(context);
		init();
		loadUserCertificates();
	}
	
	public CertificateManager(Context context, String propertyFilePath) {
		if (!INISAFEXSAFE.hasLicense()) return;
		
		ContextManager.setContext(context);
		applyConfig(propertyFilePath);
		loadUserCertificates();
	}
	
	/**
	 * Only the list load uses this storageType; methods that later read certificate or key files
	 * still pass INISAFEXSAFE.getUseStorageType().
	 */
	public CertificateManager(Context context, int storageType) {
		if (!INISAFEXSAFE.hasLicense()) return;
		ContextManager.setContext(context);
		init();
		loadCertLists(storageType);
	}

	/**
	 * Does not consult INISAFEXSAFE.hasLicense; when a stream is given, the license is verified
	 * from it, and a LicenseException becomes INIXSAFEException code "9001".
	 */
	@Deprecated
	public CertificateManager(InputStream fisLicense) throws INIXSAFEException {
		if (fisLicense != null) {
			try {
				LicenseManager.getVerifier(fisLicense, "INISAFEMobilianWeb(J)").doVerify();
			} catch (LicenseException e) {
				IniSafeLog.error("Fail to verify license", e);
				throw new INIXSAFEException("Fail to verify license - " + e, "9001");
			}
		}

		init();
		loadUserCertificates();
	}
	
	/**
	 * Same license handling as the stream-only constructor, then stores the Context before init
	 * and loading.
	 */
	public CertificateManager(Context context, InputStream fisLicense) throws INIXSAFEException {
		if (fisLicense != null) {
			try {
				LicenseManager.getVerifier(fisLicense, "INISAFEMobilianWeb(J)").doVerify();
			} catch (LicenseException e) {
				IniSafeLog.error("Fail to verify license", e);
				throw new INIXSAFEException("Fail to verify license - " + e, "9001");
			}
		}
		
		ContextManager.setContext(context);
		init();
		loadUserCertificates();
	}
	
	public boolean isExternalStorageAvailable() {
		return StorageUtil.isExternalStorageAvailable();
	}

	@Deprecated
	public String getClassName() {
		return "CertificateManager";
	}
	
	/**
	 * Reloads only the user, KM and GPKI lists and leaves caCerts as it is; exceptions are
	 * printed, not thrown.
	 */
	public void loadUserCert() {
		try {
			ArrayList<CertInfo>[] certTypes = CertStorageManager.loadUserCertList(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), certPolicies, issuerDnFilter, english);
			userCerts = certTypes[0];
			kmCerts = certTypes[1];
			gpkiEncCerts = certTypes[2];
		} catch (INIXSAFEException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same lookup as getUserCertInfo; both search userCerts only.
	 */
	public CertInfo getCertInfo(int index) {
		return findCertInfo(index, userCerts);
	}
	
	public CertInfo getUserCertInfo(int index) {
		return findCertInfo(index, userCerts);
	}

	/**
	 * Any failure, including an index with no entry, is logged and yields null.
	 */
	public X509Certificate viewCertificateInfo(int index) {
		X509Certificate returnValue = null;
		try {
			String certPath = getUserCertificatePath(index);
			returnValue = CertStorageManager.loadCertificate(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), certPath);
		} catch (Exception e) {
			IniSafeLog.error(e.toString(), e);
		}
		return returnValue;
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<CertInfo> getCertList() {
		return userCerts;
	}
	
	/**
	 * Filters run in the order given, each narrowing the previous result, and keys are upper-cased
	 * first so "issuer_cn" works. Unknown keys are ignored, so the input list itself comes back
	 * when no key is recognised. Null comes back when Converter cannot parse the filter text.
	 */
	public ArrayList<CertInfo> getCertListFilter(ArrayList<CertInfo> certList, String filter) {
		String[][] keyValues = Converter.toKeyValueList(filter);
		if (keyValues == null)
			return null;
		for (String[] keyValue : keyValues) {
			String value = keyValue[1];
			switch (keyValue[0].toUpperCase()) {
				case "ISSUER_CN":
					certList = getCertListIssuerCnFilter(certList, value);
					break;
				case "ISSUER_DN":
					certList = getCertListIssuerDnFilter(certList, value);
					break;
				// EXPIRED ignores its value and always keeps only entries whose expired flag is
				// false.
				case "EXPIRED":
					certList = getCertListExpiredFilter(certList);
					break;
				case "SUBJECT_DN":
					certList = getCertListSubjectDnFilter(certList, value);
					break;
				case "OID":
					certList = getCertListOidFilter(certList, value);
					break;
				case "OID_ALIAS":
					certList = getCertListOidAliasFilter(certList, value);
					break;
				case "SERIAL_NUMBER":
					certList = getCertListSerialNumberFilter(certList, value);
					break;
				default:
					break;
			}
		}
		return certList;
	}
	
	/**
	 * Keeps entries that are not expired; expired ones are dropped.
	 */
	public ArrayList<CertInfo> getCertListExpiredFilter(ArrayList<CertInfo> certList) {
		ArrayList<CertInfo> result = new ArrayList<CertInfo>();
		for (CertInfo certInfo : certList) {
			if (!certInfo.expired)
				result.add(certInfo);
		}
		return result;
	}
	
	/**
	 * Extracts the issuer CN from each entry's issuerDn through CertUtil.getIssuerCn, then matches
	 * it with CertUtil.matchesFilter.
	 */
	public ArrayList<CertInfo> getCertListIssuerCnFilter(ArrayList<CertInfo> certList, String filter) {
		ArrayList<CertInfo> result = new ArrayList<CertInfo>();
		for (CertInfo certInfo : certList) {
			if (CertUtil.matchesFilter(CertUtil.getIssuerCn(certInfo.issuerDn), filter))
				result.add(certInfo);
		}
		return result;
	}
	
	public ArrayList<CertInfo> getCertListIssuerDnFilter(ArrayList<CertInfo> certList, String filter) {
		ArrayList<CertInfo> result = new ArrayList<CertInfo>();
		for (CertInfo certInfo : certList) {
			if (CertUtil.matchesFilter(certInfo.issuerDn, filter))
				result.add(certInfo);
		}
		return result;
	}
	
	/**
	 * Maps each entry's oid to its alias through a new AliasOID before matching.
	 */
	public ArrayList<CertInfo> getCertListOidAliasFilter(ArrayList<CertInfo> certList, String filter) {
		ArrayList<CertInfo> result = new ArrayList<CertInfo>();
		for (CertInfo certInfo : certList) {
			if (CertUtil.matchesFilter(new AliasOID().getAlias(certInfo.oid), filter))
				result.add(certInfo);
		}
		return result;
	}
	
	public ArrayList<CertInfo> getCertListOidFilter(ArrayList<CertInfo> certList, String filter) {
		ArrayList<CertInfo> result = new ArrayList<CertInfo>();
		for (CertInfo certInfo : certList) {
			if (CertUtil.matchesFilter(certInfo.oid, filter))
				result.add(certInfo);
		}
		return result;
	}
	
	public ArrayList<CertInfo> getCertListSerialNumberFilter(ArrayList<CertInfo> certList, String filter) {
		ArrayList<CertInfo> result = new ArrayList<CertInfo>();
		for (CertInfo certInfo : certList) {
			if (CertUtil.matchesFilter(certInfo.serialNumber, filter))
				result.add(certInfo);
		}
		return result;
	}
	
	public ArrayList<CertInfo> getCertListSubjectDnFilter(ArrayList<CertInfo> certList, String filter) {
		ArrayList<CertInfo> result = new ArrayList<CertInfo>();
		for (CertInfo certInfo : certList) {
			if (CertUtil.matchesFilter(certInfo.subjectDn, filter))
				result.add(certInfo);
		}
		return result;
	}
	
	/**
	 * Passes the shared certPolicies and the english flag so the type text follows the loaded
	 * policy list and locale.
	 */
	public String getCertType(X509Certificate x509Certificate) {
		return CertUtil.getCertType(x509Certificate, certPolicies, english);
	}

	/**
	 * Returns {certificatePath, keyPath} for the user entry; both slots are null when the index is
	 * unknown.
	 */
	public String[] getSeletedUserKey(int index) {
		String certPath = getUserCertificatePath(index);
		String keyPath = getUserPrivateKeyPath(index);
		return new String[] { certPath, keyPath };
	}
	
	@Deprecated
	public void saveCertificate(byte[] certBytes, byte[] priKeyBytes, String currentPwd, String newPwd, int hex) throws INIXSAFEException {
		saveCertificate(certBytes, priKeyBytes, currentPwd.toCharArray(), newPwd.toCharArray(), hex);
	}
	
	/**
	 * Decodes both passwords through KeyPadCipher in the given hex mode, re-encrypts the key under
	 * the new password, parses the certificate and stores both with no overwrite and infoType 0.
	 * Any exception is wrapped in INIXSAFEException, and the decoded arrays are zeroed even on
	 * failure.
	 */
	public void saveCertificate(byte[] certBytes, byte[] priKeyBytes, char[] currentPwd, char[] newPwd, int hex) throws INIXSAFEException {
		char[] oldpwd = null;
		char[] newpwd = null;
		try {
			oldpwd = KeyPadCipher.getDecryptedString(currentPwd, hex);
			newpwd = KeyPadCipher.getDecryptedString(newPwd, hex);
			
			byte[] newKey = INIHandlerKeyPair.doPrivateKeyChangePassword(priKeyBytes, oldpwd, newpwd);
			X509Certificate cert = x509CertificateInfo.loadCertificate(certBytes);

			saveCertificateAndKey(cert, newKey, 0, false);
		} catch (Exception e) {
			throw new INIXSAFEException(e);
		} finally {
			if(oldpwd != null) Arrays.fill(oldpwd, (char) 0x00);
			if(newpwd != null) Arrays.fill(newpwd, (char) 0x00);
		}
	}
	
	/**
	 * Same as saveCertificateAndKey with overwrite disabled.
	 */
	public String[] saveCertificateExt(X509Certificate cert, byte[] priKey, int infoType) throws INIXSAFEException {
		return CertStorageManager.saveCertificateAndPrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), cert, priKey, false, infoType == 1);
	}
	
	/**
	 * Returns false when the index has no user entry; deletion uses the entry's path field, not
	 * certPath, and the in-memory lists are not updated.
	 */
	public boolean deleteUserCert(int idx) throws INIXSAFEException {
		CertInfo certinfo = getCertInfo(idx);
		if (certinfo == null)
			return false;
		else
			return CertUtil.deleteUserCert(certinfo.path);
	}
	
	@Deprecated
	public static void setBaseCertificatePath(String path) {
		
	}
	
	/**
	 * CA alias filter only, partial matching and no validity check; null, not an empty array,
	 * comes back when nothing matches.
	 */
	public String[] getCACertFilter(String filter) {
		String[] strCACertFilter = getCACertFilter(filter, null, false, 0);
		
		if(strCACertFilter == null || strCACertFilter.length <= 0) 
			IniSafeLog.error("There is NO certificate matched by filter, CA=[" + filter + "].");
		
		return strCACertFilter;
	}
	
	/**
	 * checkValidate 1 skips certificates that fail CertValidateCheck; any other value applies no
	 * validity check.
	 */
	public String[] getCACertFilter(String filter, int checkValidate) {
		String[] strCACertFilter = getCACertFilter(filter, null, false, checkValidate);
		
		if(strCACertFilter == null || strCACertFilter.length <= 0) 
			IniSafeLog.error("There is NO certificate matched by filter, CA=[" + filter + "].");
		
		return strCACertFilter;
	}

	public String getCACertList() {
		return certListToString(caCerts);
	}

	public ArrayList<CertInfo> getCaCertList() {
		return caCerts;
	}

	/**
	 * The filter goes in the second, OID slot, with no CA filter.
	 */
	public String[] getOIDCertFilter(String filter) {
		IniSafeLog.debug("<-- [" + getClass().getName() + ".getOIDCertFilter()]");

		String[] strOIDCertFilter = getCACertFilter(null, filter);
		
		if(strOIDCertFilter == null || strOIDCertFilter.length <= 0) 
			IniSafeLog.error("There is NO certificate matched by filter, OID=[" + filter + "].");
		
		IniSafeLog.debug("--> [getOIDCertFilter method]");
		return strOIDCertFilter;
	}
	
	public String[] getUserCertListFilter(String filter) {
		return getUserCertListFilter(filter, false);	
	}
	
	/**
	 * An empty match and a failed filter both give null, so callers cannot tell them apart by the
	 * result.
	 */
	public String[] getUserCertListFilter(String filter, boolean isHex) {
		ArrayList<String> certPathList = filterUserCertPaths(filter, isHex);
		if (certPathList == null || certPathList.size() == 0)
			return null;
		
		return certPathList.toArray(new String[certPathList.size()]);
	}

	public String getUserCertFilter(String filter) {
		return getUserCertFilter(filter, false);
	}

	/**
	 * Returns "" when filtering failed and also when nothing matched; otherwise each entry is
	 * followed by "|".
	 */
	public String getUserCertFilter(String filter, boolean isHex) {
		StringBuilder sb = new StringBuilder();
		ArrayList<String> certPathList = filterUserCertPaths(filter, isHex);
		
		if (certPathList == null)
			return "";
	
		for (int i = 0; i < certPathList.size(); i++) {
			sb.append(certPathList.get(i));
			sb.append("|");
		}

		return sb.toString();
	}
	
	public String getUserCertList() {
		return certListToString(userCerts);
	}
	
	/**
	 * Takes slot 0 of getCertificateData and converts DER to PEM when isBase64 is set. An unknown
	 * index makes getCertificateData return null, indexing it throws NullPointerException, and
	 * that becomes code "2006"; other failures become "2002".
	 */
	public byte[] getCertificate(int index, boolean isBase64) throws INIXSAFEException{
		IniSafeLog.debug("<-- [getCertificate()]");
		IniSafeLog.debug("- idx : " + index);

		byte[] returnValue = null;

		try {
			byte[] certificate = getCertificateData(index)[0];
			if (certificate != null) {
				if (isBase64) {
					returnValue = Converter.derCertToPemCert(certificate);

				} else {
					returnValue = certificate;
				}
			}
		} catch(NullPointerException e){
			IniSafeLog.error(e.toString());
			throw new INIXSAFEException(e.toString(), "2006");
		} catch(Exception e) {
			IniSafeLog.error(e.toString(), e);
			throw new INIXSAFEException("Failed to get certificate.", "2002");
		}
		IniSafeLog.debug("--> [getCertificate method]");
		return returnValue;
	}

	public byte[][] getCertificateData(int index) throws INIXSAFEException {
		return getCertificateData(index, userCerts);
	}

	public byte[][] getKmCertificateData(int index) throws INIXSAFEException {
		return getCertificateData(index, kmCerts);
	}

	/**
	 * Needs both a certificate path and a key path; when either is missing the result is null.
	 * Otherwise it returns {certificateBytes, keyBytes}. A NullPointerException becomes code
	 * "2006", while other exceptions are only logged and null is returned.
	 */
	public byte[][] getCertificateData(int index, ArrayList<CertInfo> certInfoList)
			throws INIXSAFEException {
		IniSafeLog.debug("<-- [getCertificateData()]");
		IniSafeLog.debug("- idx : " + index);

		byte[][] returnValue = null;

		try {

			String certPath = getCertificatePath(index, certInfoList);
			String keyPath = getPrivateKeyPath(index, certInfoList);
			if(certPath != null && keyPath != null) {
				byte[] certificate = CertStorageManager.loadCertificateBytes(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), certPath);
				byte[] prikey = CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), keyPath);
				returnValue = new byte[][] { certificate, prikey };	
			}
			
		} catch(NullPointerException e){
			IniSafeLog.error(e.toString());
			throw new INIXSAFEException(e.toString(), "2006");
		} catch(Exception e) {
			IniSafeLog.error(e.toString(), e);
		}
		
		IniSafeLog.debug("--> [getCertificateData method]");
		return returnValue;
	}

	public ArrayList<CertInfo> getGPKIEncCertList() {
		return gpkiEncCerts;
	}
	
	public ArrayList<CertInfo> getKMCertList() {
		return kmCerts;
	}
	
	/**
	 * Returns true for English, the same flag setLocale sets.
	 */
	public boolean getLocale() {
		return CertificateManager.english; 
	}
	
	public String getUserCertificatePath(int idx) {
		return getCertificatePath(idx, userCerts);
	}
	
	public String getUserPrivateKeyPath(int idx) {
		return getPrivateKeyPath(idx, userCerts);
	}
	
	public String getUserKMCertificatePath(int idx) {
		return getCertificatePath(idx, kmCerts);
	}
	
	public String getUserKMPrivateKeyPath(int idx) {
		return getPrivateKeyPath(idx, kmCerts);
	}
	
	public String getUserKMCertList() {
		return certListToString(kmCerts);
	}
	
	public String getUserGPKIEncCertificatePath(int idx) {
		return getCertificatePath(idx, gpkiEncCerts);
	}
	
	public String getUserGPKIEncPrivateKeyPath(int idx) {
		return getPrivateKeyPath(idx, gpkiEncCerts);
	}

	public String getUserGPKIEncCertList() {
		return certListToString(gpkiEncCerts);
	}
	
	@Deprecated
	public void saveCertificate(X509Certificate cert, byte[] priKey, char[] pwd) throws INIXSAFEException {
		CertStorageManager.saveCertificateAndPrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), cert, priKey, false, false);
	}

	@Deprecated
	public String exportCertificate_v10(int idx, String pwd, String encPwd) throws Exception {
		// isDN-less form: the final format argument is 0 and no new passwords are given.
		return CertUtil.exportCertificateV10(getUserCertificatePath(idx), getUserPrivateKeyPath(idx), pwd.toCharArray(), encPwd.toCharArray(), null, null, 0);
	}

	@Deprecated
	public String exportCertificate_v10(int idx, String pwd, String encPwd, String newPwd, String newencPwd) throws Exception {
		return CertUtil.exportCertificateV10(getUserCertificatePath(idx), getUserPrivateKeyPath(idx), pwd.toCharArray(), encPwd.toCharArray(), newPwd.toCharArray(), newencPwd.toCharArray(), 0);
	}

	@Deprecated
	public String exportCertificate_v10(int idx, String pwd, String encPwd, String newPwd, String newencPwd, boolean isDN) throws Exception {
		return CertUtil.exportCertificateV10(getUserCertificatePath(idx), getUserPrivateKeyPath(idx), pwd.toCharArray(), encPwd.toCharArray(), newPwd.toCharArray(), newencPwd.toCharArray(), isDN ? 1 : 0);
	}

	@Deprecated
	public String exportCertificate_v10(String cert, String prikey, String pwd, String encPwd) throws Exception {
		return CertUtil.exportCertificateV10(cert, prikey, pwd.toCharArray(), encPwd.toCharArray(), null, null, 0);
	}

	@Deprecated
	public String exportCertificate_v11(int idx, String pwd) throws INIXSAFEException {
		try {
			return CertUtil.exportCertificateV11(getUserCertificatePath(idx), getUserPrivateKeyPath(idx), pwd.toCharArray(), null, null, 0);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}

	@Deprecated
	public String exportCertificate_v11(String cert, String prikey, String pwd) throws INIXSAFEException{
		try {
			return CertUtil.exportCertificateV11(cert, prikey, pwd.toCharArray(), null, null, 0);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}

	@Deprecated
	public String exportCertificate_v12(int certidx, String pwd) throws INIXSAFEException{
		// The same password serves as both current and new password, so the exported key keeps its
		// password.
		return exportCertificate_v12(certidx, pwd.toCharArray(), pwd.toCharArray(), 0);
	}

	@Deprecated
	public String exportCertificate_v12(int certidx, String pwd, boolean isDN) throws INIXSAFEException{
		return exportCertificate_v12(certidx, pwd.toCharArray(), pwd.toCharArray(), isDN ? 1 : 0);
	}

	@Deprecated
	public String exportCertificate_v12(int certidx, String pwd, int hex) throws INIXSAFEException{
		return exportCertificate_v12(certidx, pwd.toCharArray(), pwd.toCharArray(), hex);
	}

	@Deprecated
	public String exportCertificate_v12(String[] certPaths, String[] priKeyPaths, String pwd) throws INIXSAFEException{
		try {
			return CertUtil.exportCertificateV12(certPaths, priKeyPaths, pwd.toCharArray(),pwd.toCharArray(), 0);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	@Deprecated
	public String exportCertificate_v12(String[] certPaths, String[] priKeyPaths,String pwd, boolean isDN) throws INIXSAFEException {
		try {
			return CertUtil.exportCertificateV12(certPaths, priKeyPaths, pwd.toCharArray(), pwd.toCharArray(), isDN ? 1 : 0);
		} catch (Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	@Deprecated
	public String exportCertificate_v12(String[] certPaths, String[] priKeyPaths, String pwd, int hex) throws INIXSAFEException {
		try {
			return CertUtil.exportCertificateV12(certPaths, priKeyPaths, pwd.toCharArray(), pwd.toCharArray(), hex);
		} catch (Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	@Deprecated
	public ArrayList<byte[][]> importCertificate_v12_ReturnData(String encParam, String pwd, int hex) throws INIXSAFEException {
		return CertUtil.importCertificateV12Data(encParam, pwd.toCharArray(), hex);
	}

	@Deprecated
	public boolean importCertificate_v12(String encParam, String pwd) throws INIXSAFEException {
		return CertUtil.importCertificateV12(encParam, pwd.toCharArray(), 0);
	}

	@Deprecated
	public boolean importCertificate_v12(String encParam, String pwd, boolean isDN) throws INIXSAFEException {
		return CertUtil.importCertificateV12(encParam, pwd.toCharArray(), isDN ? 1 : 0);
	}

	@Deprecated
	public boolean importCertificate_v12(String encParam, String pwd, int hex) throws INIXSAFEException {
		return CertUtil.importCertificateV12(encParam, pwd.toCharArray(), hex);
	}

	@Deprecated
	public boolean importCertificate(String encParam, String pwd) {
		try {
			// With this form the first CertUtil argument is null and the encoded data goes second;
			// the three-string form below passes the data first, the password second and the new
			// password third.
			String[] intResult = CertUtil.importCertificate(null, encParam.toCharArray(), pwd, null, 0);
			return intResult != null ? true : false;
		} catch(INIXSAFEException e) {
			IniSafeLog.error(e.toString(), e);
			return false;
		}
	}
	
	@Deprecated
	public boolean importCertificate(String encParam, String pwd, String newpwd) {
		try {
			String[] result = CertUtil.importCertificate(encParam.toCharArray(), pwd.toCharArray(), newpwd, null, 0);
			return result != null ? true : false;
		} catch(INIXSAFEException e) {
			IniSafeLog.error(e.toString(), e);
			return false;
		}
	}
	
	@Deprecated
	public String[] importCertificateReturnPath(String encParam, String pwd) throws INIXSAFEException {
		return CertUtil.importCertificate(null, encParam.toCharArray(), pwd, null, 0);
	}
	
	@Deprecated
	public String[] importCertificateReturnPath(String encParam, String pwd, String vidRandom, int vidType) throws INIXSAFEException {
		// Converts to char arrays and delegates to the char[] form.
		return importCertificateReturnPath(encParam.toCharArray(), pwd, vidRandom.toCharArray(), vidType);
	}
	
	@Deprecated
	public boolean importCertificateEX(String encParam, String pwd) throws INIXSAFEException {
		String[] result = CertUtil.importCertificate(null, encParam.toCharArray(), pwd, null, 0);
		return result != null;
	}
	
	@Deprecated
	public PrivateKey loadPrivateKey(byte[] prikey, String pwd, int type) throws Exception {
		return CertUtil.loadPrivateKey(prikey, pwd.toCharArray(), type);
	}

	@Deprecated
	public static PrivateKey loadPrivateKey(CertInfo certInfo, String pwd, boolean isDER) throws Exception {
		return CertStorageManager.loadPrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), certInfo.priPath, pwd.toCharArray(), isDER ? 1 : 0);
	}

	@Deprecated
	public static PrivateKey loadPrivateKey(CertInfo certInfo, String pwd, int type) throws Exception {
		return CertStorageManager.loadPrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), certInfo.priPath, pwd.toCharArray(), type);
	}

	@Deprecated
	public boolean checkSignCertPassword(byte[] priKey, String pwd) {
		return CertUtil.checkPassword(priKey, pwd.toCharArray());
	}
	
	public void setChangeMode(boolean changeMode) {
		INISAFECore.setChangeMode(changeMode);
	}

	@Deprecated
	public byte[] changePassword(byte[] keyEnc, String currentPassword, String newPassword, int type) throws INIXSAFEException{
		return changePassword(keyEnc, currentPassword.toCharArray(), newPassword.toCharArray(), type);
	}
	
	@Deprecated
	public byte[] getVIDRandom(int index, String pwd) throws INIXSAFEException {
		return getVIDRandom(index, pwd.toCharArray());
	}
	
	public byte[] addVIDRandom(int index, char[] password, int hex, String attribute, byte[] derSignedData, boolean isB64) throws INIXSAFEException {
		return addVIDRandom(getUserPrivateKeyPath(index), password, hex, attribute, derSignedData, isB64);
	}
	
	@Deprecated
	public byte[] getVIDRandom(int index, String pwd, boolean isB64, int hex) throws INIXSAFEException {
		return getVIDRandom(index, pwd.toCharArray(), isB64, hex);
	}
	
	@Deprecated
	public byte[] getVIDRandom(String privateKeyPath, String pwd)throws INIXSAFEException {
		return getVIDRandom(privateKeyPath, pwd.toCharArray());
	}

	@Deprecated
	public String exportCertificate_v10(String cert, String prikey, String pwd, String encPwd, String newPwd, String newencPwd) throws Exception {
		return CertUtil.exportCertificateV10(cert, prikey, pwd.toCharArray(), encPwd.toCharArray(), newPwd.toCharArray(), newencPwd.toCharArray(), 0);
	}

	@Deprecated
	public String exportCertificate_v10(String cert, String prikey, String currentPassword, String encPwd, String newPwd, String newencPwd, boolean isDN) throws Exception {
		return CertUtil.exportCertificateV10(cert, prikey, currentPassword.toCharArray(), encPwd.toCharArray(), newPwd.toCharArray(), newencPwd.toCharArray(), isDN ? 1 : 0);
	}

	@Deprecated
	public String exportCertificate_v11(String cert, String prikey, String pwd, String encPwd, String vidRandom) throws INIXSAFEException {
		try {
			return CertUtil.exportCertificateV11(cert, prikey, pwd.toCharArray(), encPwd.toCharArray(), vidRandom.toCharArray(), 0);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	@Deprecated
	public String exportCertificate_v11(String cert, String prikey, String pwd, String encPwd, String vidRandom, boolean isDN) throws INIXSAFEException {
		try {
			return CertUtil.exportCertificateV11(cert, prikey, pwd.toCharArray(), encPwd.toCharArray(), vidRandom.toCharArray(), isDN ? 1 : 0);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	@Deprecated
	public String exportCertificate_v11(String cert, String prikey, String pwd, String encPwd, String vidRandom, int hex) throws INIXSAFEException {
		try {
			return CertUtil.exportCertificateV11(cert, prikey, pwd.toCharArray(), encPwd.toCharArray(), vidRandom.toCharArray(), hex);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	@Deprecated
	public String exportCertificate_v11(int idx, String pwd, String encPwd, String vidRandom) throws INIXSAFEException {
		try {
			return CertUtil.exportCertificateV11(getUserCertificatePath(idx), getUserPrivateKeyPath(idx), pwd.toCharArray(), encPwd.toCharArray(), vidRandom.toCharArray(), 0);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	@Deprecated
	public String exportCertificate_v11(int idx, String pwd, String encPwd, String vidRandom, boolean isDN) throws INIXSAFEException {
		try {
			return CertUtil.exportCertificateV11(getUserCertificatePath(idx), getUserPrivateKeyPath(idx), pwd.toCharArray(), encPwd.toCharArray(), vidRandom.toCharArray(), isDN ? 1 : 0);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	@Deprecated
	public String exportCertificate_v11(int idx, String pwd, String encPwd, String vidRandom, int hex) throws INIXSAFEException {
		try {
			return CertUtil.exportCertificateV11(getUserCertificatePath(idx), getUserPrivateKeyPath(idx), pwd.toCharArray(), encPwd.toCharArray(), vidRandom.toCharArray(), hex);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	@Deprecated
	public String exportCertificate_v12(String[] certPaths, String[] priKeyPaths, String pwd, String newpwd) throws INIXSAFEException{
		try {
			return CertUtil.exportCertificateV12(certPaths, priKeyPaths, pwd.toCharArray(), newpwd.toCharArray(), 0);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	@Deprecated
	public String exportCertificate_v12(String[] certPaths, String[] priKeyPaths, String pwd, String newpwd, boolean isDN) throws INIXSAFEException{
		try {
			return CertUtil.exportCertificateV12(certPaths, priKeyPaths, pwd.toCharArray(), newpwd.toCharArray(), isDN ? 1 : 0);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	@Deprecated
	public String exportCertificate_v12(String[] certPaths, String[] priKeyPaths, String pwd, String newpwd, int hex) throws INIXSAFEException{
		try {
			return CertUtil.exportCertificateV12(certPaths, priKeyPaths, pwd.toCharArray(), newpwd.toCharArray(), hex);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	@Deprecated
	public boolean importCertificateEX(String encParam, String pwd, String newpwd) throws INIXSAFEException {
		String[] result = CertUtil.importCertificate(encParam.toCharArray(), pwd.toCharArray(), newpwd, null, 0);
		return result != null;
	}
	
	@Deprecated
	public boolean CheckVIDEx(int index, String pwd, String vid, int hex) throws INIXSAFEException {
		// vidCheck false means the vid is decoded with mode 0 rather than with hex.
		return checkVID(index, pwd.toCharArray(), vid.toCharArray(), hex, false);
	}

	@Deprecated
	public boolean CheckVIDEx(int index, String pwd, String vid, int hex, boolean vidCheck) throws INIXSAFEException {
		return checkVID(index, pwd.toCharArray(), vid.toCharArray(), hex, vidCheck);
	}

	@Deprecated
	public boolean CheckVID(String certPath, String priKeyPath, String orgCert, String pwd, String vidRandom) throws INIXSAFEException  {
		// Type is fixed at 1 for this path-based check.
		int type = 1;
		return CertUtil.checkVIDWithRandom(certPath, priKeyPath, pwd.toCharArray(), vidRandom.toCharArray(), orgCert.toCharArray(), type);
	}
	/**
	 * An index with no user entry throws code "6303" before any key is read.
	 */
	@Deprecated
	public boolean CheckVID(int index, String vid, String pwd, String vidRandom) throws INIXSAFEException  {
		CertInfo certInfo = getCertInfo(index);
		if(certInfo == null) {
			throw new INIXSAFEException("인덱스("+index+")에 해당하는 인증서 정보가 없습니다.", "6303");
		}
		return CertUtil.checkVIDWithRandom(certInfo.certPath, certInfo.priPath, pwd.toCharArray(), vidRandom.toCharArray(), vid.toCharArray(), 1);
	}
	
	/**
	 * Any INIXSAFEException is turned into false, so its error code is lost to the caller.
	 */
	@Deprecated
	public boolean changePassword(int index, String currentPwd, String newPwd) {
		try {
			return changePassword(index, currentPwd.toCharArray(), newPwd.toCharArray());
		} catch (INIXSAFEException e) {
			return false;
		}
	}
	
	@Deprecated
	public boolean changePassword(int index, String currentPwd, String newPwd, boolean isDEC) throws Exception {
		return changePassword(index, currentPwd.toCharArray(), newPwd.toCharArray(), isDEC ? 1 : 0);
	}
	
	@Deprecated
	public boolean changePassword(int index, String currentPwd, String newPwd, int hex) throws Exception {
		return changePassword(index, currentPwd.toCharArray(), newPwd.toCharArray(), hex);
	}
	
	@Deprecated
	public boolean changePasswordEX(int index, String currentPwd, String newPwd) throws Exception {
		return changePassword(index, currentPwd.toCharArray(), newPwd.toCharArray());
	}
	
	@Deprecated
	public boolean changePasswordEX(int index, char[] currentPwd, char[] newPwd) throws Exception {
		return changePassword(index, currentPwd, newPwd);
	}
	
	@Deprecated
	public boolean checkPassword(int index, String pwd) throws Exception {
		return checkPassword(index, pwd.toCharArray(), 0);
	}
	
	@Deprecated
	public boolean checkPassword(int index, String pwd, boolean isDEC) throws Exception {
		return checkPassword(index, pwd.toCharArray(), isDEC ? 1 : 0);
	}
	
	@Deprecated
	public boolean checkPassword(int index, String pwd, int hex) throws Exception {
		return checkPassword(index, pwd.toCharArray(), hex);
	}
	
	@Deprecated
	public boolean checkSignCertPassword(int index, String pwd) throws Exception {
		return checkPassword(index, pwd.toCharArray(), 0);
	}
	
	@Deprecated
	public boolean checkSignCertPassword(int index, String pwd, boolean isDEC) throws Exception {
		return checkSignCertPassword(index, pwd.toCharArray(), isDEC);
	}
	
	@Deprecated
	public boolean checkSignCertPassword(int index, String pwd, int hex) throws INIXSAFEException {
		return checkSignCertPassword(index, pwd.toCharArray(), hex);
	}
	
	@Deprecated
	public boolean checkSignCertPassword(byte[] priKey, String pwd, boolean isDEC) throws Exception {
		return checkSignCertPassword(priKey, pwd.toCharArray(), isDEC);
	}

	@Deprecated
	public boolean checkSignCertPassword(byte[] priKey, String pwd, int hex) throws INIXSAFEException {
		return checkSignCertPassword(priKey, pwd.toCharArray(), hex);
	}

	@Deprecated
	public boolean CheckVID(int index, String pwd, String vid, boolean isDEC) throws Exception {
		return checkVID(index, pwd.toCharArray(), vid.toCharArray(), isDEC);
	}

	@Deprecated
	public boolean CheckVID(int index, String pwd, String vid) throws INIXSAFEException{
		return checkVID(index, pwd.toCharArray(), vid.toCharArray());
	}
	
	@Deprecated
	public static void reloadCertificates() {
		
	}

	/**
	 * Returns null, not an empty array, when no user entries are held.
	 */
	public String[] getUserCertLists() {
		IniSafeLog.debug("<-- [getUserCertLists()]");

		ArrayList<String> certList = new ArrayList<String>();

		int size = userCerts.size();
		IniSafeLog.debug("- Size of CertStorage : " + size);
		for (int i = 0; i < size; i++) {
			certList.add(userCerts.get(i).toString());
		}

		if(certList.size() <= 0) return null;
		String[] strCertList = certList.toArray(new String[certList.size()]);
		IniSafeLog.debug("--> [getUserCertLists()]");
		return strCertList;
	}

	public boolean CertValidateCheck(X509Certificate x509Certificate){
		return CertUtil.CertValidateCheck(x509Certificate);
	}

	/**
	 * Clears in place, so any list obtained earlier from getCaCertList is emptied as well.
	 */
	@Deprecated
	public void ClearCACertStorage() {
		caCerts.clear();
	}

	/**
	 * Loads the user certificate, re-parses its encoded form as X509CertImpl and reads its VID
	 * bytes, Base64-encoding them on request. Any exception is rethrown keeping only its message.
	 */
	public byte[] getKISA_VID(int idx, boolean isBase64) throws INIXSAFEException {
		try {
			String certificatePath = getUserCertificatePath(idx);
			X509Certificate x509Certificate = CertStorageManager.loadCertificate(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), certificatePath);
			X509CertImpl xCert = new X509CertImpl(x509Certificate.getEncoded());
			byte[] returnValue =  xCert.getVid();
			return isBase64 ? Base64Util.encode(returnValue) : returnValue;
		} catch (Exception e) {
			throw new INIXSAFEException(e.getMessage());
		}
	}

	/**
	 * Changes the password of each key matched by the index, in user, KM, GPKI order. If key i
	 * fails, keys 0 to i-1 are changed back by swapping the passwords, and an error code is chosen
	 * from the failing key's path. For example, a user key that succeeds and a KM key that fails
	 * leave the user key restored and throw "4008". When no entry matches, it returns true having
	 * changed nothing.
	 */
	public boolean changePassword(int index, char[] currentPwd, char[] newPwd) throws INIXSAFEException {
		ArrayList<CertInfo> certInfoList = collectCertInfos(index);
		int size = certInfoList.size();
		IniSafeLog.debug(size + " CertInfos are matched by Index " + index);
		for(int i=0; i<size; i++) {
			String keyPath = certInfoList.get(i).priPath;
			if(!CertUtil.changePassword(keyPath, currentPwd, newPwd)) {
				IniSafeLog.debug("Failed to change password of " + i + "-PriKey.(" + keyPath + ")");
				// restore the keys already changed before this one
				for(int k=0; k<i; k++)
					CertUtil.changePassword(certInfoList.get(k).priPath, newPwd, currentPwd);
				// Paths are lower-cased first, so "SignPri" also selects "4007"; "kmpri" selects
				// "4008", "_env" selects "4009", and any other path gives "6304".
				if(keyPath.toLowerCase().contains("signpri")) {
					throw new INIXSAFEException("개인키 비밀번호 변경 중 오류가 발생하였습니다.(SignCert)", "4007");	
				} else if(keyPath.toLowerCase().contains("kmpri")) {
					throw new INIXSAFEException("개인키 비밀번호 변경 중 오류가 발생하였습니다.(KMCert)", "4008");
				} else {
					if(keyPath.toLowerCase().contains("_env")) {
						throw new INIXSAFEException("개인키 비밀번호 변경 중 오류가 발생하였습니다.(GPKIEncCert)", "4009");
					} else {
						throw new INIXSAFEException("개인키 비밀번호 변경 중 오류가 발생하였습니다.", "6304");	
					}
				}
			}
        }
		return true;
	}

	/**
	 * The password is used as given, not decoded; an unknown index throws code "6303".
	 */
	public byte[] getVIDRandom(int index, char[] pwd) throws INIXSAFEException {
		CertInfo certInfo = getCertInfo(index);
		if(certInfo == null) {
			throw new INIXSAFEException("인덱스("+index+")에 해당하는 인증서 정보가 없습니다.", "6303");
		}
		return getVIDRandom(certInfo.priPath, pwd);
	}

	/**
	 * Decodes the password in the given hex mode; any failure, including reading the key, becomes
	 * code "1004", and the decoded array is zeroed afterwards.
	 */
	public byte[] getVIDRandom(int index, char[] pwd, boolean isB64, int hex) throws INIXSAFEException {
		char[] dPwd = null;
		try {
			dPwd = KeyPadCipher.getDecryptedString(pwd, hex);
			
			String keyPath = getUserPrivateKeyPath(index);
			return INIHandlerKeyPair.getVIDRandom(CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), keyPath), dPwd, isB64);
		} catch(Exception e) {
			IniSafeLog.error(e.toString(), e);
			throw new INIXSAFEException("개인키에서 Random 값 읽어오는 중 오류가 발생했습니다.", "1004");
		} finally {
			if(dPwd != null) Arrays.fill(dPwd, (char) 0x00);
		}
	}

	public byte[] getVIDRandom(String keyPath, char[] pwd) throws INIXSAFEException {
		try {
			// Only INICoreException is converted to code "1004" here.
			return INIHandlerKeyPair.getVIDRandom(CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), keyPath), pwd);
		} catch (INICoreException e) {
			IniSafeLog.error("Error occurred during reading Random value from private key.");
			throw new INIXSAFEException("개인키에서 Random 값 읽어오는 중 오류가 발생했습니다.", "1004");
		}
	}

	/**
	 * Base64-decodes the signed data, BER-decodes it as a ContentInfo holding SignedData, reads
	 * the VID random from the key, DER-encodes it as a BIT STRING inside an Attribute named by
	 * attribute, adds that as an unauthenticated attribute of the first signer and re-encodes the
	 * whole structure. The input must be Base64; isB64 only controls the output form.
	 */
	public byte[] addVIDRandom(String keyPath, char[] pwd, int hex, String attribute, byte[] senderAttachedData, boolean isB64) throws INIXSAFEException {
		byte[] bVIDRandomData = new byte[0];
		char[] dPwd = null;

		try {
			ByteArrayInputStream bSenderAttachedData = new ByteArrayInputStream(Base64Util.decode(senderAttachedData));
			BERDecoder decoder = new BERDecoder(bSenderAttachedData);
			ContentInfo ci = new ContentInfo();
			ci.decode(decoder);
			// Content that is not SignedData fails the cast, which the outer catch reports as code
			// "1005".
			SignedData signedData = (SignedData) ci.getContent();
			try {
				dPwd = KeyPadCipher.getDecryptedString(pwd, hex);
				// The random is read without Base64 because it is DER-encoded below.
				bVIDRandomData = INIHandlerKeyPair.getVIDRandom(CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), keyPath), dPwd, false);
			} catch (Exception e) {
				IniSafeLog.error(e.toString(), e);
				throw new INIXSAFEException("개인키에서 Random 값 읽어오는 중 오류가 발생했습니다.", "1005");
			} finally {
				if(dPwd != null) Arrays.fill(dPwd, (char) 0x00);
			}
			Enumeration signerinfos = signedData.getSignerInfos();
			SignerInfo signerinfo;
			// Only the first SignerInfo receives the attribute; with no signer, code "1005" is
			// thrown.
			if (signerinfos.hasMoreElements()) {
				signerinfo = (SignerInfo) signerinfos.nextElement();
			} else {
				throw new INIXSAFEException("signerInfo 획득 시 오류가 발생했습니다.", "1005");
			}

			ASN1BitString asn1BitString = new ASN1BitString();
			asn1BitString.setByteArray(bVIDRandomData);
			DEREncoder encoder = new DEREncoder();
			encoder.encodeBitString(asn1BitString);
			
			Attribute attr = new Attribute();
			attr.setAttrName(attribute);
			attr.add(encoder.toByteArray());

			signerinfo.addUnauthenticatedAttribute(attr);

			ByteArrayOutputStream outStreamSignedData = new ByteArrayOutputStream();
			BEREncoder beren = new BEREncoder(outStreamSignedData);

			// A fresh ContentInfo is built around the same SignedData object whose signer was
			// changed above.
			ci = new ContentInfo();
			ci.setContent(signedData);
			ci.encode(beren);
		
			return !isB64 ? outStreamSignedData.toByteArray() : Base64Util.encode(outStreamSignedData.toByteArray());
		} catch (Exception e) {
			IniSafeLog.error(e.toString(), e);
			throw new INIXSAFEException("unauthenticatedAttributes 영역에 Random값 추가 중 오류가 발생했습니다.", "1005");
		}
	}

	@Deprecated
	public String exportCertificate_v10(String cert, String prikey, String pwd, String encPwd, String newPwd, String newencPwd, int hex) throws Exception {
		return CertUtil.exportCertificateV10(cert, prikey, pwd.toCharArray(), encPwd.toCharArray(), newPwd.toCharArray(), newencPwd.toCharArray(), hex);		
	}

	@Deprecated
	public String exportCertificate_v12(int certidx, String pwd, String newpwd, int hex) throws INIXSAFEException {
		return exportCertificate_v12(certidx, pwd.toCharArray(), newpwd.toCharArray(), hex);
	}
	
	/**
	 * Searches userCerts, not caCerts, loading them if none are held. A certificate is kept only
	 * when both the CA alias match and the OID match succeed, and fullMatch switches the CA side
	 * to full matching. Null comes back when both filters are null, when any certificate fails to
	 * load, or when nothing matches.
	 */
	public String[] getCACertFilter(String filter1, String filter2, boolean fullMatch, int checkValidate) {
		IniSafeLog.debug("<-- [" + getClass().getName() + ".getCACertFilter()]");
		if (filter1 == null && filter2 == null)
			return null;

		X509Certificate cert = null;
		AliasCA aliasCA = new AliasCA();
		AliasOID aliasOID = new AliasOID();
		ArrayList<String> caCertList = new ArrayList<String>();

		if ( userCerts.size() == 0 ) this.loadUserCert();
		for (int i = 0, count = userCerts.size(); i < count; i++) {
			CertInfo certInfo = userCerts.get(i);

			try {
				cert = CertStorageManager.loadCertificate(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), certInfo.certPath);				
			} catch (Exception e) {
				IniSafeLog.error("Error occurred during loading certificate.", e);
				return null;
			}
			// Only the value 1 enables the validity check.
			if(checkValidate == 1) {
				if(!CertValidateCheck(cert))
					continue;
			}
			
			boolean bChecked = false;
			if (fullMatch)
				bChecked = aliasCA.isMatchedFullCertByFilter(cert, filter1) && aliasOID.isMatchedCertByFilter(cert, filter2);
			else
				bChecked = aliasCA.isMatchedCertByFilter(cert, filter1) && aliasOID.isMatchedCertByFilter(cert, filter2);
			
			if (bChecked) {
				IniSafeLog.debug("- Add : " + certInfo.toString());
				caCertList.add(certInfo.toString());
			}
		}
		if(caCertList.size() <= 0) return null;
		String[] oidCertFilter = caCertList.toArray(new String[caCertList.size()]);
		IniSafeLog.debug("--> [getCACertFilter method]");
		return oidCertFilter;
	}
	
	public String exportCertificate_v12(String[] certPaths, String[] priKeyPaths, char[] pwd) throws INIXSAFEException{
		try {
			// The same password is passed as both current and new password.
			return CertUtil.exportCertificateV12(certPaths, priKeyPaths, pwd, pwd, 0);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	public String exportCertificate_v12(String[] certPaths, String[] priKeyPaths, char[] pwd, boolean isDN) throws INIXSAFEException{
		try {
			return CertUtil.exportCertificateV12(certPaths, priKeyPaths, pwd, pwd, isDN ? 1 : 0);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	public String exportCertificate_v12(String[] certPaths, String[] priKeyPaths, char[] pwd, int hex) throws INIXSAFEException{
		try {
			return CertUtil.exportCertificateV12(certPaths, priKeyPaths, pwd, pwd, hex);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	public String exportCertificate_v12(String[] certPaths, String[] priKeyPaths, char[] pwd, char[] newpwd, boolean isDN) throws INIXSAFEException{
		try {
			return CertUtil.exportCertificateV12(certPaths, priKeyPaths, pwd, newpwd, isDN ? 1 : 0);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	public String exportCertificate_v12(int certidx, char[] pwd, boolean isDN) throws INIXSAFEException {
		return exportCertificate_v12(certidx, pwd, pwd, isDN ? 1 : 0);
	}

	public String exportCertificate_v12(int certidx, char[] pwd) throws INIXSAFEException{
		return exportCertificate_v12(certidx, pwd, pwd, 0);
	}
	
	public String exportCertificate_v12(int certidx, char[] pwd, int hex) throws INIXSAFEException{
		return exportCertificate_v12(certidx, pwd, pwd, hex);
	}
	
	/**
	 * Builds parallel path arrays: the user signing pair first, then the KM pair if present, then
	 * the GPKI pair if present. A certificate with a KM pair but no GPKI pair gives two entries.
	 * The user pair is added even when the index is unknown, leaving null paths.
	 */
	public String exportCertificate_v12(int certidx, char[] pwd, char[] newpwd, int hex) throws INIXSAFEException {
		ArrayList<String> certPathList = new ArrayList<String>();
		ArrayList<String> priKeyPathList = new ArrayList<String>();
		
		String certPath = getUserCertificatePath(certidx);
		String priKeyPath = getUserPrivateKeyPath(certidx);
		certPathList.add(certPath);
		priKeyPathList.add(priKeyPath);
		
		String certKMPath = getUserKMCertificatePath(certidx);
		if(certKMPath != null) {
			String priKeyKMPath = getUserKMPrivateKeyPath(certidx);
			certPathList.add(certKMPath);
			priKeyPathList.add(priKeyKMPath);
		}
		
		String certGPKIEncPath = getUserGPKIEncCertificatePath(certidx);
		if(certGPKIEncPath != null) {
			String priKeyGPKIEncPath = getUserGPKIEncPrivateKeyPath(certidx);
			certPathList.add(certGPKIEncPath);
			priKeyPathList.add(priKeyGPKIEncPath);
		}
		
		
		String[] certPaths = new String[certPathList.size()];
		// Sized from certPathList; the two lists always grow together, so both arrays have the
		// same length.
		String[] priKeyPaths = new String[certPathList.size()];
		certPathList.toArray(certPaths);
		priKeyPathList.toArray(priKeyPaths);
		return exportCertificate_v12(certPaths, priKeyPaths, pwd, newpwd, hex);
	}
	
	public String exportCertificate_v12(String[] certPaths, String[] priKeyPaths, char[] pwd, char[] newpwd, int hex) throws INIXSAFEException{
		try {
			return CertUtil.exportCertificateV12(certPaths, priKeyPaths, pwd, newpwd, hex);
		} catch(Exception e) {
			throw new INIXSAFEException(e);
		}
	}
	
	public String[] getCACertFilter(String filter1, String filter2) {
		return getCACertFilter(filter1, filter2, false, 0);
	}
	
	public String[] getCACertFilter(String filter1, String filter2, boolean fullMatch) {
		return getCACertFilter(filter1, filter2, fullMatch, 0);
	}
	
	public String[] getCACertFilter(String filter1, String filter2, int checkValidate) {
		return getCACertFilter(filter1, filter2, false, checkValidate);
	}
	
	public boolean changePassword(int index, char[] currentPwd, char[] newPwd, boolean isDEC) throws Exception {
		return changePassword(index, currentPwd, newPwd, isDEC ? 1 : 0);
	}
	
	/**
	 * Decodes both passwords before changing every matched key, and zeroes the decoded arrays even
	 * when the change throws.
	 */
	public boolean changePassword(int index, char[] currentPwd, char[] newPwd, int hex) throws Exception{
		char[] oldpwd = null;
		char[] newpwd = null;
		try {
			oldpwd = KeyPadCipher.getDecryptedString(currentPwd, hex);
			newpwd = KeyPadCipher.getDecryptedString(newPwd, hex);
			return changePassword(index, oldpwd, newpwd);
		} finally {
			if(oldpwd != null) Arrays.fill(oldpwd, (char) 0x00);
			if(newpwd != null) Arrays.fill(newpwd, (char) 0x00);
		}	
	}
	
	public boolean checkPassword(int index, char[] pwd) throws Exception {
		return checkPassword(index, pwd, 0);
	}
	
	public boolean checkPassword(int index, char[] pwd, boolean isDEC) throws Exception{
		return checkPassword(index, pwd, isDEC ? 1 : 0);
	}
	
	/**
	 * Each key matched by the index must accept the password, and the first rejection returns
	 * false. INIXSAFEException is rethrown, other exceptions yield false, and an index with no
	 * entries yields true. hex goes straight to CertUtil.checkPassword without KeyPadCipher
	 * decoding here.
	 */
	public boolean checkPassword(int index, char[] pwd, int hex) throws Exception{
		boolean isValidPass = false;
		try
		{
			ArrayList<CertInfo> certInfoList = collectCertInfos(index);
			int size = certInfoList.size();
			IniSafeLog.debug(size + " CertInfos are matched by Index " + index);
			for(int i=0; i<size; i++) {
	        	CertInfo certInfo = certInfoList.get(i);
	        	if(!CertUtil.checkPassword(ContextManager.getContext(), certInfo.priPath, pwd, hex))
	        		return false;
	        }
			isValidPass = true;
		} catch(INIXSAFEException e ) {
			IniSafeLog.error(e.toString());
			throw e;
		} catch(Exception e) {}
		return isValidPass;
	}

	public boolean checkSignCertPassword(byte[] priKey, char[] pwd) {
		return CertUtil.checkPassword(priKey, pwd);
	}

	public boolean checkSignCertPassword(byte[] priKey, char[] pwd, boolean isDEC) throws Exception {
		return checkSignCertPassword(priKey, pwd, isDEC ? 1 : 0);
	}

	/**
	 * Decodes the password, checks it against the key bytes and zeroes the decoded copy
	 * afterwards.
	 */
	public boolean checkSignCertPassword(byte[] priKey, char[] pwd, int hex) throws INIXSAFEException {
		char[] dPwd = null;
		try
		{
			dPwd = KeyPadCipher.getDecryptedString(pwd, hex);
			return checkSignCertPassword(priKey, dPwd);
		} finally {
			if(dPwd != null) Arrays.fill(dPwd, (char) 0x00);
		}
	}
	
	/**
	 * Checks every key matched by the index, not just the signing key.
	 */
	public boolean checkSignCertPassword(int index, char[] pwd) throws Exception {
		return checkPassword(index, pwd, 0);
	}
	
	public boolean checkSignCertPassword(int index, char[] pwd, boolean isDEC) throws Exception {
		return checkSignCertPassword(index, pwd, isDEC ? 1 : 0);
	}
	
	/**
	 * Any failure before the check, including an unknown index whose "6303" exception is caught
	 * here, gives false.
	 */
	public boolean checkSignCertPassword(int index, char[] pwd, int hex) throws INIXSAFEException{
		byte[] priKey;
		try {
			CertInfo certInfo = getCertInfo(index);
			if(certInfo == null) {
				throw new INIXSAFEException("인덱스("+index+")에 해당하는 인증서 정보가 없습니다.", "6303");
			}
			priKey = CertStorageManager.loadPrivateKeyBytes(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), certInfo.priPath);
		} catch(Exception e) {
			return false;
		}
		return checkSignCertPassword(priKey, pwd, hex);
	}
	
	public boolean checkVID(int index, char[] pwd, char[] vid) throws INIXSAFEException {
		return checkVID(index, pwd, vid, 0, false);
	}
	
	public boolean checkVID(int index, char[] pwd, char[] vid, boolean isDEC) throws Exception {
		return checkVID(index, pwd, vid, isDEC ? 1 : 0, false);
	}
	
	public boolean checkVID(int index, char[] pwd, char[] vid, int hex) throws INIXSAFEException {
		return checkVID(index, pwd, vid, hex, false);
	}
	
	/**
	 * Looks up the user entry first, so an unknown index throws code "6303" before anything is
	 * decoded. The password is decoded with hex, but the vid only when vidCheck is set, otherwise
	 * with mode 0. A NullPointerException becomes code "2006", other failures return false, and
	 * both decoded arrays are zeroed afterwards.
	 */
	public boolean checkVID(int index, char[] pwd, char[] vid, int hex, boolean vidCheck) throws INIXSAFEException {
		char[] vPwd = null;
		char[] orgVID = null;
		CertInfo certInfo = getCertInfo(index);
		if(certInfo == null) {
			throw new INIXSAFEException("인덱스("+index+")에 해당하는 인증서 정보가 없습니다.", "6303");
		}

		try {
			vPwd = KeyPadCipher.getDecryptedString(pwd, hex);
			orgVID = KeyPadCipher.getDecryptedString(vid, vidCheck ? hex : 0);
			
			return CertUtil.checkVID(certInfo.certPath, certInfo.priPath, orgVID, vPwd);
		} catch(NullPointerException e){
			IniSafeLog.error(e.toString());
			throw new INIXSAFEException(e.toString(), "2006");
		} catch (Exception e) {
			IniSafeLog.error(e.toString(), e);
			return false;
		} finally {
			if(vPwd != null) Arrays.fill(vPwd, (char) 0x00);
			if(orgVID != null) Arrays.fill(orgVID, (char) 0x00);
		}
	}
	
	public PrivateKey loadPrivateKey(byte[] prikey, char[] pwd, int type) throws Exception {
		return CertUtil.loadPrivateKey(prikey, pwd, type);
	}
	
	/**
	 * Reads the key from the entry's priPath in the configured storage type.
	 */
	public static PrivateKey loadPrivateKey(CertInfo certInfo, char[] pwd, int type) throws Exception {
		return CertStorageManager.loadPrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), certInfo.priPath, pwd, type);
	}

	public void saveCertificate(X509Certificate x509Cert, byte[] priKey) throws INIXSAFEException {
		CertStorageManager.saveCertificateAndPrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), x509Cert, priKey, false, false);
	}

	/**
	 * Returns true when storage returned a non-null path array.
	 */
	public boolean saveCertificate(X509Certificate x509Cert, byte[] priKey, boolean rewriteSameNameCert) throws INIXSAFEException {
		return CertStorageManager.saveCertificateAndPrivateKey(ContextManager.getContext(), INISAFEXSAFE.getUseStorageType(), x509Cert, priKey, rewriteSameNameCert, false) != null;
	}
	
	/**
	 * Only re-encrypts the given key bytes under the new password and returns them; nothing is
	 * written to storage.
	 */
	public byte[] changePassword(byte[] keyEnc, char[] currentPassword, char[] newPassword, int hex) throws INIXSAFEException {
		char[] oldpwd = null;
		char[] newpwd = null;
		try {
			oldpwd = KeyPadCipher.getDecryptedString(currentPassword, hex);
			newpwd = KeyPadCipher.getDecryptedString(newPassword, hex);
			return INIHandlerKeyPair.doPrivateKeyChangePassword(keyEnc, oldpwd, newpwd);
		} catch (INICoreException e) {
			throw new INIXSAFEException(e);
		} finally {
			if(oldpwd != null) Arrays.fill(oldpwd, (char) 0x00);
			if(newpwd != null) Arrays.fill(newpwd, (char) 0x00);
		}
	}
	
	public String[] importCertificateReturnPath(char[] encParam, String pwd) throws INIXSAFEException {
		return CertUtil.importCertificate(null, encParam, pwd, null, 0);
	}
	
	public String[] importCertificateReturnPath(char[] encParam, String pwd, char[] vidRandom, int vidType) throws INIXSAFEException {
		// Passes the VID random and its type through to CertUtil; the two-argument forms send null
		// and 0.
		return CertUtil.importCertificate(null, encParam, pwd, vidRandom, vidType);
	}
	
	public boolean importCertificateEX(char[] encParam, String pwd) throws INIXSAFEException {
		String[] result = CertUtil.importCertificate(null, encParam, pwd, null, 0);
		return result != null;
	}
	
	public ArrayList<byte[][]> importCertificate_v12_ReturnData(String encParam, char[] pwd) throws INIXSAFEException {
		return CertUtil.importCertificateV12Data(encParam, pwd, 0);
	}
	
	public ArrayList<byte[][]> importCertificate_v12_ReturnData(String encParam, char[] pwd, int hex) throws INIXSAFEException {
		return CertUtil.importCertificateV12Data(encParam, pwd, hex);
	}
	
	public boolean importCertificate(char[] encParam, String pwd) {
		try {			
			String[] result = CertUtil.importCertificate(null, encParam, pwd, null, 0);
			return result != null ? true : false;
		} catch(INIXSAFEException e) {
			IniSafeLog.error(e.toString(), e);
			return false;
		}
	}
	
	public boolean importCertificate_v12(String encParam, char[] pwd) throws INIXSAFEException {
		return CertUtil.importCertificateV12(encParam, pwd, 0);
	}
	
	public boolean importCertificate_v12(String encParam, char[] pwd, int hex) throws INIXSAFEException {
		return CertUtil.importCertificateV12(encParam, pwd, hex);
	}
	
	public boolean importCertificate_v12(String encParam, char[] pwd, boolean isDN) throws INIXSAFEException {
		return CertUtil.importCertificateV12(encParam, pwd, isDN ? 1 : 0);
	}
	
	public boolean importCertificateEX(char[] encParam, char[] pwd, String newpwd) throws INIXSAFEException {
		// The encoded data goes first, the password second and the new password third, unlike the
		// forms that send null first.
		String[] result = CertUtil.importCertificate(encParam, pwd, newpwd, null, 0);
		return result != null;
	}
	
	/**
	 * Any INIXSAFEException is logged and turned into false.
	 */
	public boolean importCertificate(char[] encParam, char[] pwd, String newpwd) {
		try {
			String[] result = CertUtil.importCertificate(encParam, pwd, newpwd, null, 0);
			return result != null ? true : false;
		} catch(INIXSAFEException e) {
			IniSafeLog.error(e.toString(), e);
			return false;
		}
	}

}
