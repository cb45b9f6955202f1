/*
 * Reads exactly Content-Length bytes from a URL response and decodes them with the X.509
 * CertificateFactory of the provider named "Lordara". It first tries a single CRL and, if that
 * fails, rewinds and parses the same bytes as a collection of CRLs. The result is therefore one
 * CRL or a collection of them. Read, provider and decoding failures all come back as IOException.
 */
package com.lordara.net.application;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.security.NoSuchProviderException;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class pkix_crl extends FullReadContentHandler {

  public Object getContent(URLConnection uc) throws IOException {
    System.err.println("CONTENT HANDLER WERE CALLED");
    // Is -1 when the length is unknown, and readContent rejects that case with an IOException.
    int len = uc.getContentLength();
    System.err.println("Content-Length : " + len);
    InputStream is = uc.getInputStream();
    byte[] certData = readContent(is, len);
    CertificateFactory cf = null;
    
    try {
      // Uses the "Lordara" provider's X.509 factory; both lookup failures become IOException.
      cf = CertificateFactory.getInstance("X.509", "Lordara");
    } catch (NoSuchProviderException nspe) {
      throw new IOException("Can't find LORDARA provider : " + nspe.getMessage());
    } catch (CertificateException ce) {
      throw new IOException("Can't find LORDARA provider : " + ce.getMessage());
    }
    
    ByteArrayInputStream bais = new ByteArrayInputStream(certData);
    Object obj = null;
    try {
      try {
        obj = cf.generateCRL(bais);
      } catch (CRLException ce) {
        // Rewinds to the start, because the failed single-CRL attempt may have consumed part of
        // the data.
        bais.reset();
        obj = cf.generateCRLs(bais);
      }
    } catch (CRLException ce) {
      throw new IOException("Failed to decode Certificate data : " + ce.getMessage());
    } finally {
      try {
        bais.close();
      } catch (Exception e) {
      }
    }
    
    return obj;
  }

  /**
   * Reads exactly len bytes in chunks of at most 8192: len 9000 reads 8192 and then 808 bytes, and
   * the stream ending early raises IOException.
   */
  private static byte[] readContent(InputStream is, int len) throws IOException {
    if (len < 0)
      throw new IOException("Invalid Content-Length : " + len);
    ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(len, 8192));
    byte[] chunk = new byte[8192];
    int remaining = len;
    while (remaining > 0) {
      int read = is.read(chunk, 0, Math.min(chunk.length, remaining));
      if (read < 0)
        throw new IOException("Can't read complete content");
      bos.write(chunk, 0, read);
      remaining -= read;
    }
    return bos.toByteArray();
  }
}
