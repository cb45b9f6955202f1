/*
 * Generates KCDSA key pairs. generateKeyPair gets p, q, g and a hash from the provider's KCDSA
 * parameter generator when none are set or when initialize(int...) marked them stale. It then
 * expands random bytes through KCDSAUtility.PRNG twice to get x, and computes y = g^(x^-1 mod q)
 * mod p. Each pair is signed and verified with SHA256withKCDSA before it is returned. The
 * initialize overloads store either a key size, which defers parameter generation, or explicit
 * parameters with their hash.
 */
package com.lordara.provider.crypto.kcdsa;

import com.lordara.cryptox.KSXRuntimeException;
import com.lordara.cryptox.util.Hex;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.KCDSAParameterSpec;

import java.math.BigInteger;
import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.DigestException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

public class KCDSAKeyPairGenerator extends KeyPairGenerator
{
    /**
     * Stays null until an initialize overload supplies it; generateKeyPair then creates one.
     */
    private SecureRandom random;
    /**
     * Drives both PRNG calls. It is set only together with p, q and g, either from the generated
     * parameters' hash name or from the spec passed to initialize.
     */
    private MessageDigest digest = null;
    private int digestLength;

    /**
     * These two arrays are handed to the private key, so each generateKeyPair call replaces them
     * with fresh arrays rather than reusing the old ones.
     */
    private byte[] seedBytes;
    private byte[] randomKey;

    private BigInteger p;
    private BigInteger q;
    private BigInteger g;
    private int keySize = 2048;

    /**
     * True after initialize(int...), which forces new parameters even if p, q and g already exist.
     * initialize(spec) clears it.
     */
    private boolean parametersPending;

    public KCDSAKeyPairGenerator()
    {
        super("KCDSA");
    }

