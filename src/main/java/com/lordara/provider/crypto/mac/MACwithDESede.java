package com.lordara.provider.crypto.mac;

/**
 * CBC-MAC with DESede (8-byte blocks).
 */
public class MACwithDESede extends MAC {

    public MACwithDESede() {
        // The cipher is raw ECB with no padding; 8 is the block size.
        super("DESede/ECB/NoPadding", 8);
    }
}
