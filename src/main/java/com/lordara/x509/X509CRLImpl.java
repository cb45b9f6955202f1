/*
 * Holds an X.509 certificate revocation list as editable fields and converts it to and from DER.
 * Decoding splits the outer SEQUENCE into the raw TBSCertList bytes, which are kept as a cache,
 * and the fields parsed from them, then reads the outer algorithm and the signature BIT STRING.
 * Two flags tie the caches together: tbsModified makes encodeTBSCertList rebuild the signed part,
 * and modified or tbsModified makes getEncoded rebuild the whole list. Setters flag the caches, so
 * changes must come before sign if the stored signature is to cover them, and sign must come
 * before getEncoded for the output to carry that signature.
 */
package com.lordara.x509;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.Extensions;
import com.lordara.asn1.useful.Name;
import com.lordara.asn1.useful.Time;
import com.lordara.cryptox.util.Hex;
import com.lordara.provider.crypto.LordaraProvider;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Base X.509 CRL class.
 * 
 * <pre>
 * <b><i>Non-configurable Algorithms : </b></i>
 *      DER Encoding Scheme
 * </pre>
 * 
 */

public class X509CRLImpl extends X509CRL implements ASN1Type {

    private static final long serialVersionUID = -1248985522264229773L;

    /**
     * Version as a human number (1 or 2), one more than the INTEGER stored in DER; an absent
     * INTEGER decodes as 1.
     */
    protected int version;
    /**
     * Algorithm inside TBSCertList; encode also writes it in the outer algorithm slot, and verify
     * and getSigAlgName use it.
     */
    protected AlgorithmID sigAlg;
    protected Name issuer;
    protected Time thisUpdate;
    /**
     * Null means the optional nextUpdate is absent; decode and setNextUpdate create the Time only
     * when needed.
     */
    protected Time nextUpdate;
    /**
     * Untyped Vector of X509CRLEntry; decode fills it with X509CRLEntryImpl, while add accepts any
     * implementation.
     */
    protected Vector entries;
	/**
	 * Stays null until a decode, setSignature or sign supplies it.
	 */
	protected ASN1BitString signature;

    protected Extensions extensions;
    /**
     * Outer algorithm read after TBSCertList by decode and set by setSigAlg and sign; toString
     * prints it, but encode writes sigAlg in that slot instead.
     */
    protected AlgorithmID signatureAlg;

    /**
     * Cached full DER; getEncoded returns this array itself.
     */
    protected byte[] encoded;
    /**
     * Cached signed part; after decode it holds the exact input bytes, so an unchanged CRL is
     * verified against what was signed.
     */
    protected byte[] encodedTBSCertList = null;
    protected boolean modified;
    /**
     * Starts true so the first encoding of a newly built CRL builds the TBSCertList.
     */
    protected boolean tbsModified = true;

    /** Constructs a X.509 CRL object. */
    public X509CRLImpl() {
        sigAlg = new AlgorithmID();
        issuer = new Name();
        thisUpdate = new Time();
        nextUpdate = null;
        entries = new Vector();
        extensions = new Extensions();
        signatureAlg = new AlgorithmID();
    }

	/**
	 * An ASN1Exception caused by an IOException is unwrapped so stream failures stay IOExceptions;
	 * every other failure becomes a CRLException.
	 */
	public X509CRLImpl(InputStream inStream) throws CRLException, IOException {
		this();
        try {
            decode(inStream);
        } catch (ASN1Exception ee) {
            Throwable cc = ee.getCause();

            if (cc instanceof IOException) {
                throw (IOException) cc;
            } else {
                throw new CRLException("X509CRL." + ee.toString());
            }
        } catch (Exception e) {
            throw new CRLException("X509CRL." + e.toString());
        }
    }

    /**
     * Creates X.509 CRL object.
     * 
     * @param encoded
     *            the X.509 CRL object byte array.
     */
    public X509CRLImpl(byte[] encoded) throws CRLException {
        // this() runs first so decode has non-null field objects to decode into.
        this();
        try {
            decode(encoded);
        } catch (Exception e) {
            throw new CRLException("X509CRL." + e.toString());
        }
    }

