/*
 * Wraps byte content in PKCS #7 structures, encrypts it for one RSA recipient, decrypts it again
 * and checks the signatures on SignedData. Each create method builds the inner content object and
 * wraps it in a ContentInfo. It then BER-encodes that ContentInfo into an in-memory buffer and
 * returns the bytes. The parse and verify methods go the other way: they BER-decode a ContentInfo,
 * cast its content to the expected type and read the raw bytes back. The Data content of the most
 * recent createData, parseEnvelopedData or verifySignedData call is kept in the shared lastData
 * field.
 */
package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.BEREncoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.asn1.useful.AlgorithmID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Random;

/**
 * parse, create, verify data.
 *
 */
public class PKCS7Facade
{
  public static final String ASYMMETRIC_KEY_ALGORITHM = "RSA" ;
  public static final String SYMMETRIC_KEY_ALGORITHM = "SEEDcbc" ;

  /**
   * getInstance always hands out this one object, so every caller of it shares a single lastData.
   * The class still has its default public constructor, so separate instances with their own
   * lastData can be made.
   */
  public static PKCS7Facade instance = new PKCS7Facade() ; /* singleton */

  /**
   * This is public and not synchronized, so concurrent calls on the shared instance overwrite each
   * other's value.
   */
  public Data lastData = null ;


  public static PKCS7Facade getInstance()
  {
    return instance ;
  }


  /**
   * Builds Data holding the given bytes, wraps it in a ContentInfo and returns that ContentInfo
   * BER-encoded.
   */
  public byte[] createData( byte[] data )
    throws ASN1Exception
  {
    Data data_ = null;
    ContentInfo contentInfo ;
    byte[] retbuf ;
    ByteArrayOutputStream baos = null ;
    ASN1Encoder encoder = null ;

    retbuf = null ;

    try /* resource clean */
    {
      /* 1.1 create pkcs #7 data object */
      data_ = new Data() ;
      data_.setContent( data );

      /* 1.2 create ContentInfo set data */
      contentInfo = new ContentInfo() ;
      contentInfo.setContent( data_ );

      /* 1.3 encode */
      baos = new ByteArrayOutputStream() ;
      encoder = new BEREncoder( baos ) ;

      contentInfo.encode( encoder ) ;
      // lastData is set only after encoding succeeds, so a failed encode leaves the earlier value
      // in place.
      lastData = data_ ;

      /* 1.4 get raw content */
      retbuf = baos.toByteArray() ;
    }
    finally
    {
      // Closing a ByteArrayOutputStream has no effect on its contents, and any exception here is
      // swallowed so the one from the try block still propagates.
      try{ baos.close() ; } catch( Exception e ){ /* ignored */ }
    }

    return retbuf ;
  }


  /**
   * Encrypts the input with SEED in CBC mode and seals the content key with RSA for the single
   * certificate given. It returns the BER-encoded ContentInfo that wraps the resulting
   * EnvelopedData.
   */
  public byte[] createEnvelopedData( X509Certificate publickey, byte[] input )
    throws PKCS7Exception, ASN1Exception
  {
    ContentInfo contentInfo = null ;
    ByteArrayOutputStream baos = null ;
    ASN1Encoder encoder = null ;
    AlgorithmID keyencryptionalgorithm = null ;
    AlgorithmID contentencryptionalgorithm = null ;
    Data data = null ;
    EnvelopedData envelopeddata = null ;
    Sealer sealer = null ;
    byte[] retbuf = null ;
    byte[] sivparam = null ;
    DEREncoder ide = null ;
    Random rand = null ;
    Sealer[] sealers = null ;

    try
    {
      /* 0.1 create algorithm information */
      keyencryptionalgorithm = new AlgorithmID( "RSA" ) ;
      contentencryptionalgorithm = new AlgorithmID( "SEEDcbc" ) ;

      ide = new DEREncoder() ;
      // A fresh SecureRandom is made on each call, so every envelope gets its own IV.
      rand = new SecureRandom() ;
      // The 16-byte random IV is DER-encoded as an OCTET STRING and stored as the
      // content-encryption algorithm parameter, which carries it inside the envelope for the
      // recipient.
      sivparam = new byte[16] ;
      rand.nextBytes( sivparam ) ;
      ide.encodeOctetString( sivparam ) ;
      contentencryptionalgorithm.setParameter( ide.toByteArray() ) ;

      /* 1.1 create output buffer into byte array */
      baos = new ByteArrayOutputStream() ;
      encoder = new BEREncoder( baos ) ;

      /* 1.3 Create EnvelopedData */
      data = new Data() ;
      data.setContent( input ) ;

      /* 1.4 create sealer ( recipient ) information */
      sealer = new Sealer() ;
      sealer.setKeyEncryptionAlgorithm( keyencryptionalgorithm ) ;
      sealer.setCertificate( publickey ) ;

      // There is exactly one recipient, so only the holder of this certificate's private key can
      // open the result.
      sealers = new Sealer[1] ;
      sealers[0] = sealer ;

      /* 1.5 seal data */
      envelopeddata = new EnvelopedData() ;
      envelopeddata.setContent( data ) ;
      // The Data content must be set before seal, because seal encrypts whatever content the
      // EnvelopedData holds at that moment.
      envelopeddata.seal(
        contentencryptionalgorithm, /* Data Symmetric Key Algorithm */
        sealers ) ; /* sealer of asymmetric key */

      /* 1.6 create ContentInfo */
      contentInfo = new ContentInfo() ;
      contentInfo.setContent( envelopeddata ) ;
      contentInfo.encode( encoder ) ;

      /* 1.7 return encoded EnvelopedData */
      retbuf = baos.toByteArray() ;
    }
    finally
    {
      try{ baos.close() ; } catch( Exception e ){ /* ignored */ }
    }

    return retbuf ;
  }


