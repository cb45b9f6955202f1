package com.lordara.vendor.lordara;

import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.provider.pkcs.pkcs5.PBKDF1;

import java.security.InvalidParameterException;
import java.security.MessageDigest;

/**
 * Password Based Key Derivation function for the non standard (lordara) implementation.
 *
 * The hash function H is applied c times to P || S. The first keyLength octets of the
 * result form the start of the derived key; the remaining octets of the result are hashed
 * once more and the leading (dkLen - keyLength) octets of that hash complete the derived key.
 */
public class PBKDF extends PBKDF1
{
    /**
     * Octets taken straight from the iterated hash. Values above the digest length give a negative
     * array size in process().
     */
    public int keyLength;
	
    /**
     * @param key is key for this key derivation function.
     * @param paramSpec is param.
     * @param md is the message digest to use.
     * @param keyLength is the number of octets taken directly from the iterated hash.
     * @throws InvalidParameterException when the derived key length is too long for the digest.
     */
    public PBKDF(PBEKey key, PBEParameterSpec paramSpec, MessageDigest md, int keyLength) throws InvalidParameterException
    {
        super(key, paramSpec, md);
        this.keyLength = keyLength;
    }

    /**
     * @param key is key for this key derivation function.
     * @param paramSpec is param.
     * @param md is the message digest to use.
     * @param dkLen is desired derived key length.
     * @param keyLength is the number of octets taken directly from the iterated hash.
     * @throws InvalidParameterException when the derived key length is too long for the digest.
     */
    public PBKDF(PBEKey key, PBEParameterSpec paramSpec, MessageDigest md, int dkLen, int keyLength) throws InvalidParameterException
    {
        super(key, paramSpec, md, dkLen);
        this.keyLength = keyLength;
    }

    /**
     * Produces the derived key:
     *
     *       T_1 = H(P || S);
     *       T_i = H(T_(i - 1)) for i = 2, . . . , c;
     *       DK  = T_c[0,...,keyLength - 1] || H(T_c[keyLength,...])[0,...,dkLen - keyLength - 1]
     *
     * The password and the intermediate hash are cleared afterwards.
     *
     * @return derived key.
     */
    @Override
    public byte[] process()
    {
        byte[] _T;
        byte[] returnDKBytes = new byte[dkLen];
		
		/*----------------------------------------------------------*
		 *  Apply the underlying hash function H a total of c times *
		 *  to P and S.                                             *
		 *----------------------------------------------------------*/
        messageDigest.update(password);
        messageDigest.update(salt);
        _T = messageDigest.digest();

        // Starts at 1 because the digest of P || S is the first of the c passes. A count of 0
        // still hashes once.
        for (int i = 1; i < iterationCount; i++)
        {
            _T = messageDigest.digest(_T);
        }
		
		/*----------------------------------------------------------*
		 * The leading keyLength octets are used as they are, the   *
		 * rest of the derived key comes from hashing the remaining *
		 * octets of the iterated hash.                             *
		 *----------------------------------------------------------*/

        System.arraycopy(_T, 0, returnDKBytes, 0, keyLength);

        // Example with SHA-1, keyLength 16 and dkLen 32: 4 leftover octets are hashed into 20, and
        // the first 16 of those fill octets 16 to 31.
        byte[] _temp = new byte[messageDigest.getDigestLength() - keyLength];
        System.arraycopy(_T, keyLength, _temp, 0, _temp.length);
        _temp = messageDigest.digest(_temp);

        // Throws if dkLen - keyLength is more than one digest length, even when setMD accepted
        // dkLen.
        System.arraycopy(_temp, 0, returnDKBytes, keyLength, dkLen-keyLength);
		
        for (int i = 0; i < _T.length; i++)
        {
            _T[i] = 0;
        }

        // Clearing the password in place makes each instance single use; calling process() again
        // derives from zeroed bytes.
        for (int i = 0; i < password.length; i++)
        {
            password[i] = 0;
        }
        return returnDKBytes;
    }

    /**
     * set message digest.
     * @param md is message digest.
     */
    @Override
    public void setMD(MessageDigest md) throws InvalidParameterException
    {
        messageDigest = md;
        if (dkLen == 0)
        {
            // A dkLen of 0 means one full digest length.
            dkLen = messageDigest.getDigestLength();
        }
        else
        {
            // Only bounds dkLen by twice the digest length. The split in process() has tighter
            // limits that depend on keyLength.
            if (dkLen > (messageDigest.getDigestLength()*2)) throw new InvalidParameterException(
                    "Derived Key length must be shorter than message digest algorithm output plus cipher keyLength");
        }
    }
}