    /**
     * Decodes a X.509 CRL object from the byte array.
     * 
     * @param encoded
     *            the X.509 CRL object encoded by DER object encoding rule.
     */
    public void decode(byte[] encoded) throws ASN1Exception {
        // Decodes first and caches afterwards, so a failed decode leaves the previous encoded
        // cache in place.
        ASN1Decoder decoder = new DERDecoder(encoded);

        decode(decoder);

        // The clone keeps later changes to the caller's array out of the cache; with modified
        // false, getEncoded returns these original bytes.
        this.encoded = encoded.clone();
        modified = false;
    }

    /**
     * Decodes a X.509 CRL object from the input stream.
     * 
     * @param inStream
     *            the stream holding the DER encoded X.509 CRL object.
     */
    public void decode(InputStream inStream) throws ASN1Exception {
        // Unlike the byte-array variant this does not fill the encoded cache, so getEncoded later
        // rebuilds it from the cached TBSCertList.
        decode(new DERDecoder(inStream));
    }

    /**
     * Decodes the X.509 CRL object which is encoded by DER Encoding Rule
     * decoded by ASN1Decoder.
     * 
     * @param decoder
     *            a ASN1Decoder object.
     */
    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        byte[] buf;
        // Saves the decoder's indefinite-length setting and turns it off so only definite-length
        // input is accepted; it is restored after the outer SEQUENCE ends.
        boolean iac = decoder.IndefiniteLengthAllowed();

        decoder.allowIndefiniteLength(false);
        
        int sequenceItem = decoder.decodeSequence();
        
        // TBSCertList is taken as raw bytes first, then parsed with a second decoder, so the
        // signed bytes survive exactly as read.
        buf = decoder.decodeAnyAsByteArray();
        encodedTBSCertList = buf;
        // Marks the cache current so encodeTBSCertList returns these bytes instead of re-encoding.
        tbsModified = false;
        
        DERDecoder inner = new DERDecoder(buf);
        int inner_sequenceItem = inner.decodeSequence();
        
        // optional INTEGER version
        if (inner.nextIsOptional(2))
            version = 1;
        else
            version = inner.decodeIntegerAsInt() + 1;
        
        // Each field decodes from inner in TBSCertList order, consuming its bytes.
        sigAlg.decode(inner);
        issuer.decode(inner);
        thisUpdate.decode(inner);

        // nextUpdate carries no tag of its own, so presence is decided by peeking: a time type
        // means present; anything else belongs to the revoked list or extensions.
        int type = inner.peekNextTag();

        // UTCTime or GeneralizedTime
        if (type == 23 || type == 24) {
        	// Reuses an existing Time; otherwise one is created only when the field is present.
        	if (nextUpdate == null)
        		nextUpdate = new Time();
            nextUpdate.decode(inner);
        } else {
            nextUpdate = null;
        }

        // Cleared first so decoding again replaces the entries rather than appending to them.
        entries.removeAllElements();
        // optional SEQUENCE OF revoked certificates
        if (inner.nextIsOptional(16) == false) {
            X509CRLEntryImpl entry;
            int items = inner.decodeSequenceOf();

            // Reads entries until the SEQUENCE OF content ends; each entry decodes its own bytes.
            while (inner.endOf(items) == false) {
                entry = new X509CRLEntryImpl();
                entry.decode(inner);
                entries.addElement(entry);
            }
        }
        // Extensions sit inside an explicit context tag [0]; decodeExplicit returns the marker
        // later passed to endOf.
        int explicit_field_type = ASN1Tag.makeExplicitTag(0);
        if (!inner.nextIsOptional(explicit_field_type)) {
        	int tag = inner.decodeExplicit(explicit_field_type);
        	extensions.decode(inner);
        	
        	inner.endOf(tag);
        }
        
        // Closes TBSCertList on the inner decoder before the outer decoder reads the algorithm
        // that follows it.
        inner.endOf(inner_sequenceItem);
        
        signatureAlg.decode(decoder);

        signature = decoder.decodeBitString();
        
