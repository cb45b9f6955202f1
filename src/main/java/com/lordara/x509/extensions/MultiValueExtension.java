package com.lordara.x509.extensions;

import java.security.cert.X509Certificate;
import java.util.Properties;

/**
 * An extension that ExtensionFactory loads from several properties.
 */
public interface MultiValueExtension {

    /**
     * @param isCritical whether the extension is critical
     * @param value the extension's own property value
     * @param cert the certificate the extension is made for
     * @param configPrefix prefix of the extension's further properties
     * @param config the properties
     * @return whether the extension was loaded
     */
    boolean loadExtension(boolean isCritical, String value, X509Certificate cert,
            String configPrefix, Properties config);
}
