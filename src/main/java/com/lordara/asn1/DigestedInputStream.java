package com.lordara.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.security.MessageDigest;
import java.util.Stack;

/**
 * Pushback stream that feeds every octet it reads to the pushed message digests while digesting
 * is on. Octets that were unread are digested only the first time they are read.
 */
public class DigestedInputStream extends PushbackInputStream {

    /**
     * Every digest array on the stack is updated, not only the top one.
     */
    private final Stack digestStack = new Stack();
    private boolean digesting = false;
    /** Number of octets at the head of the pushback buffer that were already digested. */
    private int digested = 0;

    public DigestedInputStream(InputStream in, int size) {
        super(in, size);
    }

    public void pushMessageDigest(MessageDigest[] digests) {
        digestStack.push(digests);
    }

    public MessageDigest[] popMessageDigest() {
        return (MessageDigest[]) digestStack.pop();
    }

    public boolean digestStart() {
        digesting = true;
        return true;
    }

    public void digestStop() {
        digesting = false;
    }

    private void update(byte[] b, int off, int len) {
        if (!digesting || len <= 0) return;
        for (int i = 0; i < digestStack.size(); i++) {
            MessageDigest[] mdlist = (MessageDigest[]) digestStack.elementAt(i);
            for (int j = 0; j < mdlist.length; j++) {
                mdlist[j].update(b, off, len);
            }
        }
    }

    public int read() throws IOException {
        // Pushed-back octets are returned first, so while digested is positive the octet was
        // already digested.
        boolean seen = digested > 0;
        int b = super.read();
        if (b < 0) return b;
        if (seen) {
            digested--;
        } else {
            update(new byte[] {(byte) b}, 0, 1);
        }
        return b;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        int n = super.read(b, off, len);
        if (n <= 0) return n;
        // The first octets of this read came from the pushback buffer and were digested before.
        // Example: digested 3 and n 10 digests 7 octets.
        int skip = Math.min(digested, n);
        digested -= skip;
        update(b, off + skip, n - skip);
        return n;
    }

    public void unread(int b) throws IOException {
        super.unread(b);
        // Counts the pushed-back octet so that its next read is not digested again.
        digested++;
    }

    public void unread(byte[] b, int off, int len) throws IOException {
        super.unread(b, off, len);
        digested += len;
    }

    public long skip(long n) throws IOException {
        // skipped octets are read so that they are digested too
        byte[] buf = new byte[(int) Math.min(n, 4096)];
        long left = n;
        while (left > 0) {
            int r = read(buf, 0, (int) Math.min(left, buf.length));
            // Stops at the end of the stream and returns the count actually skipped.
            if (r < 0) break;
            left -= r;
        }
        return n - left;
    }
}
