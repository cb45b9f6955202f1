/*
 * Deterministic generator: init seeds x with v XOR (p + 1), since + binds before ^; next squares,
 * reduces mod p and returns a non-negative int.
 */
package com.lordara.license.crypto;

public class E2ERandom {

    public long x = 0;
    public long p = 4054409299L;

    public void init(int v) {
        x = v ^ p + 1;
    }

    public int next() {
        x = (x + 1) * (x + 1) + 65537;
        x = x & 0x7FFFFFFFFFFFFFFFL;
        x = x % p;
        x = x & 0x7FFFFFFF;
    
        return (int) x;
    }
}
