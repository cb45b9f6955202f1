/*
 * Keeps an ordered list of Attribute objects that is read and written as an ASN.1 SET OF. Members
 * can be looked up by OID, added, listed or cleared. Before each encode and after each decode, the
 * list is sorted by comparing each member's DER encoding, so the order that elements() returns
 * changes across those calls.
 */
package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.DEREncoder;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Attributes <p>
 * ASN.1  :
 * <pre>
 * Attributes ::= SET OF Attribute
 * </pre>
 * <p>
 */
public class Attributes implements ASN1Type {

    private static final long serialVersionUID = 8103779731126022681L;

    /**
     * Attribute 집합
     */
    private Vector attributes;

    public Attributes() {
        attributes = new Vector();
    }

    /**
     * OID로 검색
     * @param oid OID
     * @return Attribute구조
     */
    public Attribute get(String oid) {
        // The input is passed through ASN1OID so it takes the same dotted form that getAttrID
        // returns. The first matching attribute is returned, so later entries with the same OID
        // are never found, and null comes back when nothing matches.
        String id = new ASN1OID(oid).get();
        for (int i = 0; i < attributes.size(); i++) {
            Attribute val = (Attribute)attributes.elementAt(i);
            if (id.equals(val.getAttrID())) {
                return val;
            }
        }
        return null;
    }

    /**
     * Attribute 추가
     * @param attr 추가할 Attribute
     */
    public void add(Attribute attr) {
        attributes.addElement(attr);
    }

    /**
     * Attributes 의 크기
     * @return Attributes 의 크기
     */
    public int size() {
        return attributes.size();
    }

    /**
     * Attribute List 를 열거
     * @return Attribute List 의 Enumeration
     */
    public Enumeration elements() {
        return attributes.elements();
    }

    /**
     * attributes 비우기
     */
    public void clear() {
        attributes.removeAllElements();
    }

    /**
     * Attribute sort
     * @throws ASN1Exception ASN1Exception
     */
    public void sort() throws ASN1Exception {
        DEREncoder der;
        // sortable[k] always holds the DER encoding of attributes element k. Each swap below moves
        // both arrays together so that this link is kept.
        byte[][] sortable = new byte[attributes.size()][];
        // Attribute encode
        for (int i = 0; i < attributes.size(); i++) {
            der = new DEREncoder();
            ((Attribute)attributes.elementAt(i)).encode(der);
            sortable[i] = der.toByteArray();
        }

        byte[] temp;
        Object obj;
        // This is an in-place exchange sort, quadratic in the number of attributes. After pass i,
        // slot i holds the smallest remaining encoding according to compare.
        for (int i = 0; i < attributes.size() - 1; i++) {
            for (int j = i + 1; j < attributes.size(); j++) {
                // Compare Octet String
                if (compare(sortable[i], sortable[j]) > 0) {
                    temp = sortable[i];
                    sortable[i] = sortable[j];
                    sortable[j] = temp;

                    obj = attributes.elementAt(i);
                    attributes.setElementAt(attributes.elementAt(j), i);
                    attributes.setElementAt(obj, j);
                }
            }
        }
    }

    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        // Sorting here reorders the caller's list in place, not a copy.
        sort();
        int tid = encoder.encodeSetOf();
        for (int i = 0; i < attributes.size(); i++) {
            ((Attribute)attributes.elementAt(i)).encode(encoder);
        }
        encoder.endOf(tid);
    }

    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        attributes.removeAllElements();
        int tid = decoder.decodeSetOf();
        while (decoder.endOf(tid) != true) {
            Attribute a = new Attribute();
            a.decode(decoder);
            attributes.addElement(a);
        }

        // The list is sorted after decoding, so it ends in canonical order whatever order the
        // input had.
        sort();
    }

    /**
     * Compare
     * @param a a byte[]
     * @param b b byte[]
     * @return int result
     */
    public int compare(byte[] a, byte[] b) {
        // A shorter encoding always sorts first, so {0x31,0x02,..} of length 4 comes before any
        // encoding of length 5. Bytes are only compared when the lengths are equal.
        if (a.length > b.length) {
            return 1;
        } else if (a.length < b.length) {
            return -1;
        } else {
            // 부호 없는 바이트 단위로 비교
            int aI, bI;
            for (int i = 0; i < a.length; i++) {
                // Masking with 0xff compares the bytes as unsigned, so 0x80 (128) sorts after 0x7F
                // (127). As signed Java bytes, 0x80 would be -128 and sort first.
                aI = (a[i] & 0xff);
                bI = (b[i] & 0xff);
                if (aI > bI) {
                    return 1;
                } else if (aI < bI) {
                    return -1;
                }
            }
            return 0;
        }
    }
}
