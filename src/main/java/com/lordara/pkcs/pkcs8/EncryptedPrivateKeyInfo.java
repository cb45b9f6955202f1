/*
 * Wraps a PKCS#8 EncryptedPrivateKeyInfo, an algorithm identifier plus an encrypted octet string.
 * Building one from a PrivateKeyInfo runs encrypt, which DER-encodes the key info, derives a
 * password-based key through the provider's "PKCS5" secret key factory, sets up the cipher from
 * either PBES2 parameters or plain PBE salt and iteration parameters, and keeps the ciphertext in
 * encryptedData. decrypt follows the same path in reverse, using the stored algorithmID and
 * encryptedData, and turns the plaintext into a PrivateKey through a key factory. decode and
 * encode read and write the two-field SEQUENCE. The overloads that take
 * javax.crypto.spec.PBEKeySpec convert it with AutoJCE and then delegate.
 */
package com.lordara.pkcs.pkcs8;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.cryptox.spec.PBEKeySpec;
import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.pkcs.pkcs8.spec.EnhancedPKCS8EncodedKeySpec;
import com.lordara.provider.AutoJCE;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.cipher.PEOBEParameterData;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.provider.pkcs.pkcs5.PBES2Data;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * EncryptedPrivateKeyInfo private key container class
 * ASN.1 Def:
 *
 * EncryptedPrivateKeyInfo ::= SEQUENCE
 * {
 * enctyptionAlgorithm AlgorithmIdentifier,
 * encryptedData OCTET STRING
 * }
 *
 * Reference : PKCS#8 Private-Key Information Syntax Standard
 *
 */


public class EncryptedPrivateKeyInfo extends ASN1Object
{
    private static final long serialVersionUID = 4931012182893653117L;
    /**
     * Ciphertext of the DER-encoded PrivateKeyInfo, filled by encrypt or decode and read by
     * decrypt and encode.
     */
    private byte[] encryptedData;
    /**
     * Names the encryption scheme and carries its encoded parameters; decrypt and encode read this
     * field, while encrypt uses its argument.
     */
    private AlgorithmID algorithmID;
    /**
     * Set only by the encrypting constructor; decode never fills it, so objects built from an
     * encoding keep it null.
     */
    private PrivateKeyInfo privateKeyInfo;

    /**
     * empty EncryptedPrivateKeyInfo object
     */
    public EncryptedPrivateKeyInfo() {
    	// Gives decode an AlgorithmID to fill in place.
    	algorithmID = new AlgorithmID();
    }

    /**
     * creates an EncryptedPrivateKeyInfo object from a given PrivateKeyInfo.
     * Encrypts a given PrivateKeyInfo with a given password and a given 
     * password base encryption algorithm.
     * @param privatekeyinfo private key info
     * @param pbekeyspec PBE Key Spec( password, salt, iteration )
     * @param algorithmid AlgorithmID
     */
    public EncryptedPrivateKeyInfo(PrivateKeyInfo privatekeyinfo,  PBEKeySpec pbekeyspec, AlgorithmID algorithmid)  throws NoSuchAlgorithmException, IOException, InvalidKeySpecException, NoSuchPaddingException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, NoSuchProviderException, BadPaddingException, InvalidParameterSpecException {
    	new AlgorithmID();
        this.privateKeyInfo = privatekeyinfo;
        algorithmID = algorithmid;
        // encrypt fills encryptedData as a side effect; the DER encoding it returns is not stored
        // here.
        encrypt(privatekeyinfo, pbekeyspec, algorithmid);
    }

    /**
     * creates an EncryptedPrivateKeyInfo object from an input stream
     *
     * @param inputstream input stream
     */
    public EncryptedPrivateKeyInfo(InputStream inputstream) throws ASN1Exception {
    	algorithmID = new AlgorithmID();
        BERDecoder berdecoder = new BERDecoder(inputstream);
        decode(berdecoder);
        // Unlike the byte-array constructor, no copy of the input is kept, so the object is marked
        // modified.
        modified = true;
    }

    /**
     * creates an EncryptedPrivateKeyInfo object from a byte array
     * AlgorithmID and the Encrypted Private Key Data are set.
     *
     * @param ab byte array encoded EncryptedPrivateKeyInfo data
     */
    public EncryptedPrivateKeyInfo(byte[] ab) throws ASN1Exception {
    	algorithmID = new AlgorithmID();
        BERDecoder berdecoder = new BERDecoder(ab);
        decode(berdecoder);
        // Cached as a copy so later changes to the caller's array cannot alter the stored
        // encoding.
        encoded = ab.clone();
        modified = false;
    }
    
