/*
 * Keeps an ordered list of PKIMessage objects and converts it to and from an ASN.1 SEQUENCE OF.
 * Decoding replaces the whole list with freshly decoded messages, and encoding writes each
 * message's own encoded bytes in list order.
 */
package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import java.util.Enumeration;
import java.util.Vector;

/**
 *
 *           <pre>
 *           <code>
 *             PKIMessages ::= SEQUENCE SIZE (1..MAX) OF PKIMessage
 *           </code>
 *           </pre>
 *
 *
 *
 */
public class PKIMessages implements ASN1Type {
    /**
     * Raw Vector: encode casts every element to PKIMessage, so only PKIMessage instances belong
     * here.
     */
    public Vector messages;
    
    public PKIMessages() {
	messages = new Vector();
    }

    public void add(PKIMessage pkimessage){
        messages.addElement(pkimessage);
    }

    public void clear() {
	messages.removeAllElements();
    }

    public void decode(ASN1Decoder x) throws ASN1Exception {
        PKIMessage element;
	int length = x.decodeSequenceOf();
	
        // Clears old entries first so a decode replaces the list instead of appending to it.
        messages.removeAllElements();

        // Reads one PKIMessage per pass until the decoder reports the end of the sequence.
        while (!x.endOf(length)) {
            element = new PKIMessage();
            element.decode(x);
            messages.addElement(element);
        }
    }

    public Enumeration elements() {
        return messages.elements();
    }

    public void encode(com.lordara.asn1.ASN1Encoder x) throws ASN1Exception {
 	int length = x.encodeSequenceOf();
	
        for (int i = 0; i < messages.size(); i++) {
            x.encodeAny(((PKIMessage) messages.elementAt(i)).getEncoded());
        }

        x.endOf(length);
    }

    public int size() {
        return messages.size();
    }
}
