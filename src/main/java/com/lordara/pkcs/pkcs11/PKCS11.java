package com.lordara.pkcs.pkcs11;

import com.lordara.pkcs.pkcs11.data.CK_ATTRIBUTE;
import com.lordara.pkcs.pkcs11.data.CK_INFO;
import com.lordara.pkcs.pkcs11.data.CK_MECHANISM;
import com.lordara.pkcs.pkcs11.data.CK_MECHANISM_INFO;
import com.lordara.pkcs.pkcs11.data.CK_SESSION_INFO;
import com.lordara.pkcs.pkcs11.data.CK_SLOT_INFO;
import com.lordara.pkcs.pkcs11.data.CK_TOKEN_INFO;

/**
 * The functions of a PKCS#11 (Cryptoki) module; PKCS11JNIImpl binds them to a native library.
 */
public interface PKCS11 {

    /**
     * Per Cryptoki this closes every session the application has with the slot, not just one.
     */
    void C_CloseAllSessions(long slotID) throws PKCS11Exception;

    void C_CloseSession(long sessionHandle) throws PKCS11Exception;

    long C_CopyObject(long sessionHandle, long objectHandle, CK_ATTRIBUTE[] newAttributes) throws PKCS11Exception;

    long C_CreateObject(long sessionHandle, CK_ATTRIBUTE[] attrs) throws PKCS11Exception;

    /**
     * Each data operation has two forms: one writes into the caller's array at an offset and
     * returns a long, the other returns a new array.
     */
    long C_Decrypt(long sessionHandle, byte[] encryptedData, int encryptedDataOffset, int encryptedDataLen, byte[] data, int dataOffset) throws PKCS11Exception;

    byte[] C_Decrypt(long sessionHandle, byte[] encryptedData, int encryptedDataOffset, int encryptedDataLen) throws PKCS11Exception;

    long C_DecryptFinal(long sessionHandle, byte[] lastPart, int lastPartOffset) throws PKCS11Exception;

    byte[] C_DecryptFinal(long sessionHandle) throws PKCS11Exception;

    /**
     * Per Cryptoki an Init call starts an operation on the session; the single-part call, or the
     * Update calls and then Final, finish it. Only one operation of a kind runs at a time.
     */
    void C_DecryptInit(long sessionHandle, CK_MECHANISM mechanism, long keyHandle) throws PKCS11Exception;

    long C_DecryptUpdate(long sessionHandle, byte[] encryptedPartIn, int encryptedPartInOffset, int encryptedPartInLen, byte[] partOut, int partOutOffset) throws PKCS11Exception;

    byte[] C_DecryptUpdate(long sessionHandle, byte[] encryptedPart, int encryptedPartOffset, int encryptedPartLen) throws PKCS11Exception;

    void C_DestroyObject(long sessionHandle, long objectHandle) throws PKCS11Exception;

    byte[] C_Digest(long sessionHandle, byte[] data, int dataOffset, int dataLen) throws PKCS11Exception;

    byte[] C_DigestFinal(long sessionHandle) throws PKCS11Exception;

    void C_DigestInit(long sessionHandle, CK_MECHANISM mechanism) throws PKCS11Exception;

    void C_DigestUpdate(long sessionHandle, byte[] data, int dataOffset, int dataLen) throws PKCS11Exception;

    long C_Encrypt(long sessionHandle, byte[] data, int dataOffset, int dataLen, byte[] encryptedData, int encryptedDataOffset) throws PKCS11Exception;

    byte[] C_Encrypt(long sessionHandle, byte[] data, int dataOffset, int dataLen) throws PKCS11Exception;

    long C_EncryptFinal(long sessionHandle, byte[] lastEncryptedPart, int lastEncryptedPartOffset) throws PKCS11Exception;

    byte[] C_EncryptFinal(long sessionHandle) throws PKCS11Exception;

    void C_EncryptInit(long sessionHandle, CK_MECHANISM mechanism, long keyHandle) throws PKCS11Exception;

    long C_EncryptUpdate(long sessionHandle, byte[] part, int partOffset, int partLen, byte[] encryptedPart, int encryptedPartOffset) throws PKCS11Exception;

    byte[] C_EncryptUpdate(long sessionHandle, byte[] part, int partOffset, int partLen) throws PKCS11Exception;

    /**
     * Ends use of the module; per Cryptoki no other call may follow until C_Initialize runs again.
     */
    void C_Finalize() throws PKCS11Exception;