    public EncryptedPrivateKeyInfo(PrivateKeyInfo privatekeyinfo,  javax.crypto.spec.PBEKeySpec pbekeyspec, AlgorithmID algorithmid)  throws NoSuchAlgorithmException, IOException, InvalidKeySpecException, NoSuchPaddingException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, NoSuchProviderException, BadPaddingException, InvalidParameterSpecException {
    	// Converts the JCE spec to the library's PBEKeySpec and runs the main constructor.
    	this(privatekeyinfo, (PBEKeySpec)AutoJCE.toJCEX(pbekeyspec),algorithmid);
    }

    /**
     * returns the encrypted PrivateKeyInfo data
     *
     * @return encrypted private key data
     */
    public byte[] getEncryptedData() {
        // Returns the internal array itself, not a copy.
        return encryptedData;
    }

    /**
     * sets the encrypted PrivateKeyInfo data
     */
    public void setEncryptedData(byte[] encrypteddata) {
        // Stores the caller's array by reference and marks the object modified.
        encryptedData = encrypteddata;
        modified = true;
    }

    /**
     * returns the AlgorithmID object used for encrypting the
     * PrivateKeyInfo data
     * @return an AlgorithmID object
     */
    public AlgorithmID getAlgorithmID() {
        return algorithmID;
    }

    /**
     * sets the AlgorithmID used for encryption
     *
     * @param algorithmId algorithmid
     */
    public void setAlgorithmID(AlgorithmID algorithmId) {
        algorithmID = algorithmId;
        modified = true;
    }

    /**
     * encrypts a given PrivateKeyInfo.
     * @param privatekeyinfo private key info
     * @param pks PBE Key Spec( password, salt, iteration )
     * @param algorithmid AlgorithmID
     */
    protected byte[] encrypt(PrivateKeyInfo privatekeyinfo, javax.crypto.spec.PBEKeySpec pks, AlgorithmID algorithmid) throws NoSuchAlgorithmException, IOException, InvalidKeySpecException, NoSuchPaddingException, InvalidAlgorithmParameterException, InvalidKeyException, InvalidParameterSpecException, BadPaddingException, IllegalBlockSizeException, NoSuchProviderException {
        // Converts the JCE spec and delegates to the overload below.
        return encrypt(privatekeyinfo, (PBEKeySpec) AutoJCE.toJCEX(pks), algorithmid);
    }

