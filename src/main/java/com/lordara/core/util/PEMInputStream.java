package com.lordara.core.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * The PEM reader under the core package's name.
 */
public class PEMInputStream extends com.lordara.cryptox.util.PEMInputStream {

    public PEMInputStream(InputStream in, String type) throws IOException {
        super(in, type);
    }
}
