/*
 * Static license crypto helpers: two signature checks against public keys loaded lazily from
 * certificates in the local jar, a signer that decrypts a password-protected private key from the
 * jar, and a six-digit challenge generator. Loaded keys and the one-time-code generator live in
 * static fields set on first use inside synchronized methods; both verifiers return false on any
 * failure.
 */
package com.lordara.license.crypto;

import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.cryptox.Signature;
import com.lordara.cryptox.spec.PBEKeySpec;
import com.lordara.license.KSDateFormat;
import com.lordara.license.LocalSystem;
import com.lordara.license.crypto.asn1.ASN1Util;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;
import com.lordara.pki.util.Base64Util;
import com.lordara.provider.crypto.rsa.RSAPSSSignature;
import com.lordara.provider.crypto.rsa.SHA1withRSA;
import com.lordara.provider.crypto.spec.RSAPSSParameterSpec;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Date;

public class CryptoService {
	
    /**
     * HMAC key for the one-time code in getSignature; getBytes uses the platform default charset.
     */
    public static byte[] 	otpKey = "OTP_KEY_PLACEHOLDER".getBytes();
     
    public static synchronized boolean verifySignature(String base64Sign, byte[] signTarget, String signPub) 
    {
    	//initialize public key
    	if(certPublicKey2 == null) {
    		// A failed load only prints the error and leaves the key null, so this call fails
    		// verification and the next call tries loading again.
    		try{
    			certPublicKey2 = x509CertificateInfo.loadCertificate(LocalSystem.getLocalJarInputStream("signCert2.der")).getPublicKey();
    		}
    		catch(Exception e) {
    			e.printStackTrace();
    		}
    	}
    	boolean _res = false;

    	try {
    		INIMessageDigest  dig = new INIMessageDigest();

    		byte[] sign = Base64Util.decode(base64Sign.getBytes());
    		// signPub is passed both to the PSS signature and to the digest lookup that sizes the
    		// PSS parameter.
    		Signature rsapss = new RSAPSSSignature(signPub);
    		RSAPSSParameterSpec ss = new RSAPSSParameterSpec(dig.getDigestBlockSize(signPub));
    		rsapss.setParameter(ss);
    		rsapss.initVerify(certPublicKey2);
    		rsapss.update(signTarget);
    		_res = rsapss.verify(sign);

    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    	
    	
    	return _res;
    }

    public static synchronized boolean verifySignature(String base64signature, byte[] signTarget)
      throws CryptoException {

        if (certPublicKey == null) {
            try {
                certPublicKey = x509CertificateInfo.loadCertificate(
                  LocalSystem.getLocalJarInputStream("signCert.der")).getPublicKey();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        PublicKey pub = certPublicKey;
        
        boolean _res = false;

        try {
        	SHA1withRSA rsa = new SHA1withRSA();
        	rsa.initVerify(pub);
        	rsa.update(signTarget, 0, signTarget.length);

        	// A null decode raises CryptoException, which the catch below turns into a false
        	// result like any other failure.
        	byte[] signedByte = ASN1Util.base64ToBytes(base64signature);
        	if(signedByte == null) 
        		throw new CryptoException("signedByte is null");
        	_res = rsa.verify(signedByte);

        }catch (Exception ex) {
            ex.printStackTrace();
            
            
        }
       
        return _res;
    }

    public static synchronized String getSignature(long seq, String password, byte[] unSignedText) throws IOException, CryptoException  {
    	if (hotp == null) {
    		hotp = new HOTP();
    	}
    	
    	
    	KSDateFormat MAINTAINANCE_DATEFORMAT = new KSDateFormat("yyyyMMdd");
    	
    	// The day as a yyyyMMdd number times 100000 plus seq, so a seq below 100000 fills the low
    	// five digits: seq 42 adds 42.
    	long key 	  = Long.parseLong(MAINTAINANCE_DATEFORMAT.format(new Date())) * 100000 + seq;
    	// Six digits, no checksum; with a 20-byte HMAC-SHA1 result, offset 16 is not below 16, so
    	// generateOTP uses the offset taken from the hash.
    	long otp  	  = Integer.parseInt(hotp.generateOTP(otpKey, key, 6, false, 16));
    	ShuffledAlphabetCipher cipher = new ShuffledAlphabetCipher((int)otp);
    	// the translated result is not used; the key is decrypted with the given password
    	cipher.translate(password);
    	
    	InputStream is = null;
    	
    	
    	byte[] sig = null;
    
    	try{
    		
    		is  = LocalSystem.getLocalJarInputStream("signPri.key");
    		DataInputStream dis = new DataInputStream(is);
    		int len = dis.available();
    		if((len > Integer.MAX_VALUE)||(len < Integer.MIN_VALUE)) throw new Exception("over size");
    		byte[] getBuf = new byte[len];
    		dis.readFully(getBuf);
    		
    		EncryptedPrivateKeyInfo epki = new EncryptedPrivateKeyInfo(getBuf);
    		// The password is the PBE key for the encrypted PKCS#8 key; a wrong password fails
    		// here and surfaces as CryptoException.
    		PrivateKey pri = epki.decrypt(new PBEKeySpec(password.toCharArray()));
    		
    		
    		SHA1withRSA rsa = new SHA1withRSA();
    		rsa.initSign(pri);
    		rsa.update(unSignedText, 0, unSignedText.length);
    		sig = ( byte[] ) rsa.sign();
    	
    	}catch(Exception e){
    		e.printStackTrace();
    		// Every failure, including a missing key file, is rethrown as CryptoException carrying
    		// only the message.
    		throw new CryptoException(e.getMessage());
    	}finally{ 
    		if(is != null)	
    			try {	is.close();	} catch(Exception e){}
    	}
    	
    	return ASN1Util.toBase64String(sig);
    }


    public static PublicKey certPublicKey = null;
    public static PublicKey certPublicKey2 = null;
    
    public static long generateChall()
    {
    	SecureRandom sec = SecureRandomFactory.createDefault();
    	int _int = -1;	
        sec.setSeed(System.currentTimeMillis());
        sec.setSeed(sec.nextLong());
        _int = sec.nextInt(999999);
        // nextInt(999999) gives 0 to 999998; below 100000 the loop draws newNum until it is 1 to
        // 8, so 4321 with newNum 3 becomes 304321 and the result always has six digits.
        if(_int < 100000)
        {
          int newNum = 0;
          for(newNum = -1;newNum <= 0; newNum = sec.nextInt(9));
          _int = _int + (newNum * 100000);
        }
        return _int;
    }
    
    
    
    /**
     * Created on the first getSignature call and reused afterwards.
     */
    public static HOTP hotp = null;
}
