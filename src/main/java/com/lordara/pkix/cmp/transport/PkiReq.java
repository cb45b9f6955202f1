/*
 * Wraps a PKI request for the CMP TCP transport. On receipt, decodeValue parses the body into a
 * PKIMessage. When sending, encodeValue returns the bytes given to the byte[] constructor if
 * present, and otherwise the PKIMessage's own encoding.
 */
package com.lordara.pkix.cmp.transport;

import com.lordara.asn1.IllegalEncodingException;
import com.lordara.pkix.cmp.PKIMessage;

public class PkiReq extends CMPMessage {
    public PKIMessage pkiMessage;
    public byte[] encoded;

    /**
     * Creates an empty PkiReq object.
     */
    public PkiReq()
    {
        type = PKI_REQ;
    }

    /**
     * Creates an PkiReq object.
     *
     * @param pki the PKIMessage
     */
    public PkiReq(PKIMessage pki)
    {
        type = PKI_REQ;
        this.pkiMessage = pki;
    }

    /**
     * Creates an PkiReq object.
     *
     * @param pki the encoded PKIMessage
     */
    public PkiReq(byte[] pki)
    {
        type = PKI_REQ;
        this.pkiMessage = null;
        this.encoded = pki;
    }


    @Override
    public void decodeValue(byte[] data) throws IllegalEncodingException
    {
        // Decoding leaves encoded untouched, so a received message is re-encoded from pkiMessage.
        pkiMessage = new PKIMessage(data);
    }

    @Override
    public byte[] encodeValue()
    {
        // Preset bytes take priority over pkiMessage.
        if(encoded != null)
            return encoded;

        byte[] value = null;
        // If encoding throws, value stays null and null is returned.
        try
        {
            value = pkiMessage.getEncoded();
        }catch(IllegalEncodingException e)
        {

        }
        return value;
    }

    public PKIMessage getPKIMessage()
    {
        return pkiMessage;
    }
}