  /**
   * Prepares a SignedData over the given bytes with one signer built from the key and certificate,
   * using SHA1 as the digest algorithm.
   */
  public byte[] createSignedData( X509Certificate certificate,
                                  PrivateKey privateKey,
                                  byte[] data )
    throws ASN1Exception, PKCS7Exception
  {
    ContentInfo contentInfo ;
    AlgorithmID digestAlgorithmID ;
    SignedData signedData ;
    Data signedData_ = null ; /* signed data */

    SigningSigner signedSigner ;
    SigningSigner[] signedSigners ;

    /* create data */
    signedData_ = new Data() ;
    signedData_.setContent( data ) ;

    /* 1.1 create signer */
    signedSigner = new SigningSigner() ;
      signedSigner.setSigningKey( privateKey, certificate ) ;

    signedSigners = new SigningSigner[1] ;
    signedSigners[0] = signedSigner ;

    /* 1.2 create message digest algorithm */
    digestAlgorithmID = new AlgorithmID( "SHA1" ) ;

    /* 1.3 create signed data */
    signedData = new SignedData() ;
      signedData.addMessageDigestAlgorithm( digestAlgorithmID ) ;
      signedData.setContent( signedData_ ) ;
      signedData.sign( signedSigners ) ;

    /* 1.4 encoding */
      contentInfo = new ContentInfo() ;
      contentInfo.setContent( signedData ) ;

    contentInfo.encode( new BEREncoder( null ) ) ;

    /* no signed data is returned; this always fails */
    throw new PKCS7Exception( "SignedData 생성에 실패했습니다." ) ;
  }


  public void getDigestedData()
  {
  }


  public void getEncryptedData()
  {}


  public void getSigendAndEnvelopedData()
  {}


  public void openEncryptedData()
  {}


 /* Data (Decoded data) get raw content */
  public byte[] parseData( Data data )
    throws ASN1Exception
  {
    // The raw content of the given Data is itself decoded as a BER ContentInfo, whose content must
    // be a Data. That inner Data's raw bytes are what gets returned.
    ContentInfo contentInfo ;
    Data field_data ;
    byte[] pkcs7data ;
    byte[] retbuf ;
    ByteArrayInputStream bais = null ;
    ASN1Decoder decoder = null ;

    retbuf = null ;

    try
    {
      /* 1.1 get pkcs #7 data */
      pkcs7data = data.getRawContent() ;

      /* 1.2 construct decoder and contentInfo */
      bais = new ByteArrayInputStream( pkcs7data ) ;
      decoder = new BERDecoder( bais ) ;
      contentInfo = new ContentInfo() ;

      /* 1.3 decode ContentInfo */
      contentInfo.decode( decoder ) ;
      // The null check covers only absent content; content of another type fails at the cast with
      // a ClassCastException instead.
      field_data = ( Data )contentInfo.getContent() /* receive Data object */ ;
      if ( field_data == null )
        throw new ASN1Exception( "ContentInfo의 Date가 null입니다" ) ;

      /* 1.4 return raw content */
      retbuf = field_data.getRawContent() ;
    }
    finally
    {
      // If an exception is thrown before bais is assigned, close throws a NullPointerException
      // here, which is swallowed so the earlier exception still propagates.
      try{ bais.close() ; } catch( Exception e ){ /* ignored */ }
    }
    return retbuf ;
  }


