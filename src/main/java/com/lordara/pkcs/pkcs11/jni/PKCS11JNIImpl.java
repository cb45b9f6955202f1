/*
 * Binds the PKCS11 interface to a native library: every C_ method here is native, so the Java side
 * only passes arguments and receives results or PKCS11Exception. The constructor first hands the
 * module path to the native method a, then stores the absolute form in libPath, which equals and
 * hashCode rely on alone. Under PKCS#11, C_Initialize comes before the other calls, C_Finalize
 * ends use of the library, and the handle from C_OpenSession is what the session-based calls take.
 */
package com.lordara.pkcs.pkcs11.jni;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;
import com.lordara.pkcs.pkcs11.data.CK_ATTRIBUTE;
import com.lordara.pkcs.pkcs11.data.CK_INFO;
import com.lordara.pkcs.pkcs11.data.CK_MECHANISM;
import com.lordara.pkcs.pkcs11.data.CK_MECHANISM_INFO;
import com.lordara.pkcs.pkcs11.data.CK_SESSION_INFO;
import com.lordara.pkcs.pkcs11.data.CK_SLOT_INFO;
import com.lordara.pkcs.pkcs11.data.CK_TOKEN_INFO;

import java.io.File;

public final class PKCS11JNIImpl implements PKCS11
{
   /**
    * equals and hashCode depend only on this path, so changing it after the instance is placed in
    * a hash-based collection leaves it stored under its old hash.
    */
   public String libPath;

   /**
    * If the native call a throws, construction fails, because that call comes first and libPath is
    * assigned only afterwards.
    */
   public PKCS11JNIImpl(String libPath) throws PKCS11Exception
   {
      a(libPath);
      // getAbsolutePath resolves a relative path against the current working directory, so a
      // relative and an absolute spelling of the same file give the same libPath; it does not
      // resolve symbolic links or ".." segments.
      this.libPath = (new File(libPath)).getAbsolutePath();
   }

   // implement PKCS11 interface
   public native void C_CloseAllSessions(long slotID) throws PKCS11Exception;
   public native void C_CloseSession(long sessionHandle) throws PKCS11Exception;
   public native long C_CopyObject(long sessionHandle, long objectHandle,
                                   CK_ATTRIBUTE[] newAttributes)
      throws PKCS11Exception;
   public native long C_CreateObject(long sessionHandle,
                                     CK_ATTRIBUTE[] attrs)
      throws PKCS11Exception;
   /**
    * Two overload styles recur below. One writes output into a caller array starting at an offset
    * and returns a long. The other returns the output as a byte array. Input is always an offset
    * and length into the source array, so only part of an array can be processed.
    */
   public native long C_Decrypt(long sessionHandle, byte[] encryptedData,
                                int encryptedDataOffset, int encryptedDataLen,
                                byte[] data, int dataOffset)
      throws PKCS11Exception;
   public native byte[] C_Decrypt(long sessionHandle, byte[] encryptedData,
                                  int encryptedDataOffset, int encryptedDataLen)
      throws PKCS11Exception;
   public native long C_DecryptFinal(long sessionHandle,
                                     byte[] lastPart, int lastPartOffset)
      throws PKCS11Exception;
   public native byte[] C_DecryptFinal(long sessionHandle)
      throws PKCS11Exception;
   /**
    * Under PKCS#11, decryption starts with C_DecryptInit on the session, then either one C_Decrypt
    * or a run of C_DecryptUpdate calls closed by C_DecryptFinal; a session has one active decrypt
    * operation at a time.
    */
   public native void C_DecryptInit(long sessionHandle,
                                    CK_MECHANISM mechanism,
                                    long keyHandle)
      throws PKCS11Exception;
   public native long C_DecryptUpdate(long sessionHandle,
                                      byte[] encryptedPartIn,
                                      int encryptedPartInOffset,
                                      int encryptedPartInLen,
                                      byte[] partOut, int partOutOffset)
      throws PKCS11Exception;
   public native byte[] C_DecryptUpdate(long sessionHandle,
                                        byte[] encryptedPart,
                                        int encryptedPartOffset,
                                        int encryptedPartLen)
      throws PKCS11Exception;

