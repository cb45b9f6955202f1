package com.lordara.provider.crypto.dh;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.useful.ASN1Object;

import java.math.BigInteger;

/**
 * Key specific information (algorithm OID and counter) used when deriving
 * keys from a Diffie-Hellman shared secret.
 *
 * @see com.lordara.provider.crypto.dh.OtherInfo
 */

public class KeySpecificInfo extends ASN1Object {
  private static final long serialVersionUID = -3556580766072187434L;

  /**
   * the OID for the algorithm for sym. key.
   */
  private ASN1OID algorithmOid;

  /**
   * the counter to make a key.
   */
  private byte[] counterBytes;

  /**
   * default constructor.
    */
  public KeySpecificInfo() {
    algorithmOid = new ASN1OID();
    counterBytes = null;
  }

  /**
   * set the algorithm OID.
   * @param algOid algorithm string
   */
  public void setAlgorithm(String algOid) {
    modified = true;
    algorithmOid.set(algOid);
  }

  /**
   * set the ASN1OID for the algorithm.
   * @param algOid the algorithm OID.
   */
  public void setAlgorithm(ASN1OID algOid) {
    modified = true;
    algorithmOid.set(algOid);
  }

  /**
   * get the OID for the algorithm.
   * @return the OID for the alogrithm.
   */
  public String getAlgorithm() {
    return algorithmOid.get();
  }

  /**
   * Set the counter value for making a key.
   * Only the low 4 bytes of the value are kept.

   * @param cnt the count value to make key.
   */
  public void setCounter(BigInteger cnt) {
    // Example: counter 1 gives bytes 00 00 00 01.
    byte[] data = new byte[4];
    byte[] source = cnt.toByteArray();

    //over 4 bytes
    if (source.length > 4) {
      //copy the low 4
      System.arraycopy(source, source.length - 4, data, 0, 4);
    } else {
      //right-align into 4 bytes
      System.arraycopy(source, 0, data, 4 - source.length, source.length);
    }
    counterBytes = data;

    modified = true;

  }

  /**
   * get the value as counter to make key.
   * @return the value for counter.
   */
  public BigInteger getCounter() {
    // Read back as unsigned, so it matches setCounter for non-negative values.
    return new BigInteger(1, counterBytes);
  }


  /**
   * encode this for DER.
   * @param encoder the encoder to be used.
   * @exception com.lordara.asn1.ASN1Exception encoding error was occured.
   */
  public void encode(ASN1Encoder encoder) throws ASN1Exception {
    int eos = encoder.encodeSequence();
    encoder.encodeObjectIdentifier(algorithmOid);
    // The counter is written as a four-byte OCTET STRING, not an INTEGER.
    encoder.encodeOctetString(counterBytes);

    encoder.endOf(eos);
  }

  /**
   * decode this for DER.
   * @param dec the decoder to be used.
   * @exception com.lordara.asn1.ASN1Exception decoding error was occured.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int eos = dec.decodeSequence();
    algorithmOid = dec.decodeObjectIdentifier();
    counterBytes = dec.decodeOctetString();
    dec.endOf(eos);
  }
}
