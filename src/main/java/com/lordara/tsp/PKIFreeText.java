package com.lordara.tsp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This is the ASN1.1 object, in the PKIX Time Stamp protocol, which shall be
 * a sequence of UTF8 Strings.
 */
public class PKIFreeText extends com.lordara.asn1.useful.ASN1Object
{
    /**
     * Only Strings may be added, since encode() and length() cast each element to String.
     */
    public Vector texts;                  // this is a list of literals


    /**
     * Constructs a PKIFreeText object.
     */
    public PKIFreeText()
    {
        texts = new Vector(4);
    }


    /**
     * Adds a string.
     * @param str String to add
     */
    public void add(String str)
    {
        modified = true;
        texts.addElement(str);
    }


    /**
     * Clears(removes) all strings.
     */
    public void clear()
    {
        texts.removeAllElements();
        modified = true;
    }


    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception
    {
        // Old entries are removed first, so decoding into a reused object replaces the list rather
        // than adding to it.
        texts.removeAllElements();
        int where = decoder.decodeSequenceOf();

        // endOf returns false until the sequence is used up, so an empty SEQUENCE OF leaves the
        // list empty.
        while (!decoder.endOf(where)) {
            String tt = decoder.decodeUTF8String();
            texts.addElement(tt);
        }
    }


    /**
     * Returns the Enumeration of all literals(Strings).
     * @return The Enumeration of all literals.
     */
    public Enumeration elements()
    {
        return texts.elements();
    }


    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception
    {
        int where = encoder.encodeSequenceOf();

        for (int i = 0; i < texts.size(); i++) {
            encoder.encodeUTF8String((String) texts.elementAt(i));
        }

        encoder.endOf(where);
    }


    /**
     * Returns all strings as an array.
     * @return The array of all strings, or null if the list is empty.
     */
    public String [] getAllTexts()
    {
        // An empty list gives null, not an empty array, so callers must check for null.
        int siz = texts.size();
        if (siz <= 0)
            return null;

        String [] vector = new String[siz];
        for (int i = 0; i < texts.size(); i++) {
            vector[i] = (String) texts.elementAt(i);
        }
        return vector;
    }


    /**
     * Returns the length of all contained Strings
     * @return The length of all contained string literals.
     */
    public int length()
    {
        int n = 0;
        for (int i = 0; i < texts.size(); i++) {
            // This counts characters across all strings, not strings; "ab" plus "c" gives 3.
            n += ((String) texts.elementAt(i)).length();
        }

        return n;
    }


    /**
     * Returns the number of stored strings.
     * @return The number of stored strings.
     */
    public int size()
    {
        return texts.size();
    }


    /**
     * Returns a String representation of this class.
     * Strings will be separated by "\n".
     * @return The String representation of this class.
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer(80);
        // Every string, the last one included, ends with a newline, so ["a","b"] gives "a\nb\n".
        for (int i = 0; i < texts.size(); i++) {
            sb.append((String) texts.elementAt(i));
            sb.append('\n');
        }
        return new String(sb);
    }
}
