/*
 * Makes a second copy of a certificate's private key file next to the original and re-encrypts
 * that copy under a new password, using the certificate list held by the given CertificateManager.
 * createPrivateKeyForSPinPad looks up the certificate by index and builds the target path with
 * getPrivateKeyPath. It copies the key with copyFile, and only then decrypts the two passwords
 * through KeyPadCipher and passes them to CertUtil.changePassword. A static key string is also
 * kept and shared by every instance through its getter and setter.
 */
package com.lordara.xsafe.util;

import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.CertificateManager;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.lordara.xsafe.util.mlog.IniSafeLog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class SPinPadUtil {
    /**
     * Static, so one value is shared by all instances; it stays the empty string until setKey is
     * called.
     */
    public static String key = "";
    public final CertificateManager certificateManager;

    public SPinPadUtil(CertificateManager manager) {
        this.certificateManager = manager;
    }

    public static String getKey() {
        return key;
    }

    public static void setKey(String s) {
        key = s;
    }

    /**
     * Streams the whole file in 1024-byte chunks and returns true on success, otherwise throws:
     * code 2003 when either file cannot be opened and 2005 when reading or writing fails. The
     * destination is created or overwritten.
     */
    public final boolean copyFile(String from, String to) throws INIXSAFEException {
        FileInputStream fileInputStream;
        FileOutputStream fileOutputStream;
        try {
            fileInputStream = new FileInputStream(from);
        } catch (FileNotFoundException e) {
            IniSafeLog.error(e.getMessage());
            throw new INIXSAFEException("해당 파일을 찾을 수 없습니다. -> " + from, "2003");
        }
        try {
            fileOutputStream = new FileOutputStream(to);
        } catch (FileNotFoundException e) {
            IniSafeLog.error(e.getMessage());
            // The input stream is already open at this point, so it is closed before throwing.
            try {
                fileInputStream.close();
            } catch (IOException e1) {
                IniSafeLog.error(e1.getMessage());
            }
            throw new INIXSAFEException("해당 파일을 생성할 수 없습니다. -> " + to, "2003");
        }
        byte[] arrayOfByte = new byte[1024];
        try {
            int i;
            while ((i = fileInputStream.read(arrayOfByte)) != -1)
                fileOutputStream.write(arrayOfByte, 0, i);
            return true;
        } catch (IOException e) {
            IniSafeLog.error(e.getMessage());
            throw new INIXSAFEException("(" + from + ") -> (" + to + ") 파일을 복사 중 오류가 발생하였습니다.", "2005");
        } finally {
            try {
                fileInputStream.close();
                fileOutputStream.close();
            } catch (IOException e) {
                IniSafeLog.error(e.getMessage());
            }
        }
    }

    /**
     * Returns false without changing any password when either password is null, although the key
     * file has already been copied by then. The passwords arrive encrypted and are decrypted with
     * second arguments 1 and 2 respectively before use.
     */
    public boolean createPrivateKeyForSPinPad(int index, char[] oldPassword, char[] newPassword) throws Exception {
        CertInfo certInfo = this.certificateManager.getCertInfo(index);

        // Code 6303 means the index has no certificate; nothing has been copied yet at this point.
        if (certInfo == null)
            throw new INIXSAFEException("인덱스(" + index + ")에 해당하는 인증서 정보가 없습니다.", "6303");
        String sPinPadKeyPath = getPrivateKeyPath(index);
        copyFile(certInfo.priPath, sPinPadKeyPath);
        if (oldPassword != null && newPassword != null) {
            char[] copyOldPassword = KeyPadCipher.getDecryptedString(oldPassword, 1);
            char[] copyNewPassword = KeyPadCipher.getDecryptedString(newPassword, 2);

            boolean result = com.lordara.xsafe.cert.CertUtil.changePassword(sPinPadKeyPath, copyOldPassword, copyNewPassword);
            // remove private key password from memory
            Arrays.fill(copyOldPassword, (char) 0);
            Arrays.fill(copyNewPassword, (char) 0);

            return result;
        }
        return false;
    }

    /**
     * Returns null when the index has no certificate. Otherwise it drops as many trailing
     * characters as "signPri.key" has (11) and appends "signSPinPri.key", so ".../signPri.key"
     * becomes ".../signSPinPri.key"; the trailing characters are removed by count, not checked by
     * name.
     */
    public String getPrivateKeyPath(int index) {
        String pripath, temppath;
        CertInfo certInfo = this.certificateManager.getCertInfo(index);
        if (certInfo == null)
            return null;
        pripath = certInfo.priPath;
        temppath = pripath.substring(0, pripath.length() - "signPri.key".length());
        temppath += "signSPinPri.key";
        return temppath;
    }

    @Deprecated
    public boolean createPrivateKeyForSPinPad(int index, String oldPassword, String newPassword) throws Exception {
        return createPrivateKeyForSPinPad(index, oldPassword.toCharArray(), newPassword.toCharArray());
    }
}