        decoder.endOf(sequenceItem);
        // Restores the caller's indefinite-length setting.
        decoder.allowIndefiniteLength(iac);
    }

    /**
     * Returns the cache unless tbsModified is set. Otherwise the version is first normalized: any
     * extension forces 2, values below 2 become 1, larger values stay. Example: setVersion(0) with
     * no extensions gives version 1 and no INTEGER; adding one extension gives version 2 and
     * INTEGER 1.
     */
    private byte[] encodeTBSCertList() throws ASN1Exception {
        if (tbsModified == false && encodedTBSCertList != null)
            return encodedTBSCertList;
        
        DEREncoder encoder = new DEREncoder();
        
        int item = encoder.encodeSequence();

        if (extensions.size() > 0) {
        	this.version = 2;
        }
        else if ( this.version < 2 ) {
        	this.version =1;
        }
        
        // Version 1 is written by omitting the INTEGER; version n above 1 writes n - 1, matching
        // the + 1 in decode.
        if (this.version > 1) {
			encoder.encodeInteger(this.version - 1);
		}
        
        sigAlg.encode(encoder);
        issuer.encode(encoder);
        thisUpdate.encode(encoder);

        // Omitted when null, which decode reads back as absent because the next tag is not a time
        // type.
        if (nextUpdate != null)
            nextUpdate.encode(encoder);
        
        // With no entries the revokedCertificates SEQUENCE is left out entirely rather than
        // written empty.
        if (entries.size() > 0) {
            X509CRLEntry entry;

            int items = encoder.encodeSequenceOf();

            for (int i = 0; i < entries.size(); i++) {
            	entry = (X509CRLEntry) entries.elementAt(i);
                try {
                    // Each entry writes its own encoding, so any X509CRLEntry works; its
                    // CRLException becomes an ASN1Exception.
                    encoder.encodeAny(entry.getEncoded());
                } catch (CRLException e) {
                    throw new ASN1Exception(e.toString());
                }
            }
            
            encoder.endOf(items);
        }
        if (extensions.size() > 0) {
	        // Explicit context [0], the same wrapper decode expects.
	        int tag = encoder.encodeExplicit(
	        		ASN1Tag.makeContextTag(0));
            encoder.encodeAny(
            		extensions.getEncoded());
            
            encoder.endOf(tag);
        }
        
        encoder.endOf(item);
        // The bytes are taken before finish; caching them and clearing the flag lets later
        // getTBSCertList and getEncoded calls reuse them.
        encodedTBSCertList = encoder.toByteArray();
        encoder.finish();
        tbsModified = false;
        return encodedTBSCertList;
    }

    /**
     * Encodes the X.509 CRL object.
     * 
     * @param encoder
     *           a ASN1Encoder object.
     */
    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        
        // Outer SEQUENCE: TBSCertList, algorithm, signature BIT STRING.
        int item = encoder.encodeSequence();

        // May rebuild TBSCertList, and in doing so change version.
        encoder.encodeAny(encodeTBSCertList());
        sigAlg.encode(encoder);
        encoder.encodeBitString(signature);
        
        encoder.endOf(item);
    }

    /**
     * Compares two X.509 CRL objects.
     * 
     * @param o
     *            another X.509 CRL object.
     * @return true if two X.509 CRL objects are same, false if otherwise.
     */
    public boolean equals(Object o) {
        // Compares full DER encodings byte by byte, so equal CRLs of other X509CRL implementations
        // compare equal; any encoding failure on either side gives false. The call may re-encode
        // this object.
        if (o instanceof java.security.cert.X509CRL) {
            X509CRL x;
            byte[] b1, b2;

            try {
                b1 = getEncoded();
                x = (X509CRL) o;
                b2 = x.getEncoded();
            } catch (Exception e) {
                return false;
            }

            if (b1.length != b2.length)
                return false;

            for (int i = 0; i < b1.length; i++)
                if (b1[i] != b2[i])
                    return false;

            return true;
        }

        return false;
    }

    /**
     * Gets the version of X.509 CRL.
     * 
     * @return the version of X.509 CRL.
     */
    public int getVersion() {
        return version;
    }

    /**
     * Gets the distinguishes name of the issuer of this X.509 CRL.
     * 
     * @return the distinguishes name of the issuer of this X.509 CRL.
     */
    public Principal getIssuerDN() {
        return (Principal) issuer;
    }

    /**
     * Gets the distinguishes name of the issuer of this X.509 CRL.
     * 
     * @return the distinguishes name of the issuer of this X.509 CRL.
     */
    public javax.security.auth.x500.X500Principal getIssuerX500Principal() {
        try {
            // Builds the principal from the issuer's DER; any failure returns null instead of
            // throwing.
            return new javax.security.auth.x500.X500Principal(issuer.getEncoded());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Gets the next updated date.
     * 
     * @return the next updated date.
     */
	public Date getNextUpdate() {
		// A nextUpdate that falls before thisUpdate is moved forward exactly 100 years, computed
		// in GMT so local offsets do not shift it; otherwise the stored time is returned
		// unchanged.
		if(nextUpdate == null)
			return null;
		else if(nextUpdate.getTime().before(thisUpdate.getTime())) {
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			cal.setTime(nextUpdate.getTime());
			
			cal.add(Calendar.YEAR, 100);
			return new java.util.Date(cal.getTime().getTime());
		} else {
			return nextUpdate.getTime();
		}
	}

    /**
     * Gets the this updated date.
     * 
     * @return the this updated date.
     */
    public Date getThisUpdate() {
        return thisUpdate.getTime();
    }

    /**
     * Gets the TBSCertList byte array.
     * 
     * @return the TBSCertList byte array.
     */
    public byte[] getTBSCertList() throws CRLException {
        // Returns the cached array itself; this is the input to both sign and verify, and any
        // ASN1Exception becomes a CRLException.
        try {
            byte[] encoded = encodeTBSCertList();

            if (encoded == null)
                throw new CRLException("Unable to encode TBSCertList");

            return encoded;
        } catch (ASN1Exception e) {
            throw new CRLException(e.toString());
        }
    }

    /**
     * Gets the X.509 CRL signature.
     * 
     * @return the X.509 CRL signature.
     */
    public byte[] getSignature() {
        // Raw content bytes of the signature BIT STRING.
        return signature.getAsByteArray();
    }

    /**
     * Gets the X.509 CRL signature algorithm name.
     * 
     * @return the X.509 CRL signature algorithm name.
     */
    public String getSigAlgName() {
        return sigAlg.getAlgName();
    }

    /**
     * Gets the X.509 CRL signature algorithm OID.
     * 
     * @return the X.509 CRL signature algorithm OID.
     */
    public String getSigAlgOID() {
        return sigAlg.getAlg();
    }

    /**
     * Gets the parameter of the signature algorithm.
     * 
     * @return the parameter of the signature algorithm.
     */
    public byte[] getSigAlgParams() {
        return sigAlg.getParameter();
    }

    /**
     * Sets the signature.
     * 
     * @param signature
     *            the signature to be set.
     */
    public void setSignature(byte[] signature) {
        // Sets modified but not tbsModified, so the next getEncoded rebuilds the outer SEQUENCE
        // around the cached TBSCertList.
        if (this.signature == null)
            this.signature = new ASN1BitString();

        this.signature.setByteArray(signature);

        modified = true;
    }

    /**
     * Sets the signature algorithm.
     * 
     * @param algorithm
     *            the signature algorithm to be set.
     */
    public void setSigAlg(AlgorithmID algorithm) {
        // Clones keep later changes to the argument out of this CRL. Inner and outer algorithms
        // are both set, and tbsModified is raised because the inner one lies in the signed part.
        this.sigAlg = (AlgorithmID) algorithm.clone();
        this.signatureAlg = (AlgorithmID) algorithm.clone();

        tbsModified = true;
        modified = true;
    }

    /**
     * Gets the X509CRLEntry.
     * 
     * @param serialNumber
     *            the serial number of the entry to be retrieved.
     * @return the X509CRLEntry.
     */
    public X509CRLEntry getRevokedCertificate(BigInteger serialNumber) {
        // Linear scan returning the first entry whose serial number equals the argument, or null
        // when none matches.
        X509CRLEntry entry;

        for (int i = 0; i < entries.size(); i++) {
            entry = (X509CRLEntry) entries.elementAt(i);
            if (serialNumber.equals(entry.getSerialNumber()))
                return entry;
        }

        return null;
    }

    /**
     * Gets the set of X509CRLEntry entries.
     * 
     * @return the set of X509CRLEntry entries.
     */
    public Set getRevokedCertificates() {
        // Copies into a new HashSet, so entries equal to each other collapse to one; with no
        // entries it returns null rather than an empty set.
        if (entries.size() > 0) {
            return new HashSet(entries);
        } else
            return null;
    }

    /**
     * Checks if certificate is revoked or not.
     * 
     * @param cert
     *            the certificate to be checked.
     * @return revoked or not.
     */
    public boolean isRevoked(Certificate cert) {
        // A certificate of another class is reparsed from its encoding; if that fails the result
        // is false. It counts as revoked only when this CRL's issuer equals the certificate's
        // issuer and its serial number is listed.
        X509CertImpl certImpl;

        if (cert instanceof X509CertImpl) {
        	certImpl = (X509CertImpl) cert;
        } else {
            try {
            	certImpl = new X509CertImpl(cert.getEncoded());
            } catch (Exception e) {
                return false;
            }
        }
        
        if (issuer.equals(certImpl.getIssuerDN())) {
	        if (getRevokedCertificate(certImpl.getSerialNumber()) != null)
	            return true;
        }
        
        return false;
    }

    /**
     * Verifies the signature of the X.509 CRL. The cryptographic service
     * provider used in this method is the Lordara provider.
     * 
     * @param key
     *            the public key for verification.
     */
    public void verify(PublicKey key) throws CRLException,
            NoSuchAlgorithmException, InvalidKeyException,
            NoSuchProviderException, SignatureException {
        // Uses LordaraProvider.NAME as the provider.
        verify(key, LordaraProvider.NAME);
    }

    /**
     * Verifies the signature of the X.509 CRL. 
     * 
     * @param key
     *            the public key for verification.
     */
    public void verify(PublicKey key, String provider) throws CRLException,
            NoSuchAlgorithmException, InvalidKeyException,
            NoSuchProviderException, SignatureException {
        
    	Signature rsa;

        // A null provider falls back to LordaraProvider.NAME; the algorithm name comes from
        // sigAlg.
        if (provider == null)
            rsa = Signature.getInstance(getSigAlgName(), LordaraProvider.NAME);
        else
            rsa = Signature.getInstance(getSigAlgName(), provider);

        rsa.initVerify(key);
        // For an unchanged decoded CRL these are the exact bytes read, so re-encoding cannot alter
        // what is checked.
        rsa.update(getTBSCertList());

        // A false result becomes a CRLException; errors from Signature itself propagate as
        // declared.
        if (rsa.verify(getSignature()) == false)
            throw new CRLException("Bad Signature");
    }

    /**
     * Tests whether this X.509 CRL has extensions or not.
     * 
     * @return whether this X.509 CRL has extensions or not.
     */
    public boolean hasExtensions() {
        return (extensions.size() > 0) ? true : false;
    }

    /**
     * Gets the byte array of the X.509 CRL content.
     * 
     * @return the byte array of the X.509 CRL content.
     */
    public byte[] getEncoded() throws CRLException {
        try {
            // Rebuilds when either flag is set or nothing is cached; encode clears tbsModified via
            // encodeTBSCertList, and modified is cleared here.
            if (tbsModified || modified || encoded == null) {
                DEREncoder der = new DEREncoder();

                encode(der);

                encoded = der.toByteArray();
                der.finish();

                modified = false;
            }
        } catch (ASN1Exception e) {
            throw new CRLException(e.toString());
        }

        return encoded;
    }

    /**
     * Gets the string representing of X509CRL object.
     * 
     * @return the string representing of X509CRL object.
     */
    public String toString() {
        // Preallocates 8 KB for the text.
        StringBuffer buffer = new StringBuffer(8 * 1024);

        buffer.append("Version : ");
        buffer.append(version);

        buffer.append("\nSignature Algorithm : ");
        buffer.append(sigAlg.getAlgName());

        buffer.append("\nIssuer : ");
        buffer.append(issuer.toString());

        buffer.append("\nThis Update : ");
        buffer.append(thisUpdate.toString());
        buffer.append('\n');

        if (nextUpdate != null) {
            buffer.append("Next Update : ");
            buffer.append(nextUpdate.toString());
            buffer.append('\n');
        }

        buffer.append("CRL Entries : ");
        buffer.append(entries.size());
        buffer.append(" entries\n");
        
        for (int i = 0; i < entries.size(); i++) {
            Object o = entries.elementAt(i);
            // X509CRLEntryImpl appends itself indented at level 1; other entries contribute their
            // own toString.
            if (o instanceof X509CRLEntryImpl) {
            	((X509CRLEntryImpl) o).toString(buffer, 1);
            } else {
            	buffer.append(o.toString());
            }
        }

        if (extensions.size() > 0) {

            // Each generic Extension is turned by the builder into an object that appends itself
            // at indent level 1.
            X509ExtensionBuilder builder = new X509ExtensionBuilder();

            buffer.append("X509v3 Extensions :\n");

            for (int i = 0; i < extensions.size(); i++) {
                builder.build(extensions.elementAt(i)).toString(buffer, 1);
            }
        }

        // Prints signatureAlg, the outer algorithm, whereas the top line prints sigAlg.
        buffer.append("SignatureAlgorithm : ");
        buffer.append(this.signatureAlg.getAlgName());
        buffer.append('\n');

        if (this.signature != null) {
            buffer.append("Signature : ");
            buffer.append(this.signature.getUnusedBits());
            buffer.append(" unused bits\n");
            buffer.append(Hex.prettyDump(signature.getAsByteArray(), 48, ' ', 1));
            buffer.append('\n');
        }
        
        return new String(buffer);
    }

    /**
     * Gives the set of critical Extensions.
     * 
     * @return the set of critical Extensions.
     */
    public Set getCriticalExtensionOIDs() {
        return extensions.getCriticalOIDs();
    }

    /**
     * Gives the Extension's byte array value of the Extension OID.
     * 
     * @param oid
     *            the Extension that has Extension OID.
     * @return byte array value of the Extension that has Extension OID.
     */
    public byte[] getExtensionValue(String oid) {
        return extensions.getExtensionValue(oid);
    }

    /**
     * Gives the set of non critical Extensions.
     * 
     * @return the set of non critical Extensions.
     */
    public Set getNonCriticalExtensionOIDs() {
        return extensions.getNonCriticalOIDs();
    }

    /**
     * Signs the X.509 CRL by default cryptographic service provider which is
     * provided by init Provider.
     * 
     * @param privkey
     *            the private key.
     * @param sigAlgID
     *            signing algorithm.
     * @exception CRLException
     *               certificate process failure.
     * @exception InvalidKeyException
     *               signing process failure due to invalid key.
     * @exception NoSuchAlgorithmException
     *               the exception that signing algorithm is not existed.
     */
    public void sign(PrivateKey privkey, AlgorithmID sigAlgID)
            throws CRLException, InvalidKeyException,
            NoSuchAlgorithmException {
        // Uses LordaraProvider.NAME as the provider.
        sign(privkey, sigAlgID, LordaraProvider.NAME);
    }

    /**
     * Signs the X.509 CRL
     * 
     * @param privkey
     *            the private key.
     * @param sigAlgID
     *            signing algorithm.
     * @param provider
     *            cryptographic service provider.
     * @exception CRLException
     *               certificate process failure.
     * @exception InvalidKeyException
     *               signing process failure due to invalid key.
     * @exception NoSuchAlgorithmException
     *               the exception that signing algorithm is not existed.
     */
    public void sign(PrivateKey privkey, AlgorithmID sigAlgID, String provider)
            throws CRLException, InvalidKeyException,
            NoSuchAlgorithmException {
        // The provider lookup runs before any field changes, so an unknown provider leaves the CRL
        // as it was; NoSuchProviderException becomes a CRLException.
        Signature rsa;

        try {
            if (provider == null)
                rsa = Signature.getInstance(sigAlgID.getAlgName(), LordaraProvider.NAME);
            else
                rsa = Signature.getInstance(sigAlgID.getAlgName(), provider);
        } catch (java.security.NoSuchProviderException e) {
            e.printStackTrace();
            throw new CRLException(e.toString());
        }

        // sigAlg is set before TBSCertList is rebuilt, so the signed bytes name the algorithm
        // used; the argument is stored without cloning.
        this.sigAlg = sigAlgID;
        tbsModified = true;
        modified = true;

        try {
            rsa.initSign(privkey);
            
            getTBSCertList();
            // Signs the TBSCertList rebuilt with the new algorithm.
            rsa.update(getTBSCertList());

            byte[] signature = rsa.sign();

            if (this.signature == null)
                this.signature = new ASN1BitString();

            // modified stays true, so the next getEncoded rebuilds the outer SEQUENCE with this
            // signature.
            this.signature.setByteArray(signature);

            // Set only after signing succeeds; on a SignatureException sigAlg has already changed
            // while the signature has not.
            this.signatureAlg = sigAlgID;
        } catch (java.security.SignatureException e) {
            throw new CRLException(e.toString());
        }
    }

    /**
     * Gets the extension object.
     * 
     * @return the extension object.
     */
    public Extensions getExtensions() {
        // Returns the live collection; changes made through it reach an encoding only once
        // something sets tbsModified.
        return extensions;
    }

    /**
     * get Extension. Returns the extension as Object.
     * 
     * @param oid
     *            extension oid
     * 
     * @return extension Extension
     */
    public Extension getExtension(String oid) {
        return extensions.getExtension(oid);
    }

    /**
     * add Extension. Adds the extension to this object.
     * 
     * @param ext
     *            extension Extension
     */
    public void addExtension(com.lordara.asn1.useful.Extension ext) {
        // Any extension present also forces version 2 when TBSCertList is next encoded.
        tbsModified = true;
        extensions.add(ext);
    }

    /**
     * clears all extensions.
     */
    public void clearExtensions() {
        // After clearing, a version of 2 stays 2 on the next encoding, since only lower values are
        // normalized.
        tbsModified = true;
        extensions.clear();
    }

    /**
     * removes extension.
     * 
     * @param oid
     *            extension oid
     */
    public void removeExtension(String oid) {
        tbsModified = true;
        extensions.remove(oid);
    }

    /**
     * Sets the version of X.509 CRL.
     * 
     * @param version
     *            the version of X.509 CRL.
     */
    public void setVersion(int version) {
        // Stored as given; encodeTBSCertList normalizes it, so getVersion may return a different
        // value after encoding.
        tbsModified = true;
        this.version = version;
    }

    /**
     * Sets the this date of the X.509 CRL.
     * 
     * @param date
     *            the this date to be set.
     */
    public void setThisUpdate(Date date) {
        tbsModified = true;
        // Changes the existing Time in place.
        thisUpdate.setTime(date);
    }

    /**
     * Sets the next date of the X.509 CRL.
     * 
     * @param date
     *            the next date to be set.
     */
    public void setNextUpdate(Date date) {
        tbsModified = true;
        // Creates the Time on first use, which makes the field present in the next encoding.
        if (nextUpdate == null)
            nextUpdate = new Time();
        nextUpdate.setTime(date);
    }

    /**
     * Sets the distinguish name of the issuer of the X.509 CRL.
     * 
     * @param issuer
     *            the distinguish name of the issuer.
     */
    public void setIssuerDN(Name issuer) {
        tbsModified = true;
        // Stores the caller's Name without copying, so later edits to that object change this CRL
        // without raising tbsModified.
        this.issuer = issuer;
    }

    /**
     * Sets the distinguish name of the issuer of the X.509 CRL.
     * 
     * @param issuer
     *            the distinguish name of the issuer in string.
     */
    public void setIssuerDN(String issuer) {
        tbsModified = true;
        // Parses the string into the existing Name object.
        this.issuer.set(issuer);
    }

    /**
     * Adds a X509CRLEntry to this X509CRL.
     * 
     * @param entry
     *            the X509CRLEntry to be added.
     */
    public void add(X509CRLEntry entry) {
        tbsModified = true;
        // Appended without a duplicate check; list order is the order written in TBSCertList.
        entries.addElement(entry);
    }

    /**
     * Gives the size of the X509CRLEntry list.
     * 
     * @return the size of the X509CRLEntry list.
	 */
	public int getCRLEntrySize() {
		return entries.size();
	}

	/** Critical extensions are not checked; always reports none unsupported. */
	public boolean hasUnsupportedCriticalExtension() {
		return false;
	}
	
}
