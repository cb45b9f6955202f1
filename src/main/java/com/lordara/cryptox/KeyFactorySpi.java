package com.lordara.cryptox;

/**
 * Base of the toolkit's key factories.
 */
public abstract class KeyFactorySpi extends java.security.KeyFactorySpi {
}
