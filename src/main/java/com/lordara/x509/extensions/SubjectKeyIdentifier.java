package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.Extension;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.cryptox.util.Hex;
import com.lordara.provider.crypto.LordaraProvider;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.PublicKey;

/**
 * The subject key identifier extension identifies certificates that
 * contain a particular public key. The key ID is computed as the SHA1
 * digest of the public key bits.
 *<br>
 * <b>Syntax:</b>
 * <code><pre>
 *   SubjectKeyIdentifier ::= KeyIdentifier
 *
 *   KeyIdentifier ::= OCTET STRING
 * </pre>
 * </code>
 *
 * Critical - No<br>
 */
public class SubjectKeyIdentifier extends Extension
{
  public static final String OID = "2.5.29.14";

  private byte[] keyId;

  private static MessageDigest digest;

  private static final long serialVersionUID = 2532579520039304532L;

  /**
   * The digest is shared by all instances; setKID serialises its update, digest and reset on
   * the class lock.
   */
  static
  {
    try
    {
      digest = MessageDigest.getInstance("SHA1", LordaraProvider.NAME);
    }
    catch (Exception e)
    {
      // digest stays null when the provider is unavailable
    }
  }

  public SubjectKeyIdentifier()
  {
    keyId = null;
    setExtensionID(OID);
    setCritical(false);
  }

  public SubjectKeyIdentifier(byte[] ext_bytes) throws ASN1Exception
  {
    this();
    extVal = ext_bytes.clone();
    decodeExtValue0();
  }

  public SubjectKeyIdentifier(PublicKey pubkey) throws InvalidKeyException
  {
    this();
    setKID(pubkey);
  } 

  public synchronized void setKID(PublicKey pubkey) throws InvalidKeyException
  {
    // A key that cannot supply an encoding is rejected.
    byte[] bytes = pubkey.getEncoded();
    if (bytes == null)
      throw new InvalidKeyException();

    try
    {
      PublicKeyInfo pinfo = new PublicKeyInfo(bytes);
      // Only the subject public key bits are hashed, without the algorithm identifier.
      bytes = pinfo.getPublicKeyAsByteArray();
    }
    catch (ASN1Exception e)
    {
      throw new InvalidKeyException(e.toString());
    }

    // If provider setup failed and digest is null, this throws NullPointerException.
    synchronized (SubjectKeyIdentifier.class)
    {
      digest.update(bytes);
      keyId = digest.digest();
      digest.reset();
    }
    modified = true;
  }

  public void setKID(byte[] kid)
  {
    modified = true;
    // A copy is kept so that later changes to the caller's array have no effect.
    keyId = kid.clone();
  }

  public byte[] getKID()
  {
    if (keyId == null)
      return null;

    return keyId.clone();
  }

  protected void encodeExtValue() throws ASN1Exception
  {
    // The short-form length byte limits this to key IDs of at most 127 bytes; a 20-byte SHA-1 ID
    // gives 04 14 followed by 20 bytes.
    byte[] ext_val = new byte[keyId.length + 2];

    ext_val[0] = 4; // OCTET STRING tag
    ext_val[1] = (byte)keyId.length;
    
    System.arraycopy(keyId, 0, ext_val, 2, keyId.length);

    extVal = ext_val;
  }

  protected void decodeExtValue() throws ASN1Exception
  {
    if (extVal.length < 2 || extVal[0] != 4)
      throw new ASN1Exception("Invalid Key ID");

    // A length byte of 0x80 or above reads as negative here and is rejected, so only short-form
    // lengths are accepted.
    int len = extVal[1];
    // Bytes after the declared length are ignored.
    if (len < 0 || len > extVal.length - 2)
      throw new ASN1Exception("Invalid Key ID");

    byte[] kid = new byte[len];
    System.arraycopy(extVal, 2, kid, 0, len);
    keyId = kid;
  }

  protected boolean shouldOmitted()
  {
    // There is nothing to encode until a key ID is set.
    return (keyId == null);
  }

  public void toString(StringBuffer buf, int ind)
  {
    indent(buf, ind);
    buf.append("X509v3 Subject Key Identifier:");
    if (critical) buf.append(" critical");
    buf.append('\n');

    indent(buf, ind + 1);
    buf.append("Key ID: ");
    // keyId must be set before this runs, or printing throws.
    Hex.dumpHex(buf, keyId, 0, keyId.length, ':');
    buf.append('\n');
  }
}
