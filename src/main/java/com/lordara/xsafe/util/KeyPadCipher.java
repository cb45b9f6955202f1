/*
 * Turns protected keypad input back into plaintext characters for input modes chosen by number,
 * with getDecryptedString dispatching on that number. Each local decoder builds its key from a
 * process-wide key holder that must be filled before the call, decodes the text (hex or Base64),
 * runs INICipher.Symmetric_decrypt and copies the result into a char array while zeroing the bytes
 * it copies. The mode 1 key comes from a chain of MD5 and AND/OR/XOR steps over the shared public
 * key, and the mode 3 key from PBKDF2. Failures surface as INIXSAFEException with a numeric code.
 */
package com.lordara.xsafe.util;

import com.lordara.core.crypto.INICipher;
import com.lordara.cryptox.util.Base64Util;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class KeyPadCipher {
    /**
     * Mode numbers read by getDecryptedString: 1 to 5 select a decoder, while 0, 100 to 102 and
     * any other value get back an unchanged copy.
     */
    public static final int MODE_NONE        =   0;
    public static final int MODE_NFILTER     =   1;
    public static final int MODE_SPINPAD     =   2;
    public static final int MODE_MTRANSKEY   =   3;
    public static final int MODE_EVERSAFE    =   4;
    public static final int MODE_EXTRUS      =   5;
     
    public static final int MODE_FINGERPRINT =   100;
    public static final int MODE_CARD_NFC    =   101;
    public static final int MODE_SMARTSIGN   =   102;  
    
    public static final byte[] pbkdfSalt     = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                                                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};    // MTransKey PBKDF2 SALT
    
    public final static byte[] defaultIv    = { 0x4d, 0x6f, 0x62, 0x69, 0x6c, 0x65, 0x54, 0x72,
                                                0x61, 0x6e, 0x73, 0x4b, 0x65, 0x79, 0x31, 0x30 };     // "MobileTransKey10"
    
    /************************************************************************************************
     *
     *
     *                              NFilter Method
     *
     *
     ***********************************************************************************************/
    
    public static String[] DivisionByEight(String s) {

        // Needs at least 72 characters or substring throws; the input is cut into nine 8-character
        // pieces and anything past character 72 is dropped, e.g. 80 characters give pieces 0-7
        // through 64-71 and lose the last 8.
        String[] str = new String[9];

        for(int i = 0; i< 9; i++){
            str[i] = s.substring(0, 8);
            s = s.substring(8, s.length());
        }
        return str;
    }

    // XOR devices uid to digest
    public static byte[] xorWithDigest(String deviceuid) throws Exception{
        String DigestString = "";
        byte[] resultbyte;
        // MD5 hex text is always 32 characters, so the result is min(32, byte length of deviceuid)
        // bytes long.
        DigestString = Digest(deviceuid);
        resultbyte = XorString(DigestString, deviceuid);
        return resultbyte;
    }

    // XOR
    public static byte[] XorString(String xor1, String xor2) {
        byte[] xor1byte = xor1.getBytes();
        byte[] xor2byte = xor2.getBytes();
        // Bytes come from the platform default charset and the loop stops at the shorter array, so
        // "ab" XOR "abc" gives two zero bytes.
        int resultlength = Math.min(xor1byte.length, xor2byte.length);
        byte[] xorreturnbyte = new byte[resultlength];

        for (int i =0;i<xor1byte.length;i++){
            if(i==xor2byte.length){
                break;
            }
            xorreturnbyte[i] = (byte)(xor1byte[i]^xor2byte[i]);
            String j = Integer.toHexString(xor1byte[i] & 0xff);
            String k = Integer.toHexString(xor2byte[i] & 0xff);
            String temp = Integer.toHexString(xorreturnbyte[i] & 0xff);
        }
        return xorreturnbyte;
    }

    // Or
    public static byte[] ORbyte(byte[] orbyte1, byte[] orbyte2){

        // Sized to the longer input, but only the overlapping positions are filled, so inputs of 3
        // and 5 bytes give 5 bytes whose last two are zero.
        int  resultlength = Math.max(orbyte1.length, orbyte2.length);
        byte[] xorreturnbyte = new byte[resultlength];

        for (int i =0;i<orbyte1.length;i++){
            if(i==orbyte2.length){
                break;
            }
            xorreturnbyte[i] = (byte)(orbyte1[i] | orbyte2[i]);
        }
        return xorreturnbyte;
    }


    //And
    public static byte[] ANDbyte(byte[] andbyte1, byte[] andbyte2){

        // As in ORbyte, sized to the longer input with the positions past the shorter one left
        // zero.
        int  resultlength = Math.max(andbyte1.length, andbyte2.length);
        byte[] xorreturnbyte = new byte[resultlength];

        for (int i =0;i<andbyte1.length;i++){
            if(i==andbyte2.length){
                break;
            }
            xorreturnbyte[i] = (byte)(andbyte1[i] & andbyte2[i]);
        }
        return xorreturnbyte;
    }

    // Digest
    public static String Digest(String DigestValue) throws Exception
    {
        String output = null;
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(DigestValue.getBytes());
        byte[] mb = md.digest();
        StringBuffer hexString = new StringBuffer();
        for (byte aMb : mb) {
            // Adding 0x100 forces three hex digits and dropping the first keeps a leading zero,
            // e.g. byte 0x0a becomes "10a" then "0a", giving 32 lowercase hex characters in all.
            String s = Integer.toString((aMb & 0xff) + 0x100, 16).substring(1);
            hexString.append(s);
        }
        output = hexString.toString();
        return output;
    }

    // Digest2
    public static String DigestString(byte[] Getkey) throws Exception {
        String output = null;
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(Getkey);
        byte[] mb = md.digest();
        StringBuffer hexString = new StringBuffer();
        for (byte aMb : mb) {
            // Same hex encoding as Digest, but hashes the given bytes directly instead of a
            // string's default-charset bytes.
            String s = Integer.toString((aMb & 0xff) + 0x100, 16).substring(1);
            hexString.append(s);
        }
        output = hexString.toString();
        return output;
    }

    // Devided and OR AND
    public static byte[] DivisonBlock(String[] DiviceSha1){
        byte[] andby1 = null;
        byte[] andby2 = null;
        byte[] orby1 = null;
        byte[] orby2 =null;

        // Only pieces 0 to 7 are used, paired as AND(0,1), AND(2,3), OR(4,5) and OR(6,7); the
        // array needs at least eight pieces or the i + 1 index or a null pair fails, and piece 8
        // never affects the result.
        for(int i = 0; i < DiviceSha1.length; i++){
            if(i ==0){
                andby1 = ANDbyte(DiviceSha1[i].getBytes(), DiviceSha1[i + 1].getBytes());
            }
            else if(i ==2) {
                andby2 = ANDbyte(DiviceSha1[i].getBytes(), DiviceSha1[i + 1].getBytes());
            }

            else if(i ==4){
                orby1 = ORbyte(DiviceSha1[i].getBytes(), DiviceSha1[i+1].getBytes());
            }

            else if(i ==6){
                orby2 = ORbyte(DiviceSha1[i].getBytes(), DiviceSha1[i+1].getBytes());
            }
        }
        // The two AND results are ANDed together and the two OR results ORed, then both become
        // default-charset strings and are XORed into the block result.
        byte[] qw = ANDbyte(andby1, andby2);
        byte[] er = ORbyte(orby1, orby2);
        String q = new String(qw);
        String w = new String(er);
        return XorString(q, w);
    }
    
    /**
     * 키를 8자씩 나누어 AND/OR/XOR 한 값의 MD5 hex 문자열 bytes를 만든다.
     *
     * @param Devicekey 키 문자열
     * @return MD5 hex 문자열의 bytes
     * @throws Exception
     */
    public static byte[] mergeKeys(String Devicekey) throws Exception {
        // The key must be at least 72 characters long, as DivisionByEight requires.
        return DigestString(DivisonBlock(DivisionByEight(Devicekey))).getBytes();
    }

    /**
     *  make key value for NFilter AES
     * @return KeyValue
     * @throws Exception
     */
    public static String SpecialKey() throws Exception{
        String keyTemp="";
        String segment = "";
        // Reads the process-wide public key, so setPublicKey must have stored a string of at least
        // 72 characters before this runs.
        String UID = NFilterXSafePublicKey.getPublicKey();
        segment = new String(xorWithDigest(UID));
        String keygen = new String(mergeKeys(UID));
        byte[] key = getFixedKey().getBytes();
        // segment and keygen are XORed as strings, then the fixed key is XORed over that result,
        // each step truncating to the shorter input.
        byte[] key2 = XorString(segment, keygen);
        keyTemp = new String(key);
        String keyTemp2 = new String(key2);
        byte[] keyZZ = XorString(keyTemp, keyTemp2);
        // Returns 32 hex characters whose bytes serve as the 32-byte AES key in decryptNFilter.
        return DigestString(keyZZ);
    }
    
    /**
     * PBKDF2WithHmacSHA1(1024회, 128bit)로 키를 만든다.
     *
     * @param password
     * @param salt
     * @return 만들어진 키 bytes
     * @throws InvalidKeySpecException
     * @throws NoSuchAlgorithmException
     */
    public static byte[] pbkdf2Key(char[] password, byte[] salt) throws InvalidKeySpecException, NoSuchAlgorithmException {
        SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");

        PBEKeySpec keySpec = new PBEKeySpec(password, salt, 1024, 128);
        
        SecretKey key = keyFac.generateSecret(keySpec);
        
        // With a 128-bit length the encoded key is 16 bytes, which decryptMTransKey wraps as a
        // SEED key.
        return key.getEncoded();
    }
    
    /**
     * Shared by the mode 1, 3 and 4 decoders, so every failure in them reports code 3007 with the
     * same message whatever the mode.
     */
    public static INIXSAFEException wrapError(Exception e) {
        INIXSAFEException ie = new INIXSAFEException(e);
        ie.setErrorCode("3007");
        ie.setErrorMessage("NSHC NFilter 문자열 복호화 실패");
        return ie;
    }
    
    /************************************************************************************************
     *
     *
     *                              Hexa to Byte Method
     *
     *
     ***********************************************************************************************/
    public static byte[] hexToBytes(String value) {
        // Null or empty input yields null rather than an empty array.
        if (value == null || value.length() == 0) {
            return null;
        }
        // Each pair of hex digits becomes one byte, e.g. "0aff" gives {0x0a, (byte)0xff}; an odd
        // trailing digit is ignored and a non-hex pair throws NumberFormatException.
        byte[] result = new byte[value.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(value.substring(i * 2, (i * 2) + 2), 16);
        }
        return result;
    }
    
    public static String getFixedKey() {
        // Constant 32-character string that SpecialKey XORs into the mode 1 key.
        return "95428f9e76bc7c50532c582d097b23b7";
    }
    
    /************************************************************************************************
     *
     *
     *                              Method For getDecryption
     *
     *
     ***********************************************************************************************/
    
    
    // decryptNFilter
    public static char[] decryptNFilter(char[] secretData) throws INIXSAFEException {
        byte[] retdec;
        char[] dispWhole = null;

        try {
            String SHAKey = SpecialKey();
            INICipher c = new INICipher();
            byte[] sKey = SHAKey.getBytes();
            // The input is hex text, and the same key bytes are passed as both the key and the IV
            // arguments.
            retdec = c.Symmetric_decrypt(sKey, sKey, "AES", hexToBytes(new String(secretData)));
            dispWhole = new char[retdec.length];
            
            int iLength = retdec.length;
            for(int i = 0; i < iLength; i++)
            {
                // Casting a byte to char sign-extends, so ASCII bytes map one to one while bytes
                // above 0x7f become chars from U+FF80 up; each byte is zeroed once copied.
                dispWhole[i] = (char)retdec[i];
                retdec[i] = 0;
            }
        } catch (Exception e) {
            throw wrapError(e);
        }
        
        return dispWhole;
    }
    
    // decryptSpinPad
    public static char[] decryptSpinPad(char[] encryptedData) throws INIXSAFEException {
        
        byte[] decrypted;
        char[] dispDecryptedWhole = null;
        String errMsg = null;
        String errCode = null;

        byte[] SpinKey = SPinPadUtil.getKey().getBytes();
        byte[] bEnctyptedData;
        
        try {
            // Base64 is decoded before the key check, so malformed input reports 4006 even when no
            // key is set.
            bEnctyptedData = Base64Util.decode(new String(encryptedData).getBytes());
        } catch (IOException e) {
            IniSafeLog.error(e.getMessage());
            throw new INIXSAFEException("Base64 디코딩에 실패하였습니다.", "4006");
        }
        
        // An empty key is rejected with code 3000 before any decryption is tried.
        if(SpinKey != null && !"".equals(new String(SpinKey))) {
            try {
                INICipher ic = new INICipher();
                byte[] decKey = SpinKey;
                decrypted = ic.Symmetric_decrypt(decKey, decKey, "AES", bEnctyptedData);

                dispDecryptedWhole = new char[decrypted.length];
                
                int iLength = decrypted.length;
                for(int i = 0; i < iLength; i++)
                {
                    dispDecryptedWhole[i] = (char)decrypted[i];
                    decrypted[i] = 0;
                }
            } catch (NoSuchAlgorithmException e) {
                errCode = "4001";
                errMsg = "AES 알고리즘을 찾을 수 없습니다.";
                throw new INIXSAFEException(errMsg, errCode);
            } catch (NoSuchPaddingException e) {
                errCode = "4001";
                errMsg = "패딩 알고리즘을 찾을 수 없습니다.";
                throw new INIXSAFEException(errMsg, errCode);
            } catch (NoSuchProviderException e) {
                errMsg = "provider를 찾을 수 없습니다.";
                throw new INIXSAFEException(errMsg);
            } catch (InvalidKeyException e) {
                errCode = "4000";
                errMsg = "잘못된 키 입니다.";
                throw new INIXSAFEException(errMsg, errCode);
            } catch (BadPaddingException e) {
                errCode = "4000";
                errMsg = "잘못된 패스워드 입니다.";
                throw new INIXSAFEException(errMsg, errCode);
            } catch (IllegalStateException ex){
                errCode = "4000";
                errMsg = "잘못된 패스워드 입니다.";
                throw new INIXSAFEException(errMsg, errCode);
            } catch (Exception e) {
                errCode = "1001";
                errMsg = e.getMessage();
                throw new INIXSAFEException(errMsg, errCode);
            }
        }
        else {
            errCode = "3000";
            errMsg = "Key값이 초기화 되었습니다.(NULL)";
            throw new INIXSAFEException(errMsg, errCode);
        }

        return dispDecryptedWhole;
    }
    
    // decryptMTransKey
    public static char[] decryptMTransKey(char[] encryptedData) throws INIXSAFEException {
        // Reads the process-wide random key, which must be set before decoding.
        String randval = MTransKeyXSafeRandomKey.getSecureRandomKey();
        byte[] mTransKey;
        char[] chArray = null;

        try {
            byte[] buf = randval.getBytes();
            // The random key string is stretched by PBKDF2 with the class salt into a 16-byte key.
            byte[] finalKey = pbkdf2Key(new String(buf).toCharArray(), pbkdfSalt);

            SecretKeyFactory skf = SecretKeyFactory.getInstance("SEED");
            SecretKey skey = skf.generateSecret(new SecretKeySpec(finalKey, "SEED"));

            INICipher ic = new INICipher();

            // SEED in CBC mode with no padding, using defaultIv and hex-decoded input, so the
            // plaintext keeps the zero bytes that fill its last block.
            mTransKey = ic.Symmetric_decrypt(skey, defaultIv, "SEED/CBC/NoPadding", hexToBytes(new String(encryptedData)));
            
            int iSize = 0;
            int iLength = mTransKey.length;

            // Counts non-zero bytes anywhere in the buffer and then copies that many from the
            // start, which matches the text length only when zeros appear solely as trailing fill,
            // e.g. 31 32 33 followed by thirteen zeros gives "123".
            for(int i = 0; i < iLength; i++)
            {
                if(mTransKey[i] != 0)
                    iSize++;
            }
            
            chArray = new char[iSize];
            for(int i = 0; i < iSize; i++)
            {
                chArray[i] = (char)mTransKey[i];
                mTransKey[i] = 0;
            }
        } catch (Exception e) {
            throw wrapError(e);
        }
        
        return chArray;
    }
    
    // decryptEverSafe
    public static char[] decryptEverSafe(char[] secretData) throws INIXSAFEException {
        char[] pszDecdata;
        
        try {
            INICipher c = new INICipher();
            byte[] bKeyExp = EverSafeXSafeKey.getKey().getBytes();									//Key
            byte[] bPprsedData = Base64Util.decode(new String(secretData).getBytes());		//Parsing Data
            // The first four bytes of the decoded input are skipped; input shorter than four bytes
            // gives a negative array size, which is wrapped as 3007.
            byte[] bEncData    = new byte[bPprsedData.length - 4];									//EncData
            System.arraycopy(bPprsedData, 4, bEncData, 0, bEncData.length);
            
            // The same key bytes serve as key and IV, and PKCS5 padding is removed by the cipher.
            byte[] bDec = c.Symmetric_decrypt(bKeyExp, bKeyExp, "SEED/CBC/PKCS5Padding", bEncData);
            // The plaintext carries a big-endian length in bytes 4 and 5 and the text from byte 6,
            // e.g. 0x00 and 0x06 give six characters, bDec[6] to bDec[11].
            int iPlainTextLen = (((bDec[4] & 0xFF) << 8) | (bDec[5] & 0xFF));
            pszDecdata = new char[iPlainTextLen];
            
            for(int i = 0; i < iPlainTextLen; i++)
            {
                pszDecdata[i] = (char)bDec[i + 6];
                bDec[i + 6] = 0;
            }
        } catch (Exception e) {
            throw wrapError(e);
        }
        
        return pszDecdata;
    }
    
    // getDecryptedString
    public static char[] getDecryptedString(char[] securedString, int mSecurityMode) throws INIXSAFEException {
        char[] dec = null;
        
        if (mSecurityMode == MODE_SPINPAD)
        {
            dec = decryptSpinPad(securedString);
        } 
        else if(mSecurityMode == MODE_NFILTER)
        {
            dec = decryptNFilter(securedString);
        } 
        else if(mSecurityMode == MODE_MTRANSKEY)
        {
            dec = decryptMTransKey(securedString);
        }
        else if(mSecurityMode == MODE_EVERSAFE)
        {
            dec = decryptEverSafe(securedString);
        }
        else if(mSecurityMode == MODE_EXTRUS)
        {
            dec = ExtrusXSafeKey.getDecryptedForExtrus(securedString);
        }
        else
        {
            // Any other mode, including 0 and 100 to 102, returns a new array with the same
            // characters, so the caller can clear the input and the result separately; a null
            // input throws here.
            dec = securedString.clone();
        }
        
        return dec;
    }
}
