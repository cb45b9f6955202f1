package com.lordara.pkix.cmp.client.util;

import com.lordara.pki.util.Uri;

import java.net.MalformedURLException;

/**
 * Address of a CMP server, such as cmp://host:port or http://host:port/path.
 */
public class URI extends Uri {

    public URI(String u) throws MalformedURLException {
        super(u);
    }

    /**
     * Returns the same string as toString of Uri.
     */
    public String toExternalForm() {
        return toString();
    }
}
