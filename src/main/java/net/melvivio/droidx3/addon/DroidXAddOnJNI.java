/*
 * Checks a native library file against a signature stored at its end, then loads the library and
 * keeps a static list of package names for the native OnConnecting call to search. It also
 * decrypts strings whose last 512 characters are a hex signature, checked against a certificate
 * from the assets. LoadLibrary must run first: it sets loaded and fills packageNames from a list
 * fetched through ConfigFetcher on a worker thread. Until that succeeds, RunOnConnecting returns
 * spareText4. addPackageNames and removePackageNames then edit that same static list.
 */
package net.melvivio.droidx3.addon;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import net.melvivio.d3o.security.ConfigFetcher;
import net.melvivio.d3o.security.StringCipher;

public class DroidXAddOnJNI {

    /**
     * 복호화 함수
     *
     * @param e 암호화된 문자열
     * @param context Context
     * @return 서명 검증 후 복호화된 문자열
     */
    public static String decrypt(String e, Context context) {
        // Delegates to decryptVerified, so the result is null whenever decoding or signature
        // verification fails.
        return decryptVerified(e, context);
    }

    ////////////////// Load JNI Library //////////////
    private static boolean loaded;

    //라이브러리 검증 및 로드 --> 팩키지 리스트 조회 --> 팩키지명 추출
    static int LoadLibrary(Context context) {
        // Reset first, so a repeat call that fails verification leaves RunOnConnecting returning
        // spareText4.
        loaded = false;
        boolean verified = verifyIntegrity(context);

        if(verified) {
            System.loadLibrary(spareText1);
            loaded = true;

            // A fetched list is cached in packageList, so later calls reuse it instead of
            // submitting ConfigFetcher again.
            if (packageList == null) {
                try {
                    packageList = fetchPackageList(context);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }

            if (packageList != null) {
                // Clearing before refilling drops any names added through addPackageNames since
                // the previous load.
                packageNames.clear();
                String[] temp = packageList.split(spareText2);
                packageNames.addAll(Arrays.asList(temp));
            }
        }

        // Returns 1 only when verification passed and a package list is available; a loaded
        // library without a list still reports -1.
        return (verified && (packageList != null)) ? 1 : -1;
    }

    private static native int OnConnecting(Context context, String packageNames);

    /**
     * Splits the library file into content and a trailing signature whose byte length is
     * loadVersion(), then verifies the content with the public key from loadEncodedKey().
     */
    private static boolean verifyIntegrity(Context context) {
        if(context == null) {
            Log.e(spareText3, spareText4);
            return false;
        }

        // Returns false here only when both reflective lookups fail.
        if(loadVersion() == 0 && loadEncodedKey() == null) return false;

        String libPath = context.getApplicationInfo().nativeLibraryDir;
        // The path is nativeLibraryDir + spareText5 + spareText1 + spareText5.
        String filePath = new StringBuilder().insert(0,libPath).
                append(spareText5).append(spareText1).append(spareText5).toString();

        byte[] encData = null;
        byte[] signature = null;

        boolean verified = false;
        FileInputStream fis = null;
        String fileErr = null;
        String err = null;

        try {
            File encFile = new File(filePath);
            fis = new FileInputStream(encFile);
            // Example: a 10,000-byte file with version 256 gives 9,744 data bytes and a 256-byte
            // signature; a file shorter than version gives a negative size, caught below as
            // NegativeArraySizeException.
            byte[] temp1 = new byte[(int) (encFile.length() - loadVersion())];
            byte[] temp2 = new byte[loadVersion()];
            fis.read(temp1, 0, temp1.length);
            fis.read(temp2, 0, temp2.length);
            encData = temp1;
            signature = temp2;

            byte[] pk = Base64.decode(loadEncodedKey(), Base64.DEFAULT);
            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(pk);
            KeyFactory keyFactory = KeyFactory.getInstance(spareText5);
            PublicKey publicKey = keyFactory.generatePublic(publicKeySpec);

            Signature sign = Signature.getInstance(spareText5);
            sign.initVerify(publicKey);

            sign.update(encData, 0, encData.length);
            verified = sign.verify(signature);

        } catch (FileNotFoundException e1) {
            // 서명 파일이 없으면 설치 위치 또는 네이티브 라이브러리 추출 여부로 판단
            String sourceDir = context.getApplicationInfo().sourceDir;
            // With a missing file, verification passes if sourceDir starts with spareText4 or
            // FLAG_EXTRACT_NATIVE_LIBS is cleared; in that case Android keeps native libraries
            // inside the APK, so no file exists in nativeLibraryDir.
            if ((sourceDir != null && sourceDir.startsWith(spareText4))
                    || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_EXTRACT_NATIVE_LIBS) == 0) {
                verified = true;
            } else {
                fileErr = e1.getMessage();
                verified = false;
            }

        } catch (NoSuchAlgorithmException | SignatureException | InvalidKeySpecException
                | InvalidKeyException | IOException | NegativeArraySizeException e) {
            // Each of these failures leaves verified false; only the message is kept for printing.
            err = e.getMessage();

        } finally {
            try {
                // Close errors are ignored because the verification result is already decided.
                if (fis != null) fis.close();
            } catch (IOException e) { }
        }

        if(fileErr != null) System.out.println(spareText4 + fileErr);
        if(err != null) System.out.println(spareText4 + err);
        return verified;
    }

