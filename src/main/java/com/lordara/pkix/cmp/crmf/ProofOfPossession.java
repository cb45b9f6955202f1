/*
 * Holds one proof-of-possession choice for a certificate request and converts it to and from
 * ASN.1. The choice is an RA-verified NULL, a signature over signing-key input, or a private-key
 * alternative carried under one of two explicit tags. popType selects the alternative. signingKey
 * and privKey both exist from construction and are only read for the matching popType. The signing
 * methods encode signingKey.ski at call time, so setSignature must run before signSignature for
 * the signature to cover the sender or MAC and the public key; verifySignature re-encodes the same
 * ski, so it checks the same bytes.
 */
package com.lordara.pkix.cmp.crmf;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.pkix.cmp.client.USIMAdapter;
import com.lordara.provider.crypto.rsa.RSAAutoSignature;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

public class ProofOfPossession implements ASN1Type {
    public static final int RA_VERIFIED = 0;
    public static final int SIGNATURE = 1;
    public static final int KEY_ENCIPHERMENT = 2;
    public static final int KEY_AGREEMENT = 3;
    public static final int POP_KEY_ENCIPHERMENT = 2;
    public static final int POP_KEY_AGREEMENT = 3;
    public static final int SUBSEQMSG_ENC_CERT = 0;
    public static final int SUBSEQMSG_CHALLENGE_RESP = 1;
    /**
     * Tag bytes in BER form: 128 is context-specific primitive [0], and 161 to 163 are
     * context-specific constructed [1] to [3]. decode compares the tag it finds against these
     * entries by position.
     */
    public static int[] choiceTags = new int[]{128, 161, 162, 163};
    /**
     * -1 means no alternative has been chosen yet; encode throws for it, and each getter that
     * checks popType returns null or -1 for it.
     */
    public int popType = -1;
    public POPOSigningKey signingKey = new POPOSigningKey();
    public POPOPrivKey privKey = new POPOPrivKey();

