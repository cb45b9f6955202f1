package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.pki.util.ArrayComparator;
import com.lordara.x509.X509CRLImpl;
import com.lordara.x509.X509CertImpl;

import java.security.MessageDigest;
import java.security.cert.CRLException;
import java.security.cert.X509CRL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
* The signed and enveloped data content type consists of content of any type
* and encrypted content-encryption key for one or more recipients in
* combination with encrypted message digest of the content and other optional
* information for each of these recipients.
* <p>
*
* This class can be used for loading, parsing, editing an existing
* signed and enveloped data content type and as well as creating a new one.
* <p>
*
* Sealing and signing an object onto the signed and enveloped data are performed
* by the <code>signAndSeal</code> method. The <code>Sealer</code> and
* <code>SigningSigner</code> contexts are needed for the method. The method
* <code>openAndVerify</code> is capable of opening the signed and enveloped
* data and verifying signatures on it. The <code>VerifyingSigner</code>
* context is needed for it. In addition, this class supports some basic
* operations such as adding CRLs, certificates and message digest algorithms.
*
* @see Sealer
* @see SigningSigner
* @see VerifyingSigner
*/
public class SignedAndEnvelopedData extends PKCS7EncryptedType {

    /**
    * The version.
    */
    public int version;

    /**
    * The message digest algorithms using any entity signing on the content.
    */
    public Vector messageDigestAlgorithms;

    /**
    * The recipients.
    */
    public Vector recipientInfos;

    /**
    * The CRLs.
    */
    public Vector crls;

    /**
    * The Content Encryption key.
    */
    public SecretKey secretKey;

    /**
    * The certificates.
    */
    public Vector certificates;

    /**
    * The signers.
    */
    public Vector signerInfos;

    /**
     * Reorders the vector in place by the byte order of each element's DER encoding, since a DER
     * SET OF must list its members sorted by encoding. When bLargeMode is false the order is left
     * as added. The pairwise swap loop is quadratic in the number of elements, and an empty or
     * one-element vector passes through unchanged.
     */
    public static void sortDERSet(Vector _set, boolean bLargeMode)
                            throws ASN1Exception {
         if(bLargeMode == false){
                   return;
         }
         // Each element is encoded once up front so the comparisons below reuse the bytes instead
         // of encoding again on every pair.
         byte[][] bData = new byte [_set.size()][];
         for (int i =0; i <_set.size(); i++) {
                ASN1Type asn1Obj = (ASN1Type)_set.elementAt(i);
                DEREncoder encoder = new DEREncoder();
                try {
                    asn1Obj.encode(encoder);
                    bData[i] = encoder.toByteArray();
                } catch ( Exception e) {
                    // Any encoding failure of a single member aborts the sort and leaves the
                    // vector in its original order.
                    throw new ASN1Exception(e.toString());
                }
         }

         for (int i=0; i<_set.size()-1; i++) {
           for (int j=i+1; j<_set.size(); j++) {
                   //compare
                   if (ArrayComparator.compare(bData[i], bData[j]) > 0) {
                          // bData and _set are swapped together so that index i in both always
                          // refers to the same element.
                          byte[] temp = bData[i];
                          bData[i] = bData[j];
                          bData[j] = temp;
                          Object o = _set.elementAt(i);
                          _set.setElementAt(_set.elementAt(j),i);
                          _set.setElementAt(o,j);
                   }
           }
        }
    }

    // Length of the tag and length octets at the start of a DER encoding
    public final int headerLength(byte []header_) {
        // The second octet is the length octet. In long form its low seven bits count the length
        // octets that follow, so 0x82 gives 2 + 2 = 4. In short form, for example 0x30 0x05, the
        // header is 2. The indefinite form 0x80 has no following length octets and also yields 2.
        byte tempTaglen = header_[1];
        if (tempTaglen == (byte)0x80 || (tempTaglen&0x80) != 0) {
            return 2+(tempTaglen&0x7f);
        } else {
            return 2;
        }
    }

    /**
    * Create a new signed and enveloped data content type. The version of
    * the data will be set to be 1.
    */
    public SignedAndEnvelopedData() {
        version = 1;
        secretKey = null;
        messageDigestAlgorithms = new Vector();
        recipientInfos = new Vector();
        signerInfos = new Vector();
        encryptedContentInfo = new EncryptedContentInfo();
    }

