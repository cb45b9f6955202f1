/*
 * Returns a map of decoded fixed strings when Wi-Fi is connected or connecting, and null
 * otherwise. The only thing read from the system is that connection state.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melvivio.nfilter.util.SecurityHelper;

import java.util.HashMap;
import java.util.Map;

public class NetworkInfoProvider {
    public Map<String, String> getWifiInfo(Context context) {
        // The service name is decoded at call time, and the cast relies on it naming the
        // connectivity service.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService (SecurityHelper.decodeString(""));
        NetworkInfo wifi = cm.getNetworkInfo (ConnectivityManager.TYPE_WIFI);
        if (wifi.isConnectedOrConnecting ()) {
            Map<String, String> hashMap = new HashMap<String, String> ();
            // Keys are decoded strings, so if two decode to the same text, the later put
            // overwrites the earlier one.
            hashMap.put (NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decodeString(""));
            hashMap.put (NSaferCryptoWrapper.xorDecode(""),
                    SecurityHelper.decodeString(""));
            hashMap.put (NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decodeString(""));
            hashMap.put (NSaferCryptoWrapper.xorDecode(""),
                    SecurityHelper.decodeString(""));
            return hashMap;
        }
        // Callers must handle null whenever Wi-Fi is neither connected nor connecting.
        return null;
    }
}
