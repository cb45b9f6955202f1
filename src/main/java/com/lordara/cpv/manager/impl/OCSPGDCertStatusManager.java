/*
 * Checks whether an X.509 certificate is still valid by building a text request from its issuer
 * DN, authority key identifier, serial number, OCSP URL and, in version 4, policy OID. The request
 * goes over a TCP socket to an OCSPGD service, and the '$'-delimited reply is parsed into a
 * result. loadConfig reads the settings and writes them to static fields of
 * OCSPGDCertStatusManagerParameters, so all instances share them and each new instance overwrites
 * them. engineIsValid builds a 50 request and, with DBQuery on, follows a valid answer with an 80
 * request whose reply fills resultInfo. isValidFromResponse_v40 turns each reply into a boolean
 * plus errorMessage and inefficacy.
 */
package com.lordara.cpv.manager.impl;

import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.core.INISAFECore;
import com.lordara.cpv.exception.UndeterminedCertStatusException;
import com.lordara.cpv.manager.CertStatusManagerParameters;
import com.lordara.cpv.manager.CertStatusManagerSpi;
import com.lordara.cpv.util.SocketManager;
import com.lordara.pki.util.Hex;
import com.lordara.x509.extensions.AuthorityInfoAccess;
import com.lordara.x509.extensions.AuthorityKeyIdentifier;
import com.lordara.x509.extensions.CertificatePolicies;
import com.lordara.x509.extensions.PolicyInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.InvalidAlgorithmParameterException;
import java.security.cert.X509Certificate;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Checks certificate status through the OCSPGD service by sending
 * formatted request messages over a socket.
 * @see CertStatusManagerSpi
 */
public class OCSPGDCertStatusManager extends CertStatusManagerSpi {
	/**
	 * Settings source. It stays null until a constructor supplies one or loadConfig reads the file
	 * at parameters.propertiesPath, and it is non-null once loadConfig has run.
	 */
	public Properties config = null;
	/**
	 * The constructor argument narrowed to its OCSPGD type. Only its propertiesPath is read here;
	 * the loaded settings themselves go to the static fields of its class.
	 */
	public OCSPGDCertStatusManagerParameters parameters;

	/**
	 * Always reads settings from the file, because config is still null when loadConfig runs.
	 */
	public OCSPGDCertStatusManager(CertStatusManagerParameters input) 
			throws InvalidAlgorithmParameterException {
		super(input);

		// Checking the type before the cast turns a wrong parameter object into the checked
		// InvalidAlgorithmParameterException instead of a ClassCastException.
		if(!(input instanceof OCSPGDCertStatusManagerParameters))
			throw new InvalidAlgorithmParameterException(
			"Parameters must be OCSPGDCertStatusManagerParameters.");

		parameters = (OCSPGDCertStatusManagerParameters)input;

		loadConfig();
	}

	/**
	 * A given Properties object replaces the file. Passing null falls back to reading
	 * parameters.propertiesPath, because loadConfig opens the file only when config is null.
	 */
	public OCSPGDCertStatusManager(CertStatusManagerParameters input, Properties config)
			throws InvalidAlgorithmParameterException {
		super(input);

		if(!(input instanceof OCSPGDCertStatusManagerParameters))
			throw new InvalidAlgorithmParameterException(
			"Parameters must be OCSPGDCertStatusManagerParameters.");

		this.parameters = (OCSPGDCertStatusManagerParameters)input;

		if(config != null)
			this.config = config;

		loadConfig();
	}