    /**
    * Add a CRL to this signed and enveloped data content type.
    */
    public void addCRL(X509CRL crl_) throws ASN1Exception {
        if (crls == null) {
            crls = new Vector();
        }
        // Other implementations are re-parsed from their encoding, because encode casts every
        // entry to X509CRLImpl.
        if(!(crl_ instanceof X509CRLImpl)){
            try {
                X509CRLImpl ic = new X509CRLImpl(crl_.getEncoded());
                crls.add(ic);
            } catch (CRLException ie) {
                throw new ASN1Exception(ie.toString());
            }
        }else{
            crls.add(crl_);
        }
    }

    /**
    * Add a certificate to this signed and enveloped data content type.
    */
    public void addCertificate(java.security.cert.X509Certificate cert_)
                                            throws ASN1Exception {
        if (certificates == null) {
            certificates = new Vector();
        }
        // Other implementations are re-parsed from their encoding, because encode casts every
        // entry to X509CertImpl.
        if(!(cert_ instanceof X509CertImpl)){
            try {
                X509CertImpl ic = new X509CertImpl(cert_.getEncoded());
                certificates.add(ic);
            } catch (java.security.cert.CertificateEncodingException ce) {
                throw new ASN1Exception(ce.toString());
            } catch (java.security.cert.CertificateException ce) {
                throw new ASN1Exception(ce.toString());
            }
        }else{
            certificates.add(cert_);
        }
    }

    /**
    * Add a message digest algorithm into this signed and enveloped data
    * content type.
    */
    public void addMessageDigestAlgorithm(AlgorithmID mda)  {
        if (messageDigestAlgorithms == null) {
            messageDigestAlgorithms =new Vector();
        } else {
            // Duplicates by equals are ignored, so each algorithm is listed and digested at most
            // once.
            for(int i=0; i<messageDigestAlgorithms.size(); i++) {
                AlgorithmID temp =
                    (AlgorithmID)messageDigestAlgorithms.elementAt(i);
                if(temp.equals(mda)) {
                    return;
                }
            }
        }
        messageDigestAlgorithms.add(mda);
    }

    /**
    * Add a new SignerInfo into this signed and enveloped data content type.
    */
    public void addSignerInfo(SignerInfo signerInfo_) {
        signerInfos.add(signerInfo_);
    }

    /**
    * Open and verify the signed and enveloped data.
    */
    public VerifyingSigner[] openAndVerify(PKCS7TrustManager verifyingVM,
                    PKCS7KeyManager recipientKM,
                    PKCS7KeyManager signerKM)
                    throws PKCS7Exception {
        return openAndVerify(verifyingVM, recipientKM, signerKM, null);
    }

