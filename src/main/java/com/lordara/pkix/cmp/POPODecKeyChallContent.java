package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.ASN1Object;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.GeneralName;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;

import javax.crypto.Cipher;

/**
 * POPODecKeyChallContent ::= SEQUENCE OF Challenge
 * Challenge ::= SEQUENCE {
 * owf   AlgorithmIdentifier  OPTIONAL,
 * -- MUST be present in the first Challenge; MAY be omitted in
 * -- any subsequent Challenge in POPODecKeyChallContent (if
 * -- omitted, then the owf used in the immediately preceding
 * -- Challenge is to be used).
 *
 * witness OCTET STRING,
 * -- the result of applying the one-way function (owf) to a
 * -- randomly-generated INTEGER, A.  [Note that a different
 * -- INTEGER MUST be used for each Challenge.]
 *
 * challenge OCTET STRING
 * -- the encryption (under the public key for which the cert.
 * -- request is being made) of Rand, where Rand is specified as
 * -- Rand ::= SEQUENCE {
 * --    int      INTEGER,
 * --     - the randomly-generated INTEGER A (above)
 * --    sender   GeneralName
 * --     - the sender's name (as included in PKIHeader)
 * -- }
 * }
 * <p>
 * Object representing set of challenges.
 * The randomly-generated integers are in the array '<code>rands</code>'.
 */
public class POPODecKeyChallContent implements ASN1Type {

    /**
     * Holds one Rand per entry in challenges, at the same index; a decoded object holds null until
     * decrypt fills the slot.
     */
    public ArrayList rands;
    public ArrayList challenges;

    public AlgorithmID owfAlgorithm;

    public GeneralName sender;
    public MessageDigest digest;
    public SecureRandom random;

    /**
     * Constructs with default values.
     */
    public POPODecKeyChallContent() {
        // Cloned so that changes made through a Challenge that holds this reference do not alter
        // the shared SHA1 constant.
        owfAlgorithm = (AlgorithmID) AlgorithmID.SHA1.clone();
        rands = new ArrayList(4);
        challenges = new ArrayList(4);
        try {
            // If SHA1 is unavailable the exception is swallowed and digest stays null, so
            // addChallenge fails until setOwf is called.
            digest = MessageDigest.getInstance("SHA1");
        } catch (Exception ig) {
        }
    }

    /**
     * Constructs with the specified random number generator and principal.
     *
     * @param rnd    the random number generator.
     * @param sender the principal.
     */
    public POPODecKeyChallContent(SecureRandom rnd, GeneralName sender) {
        this();
        random = rnd;
        this.sender = sender;
    }

    /**
     * Adds the challenge.
     */
    public BigInteger addChallenge(PublicKey pkey) throws InvalidKeyException {
        // Loops until the new integer differs from every one already issued; Rand.equals compares
        // only the integer, not the sender.
        Rand r;
        do {
            r = new Rand(random, sender);
        } while (rands.contains(r)); // Prevent duplication

        // Set the hash of Rand
        Challenge challenge = new Challenge();
        // The owf identifier is written only into the first Challenge; later ones omit it and the
        // receiver reuses the previous one.
        challenge.setOwf(challenges.size() == 0 ? owfAlgorithm : null);
        // The witness is the digest of the integer's two's-complement bytes, which always start
        // with a 0 sign bit because Rand takes the absolute value.
        challenge.setWitness(digest.digest(r.getInt().toByteArray()));

        // set the encrypted Rand
        try {
            byte[] plain = r.getEncoded();
            if (pkey instanceof RSAPublicKey) {

                // Any failure here, including an unknown transformation or a key too small for the
                // padded Rand, is rethrown as InvalidKeyException.
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.ENCRYPT_MODE, pkey, random);

                challenge.setChallenge(cipher.doFinal(plain));
            } else
                throw new InvalidKeyException("Only support RSA");
        } catch (Exception e) {
            throw new InvalidKeyException("Encryption Failed : " + e.getMessage());
        }

