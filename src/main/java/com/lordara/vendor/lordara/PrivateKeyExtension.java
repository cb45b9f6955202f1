/*
 * Keeps a collection of password-encrypted private keys, each reached by an object name, and
 * converts it to and from its encoded form. New entries are encrypted under PEOBE parameters with
 * a fresh 8-byte salt and 2048 iterations. Stored entries are decrypted with the password given to
 * getPrivateKey. Every method delegates to the single EncryptedPrivateKeyInfos instance.
 */
package com.lordara.vendor.lordara;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.cryptox.spec.PBEKeySpec;
import com.lordara.cryptox.spec.PEOBEParameterSpec;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfos;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.AlgorithmParameters;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.HashMap;

public class PrivateKeyExtension
{
	public EncryptedPrivateKeyInfos encryptedKeyInfos;
	
	public PrivateKeyExtension()
	{
		encryptedKeyInfos  = new EncryptedPrivateKeyInfos();
	}
	
	public PrivateKeyExtension(byte[] encoded) throws Exception
	{
		encryptedKeyInfos = new EncryptedPrivateKeyInfos(encoded);
	}
	
	public byte[] getEncoded() throws ASN1Exception
    {
		return encryptedKeyInfos.getEncoded();
    }
	
	public String[] getKeyFactorIDs(String oname)
    {
		return encryptedKeyInfos.getKeyFactorIDs(oname);
    }
	
	public HashMap getObjectNames()
    {
		return encryptedKeyInfos.getObjectNames();
    }
	
	public PrivateKey getPrivateKey(String oname, String password) throws Exception
	{
		PrivateKey key=null;
		EncryptedPrivateKeyInfo info = encryptedKeyInfos.getEncryptedPrivateKeyInfo(oname);
		try
		{
			// The password is wrapped in a PBEKeySpec. Any decryption failure, such as a wrong
			// password, is rethrown unchanged to the caller.
			key = info.decrypt(new PBEKeySpec(password.toCharArray()));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		return key;
	}
	
	public void removePrivateKeyExt(String mac) 
	{
		encryptedKeyInfos.removeEncryptedPrivateKeyInfo(mac);
	}
	
	public void setEncryptedPrivateInfo(
	        AlgorithmID parms, PrivateKey pkey, String keyFactorID,
	        String password, String[] rfu) throws Exception
	{
		PrivateKeyInfo         keyInfo = null;
	    PBEKeySpec             pbeKeySpec = null;
		EncryptedPrivateKeyInfo encInfo = null;

	    keyInfo = new PrivateKeyInfo(pkey);
	    try
	    {
	        pbeKeySpec = new PBEKeySpec(password.toCharArray());
	        AlgorithmParameters param =
				AlgorithmParameters.getInstance("PEOBE", LordaraProvider.NAME);
			SecureRandom random = SecureRandom.getInstance("FIPS186-2Appendix3",LordaraProvider.NAME);
			byte[] salt = new byte[8];
			random.nextBytes(salt);
			// The salt is 8 random bytes from the provider's generator and the iteration count is
			// fixed at 2048. keyFactorID and rfu travel in the same spec.
			PEOBEParameterSpec peobe_spec = new PEOBEParameterSpec(salt,2048,keyFactorID,rfu);
			param.init(peobe_spec);
			// Writes the encoded parameters into the caller's AlgorithmID, changing that object.
			// This happens before parms is handed to EncryptedPrivateKeyInfo below.
			parms.setParameter(param.getEncoded());
	    }
	    catch (Exception ex)
	    {
	        throw ex;
	    }
	    encInfo = new EncryptedPrivateKeyInfo(keyInfo, pbeKeySpec, parms);
		// The new entry joins the collection that getEncoded serialises.
		encryptedKeyInfos.addEncryptedPrivateKeyInfo(encInfo);
	}
}
