package com.lordara.provider.crypto.rsa;

import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.KSXRuntimeException;
import com.lordara.cryptox.KeyPairGenerator;
import com.lordara.provider.crypto.LordaraProvider;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

/**
 * 이 클래스는 디스크에서 읽어 들인 키 쌍이 아닌 새로운 키 쌍을 생성하는 역할을 합니다.
 */
public class RSAKeyPairGenerator extends KeyPairGenerator {

    /* 첫번째 소수 P입니다.*/
    private BigInteger primeP;

    /* 두번째 소수 Q입니다.*/
    private BigInteger primeQ;

    /* 첫번째 CRT 지수(d mod (P-1))입니다. */
    private BigInteger primeExponentP;

    /* 두번째 CRT 지수(d mod )입니다. */
    private BigInteger primeExponentQ;

    /* CRT(Chinese Remainder Theorem) 계수입니다. */
    private BigInteger crtCoefficient;

    /* 개인키 지수입니다. */
    private BigInteger privateExponent;

    /* 공개키 지수(uses the Fermat prime)입니다. */
    private BigInteger publicExponent;

    /* 키 크기입니다. */
    private int keySize;

    /* 소수값을 탐색할 때 조건을 만족시키기 위하여 사용되는 상수 1입니다. (P-1, Q-1, E, etc) */
    private BigInteger one;

    /* 모듈러스(N 값)입니다. */
    private BigInteger modulus;

    /* RNG(Random Number Generator)입니다. */
    private SecureRandom random;

    /**
     * 기본생성자입니다. 키 크기로 2048을 기본값으로 주며
     * 공개키 지수로 Fermat prime  65537 을 사용합니다.
     */
    public RSAKeyPairGenerator() {
        // 알고리즘 스트링은 "RSA"이어야 합니다. 똑같지 않다면 서비스를 위한 매치가 되지 못할 것입니다.
        super("RSA");

        // 기본값들
        one = new BigInteger("1");
        // Default modulus size in bits. It can be overridden through _initialize(int,
        // SecureRandom).
        keySize = 2048;
        // These big-endian bytes give 65537.
        publicExponent = new BigInteger(1, new byte[]{0x01, 0x00, 0x01});
    }  // 생성자의 끝

    /**
     * 공개키 지수를 바꾸는 데 사용됩니다.
     * @param newPublicExponent 공개키 지수
     */
    public void changePublicExponent(int newPublicExponent) {

        // The value is not checked. If it is not coprime to every P-1 and Q-1, the prime loops
        // below keep drawing candidates.
        publicExponent = new BigInteger("" + newPublicExponent);
    }

