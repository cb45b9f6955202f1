/*
 * Holds a list of tiles, each a map of string keys to values, reachable through getTiles, setTiles
 * and dispatch.
 */
package com.ixdedor.bcsmartapp.network.xml.result;

import java.util.ArrayList;
import java.util.Map;

import app.ui.RandomSource2;

public class TileResult {
	
    public ArrayList<Map<String, String>> tiles;

    public ArrayList<Map<String, String>> getTiles() {
        return tiles;
    }

    // Routes an operation code to the matching accessor.
    public Object dispatch(int code, Object... args) {
        // Only codes 1 and 2 act, reading or replacing the list. There is no 4352 case, so that
        // code returns null here.
        switch (code % (0x5a775ccf ^ RandomSource2.value())) {
            case 1:
                return tiles;
            case 2:
                tiles = (ArrayList) args[0];
                return null;
            default:
                return null;
        }
    }

    public void setTiles(final ArrayList<Map<String, String>> tiles) {
        this.tiles = tiles;
    }

}