    /**
     * Encrypts privatekeyinfo under a key derived from pks and returns the DER encoding of
     * SEQUENCE { algorithmid, OCTET STRING }; it also leaves the ciphertext in encryptedData.
     */
    protected byte[] encrypt(PrivateKeyInfo privatekeyinfo, PBEKeySpec pks, AlgorithmID algorithmid) throws NoSuchAlgorithmException, IOException, InvalidKeySpecException, NoSuchPaddingException, InvalidAlgorithmParameterException, InvalidKeyException, InvalidParameterSpecException, BadPaddingException, IllegalBlockSizeException, NoSuchProviderException, NoSuchPaddingException {
        // get der encoded private key info;
        byte[] encodedInfo;
        try {
            // An ASN.1 failure while encoding the key info is rethrown as IOException.
            encodedInfo = privatekeyinfo.getEncoded();
        }
        catch(ASN1Exception EXP) {
            throw new IOException(EXP.toString());
        }

        // This name picks the cipher and decides which parameter branch runs below.
        String algName = algorithmid.getAlgName();
        // Set up cipher for specified algorithm
        Cipher cipher = Cipher.getInstance(algName, LordaraProvider.NAME);
        // The derived key is cleared in the finally block whether or not encryption succeeds.
        SecretKey pbekey = SecretKeyFactory.getInstance
            ("PKCS5", LordaraProvider.NAME).generateSecret(pks);
        // Any exception raised inside this block, including the IOException and
        // InvalidAlgorithmParameterException thrown below, has its stack trace printed and reaches
        // the caller as BadPaddingException.
        try {
            if (algName.equals("PBES2")) {
                PBES2Data pbes2data;
                try {
                    // The AlgorithmID parameter bytes are parsed as PBES2 data, which supplies the
                    // salt, iteration count, key length, inner encryption scheme and PRF.
                    pbes2data = new PBES2Data(algorithmid.getParameter());
                } catch(ASN1Exception EXP) {
                    throw new IOException(EXP.toString());
                }

                //set parameters accordingly
                PBEParameterSpec pbeP3 = new PBEParameterSpec(pbes2data.getSalt(), pbes2data.getIterationCount());

                AlgorithmID encrSym = pbes2data.getEncryptionScheme();
                String symAlgName = encrSym.getAlgName();
                // Parameters for the inner symmetric cipher are built from that scheme's encoded
                // parameter bytes.
                java.security.AlgorithmParameters p = java.security.AlgorithmParameters.getInstance(symAlgName, LordaraProvider.NAME);
                p.init(encrSym.getParameter());

                // -1 means the parameters give no key length, so a byte length is chosen from the
                // cipher name; for example "DESedecbc" gets 24 and "AEScbc" gets 16, and any
                // unlisted name throws.
                int keyLength = pbes2data.getKeyLength();
                if (keyLength==-1) {
                    if (symAlgName.equals("DEScbc"))         keyLength = 8; 
                    else if (symAlgName.equals("DESedecbc")) keyLength = 24; 
                    else if (symAlgName.equals("SEEDcbc"))   keyLength = 16;
                    else if (symAlgName.equals("ARIAcbc"))   keyLength = 16;
                    else if (symAlgName.equals("Rijndaelcbc"))  keyLength = 16;
                    else if (symAlgName.equals("AEScbc"))  keyLength = 16;
                    else throw  new InvalidAlgorithmParameterException("Key Length needed");
                }
                // Everything the PBES2 cipher needs goes into one spec: salt and iterations, inner
                // cipher name, key length, inner parameters and PRF name.
                cipher.init(Cipher.ENCRYPT_MODE, pbekey, new com.lordara.provider.crypto.spec.PBES2ParameterSpec(pbeP3, symAlgName, keyLength, p, pbes2data.getPRFAlgorithm().getAlgName()));
            } else {
                // Schemes other than PBES2 take their salt and iteration count from generic "PBE"
                // AlgorithmParameters.
                java.security.AlgorithmParameters algParams =
                    java.security.AlgorithmParameters.getInstance("PBE", LordaraProvider.NAME);

                // This scheme's parameter is parsed with PEOBEParameterData and only its salt and
                // iteration count are used; other schemes pass their encoded parameter straight to
                // init.
                if (algName.equals("PEOBEWithSHA1AndSeedcbc")) {
                    PEOBEParameterData pbep3 = new PEOBEParameterData(algorithmid.getParameter());
                    algParams.init(new PBEParameterSpec(pbep3.getSalt(), pbep3.getIterationCount()));
                } else
                    algParams.init(algorithmid.getParameter());               
                cipher.init(Cipher.ENCRYPT_MODE, pbekey,
                		algParams.getParameterSpec(PBEParameterSpec.class));
            }
            
            // The ciphertext is stored in the field before the output encoding is built, so it is
            // kept even if encoding fails.
            encryptedData = cipher.doFinal(encodedInfo);
            ((PBEKey)pbekey).zeroize();

            // creates and returns the der encoded value for 
            //  EncryptedPrivateKeyInfo
            DEREncoder deren = new DEREncoder();
            try {
                // The encoding uses the algorithmid argument, not the algorithmID field.
                int i = deren.encodeSequence();
                algorithmid.encode(deren);
                deren.encodeOctetString(encryptedData);
                deren.endOf(i);
                return deren.toByteArray();
            }
            catch(ASN1Exception EXP) {
                throw new IOException(EXP.toString());
            }
        }
        catch (Exception EXP) {
        	EXP.printStackTrace();
            throw new BadPaddingException("PrivateKey Decrypt Bad padding");
        }finally { ((PBEKey)pbekey).zeroize(); }
    }

    /**
     * decrypts the data and generates a private key object
     * @param pks PBE Key Spec(password, salt, iteration )
     */
    public PrivateKey decrypt(javax.crypto.spec.PBEKeySpec pks) throws NoSuchAlgorithmException, IOException, InvalidKeySpecException, NoSuchPaddingException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, NoSuchProviderException, BadPaddingException, InvalidParameterSpecException, ASN1Exception {
        // Converts the JCE spec and delegates to the overload below.
        return decrypt((PBEKeySpec)AutoJCE.toJCEX(pks));
    }

