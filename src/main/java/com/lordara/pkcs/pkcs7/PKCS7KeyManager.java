/*
 * Lookup contract that, given an issuer-and-serial-number, supplies the matching private key or
 * X.509 certificate.
 */
package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.useful.IssuerAndSerialNumber;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
PKCS7 Key and Certificates Manager
 */
public interface PKCS7KeyManager
{
  public PrivateKey getPrivateKey( IssuerAndSerialNumber isn ) ;
  public X509Certificate getCertificate( IssuerAndSerialNumber isn ) ;
}
