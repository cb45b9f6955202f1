package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.useful.GeneralName;

/**
 * <pre>
 * AccessDescription  ::=  SEQUENCE {
 *      accessMethod          OBJECT IDENTIFIER,
 *      accessLocation        GeneralName  }
 * </pre>
 */
public class AccessDescription implements ASN1Type {

  private static final long serialVersionUID = -1493466230874580129L;

  private ASN1OID method;
  private GeneralName name;

  /**
   * Both parts are placeholders that decode replaces.
   */
  public AccessDescription()
  {
    method = new ASN1OID();
    name = new GeneralName();
  }

  /**
   * @param method the access method, a dotted OID or a name
   * @param name the access location
   */
  public AccessDescription(String method, GeneralName name)
  {
    this.method = new ASN1OID(method);
    this.name = name;
  }

  /**
   * @return the access method as a dotted OID
   */
  public String getMethod()
  {
    return method.get();
  }

  public GeneralName getName()
  {
    return name;
  }

  public void decode(ASN1Decoder decoder) throws ASN1Exception
  {
    // Fields are read in SEQUENCE order, the OID first and then the GeneralName; encode writes the
    // same order so a value round-trips.
    int seq = decoder.decodeSequence();
    method = decoder.decodeObjectIdentifier();
    name = new GeneralName();
    name.decode(decoder);
    decoder.endOf(seq);
  }

  public void encode(ASN1Encoder encoder) throws ASN1Exception
  {
    int seq = encoder.encodeSequence();
    encoder.encodeObjectIdentifier(method);
    name.encode(encoder);
    encoder.endOf(seq);
  }

  public String toString()
  {
    // Printed as method, a dash, then the location, one line per description in
    // AuthorityInfoAccess output.
    return method.getName() + " - " + name.toString(false, true);
  }
}
