package com.lordara.pkcs.pkcs11;

import com.lordara.pkcs.pkcs11.jni.PKCS11JNIImpl;

/**
 * A PKCS#11 module loaded from a native library. Initialising and finalising the module run under
 * a lock from the mutex method that was set.
 */
public class Device
{
	private static DefaultMutexMethod mutexMethod = new DefaultMutexMethod();

	public PKCS11 module;
	private final BinaryLock lock;

	public Device(PKCS11 module)
	{
		this.module = module;
		this.lock = mutexMethod.createMutex();
	}

	/**
	 * Only Devices built after this call use the new method; each Device keeps the lock it got at
	 * construction.
	 */
	public static void setMutexMethod(DefaultMutexMethod method)
	{
		mutexMethod = method;
	}

	/**
	 * Loads the module at libPath through the native binding.
	 */
	public static Device getInstance(String libPath) throws PKCS11Exception
	{
		return new Device(new PKCS11JNIImpl(libPath));
	}

	public void initialize(boolean callbackThread) throws PKCS11Exception
	{
		// Acquired outside the try so that release runs only after a successful acquire.
		lock.acquire();
		try
		{
			module.C_Initialize(callbackThread);
		}
		finally
		{
			lock.release();
		}
	}

	/**
	 * This overrides Object.finalize, so the garbage collector may also run C_Finalize; it shares
	 * the lock used by initialize.
	 */
	@Override
	public void finalize() throws PKCS11Exception
	{
		lock.acquire();
		try
		{
			module.C_Finalize();
		}
		finally
		{
			lock.release();
		}
	}

	public Info getInfo() throws PKCS11Exception
	{
		return new Info(module.C_GetInfo());
	}

	public Slot[] getSlotList(boolean tokenPresent) throws PKCS11Exception
	{
		long[] ids = module.C_GetSlotList(tokenPresent);
		Slot[] slots = new Slot[ids.length];
		for (int i = 0; i < ids.length; i++)
		{
			slots[i] = new Slot(module, ids[i]);
		}
		return slots;
	}
}
