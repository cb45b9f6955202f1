package com.lordara.inisafesign;

/**
 * Base of the managers that INISAFESign hands out: they share the signer and take its settings.
 */
public abstract class SignTopManager {
    /**
     * Null until the signer is assigned.
     */
    public INISAFESign inisafesign = null;

    public abstract void setConfig();
}