    /**
     * 키 쌍을 생성합니다.
     */
    protected java.security.KeyPair _generateKeyPair() {
        BigInteger _p;
        BigInteger _q;
        BigInteger _phi;

        // P takes the extra bit when the size is odd. For example, 2048 gives 1024 and 1024, and
        // 2047 gives 1024 and 1023.
        int _pLen = (keySize + 1) / 2;
        int _qLen = keySize - _pLen;

        if (random == null) {
            try {
                // If no generator was supplied, the provider's own DRBG is used. A supplied one
                // must pass the provider's KSX random check.
                random = SecureRandom.getInstance("HASHDRBGSHA256", LordaraProvider.NAME);
            } catch (Exception e) {
                throw new RuntimeException("[A] HASHDRBGSHA256 \u745c??\u044a???? ??????.", e);
            }
        } else {
            LordaraProvider.checkKSXRandom(random);
        }

        /* 모듈러스의 비트 길이가 키 크기와 같아질 때까지 다시 생성합니다. */
        while (true) {
            do {
                /* P를 생성합니다. */
                primeP = new BigInteger(_pLen, (int) (50L), random);
                // Setting bit 0 forces the candidate to be odd, so clearBit(0) below yields
                // exactly P-1.
                primeP = primeP.setBit(0);
            } while (primeP.clearBit(0).gcd(publicExponent).compareTo(one) != 0);

            // For odd P, clearing bit 0 gives P-1. For example, 23 gives 22.
            _p = primeP.clearBit(0);

            do {
                /* Q를 생성합니다. */
                primeQ = new BigInteger(_qLen, (int) (50L), random);
                primeQ = primeQ.setBit(0);
            } while (primeQ.clearBit(0).gcd(publicExponent).compareTo(one) != 0);

            _q = primeQ.clearBit(0);

            // The product of two primes of these lengths can be one bit shorter than keySize. Such
            // a pair is discarded by the bit-length check at the end of the loop.
            modulus = primeP.multiply(primeQ);
            // This is (P-1)(Q-1). Because of the gcd loops, E is coprime to it, so modInverse
            // below cannot fail.
            _phi = _p.multiply(_q);

            /* Compute the private exponent. */
            privateExponent = publicExponent.modInverse(_phi);

            /* Compute the CRT coefficients. */
            primeExponentP = privateExponent.mod(_p);
            // Together with the previous line, these are d mod (P-1) and d mod, because _p
            // and _q hold P-1 and Q-1.
            primeExponentQ = privateExponent.mod(_q);
            // This is the CRT coefficient Q^-1 mod P, the order that RSAPrivateCrtKeySpec expects.
            crtCoefficient = primeQ.modInverse(primeP);

            // Only a modulus whose bit length equals keySize is accepted. Otherwise
            // every value is drawn again.
            if (modulus.bitLength() == keySize) {
                KeyPair keypair = createKeyPair();
                try {
                    // This is a pair-wise test: the pair is used only if public-key encryption
                    // changes the text and private-key decryption restores it exactly.
                    String testTxt = "0123456789abcdef";
                    byte[] plain = testTxt.getBytes();
                    PublicKey pubkey = keypair.getPublic();
                    PrivateKey prikey = keypair.getPrivate();
                    Cipher cipher = Cipher.getInstance("RSA", LordaraProvider.NAME);
                    // Mode 1 is encrypt and mode 2 is decrypt, matching the javax.crypto Cipher
                    // constants.
                    cipher.init(Cipher.ENCRYPT_MODE, pubkey); // 암호화 모드
                    byte[] crypted = cipher.doFinal(plain);
                    if (java.util.Arrays.equals(crypted, plain)) {
                        throw new KSXRuntimeException("pair-wise consistency test fail.(ciphertext=plaintext)");
                    }
                    cipher.init(Cipher.DECRYPT_MODE, prikey); // 복호화 모드
                    byte[] plain1 = cipher.doFinal(crypted);
                    if (!java.util.Arrays.equals(plain1, plain)) {
                        throw new KSXRuntimeException("pair-wise consistency test fail.(plaintext!=output)");
                    }
                } catch (KSXRuntimeException ke1) {
                    // The test's own failures are rethrown unchanged, and any other exception is
                    // wrapped, so a failed test never returns a pair.
                    throw ke1;
                } catch (Exception ge1) {
                    throw new KSXRuntimeException("Internal Error in pair-wise consistency test", ge1);
                }
                return keypair;
            }
        }

    }  // 메소드 _generateKeyPair()의 끝

    /**
     * 주어진 변수들로부터 키 객체를 생성합니다.
     */
    private KeyPair createKeyPair() {
        RSAPrivateCrtKeySpec privateKeySpec =
                new RSAPrivateCrtKeySpec(
                        modulus,
                        publicExponent,
                        privateExponent,
                        primeP,
                        primeQ,
                        primeExponentP,
                        primeExponentQ,
                        crtCoefficient);

        RSAPublicKeySpec publicKeySpec =
                new RSAPublicKeySpec(modulus, publicExponent);

        try {

            // The keys are built through this provider's KeyFactory, so the pair holds its own key
            // implementations.
            KeyFactory fact = KeyFactory.getInstance("RSA", LordaraProvider.NAME);
            PrivateKey privateKey = fact.generatePrivate(privateKeySpec);
            PublicKey publicKey = fact.generatePublic(publicKeySpec);

            return new KeyPair(publicKey, privateKey);
        } catch (Exception e) {
            throw new RuntimeException("RSA not installed");
        }
    }

    /**
     * 안에 있는 변수들에 값들을 집어 넣습니다.
     * @param keysize 키 크기
     * @param source RNG(Random Number Generator)
     */
    protected void _initialize(int keysize, SecureRandom source) {

        // 값들을 변화시킵니다.
        keySize = keysize;
        // A null source is allowed. Generation then falls back to the provider DRBG on first use.
        random = source;
    }

    /**
     * 파라미터 스펙을 이용한 초기화는 지원하지 않으며 항상 예외를 발생시킵니다.
     * @param params 설정값들
     * @param source RNG(Random Number Generator)
     */
    protected void _initialize(AlgorithmParameterSpec params, SecureRandom source) throws java.security.InvalidAlgorithmParameterException {

        // 예외를 일으킵시다.
        throw new InvalidAlgorithmParameterException();
    }
}
