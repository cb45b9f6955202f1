/*
 * Parses a certificate once at construction and caches its fields as plain values, strings and
 * copied byte arrays, which the overriding getters then return. parseCertificate reads everything
 * from a separate plain instance of the parent class. It turns each present extension into its
 * toString text, pulls a hashed identity value out of a subjectAltName otherName, and stores a
 * SHA1 thumbprint of the encoding. toString joins the cached values into a multi-line report with
 * CRLF line endings.
 */
package com.lordara.core.x509;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.useful.AnotherName;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.pki.util.Hex;
import com.lordara.x509.extensions.AuthorityInfoAccess;
import com.lordara.x509.extensions.AuthorityKeyIdentifier;
import com.lordara.x509.extensions.CRLDistPoints;
import com.lordara.x509.extensions.CertificatePolicies;
import com.lordara.x509.extensions.SubjectKeyIdentifier;

import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;
import java.util.Enumeration;

public class X509CertImpl
    extends com.lordara.x509.X509CertImpl
{

	/**
	 * The cached fields below are filled by parseCertificate; each extension field stays null when
	 * its extension is absent.
	 */
	public int		version;
	public BigInteger serialNumber;
	public String subjectDn;
	public String issuerDn;
	public String sigAlgName;
	public Date notBefore;
	public Date notAfter;
	public String publicKeyAlgName;
	public byte[] publicKey;
	public String publicKeyAlgInfo;
	public String subjectKeyIndent;
	public String authorityKey;
	public String keyUsages;
	public String subjectAltNames;
	public String crlDistPoint;
	public String aia;
	public String policy;
	public byte[] thumbPrint;
	/**
	 * The hash bytes of the VID found in the identity otherName of the subjectAltName; null when
	 * no such entry exists.
	 */
	public byte[] vid;

	public X509CertImpl(byte[] bcert) throws Exception
	{
		super(bcert);
		// Runs only after the superclass has parsed the same bytes; parseCertificate is final, so
		// subclasses cannot replace this step.
		parseCertificate(bcert);
	}


	public final void  parseCertificate(byte[] bcert) throws Exception
	{
	    // read values from a plain parsed certificate, since this class overrides the getters
	    com.lordara.x509.X509CertImpl x509 = new com.lordara.x509.X509CertImpl(bcert);
	    setVersion(x509.getVersion());
	    setSerialNumber(x509.getSerialNumber());
	    setSubjectDN(x509.getSubjectDN().toString());
	    setIssuerDN(x509.getIssuerDN().getName());
	    setSigAlgName(x509.getSigAlgName());
	    setNotBefore(x509.getNotBefore());
	    setNotAfter(x509.getNotAfter());
	    setPublicKeyAlgName(x509.getPublicKey().getAlgorithm());
	    setPublicKey(x509.getPublicKey().getEncoded());
	    // When the algorithm name contains "RSA" in any case, the modulus size is appended, for
	    // example "RSA(2048 bits)" for a 2048-bit modulus; other algorithms give just the name.
	    // The cast relies on an RSA-named key being an RSAPublicKey.
	    setPublicKeyAlgInfo(
	        (x509.getPublicKey().getAlgorithm().toUpperCase()).indexOf("RSA") != -1 ?
	        x509.getPublicKey().getAlgorithm() + '(' +
	        ((RSAPublicKey) x509.getPublicKey()).getModulus().bitLength() +
	        " bits)":
	        x509.getPublicKey().getAlgorithm());

	    // Each extension is looked up by OID and, when present, parsed and stored as its toString
	    // text; when absent, the field keeps its old value.
	    byte[] subjectKeyID = x509.getExtensionValue("2.5.29.14"); // OID_SUBJECT_KEY_ID
	    if (subjectKeyID != null) {
	        SubjectKeyIdentifier ski = new SubjectKeyIdentifier(subjectKeyID);
	        setSubjectKeyIndent(ski.toString());
	    }
	    byte[] authorityKeyID = x509.getExtensionValue( new ASN1OID("2.5.29.35")); // OID_AUTHORITY_KEY_ID
	    if (authorityKeyID != null) {
	        AuthorityKeyIdentifier authKeyID = new AuthorityKeyIdentifier(authorityKeyID);
	        setAuthorityKey(authKeyID.toString());
	    }
	    boolean[] keyUsage = x509.getKeyUsage();
	    if (keyUsage != null) {
	        // Names follow KeyUsage bit order 0 to 8, from digitalSignature to decipherOnly.
	        String[] strUsage = { "Digital Signature",
	                             "Non-Repudiation",
	                             "KeyEncipherment",
	                             "DataEncipherment",
	                             "KeyAgreement",
	                             "KeyCertSign",
	                             "CRLSign",
	                             "EncipherOnly",
	                             "DecipherOnly" };
	        String tmpStr = "";
	        // Each set bit appends its name plus CRLF; for example, bits 0 and 2 set give "Digital
	        // Signature\r\nKeyEncipherment\r\n". If no bit is set, the stored text is empty rather
	        // than null.
	        for (int i = 0; i < keyUsage.length; i++) {
	            if (keyUsage[i]) {
	                tmpStr += (strUsage[i] + "\r\n");
	            }
	        }
	        setKeyUsage(tmpStr);
	    }
	    byte[] subjectAltName = x509.getExtensionValue("2.5.29.17"); //OID_SUBJECT_ALTNAME
	    // Stays null unless an otherName with the identity OID is found.
	    byte[] vidByte = null;
	    if (subjectAltName != null) {
	        if (subjectAltName != null) {
	            boolean isFind = false;
	            Enumeration e = x509.getSubjectAltName().elements();
	            // Stops at the first matching otherName, so any later match is ignored.
	            while(e.hasMoreElements() && !isFind) {
	                GeneralName gn = (GeneralName) e.nextElement();
	                // Type 0 is the otherName choice of GeneralName.
	                if (gn.getType() == 0) { // otherName
	                    AnotherName an = (AnotherName) gn.getGeneralNameInterface();
	                    String oid = an.getOID();
	                    if (oid.equals("1.2.410.200004.10.1.1")) { //IdentifyData Hash value extraction
	                        byte[] idData = an.getBytes();
	                        IdentifyData id = new IdentifyData();
	                        // An ASN1Exception is swallowed; fields read before the failure keep
	                        // their values, and the rest keep their defaults.
	                        try {
	                            id.decode(idData);
	                        }
	                        catch (ASN1Exception ex) {
	                        }
	                        VIDUserInfo vidInfo = id.getUserInfo();
	                        if (vidInfo == null) {
	                            throw new Exception("ASN1 Decode exception occured");
	                        }
	                        VID vid = null;
	                        vid = vidInfo.getVID();
	                        if (vid == null) {
	                            throw new Exception("ASN1 Decode exception occured");
	                        }
	                        // Null if decoding failed before the hashed data was read.
	                        vidByte = vid.getHashedData();
	                        isFind = true;
	                    }
	                }
	            }
	            // setVid ignores null, so when nothing matched, vid is left unchanged.
	            setVid(vidByte);
	            // The whole subjectAltName list is stored as text, not only the matched entry.
	            setSubjectAltName(x509.getSubjectAltName().toString());
	        }
	    }
	    byte[] crlDistPoints = x509.getExtensionValue("2.5.29.31"); //OID_CRL_DISTRIBUTION
	    if (crlDistPoints != null) {
	        CRLDistPoints crl = new CRLDistPoints(crlDistPoints);
	        setCrlDistPoint(crl.toString());
	    }
	    byte[] authorityInfoAccess = x509.getExtensionValue("1.3.6.1.5.5.7.1.1"); //OID_AUTHORITY_INFO_ACCESS
	    if (authorityInfoAccess != null) {
	        AuthorityInfoAccess aiaEx = new AuthorityInfoAccess(authorityInfoAccess);
	        setAia(aiaEx.toString());
	    }
	    byte[] certPolicies = x509.getExtensionValue("2.5.29.32"); // OID_CERTIFICATE_POLICY
	    if (certPolicies != null) {
	        CertificatePolicies cps = new CertificatePolicies(certPolicies);
	        setPolicy(cps.toString());
	    }
	    // The thumbprint is the SHA1 digest of the DER encoding, 20 bytes long.
	    INIMessageDigest im = new INIMessageDigest();
	    setThumbPrint(im.doDigest(x509.getEncoded(), "SHA1"));

	}

	public String getAia() {
		return aia;
	}

	public String getAuthorityKey() {
		return authorityKey;
	}

	public String getCrlDistPoint() {
		return crlDistPoint;
	}

	public String getIssuerDn() {
		return issuerDn;
	}

	public String getKeyUsages() {
		return keyUsages;
	}

	/**
	 * These overrides return the cached values set by parseCertificate, not values read from the
	 * superclass's own state.
	 */
	@Override
	public Date getNotAfter() {
		return notAfter;
	}

	@Override
	public Date getNotBefore() {
		return notBefore;
	}

	public String getPolicy() {
		return policy;
	}

	public String getPublicKeyAlgInfo() {
		return publicKeyAlgInfo;
	}

	public String getPublicKeyAlgName() {
		return publicKeyAlgName;
	}

	/**
	 * Returns the internal array, not a copy, so callers can change the cached key bytes.
	 */
	public byte[] getPublicKeyByte(){
		return publicKey;
	}

	@Override
	public BigInteger getSerialNumber() {
		return serialNumber;
	}

	@Override
	public String getSigAlgName() {
		return sigAlgName;
	}

	public String getSubjectAltNames() {
		return subjectAltNames;
	}

	public String getSubjectDn() {
		return subjectDn;
	}

	public String getSubjectKeyIndent() {
		return subjectKeyIndent;
	}

	public byte[] getThumbPrint() {
		return thumbPrint;
	}

	@Override
	public int getVersion() {
		return version;
	}

	public byte[] getVid() {
		return vid;
	}

	public void setAia(String aia) {
		this.aia = aia;
	}

	public void setAuthorityKey(String authorityKey) {
		this.authorityKey = authorityKey;
	}

	public void setCrlDistPoint(String crlDistPoint) {
		this.crlDistPoint = crlDistPoint;
	}

	public void setIssuerDN(String issuerDn) {
		this.issuerDn = issuerDn;
	}

	public void setKeyUsage(String keyUsages) {
		this.keyUsages = keyUsages;
	}

	public void setNotAfter(Date notAfter) {
		this.notAfter = notAfter;
	}

	public void setNotBefore(Date notBefore) {
		this.notBefore = notBefore;
	}

	public void setPolicy(String policy) {
		this.policy = policy;
	}

	/**
	 * Copies the array so that later changes by the caller do not alter the cached key; a null
	 * argument throws NullPointerException.
	 */
	public void setPublicKey(byte[] publicKey) {
		byte[] befPublickey = publicKey;
		this.publicKey = new byte[befPublickey.length];
		System.arraycopy(befPublickey, 0, this.publicKey, 0, befPublickey.length);
	}

	public void setPublicKeyAlgInfo(String publicKeyAlgInfo) {
		this.publicKeyAlgInfo = publicKeyAlgInfo;
	}

	public void setPublicKeyAlgName(String publicKeyAlgName) {
		this.publicKeyAlgName = publicKeyAlgName;
	}

	public void setSerialNumber(BigInteger serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setSigAlgName(String sigAlgName) {
		this.sigAlgName = sigAlgName;
	}

	public void setSubjectAltName(String subjectAltNames) {
		this.subjectAltNames = subjectAltNames;
	}

	public void setSubjectDN(String subjectDn) {
		this.subjectDn = subjectDn;
	}

	public void setSubjectKeyIndent(String subjectKeyIndent) {
		this.subjectKeyIndent = subjectKeyIndent;
	}

	/**
	 * Copied like the public key; null also throws NullPointerException here.
	 */
	public void setThumbPrint(byte[] friendlyHashValue) {
		byte[] befFriendlyHashValue = friendlyHashValue;
		thumbPrint = new byte[befFriendlyHashValue.length];
		System.arraycopy(befFriendlyHashValue, 0, this.thumbPrint, 0, befFriendlyHashValue.length);
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * A null argument leaves the field unchanged rather than clearing it.
	 */
	public void setVid(byte[] vid) {
		if (vid != null) {
			byte[] befVid = vid;
			this.vid = new byte[befVid.length];
			System.arraycopy(befVid, 0, this.vid, 0, befVid.length);

		}
	}

	@Override
	public String toString() {
		// Builds the report in a fixed field order. serialNumber and both dates are dereferenced
		// directly, while the three byte arrays fall back to "<null>" text.
		StringBuffer strCert = new StringBuffer();
		strCert.append("Version : " + version + "\r\n");
		strCert.append("SerialNumber : " + serialNumber.toString() + "\r\n");
		strCert.append("SubjectDN : " + subjectDn + "\r\n");
		strCert.append("IssuerDN : " + issuerDn + "\r\n");
		strCert.append("SignatureAlgorithmName : " + sigAlgName +"\r\n");
		strCert.append("Validity :\r\n");
		strCert.append("    NotBefore : " + notBefore.toString() + "\r\n");
		strCert.append("    NotAfter : " + notAfter.toString() + "\r\n");
		strCert.append("PublicKeyAlgorithmName : " + publicKeyAlgName +"\r\n");
		strCert.append((publicKey != null ? "PublicKey : " +  Hex.dumpHex(publicKey) + "\r\n" :"PublicKey : <null>\r\n"));
		strCert.append("PublicKeyAlgorithmInfo : " + publicKeyAlgInfo + "\r\n");
		// Extension fields are written as their stored text with no label; an absent extension
		// prints as "null" through string concatenation.
		strCert.append(subjectKeyIndent + "\r\n");
		strCert.append(authorityKey + "\r\n");
		// keyUsages already ends with CRLF when any bit is set, so this adds a blank line after
		// the list.
		strCert.append("KeyUsage : \r\n" + keyUsages + "\r\n");
		strCert.append(subjectAltNames + "\r\n");
		strCert.append(crlDistPoint + "\r\n");
		strCert.append(aia + "\r\n");
		strCert.append(policy + "\r\n");
		strCert.append((thumbPrint != null ? "ThumbPrint : " + Hex.dumpHex(thumbPrint) + "\r\n" : "ThumbPrint : <null>\r\n"));
		strCert.append((vid != null ? "VID : " + Hex.dumpHex(vid) + "\r\n" : "VID : <null>\r\n"));
		return strCert.toString();
	}

}
