package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.Attribute;
import com.lordara.asn1.useful.Extension;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This extension is used to convey identification attributes of the
 * subject.
 * <p>
 * The SubjectDirectoryAttributes extension is defined by the following
 * syntax:<br>
 * <code><pre>
 *   SubjectDirectoryAttributes ::= SEQUENCE SIZE (1..MAX) OF Attribute
 * </pre>
 * </code>
 * See {@link com.lordara.asn1.useful.Attribute Attribute} for the
 * <i>Attribute</i> type.
 */
public class SubjectDirectoryAttributes extends Extension
{
  public static final String OID = "2.5.29.9";

  private Vector attributes;

  private static final long serialVersionUID = -3435678781859382671L;

  public SubjectDirectoryAttributes()
  {
    setExtensionID(OID);
    setCritical(false);
    attributes = new Vector();
  }

  public SubjectDirectoryAttributes(byte[] ext_bytes) throws ASN1Exception
  {
    this();
    extVal = ext_bytes.clone();
    decodeExtValue0();
  }

  /**
   * Adds the attribute unless it is already present.
   */
  public void add(Attribute attr)
  {
    // Duplicates are detected with Vector.contains, which relies on Attribute equality.
    if (!attributes.contains(attr))
    {
      modified = true;
      attributes.add(attr);
    }
  }

  public int size()
  {
    return attributes.size();
  }

  public Enumeration elements()
  {
    return attributes.elements();
  }

  /**
   * Returns the attribute at index, or null if index is out of range.
   */
  public Attribute elementAt(int index)
  {
    // An out-of-range index returns null instead of throwing.
    if ((index >= 0) && (index < attributes.size()))
      return (Attribute)attributes.elementAt(index);
    else
      return null;
  }

  public void clear()
  {
    // Clearing sets modified, as adding does.
    modified = true;
    attributes.removeAllElements();
  }

  public boolean contains(Attribute attr)
  {
    return attributes.contains(attr);
  }

  protected void encodeExtValue() throws ASN1Exception
  {
    DEREncoder encoder = new DEREncoder();

    // The SEQUENCE OF is opened first and endOf closes it after every attribute has been written.
    int seqtag = encoder.encodeSequenceOf();
    for (int i = 0; i < attributes.size(); i++)
      ((Attribute)attributes.elementAt(i)).encode(encoder);
    encoder.endOf(seqtag);

    extVal = encoder.toByteArray();
  }

  protected void decodeExtValue() throws ASN1Exception
  {
    // Old entries are dropped before decoding so that a second decode does not append duplicates.
    attributes.removeAllElements();

    DERDecoder decoder = new DERDecoder(extVal);
    int seqtag = decoder.decodeSequenceOf();
    // Attributes are read until the sequence ends; a malformed one makes decode throw partway,
    // keeping the ones already read.
    while (!decoder.endOf(seqtag))
    {
      Attribute a = new Attribute();
      a.decode(decoder);

      attributes.addElement(a);
    }
  }

  protected boolean shouldOmitted()
  {
    // An empty list is left out because the syntax requires at least one attribute.
    return (attributes.size() == 0);
  }

  public void toString(StringBuffer buf, int ind)
  {
    indent(buf, ind);
    buf.append("X509v3 Subject Directory Attributes:");
    if (critical) buf.append(" critical");
    buf.append('\n');

    if (shouldOmitted())
    {
      indent(buf, ind+1);
      buf.append("<empty>\n");
      return;
    }

    for (int i = 0; i < attributes.size(); i++)
    {
      Attribute attr = (Attribute)attributes.elementAt(i);
      indent(buf, ind+1);
      buf.append("Attribute:\n");
      attr.toString(buf, ind + 2);
    }
  }
}
