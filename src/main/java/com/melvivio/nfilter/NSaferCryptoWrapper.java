/*
 * Wraps the native NSaferJNI library around one stored key and two pieces of state built from it:
 * seedState, a copy of the key that can be nudged byte by byte, and derivedKey, a chain of
 * signatures over the fixed salt. setKey, refreshState or resetKeys build that state; the seed-
 * and chain-based generators read it and pass null state to native code if none was built. Native
 * calls that return null are logged at WARN together with N_GetStatusCode. release must come last,
 * since every native-backed method dereferences the dropped NSaferJNI reference.
 */
package com.melvivio.nfilter;

import android.util.Log;

import com.melvivio.NSaferJNI;
import com.melvivio.nfilter.command.view.NFilterTO;

public class NSaferCryptoWrapper {
    /**
     * Levels rise in steps of 10000 from VERBOSE to ERROR; logAtLevel compares against them
     * numerically.
     */
    public final int LEVEL_DEBUG = 20000;
    public final int LEVEL_ERROR = 50000;
    public final int LEVEL_INFO = 30000;
    public final int LEVEL_VERBOSE = 10000;
    public final int LEVEL_WARN = 40000;
    /**
     * Signature chain: built by signing salt with seedState, and replaced on every generateGapKey
     * or generatePermutationFromSeed call.
     */
    private byte[] derivedKey = null;
    /**
     * Null until setKey or deriveKey runs, and null again after a failed derivation.
     */
    private byte[] key;
    /**
     * Defaults to DEBUG, so VERBOSE messages such as verify results are dropped until setLogLevel
     * lowers it.
     */
    private int logLevel = this.LEVEL_DEBUG;
    private NSaferJNI nsaferJni = null;
    /**
     * Fixed bytes that every internal signature signs; unrelated to the salt parameter of
     * deriveKey and resetKeys.
     */
    private byte[] salt;
    /**
     * Working copy of key that the seed byte methods mutate; cloning keeps those changes out of
     * key itself.
     */
    private byte[] seedState = null;

    public NSaferCryptoWrapper() {
        // getBytes() uses the platform default charset.
        byte[] bytes = NFilterTO.decode("").getBytes();
        this.salt = bytes;
        this.nsaferJni = new NSaferJNI();
    }