    private static final String spareText1 = StringCipher.decode("");
    private static final String spareText2 = StringCipher.decode("");

    private static final String spareText3 = StringCipher.decode("");
    private static final String spareText4 = StringCipher.decode("");
    private static final String spareText5 = StringCipher.decode("");
    /**
     * Cached signature length read by reflection; 0 means it has not been loaded yet.
     */
    private static int version;
    /**
     * Cached Base64 X.509 public key for the library check; null until loaded.
     */
    private static String encodedKey;

    //복호화 키
    private static byte[] cipherKey = StringCipher.decode("").getBytes();

    /**
     * Sends all package names, joined with spareText2, to the native OnConnecting and treats its
     * return value as an index into packageNames.
     */
    static String RunOnConnecting(Context context) {
        if (!loaded || packageNames == null || packageNames.isEmpty()) {
            return spareText4;
        }
        int index = OnConnecting(context, String.join(spareText2, packageNames));
        // Only an index of 1 or more selects an entry. Example: with the list [a, b, c], a return
        // of 2 gives c.
        if(index <= 0) {
            return spareText4;
        } else {
            String checked = packageNames.get(index);
            // For an entry containing spareText5, returns the second field after splitting;
            // removePackageNames compares entries the same way.
            return checked.contains(spareText5) ? checked.split(spareText5)[1] : checked;
        }
    }

    /**
     * Runs ConfigFetcher on a new single-thread executor and blocks until it finishes.
     * Interruption, failure or a null result gives null; any other result is filtered by
     * parseList.
     */
    private static String fetchPackageList(Context context) throws ExecutionException {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String> future = executorService.submit(new ConfigFetcher(context));
        String result = null;
        String err = null;

        try {
            result = future.get();
            if (result == null) return null;

        } catch (InterruptedException | ExecutionException e) {
            err = e.getMessage();
            // Restores the interrupt flag so callers still see the interruption.
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();

        } finally {
            if (err != null) System.out.println(spareText4 + err);
        }
        return result == null ? null : parseList(result);
    }

    /**
     * Drops fields starting with spareText3, trims the rest and adds spareText2 after each.
     * Example: fields x, y, z, where y starts with spareText3, give x + spareText2 + z +
     * spareText2.
     */
    private static String parseList(String data) {
        StringBuilder sb = new StringBuilder();
        for (String packageName : data.split(spareText2)) {
            if (!packageName.startsWith(spareText3)) {
                sb.append(packageName.trim());
                sb.append(spareText2);
            }
        }
        return sb.toString();
    }

    private static boolean hasLaunchIntent(Context context, String packageName) {
        return (context.getPackageManager().getLaunchIntentForPackage(packageName) != null);
    }

    //검증 시작

    private static int loadVersion() {
        if(version == 0) {
            try {
                version = (Integer) Class.forName(spareText5).getField(spareText5).get(null);
            } catch (Throwable e) { return 0; }
        }
        return version;
    }

    /**
     * Same pattern as loadVersion, for the Base64 key string; on failure it returns null and
     * retries on the next call.
     */
    private static String loadEncodedKey() {
        if(encodedKey == null) {
            try {
                encodedKey = (String) Class.forName(spareText5).getField(spareText5).get(null);
            } catch (Throwable e) { return null; }
        }
        return encodedKey;
    }

