package com.lordara.provider.crypto.dh;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.useful.ASN1Object;

import java.math.BigInteger;

/**
 * Additional information hashed with the Diffie-Hellman shared secret
 * when deriving key material.
 *
 * @see com.lordara.provider.crypto.dh.KeySpecificInfo
 */

public class OtherInfo extends ASN1Object {
  private static final long serialVersionUID = -334141237407833501L;
  
  /**
   * key specific information (algorithm and counter).
   */
  private KeySpecificInfo keyInfo;
  
  /**
   * optional originator's information.
   */
  private byte[] partyAInfo;
  
  /**
   * supported public info.
   * it is same as key length.
   */
  private byte[] suppPubInfo;
  
  /**
   * constructor.
   */
  public OtherInfo() {
    keyInfo = new KeySpecificInfo();
    partyAInfo = null;
    suppPubInfo = null;
  }
  
  /**
   * encode this for DER.
   * @param encoder the encoder to be used.
   * @exception com.lordara.asn1.ASN1Exception encoding error was occured.
   */
  public void encode(ASN1Encoder encoder) throws ASN1Exception {
    int eos = encoder.encodeSequence();
    // Key info is embedded from its own encoding, so it is written as the already encoded bytes.
    encoder.encodeAny(keyInfo.getEncoded());
    if (partyAInfo != null) {
      // PartyAInfo is written under explicit tag 0 only when set.
      int sos = encoder.encodeExplicit(0);
      encoder.encodeOctetString(partyAInfo);
      encoder.endOf(sos);
    }
    
    // SuppPubInfo is always written under explicit tag 2, so it must be set before encoding or the
    // null octet string reaches the encoder.
    int sos = encoder.encodeExplicit(ASN1Tag.makeContextTag(2));
    encoder.encodeOctetString(suppPubInfo);
    
    encoder.endOf(sos);
    
    encoder.endOf(eos);
  }
  
  /**
   * decode this for DER.
   * @param dec the decoder to be used.
   * @exception com.lordara.asn1.ASN1Exception decoding error was occured.
   */
  public void decode(ASN1Decoder dec) throws ASN1Exception {
    int eos = dec.decodeSequence();
    keyInfo.decode(dec);
    if (dec.nextIsOptional(ASN1Tag.makeExplicitTag(0))) {
      partyAInfo = null;
    } else {
      int sos = dec.decodeExplicit(ASN1Tag.makeExplicitTag(0));
      partyAInfo = dec.decodeOctetString();
      dec.endOf(sos);
    }
    
    int sos = dec.decodeExplicit(ASN1Tag.makeExplicitTag(2));
    suppPubInfo = dec.decodeOctetString();
    
    dec.endOf(sos);
    
    
    dec.endOf(eos);
  }
  
  /**
   * set the KeySpecific Information.
   * @param info the specific information on count and algorithm.
   */
  public void setKeyInfo(KeySpecificInfo info) {
    modified = true;
    // Copies the algorithm and counter rather than keeping the given object, so later changes to
    // info do not affect this one.
    keyInfo.setAlgorithm(info.getAlgorithm());
    keyInfo.setCounter(info.getCounter());
  }
  
  /**
   * get the KeySpecific infomation on this.
   * @return the count and algorithm information.
   */
  public KeySpecificInfo getKeyInfo() {
    return keyInfo;
  }
  
  /**
   * set the partyAInfo information in Diffie-Hellman.
   * @param data the data for party a info.
   */
  public void setPartyAInfo(byte[] data) {
    if (data == null) {
      partyAInfo = null;
      return;
    }
    partyAInfo = data.clone();
  }
  
  /**
   * get the partyAInfo info in Diffie Hellman
   * @return the bytes for partyA info.
   */
  public byte[] getPartyAInfo() {
    // Throws NullPointerException when no partyAInfo was set.
    return partyAInfo.clone();
  }
  
  /**
   * set the bit length array.
   * Only the low 4 bytes of the value are kept.
   * @param info the supported info data.
   */
  public void setSuppPubInfo(BigInteger info) {
    // Example: 192 bits gives bytes 00 00 00 C0.
    byte[] data = new byte[4];
    byte[] source = info.toByteArray();
    
    //over 4 bytes
    if (source.length > 4) {
      //copy the low 4
      System.arraycopy(source, source.length - 4, data, 0, 4);
    } else {
      //right-align into 4 bytes
      System.arraycopy(source, 0, data, 4 - source.length, source.length);
    }
    suppPubInfo = data;
    
    modified = true;
  }
  
  /**
   * get the SuppPubInfo information.
   * @return the supp pub info.
   */
  public BigInteger getSuppPubInfo() {
    // Read back as signed, unlike KeySpecificInfo.getCounter, so a high first byte gives a
    // negative value.
    return (suppPubInfo == null) ? null : new BigInteger(suppPubInfo);
  }
  
}
