package com.lordara.cpv.builder;

/**
 * Marks the input of a certificate path builder; each builder checks for its own type.
 */
public interface CertPathBuilderParameters {
}
