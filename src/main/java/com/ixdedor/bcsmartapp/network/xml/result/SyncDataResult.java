/*
 * Wraps a map of string keys to string values, reached through a getter, a setter and dispatch.
 * toString places the map between two generated texts, and a null map prints as null through
 * string concatenation.
 */
package com.ixdedor.bcsmartapp.network.xml.result;

import java.util.Map;

import app.ui.CryptoUtil3;
import app.ui.RandomSource2;
import app.ui.ReflectHelper;
import app.ui.SeedGenerator;

public class SyncDataResult {

    public Map<String, String> syncData;

    @Override
    public String toString() {
        return ReflectHelper.decodeKeyed("",
                (short) (SeedGenerator.value() ^ 0xffffa204), (short) (SeedGenerator.value() ^ 0xffffd39a))
                + syncData
                + CryptoUtil3.decodeAlternate("", (short) (RandomSource2.value() ^ 0x5605));
    }

    // Routes an operation code to the matching accessor.
    public Object dispatch(int code, Object... args) {
        // Code 1 reads the map, code 2 stores args[0] through an unchecked raw Map cast, and code
        // 4352 returns toString. Any other remainder returns null.
        switch (code % (0x5a775ccf ^ RandomSource2.value())) {
            case 1:
                return syncData;
            case 2:
                syncData = (Map) args[0];
                return null;
            case 4352:
                return toString();
            default:
                return null;
        }
    }

    public Map<String, String> getSyncData() {
        return syncData;
    }

    public void setSyncData(final Map<String, String> syncData) {
        this.syncData = syncData;
    }
    
}