    /**
    * Open and verify the signed and enveloped data.
    */
    public VerifyingSigner[] openAndVerify(PKCS7TrustManager verifyingVM,
                    PKCS7KeyManager recipientKM,
                    PKCS7KeyManager signerKM,
                    String provider)
                    throws PKCS7Exception {
        // Status 3 is set by decode and signAndSeal and marks sealed content. Once opened, status
        // becomes 2 and a second call is refused.
        if(status != 3) {
            throw new PKCS7Exception("The envelope is opened");
        }

        try {
            byte[] cek = null;
            // Recipients are tried in order and the first one whose private key the key manager
            // holds is used. A missing key is only an error when it is the last recipient, and the
            // loop stops after the first successful unwrap.
            for(int i=0; i<recipientInfos.size(); i++) {
                RecipientInfo recipientInfo =
                    (RecipientInfo)recipientInfos.elementAt(i);

                java.security.PrivateKey privateKey =
                    recipientKM.getPrivateKey(
                        recipientInfo.getIssuerAndSerialNumber());

                if(privateKey == null) {
                    if((recipientInfos.size()-1) == i) {
                        throw new PKCS7Exception(
                            "KeyManager have no PrivateKey for any recipient");
                    } else {
                        continue;
                    }
                }

                // A non-null provider string is appended to the algorithm name, not passed as the
                // provider, which is always "Lordara".
                Cipher cipher = Cipher.getInstance(
                    recipientInfo.getKeyEncryptionAlgorithm().getAlgName() +
                        ((provider == null) ? "" : provider),
                    "Lordara");
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                cek = cipher.doFinal(recipientInfo.getEncryptedKey());
                break;
            }

            // The unwrapped bytes are rebuilt into a key for the content-encryption algorithm
            // recorded in the envelope, not the one in any recipient info.
            javax.crypto.spec.SecretKeySpec  keySpec =
                  new javax.crypto.spec.SecretKeySpec(cek,
                       encryptedContentInfo.getContentEncryptionAlgorithm().
                                                        getAlgName());

            com.lordara.cryptox.SecretKey cek_com =
             SecretKeyFactory.getInstance(
             encryptedContentInfo.getContentEncryptionAlgorithm().
             getAlgName(), "Lordara").generateSecret(keySpec);

            plainContent = encryptedContentInfo.decrypt(cek_com);

            // The status is set to opened before the signatures are checked, so a verification
            // failure below still leaves the envelope marked as opened.
            status = 2;

            com.lordara.asn1.DEREncoder derEncoder = new com.lordara.asn1.DEREncoder();
            getContent().encode(derEncoder);

            byte[] localData = derEncoder.toByteArray();
            int headerLength = headerLength(localData);

            // The table maps algorithm name to digest, computed once per listed algorithm. A
            // signer whose digest algorithm is not listed receives null from the lookup.
            Hashtable hashtable = new Hashtable();
            for(int i=0; i<messageDigestAlgorithms.size(); i++) {
                AlgorithmID aid = (AlgorithmID)messageDigestAlgorithms.elementAt(i);
                MessageDigest md =
                    MessageDigest.getInstance(aid.getAlgName(), "Lordara");

                // digest the content octets without the DER header
                md.update(localData, headerLength, localData.length-headerLength);

                byte[] digestedPlainData = md.digest();
                hashtable.put(aid.getAlgName(), digestedPlainData);
            }

            VerifyingSigner[] result = new VerifyingSigner[signerInfos.size()];

            for(int i=0; i<signerInfos.size(); i++) {
                // Every SignerInfo is verified, and the results are returned in the same order as
                // signerInfos.
                result[i] = new VerifyingSigner((SignerInfo)signerInfos.elementAt(i));
                result[i].setCertificate(signerKM, (certificates == null)
                        ? new Vector().elements() : getCertificates());
                result[i].setContentType(encryptedContentInfo.getContentType());
                result[i].decryptAndVerify((byte[])hashtable.get(
                                                result[i].getDigestAlgorithm().getAlgName()),
                                            cek_com,
                                            encryptedContentInfo.
                                                        getContentEncryptionAlgorithm());
            }

            return result;
        } catch (Exception e) {
        	e.printStackTrace();
            throw new PKCS7Exception(e.toString());
        }
    }

    /**
    * Seal the plain content and sign onto the resulting envelope data.
    */
    public void signAndSeal(SigningSigner[] signerSE,
                            AlgorithmID cea,
                            Sealer[] recipientSE) throws PKCS7Exception {
        signAndSeal(signerSE, cea, recipientSE, null);
    }

    /**
    * Seal the plain content and sign onto the resulting envelope data.
    */
    public void signAndSeal(SigningSigner[] signerSE,
                            AlgorithmID cea,
                            Sealer[] recipientSE,
                            String provider) throws PKCS7Exception {
        signAndSeal(signerSE, null, cea, recipientSE, provider);
    }

