/*
 * Maps a content-type identifier to a new PKCS7Type object of the matching class. The static block
 * builds seven ASN1OID constants, six from names and one from a dotted numeric string. Both
 * getInstance overloads test the input against these constants in a fixed order and return a new
 * object for the first match. An unmatched input throws RuntimeException rather than returning
 * null.
 */
package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1OID;

public class PKCS7Factory
{

  public static final ASN1OID data;

  public static final ASN1OID signedData;
  public static final ASN1OID envelopedData;
  public static final ASN1OID signedAndEnvelopedData;
  public static final ASN1OID digestedData;
  public static final ASN1OID encryptedData;
  
  public static final ASN1OID tstInfoData;

  
  static
  {
    data = new ASN1OID( "data" );

    signedData = new ASN1OID( "signedData" );
    envelopedData = new ASN1OID( "envelopedData" );
    signedAndEnvelopedData = new ASN1OID( "signedAndEnvelopedData" );
    digestedData = new ASN1OID( "digestedData" );
    encryptedData = new ASN1OID( "encryptedData" );
    
    // Unlike the other constants, this one is built from a dotted numeric string, so whatever
    // getName() returns for it is the only string the String overload can match.
    tstInfoData = new ASN1OID( "1.2.840.113549.1.9.16.1.4" );
  }

  
  /**
   * Matches by ASN1OID.equals against each constant in turn. Every call returns a new object, so
   * callers never share one instance.
   */
  public static PKCS7Type getInstance( ASN1OID type )
  {
    PKCS7Type returntype = null ;

    if ( data.equals( type ) )
      returntype = new Data();
    else if ( signedData.equals( type ) )
      returntype = new SignedData() ;
    else if ( envelopedData.equals( type ) )
      returntype = new EnvelopedData() ;
    else if ( digestedData.equals( type ) )
      returntype = new DigestedData();
    else if ( encryptedData.equals( type ) )
      returntype = new EncryptedData();
    else if ( signedAndEnvelopedData.equals( type ) )
    	returntype = new SignedAndEnvelopedData();
    else if ( tstInfoData.equals( type ) ) 
    	returntype = new TSTInfoData();
    else
      throw new RuntimeException( "not found pkcs7type" );

    return returntype ;
  }


  /**
   * Same chain as the OID overload, but compares the string to each constant's getName(). An
   * unknown string ends in the RuntimeException.
   */
  public static PKCS7Type getInstance( String type )
  {
    PKCS7Type returntype = null ;

    if ( data.getName().equals( type ) )
      returntype = new Data();
    else if ( signedData.getName().equals( type ) )
      returntype = new SignedData() ;
    else if ( envelopedData.getName().equals( type ) )
      returntype = new EnvelopedData() ;
    else if ( digestedData.getName().equals( type ) )
      returntype = new DigestedData();
    else if ( encryptedData.getName().equals( type ) )
      returntype = new EncryptedData();
    else if ( signedAndEnvelopedData.getName().equals( type ) )
    	returntype = new SignedAndEnvelopedData();
    else if ( tstInfoData.getName().equals( type ) )
    	returntype = new TSTInfoData();
    else
      throw new RuntimeException( "not found pkcs7type" );

    return returntype ;
  }
}
