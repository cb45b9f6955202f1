package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Type;

/**
 * An ASN.1 type with a PKCS #7 content type. setContent and getContent nest another PKCS7Type,
 * such as Data inside a ContentInfo.
 */
public interface PKCS7Type extends ASN1Type
{
  /**
  Get the content type.

  @return      OID of the content type
   */
  public ASN1OID getContentType() ;


  /**
  Get the ASN.1 OID for this PKCS7 type

  @return OID in ASN.1
   */
  public ASN1OID getType()  ;


  /**
  Get the content.

  @return       content
   */
  public PKCS7Type getContent()
    throws PKCS7Exception ;


  /**
  Set the content.

  @param    data content
   */
  public void setContent( PKCS7Type data ) ;
}