    public ProofOfPossession() {
    }

    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        // A result of 0 is treated as no matching alternative and is rejected before any field is
        // touched.
        int choice = decoder.decodeChoice(choiceTags);
        if(choice == 0) {
            throw new ASN1Exception("Unexpected tag");
        } else {
            int explicitLength;
            if(choice == choiceTags[0]) {
                // [0] and [1] are implicit, so the tag replaces the NULL or SEQUENCE tag of the
                // inner value instead of wrapping it.
                decoder.nextIsImplicit(choice);
                decoder.decodeNull();
                this.popType = 0;
            } else if(choice == choiceTags[1]) {
                decoder.nextIsImplicit(choice);
                this.signingKey.decode(decoder);
                this.popType = 1;
            } else if(choice == choiceTags[2]) {
                // [2] and [3] are explicit: the tag wraps a complete POPOPrivKey, and endOf must
                // close that wrapper after the inner decode. Both fill the same privKey field, so
                // only popType records which tag was seen.
                explicitLength = decoder.decodeExplicit(choice);
                this.privKey.decode(decoder);
                decoder.endOf(explicitLength);
                this.popType = 2;
            } else {
                explicitLength = decoder.decodeExplicit(choice);
                this.privKey.decode(decoder);
                decoder.endOf(explicitLength);
                this.popType = 3;
            }

        }
    }

    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        encoder.encodeChoice(0, choiceTags);
        if(this.popType == 0) {
            // makeContextTag(popType) rebuilds the implicit [0] or [1] tag that decode expects.
            encoder.nextIsImplicit(ASN1Tag.makeContextTag(this.popType));
            encoder.encodeNull();
        } else if(this.popType == 1) {
            // The signing key is encoded on its own and inserted as raw bytes, so the implicit tag
            // set just before applies to that pre-built encoding.
            byte[] encodedKey = this.signingKey.getEncoded();
            encoder.nextIsImplicit(ASN1Tag.makeContextTag(this.popType));
            encoder.encodeAny(encodedKey);
        } else {
            // Any popType outside 0 to 3, including the initial -1, ends up here and fails, so an
            // object with no alternative chosen cannot be encoded.
            if(this.popType != 2 && this.popType != 3) {
                throw new ASN1Exception("Unexpected Choice Alternative: " + this.popType);
            }

            // The explicit tag is numbered 2 or 3, which is the wrapping that decode removes.
            int explicitLength = encoder.encodeExplicit(ASN1Tag.makeExplicitTag(this.popType));
            this.privKey.encode(encoder);
            encoder.endOf(explicitLength);
        }

    }

    public AuthInfo getAuthInfo() {
        // Returns null unless the signature alternative is chosen and a signing-key input exists;
        // the AuthInfo holds either the sender or the PKMAC set by setSignature.
        return this.popType == 1 && this.signingKey.ski != null?this.signingKey.ski.authInfo:null;
    }

    public byte[] getDHMAC() {
        // Returns the bit string only when the private-key alternative holds the MAC choice
        // (selected 2, as set by setPOPDHMac); otherwise returns null.
        return this.popType != 2 && this.popType != 3?null:(this.privKey.selected != 2?null:this.privKey.bitStr.getAsByteArray());
    }

    public byte[] getEncryptedKey() {
        // Selected 0 is the encrypted-key choice set by setPOPThisMsg. The same bitStr also backs
        // the MAC choice, so the selected value decides which reading applies.
        return this.popType != 2 && this.popType != 3?null:(this.privKey.selected != 0?null:this.privKey.bitStr.getAsByteArray());
    }

    public int getPOPType() {
        return this.popType;
    }

    public int getPOPofPrivKeyType() {
        // Returns privKey.selected: 0 for an encrypted key, 1 for a subsequent message, 2 for a
        // MAC, matching the three set methods below; returns -1 for the other alternatives.
        return this.popType != 2 && this.popType != 3?-1:this.privKey.selected;
    }

    public PublicKey getPublicKey() {
        return this.popType == 1 && this.signingKey.ski != null?this.signingKey.ski.pubki.getPublicKey():null;
    }

    /**
     * Not guarded by popType. It encodes signingKey.ski directly and turns an ASN.1 failure into
     * SignatureException, giving the exact bytes that the signing and verifying methods use.
     */
    public byte[] getSigningKeyInputData() throws SignatureException {
        try {
            return this.signingKey.ski.getEncoded();
        } catch (ASN1Exception e) {
            throw new SignatureException(e.toString());
        }
    }

    public int getSubSequentMsgType() {
        // Only meaningful when privKey holds choice 1; it then yields the SUBSEQMSG value stored
        // by setPOPSubSeqMsg, and otherwise -1.
        return this.popType != 2 && this.popType != 3?-1:(this.privKey.selected != 1?-1:this.privKey.subSeqMsg);
    }

    /**
     * type is stored unchecked as popType, and encode accepts only 2 or 3 here; for example,
     * setPOPDHMac(POP_KEY_AGREEMENT, mac) encodes under explicit tag [3].
     */
    public void setPOPDHMac(int type, byte[] mac) {
        this.privKey.bitStr.setByteArray(mac);
        this.privKey.selected = 2;
        this.popType = type;
    }

    public void setPOPSubSeqMsg(int type, int subSeqMsg) {
        this.privKey.subSeqMsg = subSeqMsg;
        this.privKey.selected = 1;
        this.popType = type;
    }

    public void setPOPThisMsg(int type, byte[] encryptedKey) {
        this.privKey.bitStr.setByteArray(encryptedKey);
        this.privKey.selected = 0;
        this.popType = type;
    }

    public void setRAVerified() {
        this.popType = 0;
    }

    public void setSignature(GeneralName sender, PublicKey key) throws InvalidKeyException {
        // Fills only the signing-key input and computes no signature, so a signSignature call must
        // follow to cover the new sender and public key.
        this.signingKey.itsModified();
        this.signingKey.ski.authInfo.sender = sender;
        this.signingKey.ski.authInfo.selected = 0;
        this.signingKey.ski.pubki.setPublicKey(key);
        this.popType = 1;
    }

    /**
     * Same as the sender form, except the authInfo choice is 1 and carries a PKMAC value in place
     * of a sender name.
     */
    public void setSignature(PKMACValue pMac, PublicKey key) throws InvalidKeyException {
        this.signingKey.itsModified();
        this.signingKey.ski.authInfo.pMac = pMac;
        this.signingKey.ski.authInfo.selected = 1;
        this.signingKey.ski.pubki.setPublicKey(key);
        this.popType = 1;
    }

    public void signSignature(USIMAdapter adapter, AlgorithmID algId, boolean signFlag) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        try {
            // The algorithm id is stored as a clone, and the adapter signs the DER of ski as it
            // stands at this moment.
            this.signingKey.algId = (AlgorithmID)algId.clone();
            byte[] signature = adapter.sign(algId, this.signingKey.ski.getEncoded(), signFlag);
            this.signingKey.signature.setByteArray(signature);
            this.popType = 1;
        } catch (NoSuchProviderException e) {
            throw new SignatureException(e.toString());
        } catch (ASN1Exception e) {
            throw new SignatureException(e.toString());
        }
    }

    public void signSignature(PrivateKey key, AlgorithmID algId) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        // Uses the provider registered as "Lordara".
        this.signSignature(key, algId, "Lordara");
    }

    public void signSignature(PrivateKey key, AlgorithmID algId, String provider) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        try {
            // The data signed is ski encoded at this moment, so setSignature must already have
            // run.
            this.signSignature(key, algId, provider, this.signingKey.ski.getEncoded());
        } catch (ASN1Exception e) {
            throw new SignatureException(e.toString());
        }
    }

    public void signSignature(PrivateKey key, AlgorithmID algId, String provider, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        Signature signer;
        try {
            signer = Signature.getInstance(algId.getAlgName(), provider);
        } catch (NoSuchProviderException e) {
            // An unknown provider name surfaces as NoSuchAlgorithmException, not as
            // NoSuchProviderException.
            throw new NoSuchAlgorithmException(e.toString());
        }

        signer.initSign(key);
        signer.update(data);
        // Finishes in the byte-array form, which stores the algorithm clone and the signature and
        // sets popType to 1.
        this.signSignature(signer.sign(), algId);
    }

    /**
     * Stores a signature computed elsewhere; it is not checked against ski here.
     */
    public void signSignature(byte[] signature, AlgorithmID algId) {
        this.signingKey.algId = (AlgorithmID)algId.clone();
        this.signingKey.signature.setByteArray(signature);
        this.popType = 1;
    }

    public boolean verifySignature(PublicKey key) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        try {
            return this.verifySignature(key, this.signingKey.ski.getEncoded());
        } catch (ASN1Exception e) {
            e.printStackTrace();
            throw new SignatureException(e.toString());
        }
    }

    public boolean verifySignature(PublicKey key, String provider) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        try {
            return this.verifySignature(key, provider, this.signingKey.ski.getEncoded());
        } catch (ASN1Exception e) {
            throw new SignatureException(e.toString());
        }
    }

    public boolean verifySignature(PublicKey key, String provider, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        RSAAutoSignature verifier;
        try {
            String algName = this.signingKey.algId.getAlgName();
            // keep only the digest part of names such as "SHA1withRSA"
            int withIndex = algName.indexOf("with");
            if(withIndex != -1) {
                algName = algName.substring(0, withIndex);
            }

            // Any exception raised while building the verifier becomes NoSuchAlgorithmException;
            // verify() itself runs outside the try.
            verifier = new RSAAutoSignature(key, data, this.signingKey.signature.getAsByteArray(), algName);
        } catch (Exception e) {
            throw new NoSuchAlgorithmException(e.toString());
        }
        return verifier.verify();
    }

    public boolean verifySignature(PublicKey key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        String algName = this.signingKey.algId.getAlgName();
        // keep only the digest part of names such as "SHA1withRSA"
        int withIndex = algName.indexOf("with");
        if(withIndex != -1) {
            algName = algName.substring(0, withIndex);
        }

        // Unlike the provider overload, exceptions from building the verifier propagate unwrapped.
        // For example, with the algorithm name SHA256withRSA the verifier is built with SHA256.
        RSAAutoSignature verifier = new RSAAutoSignature(key, data, this.signingKey.signature.getAsByteArray(), algName);
        return verifier.verify();
    }
}
