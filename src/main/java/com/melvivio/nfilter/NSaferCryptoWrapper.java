package com.melvivio.nfilter;

import android.util.Log;

import com.melvivio.NSaferJNI;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NSaferCryptoWrapper {
    public final int LEVEL_DEBUG = 20000;
    public final int LEVEL_ERROR = 50000;
    public final int LEVEL_INFO = 30000;
    public final int LEVEL_VERBOSE = 10000;
    public final int LEVEL_WARN = 40000;
    private byte[] derivedKey = null;
    private byte[] key;
    private int logLevel = this.LEVEL_DEBUG;
    private NSaferJNI nsaferJni = null;
    private byte[] salt;
    private byte[] seedState = null;

    public NSaferCryptoWrapper() {
        byte[] bytes = NFilterTO.decode("").getBytes();
        this.salt = bytes;
        this.nsaferJni = new NSaferJNI();
    }

    // XORs characters from the end, alternating 0x3d and 0x5d.
    public static String xorDecode(String str) {
        int length = str.length();
        char[] cArr = new char[length];
        int i = length - 1;
        while (i >= 0) {
            cArr[i] = (char) (str.charAt(i) ^ '=');
            int next = i - 1;
            if (next < 0) {
                break;
            }
            cArr[next] = (char) (str.charAt(next) ^ ']');
            i = next - 1;
        }
        return new String(cArr);
    }

    // Writes with the priority of the configured level, not of the message.
    public void logAtLevel(int i, String str) {
        if (i >= this.logLevel) {
            int i2 = this.logLevel;
            if (i2 != 10000) {
                if (i2 == 20000) {
                    Log.d(NFilterTO.decode(""), str);
                } else if (i2 == 30000) {
                    Log.i(StringCodec.decode(""), str);
                } else if (i2 == 40000) {
                    Log.w(NFilterTO.decode(""), str);
                } else if (i2 == 50000) {
                    Log.e(StringCodec.decode(""), str);
                }
            } else {
                Log.v(StringCodec.decode(""), str);
            }
        }
    }

    public String base64Encode(byte[] bArr) {
        return this.nsaferJni.N_Base64Encode(bArr);
    }

    public byte[] base64Decode(String str) {
        return this.nsaferJni.N_Base64Decode(str);
    }

    public byte[] encrypt(byte[] bArr, byte[] bArr2) {
        return this.nsaferJni.N_Encrypt(5, bArr, bArr2);
    }

    public byte[] decrypt(byte[] bArr, byte[] bArr2) {
        return this.nsaferJni.N_Decrypt(5, bArr, bArr2);
    }

    public void hexDump(byte[] bArr, String str, String str2) {
        this.nsaferJni.N_FHexDump(bArr, str, str2);
    }

    public byte[] encryptWithKey(byte[] bArr) {
        return encrypt(this.key, bArr);
    }

    public byte[] decryptWithKey(byte[] bArr) {
        return this.nsaferJni.N_Decrypt(4, this.key, bArr);
    }

    public byte[] encryptWithKeyMode4(byte[] bArr) {
        return this.nsaferJni.N_Encrypt(4, this.key, bArr);
    }

    public byte[] decryptWithStoredKey(byte[] bArr) {
        return decrypt(this.key, bArr);
    }

    public byte[] generatePermutation(int i) {
        return this.nsaferJni.N_GenPermutation(this.key, i);
    }

    public void deriveKey(byte[] bArr, byte[] bArr2) {
        byte[] N_DeriveKey = this.nsaferJni.N_DeriveKey(5, 2, bArr, bArr2);
        this.key = N_DeriveKey;
        if (N_DeriveKey == null) {
            logAtLevel(this.LEVEL_WARN, NFilterTO.decode("") + this.nsaferJni.N_GetStatusCode());
        }
    }

    public byte[] getKey() {
        return this.key;
    }

    public byte[][] generateKeypair() {
        byte[][] N_GenerateKeypair = this.nsaferJni.N_GenerateKeypair(5, 2);
        if (N_GenerateKeypair[0] != null && N_GenerateKeypair[1] != null) {
            return N_GenerateKeypair;
        }
        logAtLevel(this.LEVEL_WARN, NFilterTO.decode("") + this.nsaferJni.N_GetStatusCode());
        return null;
    }

    public byte[] sign(byte[] bArr, byte[] bArr2) {
        byte[] N_Sign = this.nsaferJni.N_Sign(7, bArr, bArr2);
        if (N_Sign == null) {
            logAtLevel(this.LEVEL_WARN, StringCodec.decode("") + this.nsaferJni.N_GetStatusCode());
        }
        return N_Sign;
    }

    public int verify(byte[] bArr, byte[] bArr2, byte[] bArr3) {
        int N_Verify = this.nsaferJni.N_Verify(7, bArr, bArr2, bArr3);
        logAtLevel(10000, StringCodec.decode("") + N_Verify);
        return N_Verify;
    }

    public void setKey(byte[] bArr) {
        this.key = bArr;
        this.seedState = bArr.clone();
        this.derivedKey = sign(this.salt, this.seedState);
    }

    public void incrementSeedByte(int i) {
        byte[] bArr = this.seedState;
        if (bArr != null) {
            int i2 = i % 7;
            bArr[i2] = (byte) (bArr[i2] + 1);
        }
    }

    public void decrementSeedByte(int i) {
        byte[] bArr = this.seedState;
        if (bArr != null) {
            int i2 = i % 7;
            bArr[i2] = (byte) (bArr[i2] - 1);
        }
    }

    public byte[] generatePadString(int i, int i2) {
        incrementSeedByte(17);
        return this.nsaferJni.N_GenPadString(this.seedState, i, i2);
    }

    public byte[] generateGapKey(int i, int i2) {
        byte[] sign = this.nsaferJni.N_Sign(7, this.salt, this.derivedKey);
        this.derivedKey = sign;
        byte[] N_GenKeyGapString = this.nsaferJni.N_GenKeyGapString(sign, i, i2);
        if (N_GenKeyGapString == null) {
            logAtLevel(this.LEVEL_WARN, StringCodec.decode("") + this.nsaferJni.N_GetStatusCode());
        }
        return N_GenKeyGapString;
    }

    public byte[] generatePermutationFromSeed(int i) {
        byte[] sign = sign(this.salt, this.seedState);
        this.derivedKey = sign;
        return this.nsaferJni.N_GenPermutation(sign, i);
    }

    public byte[] generateRandomFromSeed(int i) {
        return this.nsaferJni.N_GenRandFromSeed(this.seedState, i);
    }

    public void refreshState() {
        this.seedState = this.key.clone();
        this.derivedKey = sign(this.salt, this.seedState);
    }

    public void resetKeys(byte[] bArr, byte[] bArr2) {
        this.seedState = null;
        this.derivedKey = null;
        deriveKey(bArr, bArr2);
        this.seedState = this.key.clone();
        this.derivedKey = sign(this.salt, this.seedState);
    }

    public void setLogLevel(int i) {
        this.logLevel = i;
    }

    public void release() {
        this.nsaferJni = null;
    }
}
