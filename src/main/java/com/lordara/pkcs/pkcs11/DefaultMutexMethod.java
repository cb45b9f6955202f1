package com.lordara.pkcs.pkcs11;

/**
 * Makes the locks that serialise calls into a module: plain BinaryLocks.
 */
public class DefaultMutexMethod
{
	/**
	 * Each call returns a new lock, so every Device gets its own.
	 */
	public BinaryLock createMutex()
	{
		return new BinaryLock();
	}
}
