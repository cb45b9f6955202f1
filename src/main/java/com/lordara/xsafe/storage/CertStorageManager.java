/*
 * Static facade that turns a storage code into a CertStorage and forwards one certificate or key
 * operation to it. Every method builds a fresh backend through createStorage, so no storage object
 * or state is kept between calls. loadCertificate and loadPrivateKey add a decoding step on top of
 * the raw byte loaders. The first parses X.509 bytes. The second decrypts the keypad-entered
 * password and uses it to open the stored private key.
 */
package com.lordara.xsafe.storage;

import android.content.Context;

import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.xsafe.INISAFEXSAFE;
import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.INIXSAFEException;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

public class CertStorageManager {

    /**
     * Code 4 selects the SimpleStore backend. Every other value, including unknown ones, goes to
     * FileCertStorage together with the process-wide internal-other-storage flag, which is read at
     * call time.
     */
    public static CertStorage createStorage(Context context, int storage) {
        // 4: SimpleStore 기반 스토리지
        if (storage == 4) {
            return new SimpleStoreCertStorage(context);
        }

        return new FileCertStorage(context, storage, INISAFEXSAFE.isUseInternalOtherStorage());
    }

    public static ArrayList<CertInfo> loadCaCertList(Context context, int storage,
            String[] allowedCAList, String certPolicy, boolean usingCertValidation)
            throws INIXSAFEException {
        CertStorage certStorage = createStorage(context, storage);
        return certStorage.listCaCerts(allowedCAList, certPolicy, usingCertValidation);
    }

    /**
     * Any exception from reading the bytes or parsing them as X.509 is rewrapped as an
     * INIXSAFEException.
     */
    public static X509Certificate loadCertificate(Context context, int storage, String certPath) throws INIXSAFEException {
        try {
            byte[] cert = loadCertificateBytes(context, storage, certPath);
            return x509CertificateInfo.loadCertificate(cert);
        } catch (Exception ce) {
            throw new INIXSAFEException(ce);
        }
    }

    public static byte[] loadCertificateBytes(Context context, int storage, String certPath) throws INIXSAFEException{
        CertStorage certStorage = createStorage(context, storage);
        return certStorage.loadCertificateBytes(certPath);
    }

    /**
     * pwd arrives encrypted by the keypad cipher identified by cipher. It is decrypted to a plain
     * char array, which then unlocks the stored key bytes.
     */
    public static PrivateKey loadPrivateKey(Context context,
                                                    int storage, String prvKeyPath, char[] pwd, int cipher) throws Exception {
        char[] bcPwd = null;
        try{
            bcPwd = KeyPadCipher.getDecryptedString(pwd, cipher);
            byte[] prvKeyBytes = loadPrivateKeyBytes(context, storage, prvKeyPath);
            return INIHandlerKeyPair.loadPrivateKey(prvKeyBytes, bcPwd);
        }finally{
            // The plain password is zeroed in finally, so it does not linger in memory after
            // either success or failure. The caller's encrypted pwd array is not touched here.
            if(bcPwd!=null)
                Arrays.fill(bcPwd, (char)0);
        }
    }

    public static byte[] loadPrivateKeyBytes(Context context, int storage, String prvKeyPath) throws INIXSAFEException{
        CertStorage certStorage = createStorage(context, storage);
        return certStorage.loadPrivateKeyBytes(prvKeyPath);
    }

    public static ArrayList<CertInfo>[] loadUserCertList(Context context, int storage,
            String[] allowedCAList, String certPolicy, boolean usingCertValidation)
            throws INIXSAFEException {
        CertStorage certStorage = createStorage(context, storage);
        return certStorage.loadUserCertList(allowedCAList, certPolicy, usingCertValidation);
    }

    public static void removeCertificateAndPrivateKey(Context context, int storage, String certPath)
            throws INIXSAFEException {
        CertStorage certStorage = createStorage(context, storage);
        certStorage.removeCertificateAndPrivateKey(certPath);
    }

    /**
     * Returns whatever the backend returns. The SimpleStore backend gives the certificate and key
     * paths, or null when needCheckOK finds the certificate already stored.
     */
    public static String[] saveCertificateAndPrivateKey(Context context,
                                                                int storage, X509Certificate cert, byte[] privateKeyBytes,
                                                                boolean needCheckOK, boolean isMultiLogin) throws INIXSAFEException {
        CertStorage certStorage = createStorage(context, storage);
        return certStorage.saveCertificateAndPrivateKey(cert, privateKeyBytes, needCheckOK, isMultiLogin);
    }

    public static void savePrivateKey(Context context, int storage,
                                      String prvKeyPath, byte[] privateKeyBytes) throws INIXSAFEException {
        CertStorage certStorage = createStorage(context, storage);
        certStorage.savePrivateKey(prvKeyPath, privateKeyBytes);
    }
}
