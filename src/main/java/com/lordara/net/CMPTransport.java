package com.lordara.net;

import com.lordara.pkix.cmp.PKIMessage;

import java.io.IOException;

/**
 * Sends a PKIMessage to a CMP server and keeps the reply, a status code and an error message.
 * request returns 0 when a PKIMessage came back.
 */
public interface CMPTransport extends Cloneable {

    /**
     * Declared here so clone is public through the interface; Object's own clone is protected.
     */
    Object clone();

    void close();

    String getMessage();

    PKIMessage getPKIMessage();

    int getStatusCode();

    int request(PKIMessage pkiReq) throws IOException;
}