    public java.security.KeyPair generateKeyPair()
    {
        if(random == null)
            random = new SecureRandom();

        if(p == null || q == null || g == null || parametersPending)
        {
            AlgorithmParameterGenerator parameterGenerator;
            try
            {
                parameterGenerator = AlgorithmParameterGenerator.getInstance("KCDSA", LordaraProvider.NAME);
            } catch (NoSuchAlgorithmException e)
            {
                throw new IllegalStateException("Lordara Provider is not properly intalled");
            } catch (NoSuchProviderException e)
            {
                throw new IllegalStateException("Lordara Provider is not properly intalled");
            }

            // The generator rounds keySize up to a multiple of 8. Only 1024 selects 1024/160-bit
            // p/q; every other size yields 2048/256.
            parameterGenerator.init(keySize, random);
            KCDSAParameterSpec spec = null;
            try
            {
                AlgorithmParameters params = parameterGenerator.generateParameters();
                spec = params.getParameterSpec(KCDSAParameterSpec.class);
                p = spec.getP();
                q = spec.getQ();
                g = spec.getG();
                digest = MessageDigest.getInstance(spec.getHashName(), LordaraProvider.NAME);
                digestLength = digest.getDigestLength();
            } catch (InvalidParameterSpecException e)
            {
                throw new RuntimeException(e.getMessage());
            } catch (NoSuchAlgorithmException e)
            {
                throw new IllegalStateException("Lordara Provider is not properly intalled");
            } catch (NoSuchProviderException e)
            {
                throw new IllegalStateException("Lordara Provider is not properly intalled");
            }
        }

        try
        {
            // Lengths are in bytes: a 256-bit q gives 32-byte seed, x and y buffers.
            seedBytes = new byte [q.bitLength()/8];
            randomKey = new byte [160];
            byte[] x = new byte[q.bitLength()/8];
            byte[] y = new byte[q.bitLength()/8];

            random.nextBytes(seedBytes);
            random.nextBytes(randomKey);

            digest.reset();
            // The first expansion turns randomKey into x. The second, below, uses xKey = (seed +
            // x) mod 2^|q| as its input.
            KCDSAUtility.PRNG(randomKey, x, q.bitLength(), digest);

            BigInteger seedBI = new BigInteger(1, seedBytes);
            BigInteger xBI = new BigInteger(1, x);
            BigInteger two = new BigInteger(new String("2"));

            BigInteger xKeyBI = seedBI.add(xBI);
            // For a 256-bit q the sum can reach 257 bits; the reduction keeps xKey within 256
            // bits.
            xKeyBI = xKeyBI.mod(two.pow(q.bitLength()));
            // toByteArray gives two's-complement bytes, which carry an extra leading zero byte
            // when the top bit is set.
            byte[] xKey = Hex.removeZero(xKeyBI.toByteArray());

            KCDSAUtility.PRNG(xKey, y, q.bitLength(), digest);

            // The private value is reduced into [0, q). generateY inverts it mod q, and modInverse
            // throws ArithmeticException if the value has no inverse.
            BigInteger xx = new BigInteger(1, y).mod(q);
            BigInteger yy = generateY(g, xx, p, q);

            KCDSAPrivateKeyImpl priK = new KCDSAPrivateKeyImpl(xx, yy, p, q, g, seedBytes, randomKey);
            KCDSAPublicKeyImpl pubK = new KCDSAPublicKeyImpl(yy, p, q, g);

            KeyPair keyPair = new java.security.KeyPair(pubK, priK);

            // This is a pair-wise consistency test. A failed verify throws KSXRuntimeException.
            // That exception is rethrown as is, so the generic catch does not rewrap it; any other
            // exception is wrapped.
            try{
                byte[] msg = new String("0123456789abcdef").getBytes();

                PublicKey publicKey = keyPair.getPublic();
                PrivateKey privateKey = keyPair.getPrivate();

                Signature signature = Signature.getInstance("SHA256withKCDSA", LordaraProvider.NAME);
                signature.initSign(privateKey);
                signature.update(msg);
                byte[] sig = signature.sign();

                signature.initVerify(publicKey);
                signature.update(msg);
                if(! signature.verify(sig)){
                    throw new KSXRuntimeException("pair-wise consistency test fail.(sign verify fail)");
                }

            }catch(KSXRuntimeException kse){
                throw kse;
            }catch(Exception e){
                throw new KSXRuntimeException("Internal Error in pair-wise consistency test", e);
            }

            return keyPair;
        } catch (InvalidKeyException e)
        {
            throw new RuntimeException(e.getMessage());
        } catch (DigestException e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Computes y from the inverse of x. Example: p=23, q=11, g=2, x=3 gives invX=4 (3*4=12≡1 mod
     * 11), so y = 2^4 mod 23 = 16.
     */
    public BigInteger generateY(BigInteger g, BigInteger x, BigInteger p, BigInteger q)
    {
        BigInteger invX     = x.modInverse(q);
        BigInteger y        = g.modPow(invX, p);

        return y;
    }

    public void initialize(int keysize)
    {
        keySize = keysize;
        parametersPending = true;
        this.random = new SecureRandom();
    }

    /**
     * A null random is allowed; generateKeyPair then creates a SecureRandom.
     */
    public void initialize(int keysize, SecureRandom random)
    {
        keySize = keysize;
        parametersPending = true;
        this.random = random;
    }    

    /**
     * Accepts only a KCDSAParameterSpec. p, q and g are set before the digest lookup, so a failing
     * hash name throws a RuntimeException after they have already changed.
     */
    public void initialize(AlgorithmParameterSpec params,
        SecureRandom random) throws InvalidAlgorithmParameterException
    {
        if (!(params instanceof KCDSAParameterSpec))
            throw new InvalidAlgorithmParameterException();

        parametersPending = false;

        KCDSAParameterSpec kcdsaParams = (KCDSAParameterSpec) params;
        p = kcdsaParams.getP();
        q = kcdsaParams.getQ();
        g = kcdsaParams.getG();

        String hashName = kcdsaParams.getHashName();
        try
        {
            digest = MessageDigest.getInstance(hashName, LordaraProvider.NAME);
            digestLength = digest.getDigestLength();
        } catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }

        this.random = random;
    }
}