        // The two lists are only appended after encryption succeeds, so a failed call leaves them
        // the same length and aligned.
        rands.add(r);
        challenges.add(challenge);
        return r.getInt();
    }

    /**
     * Decodes this object from the specified decoder.
     */
    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int size = decoder.decodeSequenceOf();
        challenges.clear();
        rands.clear();

        while (!decoder.endOf(size)) {
            Challenge challenge = new Challenge();
            challenge.decode(decoder);
            challenges.add(challenge);
            // A null placeholder keeps rands aligned with challenges until decrypt fills that
            // index.
            rands.add(null);
        }
    }

    /**
     * Decrypt the challenge at the given index.
     */
    public void decrypt(int index, PrivateKey pkey) throws InvalidKeyException {
        // An index that is already decrypted is skipped, so repeated calls are cheap and do not
        // replace the stored Rand.
        if (rands.get(index) != null) return;

        byte[] data = ((Challenge) challenges.get(index)).getChallenge();
        if (pkey instanceof RSAPrivateKey) {
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, pkey, random);
                data = cipher.doFinal(data);
                // The sender read from the plaintext is decoded into the Rand's sender field,
                // which the no-argument constructor leaves null.
                Rand r = new Rand(data);
                rands.set(index, r);
            } catch (Exception e) {
                throw new InvalidKeyException("Decrypt Failed : " + e.getMessage());
            }
        } else throw new InvalidKeyException("Only support RSA");
    }

    /**
     * Encodes this object to a given encoder.
     */
    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int size = encoder.encodeSequenceOf();
        for (int i = 0; i < challenges.size(); i++) {
            Challenge challenge = (Challenge) challenges.get(i);
            challenge.encode(encoder);
        }
        encoder.endOf(size);
    }

    /**
     * Returns null for a challenge that has not been decrypted yet.
     */
    public BigInteger getInt(int index) {
        Rand r = (Rand) rands.get(index);
        if (r == null) return null;
        return r.getInt();
    }

    /**
     * Only replaces the digest; owfAlgorithm, which is written into the first Challenge, is not
     * changed to match.
     */
    public void setOwf(String algo) throws NoSuchAlgorithmException {
        digest = MessageDigest.getInstance(algo);
    }

    /**
     * Set the random number generator.
     */
    public void setRandom(SecureRandom rnd) {
        random = rnd;
    }

    /**
     * Sets the sender.
     */
    public void setSender(GeneralName sender) {
        this.sender = sender;
    }

    /**
     * Returns the size of challenges.
     */
    public int size() {
        return challenges.size();
    }

    /**
     * Converts this object into POPODecKeyRespContent form.
     *
     * @see POPODecKeyRespContent
     */
    public POPODecKeyRespContent toResponse() {
        POPODecKeyRespContent answer = new POPODecKeyRespContent();
        // Undecrypted entries are skipped, so the response can be shorter than the challenge list
        // and positions may shift.
        for (int i = 0; i < rands.size(); i++) {
            Rand r = (Rand) rands.get(i);
            if (r != null) answer.add(r.getInt());
        }
        return answer;
    }

    /**
     * Rand ::= SEQUENCE {
     * int      INTEGER,
     * - the randomly-generated INTEGER A (above)
     * sender   GeneralName
     * - the sender's name (as included in PKIHeader)
     * }
     *
     * @see Challenge
     */
    public class Rand extends ASN1Object {

        public BigInteger value;
        public GeneralName sender;

        public Rand(SecureRandom random, GeneralName sender) {
            // 8 random bytes give a signed value; abs() keeps it in the range 0 to 2^63, for
            // example bytes 0xFF..0xFF give -1 and then 1.
            byte[] buf = new byte[8];
            random.nextBytes(buf);
            value = new BigInteger(buf);
            value = value.abs();
            this.sender = sender;
            modified = true;
        }

        public Rand(byte[] code) throws ASN1Exception {
            this();
            // The original bytes are kept as the encoding, so re-encoding returns exactly what was
            // decrypted.
            decode(new DERDecoder(code));
            encoded = code;
            modified = false;
        }

        public Rand() {
        }

        public void decode(ASN1Decoder decoder) throws ASN1Exception {
            int size = decoder.decodeSequence();
            value = decoder.decodeInteger();
            if (sender == null) sender = new GeneralName();
            sender.decode(decoder);

            decoder.endOf(size);
        }

        public void encode(ASN1Encoder encoder) throws ASN1Exception {
            int size = encoder.encodeSequence();
            encoder.encodeInteger(value);
            sender.encode(encoder);

            encoder.endOf(size);
        }

        /**
         * Equality uses the integer only; hashCode is not overridden, so these objects must not be
         * used as hash keys.
         */
        public boolean equals(Object obj) {
            if (obj instanceof Rand && value != null) {
                BigInteger ng = ((Rand) obj).value;
                if (ng != null) return value.equals(ng);
                else return false;
            } else return false;
        }

        public BigInteger getInt() {
            return value;
        }
    }

    /**
     * Challenge ::= SEQUENCE {
     * owf   AlgorithmIdentifier  OPTIONAL,
     * -- MUST be present in the first Challenge; MAY be omitted in
     * -- any subsequent Challenge in POPODecKeyChallContent (if
     * -- omitted, then the owf used in the immediately preceding
     * -- Challenge is to be used).
     * <p>
     * witness OCTET STRING,
     * -- the result of applying the one-way function (owf) to a
     * -- randomly-generated INTEGER, A.  [Note that a different
     * -- INTEGER MUST be used for each Challenge.]
     * <p>
     * challenge OCTET STRING
     * -- the encryption (under the public key for which the cert.
     * -- request is being made) of Rand, where Rand is specified as
     * -- Rand ::= SEQUENCE {
     * --    int      INTEGER,
     * --     - the randomly-generated INTEGER A (above)
     * --    sender   GeneralName
     * --     - the sender's name (as included in PKIHeader)
     * -- }
     * }
     */
    public class Challenge implements ASN1Type {
        public AlgorithmID owf;
        public byte[] witness;
        public byte[] challenge;

        public Challenge() {
            owf = new AlgorithmID();
        }

        public void decode(ASN1Decoder decoder) throws ASN1Exception {
            int size = decoder.decodeSequence();
            // Tag 16 is SEQUENCE; if the next element is not a SEQUENCE, the optional owf is taken
            // as absent and set to null.
            if (decoder.nextIsOptional(16)) owf = null;
            else owf.decode(decoder);
            witness = decoder.decodeOctetString();
            challenge = decoder.decodeOctetString();

            decoder.endOf(size);
        }

        public void encode(ASN1Encoder encoder) throws ASN1Exception {
            int size = encoder.encodeSequence();
            if (owf != null) owf.encode(encoder);
            encoder.encodeOctetString(witness);
            encoder.encodeOctetString(challenge);

            encoder.endOf(size);
        }

        public byte[] getChallenge() {
            return challenge;
        }

        public byte[] getWitness() {
            return witness;
        }

        public void setChallenge(byte[] chall) {
            challenge = chall;
        }

        public void setOwf(AlgorithmID owf) {
            this.owf = owf;
        }

        public void setWitness(byte[] witness) {
            this.witness = witness;
        }
    }
}
