package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.GeneralName;

import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * This extension indicates how to access information and services
 * for the issuer of the certificate in which the extension appears,
 * such as its OCSP responder and its CA certificates.
 *<br>
 * <b>Syntax:</b>
 * <code><pre>
 *  AuthorityInfoAccessSyntax  ::=
 *        SEQUENCE SIZE (1..MAX) OF AccessDescription
 * </pre>
 * </code>
 * See {@link AccessDescription AccessDescription} for its type.
 */
public class AuthorityInfoAccess extends Extension implements MultiValueExtension
{
  public static final String OID = "1.3.6.1.5.5.7.1.1";

  public static final ASN1OID ocsp = 
    new ASN1OID("1.3.6.1.5.5.7.48.1");
  public static final ASN1OID caIssuers = 
    new ASN1OID("1.3.6.1.5.5.7.48.2");

  private Vector descriptions;

  private static final long serialVersionUID = -6227429472331838916L;

  public AuthorityInfoAccess()
  {
    setExtensionID(OID);
    setCritical(false);
    descriptions = new Vector();
  }

  /**
   * Creates a AuthorityInfoAccess extension from the byte array
   */
  public AuthorityInfoAccess(byte[] ext_bytes) throws ASN1Exception
  {
    this();
    extVal = ext_bytes.clone();
    decodeExtValue0();
  }

  public void add(AccessDescription ad)
  {
    modified = true;
    descriptions.addElement(ad);
  }

  public Enumeration elements()
  {
    return descriptions.elements();
  }

  public void clear()
  {
    modified = true;
    descriptions.removeAllElements();
  }

  public int size()
  {
    return descriptions.size();
  }

  /**
   * @return the locations of every description with the given access method
   */
  public GeneralName[] get(ASN1OID method)
  {
    Vector found = new Vector();
    for (int i = 0; i < descriptions.size(); i++)
    {
      AccessDescription ad = (AccessDescription)descriptions.elementAt(i);
      if (method.get().equals(ad.getMethod()))
        found.addElement(ad.getName());
    }
    GeneralName[] names = new GeneralName[found.size()];
    found.copyInto(names);
    return names;
  }

  protected void encodeExtValue() throws ASN1Exception
  {
    DEREncoder encoder = new DEREncoder();

    int seqSOF = encoder.encodeSequenceOf();
    for (int i = 0; i < descriptions.size(); i++)
    {
      AccessDescription ad = 
        (AccessDescription)descriptions.elementAt(i);
      ad.encode(encoder);
    }
    encoder.endOf(seqSOF);

    extVal = encoder.toByteArray();
  }

  protected void decodeExtValue() throws ASN1Exception
  {
    // Old entries are dropped before decoding so the list matches the new value.
    descriptions.removeAllElements();

    DERDecoder decoder = new DERDecoder(extVal);
    int seqSOF = decoder.decodeSequenceOf();
    while (!decoder.endOf(seqSOF))
    {
      AccessDescription ad_s = new AccessDescription();
      ad_s.decode(decoder);

      descriptions.addElement(ad_s);
    }
  }

  protected boolean shouldOmitted()
  {
    // The syntax needs at least one AccessDescription, so an empty list is left out.
    return (descriptions.size() == 0);
  }

  /**
   * Reads numbered properties of the form "method, location".
   */
  public boolean loadExtension(boolean isCritical, String section,
                          X509Certificate cert, String configPrefix,
                               Properties config)
  {
    // Loading replaces any descriptions that were present before.
    descriptions.removeAllElements();
    setCritical(isCritical);

    int i = 1;
    // Numbering starts at 1 and stops at the first missing index.
    String accessDescription = config.getProperty(configPrefix + i);
    while (accessDescription != null)
    {
      // Each value must contain a comma; without one, indexOf returns -1 and substring throws.
      String method = accessDescription.substring(0, 
        accessDescription.indexOf(',')).trim();
      // Text after the first comma becomes the location, so "m, a,b" gives the location "a,b".
      String location = accessDescription.substring(
        accessDescription.indexOf(',') + 1).trim();

      GeneralName gn = new GeneralName();
      gn.setFromString(location);

      add(new AccessDescription(method, gn));

      i++;
      accessDescription = config.getProperty(configPrefix + i);
    }

    // True only when at least one numbered entry was read.
    return (i > 1) ? true : false;
  }

  public void toString(StringBuffer buf, int ind)
  {
    indent(buf, ind);
    buf.append("X509v3 Authority Information Access:");
    if (critical) buf.append(" critical");
    buf.append('\n');

    if (shouldOmitted())
    {
      indent(buf, ind+1);
      buf.append("<empty>\n");
      return;
    }

    // Each description is printed on its own line through its toString.
    for (int i = 0; i < descriptions.size(); i++)
    {
      AccessDescription ad = 
        (AccessDescription)descriptions.elementAt(i);
      indent(buf, ind+1);
      buf.append(ad);
      buf.append('\n');
    }
  }
}