    /**
     * Per Cryptoki, call this repeatedly until it returns no handles, then call
     * C_FindObjectsFinal.
     */
    long[] C_FindObjects(long sessionHandle, long maxObjectCount) throws PKCS11Exception;

    void C_FindObjectsFinal(long sessionHandle) throws PKCS11Exception;

    /**
     * Only one search may be active per session; C_FindObjectsFinal ends it.
     */
    void C_FindObjectsInit(long sessionHandle, CK_ATTRIBUTE[] template) throws PKCS11Exception;

    long C_GenerateKey(long sessionHandle, CK_MECHANISM mechanism, CK_ATTRIBUTE[] template) throws PKCS11Exception;

    long[] C_GenerateKeyPair(long sessionHandle, CK_MECHANISM mechanism, CK_ATTRIBUTE[] publicKeyTemplate, CK_ATTRIBUTE[] privateKeyTemplate) throws PKCS11Exception;

    void C_GenerateRandom(long sessionHandle, byte[] randomData) throws PKCS11Exception;

    /**
     * Callers that ask for a single type read element 0 of the result.
     */
    CK_ATTRIBUTE[] C_GetAttributeValue(long sessionHandle, long objectHandle, long[] attrTypes) throws PKCS11Exception;

    CK_INFO C_GetInfo() throws PKCS11Exception;

    CK_MECHANISM_INFO C_GetMechanismInfo(long slotID, long type) throws PKCS11Exception;

    long[] C_GetMechanismList(long slotID) throws PKCS11Exception;

    long C_GetObjectSize(long sessionHandle, long objectHandle) throws PKCS11Exception;

    CK_SESSION_INFO C_GetSessionInfo(long sessionHandle) throws PKCS11Exception;

    CK_SLOT_INFO C_GetSlotInfo(long slotID) throws PKCS11Exception;

    long[] C_GetSlotList(boolean tokenPresent) throws PKCS11Exception;

    CK_TOKEN_INFO C_GetTokenInfo(long slotID) throws PKCS11Exception;

    void C_InitToken(long slotID, byte[] pin, byte[] label) throws PKCS11Exception;

    /**
     * Per Cryptoki this must run before any other function of the module.
     */
    void C_Initialize(boolean callbackThread) throws PKCS11Exception;

    /**
     * Per Cryptoki the login applies to every session the application has on the token.
     */
    void C_Login(long sessionHandle, long userType, byte[] pin) throws PKCS11Exception;

    void C_Logout(long sessionHandle) throws PKCS11Exception;

    /**
     * Returns the new session handle; per Cryptoki, flags must include CKF_SERIAL_SESSION.
     */
    long C_OpenSession(long slotId, long flags, Object applicationContext, Object callback) throws PKCS11Exception;

    void C_SeedRandom(long sessionHandle, byte[] seed) throws PKCS11Exception;

    void C_SetAttributeValue(long sessionHandle, long objectHandle, CK_ATTRIBUTE[] attrs) throws PKCS11Exception;

    byte[] C_Sign(long sessionHandle, byte[] data, int dataOffset, int dataLen) throws PKCS11Exception;

    byte[] C_SignFinal(long sessionHandle) throws PKCS11Exception;

    void C_SignInit(long sessionHandle, CK_MECHANISM mechanism, long keyHandle) throws PKCS11Exception;

    void C_SignUpdate(long sessionHandle, byte[] part, int offset, int length) throws PKCS11Exception;

    long C_UnwrapKey(long sessionHandle, CK_MECHANISM mechanism, long unwrappingKeyHandle, byte[] wrappedKey, int wrappedKeyOffset, int wrappedKeyLen, CK_ATTRIBUTE[] template) throws PKCS11Exception;

    boolean C_Verify(long sessionHandle, byte[] data, int dataOffset, int dataLen, byte[] signature, int sigOffset, int siglen) throws PKCS11Exception;

    boolean C_VerifyFinal(long sessionHandle, byte[] signature, int signatureOffset, int signatureLen) throws PKCS11Exception;

    void C_VerifyInit(long sessionHandle, CK_MECHANISM mechanism, long keyHandle) throws PKCS11Exception;

    void C_VerifyUpdate(long sessionHandle, byte[] part, int partOffset, int partLen) throws PKCS11Exception;

    byte[] C_WrapKey(long sessionHandle, CK_MECHANISM mechanism, long wrappingKeyHandle, long keyHandle) throws PKCS11Exception;
}