    /**
     * Decrypts encryptedData under a key derived from pks, using the scheme in algorithmID, and
     * rebuilds the PrivateKey from the plaintext.
     */
    public PrivateKey decrypt(PBEKeySpec pks) throws NoSuchAlgorithmException, IOException, InvalidKeySpecException, NoSuchPaddingException, InvalidAlgorithmParameterException, InvalidKeyException, IllegalBlockSizeException, NoSuchProviderException, BadPaddingException, InvalidParameterSpecException, ASN1Exception {
        String algName = algorithmID.getAlgName();
        // "SEEDcbc" is mapped to a PBE cipher name before lookup, so the branch checks below see
        // the new name.
        if(algName.equals("SEEDcbc"))
        	algName = "PBEWithSHA1AndSeedcbcKICA";
        // set up cipher for specified algorithm
        Cipher cipher = Cipher.getInstance(algName, LordaraProvider.NAME);
        // As in encrypt, the derived key is cleared in the finally block.
        SecretKey pbekey = SecretKeyFactory.getInstance
            ("PKCS5", LordaraProvider.NAME).generateSecret(pks);
        try {
            if (algName.equals("PBES2")) {
            	PBES2Data pbes2data;
                try {
                    // Same PBES2 parameter handling as in encrypt.
                    pbes2data = new PBES2Data(algorithmID.getParameter());
                } catch(ASN1Exception EXP) {
                    throw new IOException(EXP.toString());
                }

                //set parameters accordingly
                PBEParameterSpec pbeP3 = new PBEParameterSpec(pbes2data.getSalt(), pbes2data.getIterationCount());

                AlgorithmID encrSym = pbes2data.getEncryptionScheme();
                String symAlgName = encrSym.getAlgName();
                java.security.AlgorithmParameters p = java.security.AlgorithmParameters.getInstance(symAlgName, LordaraProvider.NAME);
                p.init(encrSym.getParameter());

                // Same default key lengths as encrypt; for example "SEEDcbc" with no stated length
                // gets 16 bytes.
                int keyLength = pbes2data.getKeyLength();
                if (keyLength==-1) {
                    if (symAlgName.equals("DEScbc"))         keyLength = 8; 
                    else if (symAlgName.equals("DESedecbc")) keyLength = 24; 
                    else if (symAlgName.equals("SEEDcbc"))   keyLength = 16;
                    else if (symAlgName.equals("ARIAcbc"))   keyLength = 16;
                    else if (symAlgName.equals("Rijndaelcbc"))   keyLength = 16;
                    else if (symAlgName.equals("AEScbc"))   keyLength = 16;
                    else throw  new InvalidAlgorithmParameterException("Key Length needed");
                }
                cipher.init(Cipher.DECRYPT_MODE, pbekey, new com.lordara.provider.crypto.spec.PBES2ParameterSpec(pbeP3, symAlgName, keyLength, p, pbes2data.getPRFAlgorithm().getAlgName()));
            } else {
                java.security.AlgorithmParameters algParams =
                    java.security.AlgorithmParameters.getInstance("PBE", LordaraProvider.NAME);

                // Same parameter choice as in encrypt: only this scheme's parameter goes through
                // PEOBEParameterData.
                if (algName.equals("PEOBEWithSHA1AndSeedcbc")) {
                    PEOBEParameterData pbep3 = new PEOBEParameterData(algorithmID.getParameter());
                    algParams.init(new PBEParameterSpec(pbep3.getSalt(), pbep3.getIterationCount()));
                } else
                    algParams.init(algorithmID.getParameter());               
                cipher.init(Cipher.DECRYPT_MODE, pbekey, algParams.getParameterSpec(PBEParameterSpec.class));
            }
                           
            // A wrong password or corrupt data usually shows up here as BadPaddingException.
            byte[] privateKeyData = cipher.doFinal(encryptedData);
        	((PBEKey)pbekey).zeroize();
            // The plaintext is read as a PKCS#8 encoding; the spec supplies a KeyFactory from the
            // named provider, which builds the key.
            EnhancedPKCS8EncodedKeySpec pkcs8ks = new EnhancedPKCS8EncodedKeySpec(privateKeyData);
            return pkcs8ks.getKeyFactory(LordaraProvider.NAME).generatePrivate(pkcs8ks);
        }
        catch(BadPaddingException e) {
            // Only BadPaddingException is caught and rethrown with a generic message; all other
            // exceptions pass through unchanged.
            throw new BadPaddingException("BadPaddingException");
        }finally{ ((PBEKey)pbekey).zeroize(); }
    }

    /**
     * decodes EncryptedPrivateKeyInfo
     */
    public void decode(ASN1Decoder asn1decoder) throws ASN1Exception {
        // Fields are read in schema order, the algorithm identifier and then the octet string; the
        // cached encoding and modified flag are left as they were.
        int i = asn1decoder.decodeSequence();
        algorithmID.decode(asn1decoder);
        encryptedData = asn1decoder.decodeOctetString();
        asn1decoder.endOf(i);
    }

    /**
     * encodes EncryptedPrivateKeyInfo
     */
    public void encode(ASN1Encoder asn1encoder) throws ASN1Exception {
        algorithmID.getAlgName();
    	algorithmID.getAlg();
    	
        // Writes the current algorithmID and encryptedData fields as a two-element SEQUENCE.
        int i = asn1encoder.encodeSequence();
        algorithmID.encode(asn1encoder);
        asn1encoder.encodeOctetString(encryptedData);
        asn1encoder.endOf(i);
    }
}
