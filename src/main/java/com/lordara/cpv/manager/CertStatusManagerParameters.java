package com.lordara.cpv.manager;

/**
 * Marks the settings object handed to a certificate status provider; each provider checks for its own type.
 */
public interface CertStatusManagerParameters {
}
