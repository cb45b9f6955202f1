/*
 * Final-reply transport message whose received body is ignored on decode; encodeValue always
 * returns the shared one-byte array encodedBody.
 */
package com.lordara.pkix.cmp.transport;

import com.lordara.asn1.IllegalEncodingException;

public class FinRep extends CMPMessage {
    public static byte[] encodedBody = { 0x00 };
    /**
     * Creates an FinRep object.
     */
    public FinRep()
    {
        type = FIN_REP;
    }

    @Override
    public void decodeValue(byte[] data) throws IllegalEncodingException
    {

    }



    @Override
    public byte[] encodeValue()
    {
        return encodedBody;
    }

}
