/*
 * Reads exactly Content-Length bytes from a URL response and decodes them with the X.509
 * CertificateFactory of the provider named "Lordara". It first tries a single certificate and, if
 * that fails, parses the same bytes again as a collection. The result is therefore either one
 * certificate or a collection of them. Any read, provider or decoding failure is reported as an
 * IOException.
 */
package com.lordara.net.application;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class pkix_cert extends FullReadContentHandler {
	
  public Object getContent(URLConnection uc) throws IOException {
    System.err.println("CONTENT HANDLER WERE CALLED");
    // Is -1 when the length is unknown, and readContent rejects that, so a response must declare
    // its length.
    int len = uc.getContentLength();
    System.err.println("Content-Length : " + len);
    InputStream is = uc.getInputStream();
    byte[] certData = readContent(is, len);
    CertificateFactory cf = null;
    
    try {
      // Requires the provider registered under the name "Lordara"; either lookup failure becomes
      // IOException.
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
        obj = cf.generateCertificate(bais);
      } catch (CertificateException ce) {
        // Rewinds to the start, because the failed single-certificate attempt may have consumed
        // bytes.
        bais.reset();
        obj = cf.generateCertificates(bais);
      }
    } catch (CertificateException ce) {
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
   * Reads exactly len bytes, never asking for more than remaining: len 10000 reads 8192 and then
   * 1808 bytes, and len 0 returns an empty array.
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
