package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.cryptox.Mac;
import com.lordara.pkix.cmp.client.USIMAdapter;
import com.lordara.provider.crypto.rsa.RSAAutoSignature;
import com.lordara.provider.pkix.mac.CMPMacKey;
import com.lordara.x509.Certificates;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

/**
 * <code>PKIMessage</code> class supports the <code>PKIMessage ASN.1</code> structure defined in CMP standard (<A
 * HREF="http://www.ietf.org/rfc/rfc2510.txt">RFC2510</A>) for the use in Certifiacte Management Protocol.
 *
 *           <pre>
 *           <code>
 *            PKIMessage ::= SEQUENCE {
 *             header            PKIHeader,
 *             body              PKIBody,
 *             protection        [0] PKIProtection OPTIONAL,
 *             extraCerts        [1] SEQUENCE SIZE (1..MAX) OF Certificate OPTIONAL
 *           }
 *           </code>
 *           </pre>
 *
 *
 *
 */
public class PKIMessage
    extends ASN1Object
    implements Cloneable
{
    public Certificates extraCertificates;
    public PKIBody body;
    public PKIHeader header;
    public ASN1BitString protection;
    /**
     * DER bytes of the body alone, as last built by getProtectedBody. encode reuses them only
     * while protectedBodyStale is false, so the body it writes is byte-for-byte the body that was
     * signed or MACed.
     */
    public byte[] protectedBodyCache;
    /**
     * True whenever the body must be re-encoded before its bytes are used again. setContent sets
     * it, and so does every successful sign or mac.
     */
    public boolean protectedBodyStale;

    /**
     * Parses a DER PKIMessage. The field objects must exist before decode runs, because decode
     * fills them in place.
     */
    public PKIMessage(byte[] encodedMessage)
        throws ASN1Exception
    {
        header = new PKIHeader();
        body = new PKIBody();
        extraCertificates = new Certificates();
        protectedBodyCache = null;
        protectedBodyStale = true;
        decode(new DERDecoder(encodedMessage));
        // Keeps a private copy of the input as the encoded form and marks the object unmodified.
        // Later changes to the caller's array cannot reach this message.
        encoded = encodedMessage.clone();
        modified = false;
    }

    /**
     * Builds an empty, unprotected message. It is marked modified, so it has no stored encoding.
     */
    public PKIMessage()
    {
        header = new PKIHeader();
        body = new PKIBody();
        extraCertificates = new Certificates();
        protectedBodyCache = null;
        protectedBodyStale = true;
        modified = true;
        protection = null;
    }

    public void addExtraCertificate(X509Certificate cert)
    {
        extraCertificates.add(cert);
    }

   /**
     * Generate a clone of this <code>PKIMessage</code> instance.
     *
     * @return a clone of this <code>PKIMessage</code> instance.
     */
    public Object clone() {
	PKIMessage cloneMessage;

	try {
	    // Copies by re-parsing this message's own encoding, so the clone shares no field objects
	    // with this one.
	    cloneMessage = new PKIMessage(getEncoded());
	} catch (Exception e) {
	    try {
		// If encoding or re-parsing throws, this falls back to super.clone(). If that is refused
		// too, null is returned.
		cloneMessage = (PKIMessage) super.clone();
	    } catch (CloneNotSupportedException ce) {
		cloneMessage = null;
	    }
	}
	return cloneMessage;
    }    

    /**
     * Field order follows the SEQUENCE. protection and extraCerts are optional context tags [0]
     * and [1], in that order. The body cache is not touched here.
     */
    public void decode(ASN1Decoder x)
        throws ASN1Exception
    {
        int length = x.decodeSequence();

        header.decode(x);
        body.decode(x);

        // The optional check is true when no [0] field comes next. An absent protection leaves the
        // field null, so hasProtection reports false.
        if (x.nextIsOptional(ASN1Tag.makeExplicitTag(0x00))) {
            protection = null;
        }
        else {
            int prot0 = x.decodeExplicit(ASN1Tag.makeContextTag(0x00));

            protection = x.decodeBitString();
            x.endOf(prot0);
        }

        // An absent [1] empties any certificates left over from earlier use of this object.
        if (x.nextIsOptional(ASN1Tag.makeExplicitTag(0x01))) {
            extraCertificates.clear();
        } else {
            int  extras = x.decodeExplicit(ASN1Tag.makeContextTag(0x01));

            extraCertificates.decode(x);
            x.endOf(extras);
        }

        x.endOf(length);
    }

    /**
     * The header is re-encoded on every call, so header changes made after signing reach the
     * output.
     */
    public void encode(com.lordara.asn1.ASN1Encoder x)
        throws ASN1Exception
    {
        int length;

        length = x.encodeSequence();
        x.encodeAny(header.getEncoded());

        // With no fresh cache, the body is encoded from its current content rather than from the
        // protected bytes.
        if (protectedBodyStale || (protectedBodyCache == null)) {
            body.encode(x);
        }
        else {
            x.encodeAny(protectedBodyCache);
        }

        if (protection != null) {
            int prot0 = x.encodeExplicit(ASN1Tag.makeContextTag(0x00));

            x.encodeBitString(protection);
            x.endOf(prot0);
        }

        // The [1] field is written only when it holds at least one certificate. Its decoded form
        // is then empty again.
        if (extraCertificates.size() > 0) {
            int extras = x.encodeExplicit(ASN1Tag.makeContextTag(0x01));

            extraCertificates.encode(x);
            x.endOf(extras);
        }

        x.endOf(length);
    }

    public Object getContentBody()
    {
        return body.getContentBody();
    }

    public int getContentType()
    {
        return body.getContentType();
    }

    public PKIHeader getHeader()
    {
        return header;
    }

    /**
     * Returns the DER SEQUENCE { header, body } that sign, mac and the verify methods all run
     * over. The header is always encoded fresh. The body comes from the cache unless it is stale.
     */
    public byte[] getProtectedBody()
        throws ASN1Exception
    {
        DEREncoder x = new DEREncoder();
        int                length;

        length = x.encodeSequence();
        x.encodeAny(header.getEncoded());
        // The cache is refilled here and marked fresh. Repeated calls reuse the same body bytes
        // until setContent, sign or mac marks them stale.
        if (protectedBodyStale) {
            DEREncoder y = new DEREncoder();

            body.encode(y);

            protectedBodyCache = y.toByteArray();
            protectedBodyStale = false;
        }
        x.encodeAny(protectedBodyCache);
        x.endOf(length);

        return x.toByteArray();
    }

    public byte[] getProtection()
    {
        return (protection == null) ? (null) : (protection.getAsByteArray());
    }

    public boolean hasProtection()
    {
        return protection != null;
    }

    /**
     * Sign the message with the specified MAC algorithm.
     *
     * @param password a MAC key
     * @param macAlg a <code>AlgorithmID</code> instance
     * @exception SignatureException if an error occurs during mac
     * @exception NoSuchAlgorithmException if MAC algorithm is not available in the environment
     * @exception InvalidKeyException if specified key is an invalid MAC key
     * @exception InvalidAlgorithmParameterException if algorithm-specific parameters are invalid
     * @see com.lordara.pkix.cmp.PKIMessage#mac(byte[],com.lordara.asn1.useful.AlgorithmID,java.lang.String)
     */
    public void mac(byte[] password, AlgorithmID macAlg)
        throws SignatureException,
                NoSuchAlgorithmException,
                InvalidKeyException,
                InvalidAlgorithmParameterException
    {
        mac(password, macAlg, "LordaraPKIX");
    }

    /**
     * Sign the message with the specified MAC algorithm and security provider.
     *
     * @param password a MAC key
     * @param macAlg a <code>AlgorithmID</code> instance
     * @param provider a security provider
     * @exception SignatureException if an error occurs during mac
     * @exception NoSuchAlgorithmException if MAC algorithm is not available in the environment
     * @exception InvalidKeyException if specified key is an invalid MAC key
     * @exception InvalidAlgorithmParameterException if algorithm-specific parameters are invalid
     */
    public void mac(byte[] password, AlgorithmID macAlg, String provider)
        throws SignatureException,
               NoSuchAlgorithmException,
               InvalidKeyException,
               InvalidAlgorithmParameterException
    {
        // Only the two OIDs tested below are accepted. Any other OID throws
        // NoSuchAlgorithmException before the header or protection changes.
        AlgorithmParameterSpec aspec = null;
        Mac mac = null;
	PBMParameter pbm = null;

        try {
            if ("1.2.840.113533.7.66.13".equals(macAlg.getAlg())) {
                // This branch parses the parameters as PBMParameter. pbm stays null in the other
                // branch, which the MAC lookup below depends on.
                pbm = new PBMParameter(macAlg.getParameter());
                aspec = pbm;
            } else if ("1.2.840.113533.7.66.30".equals(macAlg.getAlg())) {
                aspec = new DHBMParameter(macAlg.getParameter());
            } else {

                throw new NoSuchAlgorithmException(macAlg.getAlg());
            }
        } catch (ASN1Exception ae) {
            throw new SignatureException(ae.toString());
        }

        try {
	    // This MAC OID inside the PBMParameter selects the PasswordBasedMacETRI engine instead of
	    // the name from macAlg.
	    if (pbm != null && pbm.getMACAlg().equals("1.3.14.3.2.10")) {
		try {
		    mac = Mac.getInstance("PasswordBasedMacETRI", provider);
		} catch(Exception e) {
		    // Any failure with the named provider, not just a missing provider, falls back to the
		    // default provider lookup.
		    mac = Mac.getInstance("PasswordBasedMacETRI");
		}
	    } else { 
		mac = Mac.getInstance(macAlg.getAlgName(), provider);
	    }
	} catch (NoSuchProviderException nsp) {
            throw new SignatureException(nsp.toString());
        }

        // The header must carry the protection algorithm before getProtectedBody runs, because the
        // MAC covers the encoded header. Setting it afterwards would change the protected bytes.
        header.setProtectionAlg(macAlg);

        try {
            mac.init(new CMPMacKey(password), aspec);
            mac.update(getProtectedBody());

            if (protection == null) {
                protection = new ASN1BitString();
            }

            protection.setByteArray(mac.doFinal());
            // After the MAC is stored, the body cache is marked stale, so the next encode or
            // getProtectedBody encodes the body again.
            protectedBodyStale = true;
            modified = true;
        } catch (ASN1Exception ae) {
            throw new SignatureException(ae.toString());
        }
    }

    public void setContent(int type, Object content)
        throws ASN1Exception
    {
        modified = true;
        // The body cache no longer matches the new content, so it must be rebuilt before the next
        // protection or encode.
        protectedBodyStale = true;
        body.setContent(type, content);
    }

    public void setHeader(PKIHeader head)
    {
        modified = true;
        // The body cache needs no reset here, because it holds only body bytes and the header is
        // encoded fresh every time.
        header = head;
    }

    public void setProtection(byte[] bits)
    {
        // This stores the bits as given and does not check them against the header's protection
        // algorithm.
        modified = true;

        if (protection == null) {
            protection = new ASN1BitString(0, bits);
        }
        else {
            protection.setByteArray(bits);
        }
    }

    /**
     * Sign the message with the specified signature algorithm.
     *
     * <P>This signature method supports a smart card, USIMAdapter, as a signature process handler.
     *
     * @param    usim USIMAdapter instance to provide a smart card.
     * @param    signatureAlg signature algorithm
     * @exception SignatureException if an error occurs during signing
     * @exception InvalidKeyException if specified key is an invalid signature key
     * @exception NoSuchAlgorithmException if signature algorithm is not available in the environment
     */
    public void sign(USIMAdapter usim, AlgorithmID signatureAlg, boolean pin)
        throws InvalidKeyException,
                SignatureException,
                NoSuchAlgorithmException
    {
        // The algorithm is set first because the signature covers the encoded header, which
        // includes it.
        header.setProtectionAlg(signatureAlg);

        try {
            if (protection == null) {
                protection = new ASN1BitString();
            }

            protection.setByteArray(usim.sign(signatureAlg, getProtectedBody(), pin));
            modified = true;
            // The body cache is marked stale so that the next encode or getProtectedBody
            // re-encodes the body.
            protectedBodyStale = true;
        } catch (NoSuchProviderException nsp) {
            throw new SignatureException(nsp.toString());
        } catch (ASN1Exception ae) {
            throw new SignatureException(ae.toString());
        }
    }

    /**
     * Sign the message with the specified signature algorithm and key.
     *
     *
     * @param privateKey a <code>PrivateKey</code>
     * @param signatureAlg a signature algorithm
     * @exception SignatureException if an error occurs during signing
     * @exception InvalidKeyException if specified key is an invalid signature key
     * @exception NoSuchAlgorithmException if signature algorithm is not available in the environment
     * @see com.lordara.pkix.cmp.PKIMessage#sign(java.security.PrivateKey,com.lordara.asn1.useful.AlgorithmID,java.lang.String)
     */
    public void sign(PrivateKey privateKey, AlgorithmID signatureAlg)
        throws InvalidKeyException,
                SignatureException,
                NoSuchAlgorithmException,
                NoSuchProviderException
    {
        sign(privateKey, signatureAlg, "Lordara");
    }

    /**
     * Sign the message with the specified signature algorithm, key and security provider.
     *
     *
     * @param privateKey a <code>PrivateKey</code> instance
     * @param signatureAlg a signature algorithm
     * @param provider a security provider
     * @exception SignatureException if an error occurs during signing
     * @exception InvalidKeyException if specified key is an invalid signature key
     * @exception NoSuchAlgorithmException if signature algorithm is not available in the environment
     */
    public void sign(PrivateKey privateKey, AlgorithmID signatureAlg, String provider)
        throws InvalidKeyException,
               SignatureException,
               NoSuchAlgorithmException
    {
        Signature sig = null;

        try {
            // A missing provider is reported as SignatureException. An unknown algorithm still
            // surfaces as NoSuchAlgorithmException.
            sig = Signature.getInstance(signatureAlg.getAlgName(), provider);
        } catch (NoSuchProviderException nsp) {
            throw new SignatureException(nsp.toString());
        }

        // The protection algorithm must be in the header before the protected bytes are taken,
        // because those bytes include the header.
        header.setProtectionAlg(signatureAlg);

        try {
            sig.initSign(privateKey);
            sig.update(getProtectedBody());

            if (protection == null) {
                protection = new ASN1BitString();
            }

            protection.setByteArray(sig.sign());
            modified = true;
            protectedBodyStale = true;
        } catch (ASN1Exception ae) {
            throw new SignatureException(ae.toString());
        }
    }

    /**
     * Verify key for the message.
     *
     * @param publicKey a <code>PublicKey</code> instance for signature or
     * a <code>byte[]</code> instance for MAC
     * @return <code>true</code> if the message is verified by the specified verification key.
     * @exception SignatureException if an error occurs during verifying
     * @exception NoSuchAlgorithmException if MAC or signature algorithm is not available in this environment.
     * @exception InvalidKeyException if specified key is invalid.
     * @exception InvalidAlgorithmParameterException if algorithm-specific parameters are invalid
     * @see com.lordara.pkix.cmp.PKIMessage#verify(java.lang.Object,java.lang.String)
     */
    public boolean verify(Object publicKey)
        throws NoSuchAlgorithmException,
                InvalidKeyException,
                InvalidAlgorithmParameterException,
                SignatureException
    {
        // The key's runtime type picks the check: a PublicKey means a signature and a byte[] means
        // a MAC password. Anything else, including null, throws InvalidKeyException.
        if (publicKey instanceof PublicKey) {
            return verifySign((PublicKey) publicKey);
        } else {
            if (publicKey instanceof byte[]) {
                return verifyMac((byte[])publicKey);
            } else {
                throw new InvalidKeyException();
            }
        }
    }

    /**
     * Verify key for the message.
     *
     * @param publicKey a <code>PublicKey</code> instance for signature or
     * a <code>byte[]</code> instance for MAC
     * @param provider a security provider name
     * @return <code>true</code> if the message is verified by the specified verification key.
     * @exception SignatureException if an error occurs during verifying
     * @exception NoSuchAlgorithmException if MAC or signature algorithm is not available in this environment.
     * @exception InvalidKeyException if specified key is invalid.
     * @exception InvalidAlgorithmParameterException if algorithm-specific parameters are invalid
     */
    public boolean verify(Object publicKey, String provider)
        throws NoSuchAlgorithmException,
                InvalidKeyException,
                InvalidAlgorithmParameterException,
                SignatureException
    {
        if (publicKey instanceof PublicKey) {
            return verifySign((PublicKey) publicKey, provider);
        } else {
            if (publicKey instanceof byte[]) {
                return verifyMac((byte[])publicKey, provider);
            } else {
                throw new InvalidKeyException();
            }
        }
    }

    /**
     * @exception SignatureException if an error occurs during verifying
     * @exception NoSuchAlgorithmException if MAC algorithm is not available in this environment
     * @exception InvalidKeyException if specified key is invalid
     * @exception InvalidAlgorithmParameterException if algorithm-specific parameters are invalid
     * @see com.lordara.pkix.cmp.PKIMessage#verifyMac(byte[],java.lang.String)
     */
    public boolean verifyMac(byte[] password)
        throws SignatureException,
                NoSuchAlgorithmException,
                InvalidKeyException,
                InvalidAlgorithmParameterException
    {
        return verifyMac(password, "LordaraPKIX");
    }

    public boolean verifyMac(byte[] password, String provider)
        throws SignatureException,
                NoSuchAlgorithmException,
                InvalidKeyException,
                InvalidAlgorithmParameterException
    {
        AlgorithmParameterSpec aspec = null;
        PBMParameter pbm = null;
        Mac mac = null;
	
	// An unprotected message, or one whose header names no protection algorithm, counts as
	// unverified rather than as an error.
	if (protection == null) {
	    return false;
	}

	AlgorithmID pa = header.getProtectionAlg();
            
        if (pa == null) {
            return false;
        }

        try {
            if ("1.2.840.113533.7.66.13".equals(pa.getAlg())) {
 		// PBM parameters that are absent from the header are replaced by those that setETRIParam
 		// sets, so such messages can still be checked.
 		if (pa.getParameter() == null) {
		    pbm = new PBMParameter();
		    aspec = pbm;
		    pbm.setETRIParam();
		} else{
		    pbm = new PBMParameter(pa.getParameter());
		    aspec = pbm;
		}
	    } else if ("1.2.840.113533.7.66.30".equals(pa.getAlg())) {
                aspec = new DHBMParameter(pa.getParameter());
	    } else {
                throw new NoSuchAlgorithmException(pa.getAlg());
            }
        } catch (ASN1Exception ae) {
            throw new SignatureException(ae.toString());
        }

	try {
	    // The engine is chosen as in mac, so a message MACed here is verified with the same
	    // engine.
	    if ("1.2.840.113533.7.66.13".equals(pa.getAlg()) &&
	      new String(pbm.getMACAlg()).equals("1.3.14.3.2.10")) {
		try {
		    mac = Mac.getInstance("PasswordBasedMacETRI", provider);
		} catch (Exception e) {
		    mac = Mac.getInstance("PasswordBasedMacETRI");
		}
	    } else { 
                mac = Mac.getInstance(pa.getAlgName(), provider);
	    }
	} catch (NoSuchProviderException nsp) {
	    throw new SignatureException(nsp.toString());
        }

	try {
            mac.init(new CMPMacKey(password), aspec);
            mac.update(getProtectedBody());

            byte[] macResult = mac.doFinal();

            // The message is valid only if the freshly computed MAC equals the stored protection
            // bits exactly, in length and content.
            return java.util.Arrays.equals(macResult,protection.getAsByteArray());
        } catch (ASN1Exception ae) {
            throw new SignatureException(ae.toString());
        }
    }

    public boolean verifySign(PublicKey publicKey)
        throws NoSuchAlgorithmException,
               InvalidKeyException,
               SignatureException
    {
	// With no protection or no protection algorithm, the result is false and nothing is thrown.
	if (protection == null) {
	    return false;
	}

	AlgorithmID pa = header.getProtectionAlg();
            
        if (pa == null) {
            return false;
        }

	RSAAutoSignature sig;
	
	try {
	    String alg = pa.getAlgName();
	    // Only the part of the algorithm name before "with" is passed on. For example,
	    // "SHA256withRSA" becomes "SHA256". A name without "with" is passed unchanged.
	    int idx = alg.indexOf("with");

	    if (idx != -1) {
		alg = alg.substring(0, idx);
	    }

            // Any failure while building the protected bytes or the verifier is reported as
            // SignatureException.
            sig = new RSAAutoSignature(publicKey, getProtectedBody(), protection.getAsByteArray(), alg);
        } catch (Exception ae) {
            throw new SignatureException(ae.toString());
        }

        return sig.verify();
    }

    public boolean verifySign(PublicKey publicKey, String provider)
        throws NoSuchAlgorithmException,
               InvalidKeyException,
               SignatureException
    {
	// With no protection or no protection algorithm, the result is false and nothing is thrown.
	if (protection == null) {
	    return false;
	}

	AlgorithmID pa = header.getProtectionAlg();
            
        if (pa == null) {
            return false;
        }

	RSAAutoSignature sig;
	
	try {
	    String alg = pa.getAlgName();
	    // The name is cut at "with" in the same way as in verifySign(PublicKey).
	    int idx = alg.indexOf("with");

	    if (idx != -1) {
		alg = alg.substring(0, idx);
	    }

            sig = new RSAAutoSignature(publicKey, getProtectedBody(), protection.getAsByteArray(), alg);
        } catch (Exception ae) {
            throw new SignatureException(ae.toString());
        }

        return sig.verify();
    }
}
