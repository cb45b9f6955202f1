package com.lordara.asn1;

import java.io.Serializable;

/**
 * An ASN.1 type that reads itself from an ASN1Decoder and writes itself to an ASN1Encoder.
 */
public interface ASN1Type extends Serializable {

    /**
     * decode fills this object from the decoder; encode writes it to the encoder.
     */
    void decode(ASN1Decoder decoder) throws ASN1Exception;

    void encode(ASN1Encoder encoder) throws ASN1Exception;
}
