/*
 * Finds certificates in device storage and describes them. addCertInfo loads a certificate file
 * and pairs it with a private-key file from the same folder. It then passes both to the overload
 * that builds a CertInfo entry and merges it into the caller's list, which keeps one entry per
 * issuer and subject pair. Helpers read the certificate policy through X509CertImpl to sort
 * certificates into the public-CA, GPKI-policy and private cases. That result decides both the
 * key-file pairing rule and the storage path. Other helpers parse DNs, choose hash names, derive
 * IDs and wrap private-key bytes through KeyStore.
 */
package com.lordara.xsafe.util;

import android.content.Context;

import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.exception.INICoreException;
import com.lordara.core.x509.X509CertImpl;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.keystore.KeyStore;
import com.lordara.pki.util.Hex;
import com.lordara.xsafe.INISAFEXSAFE;
import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.cert.InnerExtensionFilter;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class CertUtil
{
    /**
     * Storage codes that callers pass as the storage argument; addCertInfo stores the value in
     * CertInfo without checking it.
     */
    public static final int  STORAGE_EXTERNAL          = 1;
    public static final int  STORAGE_INTERNAL          = 2;
    public static final int  STORAGE_EXTERNAL_INTERNAL = 3;
    public static final int  STORAGE_ATON_WHITEBOX     = 4;

    /**
     * Both filters are built from extension lists in the static block below, and KEY_FILTER picks
     * the candidate key files in addCertInfo.
     */
    public static final FileFilter CERT_FILTER;
    public static final FileFilter KEY_FILTER;

    /**
     * isKROID matches these names case-insensitively against the subject DN, and
     * getCertStoragePath uses them to restore the issuer name's spelling.
     */
    public static final String[] CA_LIST = new String[] {
			                                                "CrossCert",
			                                                "KICA",
                                                    		"KISA",
                                                    		"NCASign",
                                                    		"SignKorea",
                                                    		"TradeSign",
                                                    		"yessign",
                                                    		"INIPASS"};

    static
    {
        CERT_FILTER = new InnerExtensionFilter(new String[] {"cer", "der", "cert", "0"});
        KEY_FILTER  = new InnerExtensionFilter(new String[] {"key", "priv"});
    }

    /**
     * Returns false only when checkValidity reports the certificate as expired or not yet valid,
     * and logs the reason; the check uses the current time.
     */
    public static boolean CertValidateCheck(X509Certificate cert) {
        boolean success = true;

        try {
            cert.checkValidity();
        } catch (CertificateExpiredException cee) {
        	IniSafeLog.error(cee.toString());
            success = false;
        } catch (CertificateNotYetValidException cne) {
        	IniSafeLog.error(cne.toString());
            success = false;
        }

        return success;
    }

    public static void addCertInfo(int storage, String certPath, ArrayList<CertInfo> certInfoList, String[] types, String issuer, boolean detail)
            throws INIXSAFEException
    {
        X509Certificate cert;

        try {
            // Any load failure becomes an INIXSAFEException with code 6302, so no entry is added
            // for an unreadable file.
            cert = x509CertificateInfo.loadCertificateFromFile(certPath);
        } catch (Exception e) {
        	IniSafeLog.error("Fail to load certificate : " + certPath);
            throw new INIXSAFEException("인증서를 읽는데 실패하였습니다: " + certPath, "6302");
        }

        File certFile = new File(certPath);
        File certDir  = certFile.getParentFile();

        assert certDir != null;

        // Candidate key files come only from the certificate's own folder and are limited to the
        // KEY_FILTER extensions.
        File[] keyFiles = certDir.listFiles(KEY_FILTER);

        assert keyFiles != null;

        // A nonzero class from the cert-package getGPKIClass selects pairing by file stem; zero
        // selects pairing by the sign/km name prefix.
        int    certGPKIClass = com.lordara.xsafe.cert.CertUtil.getGPKIClass(cert);
        String keyFile       = null;

        if (certGPKIClass != 0)
        {
            // GPKI 인증서용

            if (keyFiles.length > 0)
            {
                for (File key : keyFiles)
                {

                    String keyFileName 		  = key.getName();
                    // Compares names without their last extension; for example, cert.cer pairs
                    // with CERT.key because the comparison ignores case.
                    String keyFileNameWithout = keyFileName.substring(0, keyFileName.lastIndexOf("."));

                    String certFileName 	  = new File(certPath).getName();
                    String certFileNameWithout = certFileName.substring(0, certFileName.lastIndexOf("."));

                    // There is no break, so when several key files match, the last one listed
                    // wins, and the order depends on listFiles.
                    if (key.exists() == true && keyFileNameWithout.equalsIgnoreCase(certFileNameWithout)){

                            keyFile  = key.getAbsolutePath();
                    }
                }
            }
        }
        else
        {
            // 공인 사설 인증서용

            String certFileName = new File(certPath).getName();
            certFileName        = certFileName.toLowerCase();

            for (File key : keyFiles)
            {
                String keyFileName = key.getName();

                keyFileName = keyFileName.toLowerCase();


                // Pairs by role prefix rather than full name: signCert.der pairs with signPri.key,
                // and kmCert.der pairs with kmPri.key.
                if (keyFileName.startsWith("sign") && certFileName.startsWith("sign") ||
                    keyFileName.startsWith("km")   && certFileName.startsWith("km"))
                {
                    keyFile = key.getAbsolutePath();
                }
            }
        }

        // 외부 저장소 경로가 아니면 내부 파일
        int isInnerFile = 1;

        // A plain substring test, so any path that contains the external base path anywhere is
        // marked 0 (external); every other path is 1.
        if (certPath.contains(StorageUtil.getExternalBasePath())) {
        	isInnerFile = 0;
        }

        // keyFile stays null when no key file matched, and the overload stores that null as the
        // key location.
        addCertInfo(storage, certDir.getAbsolutePath(), certPath, keyFile, cert, isInnerFile, certInfoList, types, issuer, detail);
    }

	/**
	 * Example: concat({'a','b'}, {'c'}, {}) sums the lengths to 3, copies 'a','b', then appends
	 * 'c' at offset 2.
	 */
	public static char[] concat(char[] first, char[]... rest)
	{
		int totalLength = first.length;

		for (char[] array : rest)
		{
			totalLength += array.length;
		}

		// Arrays.copyOf pads the array to the full length with zeros, and the loop below
		// overwrites that tail.
		char[] result = Arrays.copyOf(first, totalLength);

		int offset = first.length;

		for (char[] array : rest)
		{
			System.arraycopy(array, 0, result, offset, array.length);

			offset += array.length;
		}

		return result;
	}

	public static byte[] filePathToByteArray(String filePath) throws INICoreException, FileNotFoundException
	{
		byte[] bytes = null;
		FileInputStream fileInputStream = null;
		DataInputStream dataInputStream = null;

		try
		{
			if (filePath != null)
			{
				if (new File(filePath).exists())
				{
					fileInputStream = new FileInputStream(filePath);

					// FileInputStream에서 DataInputStream을 얻기
					dataInputStream = new DataInputStream(fileInputStream);

					// The buffer is sized from available() and then filled with readFully, which
					// throws EOFException (handled as an IOException) if fewer bytes arrive.
					int fileLength = dataInputStream.available();
					bytes = new byte[fileLength];

					dataInputStream.readFully(bytes);
				}
				else
				{
					// A missing file and a null path are rethrown as new exceptions with the same
					// message; other I/O errors become INICoreException.
					throw new FileNotFoundException(filePath);
				}
			}
			else
			{
				throw new NullPointerException("파일 경로가 null 입니다.");
			}
		}
		catch (FileNotFoundException ex)
		{
			throw new FileNotFoundException(ex.getMessage());
		}
		catch (NullPointerException ex)
		{
			throw new NullPointerException(ex.getMessage());
		}
		catch (IOException ex)
		{
			throw new INICoreException("IOException : " + ex.toString());
		}
		finally
		{
			// Close errors are ignored so that they cannot hide the result or the exception from
			// the try block.
			try
			{
				if (fileInputStream != null)
				{
					fileInputStream.close();
				}

				if (dataInputStream != null)
				{
					dataInputStream.close();
				}
			}
			catch (IOException ex)
			{
			}
		}

		return bytes;
	}

    /**
     * Reads the DN from getSubjectDN().toString(), not getName(), and logs the full DN at debug
     * level before parsing.
     */
    public static String getCNfromSubjectDN(X509Certificate cert) {
        String subjectDN = cert.getSubjectDN().toString();
        IniSafeLog.debug("Full DN: " + subjectDN);

        String value = null;
        // Uppercase CN is tried first, then lowercase cn, then OU and ou. The value runs up to the
        // next comma, or to the end of the DN. The whole DN is returned only when none of these is present.
        int offset = subjectDN.indexOf("CN=");
        if (offset != -1) {
            int offEnd = subjectDN.indexOf(",", offset);
            value = subjectDN.substring(offset + 3, offEnd != -1 ? offEnd : subjectDN.length());
        } else {
            offset = subjectDN.indexOf("cn=");
            if (offset != -1) {
                int offEnd = subjectDN.indexOf(",", offset);
                value = subjectDN.substring(offset + 3, offEnd != -1 ? offEnd : subjectDN.length());
            } else {
                offset = subjectDN.indexOf("OU=");
                if (offset != -1) {
                    int offEnd = subjectDN.indexOf(",", offset);
                    value = subjectDN.substring(offset + 3, offEnd != -1 ? offEnd : subjectDN.length());
                } else {
                    offset = subjectDN.indexOf("ou=");
                    if (offset != -1) {
                        int offEnd = subjectDN.indexOf(",", offset);
                        value = subjectDN.substring(offset + 3, offEnd != -1 ? offEnd : subjectDN.length());
                    } else {
                        value = subjectDN;
                    }
                }
            }
        }
        return value;
    }

    public static String getCertId(X509Certificate cert) throws INIXSAFEException
    {
        // The ID covers only issuer and subject names, so renewed certificates with different
        // serials share an ID; the list merge in addCertInfo relies on this.
        String strCertId = cert.getIssuerDN().getName() + "_" + cert.getSubjectDN().getName();
        byte[] certId;

        try
        {
            certId = new INIMessageDigest().doDigest(strCertId, "SHA256");
        }
        catch (Exception ex)
        {
            // Any digest failure becomes an INIXSAFEException with code 4001.
            throw new INIXSAFEException("인증서 ID 취득에 실패하였습니다. " + ex.getMessage(), "4001");
        }

        return Hex.dumpHex(certId);
    }

    public static String getCertStoragePath(X509Certificate cert)
    {
        // 저장경로 Structure
        // NPKI:  NPKI/발급자/USER/SubjectDN
        // GPKI:  GPKI/certificate/class{classNum}
        // Other: PPKI/Lordara/LORDARA CA/USER/SubjectDN

        String storagePath;

        // The public-CA test runs first, so a certificate that also has a GPKI-class policy still
        // gets an NPKI path.
        if (isKROID(cert) == true)
        {
            // 공인 인증서

            String casername = getValueFromDN("O=", cert.getIssuerDN().getName());

            // With internal storage on, an O= value matching a CA_LIST entry case-insensitively is
            // replaced by that entry's exact spelling, which keeps folder names stable.
            if ( INISAFEXSAFE.isUseInternalStorage() )
            {
        		for ( String caName : CA_LIST )
        		{
        			if ( casername.equalsIgnoreCase(caName) )
        			{
        				casername = caName;
        				break;
        			}
        		}
            }

            storagePath = "NPKI/" + casername + "/USER/" + cert.getSubjectDN().getName();
        }
        else if (isGPKICert(cert) == true)
        {
            // GPKI 인증서
            int classNum = getGPKIClass(cert);
            // GPKI paths depend only on the class number, not on the subject, so certificates of
            // the same class share one folder.
            storagePath = "GPKI/certificate/class" + classNum;
        }
        else
        {
            // Lordara PKI 인증서
            storagePath = "PPKI/Lordara/LORDARA CA/USER/" + cert.getSubjectDN().getName();
        }

        return storagePath;
    }

    public static String getCertType(X509Certificate selectedCert, String[] types, boolean detail)
    {
        String selectedOid = x509CertificateInfo.getCertOID(selectedCert);
        String certType    = "";

        if (selectedOid != null && selectedOid.length() > 0)
        {
            for (String type : types)
            {
                int offset = type.indexOf("[");

                // Each entry must have the form oid[name]; for example, "1.2.3[Foo]" splits into
                // oid "1.2.3" and name "Foo".
                String oid  = type.substring(0, offset);
                String name = type.substring(offset + 1, type.length() - 1);

                try
                {
                    // Reinterprets the name's ISO-8859-1 bytes as UTF-8, which turns UTF-8 text
                    // read as Latin-1 back into proper characters.
                    name = new String(name.getBytes("8859_1"), "UTF-8");
                }
                catch (UnsupportedEncodingException ex)
                {
                	IniSafeLog.error(ex.toString(), ex);
                }

                // The first entry whose OID equals the certificate's OID wins; with no match, the
                // label is Common, or Private when the certificate has no OID.
                if (oid.equals(selectedOid))
                {
                    return name;
                }
            }

            // detail selects an English label; otherwise a Korean label is returned.
            if (detail )      { certType = "Common Certificate"; }
            else							{ certType = "일반 인증서";         }
        }
        else
        {
            if (detail)  {  certType = "Private Certificate"; }
            else         {  certType = "사설 인증서";         }
        }

        return certType;
    }

    /**
     * KeyStore is used only when the path is internal and two-factor encryption is on; in every
     * other case the bytes come back as a copy.
     */
    public static byte[] getDecryptedPrivateKey(Context context, String filePath, byte[] key) throws Exception
    {
        if (StorageUtil.isInternalPath(context, filePath) == true && INISAFEXSAFE.isUseTwoFactorEncryption() == true)
        {
            return KeyStore.decrypt(context, key);
        }

        // Returns a copy even when nothing is decrypted, so the caller always gets its own array.
        return key.clone();
    }

    /**
     * Mirror of getDecryptedPrivateKey with the same two conditions, so the same key passes
     * through KeyStore in both directions or in neither.
     */
    public static byte[] getEncryptedPrivateKey(Context context, String filePath, byte[] key) throws Exception
    {
        if (StorageUtil.isInternalPath(context, filePath) == true && INISAFEXSAFE.isUseTwoFactorEncryption() == true)
        {
            return KeyStore.encrypt(context, key);
        }

        return key.clone();
    }

    public static int getGPKIClass(X509Certificate cert)
    {
        try
        {
            // Re-parses the encoded certificate with X509CertImpl to read the policy string.
            byte[] certBytes = cert.getEncoded();
            X509CertImpl certImpl = new X509CertImpl(certBytes);

            String policy = certImpl.getPolicy();

            if (policy != null)
            {
                // Prefixes are tested in order: the first gives class 1, and the second and third
                // both give class 2.
                if (policy.contains("1.2.410.100001.2.1."))
                {
                	IniSafeLog.debug("GPKI class 1");
                    return 1;
                }
                else if (policy.contains("1.2.410.100001.2.2."))
                {
                	IniSafeLog.debug("GPKI class 2");
                    return 2;
                }
                else if (policy.contains("1.2.410.100001.5."))
                {
                	IniSafeLog.debug("GPKI class 2");
                    return 2;
                }
            }

            IniSafeLog.debug("not GPKI certificate");
        }
        catch (Exception ex)
        {
        	IniSafeLog.debug("not GPKI certificate: Fail to load certificate : " + ex.toString());
        }

        // A null policy, a policy with no matching prefix, or any parse exception all give 0,
        // which means not GPKI.
        return 0;
    }

    public static String getHashAlgorithm(X509Certificate cert)
    {
        // Defaults to SHA-256 when no known name appears. The first matching test wins:
        // "SHA1withRSA" gives "SHA1", and "SHA256withRSA" gives "SHA-256".
        String algorithm = "SHA-256";
        String sigAlgName = cert.getSigAlgName();

        if (sigAlgName.contains("SHA1") == true)
        {
            algorithm = "SHA1";
        }
        else if (sigAlgName.contains("SHA-256") == true || sigAlgName.contains("SHA256") == true)
        {
            algorithm = "SHA-256";
        }
        else if (sigAlgName.contains("SHA-384") == true || sigAlgName.contains("SHA384") == true)
        {
            algorithm = "SHA-384";
        }
        else if (sigAlgName.contains("SHA-512") == true || sigAlgName.contains("SHA512") == true)
        {
            algorithm = "SHA-512";
        }
        else if (sigAlgName.contains("MD5") == true)
        {
            algorithm = "MD5";
        }

        return algorithm;
    }

    /**
     * Example: name "O=" on "CN=a,O=b,C=c" finds offset 5 and the comma at 8, so it returns
     * substring(7, 8), which is "b". A value with no following comma runs to the end of the DN.
     */
    public static String getValueFromDN(String name, String dn)
    {
        // Matches the first occurrence of the text anywhere in the DN, so name should include the
        // "=" (as in "CN=") to match a whole attribute name.
        int offset    = dn.indexOf(name);
        int end_point = dn.indexOf(',', offset);
        return dn.substring(offset + name.length(), end_point != -1 ? end_point : dn.length());
    }

    public static boolean isGPKICert(X509Certificate cert)
    {
        return getGPKIClass(cert) != 0;
    }

    /**
     * Returns true only when the policy contains the public prefix and the subject DN, lowercased,
     * contains a CA_LIST name; a null policy or a parse error gives false.
     */
    public static boolean isKROID(X509Certificate cert)
    {
        String policy;

        try
        {
            byte[] certBytes = cert.getEncoded();
            X509CertImpl certImpl = new X509CertImpl(certBytes);
            policy = certImpl.getPolicy();
            
            if (policy == null) {
        			IniSafeLog.debug("private certificate: policy is null");
        			return false;
            }
        }
        catch (Exception ex)
        {
            IniSafeLog.debug("private certificate: " + ex.toString());
            return false;
        }

        if ( !policy.contains("1.2.410.2") )
        {
        	  IniSafeLog.debug("private certificate: policy oid does not contain \"1.2.410.2\"");
            return false;
        }
        
        // 추가적으로 CA 정보 확인처리까지 (면밀하게 확인처리)
        String subjectDN = cert.getSubjectDN().toString().toLowerCase();
                    
        for ( String ci : CA_LIST )
					{	
        	if ( subjectDN.contains(ci.toLowerCase()) )
        	{
        		IniSafeLog.debug("public certificate: certificate is issued by public ca");

        		return true;
        	}
        }
        
        IniSafeLog.debug("private certificate: certificate is not issued by public ca: " + subjectDN);
        
        return false;
    }

    /**
     * Decides from key-usage bits in index order: bit 0 or 1 set gives true, before bits 2 or 3
     * are checked.
     */
    public static boolean isSignCert(X509Certificate cert)
    {
        try
        {
            byte[] certBytes = cert.getEncoded();
            X509CertImpl certImpl = new X509CertImpl(certBytes);

            boolean[] keyUsages = certImpl.getKeyUsage();

            for (int i = 0; i < keyUsages.length; i++)
            {
                if (i < 2)
                {
                    if (keyUsages[i] == true)
                    {
                        return true;
                    }
                }
                else if (i < 4)
                {
                    // Reached only when bits 0 and 1 are clear, so bit 2 or 3 alone marks the
                    // certificate as not a signing certificate.
                    if (keyUsages[i] == true)
                    {
                        return false;
                    }
                }
                else
                {
                    break;
                }
            }
        }
        catch (Exception ex)
        {
        }

        // Also reached when no bit from 0 to 3 is set, or after any exception, so those cases
        // count as signing certificates.
        return true;
    }

	public static void addCertInfo(int storage, String certDirectory, String certLocation, String keyLocation, X509Certificate cert, int isInnerFile,
	                               ArrayList<CertInfo> certInfoList, String[] certTypeList, String issuer, boolean detail) throws INIXSAFEException {

			String certId = getCertId(cert);
			String subject = getCNfromSubjectDN(cert);
			String subjectDN = cert.getSubjectDN().toString();
			String issuerDN = cert.getIssuerDN().toString();
			String issuerName = null;

			// An issuer argument of "CN" (any case) takes the issuer's CN value; anything else
			// takes O=, or the whole issuer DN if that lookup throws.
			if (issuer != null && issuer.equalsIgnoreCase("CN")) {
			    issuerName =  getValueFromDN("CN=", issuerDN);
			} else {
				
				 try {
		         issuerName =  getValueFromDN("O=", issuerDN);
		     }
		     catch ( Exception fe ) {
		       issuerName = issuerDN;
		     }
			}
			
			String serial			= cert.getSerialNumber().toString();
			String certtype			= getCertType(cert, certTypeList, detail);
			// expiration is true when the certificate is not valid at this moment, including when
			// it is not yet valid.
			boolean expiration  	= !CertValidateCheck(cert);
			String expirationDate	= null;
			String issuDate			= null;

			// Dates are formatted as yyyy-MM-dd in the default locale and its time zone.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

			expirationDate	= dateFormat.format(cert.getNotAfter());
			issuDate			= dateFormat.format(cert.getNotBefore());

			String oid = x509CertificateInfo.getCertOID(cert);

			boolean canAdd = true;

			if (certInfoList != null)
			{
				CertInfo certInfo;

				for (int i = 0, size = certInfoList.size(); i < size; ++i)
				{
					certInfo = certInfoList.get(i);

					// A matching ID means the same issuer and subject; the entry is updated in
					// place, and the new certificate is never appended.
					if (certId.equals(certInfo.certId))
					{
						canAdd = false;
						BigInteger biCert = cert.getSerialNumber();
						// The stored serial is parsed back from its decimal string, so the
						// comparison is numeric; for example, serial 10 replaces serial 9.
						BigInteger biCertInfo = new BigInteger(certInfo.serialNumber);
						if (biCert.compareTo(biCertInfo) > 0) // 더 최신 인증서 입니다.
						{
							certInfo.set(storage, certId, subject, issuerName, certtype, expiration,
										 expirationDate, issuDate, serial,
									certDirectory, certLocation, keyLocation, oid, subjectDN, issuerDN, isInnerFile);
						}

						break;
					}
			    }
			}

			// Reached only when no entry shares the ID; the new entry goes at the end of the list.
			if (canAdd == true)
			{
				CertInfo content = new CertInfo(storage, certId, subject, issuerName, certtype, expiration,
								   expirationDate, issuDate, serial,
							certDirectory, certLocation, keyLocation, oid, subjectDN, issuerDN, isInnerFile);
				certInfoList.add(content);
			}
    }
}
