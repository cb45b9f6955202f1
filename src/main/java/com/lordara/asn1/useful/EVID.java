/*
 * Builds, encodes and decodes an encrypted identifier record made of a version, an optional hash
 * algorithm, an encryption algorithm, a certificate's issuer and serial number, and an encrypted
 * value. setEVID produces the encrypted value in four steps: it computes a VID from the supplied
 * HashContent, packs it with that content's random bytes into an EncryptContent, DER-encodes the
 * result and encrypts those bytes with the given public key. setEVID reads hashAlg, encAlg and
 * encHashAlg, so these are set first, and both set methods follow that order. encode and decode
 * handle the fields as tagged elements [0] to [4] inside one SEQUENCE; encHashAlg is not one of
 * them.
 */
package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.cryptox.BadPaddingException;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.IllegalBlockSizeException;
import com.lordara.cryptox.NoSuchPaddingException;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.RSAOAEPParameterSpec;

import java.security.DigestException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;

public class EVID implements ASN1Type {
    private static final long serialVersionUID = 2182716391110096582L;

    public static ASN1OID OID = new ASN1OID("1.2.410.200004.10.1.1.2");

    private static int counter = 0;

    private int version;

    /**
     * The field objects start non-null so that decode can fill them in place. decode sets hashAlg
     * to null when the optional [1] element is absent, and encode then omits it.
     */
    private AlgorithmID hashAlg = new AlgorithmID();

    private AlgorithmID encAlg = new AlgorithmID();

    private IssuerAndSerialNumber issuerAndSerialNumber = new IssuerAndSerialNumber();

	/**
	 * Holds the ciphertext made by setEVID or read by decode; encode writes it as the OCTET STRING
	 * inside [4].
	 */
	private byte[] encryptedVID;

    /**
     * Supplies the digest name for the OAEP parameters in setEVID; it only affects encryption and
     * is never encoded or decoded.
     */
    private AlgorithmID encHashAlg = new AlgorithmID("1.3.14.3.2.26"); // SHA-1

    public EVID() {
        // do nothing
    }

    public EVID(int version, AlgorithmID hashAlg, AlgorithmID encAlg,
            IssuerAndSerialNumber issuerAndSerialNumber) {
        this.version = version;
        this.hashAlg = hashAlg;
        this.encAlg = encAlg;
        this.issuerAndSerialNumber = issuerAndSerialNumber;
    }

    public EVID(int version, String hashAlg, String encAlg,
            IssuerAndSerialNumber issuerAndSerialNumber) {
        this(version, new AlgorithmID(hashAlg), new AlgorithmID(encAlg),
                issuerAndSerialNumber);
    }

    /**
     * Uses version 0.
     */
    public EVID(AlgorithmID hashAlg, AlgorithmID encAlg,
            IssuerAndSerialNumber issuerAndSerialNumber) {
        this(0, hashAlg, encAlg, issuerAndSerialNumber);
    }

    public EVID(String hashAlg, String encAlg,
            IssuerAndSerialNumber issuerAndSerialNumber) {
        this(new AlgorithmID(hashAlg), new AlgorithmID(encAlg),
                issuerAndSerialNumber);
    }

    /**
     * Parses the DER bytes straight into the default field objects.
     */
    public EVID(byte[] encoded) throws ASN1Exception {
        decode(new DERDecoder(encoded));
    }

    public void decode(ASN1Decoder aed) throws ASN1Exception {
        int seqLen = aed.decodeSequence();
        // The version is an INTEGER inside explicit tag [0], read as an int.
        int vlen = aed.decodeExplicit(ASN1Tag.makeContextTag(0));
        version = aed.decodeIntegerAsInt();
        aed.endOf(vlen);

        // [1] AlgorithmID
        if (aed.nextIsOptional(ASN1Tag.makeExplicitTag(1))) {
            // An absent [1] leaves hashAlg null, and setEVID later handles that by building a VID
            // with its no-argument constructor.
            hashAlg = null;
        } else {
            int halen = aed.decodeExplicit(ASN1Tag.makeContextTag(1));
            hashAlg.decode(aed);
            aed.endOf(halen);
        }

        // [2]
        int ealen = aed.decodeExplicit(ASN1Tag.makeContextTag(2));
        encAlg.decode(aed);
        aed.endOf(ealen);

        // [3]
        int iassnlen = aed.decodeExplicit(ASN1Tag.makeContextTag(3));
        issuerAndSerialNumber.decode(aed);
        aed.endOf(iassnlen);

        // [4]
        int encVIDlen = aed.decodeExplicit(ASN1Tag.makeContextTag(4));
        encryptedVID = aed.decodeOctetString();
        aed.endOf(encVIDlen);

        aed.endOf(seqLen);
    }

    public void encode(ASN1Encoder aen) throws ASN1Exception {
        int seqLen = aen.encodeSequence();

        // [0]
        int vlen = aen.encodeExplicit(ASN1Tag.makeContextTag(0));
        aen.encodeInteger(version);
        aen.endOf(vlen);

        // [1] AlgorithmID OPTIONAL
        if (hashAlg != null) {
            int halen = aen.encodeExplicit(ASN1Tag.makeContextTag(1));
            hashAlg.encode(aen);
            aen.endOf(halen);
        }

        // [2] AlgorithmID
        int ealen = aen.encodeExplicit(ASN1Tag.makeContextTag(2));
        encAlg.encode(aen);
        aen.endOf(ealen);

        // [3] IssuerAndSerialNumber
        int iassnlen = aen.encodeExplicit(ASN1Tag.makeContextTag(3));
        issuerAndSerialNumber.encode(aen);
        aen.endOf(iassnlen);

        // [4]
        int encVIDlen = aen.encodeExplicit(ASN1Tag.makeContextTag(4));
        aen.encodeOctetString(encryptedVID);
        aen.endOf(encVIDlen);

        aen.endOf(seqLen);
    }

