/*
 * Decrypts a hex-encoded SEED ciphertext with a key derived from a password and salt. decryptSeed
 * picks the password and salt as Base64 strings, taken either from the static fields or from
 * built-in constants. getPasswordExp hashes them into a key expression, and deriveSecretKey turns
 * that expression into a SecretKey through the Lordara provider. decryptWithKey then hands off to
 * decryptSeedCbc, and getDecryptedForExtrus wraps the whole chain to return chars. The static
 * fields are shared by every caller, so setSeedOptionPassword and setSeedOptionSalt must run
 * before decryptSeed whenever the built-in values are off.
 */
package com.lordara.xsafe.util;

import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.cryptox.spec.IvParameterSpec;
import com.lordara.cryptox.spec.PBEKeySpec;
import com.lordara.cryptox.util.Base64Util;
import com.lordara.provider.crypto.LordaraProvider;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

/**
 * extrusio seed 복호화 기능
 */
public class ExtrusXSafeKey 
{
	/**
	 * When false, which is the default, decryptSeed reads seedPassword and seedSalt. When true, it
	 * uses fixed constants instead.
	 */
	public static boolean useBuiltInSeedParams = false;
	public static byte [] seedPassword;
	public static byte [] seedSalt;

	/**
	 * hex 문자열로 전달된 암호문을 SeedOption Password/Salt로 만든 키로 복호화한다.
	 * 
	 * @param seedExpInBase64
	 *            hex 문자열로 encoding된 암호문
	 *            
	 * @return 복호화된 값, 실패 시 null
	 */
	public static byte [] decryptSeed(String seedExpInBase64) throws InvalidAlgorithmParameterException, InvalidKeySpecException {
		byte[] seedPlainText = null;
		try 
		{
			String password = "";
			String salt = "";
			
			// Both fields must already be set here, because each one is Base64-encoded before
			// hashing.
			if(!useBuiltInSeedParams)
			{
				password = toBase64(seedPassword);
				salt = toBase64(seedSalt);
			}
			else
			{
				password = "XvqyKD+tCFhjm2/XMt0sJQ3erZwm5Xkt0pvcTmLFN3f=";
				salt = "jd4qedgGZxdznUceRBqVf+esR0/AROzZFlh8e3WkVsk=";
			}
			// The salt and password are hashed once, then 1000 more times, and the Base64 digest
			// becomes the PBE password.
			SecretKey skey = deriveSecretKey(getPasswordExp(password.toCharArray(), salt.toCharArray(), 1000).toCharArray());
			seedPlainText  = decryptWithKey(skey, seedExpInBase64);
		} 
		catch (NoSuchAlgorithmException e) 
		{
			// Only NoSuchAlgorithmException is caught here, and it leaves the result null; the two
			// declared exceptions propagate to the caller.
			e.printStackTrace();
		} 
		return seedPlainText;
	}
	
