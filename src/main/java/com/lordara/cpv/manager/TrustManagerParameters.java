package com.lordara.cpv.manager;

/**
 * Marks the settings object handed to a trust anchor provider; each provider checks for its own type.
 */
public interface TrustManagerParameters {
}
