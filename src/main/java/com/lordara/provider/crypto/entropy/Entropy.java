/*
 * Contract for sources that return digested entropy bytes and can be cleared.
 */
package com.lordara.provider.crypto.entropy;

public abstract interface Entropy
{

  public abstract byte[] collection(String digestAlgorithm);

  public abstract void clear();

}