   public native void C_DestroyObject(long sessionHandle, long objectHandle)
      throws PKCS11Exception;
   /**
    * C_Digest hashes the given range in one call and needs a prior C_DigestInit, as does the
    * C_DigestUpdate then C_DigestFinal sequence.
    */
   public native byte[] C_Digest(long sessionHandle,
                                 byte[] data, int dataOffset, int dataLen)
      throws PKCS11Exception;
   public native byte[] C_DigestFinal(long sessionHandle)
      throws PKCS11Exception;
   public native void C_DigestInit(long sessionHandle,
                                   CK_MECHANISM mechanism)
      throws PKCS11Exception;
   public native void C_DigestUpdate(long sessionHandle,
                                     byte[] data, int dataOffset, int dataLen)
      throws PKCS11Exception;
   public native long C_Encrypt(long sessionHandle, byte[] data,
                                int dataOffset, int dataLen,
                                byte[] encryptedData, int encryptedDataOffset)
      throws PKCS11Exception;
   public native byte[] C_Encrypt(long sessionHandle, byte[] data,
                                  int dataOffset, int dataLen)
      throws PKCS11Exception;
   public native long C_EncryptFinal(long sessionHandle,
                                     byte[] lastEncryptedPart,
                                     int lastEncryptedPartOffset)
      throws PKCS11Exception;
   public native byte[] C_EncryptFinal(long sessionHandle)
      throws PKCS11Exception;
   /**
    * Same order as decryption: C_EncryptInit first, then C_Encrypt once, or C_EncryptUpdate
    * repeatedly followed by C_EncryptFinal.
    */
   public native void C_EncryptInit(long sessionHandle,
                                    CK_MECHANISM mechanism,
                                    long keyHandle)
      throws PKCS11Exception;
   public native long C_EncryptUpdate(long sessionHandle,
                                      byte[] part, int partOffset, int partLen,
                                      byte[] encryptedPart,
                                      int encryptedPartOffset)
      throws PKCS11Exception;
   public native byte[] C_EncryptUpdate(long sessionHandle,
                                        byte[] part, int partOffset, int partLen)
      throws PKCS11Exception;
   public native void C_Finalize() throws PKCS11Exception;
   /**
    * Under PKCS#11, a search runs as C_FindObjectsInit with a template, then C_FindObjects calls
    * that each return at most maxObjectCount handles, then C_FindObjectsFinal to end it.
    */
   public native long[] C_FindObjects(long sessionHandle,
                                      long maxObjectCount)
      throws PKCS11Exception;
   public native void C_FindObjectsFinal(long sessionHandle)
      throws PKCS11Exception;
   public native void C_FindObjectsInit(long sessionHandle,
                                         CK_ATTRIBUTE[] template)
      throws PKCS11Exception;
   public native long C_GenerateKey(long sessionHandle,
                                    CK_MECHANISM mechanism,
                                    CK_ATTRIBUTE[] template)
      throws PKCS11Exception;
   /**
    * Returns the key handles as a long array rather than one long, since one call builds two keys
    * from the two templates.
    */
   public native long[] C_GenerateKeyPair(long sessionHandle,
                          CK_MECHANISM mechanism,
                          CK_ATTRIBUTE[] publicKeyTemplate,
                          CK_ATTRIBUTE[] privateKeyTemplate)
      throws PKCS11Exception;
   /**
    * Returns nothing, so the random bytes can reach the caller only through the supplied array.
    */
   public native void C_GenerateRandom(long sessionHandle, byte[] randomData)
      throws PKCS11Exception;
   /**
    * Takes only attribute type codes and returns CK_ATTRIBUTE objects; Certificate.getInstance
    * asks for a single type and reads element 0 of the result.
    */
   public native CK_ATTRIBUTE[] C_GetAttributeValue(long sessionHandle,
                                                    long objectHandle,
                                                    long[] attrTypes)
      throws PKCS11Exception;
   public native CK_INFO C_GetInfo() throws PKCS11Exception;
   public native CK_MECHANISM_INFO C_GetMechanismInfo(long slotID,
                                                      long type)
      throws PKCS11Exception;
   public native long[] C_GetMechanismList(long slotID)
      throws PKCS11Exception;
   public native long C_GetObjectSize(long sessionHandle, long objectHandle)
      throws PKCS11Exception;
   public native CK_SESSION_INFO C_GetSessionInfo(long sessionHandle)
      throws PKCS11Exception;
   public native CK_SLOT_INFO C_GetSlotInfo(long slotID)
      throws PKCS11Exception;
   public native long[] C_GetSlotList(boolean tokenPresent)
      throws PKCS11Exception;
   public native CK_TOKEN_INFO C_GetTokenInfo(long slotID)
      throws PKCS11Exception;
   public native void C_InitToken(long slotID, byte[] pin, byte[] label)
      throws PKCS11Exception;
   /**
    * Under PKCS#11 this must come before the other C_ calls, and C_Finalize ends use of the
    * library until it is initialized again.
    */
   public native void C_Initialize(boolean callbackThread)
      throws PKCS11Exception;
   /**
    * The PIN is passed as raw bytes. Under PKCS#11, login applies to the token behind the session,
    * so it affects all of the application's sessions with that token.
    */
   public native void C_Login(long sessionHandle,
                              long userType,
                              byte[] pin)
      throws PKCS11Exception;
   public native void C_Logout(long sessionHandle)
      throws PKCS11Exception;
   /**
    * The returned long is the handle that the other methods take as sessionHandle.
    */
   public native long C_OpenSession(long slotId,
                                    long flags,
                                    Object applicationContext,
                                    Object callback)
      throws PKCS11Exception;
   public native void C_SeedRandom(long sessionHandle,
                                   byte[] seed)
      throws PKCS11Exception;
   public native void C_SetAttributeValue(long sessionHandle,
                                          long objectHandle,
                                          CK_ATTRIBUTE[] attrs)
      throws PKCS11Exception;
   public native byte[] C_Sign(long sessionHandle,
                               byte[] data, int dataOffset, int dataLen)
      throws PKCS11Exception;
   public native byte[] C_SignFinal(long sessionHandle)
      throws PKCS11Exception;
   public native void C_SignInit(long sessionHandle,
                                 CK_MECHANISM mechanism,
                                 long keyHandle)
      throws PKCS11Exception;
   public native void C_SignUpdate(long sessionHandle,
                                   byte[] part, int offset, int length)
      throws PKCS11Exception;
   /**
    * The wrapped key is given as an offset and length into wrappedKey; under PKCS#11 the result is
    * the handle of the recovered key, built with the template.
    */
   public native long C_UnwrapKey(long sessionHandle,
                                  CK_MECHANISM mechanism,
                                  long unwrappingKeyHandle,
                                  byte[] wrappedKey, int wrappedKeyOffset, int wrappedKeyLen,
                                  CK_ATTRIBUTE[] template)
      throws PKCS11Exception;
   /**
    * Reports the verification outcome as a boolean, unlike the signing calls, which return bytes.
    */
   public native boolean C_Verify(long sessionHandle,
                                  byte[] data, int dataOffset, int dataLen,
                                  byte[] signature, int sigOffset, int siglen)
      throws PKCS11Exception;
   public native boolean C_VerifyFinal(long sessionHandle,
                                       byte[] signature, int signatureOffset,
                                       int signatureLen)
      throws PKCS11Exception;
   public native void C_VerifyInit(long sessionHandle,
                                   CK_MECHANISM mechanism,
                                   long keyHandle)
      throws PKCS11Exception;
   public native void C_VerifyUpdate(long sessionHandle,
                                     byte[] part, int partOffset,
                                     int partLen)
      throws PKCS11Exception;
   /**
    * Takes two handles, the wrapping key and the key to wrap, and returns the wrapped key as
    * bytes.
    */
   public native byte[] C_WrapKey(long sessionHandle,
                                  CK_MECHANISM mechanism,
                                  long wrappingKeyHandle,
                                  long keyHandle)
      throws PKCS11Exception;

   // loads the PKCS#11 module at the given path
   public final native void a(String libPath)
      throws PKCS11Exception;

   /**
    * Equality depends only on libPath, matching hashCode; each comparison with another instance of
    * this class also prints both paths to standard error.
    */
   public boolean equals(Object o)
   {
      if (o instanceof PKCS11JNIImpl)
      {
         System.err.println(libPath + " vs " + ((PKCS11JNIImpl)o).libPath);
         return libPath.equals(((PKCS11JNIImpl)o).libPath);
      }
      else
         return false;
   }

   public void finalize() throws Throwable
   {
      super.finalize();
   }

   /**
    * Consistent with equals because both read libPath; throws NullPointerException if libPath has
    * been set to null.
    */
   public int hashCode()
   {
      return libPath.hashCode();
   }
}
