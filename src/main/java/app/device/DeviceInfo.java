/*
 * Static helpers that read device and app state from Android system services. They cover the
 * installed app's version name, permission grants and requests, the line-one phone number and a
 * normalizer for it, the call state, and the transport of the active network. A separate helper
 * strips directory parts from a path. Each method stands alone and takes the Context or Activity
 * it needs. Most log their result through Logger2, and the version and phone-number lookups catch
 * exceptions and return a fallback value instead of throwing.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.log.Logger2;

public class DeviceInfo {
    /*
         * アプリバージョン取得
         *
         * @param context コンテキスト
         * @return バージョン名
         */
    public static String getAppVersion(Context context) {
        try {
            // Flag 0 asks for no extra package data. Any failure, such as the package not being
            // found, is logged and turns into an empty string.
            PackageInfo app = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String versionName = app.versionName;
            Logger2.logDebug("versionName: %s", versionName);
            return versionName;
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return "";
    }

    public static String getFileName(String fileName) {
        if (fileName == null) {
            return null;
        }

        // Any NUL character rejects the whole name with IllegalArgumentException instead of
        // returning a shortened name.
        int length = fileName.length();
        for (int i = 0; i < length; i++) {
            if (fileName.charAt(i) == 0) {
                throw new IllegalArgumentException("Null byte present in file/path name. There are no " +
                        "known legitimate use cases for such data, but several injection attacks may use it");
            }
        }
        // Cuts after whichever separator, '/' or '\\', comes last. For "dir\\sub/a.txt" the
        // indexes are 7 and 3, so the result starts at 8 and is "a.txt". With no separator both
        // indexes are -1 and the whole name is returned; a trailing separator yields "".
        return fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
    }

    /**
     * 権限要求
     *
     * @param activity    アクティビティ
     * @param permission  権限
     */
    public static void requestPermission(Activity activity,String permission, int requestCode){
        // Asks for one permission. The user's answer arrives later in the activity's
        // onRequestPermissionsResult with the same requestCode, so a grant can't be checked right
        // after this returns.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * 権限保持チェック
     *
     * @param context     コンテキスト
     * @param permission  権限
     * @return trueの場合、権限あり
     */
    public static boolean hasPermission(Context context, String permission) {
        return hasPermissions(context, new String[]{permission});
    }

    /**
     * 権限保持チェック
     *
     * @param context     コンテキスト
     * @param permissions 権限
     * @return trueの場合、権限あり
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // 権限チェックを行う。どれかひとつでも許可されていなければ処理を抜ける
        for (String permission : permissions) {
            // Stops at the first permission not granted, so the result is true only when every
            // entry is granted; an empty array returns true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /* 電話番号取得
     */
    public static String getPhoneNumber(Context context){
        try {
            // Any failure, including a SecurityException when the app lacks permission to read the
            // number, is caught below and gives null.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);   // TelephonyManager取得
            String number = manager.getLine1Number();
            Logger2.logDebug("line1Number:" + number);
            return number;
        } catch(Exception e){
            Logger2.logException(e);
        }
        return null;
    }

    public static String normalizePhoneNumber(String number) {
        try {
            Logger2.logDebug("phoneNumber:" + number);
            String result;
            // Bracketed prefixes are tested first. In replaceAll patterns, "[+]" matches a literal
            // plus and "\\[[+]\\]" matches the literal text "[+]", and each match becomes "0". For
            // example, "+8112345678" reaches the third branch and becomes "012345678"; numbers
            // with neither code pass through unchanged.
            if(number.startsWith("[+]82")){
                result = number.replaceAll("\\[[+]\\]82", "0");
            } else if(number.startsWith("[+]81")){
                result = number.replaceAll("\\[[+]\\]81", "0");
            } else if(number.startsWith("+81")){
                result = number.replaceAll("[+]81", "0");
            }else if(number.startsWith("+82")){
                result = number.replaceAll("[+]82", "0");
            } else {
                result = number;
            }
            Logger2.logDebug("result:" + result);
            return result;
        }catch(Exception e){
            // A null number fails at startsWith and ends here, so the result is "" rather than
            // null.
            return "";
        }
    }

    /**
     * 通話中チェック
     *
     * @param context コンテキスト
     * @return trueの場合、通話中
     */
    public static boolean isInCall(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int state = telephonyManager.getCallState();
        Logger2.logDebug("callState: " + state);
        // Only CALL_STATE_OFFHOOK counts, so a phone that is ringing but not yet answered returns
        // false.
        return state == TelephonyManager.CALL_STATE_OFFHOOK;
    }

    /**
     * モバイル回線チェック
     *
     * @param context コンテキスト
     * @return trueの場合、モバイル回線
     */
    public static boolean isCellular(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        boolean result = false;
        // When there is no active network or its capabilities can't be read, capabilities is null
        // and the result stays false.
        if (capabilities != null) {
            result = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        }
        Logger2.logDebug("isCellular:" + result);
        return result;
    }

    /**
     * WiFi回線チェック
     *
     * @param context コンテキスト
     * @return trueの場合、WiFi回線
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        boolean result = false;
        // Same lookup as isCellular but tests the Wi-Fi transport, so both checks return false
        // when no network is active.
        if (capabilities != null) {
            result = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
        Logger2.logDebug("isWifi:" + result);
        return result;
    }

}
