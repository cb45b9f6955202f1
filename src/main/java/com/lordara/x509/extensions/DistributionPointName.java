package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.useful.GeneralNames;
import com.lordara.asn1.useful.RDN;
import com.lordara.cryptox.util.StringUtil;

/**
 * A representation of the DistributionPointName ASN.1 type.  The syntax
 * of this type is as follows:
 * <code><pre>
 *   DistributionPointName ::= CHOICE {
 *     fullName                [0]   GeneralNames,
 *     nameRelativeToCRLIssuer [1]   RelativeDistinguishedName }
 * </pre>
 * </code>
 */
final class DistributionPointName implements ASN1Type
{
  /**
   * The full name option.
   */
  protected GeneralNames fullName;

  /**
   * The name relative to the CRL issuer option; used when not null.
   */
  protected RDN nameRelativeToIssuer;
  
  /**
   * The CHOICE option found by the last decode, -1 before any.
   */
  protected int choice;

  /**
   * The context tags of the two CHOICE options.
   */
  private int[] choiceTags;

  private static final long serialVersionUID = -4716011844948793128L;

  public DistributionPointName()
  {
    fullName = new GeneralNames();
    nameRelativeToIssuer = new RDN();
    choice = -1;

    choiceTags = new int[2];
    // Constructed context tags [0] and [1] mark the two options of the CHOICE.
    choiceTags[0] = 0xA0; // GeneralNames
    choiceTags[1] = 0xA1; // RelativeDistinguishedName
  }

  public final void encode(ASN1Encoder encoder) throws ASN1Exception
  {
    encoder.encodeChoice(0, choiceTags);
    // A non-empty relative name wins; otherwise fullName is encoded even when it is empty.
    if (!nameRelativeToIssuer.isNull())
    {
      encoder.nextIsImplicit(choiceTags[1]);
      nameRelativeToIssuer.encode(encoder);
    }
    else
    {
      encoder.nextIsImplicit(choiceTags[0]);
      fullName.encode(encoder);
    }
  }

  public final void decode(ASN1Decoder decoder) throws ASN1Exception
  {
    // Both options are cleared first so that only the option just decoded is non-empty.
    fullName.clear();
    nameRelativeToIssuer.clear();

    // The tag read here selects the branch; any other tag fails after both options have been
    // cleared.
    int tag = decoder.decodeChoice(choiceTags);

    if (tag == choiceTags[0])
    {
      decoder.nextIsImplicit(choiceTags[0]);
      fullName.decode(decoder);
      choice = 0;
    }
    else if (tag == choiceTags[1])
    {
      decoder.nextIsImplicit(choiceTags[1]);
      nameRelativeToIssuer.decode(decoder);
      choice = 1;
    }
    else
      throw new ASN1Exception("Unexpected tag: " + ASN1Tag.tagToString(tag));
  }

  public final void appendName(StringBuffer buf, int ind)
  {
    // The option shown follows the same rule as encode rather than the value of choice.
    if (nameRelativeToIssuer.isNull()) // fullname
    {
      if (fullName.size() == 0)
      {
        StringUtil.indent(buf, ind);
        buf.append("Full Name : <empty>\n");
      }
      else
      {
        StringUtil.indent(buf, ind);
        buf.append("Full Name :\n");
        fullName.toString(buf, ind + 1, true);
      }
    }
    else // name relative to issuer
    {
      StringUtil.indent(buf, ind);
      buf.append("Name Relative to CRL Issuer : ");
      buf.append(nameRelativeToIssuer.toString());
      buf.append('\n');
    }
  }
}
