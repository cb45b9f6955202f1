/*
 * Holds one recipient entry as an ASN.1 SEQUENCE of version, issuer-and-serial-number,
 * key-encryption algorithm and encrypted key. decode and encode handle these fields in the same
 * order. rawKey sits alongside them but is never encoded or decoded.
 */
package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.IssuerAndSerialNumber;

import java.security.cert.X509Certificate;

/**
structure of Recipient
version, issuerAndSerialNumber, keyEncryptionAlgorithm (asymmetric public key algorithm), encryptedKey
 */
public class RecipientInfo implements ASN1Type
{
  // Members
  public int version = 0 ;

  /**
   * Initialised here because decode and the certificate setter fill this object in place rather
   * than creating a new one.
   */
  public IssuerAndSerialNumber issuerAndSerialNumber = new IssuerAndSerialNumber();

  /* content encryption key encrypted for the recipient */
  public byte[] encryptedKey ;

  /* decrypted key */
  public byte[] rawKey ;

  /* default defined RSA */
  public AlgorithmID keyEncryptionAlgorithm = new AlgorithmID( "RSA", null );


  /**
Constructor.
   */
  public RecipientInfo()
  {
  }


  @Override
  public void decode( ASN1Decoder decoder )
    throws ASN1Exception
  {
    int index ;

    // The index returned here is passed to endOf once all four fields are read, which closes the
    // sequence. The fields must be read in the order encode writes them.
    index = decoder.decodeSequence() ;

    version = decoder.decodeIntegerAsInt() ;

    issuerAndSerialNumber.decode( decoder ) ;

    keyEncryptionAlgorithm.decode( decoder ) ;

    // Only encryptedKey is replaced; any rawKey set earlier keeps its value.
    encryptedKey = decoder.decodeOctetString() ;

    decoder.endOf( index ) ;
  }


  @Override
  public void encode( ASN1Encoder encoder )
    throws ASN1Exception
  {
    int index ;

    // The index is handed to endOf after the last field, which closes the sequence.
    index = encoder.encodeSequence() ;

    encoder.encodeInteger( version ) ;
    issuerAndSerialNumber.encode( encoder ) ;
    keyEncryptionAlgorithm.encode( encoder ) ;
    // The encrypted bytes are written as stored; rawKey is never written out.
    encoder.encodeOctetString( encryptedKey ) ;

    encoder.endOf( index ) ;
  }


  public byte[] getEncryptedKey()
  {
    return encryptedKey ;
  }


  public IssuerAndSerialNumber getIssuerAndSerialNumber()
  {
    return issuerAndSerialNumber ;
  }


  public AlgorithmID getKeyEncryptionAlgorithm()
  {
    return keyEncryptionAlgorithm ;
  }


  public byte[] getRawKey()
  {
    return rawKey ;
  }

  
  public void setEncryptedKey( byte[] encryptedkey )
  {
    encryptedKey = encryptedkey ;
  }


  public void setIssuerAndSerialNumber( IssuerAndSerialNumber isn )
  {
    issuerAndSerialNumber = isn ;
  }


  /**
   * Fills the currently held object from the certificate in place, so an object passed earlier to
   * the other setter is changed as well.
   */
  public void setIssuerAndSerialNumber( X509Certificate cert )
  {
    issuerAndSerialNumber.set( cert ) ;
  }


  public void setKeyEncryptionAlgorithm( AlgorithmID keyencryptionalgorithm )
  {
    keyEncryptionAlgorithm = keyencryptionalgorithm ;
  }


  public void setRawKey( byte[] rawkey )
  {
    rawKey = rawkey ;
  }
}
