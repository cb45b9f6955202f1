package com.lordara.provider.crypto.mac;

/**
 * CBC-MAC with DES (8-byte blocks).
 */
public class MACwithDES extends MAC {

    public MACwithDES() {
        // The cipher is raw ECB with no padding; 8 is the block size.
        super("DES/ECB/NoPadding", 8);
    }
}
