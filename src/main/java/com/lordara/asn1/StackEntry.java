package com.lordara.asn1;

/**
 * One open constructed element of a decoder: its tag, its value length (-1 for indefinite) and
 * the number of octets read when its value started.
 */
class StackEntry {

    int tag;
    int length;
    /**
     * Example: offset 10 and length 5 mean the value ends once 15 octets are read.
     */
    int offset;

    StackEntry(int tag, int length, int offset) {
        this.tag = tag;
        this.length = length;
        this.offset = offset;
    }
}
