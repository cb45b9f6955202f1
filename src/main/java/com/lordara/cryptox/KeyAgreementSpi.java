package com.lordara.cryptox;

/**
 * Base of the toolkit's key agreements.
 */
public abstract class KeyAgreementSpi extends javax.crypto.KeyAgreementSpi {
}