    public AlgorithmID getEncAlg() {
        return encAlg;
    }

    /**
     * Serializes through a fresh DER encoder, so the result reflects the fields, including
     * encryptedVID, as they are at call time.
     */
    public byte[] getEncoded() throws ASN1Exception {
        DEREncoder encoder = new DEREncoder();
        this.encode(encoder);
        return encoder.toByteArray();
    }

    public AlgorithmID getHashAlg() {
        return hashAlg;
    }

    public IssuerAndSerialNumber getIssuerAndSerialNumber() {
        return issuerAndSerialNumber;
    }

    public int getVersion() {
        return version;
    }

    /**
     * @return the encHashAlg
     */
    public AlgorithmID getEncHashAlg() {
        return encHashAlg;
    }

    public void set(int version, AlgorithmID hashAlg, AlgorithmID encAlg,
            IssuerAndSerialNumber issuerAndSerialNumber,
            HashContent hashContent, PublicKey encPublicKey)
            throws ASN1Exception, NoSuchAlgorithmException, InvalidKeyException,
            IllegalStateException, IllegalBlockSizeException,
            BadPaddingException, DigestException, NoSuchPaddingException,
            NoSuchProviderException {

        // setEVID runs last because it reads the algorithm fields set just before it.
        setVersion(version);
        setHashAlg(hashAlg);
        setEncAlg(encAlg);
        setIssuerAndSerialNumber(issuerAndSerialNumber);
        setEVID(hashContent, encPublicKey);
    }

    public void set(int version, AlgorithmID hashAlg, AlgorithmID encAlg,
            IssuerAndSerialNumber issuerAndSerialNumber,
            HashContent hashContent, PublicKey encPublicKey,
            AlgorithmID encHashAlg) throws ASN1Exception,
            NoSuchAlgorithmException, InvalidKeyException, IllegalStateException,
            IllegalBlockSizeException, BadPaddingException, DigestException,
            NoSuchPaddingException, NoSuchProviderException {
        setVersion(version);
        setHashAlg(hashAlg);
        setEncAlg(encAlg);
        setIssuerAndSerialNumber(issuerAndSerialNumber);
        // encHashAlg is set before setEVID, so the OAEP digest used is the one passed here.
        setEncHashAlg(encHashAlg);
        setEVID(hashContent, encPublicKey);
    }

    public void setEVID(HashContent hashContent, PublicKey encPublicKey)
            throws ASN1Exception, NoSuchAlgorithmException, InvalidKeyException,
            IllegalStateException, IllegalBlockSizeException,
            BadPaddingException, DigestException, NoSuchPaddingException,
            NoSuchProviderException {

        VID vid;
        // When there is no hash algorithm, the VID is built with its no-argument constructor.
        if (hashAlg != null) {
            vid = new VID(hashAlg);
        } else {
            vid = new VID();
        }
        vid.setVID(hashContent);

        EncryptContent encryptContent = new EncryptContent();
        // The random bytes come from the same HashContent as the VID, so both parts of the
        // plaintext derive from one input.
        encryptContent.set(vid, hashContent.getRandom());

        Cipher cipher = null;

        try {
            // RSAES-OAEP
            if (encAlg.getAlg().equals("1.2.840.113549.1.1.7")) {
                // For OAEP, the cipher is requested from the named provider, and its parameters
                // take their digest name from encHashAlg, which is SHA-1 unless set otherwise.
                cipher = Cipher.getInstance("RSA/ECB/OAEPPadding",
                        LordaraProvider.NAME);
                cipher.init(Cipher.ENCRYPT_MODE, encPublicKey,
                        new RSAOAEPParameterSpec(encHashAlg.getAlgName(),
                                null));

            } else {
                // Any other encryption algorithm is looked up by its algorithm name and
                // initialised with the key alone.
                cipher = Cipher.getInstance(encAlg.getAlgName());
                cipher.init(Cipher.ENCRYPT_MODE, encPublicKey);

            }
        } catch (InvalidKeyException ex) {
            // Re-thrown as a new InvalidKeyException that carries only the original message.
            throw new InvalidKeyException(ex.getMessage());
        } catch (InvalidAlgorithmParameterException ex) {
            // Bad OAEP parameters reach callers as a DigestException, which the signature
            // declares.
            throw new DigestException(ex.getMessage());
        }

        // The DER encoding of the whole EncryptContent is encrypted, not the VID alone, and the
        // doFinal result replaces any earlier encryptedVID.
        byte[] encoded = encryptContent.getEncoded();
        encryptedVID = cipher.doFinal(encoded);
    }

    public void setEncAlg(AlgorithmID encAlg) {
         this.encAlg = encAlg;
    }

    /**
     * The String form wraps the name in a new AlgorithmID.
     */
    public void setEncAlg(String algname) {
        setEncAlg(new AlgorithmID(algname));
    }

    public void setHashAlg(AlgorithmID hashAlg) {
        this.hashAlg = hashAlg;
    }

    public void setHashAlg(String algname) {
        setHashAlg(new AlgorithmID(algname));
    }

    public void setIssuerAndSerialNumber(
            IssuerAndSerialNumber issuerAndSerialNumber) {
        this.issuerAndSerialNumber = issuerAndSerialNumber;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * @param encHashAlg
     *            the encHashAlg to set
     */
    public void setEncHashAlg(AlgorithmID encHashAlg) {
        this.encHashAlg = encHashAlg;
    }

}
