/*
 * Implements KCDSA signing and verification behind the Signature engine hooks. Init stores x and
 * y, sizes the work arrays to the digest length, and feeds a 64-byte zero-padded copy of y into
 * md, so each message hash covers that prefix followed by the updated data. Signing draws k below
 * q and sets r to the md2 hash of g^k mod p. It takes e as (r XOR message hash) mod q and sets s =
 * x(k - e) mod q. Verifying rebuilds v = y^s·g^e mod p and accepts when the md2 hash of v equals
 * r. After a sign or verify that completes, md is reset and fed the prefix again, so the next
 * message needs no new init.
 */
package com.lordara.provider.crypto.kcdsa;

import com.lordara.cryptox.MessageDigest;
import com.lordara.cryptox.Signature;
import com.lordara.provider.crypto.interfaces.KCDSAParams;
import com.lordara.provider.crypto.interfaces.KCDSAPrivateKey;
import com.lordara.provider.crypto.interfaces.KCDSAPublicKey;
import com.lordara.provider.crypto.md.HAS160;
import com.lordara.provider.crypto.md.SHA1;
import com.lordara.provider.crypto.md.SHA224;
import com.lordara.provider.crypto.md.SHA256;
import com.lordara.provider.crypto.md.SHA384;
import com.lordara.provider.crypto.md.SHA512;

import java.math.BigInteger;
import java.security.DigestException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

/**
 *
 * KCDSA Signature Implementation
 *
 */