	/**
	 * Builds an OCSPGD version 3 request message.
	 * @param certV3 certificate to check
	 * @param vidP true for the 80 (VID) request, false for the 50 request
	 * @throws UndeterminedCertStatusException if a required extension is missing or cannot be parsed
	 */
	public static String buildRequestV3(X509Certificate certV3, boolean vidP) throws UndeterminedCertStatusException {
		// Builds a 24-character header (2-character type, 14-digit time, "0001", 4-digit body
		// length) followed by the body raCode$literal$issuerDN$akidHex$serialHex$ocspURL$. A
		// missing or unparsable required extension ends the build with
		// UndeterminedCertStatusException, so the method returns a string or throws and never
		// returns null.
		String issuerStr = null;
		// Starts empty rather than null. A certificate whose AIA has no URI for the OCSP method
		// therefore still gets an empty URL field between two '$' separators.
		String ocspStr = "";
		String akidStr = null;
		String snumStr = null;
		byte[] tmpAiaExt = null;

		// issuer DN
		issuerStr = certV3.getIssuerDN().toString();

		// OCSP responder URL from AuthorityInfoAccess
		tmpAiaExt = certV3.getExtensionValue("1.3.6.1.5.5.7.1.1");
		if(tmpAiaExt == null)
			throw new UndeterminedCertStatusException(
			"[OCSPGD] \uc778\uc99d\uc11c\uc5d0 AuthorityInfoAccess \uc815\ubcf4(OCSP URL)\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
		try {
			AuthorityInfoAccess aia = new AuthorityInfoAccess(tmpAiaExt);
			ASN1OID aOid = new ASN1OID("1.3.6.1.5.5.7.48.1");  // id-ad-ocsp
			GeneralName[] name = aia.get(aOid);
			for(int i = 0; i < name.length; i++) {
				// Type 6 is the uniformResourceIdentifier choice of GeneralName. The first URI
				// wins, and other name forms such as directory names are skipped.
				if(name[i].getType() == 6) {
					ocspStr = name[i].toString();
					break;
				}
			}
		} catch (Exception e) {
			// Any exception while decoding the extension, including one from an empty name list
			// lookup, is turned into UndeterminedCertStatusException, so callers see one exception
			// type.
			throw new UndeterminedCertStatusException(
			"[OCSPGD] \uc778\uc99d\uc11c\uc5d0\uc11c OCSP URL \ub97c \ucd94\ucd9c\ud558\ub294 \ub3c4\uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.");
		}

		// authority key identifier
		tmpAiaExt = certV3.getExtensionValue("2.5.29.35");
		if(tmpAiaExt == null)
			throw new UndeterminedCertStatusException(
			"[OCSPGD] \uc778\uc99d\uc11c\uc5d0 \uc778\uc99d\uae30\uad00 \uacf5\uac1c\ud0a4 \uc2dd\ubcc4\uc790(AuthorityKeyID) \uc815\ubcf4\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
		try {
			AuthorityKeyIdentifier aki = new AuthorityKeyIdentifier(tmpAiaExt);
			byte[] kid = aki.getKID();
			akidStr = Hex.dumpHex(kid);     
		} catch (Exception e) {
			throw new UndeterminedCertStatusException(
			"[OCSPGD] \uc778\uc99d\uc11c\uc5d0 \uc778\uc99d\uae30\uad00 \uacf5\uac1c\ud0a4 \uc2dd\ubcc4\uc790(AuthorityKeyID)\ub97c \uc5bb\ub294 \ub3c4\uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.");
		}

		// serial number
		byte[] bnum = certV3.getSerialNumber().toByteArray();
		// BigInteger.toByteArray gives two's complement with a sign byte. A serial of 128
		// therefore becomes the two bytes 00 80, and both are passed to Hex.dumpHex.
		snumStr = Hex.dumpHex(bnum);

		// header: request type, yyyyMMddHHmmss, "0001", body length
		String curTime = new Timestamp(System.currentTimeMillis()).toString() + "000";
		// The time is cut from Timestamp.toString, whose form is yyyy-mm-dd hh:mm:ss followed by a
		// fraction, in the JVM's default time zone. Substrings 0-4, 5-7, 8-10, 11-13, 14-16 and
		// 17-19 pick year, month, day, hour, minute and second, giving 14 digits with no
		// separators. The 14 passed to StringBuffer is only an initial capacity; the buffer grows
		// to 24 characters.
		StringBuffer headerBuff = new StringBuffer(14);
		headerBuff.append((vidP) ? "80" : "50").append((curTime.substring(0, 4)));
		headerBuff.append(curTime.substring(5, 7));
		headerBuff.append(curTime.substring(8, 10));
		headerBuff.append(curTime.substring(11, 13));
		headerBuff.append(curTime.substring(14, 16));
		headerBuff.append(curTime.substring(17, 19));
		// With the 2-character type and the 14 time digits this fixed field makes 20 characters;
		// the 4-digit length appended later completes the 24-character header.
		headerBuff.append("0001");

		// Fields are joined by '$', with a trailing '$' after the last one, and the second field
		// is a fixed literal. raCode is the static setting from the latest loadConfig of any
		// instance.
		StringBuffer packetBuff = new StringBuffer().append(
				OCSPGDCertStatusManagerParameters.raCode).append("$").append(
						"SHTTPServer").append("$").append(
								issuerStr).append('$').append(akidStr).append('$').append(snumStr)
								.append('$').append(ocspStr).append("$");

		// body length, zero-padded to four digits
		String strLen = Integer.toString(packetBuff.length());  
		// Left-pads the length with zeros to four digits. A 137-character body gives "137", the
		// loop runs once, and the field becomes "0137". A body of 10000 characters or more is
		// appended with all its digits and no padding.
		int strLenLen = strLen.length();
		for(int i = 0; i < (4 - strLenLen); i++)  
			strLen = "0" + strLen;

		// The length counts body characters, not encoded bytes, and excludes the 24-character
		// header.
		headerBuff.append(strLen);
		return headerBuff.toString() + packetBuff.toString();
	}

	/**
	 * Builds an OCSPGD version 4 request message, which also carries the certificate policy OID.
	 * @param cert109 certificate to check
	 * @param vidP true for the 80 (VID) request, false for the 50 request
	 * @throws UndeterminedCertStatusException if a required extension is missing or cannot be parsed
	 */
	public static String buildRequestV4(X509Certificate cert109, boolean vidP) throws UndeterminedCertStatusException {
		// Uses the same header and body layout as buildRequestV3, plus the certificate policy OID
		// as a seventh body field before the final '$'. The policies extension is checked first,
		// so a certificate lacking it fails before AIA or AKI are read.
		String issuerStr = null;
		String ocspStr = "";
		String akidStr = null;
		String snumStr = null;
		String cpStr = null;
		byte[] tmpAiaExt = null;

		// issuer DN
		issuerStr = cert109.getIssuerDN().toString();

		// certificate policy OID (the last one listed is used)
		tmpAiaExt = cert109.getExtensionValue("2.5.29.32");
		// Unlike the AIA and AKI checks, this one also rejects an extension value of zero length.
		if(tmpAiaExt == null || tmpAiaExt.length == 0)
			throw new UndeterminedCertStatusException(
			"[OCSPGD] \uc778\uc99d\uc11c\uc5d0 CertificatePolicies \uc815\ubcf4(OID)\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");

		try {
			CertificatePolicies cpExt = new CertificatePolicies(tmpAiaExt);
			// Each iteration overwrites cpStr. With two policies listed, only the OID of the
			// second one is sent.
			for(Enumeration e = cpExt.elements();e.hasMoreElements();)
				cpStr = ((PolicyInfo)e.nextElement()).getPolicyID().getName().trim();
		} catch (Exception ex) {
			throw new UndeterminedCertStatusException("[OCSPGD] \uc778\uc99d\uc11c\uc5d0 CertificatePolicies \uc815\ubcf4(OID)\ub97c \ubd84\uc11d\ud558\ub294 \ub3c4\uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.");
		}

		// OCSP responder URL from AuthorityInfoAccess
		tmpAiaExt = cert109.getExtensionValue("1.3.6.1.5.5.7.1.1");
		if(tmpAiaExt == null)
			throw new UndeterminedCertStatusException(
			"[OCSPGD] \uc778\uc99d\uc11c\uc5d0 AuthorityInfoAccess \uc815\ubcf4(OCSP URL)\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
		try {
			AuthorityInfoAccess aia = new AuthorityInfoAccess(tmpAiaExt);
			ASN1OID aOid = new ASN1OID("1.3.6.1.5.5.7.48.1");  // id-ad-ocsp
			GeneralName[] name = aia.get(aOid);
			for(int i = 0; i < name.length; i++) {
				if(name[i].getType() == 6) {
					ocspStr = name[i].toString();
					break;
				}
			}
		} catch (Exception e) {
			throw new UndeterminedCertStatusException(
			"[OCSPGD] \uc778\uc99d\uc11c\uc5d0\uc11c OCSP URL \ub97c \ucd94\ucd9c\ud558\ub294 \ub3c4\uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.");
		}

		// authority key identifier
		tmpAiaExt = cert109.getExtensionValue("2.5.29.35");
		if(tmpAiaExt == null)
			throw new UndeterminedCertStatusException(
			"[OCSPGD] \uc778\uc99d\uc11c\uc5d0 \uc778\uc99d\uae30\uad00 \uacf5\uac1c\ud0a4 \uc2dd\ubcc4\uc790(AuthorityKeyID) \uc815\ubcf4\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
		try {
			AuthorityKeyIdentifier aki = new AuthorityKeyIdentifier(tmpAiaExt);
			byte[] kid = aki.getKID();
			akidStr = Hex.dumpHex(kid);     
		} catch (Exception e) {
			throw new UndeterminedCertStatusException(
			"[OCSPGD] \uc778\uc99d\uc11c\uc5d0 \uc778\uc99d\uae30\uad00 \uacf5\uac1c\ud0a4 \uc2dd\ubcc4\uc790(AuthorityKeyID)\ub97c \uc5bb\ub294 \ub3c4\uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4.");
		}

		// serial number
		byte[] bnum = cert109.getSerialNumber().toByteArray();
		snumStr = Hex.dumpHex(bnum);

		// header: request type, yyyyMMddHHmmss, "0001", body length
		String curTime = new Timestamp(System.currentTimeMillis()).toString() + "000";
		StringBuffer headerBuff = new StringBuffer(14);
		headerBuff.append((vidP) ? "80" : "50").append((curTime.substring(0, 4)));
		headerBuff.append(curTime.substring(5, 7));
		headerBuff.append(curTime.substring(8, 10));
		headerBuff.append(curTime.substring(11, 13));
		headerBuff.append(curTime.substring(14, 16));
		headerBuff.append(curTime.substring(17, 19));
		headerBuff.append("0001");

		// The body matches the version 3 body up to the OCSP URL; only the policy field and its
		// '$' are added.
		StringBuffer packetBuff = new StringBuffer().append(
				OCSPGDCertStatusManagerParameters.raCode).append("$").append(
						"SHTTPServer").append("$").append(
								issuerStr).append('$').append(akidStr).append('$').append(snumStr)
								.append('$').append(ocspStr).append("$").append(
										cpStr).append( "$");

		// body length, zero-padded to four digits
		String strLen = Integer.toString(packetBuff.length());  
		int strLenLen = strLen.length();
		for(int i = 0; i < (4 - strLenLen); i++)  
			strLen = "0" + strLen;

		headerBuff.append(strLen);
		return headerBuff.toString() + packetBuff.toString();
	}

	/**
	 * Splits a delimited message such as the OCSPGD response body.
	 * Double-quoted parts are taken as single fields.
	 * @param value String
	 * @param l delimiter
	 * @return String[] or null for a null or empty value
	 */
	public static String[] split(String value, char l) {
		// k marks the start of the current field and x counts the characters read since then. On a
		// delimiter outside quotes, the field text[k .. k+x-1] is emitted and both restart after
		// it. Trace for "a$b$": 'a' sets x=1, '$' emits "a", 'b' and the next '$' emit "b", and
		// the trailing '$' adds "", giving ["a","b",""]. "a$$b" yields ["a","","b"].
		char text[];
		int k;
		int x;

		// While inQuote is set, delimiters belong to the field. n is set to 1 at a closing quote
		// so that the field ends right there.
		boolean inQuote = false;    
		int n = 0;


		Vector vector = new Vector();

		// Null or "" returns null rather than an empty array. isValidFromResponse_v40 treats that
		// as a malformed reply.
		if( value == null || value.equals("") ) {
			return null; 
		}

		text = value.toCharArray(); k = 0; x = 0;

		for(int j = 0; j < text.length; j++) {
			x++;

			if(text[j] == '\"') {
				if(!inQuote) {
					// An opening quote moves the field start past itself and is not counted, so
					// the quote character never appears in the output.
					inQuote = true; k++; x--; n = 0; 
				} else {
					inQuote = false; n = 1;
				}
			}

			// The emitted length x-1 leaves out the delimiter or closing quote that ended the
			// field.
			if( (text[j] == l && !inQuote) || n == 1 ) {
				vector.addElement( new String( text,  k, (x -1)  ) );
				k = j + 1; x = 0; n = 0; 
			}
		} 

		// Text after the last delimiter becomes the final field. When the value ends with the
		// delimiter, k equals the length and nothing is added here.
		if( k < text.length ) {
			vector.addElement( value.substring(k) );
		}

		// A trailing delimiter stands for one more, empty field.
		if( value.charAt( value.length() -1 ) == l )
			vector.addElement("");

		String[] str = new String[0];

		return (String[])vector.toArray(str);
	}

	/**
	 * Loads the OCSPGD settings from the properties file when none were given.
	 */
	public final void loadConfig() {
		// The file at parameters.propertiesPath is read only when no Properties were given. A
		// missing or unreadable file is printed and leaves an empty Properties, so every setting
		// below falls back to its default.
		if(config == null) {
			config = new Properties();
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(parameters.propertiesPath);
				config.load(fis);
			} catch(FileNotFoundException e) {
				e.printStackTrace();
			} catch(IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if(fis != null) fis.close();
				} catch (Exception e) {
				}
			}
		}

		// config is non-null here in every case, so the settings are always applied.
		if(config != null) {
			int i = 0;
			String value;

			// The default version is 4. A non-numeric value is logged and leaves the static
			// version as it was before this load.
			value = config.getProperty("OCSPGD.Version", "4");
			try {
				OCSPGDCertStatusManagerParameters.version = Integer.parseInt(value);
			} catch(Exception e) {
				e.printStackTrace();
				INISAFECore.CoreLogger(INISAFECore.ERROR, "OCSPGD \ubc84\uc804 \ud615\uc2dd\uc774 \uc798\ubabb\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \uc785\ub825\uc815\ubcf4(OCSPGD.Version) : " + value);
			}

			OCSPGDCertStatusManagerParameters.ipAddr = config.getProperty("OCSPGD.IP", "127.0.0.1").trim();
			value = config.getProperty("OCSPGD.Port", "4100");
			try {
				OCSPGDCertStatusManagerParameters.port = Integer.parseInt(value);
			} catch(Exception e) {
				e.printStackTrace();
				INISAFECore.CoreLogger(INISAFECore.ERROR, "OCSPGD \ud3ec\ud2b8 \ud615\uc2dd\uc774 \uc798\ubabb\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \uc785\ub825\uc815\ubcf4(OCSPGD.Port) : " + value);
			}

			// The host is registered under the fixed label after the previous entry under that
			// label is removed, so it reflects the IP and port just read.
			SocketManager.removeHost("OCSPGD Client");
			SocketManager.addHost(OCSPGDCertStatusManagerParameters.ipAddr, OCSPGDCertStatusManagerParameters.port, "OCSPGD Client");

			// Defaults to "0000". The value is trimmed because it is sent verbatim as the first
			// body field.
			OCSPGDCertStatusManagerParameters.raCode = config.getProperty("OCSPGD.RACode", "0000").trim();

			// Only the exact value "1", after trimming, turns DBQuery on; "true" or "yes" leave it
			// off.
			if(config.getProperty("OCSPGD.DBQuery", "0").trim().equals("1"))
				OCSPGDCertStatusManagerParameters.dbQuery = true;
			else
				OCSPGDCertStatusManagerParameters.dbQuery = false;

			// There is no default: when the key is absent certRegURL stays null, otherwise it is
			// trimmed.
			OCSPGDCertStatusManagerParameters.certRegURL = config.getProperty("OCSPGD.CertRegURL", null);
			if(OCSPGDCertStatusManagerParameters.certRegURL != null)
				OCSPGDCertStatusManagerParameters.certRegURL = OCSPGDCertStatusManagerParameters.certRegURL.trim();

			String key = "OCSPGD.Issuer.";
			String issuerStr;
			Vector issuersVector = new Vector();
			// Keys OCSPGD.Issuer.1 through OCSPGD.Issuer.100 are probed, and blank or missing
			// numbers are skipped. Entries 1 and 3 alone still give a two-element array, while an
			// entry numbered 101 is never read. Values are kept untrimmed.
			for(i = 1; i <= 100; i++) {
				issuerStr = config.getProperty(key + i, "");

				if(!issuerStr.equals(""))
					issuersVector.addElement(issuerStr);
			}
			// No issuer keys give an empty array rather than null, which engineIsUsable reports as
			// unusable.
			OCSPGDCertStatusManagerParameters.issuers = (String[])issuersVector.toArray(new String[0]);
		}
	}

	/**
	 * Needs cert set, a non-empty issuer list, and an issuer DN containing one of the configured
	 * strings. The test is a substring match, so an entry O=Example matches the issuer CN=CA1,
	 * O=Example. Each failure sets errorMessage before returning false.
	 */
	@Override
	public boolean engineIsUsable() {
		if(cert == null) {
			errorMessage = "\uac80\uc99d\ud560 \uc0ac\uc6a9\uc790 \uc778\uc99d\uc11c\uac00 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.";
			return false;
		}

		if(OCSPGDCertStatusManagerParameters.issuers == null ||
				OCSPGDCertStatusManagerParameters.issuers.length == 0) {
			errorMessage = "OCSPGD \ub97c \uc81c\uacf5\ud560 \uc218 \uc788\ub294 \ub4f1\ub85d\ub41c CA(Issuer) \uc815\ubcf4\uac00 \uc124\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4.";
			return false;
		}

		String issuerCert = cert.getIssuerDN().toString();
		for(int i = 0; i < OCSPGDCertStatusManagerParameters.issuers.length; i++) {
			if(issuerCert.indexOf(OCSPGDCertStatusManagerParameters.issuers[i]) >= 0)
				return true;
		}

		errorMessage = "\ud604\uc7ac \uc778\uc99d\uc11c\ub294 OCSPGD \uc5d0 \ub4f1\ub85d\ub41c CA(Issuer)\uc5d0\uc11c \ubc1c\uae09\ud55c \uc778\uc99d\uc11c\uac00 \uc544\ub2d9\ub2c8\ub2e4.";
		return false;
	}

	/**
	 * Checks the status of the set certificate through OCSPGD.
	 */
	@Override
	public boolean engineIsValid() throws UndeterminedCertStatusException {
		// Resetting inefficacy first keeps a status 40 flag from an earlier check from carrying
		// over. isValidFromResponse_v40 sets it again only for code 40.
		inefficacy = false;

		String issuerCert = cert.getIssuerDN().toString();
		int i = 0;

		// Uses the same substring match as engineIsUsable, so a call made without engineIsUsable
		// still refuses unregistered issuers. i equals the array length only when no entry
		// matched.
		for(i = 0; i < OCSPGDCertStatusManagerParameters.issuers.length; i++) {
			if(issuerCert.indexOf(OCSPGDCertStatusManagerParameters.issuers[i]) >= 0)
				break;
		}

		if(i == OCSPGDCertStatusManagerParameters.issuers.length) {
			errorMessage = "\ud604\uc7ac \uc778\uc99d\uc11c\ub294 OCSPGD \uc5d0 \ub4f1\ub85d\ub41c CA(Issuer)\uc5d0\uc11c \ubc1c\uae09\ud55c \uc778\uc99d\uc11c\uac00 \uc544\ub2d9\ub2c8\ub2e4.";
			return false;
		}

		// Version, IP and port are copied once, so both passes use the same server and format.
		// dbQuery, however, is read from the static field after each pass.
		int version = OCSPGDCertStatusManagerParameters.version;
		String ipAddr = OCSPGDCertStatusManagerParameters.ipAddr;
		int port = OCSPGDCertStatusManagerParameters.port;
		boolean isValidResult = false;

		// first pass sends the 50 request; with DBQuery on, a valid result is followed by the 80 (VID) request
		boolean vidP = false;
		// With DBQuery off, the 50 result is returned after one pass. With it on, a false 50
		// result returns false; a true one starts a second pass with vidP true, and that result is
		// returned. The 80 parse is false only for a null reply, one shorter than 27 bytes, or an
		// empty body.
		for(int dm = 0; dm < 2; dm++) {

			INISAFECore.CoreLogger(INISAFECore.DEBUG, ((dm == 0) ? "1. OCSPGD[50] \ubc84\uc804 \uc815\ubcf4\ub97c \uccb4\ud06c\ud569\ub2c8\ub2e4." : "8. OCSPGD[80] \ubc84\uc804 \uc815\ubcf4\ub97c \uccb4\ud06c\ud569\ub2c8\ub2e4."));

			String requestStr = null;
			// Only versions 3 and 4 are supported; any other configured version throws before a
			// socket is opened.
			if(version == 4) {
				requestStr = buildRequestV4(cert, vidP);
			} else if(version == 3) {
				requestStr = buildRequestV3(cert, vidP);
			} else {
				throw new UndeterminedCertStatusException("\ubc84\uc804 " + version + " \uc740(\ub294) \ud604\uc7ac OCSPGD \uc5d0\uc11c \uc9c0\uc6d0\ud558\uc9c0 \uc54a\ub294 \ubc84\uc804\uc785\ub2c8\ub2e4.");
			}

			if(requestStr == null)
				throw new UndeterminedCertStatusException("OCSPGD \uc778\uc99d\uc11c \uc0c1\ud0dc \uc870\ud68c \uc694\uccad \uc804\ubb38 \uc0dd\uc131\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4.");

			INISAFECore.CoreLogger(INISAFECore.DEBUG, ((dm == 0) ? "2. OCSPGD[50] \uc870\ud68c \uc694\uccad \uc804\ubb38 \uc0dd\uc131\uc5d0 \uc131\uacf5\ud588\uc2b5\ub2c8\ub2e4." : "9. OCSPGD[80] \uc870\ud68c \uc694\uccad \uc804\ubb38 \uc0dd\uc131\uc5d0 \uc131\uacf5\ud588\uc2b5\ub2c8\ub2e4."));
			INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> \uc694\uccad \uc804\ubb38 : " + requestStr);

			INISAFECore.CoreLogger(INISAFECore.DEBUG, ((dm == 0) ? "3. OCSPGD[50] \uc11c\ube44\uc2a4 \ub370\ubaac\uc5d0 \uc811\uc18d\ud558\uae30 \uc704\ud55c \uc18c\ucf13\uc744 \uc0dd\uc131\ud569\ub2c8\ub2e4." : "10. OCSPGD[80] \uc11c\ube44\uc2a4 \ub370\ubaac\uc5d0 \uc811\uc18d\ud558\uae30 \uc704\ud55c \uc18c\ucf13\uc744 \uc0dd\uc131\ud569\ub2c8\ub2e4."));
			InputStream is = null;
			OutputStream os = null;
			Socket socket = null;

			try {
				// The 15-second timeout bounds each blocking read. A SO_LINGER of zero makes close
				// drop unsent data and reset the connection instead of doing the normal close
				// handshake.
				socket = SocketManager.getSocket(ipAddr, port);
				socket.setSoTimeout(15000);
				socket.setSoLinger(true, 0);
				is = socket.getInputStream();
				os = socket.getOutputStream();
				INISAFECore.CoreLogger(INISAFECore.DEBUG, ((dm == 0) ? "4. OCSPGD[50] \uc870\ud68c \uc694\uccad \uc804\ubb38\uc744 \uc804\uc1a1\ud569\ub2c8\ub2e4." : "11. OCSPGD[80] \uc870\ud68c \uc694\uccad \uc804\ubb38\uc744 \uc804\uc1a1\ud569\ub2c8\ub2e4."));
			} catch(Exception e) {
				// A failure while getting or setting up the socket closes whatever was opened and
				// reports the target IP and port.
				try {
					if(socket != null) socket.close();
				} catch(Exception ex) {}
				try {
					if(is != null) is.close();
				} catch(Exception ex) {}
				throw new UndeterminedCertStatusException("OCSPGD \uc11c\ubc84 \uc5f0\uacb0\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. IP=[" + ipAddr + "], PORT=[" + port + "]");
			}

			try {
				// getBytes uses the platform default charset, so any non-ASCII characters in the
				// issuer DN are sent in that encoding.
				os.write(requestStr.getBytes());
				INISAFECore.CoreLogger(INISAFECore.DEBUG, ((dm == 0) ? "5. OCSPGD[50] \uc870\ud68c \uc751\ub2f5 \uc804\ubb38\uc744 \uc218\uc2e0\ud569\ub2c8\ub2e4." : "12. OCSPGD[80] \uc870\ud68c \uc751\ub2f5 \uc804\ubb38\uc744 \uc218\uc2e0\ud569\ub2c8\ub2e4."));
			} catch(Exception e2) {
				try {
					if(socket != null) socket.close();
				} catch(Exception ex) {}
				try {
					if(is != null) is.close();
				} catch(Exception ex) {}
				try {
					if(os != null) os.close();
				} catch(Exception ex) {}
				throw new UndeterminedCertStatusException("OCSPGD \uc11c\ubc84\ub85c \uc778\uc99d\uc11c \uc0c1\ud0dc \uc870\ud68c \uc694\uccad \uc804\ubb38 \uc1a1\uc2e0\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. \ud1b5\uc2e0 \uc804\ubb38 : " + requestStr);
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				int read = 0;
				byte[] readBuff = new byte[512];
				// Reads until the server closes the connection and read returns -1, so the reply
				// is framed by connection close. A server that keeps the socket open makes the
				// read time out after 15 seconds, and the check then fails with the partial bytes
				// in the message.
				do {
					read = is.read(readBuff);
					if(read > 0) baos.write(readBuff, 0, read);
				} while(read > 0);
			} catch(Exception e2) {
				byte[] received = baos.toByteArray();
				if(received == null) received = new byte[0];
				throw new UndeterminedCertStatusException("OCSPGD \uc11c\ubc84\ub85c \ubd80\ud130 \uc778\uc99d\uc11c \uc0c1\ud0dc \uc870\ud68c \uc751\ub2f5 \uc804\ubb38 \uc218\uc2e0 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc218\uc2e0\ub41c \uc804\ubb38 : " + new String(received));
			} finally {
				// The socket and streams are closed whether reading succeeded or not, before the
				// reply is parsed.
				try {
					if(socket != null) socket.close();
				} catch(Exception ex) {}
				try {
					if(is != null) is.close();
				} catch(Exception ex) {}
				try {
					if(os != null) os.close();
				} catch(Exception ex) {}
			}


			INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> \uc751\ub2f5 \uc804\ubb38 : " + baos);

			INISAFECore.CoreLogger(INISAFECore.DEBUG, ((dm == 0) ? "6. OCSPGD[50] \uc18c\ucf13 \ud1b5\uc2e0\uc744 \uc885\ub8cc\ud569\ub2c8\ub2e4." : "13. OCSPGD[80] \uc18c\ucf13 \ud1b5\uc2e0\uc744 \uc885\ub8cc\ud569\ub2c8\ub2e4."));
			INISAFECore.CoreLogger(INISAFECore.DEBUG, ((dm == 0) ? "7. OCSPGD[50] \uc751\ub2f5 \uc804\ubb38\uc744 \ud30c\uc2f1 \ud6c4 \uacb0\uacfc\ub97c \ub9ac\ud134\ud569\ub2c8\ub2e4." : "14. OCSPGD[80] \uc751\ub2f5 \uc804\ubb38\uc744 \ud30c\uc2f1 \ud6c4 \uacb0\uacfc\ub97c \ub9ac\ud134\ud569\ub2c8\ub2e4."));

			// vidP tells the parser whether to read a status code or user fields.
			isValidResult = isValidFromResponse_v40(baos.toByteArray(), vidP);
			if(OCSPGDCertStatusManagerParameters.dbQuery) {
				if(vidP) {  // result of the 80 (VID) request ends the check
					return isValidResult;
				} else if(isValidResult == false) {  // 50 request failed, no VID request
					return false;
				} else {  // 50 request succeeded, go on with the 80 (VID) request
					vidP = true;
					continue;
				}
			} else {
				return isValidResult;  // without DBQuery only the 50 request result counts
			}
		}

		return isValidResult;
	}

	/**
	 * Runs the same two-pass check as engineIsValid(), but on the certificate passed in instead of
	 * the cert field, which is left unchanged. Issuer matching, version choice, socket handling
	 * and pass logic follow the same steps.
	 */
	@Override
	public boolean engineIsValid(X509Certificate _cert) throws UndeterminedCertStatusException {
		// Cleared here as well, so a code 40 from an earlier certificate does not mark this one.
		inefficacy = false;

		String issuerCert = _cert.getIssuerDN().toString();
		int i = 0;

		for(i = 0; i < OCSPGDCertStatusManagerParameters.issuers.length; i++) {
			if(issuerCert.indexOf(OCSPGDCertStatusManagerParameters.issuers[i]) >= 0)
				break;
		}

		if(i == OCSPGDCertStatusManagerParameters.issuers.length) {
			errorMessage = "\ud604\uc7ac \uc778\uc99d\uc11c\ub294 OCSPGD \uc5d0 \ub4f1\ub85d\ub41c CA(Issuer)\uc5d0\uc11c \ubc1c\uae09\ud55c \uc778\uc99d\uc11c\uac00 \uc544\ub2d9\ub2c8\ub2e4.";
			return false;
		}

		int version = OCSPGDCertStatusManagerParameters.version;
		String ipAddr = OCSPGDCertStatusManagerParameters.ipAddr;
		int port = OCSPGDCertStatusManagerParameters.port;
		boolean isValidResult = false;

		// first pass sends the 50 request; with DBQuery on, a valid result is followed by the 80 (VID) request
		boolean vidP = false;
		for(int dm = 0; dm < 2; dm++) {

			INISAFECore.CoreLogger(INISAFECore.DEBUG, ((dm == 0) ? "1. OCSPGD[50] \ubc84\uc804 \uc815\ubcf4\ub97c \uccb4\ud06c\ud569\ub2c8\ub2e4." : "8. OCSPGD[80] \ubc84\uc804 \uc815\ubcf4\ub97c \uccb4\ud06c\ud569\ub2c8\ub2e4."));

			String requestStr = null;
			if(version == 4) {
				requestStr = buildRequestV4(_cert, vidP);
			} else if(version == 3) {
				requestStr = buildRequestV3(_cert, vidP);
			} else {
				throw new UndeterminedCertStatusException("\ubc84\uc804 " + version + " \uc740(\ub294) \ud604\uc7ac OCSPGD \uc5d0\uc11c \uc9c0\uc6d0\ud558\uc9c0 \uc54a\ub294 \ubc84\uc804\uc785\ub2c8\ub2e4.");
			}

			if(requestStr == null)
				throw new UndeterminedCertStatusException("OCSPGD \uc778\uc99d\uc11c \uc0c1\ud0dc \uc870\ud68c \uc694\uccad \uc804\ubb38 \uc0dd\uc131\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4.");

			INISAFECore.CoreLogger(INISAFECore.DEBUG, ((dm == 0) ? "2. OCSPGD[50] \uc870\ud68c \uc694\uccad \uc804\ubb38 \uc0dd\uc131\uc5d0 \uc131\uacf5\ud588\uc2b5\ub2c8\ub2e4." : "9. OCSPGD[80] \uc870\ud68c \uc694\uccad \uc804\ubb38 \uc0dd\uc131\uc5d0 \uc131\uacf5\ud588\uc2b5\ub2c8\ub2e4."));
			INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> \uc694\uccad \uc804\ubb38 : " + requestStr);

			INISAFECore.CoreLogger(INISAFECore.DEBUG, ((dm == 0) ? "3. OCSPGD[50] \uc11c\ube44\uc2a4 \ub370\ubaac\uc5d0 \uc811\uc18d\ud558\uae30 \uc704\ud55c \uc18c\ucf13\uc744 \uc0dd\uc131\ud569\ub2c8\ub2e4." : "10. OCSPGD[80] \uc11c\ube44\uc2a4 \ub370\ubaac\uc5d0 \uc811\uc18d\ud558\uae30 \uc704\ud55c \uc18c\ucf13\uc744 \uc0dd\uc131\ud569\ub2c8\ub2e4."));
			InputStream is = null;
			OutputStream os = null;
			Socket socket = null;

			try {
				socket = SocketManager.getSocket(ipAddr, port);
				// Uses the same 15-second read limit and zero-linger close as the field-based
				// check.
				socket.setSoTimeout(15000);
				socket.setSoLinger(true, 0);
				is = socket.getInputStream();
				os = socket.getOutputStream();
				INISAFECore.CoreLogger(INISAFECore.DEBUG, ((dm == 0) ? "4. OCSPGD[50] \uc870\ud68c \uc694\uccad \uc804\ubb38\uc744 \uc804\uc1a1\ud569\ub2c8\ub2e4." : "11. OCSPGD[80] \uc870\ud68c \uc694\uccad \uc804\ubb38\uc744 \uc804\uc1a1\ud569\ub2c8\ub2e4."));
			} catch(Exception e) {
				try {
					if(socket != null) socket.close();
				} catch(Exception ex) {}
				try {
					if(is != null) is.close();
				} catch(Exception ex) {}
				throw new UndeterminedCertStatusException("OCSPGD \uc11c\ubc84 \uc5f0\uacb0\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. IP=[" + ipAddr + "], PORT=[" + port + "]");
			}

			try {
				os.write(requestStr.getBytes());
				INISAFECore.CoreLogger(INISAFECore.DEBUG, ((dm == 0) ? "5. OCSPGD[50] \uc870\ud68c \uc751\ub2f5 \uc804\ubb38\uc744 \uc218\uc2e0\ud569\ub2c8\ub2e4." : "12. OCSPGD[80] \uc870\ud68c \uc751\ub2f5 \uc804\ubb38\uc744 \uc218\uc2e0\ud569\ub2c8\ub2e4."));
			} catch(Exception e2) {
				try {
					if(socket != null) socket.close();
				} catch(Exception ex) {}
				try {
					if(is != null) is.close();
				} catch(Exception ex) {}
				try {
					if(os != null) os.close();
				} catch(Exception ex) {}
				throw new UndeterminedCertStatusException("OCSPGD \uc11c\ubc84\ub85c \uc778\uc99d\uc11c \uc0c1\ud0dc \uc870\ud68c \uc694\uccad \uc804\ubb38 \uc1a1\uc2e0\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. \ud1b5\uc2e0 \uc804\ubb38 : " + requestStr);
			}

			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			try {
				int read = 0;
				byte[] readBuff = new byte[512];
				do {
					// Reads until the server closes the connection, as in engineIsValid().
					read = is.read(readBuff);
					if(read > 0) baos.write(readBuff, 0, read);
				} while(read > 0);
			} catch(Exception e2) {
				byte[] received = baos.toByteArray();
				if(received == null) received = new byte[0];
				throw new UndeterminedCertStatusException("OCSPGD \uc11c\ubc84\ub85c \ubd80\ud130 \uc778\uc99d\uc11c \uc0c1\ud0dc \uc870\ud68c \uc751\ub2f5 \uc804\ubb38 \uc218\uc2e0 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc218\uc2e0\ub41c \uc804\ubb38 : " + new String(received));
			} finally {
				try {
					if(socket != null) socket.close();
				} catch(Exception ex) {}
				try {
					if(is != null) is.close();
				} catch(Exception ex) {}
				try {
					if(os != null) os.close();
				} catch(Exception ex) {}
			}

			INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> \uc751\ub2f5 \uc804\ubb38 : " + baos);

			INISAFECore.CoreLogger(INISAFECore.DEBUG, ((dm == 0) ? "6. OCSPGD[50] \uc18c\ucf13 \ud1b5\uc2e0\uc744 \uc885\ub8cc\ud569\ub2c8\ub2e4." : "13. OCSPGD[80] \uc18c\ucf13 \ud1b5\uc2e0\uc744 \uc885\ub8cc\ud569\ub2c8\ub2e4."));
			try {
				socket.close();
				is.close();
				os.close();
			} catch(Exception ex) {}

			INISAFECore.CoreLogger(INISAFECore.DEBUG, ((dm == 0) ? "7. OCSPGD[50] \uc751\ub2f5 \uc804\ubb38\uc744 \ud30c\uc2f1 \ud6c4 \uacb0\uacfc\ub97c \ub9ac\ud134\ud569\ub2c8\ub2e4." : "14. OCSPGD[80] \uc751\ub2f5 \uc804\ubb38\uc744 \ud30c\uc2f1 \ud6c4 \uacb0\uacfc\ub97c \ub9ac\ud134\ud569\ub2c8\ub2e4."));

			// errorMessage, inefficacy and resultInfo are instance state, so after this call they
			// describe _cert, whichever method ran before.
			isValidResult = isValidFromResponse_v40(baos.toByteArray(), vidP);
			if(OCSPGDCertStatusManagerParameters.dbQuery) {
				if(vidP) {  // result of the 80 (VID) request ends the check
					return isValidResult;
				} else if(isValidResult == false) {  // 50 request failed, no VID request
					return false;
				} else {  // 50 request succeeded, go on with the 80 (VID) request
					vidP = true;
					continue;
				}
			} else {
				return isValidResult;  // without DBQuery only the 50 request result counts
			}
		}

		return isValidResult;
	}

	/**
	 * Parses an OCSPGD response: the certificate status for a 50 request,
	 * or the registered user information for an 80 (VID) request.
	 * @param response raw response returned by OCSPGD
	 * @param vidP whether the response answers an 80 (VID) request
	 * @return the check result
	 */
	public boolean isValidFromResponse_v40(byte[] response, boolean vidP) {
		// The reply mirrors the request header: 24 characters, then a 3-character result code at
		// offsets 24-26, then the body parsed by split starting at offset 28. Offsets are byte
		// positions, and the bytes are decoded with the platform charset.
		if(response == null) {
			errorMessage = "OCSPGD \uc5d0\uc11c \uc628 \uc751\ub2f5 \uba54\uc2dc\uc9c0 \uae38\uc774\uac00 0 \uc785\ub2c8\ub2e4.";
			return false;
		}
		// Below 27 bytes the result code cannot be read, so the reply is rejected with its text in
		// errorMessage.
		if(response.length < 27) {
			errorMessage = "OCSPGD \uc5d0\uc11c \uc628 \uc751\ub2f5 \uba54\uc2dc\uc9c0\uac00 \uc815\uc0c1\uc801\uc774\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc751\ub2f5 \uc804\ubb38 : " + new String(response);
			return false;
		}
		if((new String(response, 24, 3)).equals("000")) {  // result code "000"
			String messages[] = split(new String(response, 28, response.length - 28), '$');
			if(messages == null) {
				errorMessage = "OCSPGD \uc5d0\uc11c \uc628 \uc751\ub2f5 \uba54\uc2dc\uc9c0\uac00 \uc815\uc0c1\uc801\uc774\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc751\ub2f5 \uc804\ubb38 : " + new String(response);
				return false;
			}
			if(!vidP) {  // 50 request: status code is the sixth field
				// A 50 reply needs at least 11 fields, and field index 5 holds the status. For a
				// body "a$b$c$d$e$10$f$g$h$i$j", field 5 is "10" and the result is true.
				if( messages.length > 10 ) {
					String statusCode = messages[5];
					// Code 10 means valid, and 30 and 40 mean invalid, with 40 also setting
					// inefficacy. errorMessage is null for these definite answers, whereas unknown
					// codes and malformed replies set it.
					if(statusCode.equals("10")) {
						errorMessage = null;
						return true;
					} else if(statusCode.equals("30")) {
						errorMessage = null;
						return false;
					} else if(statusCode.equals("40")) {
						inefficacy = true;
						errorMessage = null;
						return false;
					} else {
						errorMessage = "\uc54c\uc218 \uc5c6\ub294 \uc778\uc99d\uc11c \uc0c1\ud0dc \ucf54\ub4dc(" + statusCode + ") \uc785\ub2c8\ub2e4. \uc751\ub2f5 \uc804\ubb38 : " + new String(response);
						return false;
					}
				} else {
					errorMessage = "OCSPGD \uc5d0\uc11c \uc628 \uc751\ub2f5 \uba54\uc2dc\uc9c0\uac00 \uc815\uc0c1\uc801\uc774\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc751\ub2f5 \uc804\ubb38 : " + new String(response);
					return false;
				}
			} else {  // 80 (VID) request: user information
				// Fields 1 and 2 are stored in resultInfo under fixed keys, and field 0 is not
				// used. Fewer than three fields clear resultInfo but still return true, so the
				// validity decided by the 50 pass stands.
				if(messages.length >= 3) {
					resultInfo.put("scs_ocspgd_user_ssn", messages[1]);
					resultInfo.put("scs_ocspgd_user_id", messages[2]);
					INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> [OCSPGD \ub4f1\ub85d \uc0ac\uc6a9\uc790 \uc815\ubcf4]");
					INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> \uc8fc\ubbfc\ub4f1\ub85d\ubc88\ud638 : " + messages[1]);
					INISAFECore.CoreLogger(INISAFECore.DEBUG, ">> \uc0ac\uc6a9\uc790 ID : " + messages[2]);

					return true;
				} else {
					resultInfo.clear();
					INISAFECore.CoreLogger(INISAFECore.ERROR, ">> OCSPGD \ub97c \ud1b5\ud574 \uc0ac\uc6a9\uc790 \uc815\ubcf4\ub97c \uc5bb\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
					return true;
				}
			}
		} else {  // any other result code
			// For a 50 request any code other than "000" means failure, with the full reply in
			// errorMessage. For an 80 request it only clears resultInfo and returns true.
			if(!vidP) {
				errorMessage = "OCSPGD \ub97c \ud1b5\ud574 \uc778\uc99d\uc11c \uac80\uc99d\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. \uc751\ub2f5 \uc804\ubb38 : " + new String(response);
				return false;
			} else {  // a failed VID request still leaves the certificate valid
				resultInfo.clear();
				INISAFECore.CoreLogger(INISAFECore.ERROR, ">> OCSPGD \ub97c \ud1b5\ud574 \uc0ac\uc6a9\uc790 \uc815\ubcf4\ub97c \uc5bb\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
				return true;
			}
		}
	}
}
