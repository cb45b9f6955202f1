package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.GeneralName;
import com.lordara.asn1.useful.GeneralNameInterface;
import com.lordara.asn1.useful.GeneralNames;

import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The subject alternative name extension, which binds further identities
 * to the subject of the certificate.<br>
 * <b>Syntax:</b>
 * <code><pre>
 *  SubjectAltNames ::= GeneralNames
 * </pre>
 * </code>
 */
public class SubjectAltName
extends Extension
  implements MultiValueExtension
{
  public static final String OID = "2.5.29.17";

  private GeneralNames names;

  private static final long serialVersionUID = -5223864266703700704L;

  public SubjectAltName()
  {
    setExtensionID(OID);
    setCritical(false);
    names = new GeneralNames();
  }

  public SubjectAltName(GeneralNames n)
  {
    setExtensionID(OID);
    setCritical(false);
    // The given list is kept by reference, so later changes the caller makes to it also change
    // this extension.
    names = n;
  }

  /**
   * Creates a SubjectAltName extension from the byte array
   */
  public SubjectAltName(byte[] ext_bytes) throws ASN1Exception
  {
    this();
    // The bytes are cloned before decoding so that later writes to the caller's array cannot alter
    // extVal.
    extVal = ext_bytes.clone();
    decodeExtValue0();
  }

  public boolean contains(GeneralName the_name)
  {
    return names.contains(the_name);
  }

  public boolean contains(GeneralNameInterface the_name)
  {
    return names.contains(the_name);
  }

  public void add(GeneralNameInterface the_name)
  {
    modified = true;
    names.add(new GeneralName(the_name));
  }

  public void add(GeneralName the_name)
  {
    modified = true;
    names.add(the_name);
  }

  public void add(int tag, String string_value)
  {
    modified = true;
    GeneralName name = new GeneralName();
    name.set(tag, string_value);
    names.add(name);
  }

  public void add(String string_value)
  {
    modified = true;
    GeneralName name = new GeneralName();
    name.setFromString(string_value);
    names.add(name);
  }

  public void clear()
  {
    // Like add, clearing sets modified.
    modified = true;
    names.clear();
  }

  public int size()
  {
    return names.size();
  }

  /**
   * Enumerates the names in the SubjectAltName extension
   */
  public Enumeration elements()
  {
    return names.elements();
  }

  public GeneralName elementAt(int index)
  {
    return names.elementAt(index);
  }

  protected void encodeExtValue() throws ASN1Exception
  {
    DEREncoder encoder = new DEREncoder();
    names.encode(encoder);
    // extVal is replaced by a fresh DER encoding of the whole list.
    extVal = encoder.toByteArray();
  }

  protected void decodeExtValue() throws ASN1Exception
  {
    DERDecoder decoder = new DERDecoder(extVal);
    names.decode(decoder);
  }

  protected boolean shouldOmitted()
  {
    // An empty list counts as omitted; toString relies on this to print <empty> instead of the
    // names.
    return (names.size() == 0);
  }

  /**
   * Adds one name for each numbered property configPrefix1, configPrefix2, ...
   */
  public boolean loadExtension(boolean isCritical, String section,
                          X509Certificate cert, String configPrefix,
                               Properties config)
  {
    setCritical(isCritical);
    // Numbering starts at 1 and stops at the first missing key: with keys p1, p2 and p4, only p1
    // and p2 are read and i ends at 3.
    int i = 1;

    // Names already held are kept, so loading adds to them rather than replacing them.
    String name = config.getProperty(configPrefix + i);
    while (name != null)
    {
      GeneralName gn = new GeneralName();
      gn.setFromString(name);
      modified = true;
      names.add(gn);

      i++;
      name = config.getProperty(configPrefix + i);
    }

    // Returns true only when at least configPrefix + "1" was present.
    return (i > 1) ? true : false;
  }

  public void toString(StringBuffer buf, int ind)
  {
    indent(buf, ind);
    buf.append("X509v3 Subject Alternative Name:");
    if (critical) buf.append(" critical");
    buf.append('\n');

    if (shouldOmitted())
    {
      indent(buf, ind+1);
      buf.append("<empty>\n");
      return;
    }

    names.toString(buf, ind + 1, true);
  }
}
