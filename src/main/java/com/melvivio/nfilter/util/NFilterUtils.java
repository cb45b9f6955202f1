package com.melvivio.nfilter.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.melvivio.nfilter.NSaferCryptoWrapper;

import java.security.MessageDigest;
import java.security.SecureRandom;

// keypad helpers; the instance keeps each typed key masked in memory by a byte table drawn from a session key
public class NFilterUtils {
    private static NFilterUtils instance;
    private final NSaferCryptoWrapper crypto = new NSaferCryptoWrapper();
    private final byte[] table;
    private final byte[] inverse = new byte[256];

    private NFilterUtils() {
        // A fresh random seed and salt make the byte table differ in every process.
        SecureRandom random = new SecureRandom();
        byte[] seed = new byte[32];
        byte[] salt = new byte[16];
        random.nextBytes(seed);
        random.nextBytes(salt);
        crypto.resetKeys(seed, salt);
        table = crypto.generatePermutation(256);
        for (int i = 0; i < 256; i++) {
            // The inverse is correct only if table holds all 256 byte values once. For example,
            // table[65] = 7 gives inverse[7] = 65.
            inverse[table[i] & 0xff] = (byte) i;
        }
    }

    /**
     * One instance serves the whole process. Bytes masked here cannot be unmasked after a restart,
     * because the table is gone.
     */
    public static synchronized NFilterUtils getInstance() {
        if (instance == null) {
            instance = new NFilterUtils();
        }
        return instance;
    }

    public static String base64Encode(byte[] data) {
        // NO_WRAP adds no line breaks, and base64Decode uses the same flag to match.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    public static float convertDpToPixel(float dp, Context context) {
        // DENSITY_DEFAULT is 160, so 10 dp at 480 dpi gives 10 * 480 / 160 = 30 px.
        return dp * context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    public static float convertPixelsToDp(float px, Context context) {
        // This is the reverse of convertDpToPixel, so 30 px at 480 dpi gives 10 dp.
        return px * DisplayMetrics.DENSITY_DEFAULT / context.getResources().getDisplayMetrics().densityDpi;
    }

    // {width, height} of the whole screen, bars included
    public static int[] getRealDisplaySize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return new int[]{size.x, size.y};
    }

    // the Android major release of an SDK level (11..13 -> 3, 14..20 -> 4, 21 -> 5, ...)
    public static int getReleaseVersion(int sdk) {
        if (sdk <= 10) return 2;
        if (sdk <= 13) return 3;
        if (sdk <= 20) return 4;
        if (sdk <= 22) return 5;
        if (sdk == 23) return 6;
        if (sdk <= 25) return 7;
        if (sdk <= 27) return 8;
        if (sdk == 28) return 9;
        // From level 29 on, the release is sdk - 19, for example 29 -> 10 and 30 -> 11.
        return sdk - 19;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no status_bar_height resource.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isTablet(Context context) {
        // Both large and xlarge screens count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public byte[] nSaferEncryptIntenal(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // & 0xff turns negative bytes into indexes 128..255. The output length always equals
            // the input length.
            out[i] = table[data[i] & 0xff];
        }
        return out;
    }

    public byte[] nSaferDecrypt(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = inverse[data[i] & 0xff];
        }
        return out;
    }

    public byte[] nSaferDecryptWithBase64(String data) {
        // Base64 decoding throws IllegalArgumentException on malformed input.
        return nSaferDecrypt(base64Decode(data));
    }

    public byte[] encrypt(byte[] data) {
        return nSaferEncryptIntenal(data);
    }

    public byte[] decrypt(byte[] data) {
        return nSaferDecrypt(data);
    }

    // undoes encryptBase64
    public byte[] decrypt(String data) {
        // This uses the crypto wrapper's stored key, not the byte table that decrypt(byte[]) uses.
        return crypto.decryptWithStoredKey(base64Decode(data));
    }

    // the plain input under the session key, for the plain-normal field
    public String encryptBase64(byte[] plain) {
        return base64Encode(crypto.encryptWithKey(plain));
    }

    // 0..count-1 in an order drawn from the session
    public int[] permutation(int count) {
        // Each entry passes through a byte and is read back with & 0xff, so only values 0..255
        // fit.
        byte[] p = crypto.generatePermutationFromSeed(count);
        int[] out = new int[count];
        for (int i = 0; i < count; i++) {
            out[i] = p[i] & 0xff;
        }
        return out;
    }

    public String getSHA256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            // getBytes() uses the platform default charset, which on Android is UTF-8.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes())) {
                // The result is 64 lowercase hex characters. Any failure gives an empty string
                // instead of an exception.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getSystemLanguage(Context context) {
        // Takes the first locale in the configuration's list. getLocales needs API 24.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    // desktop (dock) mode, where the window service is left unwrapped
    public boolean isDexMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_DESK;
    }
}