    // XORs characters from the end, alternating 0x3d and 0x5d.
    public static String xorDecode(String str) {
        // For a 4-char string positions 3 and 1 use '=' and 2 and 0 use ']'; for 3 chars, 2 and 0
        // use '=' and 1 uses ']'. An empty string returns empty.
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
    public void logAtLevel(int level, String message) {
        // Messages below the configured level are dropped; with WARN configured an ERROR message
        // is logged through Log.w. A configured value matching no constant logs nothing.
        if (level >= this.logLevel) {
            int configured = this.logLevel;
            if (configured != this.LEVEL_VERBOSE) {
                if (configured == this.LEVEL_DEBUG) {
                    Log.d(NFilterTO.decode(""), message);
                } else if (configured == this.LEVEL_INFO) {
                    Log.i(StringCodec.decode(""), message);
                } else if (configured == this.LEVEL_WARN) {
                    Log.w(NFilterTO.decode(""), message);
                } else if (configured == this.LEVEL_ERROR) {
                    Log.e(StringCodec.decode(""), message);
                }
            } else {
                Log.v(StringCodec.decode(""), message);
            }
        }
    }

    public String base64Encode(byte[] data) {
        return this.nsaferJni.N_Base64Encode(data);
    }

    public byte[] base64Decode(String data) {
        return this.nsaferJni.N_Base64Decode(data);
    }

    public byte[] encrypt(byte[] key, byte[] data) {
        return this.nsaferJni.N_Encrypt(5, key, data);
    }

    public byte[] decrypt(byte[] key, byte[] data) {
        return this.nsaferJni.N_Decrypt(5, key, data);
    }

    public void hexDump(byte[] data, String tag, String title) {
        this.nsaferJni.N_FHexDump(data, tag, title);
    }

    /**
     * Goes through mode 5 like decryptWithStoredKey, whereas decryptWithKey passes mode 4 like
     * encryptWithKeyMode4.
     */
    public byte[] encryptWithKey(byte[] data) {
        return encrypt(this.key, data);
    }

    public byte[] decryptWithKey(byte[] data) {
        return this.nsaferJni.N_Decrypt(4, this.key, data);
    }

    public byte[] encryptWithKeyMode4(byte[] data) {
        return this.nsaferJni.N_Encrypt(4, this.key, data);
    }

    public byte[] decryptWithStoredKey(byte[] data) {
        return decrypt(this.key, data);
    }

    public byte[] generatePermutation(int count) {
        return this.nsaferJni.N_GenPermutation(this.key, count);
    }

    /**
     * Overwrites key even on failure, so a null result clears any earlier key; seed and chain are
     * not rebuilt here, resetKeys does that.
     */
    public void deriveKey(byte[] password, byte[] salt) {
        byte[] derived = this.nsaferJni.N_DeriveKey(5, 2, password, salt);
        this.key = derived;
        if (derived == null) {
            logAtLevel(this.LEVEL_WARN, NFilterTO.decode("") + this.nsaferJni.N_GetStatusCode());
        }
    }

    public byte[] getKey() {
        return this.key;
    }

    /**
     * Returns the native arrays only when both are non-null; a partial result is logged and turned
     * into null.
     */
    public byte[][] generateKeypair() {
        byte[][] keypair = this.nsaferJni.N_GenerateKeypair(5, 2);
        if (keypair[0] != null && keypair[1] != null) {
            return keypair;
        }
        logAtLevel(this.LEVEL_WARN, NFilterTO.decode("") + this.nsaferJni.N_GetStatusCode());
        return null;
    }

    public byte[] sign(byte[] data, byte[] key) {
        byte[] signature = this.nsaferJni.N_Sign(7, data, key);
        if (signature == null) {
            logAtLevel(this.LEVEL_WARN, StringCodec.decode("") + this.nsaferJni.N_GetStatusCode());
        }
        return signature;
    }

    /**
     * The native result code is returned unchanged and is logged only at VERBOSE.
     */
    public int verify(byte[] data, byte[] key, byte[] signature) {
        int result = this.nsaferJni.N_Verify(7, data, key, signature);
        logAtLevel(this.LEVEL_VERBOSE, StringCodec.decode("") + result);
        return result;
    }

    /**
     * Stores the caller's array as key but a clone as seedState, then starts the chain; key must
     * be non-null because clone is called on it directly.
     */
    public void setKey(byte[] key) {
        this.key = key;
        this.seedState = key.clone();
        this.derivedKey = sign(this.salt, this.seedState);
    }

    /**
     * i % 7 picks the byte, so generatePadString's 17 bumps index 3. A negative i or a seed
     * shorter than index + 1 throws ArrayIndexOutOfBoundsException; 127 wraps to -128.
     */
    public void incrementSeedByte(int i) {
        byte[] seed = this.seedState;
        if (seed != null) {
            int index = i % 7;
            seed[index] = (byte) (seed[index] + 1);
        }
    }

    /**
     * Same index rule as incrementSeedByte; -128 wraps to 127.
     */
    public void decrementSeedByte(int i) {
        byte[] seed = this.seedState;
        if (seed != null) {
            int index = i % 7;
            seed[index] = (byte) (seed[index] - 1);
        }
    }

    /**
     * Bumping seed byte 3 first means consecutive calls hand different seeds to the native pad
     * generator.
     */
    public byte[] generatePadString(int minSize, int maxSize) {
        incrementSeedByte(17);
        return this.nsaferJni.N_GenPadString(this.seedState, minSize, maxSize);
    }

    /**
     * Advances the chain by signing salt with the previous derivedKey; it calls N_Sign directly,
     * so a failed signature is not logged and null is passed on.
     */
    public byte[] generateGapKey(int bound, int count) {
        byte[] sign = this.nsaferJni.N_Sign(7, this.salt, this.derivedKey);
        this.derivedKey = sign;
        byte[] gapString = this.nsaferJni.N_GenKeyGapString(sign, bound, count);
        if (gapString == null) {
            logAtLevel(this.LEVEL_WARN, StringCodec.decode("") + this.nsaferJni.N_GetStatusCode());
        }
        return gapString;
    }

    /**
     * Signs with seedState rather than the previous chain value, so the result follows how far the
     * seed was bumped; it also resets the chain to that signature.
     */
    public byte[] generatePermutationFromSeed(int count) {
        byte[] sign = sign(this.salt, this.seedState);
        this.derivedKey = sign;
        return this.nsaferJni.N_GenPermutation(sign, count);
    }

    /**
     * Leaves the seed unchanged, so repeated calls with the same length pass identical input to
     * native code.
     */
    public byte[] generateRandomFromSeed(int length) {
        return this.nsaferJni.N_GenRandFromSeed(this.seedState, length);
    }

    /**
     * Recloning key discards all seed bumps; with no key, sign receives a null key.
     */
    public void refreshState() {
        this.seedState = this.key == null ? null : this.key.clone();
        this.derivedKey = sign(this.salt, this.seedState);
    }

    /**
     * State is cleared before derivation; if deriveKey fails, key and seedState stay null.
     */
    public void resetKeys(byte[] password, byte[] salt) {
        this.seedState = null;
        this.derivedKey = null;
        deriveKey(password, salt);
        this.seedState = this.key == null ? null : this.key.clone();
        this.derivedKey = sign(this.salt, this.seedState);
    }

    public void setLogLevel(int level) {
        this.logLevel = level;
    }

    public void release() {
        this.nsaferJni = null;
    }
}
