/*
 * Generates KCDSA domain parameters p = 2Jq + 1, with probable primes J and q and a generator g of
 * the order-q subgroup. engineInit chooses the p and q sizes and optionally the hash.
 * engineGenerateParameters runs generatePandQ, then draws g = r^(2J) mod p until g is not 1. The
 * fields p, q, g, J, seed and counter pass results from generatePandQ to engineGenerateParameters.
 * They are packed into a provider KCDSA AlgorithmParameters object and then cleared.
 */
package com.lordara.provider.crypto.kcdsa;

import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.KCDSAGenParameterSpec;
import com.lordara.provider.crypto.spec.KCDSAParameterSpec;

import java.math.BigInteger;
import java.security.AlgorithmParameterGeneratorSpi;
import java.security.AlgorithmParameters;
import java.security.DigestException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public class KCDSAParameterGenerator extends AlgorithmParameterGeneratorSpi
{
    private static BigInteger ONE = BigInteger.valueOf(1);
    private static BigInteger TWO = BigInteger.valueOf(2);

    private MessageDigest digest = null;
    private int pSize = 2048;
    private int qSize = 256;

    private BigInteger p;
    private BigInteger q;
    private BigInteger g;
    /**
     * J, the prime cofactor part, with p - 1 = 2Jq.
     */
    private BigInteger subgroupPrime; //for the param J;
    /**
     * Holds 2J; it is the multiplier for p and the exponent for g.
     */
    private BigInteger cofactor;

    private byte[] seedBytes;
    /**
     * The counter value at which q and p were accepted; it is stored in the parameter spec.
     */
    private int counter;
    private SecureRandom random;

    public KCDSAParameterGenerator()
    {
        try
        {
            digest = MessageDigest.getInstance("SHA256", LordaraProvider.NAME);
        } catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }

    public KCDSAParameterGenerator(String hashAlg)
    {
        try
        {
            digest = MessageDigest.getInstance(hashAlg, LordaraProvider.NAME);
        } catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }

    protected AlgorithmParameters engineGenerateParameters()
    {
        AlgorithmParameters algParams = null;

        try
        {
            digest.reset();

            generatePandQ();

            // The base has one byte less than p, so r is below p.
            byte[] rBytes = new byte[pSize/8 - 1];
            do{
                random.nextBytes(rBytes);
                // Since p - 1 = 2Jq, raising r to 2J lands in the subgroup of order q. A result of
                // 1 is rejected and redrawn.
                g = (new BigInteger(1, rBytes)).modPow(cofactor, p);
            }while(g.equals(ONE));

            KCDSAParameterSpec algParamSpec = new KCDSAParameterSpec(p, q, g, subgroupPrime, seedBytes, counter, digest.getAlgorithm());

            // Resets the shared fields, so each call starts from a fresh search.
            p=null; q=null; g=null; subgroupPrime=null; seedBytes=null; counter=-1;
            algParams = AlgorithmParameters.getInstance("KCDSA", LordaraProvider.NAME);
            algParams.init(algParamSpec);

        }catch(Exception e){
            // Any failure, including a missing provider algorithm, surfaces as a RuntimeException
            // with this fixed message.
            throw new RuntimeException("Failed to generate KCDSA parameters");
        }

        return algParams;
    }


    public void generatePandQ() throws DigestException
    {
        if(random == null){
            random = new SecureRandom();
        }

        // With 2048/256 sizes, the seed is 32 bytes, the J candidate 224 bytes and the q candidate
        // 32 bytes.
        seedBytes = new byte[qSize/8];
        byte[] tmpBytes = new byte[(pSize - qSize)/8];
        byte[] qBytes     = new byte[qSize/8];
        boolean flag = true;

        while(flag){
            //1. seed
            random.nextBytes(seedBytes);

            //2. prandom
            KCDSAUtility.PRNG(seedBytes, tmpBytes, pSize - qSize - 4, digest);
            // Setting the top and bottom bits makes the J candidate full-length and odd.
            tmpBytes[0] |= 0x80;
            tmpBytes[tmpBytes.length-1] |= 1;

            //3. J
            subgroupPrime = new BigInteger(1, tmpBytes);
            // A composite J discards the seed, and the loop starts over with new random bytes.
            if(!subgroupPrime.isProbablePrime(40))
                continue;

            cofactor = subgroupPrime.multiply(TWO);

            //4. q
            for(counter=1; counter < 1<<24; counter++){
                // Encodes counter as 4 big-endian bytes, e.g. 1 becomes {0,0,0,1}. Every counter
                // below 2^24 fits in at most 4 bytes of toByteArray.
                byte[] countBytes = BigInteger.valueOf(counter).toByteArray();
                byte[] countBytes2 = new byte[4];
                System.arraycopy(countBytes, 0, countBytes2, 4-countBytes.length, countBytes.length);

                // The PRNG input for q is seed followed by the 4 counter bytes, so each counter
                // yields a different q candidate.
                byte[] tmpArry = new byte[seedBytes.length + countBytes2.length];
                System.arraycopy(seedBytes, 0, tmpArry, 0, seedBytes.length);
                System.arraycopy(countBytes2, 0, tmpArry, seedBytes.length, countBytes2.length);

                KCDSAUtility.PRNG(tmpArry, qBytes, qSize, digest);
                // Forces q to exactly qSize bits and odd.
                qBytes[0] |= 0x80;
                qBytes[qBytes.length-1] |= 1;
                q = new BigInteger(1, qBytes);

                //5. p
                p = cofactor.multiply(q); // p=2Jq+1
                p = p.add(ONE);
                // Candidates where 2Jq+1 exceeds pSize bits are skipped.
                if(p.bitLength() > pSize)
                    continue;

                // Both values must pass; if no counter below 2^24 succeeds, the outer loop draws a
                // new seed.
                if(q.isProbablePrime(50) && p.isProbablePrime(50)){
                    flag = false;
                    break;
                }
            }
        }
    }

    protected void engineInit(AlgorithmParameterSpec params,
        SecureRandom random)
        throws InvalidAlgorithmParameterException
    {
        if (!(params instanceof KCDSAGenParameterSpec)){
            throw new InvalidAlgorithmParameterException(
                "inappropriate parameter specification");
        }

        KCDSAGenParameterSpec paramSpec = (KCDSAGenParameterSpec) params;
        this.pSize = paramSpec.getPsize();
        this.qSize = paramSpec.getQsize();

        String hashAlg = paramSpec.getHashAlg();
        // A null hash name keeps the current digest, which defaults to SHA256.
        if(hashAlg != null){
            try{
                digest = MessageDigest.getInstance(hashAlg, LordaraProvider.NAME);
            }catch(Exception e){
                throw new RuntimeException(e.getMessage());
            }
        }

        this.random = random;
    }

    protected void engineInit(int strength, SecureRandom random)
    {
        //strength will round up to nearest multiple of 8
        strength = (strength + 7) >>> 3;
        // Rounds up to a multiple of 8, e.g. 1020 → 128 → 1024.
        strength <<= 3;

        // Only 1024 selects 1024/160; every other strength, e.g. 3072, falls back to 2048/256.
        switch(strength){
            case 1024:
                this.pSize = 1024;
                this.qSize = 160;
                break;
            case 2048:
                this.pSize = 2048;
                this.qSize = 256;
                break;
            default:
                this.pSize = 2048;
                this.qSize = 256;
                break;
        }

        // A null random is replaced with a SecureRandom when generatePandQ runs.
        this.random = random;
    }
}