	public static byte[] decryptSeedCbc(SecretKey skey, String seedExpInBase64){
		byte[] seedPlainText = null;
		try {
			// A fixed 16-byte IV is decoded from hex, so the same IV must have been used when
			// encrypting.
			byte[] dilivInBytes = hexToBytes("61b92ed53581089d2f1b7fb774f29386");
			IvParameterSpec divInParams = new IvParameterSpec(dilivInBytes);
			// This always passes "CBC", which isSupportedMode accepts, so the IV branch of the
			// init is the one taken.
			boolean cbcSupport = isSupportedMode("CBC");
			// SEED로 복호화할 Cipher 생성
			Cipher seedCipher = Cipher.getInstance("SEED/CBC/PKCS5Padding", LordaraProvider.NAME);
			if(cbcSupport){
				seedCipher.init(Cipher.DECRYPT_MODE, skey, divInParams);
			}
			else{
				seedCipher.init(Cipher.DECRYPT_MODE, skey);
			}
			// Despite the parameter name, the ciphertext is hex-decoded. doFinal strips PKCS5
			// padding, and any exception is logged and yields null.
			seedPlainText  = seedCipher.doFinal(hexToBytes(seedExpInBase64));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return seedPlainText;
	}
	
	public static byte[] hexToBytes(String str) {
		// An odd-length string drops its last character; for example, "abc" gives the single byte
		// 0xAB.
		int len = str.length() / 2;
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++) {
			try {
				// A pair that is not hex leaves a zero byte in that slot. Values above 0x7F wrap,
				// so "ff" becomes -1.
				result[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * extrusio에서 암호화된 패스워드에 대해서 복호화된 패스워드값을 반환한다.
	 */
	public static char[] getDecryptedForExtrus(char[] encryptedData)
	{
		char[] chArray = null;
		try {
			byte[] bpassPlain = decryptSeed(new String(encryptedData));
			
			int iSize = 0;
			int iLength = bpassPlain.length;
			// Only nonzero bytes are counted, but the copy below takes the first iSize bytes in
			// order. Zeros are therefore dropped only when trailing, e.g. {0x61,0x62,0x00} gives
			// "ab".
			for(int i = 0; i < iLength; i++)
			{
				if(bpassPlain[i] != 0)
					iSize++;
			}
			
			chArray = new char[iSize];
			for(int i = 0; i < iSize; i++)
			{
				// The byte is sign-extended before narrowing, so 0x80 becomes the char 0xFF80.
				chArray[i] = (char)bpassPlain[i];
				// Each plaintext byte is zeroed once it has been copied.
				bpassPlain[i] = 0;
			}
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		}
		
		return chArray;
	}
	
	@Deprecated
	public static char [] getDecryptedForExtrus(String encryptedData) {
		return getDecryptedForExtrus(encryptedData.toCharArray());
	}

    /**
     * extrusio에서 PasswordExp 값을 복호화를 위한 KeyExp 값으로 변경한다.
     * 
     * @param passwordExpInBase64
     *            Base64로 encoding된 PasswordExp 값
     * @param random
     *            salt값
     * @param loop
     *            hash 반복 횟수
     * @return Base64로 encoding된 KeyExp 값
     */
    public static String getPasswordExp(char[] passwordExpInBase64, char[] random, int loop) 
    {
        String seedKeyExp = "";
        try 
        {
            MessageDigest md = com.lordara.cryptox.MessageDigest.getInstance("SHA256", LordaraProvider.NAME);

            // salt로 중간 hash값 생성
            md.reset();
            String s = new String(random);
           
            // The salt is encoded with the platform default charset, while the password uses
            // UTF-8.
            md.update(s.getBytes());
            byte[] digest = new String(passwordExpInBase64).getBytes("UTF-8"); 
            // The first digest is SHA256(salt bytes followed by password bytes).
            digest = md.digest(digest); // 중간 hash값

            // 중간hash 반복 계산
            for (int i = 0; i < loop; i++) 
            {
                md.reset();
                digest = md.digest(digest);
            }
           
            seedKeyExp = toBase64(digest);
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
        // On any failure an empty string is returned, not null.
        return seedKeyExp;
    }

	/**
	 * SeedOption Password를 설정한다.
	 * 
	 * @param password
	 *            SeedOption Password
	 */
	public static void setSeedOptionPassword(byte[] password) {
		seedPassword = password;
	}

	/**
	 * SeedOption Salt를 설정한다.
	 * 
	 * @param salt
	 *            SeedOption Salt
	 */
	public static void setSeedOptionSalt(byte[] salt) {
		seedSalt = salt;
	}

	@Deprecated
	public static String getPasswordExp(String passwordExpInBase64, String random, int loop) {
		return getPasswordExp(passwordExpInBase64.toCharArray(), random.toCharArray(), loop);
	}
	
    public static String toBase64(byte[] raw) 
    {
    	try 
        {
    		// The result is trimmed of surrounding whitespace. Null is returned on IOException.
    		return new String(Base64Util.encode(raw)).trim();
        } catch (IOException e) 
        {
        	e.printStackTrace();
    	}

    	return null;
    }

    /**
     * 입력받은 mode가 IV를 사용하는 SEED mode인지 확인한다.
     * 
     * @param mode
     *            SEED mode
     */
    public static boolean isSupportedMode(String mode) {
        // The match is case-insensitive against CBC, CFB and OFB, including their 16/32/64/128
        // variants. A null mode gives false.
        return mode != null && (mode.equalsIgnoreCase("CBC") || mode.equalsIgnoreCase("CFB")
                || mode.equalsIgnoreCase("CFB16") || mode.equalsIgnoreCase("CFB32") || mode.equalsIgnoreCase("CFB64")
                || mode.equalsIgnoreCase("CFB128") || mode.equalsIgnoreCase("OFB") || mode.equalsIgnoreCase("OFB16")
                || mode.equalsIgnoreCase("OFB32") || mode.equalsIgnoreCase("OFB64") || mode.equalsIgnoreCase("OFB128"));
    }

    /**
     * hex 문자열로 encoding된 암호문을 주어진 키로 복호화한다.
     * 
     * @param skey
     *            복호화 키
     * @param demodatExpInBase64
     *            hex 문자열로 encoding된 암호문
     * @return 복호화된 값, 실패 시 null
     */
    public static byte[] decryptWithKey(SecretKey skey, String demodatExpInBase64) {
        return decryptSeedCbc(skey, demodatExpInBase64);
    }

    /**
     * Wraps the chars in a PBEKeySpec with no salt or iteration count and asks the provider's
     * "PKCS5" factory for the key. NoSuchProviderException is logged and leaves the result null.
     */
    public static SecretKey deriveSecretKey(char[] keyExpInBase64) throws InvalidKeySpecException, NoSuchAlgorithmException {
        SecretKey skey = null;
        try {
           //PBE 키 생성
           PBEKeySpec pbeKeySpec = new PBEKeySpec(keyExpInBase64);
            
            //시드 pbe 키 디리버 secret_key 생성
           SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PKCS5", LordaraProvider.NAME);
           skey = secretKeyFactory.generateSecret(pbeKeySpec);
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        }
        return skey;
    }
    
}
