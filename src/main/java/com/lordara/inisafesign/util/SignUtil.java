package com.lordara.inisafesign.util;

import com.lordara.pki.util.Base64Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * File and PEM helpers of INISAFESign.
 */
public class SignUtil {

    public static byte[] getBytesFromFile(String path) throws IOException {
        File file = new File(path);
        // Sized from the length at open, so bytes added to the file later are not read.
        byte[] b = new byte[(int) file.length()];
        FileInputStream fis = new FileInputStream(file);
        try {
            int off = 0;
            while (off < b.length) {
                // read may return fewer bytes than asked, so the loop runs until the array is
                // full.
                int n = fis.read(b, off, b.length - off);
                if (n < 0)
                    throw new IOException("unexpected end of file: " + path);
                off += n;
            }
        } finally {
            fis.close();
        }
        return b;
    }

    /**
     * @param p7 DER of a PKCS #7 SignedData
     * @return it in PEM (RFC 7468 "PKCS7" label, 64 characters a line)
     */
    public static String covertP7SignedDataToPem(byte[] p7) {
        // The Base64 of the DER goes between the PKCS7 labels, with a newline after the end line.
        return "-----BEGIN PKCS7-----\n" + new String(Base64Util.encode(p7))
                + "\n-----END PKCS7-----\n";
    }
}
