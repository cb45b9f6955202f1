package com.lordara.pkcs.pkcs11;

import com.lordara.pkcs.pkcs11.objects.PKCS11Object;

/**
 * A session with a token; the operations go to the module with this session's handle.
 */
public class Session
{
	public PKCS11 module;
	public Token token;
	public long sessionHandle;

	public Session(PKCS11 module, Token token, long sessionHandle)
	{
		this.module = module;
		this.token = token;
		this.sessionHandle = sessionHandle;
	}

	/**
	 * The session is closed on the module only; this object keeps its handle, which is no longer
	 * valid afterwards.
	 */
	public void close() throws PKCS11Exception
	{
		module.C_CloseSession(sessionHandle);
	}

	public SessionInfo getSessionInfo() throws PKCS11Exception
	{
		return new SessionInfo(module.C_GetSessionInfo(sessionHandle));
	}

	/**
	 * @param userType CKU_SO (0) or CKU_USER (1)
	 */
	public void login(long userType, byte[] pin) throws PKCS11Exception
	{
		module.C_Login(sessionHandle, userType, pin);
	}

	public void decryptInit(Mechanism mechanism, PKCS11Object key) throws PKCS11Exception
	{
		// The key must be an object whose handle is set, such as one from findObjects or
		// createObject.
		module.C_DecryptInit(sessionHandle, mechanism.getCkMechanism(), key.objHandle);
	}

	public byte[] decrypt(byte[] data) throws PKCS11Exception
	{
		// Per Cryptoki the single-part call ends the operation begun by decryptInit, so
		// decryptFinal does not follow it.
		return module.C_Decrypt(sessionHandle, data, 0, data.length);
	}

	public byte[] decryptFinal() throws PKCS11Exception
	{
		return module.C_DecryptFinal(sessionHandle);
	}

	public void encryptInit(Mechanism mechanism, PKCS11Object key) throws PKCS11Exception
	{
		module.C_EncryptInit(sessionHandle, mechanism.getCkMechanism(), key.objHandle);
	}

	public byte[] encrypt(byte[] data) throws PKCS11Exception
	{
		return module.C_Encrypt(sessionHandle, data, 0, data.length);
	}

	/**
	 * offset and length select the part of the array to process; the output may be shorter or
	 * longer than this part.
	 */
	public byte[] encryptUpdate(byte[] part, int offset, int length) throws PKCS11Exception
	{
		return module.C_EncryptUpdate(sessionHandle, part, offset, length);
	}

	public byte[] encryptFinal() throws PKCS11Exception
	{
		return module.C_EncryptFinal(sessionHandle);
	}

	/**
	 * Starts a search for the objects that match the template's present attributes.
	 */
	public void findObjectsInit(PKCS11Object template) throws PKCS11Exception
	{
		// Absent attributes are left out, so a template with none set matches every object.
		module.C_FindObjectsInit(sessionHandle, PKCS11Object.getCkAttributes(template));
	}

	public PKCS11Object[] findObjects(long maxObjectCount) throws PKCS11Exception
	{
		long[] handles = module.C_FindObjects(sessionHandle, maxObjectCount);
		PKCS11Object[] objects = new PKCS11Object[handles.length];
		for (int i = 0; i < handles.length; i++)
		{
			objects[i] = PKCS11Object.getInstance(module, sessionHandle, handles[i]);
		}
		return objects;
	}

	public void findObjectsFinal() throws PKCS11Exception
	{
		module.C_FindObjectsFinal(sessionHandle);
	}

	/**
	 * Creates an object on the token from the template's present attributes.
	 *
	 * @return the template, now holding the new object's handle
	 */
	public PKCS11Object createObject(PKCS11Object template) throws PKCS11Exception
	{
		template.setObjectHandle(module.C_CreateObject(sessionHandle, PKCS11Object.getCkAttributes(template)));
		return template;
	}

	public void destroyObject(PKCS11Object object) throws PKCS11Exception
	{
		module.C_DestroyObject(sessionHandle, object.objHandle);
	}
}