public class KCDSA
    extends Signature {
    
    private static BigInteger zero	= BigInteger.valueOf(0L);
    private BigInteger p;
    private BigInteger q;
    private BigInteger g;
    private byte signatureR[];
    private byte messageHash[];
    private BigInteger y;
    private BigInteger x;
    /**
     * md carries the running message hash, primed with zeroPaddedY. md2 hashes g^k and v apart
     * from it, so those steps leave the message state untouched.
     */
    private MessageDigest md, md2;
    
    private SecureRandom random, userRandom;
    /**
     * Holds y as exactly 64 bytes, fed to md ahead of every message.
     */
    private byte zeroPaddedY[];
    private byte challengeBytes[];
    protected String hashAlgorithm;
    /**
     * Digest length in bytes. It sets the size of messageHash, challengeBytes and signatureR, and
     * the only r length that verify accepts.
     */
    private int _bytesToDigest = 0;
    
    
    /**
     * Builds both digests from the name, so "SHA256" gives "SHA256withKCDSA". A name outside the
     * six leaves md null, getDigestLength then throws, and the catch reports it as a
     * RuntimeException.
     */
    public KCDSA(String hashAlgorithm)
        throws NoSuchAlgorithmException {
        super(hashAlgorithm+"withKCDSA");
        this.hashAlgorithm = hashAlgorithm;
        try {
            if (hashAlgorithm.equalsIgnoreCase("SHA1")) {
                md = new SHA1();
                md2 = new SHA1();
            } else if (hashAlgorithm.equalsIgnoreCase("HAS160")) {
                md = new HAS160();
                md2 = new HAS160();
            } else if (hashAlgorithm.equalsIgnoreCase("SHA224")) {
                md = new SHA224();
                md2 = new SHA224();
            } else if (hashAlgorithm.equalsIgnoreCase("SHA256")) {
                md = new SHA256();
                md2 = new SHA256();
            } else if (hashAlgorithm.equalsIgnoreCase("SHA384")) {
                md = new SHA384();
                md2 = new SHA384();
            } else if (hashAlgorithm.equalsIgnoreCase("SHA512")) {
                md = new SHA512();
                md2 = new SHA512();
            }
            _bytesToDigest = md.getDigestLength();
            
        } catch (Exception e) {
            throw new RuntimeException(hashAlgorithm+" is not supported");
        }
    }
    
    
    @Override
    protected void _engineInitSign(PrivateKey privateKey)
        throws InvalidKeyException {
        if (!(privateKey instanceof KCDSAPrivateKey)) {
            throw new InvalidKeyException(
                "not a KCDSA private key: "+privateKey);
        }
        
        KCDSAPrivateKey kcdsaKey = (KCDSAPrivateKey) privateKey;
        x = kcdsaKey.getX();
        y = kcdsaKey.getY();
        
        setupKeyParams(kcdsaKey.getParams());
    }
    
    
    @Override
    protected void _engineInitSign(PrivateKey privateKey, SecureRandom random)
        throws InvalidKeyException {
        if (!(privateKey instanceof KCDSAPrivateKey)) {
            throw new InvalidKeyException(
                "not a KCDSA private key: "+privateKey);
        }
        
        KCDSAPrivateKey kcdsaKey = (KCDSAPrivateKey) privateKey;
        x = kcdsaKey.getX();
        y = kcdsaKey.getY();
        
        // getRandom adopts this only while random is still null, so it takes effect only if no
        // nonce has been drawn yet by this object.
        this.userRandom = random;
        
        setupKeyParams(kcdsaKey.getParams());
    }
    
    
    @Override
    protected void _engineInitVerify(PublicKey publicKey)
        throws InvalidKeyException {
        
        // Only the algorithm name is checked, in two spellings. A key with that name that isn't a
        // KCDSAPublicKey fails the cast with ClassCastException.
        if (!publicKey.getAlgorithm().equals("KCDSA") &&
            !publicKey.getAlgorithm().equals("kcdsa"))
            throw new InvalidKeyException(
                "not a KCDSA public key: "+publicKey);
        
        KCDSAPublicKey kcdsaKey = (KCDSAPublicKey) publicKey;
        y = kcdsaKey.getY();
        
        setupKeyParams(kcdsaKey.getParams());
    }
    
    
    @Override
    protected void _engineSetParameter(String param, Object value)
        throws InvalidParameterException {
        throw new InvalidParameterException("this method is depecated.");
    }
    
    /**
     * Any later init replaces these with the key's own p, q and g.
     */
    @Override
    protected void _engineSetParameter(AlgorithmParameterSpec params)
        throws InvalidAlgorithmParameterException {
        
        if (!(params instanceof KCDSAParams))
            throw new InvalidAlgorithmParameterException();
        
        KCDSAParams kcdsaParams = (KCDSAParams) params;
        p = kcdsaParams.getP();
        q = kcdsaParams.getQ();
        g = kcdsaParams.getG();
    }
    
    
    @Override
    protected Object _engineGetParameter(String param)
        throws InvalidParameterException {
        throw new InvalidParameterException("this method is depecated.");
    }
    
    
    @Override
    public Object clone()
        throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
    
    @Override
    protected byte[] _engineSign()
        throws SignatureException {
        byte signedData[];
        
        try {
            // Finishes md, which holds zeroPaddedY followed by the message, into messageHash.
            md.digest(messageHash, 0, _bytesToDigest);
            BigInteger s;
            // Retries with a fresh k whenever s comes out zero. r and e are recomputed on each
            // pass because both depend on k.
            while (true) {
                BigInteger k = getNonce();
                computeR(k);
                
                BigInteger e = getChallenge();
                
                // k - e may be negative, but BigInteger.mod returns a value in [0, q).
                s = x.multiply(k.subtract(e)).mod(q);
                
                if (s.compareTo(zero) != 0) {
                    break;
                }
            }
            
            signedData = (new KCDSASignedData(signatureR, s)).getEncoded();
        } catch (Exception e) {
            throw new SignatureException(e.getMessage());
        }
        
        // Primes md again for the next message. This runs only when signing succeeded.
        md.reset();
        md.update(zeroPaddedY);
        
        return signedData;
    }
    
    
    /**
     * The room checked is buffer.length minus offset.
     */
    @Override
    protected int _engineSign(byte[] buffer, int offset, int len)
        throws SignatureException {
        byte bytes[];
        
        try {   
            md.digest(messageHash, 0, _bytesToDigest);
            BigInteger s;
            while (true) {
                BigInteger k = getNonce();
                computeR(k);
                
                BigInteger e = getChallenge();
                
                s = x.multiply(k.subtract(e)).mod(q);
                
                if (s.compareTo(zero) != 0) {
                    break;
                }
            }
            
            bytes = (new KCDSASignedData(signatureR, s)).getEncoded();
            // With a 10-byte buffer, offset 4 and a 70-byte encoding, 70 > 6 throws, and the catch
            // primes md again before rethrowing.
            if (bytes.length > buffer.length - offset){
            	throw new SignatureException("Too Short Buffer");
            }
            System.arraycopy(bytes, 0, buffer, offset, bytes.length);
        } catch (Exception e) {
            md.reset();
            md.update(zeroPaddedY);
            throw new SignatureException(e.getMessage());
        }
        
        md.reset();
        md.update(zeroPaddedY);
        
        return bytes.length;
    }
    
    
    @Override
    protected void _engineUpdate(byte b)
        throws SignatureException {
        try {
            md.update(b);
        } catch (Exception e) {
            throw new SignatureException(e.toString());
        }
    }
    @Override
    protected void _engineUpdate(byte[] buffer, int offset, int len)
        throws SignatureException {
        try {
            md.update(buffer, offset, len);
        } catch (Exception e) {
            throw new SignatureException(e.toString());
        }
    }
    
    
    @Override
    protected boolean _engineVerify(byte signature[])
        throws SignatureException {
        try {
            KCDSASignedData sd = new KCDSASignedData(signature);
            
            byte r[];
            BigInteger s;
            
            r = sd.getR();
            s = sd.getS();
            
            if (r.length != _bytesToDigest){
            	throw new SignatureException("Invalid R length");
            }
            if( (s.compareTo(q) >= 0) || (s.compareTo(zero) <= 0)){
            	throw new SignatureException("Invalid S");
            }
                     
            // Puts the received r where getChallenge reads it, so e comes from the signature's r.
            System.arraycopy(r, 0, signatureR, 0, _bytesToDigest);
            md.digest(messageHash, 0, _bytesToDigest);
            BigInteger e = getChallenge();
           
            BigInteger v = (y.modPow(s, p)).multiply(g.modPow(e, p)).mod(p);
            
            // md is primed for the next message before the result is known, so a false return
            // still leaves it ready.
            md.reset(); 
            md.update(zeroPaddedY);
           
            byte vBytes[] = v.toByteArray();
            
            // strip the sign byte that toByteArray adds for a set high bit
            if (vBytes[0] == 0) {
                if ((vBytes[1] & 0x80) != 0) {
                    byte tmp1[] = vBytes;
                    vBytes = new byte[tmp1.length - 1];
                    System.arraycopy(tmp1, 1, vBytes, 0, vBytes.length);
                }
            }
            
            final int sizeS = p.bitLength();
            
            md2.update(vBytes);        
            
            byte tmpByte[] = md2.digest();
            
            return Arrays.equals(tmpByte, signatureR);
         
        } catch (Exception e) {
            // Every failure, including the R and S range checks above, surfaces with this one
            // message.
            throw new SignatureException(
                    "invalid encoding for signature");
        }
    }
    
    
    /**
     * Uses rejection sampling: it fills q.bitLength()/8 random bytes, read as unsigned, until the
     * value is below q. A 160-bit q takes 20 bytes per try. Zero is not excluded.
     */
    private BigInteger getNonce() {
        byte gammaBytes[] = new byte[q.bitLength()/8];
        BigInteger z;
        
        // Called only to set the random field, and its return value is ignored.
        getRandom();
        
        do {
            random.nextBytes(gammaBytes);
            z = new BigInteger(1, gammaBytes);
        } while (z.compareTo(q) != -1);
        
        return z;
    }
    
    
    /**
     * Writes md2's hash of g^k mod p into signatureR, hashing the unsigned magnitude.
     */
    private void computeR(BigInteger k)
        throws DigestException {
        
        byte r0[] = g.modPow(k, p).toByteArray();
        byte tmp[];
        
        // toByteArray adds a leading 00 when the top bit is set, so a result starting with 0x80
        // comes back as 00 80 … and the copy drops the 00.
        if (r0[0] == 0) {
            if ((r0[1] & 0x80) != 0) {
                tmp = r0;
                r0 = new byte[tmp.length-1];
                System.arraycopy(tmp, 1, r0, 0, r0.length);
            }
        }
        
        final int sizeR = p.bitLength();
        
        md2.update(r0);
        
        md2.digest(signatureR, 0, _bytesToDigest);
        
        return;
    }
    
    /**
     * XORs r with the message hash byte by byte, reads the result as an unsigned number and
     * reduces it mod q. Both arrays must already hold _bytesToDigest bytes.
     */
    private BigInteger getChallenge() {
        for (int i=0; i < _bytesToDigest; i++) {
            challengeBytes[i] = (byte) (signatureR[i] ^ messageHash[i]);
        }
        
        return (new BigInteger(1, challengeBytes)).mod(q);
    }
    
    
    /**
     * Keeps the first source chosen, userRandom if one was given at init or else a new
     * SecureRandom, and reuses it for every later nonce.
     */
    private SecureRandom getRandom() {
        if(random == null) {
          if(userRandom != null) {
            random = userRandom;
          } else {
            random = new SecureRandom();
          }
        }
        return random;
    }

    /**
     * Reads y, so y must be set first, as both init paths do.
     */
    private void setupKeyParams(KCDSAParams kcdsaKeyParams) {
       int bytesToDigest = _bytesToDigest ;
       messageHash = new byte[bytesToDigest];
       challengeBytes = new byte[bytesToDigest];
       signatureR = new byte[bytesToDigest];

       zeroPaddedY = new byte[64];
       byte tmp[] = y.toByteArray();

       // A 40-byte y gives sp0 0, dp0 24 and length 40, leaving the first 24 bytes zero. A 66-byte
       // y gives sp0 2, dp0 0 and length 64, keeping only its last 64 bytes.
       int sp0 = tmp.length > 64 ? tmp.length - 64 : 0;
       int dp0 = tmp.length <= 64 ? 64 - tmp.length : 0;
       int length = tmp.length <= 64 ? tmp.length : 64;

       System.arraycopy(tmp, sp0, zeroPaddedY, dp0, length);

       // Starts the message digest with the padded y. The reset drops any data fed before init.
       md.reset();
       md.update(zeroPaddedY);

       p = kcdsaKeyParams.getP();
       q = kcdsaKeyParams.getQ();
       g = kcdsaKeyParams.getG();
    }
}
