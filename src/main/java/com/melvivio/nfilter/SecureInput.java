/*
 * Wraps an NSaferCryptoWrapper and keeps key material between calls: buffer holds a key loaded
 * through a background task, from Base64 text or from the core, and prepareBlocks pairs it with a
 * freshly generated key pair. Most other methods forward to the core, Base64-encoding results or
 * reducing random bytes to small ranges. prepareBlocks (or fetchBlock) must run before
 * getBlockText or release, which read the blocks array. After release, the core is null.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.util.Log;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.SecurityHelper;

/**
 * Key management and pseudorandom block generation on top of
 * NSaferCryptoWrapper.
 */
public class SecureInput {

	public byte[] getBlock(int salt) {
		return core.generatePermutationFromSeed(salt);
	}

	/**
	 * Each random byte is read unsigned and reduced mod 10; for example byte -1 becomes 255, which
	 * becomes 5.
	 */
	public int[] bytesToDigits10(int salt) {
		byte[] data = core.generateRandomFromSeed(salt);
		int[] digits = new int[data.length];
		for (int i = 0; i < data.length; ++i)
			digits[i] = (data[i] & 0xFF) % 10;
		return digits;
	}
	
	/**
	 * blocks is null until prepareBlocks or fetchBlock has run.
	 */
	public String getBlockText() {
		return core.base64Encode(blocks[0]);
	}

    private NSaferCryptoWrapper core = null;

    /**
     * Milliseconds that loadKey waits; the default 300000 is five minutes, and setTimeout changes
     * it.
     */
    private int timeout = 300000;

	private Activity activity;

    public SecureInput(Activity context) {
        activity = context;
        core = new NSaferCryptoWrapper();
    }

    /**
     * Key bytes set by loadKey, loadKeyFromCore or setKeyFromText and handed to the core in
     * prepareBlocks.
     */
    private byte[] buffer = null;

    private byte[] digest = null;

    /**
     * Sleeps on the calling thread in 100 ms steps, so that thread is held for up to timeout.
     * Success needs a result that differs from experienced; it is Base64-decoded into buffer. Any
     * exception is logged and reported as false.
     */
    public boolean loadKey(String keyData) {
        boolean success = false;

        KeyRequestTask keyLoader = new KeyRequestTask();
        keyLoader.execute(keyData);

        String experienced = "";
        long deadline = System.currentTimeMillis() + timeout;
        try {
            // Wait until the background task delivers its result, or the timeout passes
            while (keyLoader.getResult() == null && System.currentTimeMillis() < deadline) {
                if (activity == null) {
                    Thread.sleep(100);
                    continue;
                }
                Thread.sleep(100);
            }

            if (keyLoader.getResult() != null && !(experienced.equals(keyLoader.getResult()))) {
                buffer = core.base64Decode(keyLoader.getResult());
                success = true;
            }

        } catch (Exception ex) {
            NFilterLOG.i(SecureEditLayout.decodeString(""), SecurityHelper.decodeString("") + ex);
        }

        return success;
    }

    /**
     * blocks must already be filled, or the first assignment throws NullPointerException;
     * afterwards every method that uses core throws too.
     */
    public void release() {
        core.release();

        this.blocks[0] = null;
        this.blocks[1] = null;

        this.blocks = null;

        this.buffer = null;
        core = null;
    }

    /**
     * Generates a new key pair and resets the core's keys on every call before asking for the
     * permutation.
     */
    public byte[] fetchBlock(int idx) {
        prepareBlocks();
        return core.generatePermutation(idx);
    }

    private byte[][] blocks;

    private void logDebug(String message, String value) {
        Log.d(SecureEditLayout.decodeString("") + message + SecurityHelper.decodeString(""), value);
    }

    public int[] bytesToModulo100(int salt) {
        byte[] data = core.generateRandomFromSeed(salt);
        int[] values = new int[data.length];
        for (int i = 0; i < data.length; ++i)
            values[i] = (data[i] & 0xFF) % 100;
        return values;
    }

    /**
     * On false, buffer keeps its previous value.
     */
    public boolean loadKeyFromCore() {
        byte[] pair[] = core.generateKeypair();
        if (pair[0] == null)
            return false;

        buffer = pair[0];
        return true;
    }

    public byte[] getSecureBlock(int salt) {
        return core.generatePermutation(salt);
    }

    public byte[] getPlainBlock(int salt) {
        return core.generateRandomFromSeed(salt);
    }

    public void resetCore() {
        core.decrementSeedByte(17);
    }

    public byte[] getBlockRange(int start, int length) {
        return core.generateGapKey(start, length);
    }

    public void setTimeout(int ms) {
        timeout = ms;
    }

    public byte[] mapToKeyChars(int salt) {
        byte[] raw = core.generateRandomFromSeed(salt);
        for (int i = 0; i < raw.length; ++i) {
            int code = (((raw[i] & 0xFF) % 92) + 33) >> 24;
            raw[i] = (byte)(code & 0xFF);
        }
        return raw;
    }

    /**
     * Pairs the current buffer with the new pair's second element, so a key should be loaded
     * first.
     */
    public void prepareBlocks() {
        NFilterLOG.i(SecureEditLayout.decodeString(""), SecurityHelper.decodeString(""));
        blocks = core.generateKeypair();
        core.resetKeys(buffer, blocks[1]);
    }

    public String getKeyText() {
        return core.base64Encode(buffer);
    }

    public byte[] getBlockSlice(int a, int b) {
        return core.generatePadString(a, b);
    }

    public void setCoreData(byte[] key) {
        core.setKey(key);
    }

    public String encryptText(String input) {
        return core.base64Encode(core.encryptWithKey(input.getBytes()));
    }

    public String encodeToText(byte[] raw) {
        return core.base64Encode(core.encryptWithKey(raw));
    }

    public void setKeyFromText(String encodedKey) {
        buffer = core.base64Decode(encodedKey);
    }

    public void clearSession() {
        core.refreshState();
    }

    public String getDigestText() {
        return core.base64Encode(digest);
    }

    public void setDigestFromText(String encodedDigest) {
        digest = core.base64Decode(encodedDigest);
    }

    /**
     * Returns its argument unchanged.
     */
    public static String decodeText(String s) {
        return s;
    }

    /**
     * The key depends on the distance from the end: for a 4-character input, indexes 3 and 1 use
     * 0x45 and indexes 2 and 0 use 0x50, while with odd length index 0 uses 0x45. XOR is its own
     * inverse, so applying the method twice restores the input.
     */
    public static String unscrambleString(String in) {
        int len = in.length();
        char[] out = new char[len];

        // Walks backwards, alternating the XOR key per character
        for (int i = len - 1; i >= 0; --i) {
            out[i] = (char) (in.charAt(i) ^ 0x45);
            if (--i < 0) break;
            out[i] = (char) (in.charAt(i) ^ 0x50);
        }
        return new String(out);
    }
}