    /**
     * Decodes the input, then checks its trailing 512-character hex signature. On success it
     * returns the text without those 512 characters. A failed check, or any exception, gives null;
     * that includes text shorter than 512 characters, whose substring call throws.
     */
    private static String decryptVerified(String e, Context context) {
        String d = null;
        try {
            d = decodeCipher(e, context);
            if (verifySignature(d, context)) {
                d = d.substring(0, d.length() - 512);
            } else {
                System.out.println(spareText4);
                d = null;
            }
        } catch (Exception err) {
            System.out.println(spareText4);
            d = null;
        }
        return d;
    }

    // decrypt
    private static String decodeCipher(String encrypted, Context context) {
        // Base64-decodes the input and decrypts it with cipherKey; encoding or argument errors
        // return null, which verifySignature then rejects.
        byte[] aesCipher = Base64.decode(encrypted, Base64.DEFAULT);
        try {
            return new StringCipher().decrypt(aesCipher, cipherKey, spareText5);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {}
        return null;
    }

    /**
     * Reads an X.509 certificate from the asset named spareText5. Any failure gives null, which
     * makes verifySignature return false.
     */
    private static PublicKey loadPublicKey(Context context) {
        X509Certificate certificate = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(spareText5);
            CertificateFactory factory = CertificateFactory.getInstance(spareText5);
            certificate = (X509Certificate) factory.generateCertificate(inputStream);
        } catch (Exception e) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }

        return certificate != null ? certificate.getPublicKey() : null;
    }

    private static boolean verifySignature(String data, Context context) {
        PublicKey publicKey = loadPublicKey(context);

        if (data == null || publicKey == null) return false;

        // 마지막 512자는 16진수 서명
        String signature = data.substring(data.length() - 512);
        byte[] decodedSignature = hexToBytes(signature);
        // The signed data is the text before the signature, converted with getBytes() in the
        // platform default charset; the 512 hex characters decode to 256 signature bytes.
        data = data.substring(0, data.length() - 512);
        try {
            Signature sig = Signature.getInstance(spareText5);
            sig.initVerify(publicKey);

            byte[] byteData = data.getBytes();
            sig.update(byteData);

            return sig.verify(decodedSignature);
        } catch (Exception e) {
            System.out.println(spareText4 + e.toString());
        }
        return false;
    }

    /**
     * Converts two hex digits per byte and throws on an odd length. Example: "0aff" gives 0x0A,
     * then 255 from Short.parseShort, which the byte cast wraps to -1.
     */
    private static byte[] hexToBytes(String hexString) throws IllegalArgumentException {
        if (hexString == null) {
            return null;
        } else {
            int l = hexString.length();
            if (l % 2 == 1) {
                throw new IllegalArgumentException(spareText3 + hexString + spareText4);
            } else {
                byte[] b = new byte[l / 2];

                for(int i = 0; i < b.length; ++i) {
                    b[i] = (byte)Short.parseShort(hexString.substring(i * 2, i * 2 + 2), 16);
                }

                return b;
            }
        }
    }
    //检查结束

    //팩키지 리스트
    private static ArrayList<String> packageNames = new ArrayList<>();
    /**
     * Cached list text from fetchPackageList; it stays null until a fetch succeeds, so LoadLibrary
     * fetches again on each call until then.
     */
    private static String packageList = null;

    //add data
    static void addPackageNames(String addData) {
        if (addData != null && !addData.isEmpty()) {
            for (String packageName : addData.split(spareText2)) {
                packageName = packageName.trim();
                if (!packageNames.contains(packageName)) {
                    packageNames.add(packageName);
                }
            }
        }
    }

    //remove data
    static void removePackageNames(String removeData) {
        if (removeData != null && !removeData.isEmpty()) {
            for (String packageName : removeData.split(spareText2)) {
                packageName = packageName.trim();
                if (packageName.isEmpty()) continue;

                Iterator<String> it = packageNames.iterator();
                while (it.hasNext()) {
                    String beforeRemove = it.next();
                    if (beforeRemove.contains(spareText5)) {
                        beforeRemove = beforeRemove.split(spareText5)[1];
                    }
                    if (beforeRemove.equals(packageName)) it.remove();
                }
            }
        }
    }
}