    /**
    * Seal the plain content and sign onto the resulting envelope data using
    * the secret key for sealing the data instead of randomly generated one.
    */
    public void signAndSeal(SigningSigner[] signerSE,
                            SecretKey cekey,
                            AlgorithmID cea,
                            Sealer[] recipientSE,
                            String provider) throws PKCS7Exception {
        // Digests are taken from the plain content before encryption, so the content must be set
        // before this call.
        try {
            // calculate message digests of the content
            DEREncoder derEncoder = new DEREncoder();
            getContent().encode(derEncoder);
            byte[] localData = derEncoder.toByteArray();
            int headerLength = headerLength(localData);
            Hashtable hashtable = new Hashtable();
            for(int i=0; i<messageDigestAlgorithms.size(); i++) {
                AlgorithmID aid =
                        (AlgorithmID)messageDigestAlgorithms.elementAt(i);
                MessageDigest md = MessageDigest.getInstance(
                                aid.getAlgName(), "Lordara");
                md.update(localData, headerLength, 
                    localData.length-headerLength);
                byte[] digestedPlainData = md.digest();
                hashtable.put(aid.getAlgName(), digestedPlainData);
            }
            // generate random content encryption key
            if (cekey == null) {
                KeyGenerator keygen = KeyGenerator.getInstance(cea.getAlgName(), "Lordara");
                cekey = keygen.generateKey();
            }
            // The key is kept so getSecretKey can return it after sealing.
            secretKey = cekey;

            // Any earlier signer list is replaced, while each signer's certificate is appended to
            // the existing certificate set.
            signerInfos = new Vector();
            for(int i=0; i<signerSE.length; i++) {
                signerSE[i].setContentType(
                        encryptedContentInfo.getContentType());
                signerSE[i].encryptAndSign((byte[])hashtable.get(
                                signerSE[i].getDigestAlgorithm().getAlgName()),
                                        cekey,
                                        cea);
                addCertificate(signerSE[i].getCertificate());
                signerInfos.add(signerSE[i].getSignerInfo());
            }

            encryptedContentInfo.setContentEncryptionAlgorithm(cea);

            // encrypt the content octets without the DER header
            byte[] bData = getPlainContent();
            int header_len = headerLength(bData);
            // The header length is taken from the plain content so that only the content octets
            // are encrypted, in the same way they were digested above.
            encryptedContentInfo.encrypt(cekey, getPlainContent(),
                header_len, bData.length-header_len);

            // The envelope counts as sealed before the recipient keys are wrapped.
            status = 3;

            byte[] secretKeyBytes = cekey.getEncoded();

            // Recipient infos are appended to any already present rather than replacing them.
            for(int i=0; i<recipientSE.length; i++) {
                recipientSE[i].encryptKey(secretKeyBytes, provider);
                recipientInfos.add(recipientSE[i].getRecipientInfo());
            }
        } catch (Exception e){
        	e.printStackTrace();
            throw new PKCS7Exception(e.toString());
        }
    }

    /**
    * Decode the signed and enveloped data.
    */
    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        // Fields follow the SignedAndEnvelopedData order: version, recipientInfos,
        // digestAlgorithms, encryptedContentInfo, then the optional [0] certificates and [1] crls,
        // then signerInfos.
        int seq = decoder.decodeSequence();
        version = decoder.decodeIntegerAsInt();

        int recipTag = decoder.decodeSetOf();
        // Recipients are appended to the current list; only the digest algorithm list is cleared
        // first.
        while(!decoder.endOf(recipTag)) {
            RecipientInfo recipient = new RecipientInfo();
            recipient.decode(decoder);
            recipientInfos.add(recipient);
        }

        messageDigestAlgorithms.removeAllElements();
        int digestOid = decoder.decodeSetOf();
        while(!decoder.endOf(digestOid)) {
            AlgorithmID aid = new AlgorithmID();
            aid.decode(decoder);
            messageDigestAlgorithms.add(aid);
        }

        encryptedContentInfo.decode(decoder);

        // A true return from nextIsOptional means the [0] field is absent, which leaves
        // certificates null.
        if (decoder.nextIsOptional(ASN1Tag.makeContextTag(0))) {
            certificates = null;
        } else {
            decoder.nextIsImplicit(ASN1Tag.makeContextTag(0));
            int certSet = decoder.decodeSetOf();
            while(!decoder.endOf(certSet)) {
                X509CertImpl cert = new X509CertImpl();
                cert.decode(decoder);
                // The certificate goes through addCertificate, so the vector is created on first
                // use and the certificate is added to any already held.
                addCertificate(cert);
            }
        }

        if (decoder.nextIsOptional(ASN1Tag.makeContextTag(1))) {
            crls = null;
        } else {
            decoder.nextIsImplicit(ASN1Tag.makeContextTag(1));
            int crlTag2 = decoder.decodeSetOf();
            while(!decoder.endOf(crlTag2)) {
                X509CRLImpl crl = new X509CRLImpl();
                crl.decode(decoder);
                addCRL(crl);
            }
        }