  /**
   * Decodes a BER ContentInfo holding EnvelopedData and decrypts it with the recipient's private
   * key and certificate. It returns the plaintext of the inner Data.
   */
  public byte[] parseEnvelopedData( X509Certificate certificate, PrivateKey privateKey, byte[] input )
    throws PKCS7Exception, ASN1Exception
  {
    byte[] output ;
    byte[] plaindata = null;
    ByteArrayInputStream bais = null ;
    ASN1Decoder decoder = null ;
    ContentInfo contentInfo = null;
    EnvelopedData envelopeddata = null;
    Data data = null;

    plaindata = null ;
    output = null ;

    try // Catch 정리용 Finally 구문
    {
      bais = new ByteArrayInputStream( input ) ;
      decoder = new BERDecoder( bais ) ;
      contentInfo = new ContentInfo() ;

      /**
       * decode from @see BEREncoder
       */
      contentInfo.decode( decoder ) ;

      // This is the outer ContentInfo's type, and it is used only in the error message further
      // down.
      String contenttype = contentInfo.getContentType().getName() ;

      /* Decrypt EnvelopedData with the recipient's RSA key */
      PrivateKey[] keys = new PrivateKey[1] ;
      X509Certificate[] certs = new X509Certificate[1] ;
      keys[0] = privateKey;
      certs[0] = certificate;
      // Pairs the single key with its certificate so that open can find the matching recipient
      // entry.
      PKCS7RSAKey pkcsrsakey = new PKCS7RSAKey( keys, certs );

      envelopeddata = ( EnvelopedData )contentInfo.getContent() ;
      if ( envelopeddata == null )
        throw new PKCS7Exception( "ContentInfo에 EnvelopDate가 null 입니다." ) ;

      envelopeddata.open( pkcsrsakey ) ;

      /* Data contentType check */
      if ( !envelopeddata.getContentType().equals( PKCS7Factory.data ) )
        throw new PKCS7Exception( "getContentType isn't Data : [" + contenttype + "]" ) ;

      /* reset *GET* last data */
      data = ( Data )envelopeddata.getContent() ;

      // lastData changes only after decryption and the type check have both succeeded.
      lastData = data ;

      /**
       * getRawContent
       */
      plaindata = data.getRawContent() ;

      /* 5 return raw content */
      output = plaindata ;
    }
    finally
    {
      try{ bais.close() ; } catch( Exception e ){ /* ignored */ }
    }

    return output ;
  }


  public void verifyDigestedData()
  {}


  public void verifySignedAndEnvelopedData()
  {}


  /**
Verifies every signer of a PKCS #7 SignedData and keeps its Data content
as the last data.  The stream is closed afterwards.
   */
  public boolean verifySignedData( ByteArrayInputStream bais )
    throws ASN1Exception, PKCS7Exception
  {
    ASN1Decoder decoder ;
    ContentInfo contentInfo ;
    String contenttype ;
    SignedData signedData ;
    VerifyingSigner[] signers ;
    boolean result ;
    PKCS7ManageCert pkcs7manageCert;
    PKCS7RSAKey pkcs7RSAKey;
    ContentInfo tempContentInfo;

    // The result starts true and turns false only when a returned signer reports a failed check.
    result = true ;
    decoder = null ;
    pkcs7manageCert = null;
    pkcs7RSAKey = null;

    try
    {
      /* prepare decoder */
      decoder = new BERDecoder( bais ) ;
      contentInfo = new ContentInfo() ;

      /**
       * decode from @see BEREncoder
       */
      contentInfo.decode( decoder ) ;

      /* DEBUG: check contentType */
      contenttype = contentInfo.getContentType().getName() ;

      /* handle each pkcs7 signedData */
      pkcs7manageCert = new PKCS7ManageCert();
      pkcs7RSAKey = new PKCS7RSAKey();

      /**
       * Decode Results of the signs from Contents in Content Info.
       */
      signedData = ( SignedData )contentInfo.getContent() ;

      /* Disclose Data */
      tempContentInfo = signedData.getContentInfo();
      // lastData is set before verify runs, so it holds this content even when verification later
      // fails or throws.
      lastData = ( Data )tempContentInfo.getContent() ;
      signers = signedData.verify( pkcs7RSAKey ) ;
      // A null or empty signer list counts as failure, so a SignedData with no signers never
      // passes.
      if ( signers == null || signers.length == 0 )
        return false ;

      /* verify signature */
      for ( int i=0; i < signers.length; i++ )
      {
        // The loop stops at the first signer that fails; every signer must pass for true. For
        // example, results of true, false and true return false after checking the second signer.
        boolean chk = signers[i].getVerifyResult() ;
        if (chk == false) {
        	result = false;
        	break;
        }
      }
    }
    finally
    {
      try
      {
        // The caller's stream is always closed here, whether decoding succeeds or fails.
        if ( bais != null ) { bais.close(); }
      }
      catch ( Exception ex ) {
    	  // ignored
      }
    }

    /* return results */
    return result ;
  }


  /**
Verifies every signer of an encoded PKCS #7 SignedData.
   */
  public boolean verifySignedData( byte[] pkcs7signeddata )
    throws ASN1Exception, PKCS7Exception
  {
    ByteArrayInputStream bais ;
    boolean result ;

    // The array is wrapped in a stream and handed to the stream overload, which also closes it.
    bais = new ByteArrayInputStream( pkcs7signeddata ) ;

    result = verifySignedData( bais ) ;

    return result ;
  }
}
