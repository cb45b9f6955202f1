package com.lordara.net;

import com.lordara.net.application.pkix_cert;
import com.lordara.net.application.pkix_crl;
import com.lordara.net.application.pkixcmp;

import java.net.ContentHandler;
import java.net.ContentHandlerFactory;

/**
 * 이 클래스는 MIME을 통한 CMP메시지와 인증서/CRL을 받아들일 수
 * 있는 Java URL Package를 위한 ContentHandlerFactory 입니다.
 * 이 클래스는 Java URL Package의 기본 ContentHandler를 반환하거나
 * com/lordara/net/application 하위 패키지의 ContentHandler를 반환하는
 * 역할을 합니다. 
 * <br>
 * 
 * @see	com.lordara.net.application
 * @see java.net.ContentHandlerFactory
 */
public class PKIContentHandlerFactory implements ContentHandlerFactory {
  /**
   * Returns null for any other MIME type, which lets URLConnection fall back to its default
   * handler lookup.
   */
  public ContentHandler createContentHandler(String mimeType) {
    System.err.println("CONTENT HANDLER FACTORY CALLED : " + mimeType);
    // Matching is exact and case-sensitive, so a value with parameters such as "; charset" is not
    // recognised.
    if (mimeType.equals("application/pkixcmp"))
      return new pkixcmp();
    else if (mimeType.equals("application/pkix-cert") ||
             mimeType.equals("application/x-x509-ca-cert") ||
             mimeType.equals("application/x-x509-ca-ra-cert") ||
             mimeType.equals("application/x-x509-user-cert") ||
             mimeType.equals("application/x-x509-server-cert") ||
             mimeType.equals("application/x-x509-email-cert"))
      return new pkix_cert();
    else if (mimeType.equals("application/pkix-crl"))
      return new pkix_crl();
    else
      return null;
  }
}