        int signerSetOf = decoder.decodeSetOf();
        while (!decoder.endOf(signerSetOf)) {
            SignerInfo signerInfo = new SignerInfo();
            signerInfo.decode(decoder);
            addSignerInfo(signerInfo);
        }

        decoder.endOf(seq);
        // A decoded envelope is treated as sealed, which openAndVerify requires.
        status = 3;
    }

    /**
    * Encode the signed and enveloped data.
    */
    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        // Sorting is applied only for DER output. Note that sorting reorders the stored vectors
        // themselves, not a copy.
        boolean bLarge = encoder instanceof DEREncoder;
        int seq = encoder.encodeSequence(true);
        encoder.encodeInteger(version);

        // Recipient infos are written in their stored order without sorting.
        int digestSet = encoder.encodeSetOf(true);
        for(int i=0; i<recipientInfos.size(); i++) {
            RecipientInfo recipient =
                        (RecipientInfo)recipientInfos.elementAt(i);
            recipient.encode(encoder);
        }
        encoder.endOf(digestSet);

        sortDERSet(messageDigestAlgorithms, bLarge);
        digestSet = encoder.encodeSetOf();
        for(int i=0; i<messageDigestAlgorithms.size(); i++) {
            AlgorithmID aid =
                    (AlgorithmID)messageDigestAlgorithms.elementAt(i);
            aid.encode(encoder);
        }
        encoder.endOf(digestSet);

        encryptedContentInfo.encode(encoder);

        // Absent certificate or CRL sets are omitted entirely rather than written as empty tagged
        // sets.
        if (certificates != null){
            sortDERSet(certificates, bLarge);
            encoder.nextIsImplicit(ASN1Tag.makeContextTag(0));
            int certSet = encoder.encodeSetOf();
            for (int i=0; i<certificates.size(); i++) {
                // The cast relies on addCertificate and decode storing only X509CertImpl
                // instances.
                X509CertImpl cert =
                     (X509CertImpl)certificates.elementAt(i);
                cert.encode(encoder);
            }
            encoder.endOf(certSet);
        }

        if(crls != null){
            sortDERSet(crls, bLarge);
            encoder.nextIsImplicit(ASN1Tag.makeContextTag(1));
            int crlTag2 = encoder.encodeSetOf();
            for (int i=0; i<crls.size(); i++) {
                // The cast relies on addCRL and decode storing only X509CRLImpl instances.
                X509CRLImpl crl = (X509CRLImpl)crls.elementAt(i);
                crl.encode(encoder);
            }
            encoder.endOf(crlTag2);
        }

        sortDERSet(signerInfos, bLarge);
        int signerInfo = encoder.encodeSetOf();
        for(int i=0; i<signerInfos.size(); i++) {
            SignerInfo info = (SignerInfo)signerInfos.elementAt(i);
            info.encode(encoder);
        }
        encoder.endOf(signerInfo);

        encoder.endOf(seq);
    }

    /**
    * Return an enumeration of the CRLs.
     */
    public Enumeration getCRLs() {
        // crls stays null until a CRL is added or decoded, so calling elements on it here throws
        // NullPointerException.
        return crls.elements();
    }

    public Vector getCRLsAsVector(){
        return crls;
    }

    /**
    * Return an enumeration of the certificates.
     */
    public Enumeration getCertificates(){
        // certificates is null until a certificate is added or decoded, in which case this throws
        // NullPointerException.
        return certificates.elements();
    }

    public Vector getCertificatesAsVector(){
        return certificates;
    }

    /**
    * Return an enumeration of the message digest algorithms.
    */
    public Enumeration getMessageDigestAlgorithm() {
        return messageDigestAlgorithms.elements();
    }

    public Vector getMessageDigestAlgorithmAsVector() {
        return messageDigestAlgorithms;
    }

    /**
    * Get the secret key for enveloping content.
    */
    public SecretKey getSecretKey() {
        return secretKey;
    }

    /**
    * Get an enumeration of the SignerInfos.
     */
    public Enumeration getSignerInfos() {
        return signerInfos.elements();
    }

    /**
    * Get the ObjectIdentifier of PKCS7 SignedAndEnvelopedData
     */
    @Override
    public ASN1OID getType() {
        return PKCS7Factory.signedAndEnvelopedData;
    }

}
