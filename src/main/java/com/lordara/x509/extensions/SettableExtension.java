package com.lordara.x509.extensions;

import java.security.cert.X509Certificate;

/**
 * An extension that ExtensionFactory loads from its one property value.
 */
public interface SettableExtension {

    /**
     * @return whether the extension was loaded
     */
    boolean loadExtension(boolean isCritical, String value, X509Certificate cert);
}
