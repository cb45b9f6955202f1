package com.lordara.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Buffer of an encoding in progress. Primitive octets go into the innermost open constructed
 * node; a constructed node's tag and length are written when the whole tree is serialized, so
 * definite lengths are known. Indefinite nodes are written with 0x80 and closed with 00 00.
 */
class EncBufTree {

    private static class Node {
        final int tag;
        final boolean indef;
        final List parts = new ArrayList();
        /**
         * Octets written since the last child node. They are flushed into parts before a child is
         * added, so order is kept.
         */
        ByteArrayOutputStream pending = new ByteArrayOutputStream();

        Node(int tag, boolean indef) {
            this.tag = tag;
            this.indef = indef;
        }

        void flushPending() {
            if (pending.size() > 0) {
                parts.add(pending.toByteArray());
                pending = new ByteArrayOutputStream();
            }
        }
    }

    private OutputStream out;
    private Node root;
    private Stack open;
    private byte[] serialized;

    EncBufTree() {
        this(null);
    }

    EncBufTree(OutputStream out) {
        this.out = out;
        reset();
    }

    /**
     * @return the previous output stream
     */
    OutputStream setOutputStream(OutputStream newOut) {
        OutputStream old = out;
        out = newOut;
        return old;
    }

    OutputStream getOutputStream() {
        return out;
    }

    void reset() {
        // The root has no tag of its own; only its contents are written.
        root = new Node(0, false);
        open = new Stack();
        open.push(root);
        serialized = null;
    }

    private Node current() {
        return (Node) open.peek();
    }

    void putOctet(int octet) {
        // Any write drops the cached serialization.
        serialized = null;
        current().pending.write(octet);
    }

    void putOctets(byte[] data, int offset, int len) {
        serialized = null;
        current().pending.write(data, offset, len);
    }

    /**
     * Opens a constructed node inside the current one.
     *
     * @return the id that closes it through endOf
     */
    int addConstructedNode(int tag, boolean indef) {
        serialized = null;
        Node parent = current();
        // Flush first so that octets written before the child come before it.
        parent.flushPending();
        Node node = new Node(tag, indef);
        parent.parts.add(node);
        open.push(node);
        // The id is the stack depth. The root is 0, so node ids start at 1.
        return open.size() - 1;
    }

    void endOf(int id) throws ASN1Exception {
        // Only the innermost open node may be ended, and never the root.
        if (id != open.size() - 1 || id == 0) {
            throw new ASN1Exception("Invalid constructed node id : " + id);
        }
        current().flushPending();
        open.pop();
    }

    /**
     * Ends the encoding; with an output stream the encoded octets are written to it.
     */
    void finish() throws ASN1Exception {
        // Only the root may still be open.
        if (open.size() != 1) {
            throw new ASN1Exception("Constructed node not ended");
        }
        if (out != null) {
            byte[] data = toByteArray();
            try {
                out.write(data, 0, data.length);
                out.flush();
            } catch (IOException e) {
                throw new ASN1Exception(e);
            }
            // After writing, the tree is emptied for the next encoding. Without a stream the
            // octets stay for toByteArray.
            reset();
        }
    }

    byte[] toByteArray() {
        if (serialized == null) {
            root.flushPending();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            writeContents(root, bos);
            serialized = bos.toByteArray();
        }
        return serialized;
    }

    int available() {
        return toByteArray().length;
    }

    private static int contentLength(Node node) {
        int len = node.pending.size();
        for (int i = 0; i < node.parts.size(); i++) {
            Object p = node.parts.get(i);
            if (p instanceof byte[]) {
                len += ((byte[]) p).length;
            } else {
                Node child = (Node) p;
                int clen = contentLength(child);
                // One tag octet, then either 0x80, the contents and two end octets, or the length
                // octets and the contents. Example: a definite child of 200 octets takes 1+2+200 =
                // 203.
                len += 1 + (child.indef ? 1 + clen + 2 : lengthOctets(clen) + clen);
            }
        }
        return len;
    }

    /**
     * The long form is 0x81 to 0x84 followed by one to four length octets. Example: 300 takes 3
     * octets, 82 01 2C.
     */
    private static int lengthOctets(int len) {
        if (len < 0x80) return 1;
        if (len <= 0xff) return 2;
        if (len <= 0xffff) return 3;
        if (len <= 0xffffff) return 4;
        return 5;
    }

    private static void writeLength(int len, ByteArrayOutputStream bos) {
        int n = lengthOctets(len) - 1;
        if (n == 0) {
            bos.write(len);
            return;
        }
        bos.write(0x80 | n);
        for (int i = n - 1; i >= 0; i--) {
            bos.write(len >>> (8 * i));
        }
    }

    private static void writeContents(Node node, ByteArrayOutputStream bos) {
        for (int i = 0; i < node.parts.size(); i++) {
            Object p = node.parts.get(i);
            if (p instanceof byte[]) {
                byte[] b = (byte[]) p;
                bos.write(b, 0, b.length);
            } else {
                Node child = (Node) p;
                // Only the low eight bits of the tag are written, as a single identifier octet.
                bos.write(child.tag);
                if (child.indef) {
                    bos.write(0x80);
                    writeContents(child, bos);
                    bos.write(0);
                    bos.write(0);
                } else {
                    writeLength(contentLength(child), bos);
                    writeContents(child, bos);
                }
            }
        }
        // Pending octets written after the last child come last.
        byte[] rest = node.pending.toByteArray();
        bos.write(rest, 0, rest.length);
    }
}
