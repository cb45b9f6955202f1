/*
 * Wraps one X509Certificate and derives display and lookup values from it: attribute values pulled
 * from the issuer and subject DN strings, validity and renewal checks, serial number formats, and
 * bank and policy codes. The bank and policy tables come from one shared resource bundle and are
 * loaded into instance fields on first use. loadBanks fills two parallel lists. getPolicyOID fills
 * the OID-to-code map, which getPolicyCode and isCrossCertificate read after calling it. The DN
 * getters re-read the DN from the certificate on every call.
 */
package com.lordara.inibase.helper;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.inibase.misc.DateUtil;
import com.lordara.x509.extensions.CertificatePolicies;
import com.lordara.x509.extensions.PolicyInfo;

import java.io.UnsupportedEncodingException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class CertificateInfo {

	/**
	 * Loaded once at class initialization with the default locale; if the bundle is missing, the
	 * class cannot be initialized.
	 */
	public static ResourceBundle policyBundle = ResourceBundle.getBundle(
			"com.lordara.inibase.helper.CertificatePolicyOID", Locale
					.getDefault());

	/**
	 * Maps policy OID strings to codes; stays null until getPolicyOID first runs.
	 */
	public HashMap policyCodes = null;

	/**
	 * Parallel to bankCodes: entries at the same index come from one bundle entry; both stay null
	 * until loadBanks runs.
	 */
	public ArrayList bankNames = null;

	public ArrayList bankCodes = null;

	public X509Certificate certificate;

	public CertificateInfo(X509Certificate certificate) {
		this.certificate = certificate;
	}

	public static String extractDnValue(String x500Name,
			String nameIdentifier) {
		String value = "";

		// Finds the first occurrence of the identifier followed by '='; if there is none, the
		// method returns the empty string.
		int idx = x500Name.indexOf(nameIdentifier + "=");
		if (idx >= 0) {
			int start = idx + nameIdentifier.length() + 1;
			// The value runs up to the next comma, or to the end of the string when no comma
			// follows.
			int end = x500Name.indexOf(",", start);
			if (end < start) {
				end = x500Name.length();
			}
			value = x500Name.substring(start, end);

			// A leading '#' marks a hex-encoded DER value, and tag 0C is UTF8String; any other
			// value is returned exactly as it appears in the DN.
			if (value.startsWith("#0C")) {

				byte[] orig_value = null;
				String buf_value = null;

				// The two hex digits after the tag form the first length byte; masking keeps it in
				// 0..255. Example: "#0C03414243" gives length 3, then bytes 41 42 43, which decode
				// to "ABC".
				int value_len = (byte) ((Integer.parseInt(value
						.substring(3, 4), 16) << 4) + Integer.parseInt(value
						.substring(4, 5), 16));
				value_len = value_len & 0xff;
				// Short-form lengths (0..127) are the byte itself; a long-form byte gives the count
				// of length bytes that follow it.
				if (value_len < 128) {
					orig_value = new byte[value_len];
					buf_value = value.substring(5, value.length());

				} else {
					// long-form length: read the following length bytes
					int len_digits = 2 * (value_len & 0x7f);
					// Example: "#0C8190..." has first byte 0x81, so one length byte follows, and
					// "90" gives 144 content bytes.
					value_len = Integer.parseInt(value.substring(5, 5 + len_digits), 16);
					orig_value = new byte[value_len];
					buf_value = value.substring(5 + len_digits, value.length());
				}

				if (orig_value != null) {
					int count = 0;
					int pos = 0;
					// Each pass consumes two hex digits, because count is advanced twice by
					// ++count, and stores one byte.
					while (count < buf_value.length()) {
						int hval = (Integer.parseInt(buf_value.substring(
								count, ++count), 16) << 4);
						int lval = Integer.parseInt(buf_value.substring(count,
								++count), 16);
						orig_value[pos++] = (byte) (hval + lval);
					}
				}

				try {
					// Decodes the bytes as UTF-8.
					String ret = new String(orig_value, "UTF8");
					value = ret;
				} catch (UnsupportedEncodingException e) {
					// value stays undecoded
				}

			}
		}
		return value;
	}

	public final void loadBanks() {
		bankNames = new ArrayList();
		bankCodes = new ArrayList();

		int bankCount = Integer.parseInt(policyBundle
				.getString("cert.subjectdn.bank.count"));
		for (int i = 1; i <= bankCount; i++) {
			String nc = policyBundle.getString("cert.subjectdn.bank." + i);
			// Each entry must contain a '$'; the text before it is the name and the text after it
			// is the code.
			int idx = nc.indexOf("$");
			bankNames.add(nc.substring(0, idx));
			bankCodes.add(nc.substring(idx + 1, nc.length()));
		}
	}

	public boolean checkValidity() {
		try {
			// Checks the certificate against the current clock; both failure cases print a stack
			// trace and return false.
			certificate.checkValidity(new Date(System.currentTimeMillis()));
			return true;
		} catch (CertificateExpiredException e) {
			e.printStackTrace();
			return false;
		} catch (CertificateNotYetValidException e) {
			e.printStackTrace();
			return false;
		}
	}

	public String getBankCode() {
		// the bank code is the four characters after the last ')' of the CN
		String bankCode = "";

		String dn = getSubjectDN();
		StringTokenizer st = new StringTokenizer(dn, ",");
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			// A token matches if "cn" or "CN" appears anywhere in it, so the first such token that
			// has a ')' followed by four characters supplies the code.
			if (token.indexOf("cn") >= 0 || token.indexOf("CN") >= 0) {
				int endIndex = token.lastIndexOf(")");
				if (endIndex >= 0 && token.length() >= endIndex + 5) {
					// Takes exactly four characters after the last ')'; a token with fewer than
					// four characters after it is skipped.
					bankCode = token.substring(endIndex + 1, endIndex + 5);
					break;
				}
			}
		}

		return bankCode;
	}

	public String getBankCodeAsName(String code) {
		String bankName = "Invalid Name";
		if (code != null && code.length() > 0) {

			if (bankNames == null) {
				loadBanks();
			}
			// Searches the code list and returns the name at the same index; a null, empty or
			// unknown code gives "Invalid Name".
			int idx = bankCodes.indexOf(code);
			if (idx >= 0) {
				bankName = (String) bankNames.get(idx);
			}
		}
		return bankName;
	}

	public String getBankName() {
		String bankName = "";
		String code = getBankCode();
		if (code != null && code.length() > 0) {
			bankName = getBankNameAsCode(code);
		}
		return bankName;
	}

	public String getBankNameAsCode(String code) {
		String bankName = "Invalid Code";
		if (code != null && code.length() == 4) {

			if (bankNames == null) {
				loadBanks();
			}
			// Searches bankNames for the argument and returns the bankCodes entry at the same
			// index; an argument that is not exactly four characters long returns "Invalid Code"
			// without re-decoding.
			int idx = bankNames.indexOf(code);
			if (idx >= 0) {
				bankName = (String) bankCodes.get(idx);
			}

			try {
				// Takes the string's ISO-8859-1 bytes and decodes them again as EUC-KR; "Invalid
				// Code" also passes through this step when the lookup misses.
				bankName = new String(bankName.getBytes("8859_1"), "EUC-KR");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return bankName;
	}

	public String getCaName() {
		return getIssuerO();
	}

	public String getIssuerC() {
		return extractDnValue(getIssuerDN(), "C");
	}

	public String getIssuerCN() {
		return extractDnValue(getIssuerDN(), "CN");
	}

	public String getIssuerDN() {
		return certificate.getIssuerDN().toString();
	}

	public String getIssuerEmail() {
		String issuerName = getIssuerDN();
		String email = extractDnValue(issuerName, "EmailAddress");
		// Falls back to the "mail" attribute when no EmailAddress value is found.
		if (email == null || email.length() <= 0) {
			email = extractDnValue(issuerName, "mail");
		}
		return email;
	}

	public String getIssuerL() {
		return extractDnValue(getIssuerDN(), "L");
	}

	public String getIssuerO() {
		return extractDnValue(getIssuerDN(), "O");
	}

	public String getIssuerOU() {
		return extractDnValue(getIssuerDN(), "OU");
	}

	public String getIssuerST() {
		return extractDnValue(getIssuerDN(), "ST");
	}

	public String getNotAfter() {
		return certificate.getNotAfter().toString();
	}

	public String getNotAfter(String format) {
		// Builds a new formatter on each call, using the default locale and time zone.
		SimpleDateFormat f = new SimpleDateFormat(format);
		return f.format(certificate.getNotAfter());
	}

	public String getNotBefore() {
		return certificate.getNotBefore().toString();
	}

	public String getNotBefore(String format) {
		SimpleDateFormat f = new SimpleDateFormat(format);
		return f.format(certificate.getNotBefore());
	}

	public String getOptionalDN(String dnString, boolean nameUppercase,
			boolean useSpace) {
		StringBuffer revisedIssuer = new StringBuffer();

		StringTokenizer st = new StringTokenizer(dnString, ",");
		while (st.hasMoreElements()) {
			String nv = st.nextToken();

			int idx = nv.indexOf('=');
			// A token needs an '=' and at least one character after it; any other token is printed
			// to the console and left out of the result.
			if (idx != -1 && (idx + 1) < nv.length()) {
				String name = nv.substring(0, idx);
				String value = nv.substring(idx + 1, nv.length());
				revisedIssuer.append(nameUppercase ? name.toUpperCase() : name
						.toLowerCase());
				revisedIssuer.append("=");
				revisedIssuer.append(value);
				// A separator is appended only while more tokens remain, so the result has no
				// trailing comma after a valid last token.
				if (st.hasMoreTokens()) {
					revisedIssuer.append(",");
					if (useSpace)
						revisedIssuer.append(" ");
				}
			} else {
				System.out
						.println("com.lordara.inibase.helper.CertificateInfo : invalid name \""
								+ nv + "\"");
			}
		}
		return revisedIssuer.toString();
	}

	public String getOptionalIssuerDN(boolean nameUppercase, boolean useSpace) {
		return getOptionalDN(this.getIssuerDN(), nameUppercase, useSpace);
	}

	public String getOptionalSubjectDN(boolean nameUppercase, boolean useSpace) {
		return getOptionalDN(this.getSubjectDN(), nameUppercase, useSpace);
	}

	public String getPolicyCode() {
		String code = "";
		String oid = getPolicyOID();
		// getPolicyOID runs first, so policyCodes is already loaded when get is called.
		if (oid != null && oid.length() > 0 && policyCodes.get(oid) != null) {
			code = (String) policyCodes.get(oid);
		}
		return code;
	}

	public String getPolicyOID() {
		if (policyCodes == null) {
			policyCodes = new HashMap();

			int policyCount = Integer.parseInt(policyBundle
					.getString("cert.policy.oid.count"));
			for (int i = 1; i <= policyCount; i++) {
				String nc = policyBundle.getString("cert.policy.oid." + i);
				int idx = nc.indexOf("$");
				policyCodes.put(nc.substring(0, idx), nc.substring(idx + 1, nc
						.length()));
			}
		}

		byte[] buf = certificate.getExtensionValue("2.5.29.32");
		if (buf != null && buf.length > 0) {
			try {
				CertificatePolicies cp = new CertificatePolicies(buf);
				Enumeration en = cp.elements();
				while (en.hasMoreElements()) {
					PolicyInfo pi = (PolicyInfo) en.nextElement();
					ASN1OID oid = pi.getPolicyID();
					// Policies are checked in extension order, and the first one whose OID is in
					// the table wins.
					if (policyCodes.containsKey(oid.getName())) {
						return oid.getName();
					}
				}
			} catch (ASN1Exception e) {
				// malformed policy extension: no policy OID
			}
		}
		return "";
	}

	public String getSerialEvenNumberHex() {
		String number = getSerialNumberHex().toUpperCase();
		// Left-pads to an even digit count so the hex splits into whole bytes; for example, "abc"
		// becomes "0ABC".
		if (number.length() % 2 != 0) {
			number = "0" + number;
		}
		return number;
	}

	public String getSerialNumber() {
		return certificate.getSerialNumber().toString();
	}

	public String getSerialNumber12() {
		String number = getSerialNumber();
		// Example: "12345" becomes "000000012345"; a number with 12 or more digits is returned
		// unchanged because blankLen is zero or negative.
		int blankLen = 12 - number.length();
		for (int i = 0; i < blankLen; i++) {
			number = "0" + number;
		}
		return number;
	}

	public String getSerialNumberHex() {
		return certificate.getSerialNumber().toString(16);
	}

	public String getSigAlgName() {
		return certificate.getSigAlgName();
	}

	public String getSigAlgOID() {
		return certificate.getSigAlgOID();
	}

	public byte[] getSigAlgParams() {
		return certificate.getSigAlgParams();
	}

	public String getSubjectC() {
		return extractDnValue(getSubjectDN(), "C");
	}

	public String getSubjectCN() {
		return extractDnValue(getSubjectDN(), "CN");
	}

	public String getSubjectDN() {
		return certificate.getSubjectDN().toString();
	}

	public String getSubjectEmail() {
		String subjectName = getSubjectDN();
		String email = extractDnValue(subjectName, "EmailAddress");
		if (email == null || email.length() <= 0) {
			email = extractDnValue(subjectName, "mail");
		}
		return email;
	}

	public String getSubjectL() {
		return extractDnValue(getSubjectDN(), "L");
	}

	public String getSubjectO() {
		return extractDnValue(getSubjectDN(), "O");
	}

	public String getSubjectOU() {
		return extractDnValue(getSubjectDN(), "OU");
	}

	public String getSubjectST() {
		return extractDnValue(getSubjectDN(), "ST");
	}

	public String getUserEngName() {
		String subjectName = getSubjectCN();
		// Example: a CN of "Name(ENG)" gives "ENG"; if either parenthesis is missing, the whole CN
		// is returned.
		int start = subjectName.lastIndexOf("(");
		int end = subjectName.lastIndexOf(")");
		if (start >= 0 && end >= 0) {
			subjectName = subjectName.substring(start + 1, end);
		}
		return subjectName;
	}

	public String getUserName() {
		String subjectName = getSubjectCN();
		// Example: "Name(ENG)" gives "Name"; if there is no '(', the whole CN is returned.
		int end = subjectName.lastIndexOf("(");
		if (end >= 0) {
			subjectName = subjectName.substring(0, end);
		}
		return subjectName;
	}

	public int getVersion() {
		return certificate.getVersion();
	}

	public X509Certificate getX509Certificate() {
		return certificate;
	}

	public boolean isCrossCertificate() {
		String code = getPolicyCode();
		// An empty code or "00" means the certificate is not a cross certificate.
		if (code != null && code.length() > 0 && !code.equals("00")) {
			return true;
		}
		return false;
	}

	public boolean isRenewable() {

		// not currently valid
		if (!checkValidity()) {
			return false;
		}

		// renewable
		String anAft = DateUtil.getDatewithSpan(getNotAfter("yyyyMMdd"), -30,
				"yyyyMMdd");
		String ldt = DateUtil.getLocalDateTime("yyyyMMdd");

		// Dates in yyyyMMdd form compare as integers in calendar order, so the result is true once
		// today is on or after the date that DateUtil shifted from notAfter.
		int ia = Integer.parseInt(anAft);
		int il = Integer.parseInt(ldt);
		if (ia <= il) {
			return true;
		}

		return false;
	}

	public boolean isSelfbank(String bankcode) {
		if (getBankCode() == null)
			return false;
		// getBankCode returns "" when no code is found, so an empty argument matches a certificate
		// without a bank code.
		if (getBankCode().equals(bankcode))
			return true;

		return false;
	}

	public boolean isSignKorea() {
		// The CA name is the issuer O value, lowercased and compared with a fixed name.
		if (getCaName().toLowerCase().equals("signkorea"))
			return true;
		return false;
	}

	public boolean isYessign() {
		if (getCaName().toLowerCase().equals("yessign"))
			return true;
		return false;
	}

	public void setX509Certificate(X509Certificate certificate) {
		this.certificate = certificate;
	}

}
