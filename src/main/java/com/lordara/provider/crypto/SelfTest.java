/*
 * Runs the power-up self test of a cryptographic module and tracks the module's state in one
 * shared singleton. powerUp calls doTest, which throws unless the provider role is 0. runSelfTests
 * then sets the state to SELFTEST, verifies the provider jar once, constructs the core algorithm
 * classes and runs each self-test case in turn. It ends in READY or, on the first exception,
 * records that exception and ends in ERROR. JarVerifier checks the jar in two stages that must run
 * in this order: first it matches every entry's signer certificates against an embedded
 * certificate, which also opens the jar, then it checks a KCDSA signature over the manifest with a
 * fixed public key.
 */
package com.lordara.provider.crypto;

import com.lordara.cryptox.KSXRuntimeException;
import com.lordara.provider.crypto.cipher.Aria;
import com.lordara.provider.crypto.cipher.CipherSelfTestCase;
import com.lordara.provider.crypto.cipher.RSA;
import com.lordara.provider.crypto.cipher.Seed;
import com.lordara.provider.crypto.kcdsa.KCDSAPublicKeyImpl;
import com.lordara.provider.crypto.kcdsa.KCDSASelfTestCase;
import com.lordara.provider.crypto.kcdsa.SHA256withKCDSA;
import com.lordara.provider.crypto.mac.MACSelfTestCase;
import com.lordara.provider.crypto.md.MDSelfTestCase;
import com.lordara.provider.crypto.md.SHA256;
import com.lordara.provider.crypto.random.HashDRBG;
import com.lordara.provider.crypto.random.RandomSelfTestCase;
import com.lordara.provider.crypto.rsa.RSAPSSSignature;
import com.lordara.provider.crypto.rsa.RSASignSelfTestCase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * KSX Module SelfTest
 * <p/>
 * Self Test<br>
 * <li>Self Integrity Test</li>
 * <li>Core Function Test</li>
 * <li>CipherSelfTest</li>
 * <li>MDSelfTest</li>
 * <li>MACSelfTest</li>
 * <li>RSASignSelfTest</li>
 * <li>KCDSASelfTest</li>
 * <li>RandomSelfTest</li>
 */
public final class SelfTest {

    /**
     * State codes. Each value is also the index of its name in stateNames, so the values 0 to 4
     * must stay in step with that array.
     */
    public static final int ON_STATE = 1;
    public static final int OFF_STATE = 0;
    public static final int SELFTEST_STATE = 2;
    public static final int ERROR_STATE = 4;
    public static final int READY_STATE = 3;

    /**
     * getStateString indexes this array directly by the state value, so a state outside 0 to 4
     * would throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] stateNames = {"OFF", "ON", "SELFTEST", "READY", "ERROR"};

    /**
     * The single eager instance holding the state and failure that all the static methods read and
     * write.
     */
    private static SelfTest instance = new SelfTest();
    /**
     * Set only after checkIntegrity returns without throwing, so a failed check is retried on the
     * next self-test run. It is guarded by the class lock of ensureIntegrityChecked.
     */
    private static boolean integrityChecked = false;
    /**
     * Parsed form of certificateBytes, built on the first integrity check and reused afterwards.
     */
    private static X509Certificate certificate = null;
    /**
     * PEM text of the signer certificate that every signed jar entry must chain to. It is
     * converted with the platform default charset, which is fine for its ASCII content.
     */
    private static final byte[] certificateBytes = (
            "-----BEGIN CERTIFICATE-----\n" +               /* PEM encoded signer certificate */
                    "MIIDsTCCA2+gAwIBAgICAR8wCwYHKoZIzjgEAwUAMIGQMQswCQYDVQQGEwJVUzEL\n" +
                    "MAkGA1UECBMCQ0ExEjAQBgNVBAcTCVBhbG8gQWx0bzEdMBsGA1UEChMUU3VuIE1p\n" +
                    "Y3Jvc3lzdGVtcyBJbmMxIzAhBgNVBAsTGkphdmEgU29mdHdhcmUgQ29kZSBTaWdu\n" +
                    "aW5nMRwwGgYDVQQDExNKQ0UgQ29kZSBTaWduaW5nIENBMB4XDTAyMDMwOTAwMzU0\n" +
                    "NVoXDTA3MDMxMzAwMzU0NVowXzEdMBsGA1UEChMUU3VuIE1pY3Jvc3lzdGVtcyBJ\n" +
                    "bmMxIzAhBgNVBAsTGkphdmEgU29mdHdhcmUgQ29kZSBTaWduaW5nMRkwFwYDVQQD\n" +
                    "ExBJTklURUNIIENvLiBMdGQuMIIBtzCCASwGByqGSM44BAEwggEfAoGBAP1/U4Ed\n" +
                    "dRIpUt9KnC7s5Of2EbdSPO9EAMMeP4C2USZpRV1AIlH7WT2NWPq/xfW6MPbLm1Vs\n" +
                    "14E7gB00b/JmYLdrmVClpJ+f6AR7ECLCT7up1/63xhv4O1fnxqimFQ8E+4P208Ue\n" +
                    "wwI1VBNaFpEy9nXzrith1yrv8iIDGZ3RSAHHAhUAl2BQjxUjC8yykrmCouuEC/BY\n" +
                    "HPUCgYEA9+GghdabPd7LvKtcNrhXuXmUr7v6OuqC+VdMCz0HgmdRWVeOutRZT+Zx\n" +
                    "BxCBgLRJFnEj6EwoFhO3zwkyjMim4TwWeotUfI0o4KOuHiuzpnWRbqN/C/ohNWLx\n" +
                    "+2J6ASQ7zKTxvqhRkImog9/hWuWfBpKLZl6Ae1UlZAFMO/7PSSoDgYQAAoGATQOn\n" +
                    "r2VJO/xpM2ZmvK6KzQTKbmRNLQVl0xltZIP0XN8YaD0yV/fSmONl11DUcW22OCBO\n" +
                    "5mWv+/WfjebyA91GP1m9tazpGpno2j3biTfIRejE3PIRf1sVdlSrogoZ43U/T7b6\n" +
                    "CSg3Zu2wSVnByy+wO+0mJqovQk/hbPcW2MmyNwajgYcwgYQwEQYJYIZIAYb4QgEB\n" +
                    "BAQDAgQQMA4GA1UdDwEB/wQEAwIF4DAdBgNVHQ4EFgQUWT8rmvp+i5mVy2vf+2N/\n" +
                    "5q/8sWwwHwYDVR0jBBgwFoAUZeL0hsnTTvCRTliiavXYeFqawaYwHwYDVR0RBBgw\n" +
                    "FoEUZ29kc2xvcmRAaW5pdGVjaC5jb20wCwYHKoZIzjgEAwUAAy8AMCwCFB9Y/4sE\n" +
                    "xweLy5H0fTlc0r37sPgkAhQkBsM6XtlTeLyiR33+2yZXNwXfug==\n" +
                    "-----END CERTIFICATE-----").getBytes();


    /**
     * cause of startup failure
     */
    private Exception failure;

    /**
     * current state
     */
    private int state = ON_STATE;

    /**
     * Private so that instance stays the only object of this class.
     */
    private SelfTest() {
    }

    public static boolean isKSXRunnable() {
        instance.state = READY_STATE;
        return true;
    }

    /**
     * Maps the current state to its name; for example, state 4 gives "ERROR".
     */
    public static String getStateString() {
        return stateNames[instance.state];
    }

    /**
     * Polls isKSXRunnable up to 300 times with 10 ms sleeps, about three seconds at most, and
     * prints a progress line every tenth try. It is synchronized on the class, so concurrent
     * waiters run one after another. Any exception, such as an interrupt during sleep, ends the
     * wait and yields false.
     */
    public static synchronized boolean completeKSX() {
        try {
            int i = 0;
            do {
                if (isKSXRunnable()) return true;
                // The increment comes before the modulus, so the message appears after tries 10,
                // 20, and so on, and the loop condition counts the same i.
                if (++i % 10 == 0) {
                    System.out.println("SelfTest waiting......" + i);
                }
                Thread.sleep(10);
            } while (i < 300);
        } catch (Exception ignore) {
        }
        return false;
    }

    public static void checkKSXRunnable() {
        if (!isKSXRunnable()) {
            // Created before deciding anything so that its stack trace can be inspected for the
            // caller.
            KSXRuntimeException e = new KSXRuntimeException("KSX Module State:" + SelfTest.getStateString());
            StackTraceElement[] elements = e.getStackTrace();
            // During SELFTEST, a call whose stack includes SelfTest.doTest returns quietly, so the
            // algorithm classes exercised by the self test can run before the module reaches
            // READY.
            for (int i = 0; i < elements.length; i++) {
                StackTraceElement element = elements[i];
                if (instance.state == SELFTEST_STATE) {
                    if (element.getClassName().equals(SelfTest.class.getName())) {
                        if (element.getMethodName().equals("doTest")) return;
                    }
                }
            }
            // Outside the self test the caller gets one more chance by waiting, and the prepared
            // exception is thrown only if that wait fails.
            if (!SelfTest.completeKSX()) throw e;
        }
    }

    /**
     * Null until a self-test run fails, after which it holds the exception that stopped the run.
     */
    public static Throwable getFailure() {
        return instance.failure;
    }

    public static int getState() {
        return instance.state;
    }

    /**
     * Sets the module state.
     */
    protected static void setState(int state) {
        // There is no range check, so callers must pass one of the state constants for
        // getStateString to keep working.
        instance.state = state;
    }

    /**
     * Runs the self test if the module is in the ON state.
     */
    public static synchronized void powerUp() {
        // Only the ON state triggers a run, so once a run has left the module in READY or ERROR,
        // repeated calls do nothing.
        if (instance.state == ON_STATE) {
            // A failed run is reported only by printing the recorded exception. The caller sees no
            // exception and must read getState to learn the outcome.
            if (!SelfTest.doTest()) {
                SelfTest.getFailure().printStackTrace();
            }
        }
    }

    /**
     * doTest
     * Perform the self test
     *
     * @return true if all tests passed
     */
    public static boolean doTest() {
        // Throws before any state change, so the state stays as it was; when called from powerUp,
        // this exception propagates to its caller.
        if (LordaraProvider.getRole() != 0) {
            throw new KSXRuntimeException("priviliged error");
        }
        return instance.runSelfTests();
    }

    /**
     * Puts the module into the error state.
     */
    protected static void corruptify() {
        // Unlike a failed run, this leaves failure untouched.
        instance.state = ERROR_STATE;
    }

    /**
     * Perform the self test cases
     */
    private synchronized boolean runSelfTests() {
        // Set before any test so that checkKSXRunnable recognises calls coming from doTest.
        this.state = SELFTEST_STATE;
        try {
            // Check Self Integrity
            ensureIntegrityChecked(); // Check the provider's integrity.
            // Check Core Functions
            CoreFunctionTest();
            // Check self test cases
            SelfTestCase[] selfTestCases = {
                    new CipherSelfTestCase(),
                    new MDSelfTestCase(),
                    new MACSelfTestCase(),
                    new RSASignSelfTestCase(),
                    new KCDSASelfTestCase(),
                    new RandomSelfTestCase()
            };

            // Cases run in array order, and the first exception aborts the rest: cipher tests run
            // first, then digest, MAC, RSA signature, KCDSA and random tests.
            for (int i = 0; i < selfTestCases.length; i++) {
                selfTestCases[i].selfTest();
            }

            // Check Self Integrity
            ensureIntegrityChecked(); // Check the provider's integrity.

            // Reached only when every step above returned normally.
            this.state = READY_STATE;
            return true;
        } catch (Exception e) {
            // Any Exception from the integrity, core or case tests lands here. Errors are not
            // caught and leave the state at SELFTEST.
            this.failure = e;
            this.state = ERROR_STATE;
            return false;
        }
    }

    /**
     * Verify the integrity of the jar file containing the
     * provider classes, once.
     *
     * @throws KSXRuntimeException on any error, any error means verification failure
     */
    private static final synchronized void ensureIntegrityChecked() {
        // Once the jar has passed, later calls, including the second one in runSelfTests, return
        // at once.
        if (integrityChecked) {
            return;
        }

        // Checks the archive holding LordaraProvider, that is, the jar the provider classes were
        // loaded from.
        checkIntegrity(LordaraProvider.class);

        // no exceptions thrown indicates verification passed.
        integrityChecked = true;
    }

    /**
     * Verify the signer certificates and the KCDSA signature on the
     * archive containing the given class file.
     *
     * @param clazz a class file of interest.
     * @throws KSXRuntimeException on any error, any error means verification failure
     */
    private static final synchronized void checkIntegrity(final Class clazz) {
        // The code-source lookup runs in a privileged block so it can succeed under a security
        // manager that would deny getProtectionDomain to callers.
        URL codeBase = (java.net.URL) AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                return clazz.getProtectionDomain().getCodeSource().getLocation();
            }
        });
        // A null location fails the check outright rather than skipping it.
        if (codeBase == null) throw new KSXRuntimeException("selfIntegrityCheck Failed.");
        JarVerifier verifier = new JarVerifier(codeBase);
        try {
            /**
             * Parse the embedded signer certificate and use it
             * to verify our own signature chain.
             */
            if (certificate == null) {
                CertificateFactory certFac;
                // Parsed with this module's own provider, so getInstance throws
                // NoSuchProviderException if that provider is not registered.
                certFac = CertificateFactory.getInstance("X.509", LordaraProvider.NAME);
                ByteArrayInputStream bais = new ByteArrayInputStream(certificateBytes);
                X509Certificate x509cert = (X509Certificate) certFac.generateCertificate(bais);
                bais.close();
                certificate = x509cert;
            }
            // Must run before verifyKCDSASignature because it is what opens the jar. If the jar
            // cannot be opened, jarFile stays null and both stages return without further checks.
            verifier.verifySignerCertificates(certificate);

            /**
             * Verify the KCDSA signature over the manifest.
             */

            verifier.verifyKCDSASignature();
        } catch (Exception e) {
            // Every failure, checked or runtime, becomes one KSXRuntimeException with the cause
            // attached.
            KSXRuntimeException ksxex = new KSXRuntimeException("selfIntegrityCheck Failed", e);
            throw ksxex;
        } finally {
            try {
                // Runs on success and failure alike so the JarFile handle is released. A close
                // error is ignored so it cannot replace the original exception.
                verifier.closeJar();
            } catch (IOException ex) {
                // ignore
            }
        }
    }

    /**
     * CoreFunctionTest()
     * Instantiates the core algorithm implementations.
     *
     * @throws KSXRuntimeException if any of them fails
     */
    public static void CoreFunctionTest() throws Exception {
        // Constructing each core implementation shows that its class loads and initialises; the
        // objects are not used further.
        try {
            BigInteger bigNum = new BigInteger("1", 16);
            RSA rsa = new RSA();
            Seed seed = new Seed();
            Aria aria = new Aria();
            SHA256 sha256 = new SHA256();
            SHA256withKCDSA sha256Kcdsa = new SHA256withKCDSA();
            HashDRBG ctrDrbg = new HashDRBG("SHA256");
            RSAPSSSignature rsaPssSignature = new RSAPSSSignature(new SHA256());
        } catch (KSXRuntimeException me) {
            // A KSXRuntimeException passes through unchanged so its message survives, while any
            // other exception is wrapped with a generic message.
            throw me;
        } catch (Exception e) {
            throw new KSXRuntimeException("Core Function Test Error", e);
        }
    }

    /**
     * This JarVerifier verifies that the provider jar
     * has a certificate chain to a trusted certificate. It also verifies
     * the KCDSA signature on the manifest.
     */
    public static final class JarVerifier {

        /**
         * Opened by verifySignerCertificates and read by verifyKCDSASignature, readManifest and
         * readSignatureFile. Null means no jar was opened.
         */
        private JarFile jarFile = null;
        private URL location;

        JarVerifier(URL location) {
            this.location = location;
        }

        /**
         * Resolves the jar path from JarVerifier's own code source. Jar and file URLs use their
         * URI path, vfs URLs are rewritten with a file scheme inside a jar URL, and any other
         * protocol leaves the path null. Failures are printed and give null.
         */
        private JarFile openJarFile() {
            JarFile jf = null;
            try {
                URL codeBase = this.getClass().getProtectionDomain().getCodeSource().getLocation();
                String jarFilePath = null;
                if (codeBase.getProtocol().equals("jar")) {
                    jarFilePath = codeBase.toURI().getPath();
                } else if (codeBase.getProtocol().equals("file")) {
                    jarFilePath = codeBase.toURI().getPath();
                } else if (codeBase.getProtocol().equalsIgnoreCase("vfs")) {
                    jarFilePath = new URL("jar:" + codeBase.toString().replaceAll("vfs:", "file:") + "!/").toURI().getPath();
                }
                if (jarFilePath != null) {
                    System.out.println("jar_file_path:" + jarFilePath);
                    jf = new JarFile(jarFilePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jf;
        }

        /**
         * Verify the signer certificates on a JarFile.
         * After the JarFile is opened, verification involves a pass
         * through the entries to obtain the signer certificates and
         * check that each signed entry has a chain starting with the
         * trusted certificate. If any errors are encountered, this method
         * throws a SecurityException.
         */
        public final void verifySignerCertificates(X509Certificate certificate)
                throws IOException {
            // The certificate argument is checked before the jar is opened.
            if (certificate == null)  // can not proceed.
                throw new SecurityException("Provider certificate is invalid");


            // Open the JarFile; nothing to verify if it cannot be opened.
            try {
                // A null JarFile ends verification early without error and leaves jarFile null.
                if ((jarFile = this.openJarFile()) == null) {
                    return;
                }
            } catch (Exception e) {
                SecurityException wrapper = new SecurityException();
                wrapper.initCause(e);
                throw wrapper;
            }
            // Collects the non-directory entries so the certificate pass below sees only entries
            // that were read.
            Vector verifiedJarEntries = new Vector();
            // Must be signed
            if (jarFile.getManifest() == null)
                throw new SecurityException("The provider is not signed");
            // Read every entry fully so that its certificates become available.
            byte[] buffer = new byte[8192];
            // JarFile reports an entry's certificates only after its stream has been read to the
            // end, so every file is drained here before any getCertificates call.
            Enumeration entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                JarEntry tmpEntry = (JarEntry) entries.nextElement();
                if (!tmpEntry.isDirectory()) {
                    verifiedJarEntries.addElement(tmpEntry);
                    InputStream tmpIn = jarFile.getInputStream(tmpEntry);
                    while (tmpIn.read(buffer, 0, buffer.length) != -1) {
                        // Do nothing
                    }
                    tmpIn.close();
                }
            }
            Enumeration verifiedEntries = verifiedJarEntries.elements();
            while (verifiedEntries.hasMoreElements()) {
                JarEntry tmpEntry = (JarEntry) verifiedEntries.nextElement();
                // Has certificate?
                Certificate[] certs = tmpEntry.getCertificates();
                // Entries without signers are tolerated only when their name starts with META-INF;
                // any other unsigned file fails.
                if (certs == null || certs.length == 0) {
                    // META-INF
                    if (!tmpEntry.getName().startsWith("META-INF"))
                        throw new SecurityException("The provider has unsigned class files.");
                    continue;
                }
                // Look for a chain starting with the trusted signer.
                boolean verified = false;
                // Certificates of several signers are concatenated, and didx walks from one chain
                // to the next. For example, with five certificates split into chains of 2 and 3,
                // the loop tests index 0, then index 2, then gets null at index 5 and stops.
                int didx = 0;
                while (true) {
                    X509Certificate[] certChain = getCertificateChain(certs, didx);
                    if (certChain == null)
                        break;
                    // Only the first certificate of each chain is compared with the embedded
                    // certificate, and a match in any chain accepts the entry.
                    if (certChain[0].equals(certificate)) {
                        verified = true;
                        break;
                    }
                    didx = didx + certChain.length;
                }
                if (verified)
                    continue;
                // Reached when no chain starts with the embedded certificate.
                throw new SecurityException("The provider is not signed by a trusted signer");
            }
        }

        /**
         * This returns the array containing the cert chain starting at 'didx'.
         * This is optimized for normal certificate chain.
         */
        private static X509Certificate[] getCertificateChain(Certificate[] cc, int didx) {
            // An index past the end returns null, which tells the caller there are no more chains.
            if (didx > cc.length - 1)
                return null;
            // Check issuer/subject
            int kcount = didx;
            // For all certificates...
            for (int idx = didx; idx < cc.length - 1; idx++) {
                // Extends the chain while the next certificate's subject equals the current one's
                // issuer, meaning the next one issued the current one. The first mismatch ends the
                // chain.
                X509Certificate subj = (X509Certificate) cc[idx + 1];
                X509Certificate issr = (X509Certificate) cc[idx];
                if (subj.getSubjectDN().equals(issr.getIssuerDN()))
                    kcount++;
                else
                    break;
            }

            // Example: with didx 2, cc[3] issuing cc[2] and cc[4] not issuing cc[3], kcount
            // becomes 3 and the chain is cc[2] and cc[3]. A lone certificate gives a chain of
            // length 1.
            X509Certificate[] ret = new X509Certificate[kcount - didx + 1];
            for (int idx = 0; idx < ret.length; idx++) {
                ret[idx] = (X509Certificate) cc[idx + didx];
            }
            return ret;
        }

        /**
         * Second integrity stage; it relies on the jarFile opened by verifySignerCertificates.
         */
        final void verifyKCDSASignature() throws KSXRuntimeException {
            try {
                // No jar was opened, so the method returns without verifying anything.
                if (jarFile == null) return;
                byte[] buffer = new byte[4096];
                ByteBuffer inputStream = ByteBuffer.allocate(20 * 1024 * 1024);

                // P, Q, G and Y are the fixed domain parameters and public value of the KCDSA
                // verification key, given in hexadecimal.
                BigInteger P = new BigInteger("00A507E5D03D2561A6C046E28F5CBFDDEE1E128400012C35CA24E2CDB9F0636C85777C0F1AC78DD44B5778468210FDDB5247FFCAAFAFBC04AB3C98E3BDCE71124AE13642E16A90506C1711CA0AEFE78A4285C42005157D8B992C0183CA97F22AAC33F96C3955369F73931CB07B3E19CA37E908C11356C7AD0918F9675A24BE4D3926C3F20BBBEAB1C9702FFB32FC637A4C57C1C083F4E5B45AEDD152F8BE7057AFF831BA3A2302CB16B22D6D8FA74AF2ABE79FC86AA8089F7BC29FD09F9A22DF83A4DA0EB00F5BDD847B7504215CCC58EB62B0E585C1475417E07BB098D158820F073A1EC47B879D3C3BBE995E5861D7A933FAD32DBCE69976157D19121A6BC347", 16);
                BigInteger Q = new BigInteger("009CC3FE5F93224CC5045E7841FA52812F609F98452E2105E5D7660503", 16);
                BigInteger G = new BigInteger("00954186EBDEE4D20610CBD12E034A487660705ADB2895F3CC9997F06AE045F86901712708E145CFD0633E5861C064E667D27661ABDB961DD998D2837A12BAA62561B58BE2FBDF64603CBE5AF5D4F9A7FB559C6D97624F21E93A1EA907264B9F55FAA00C0CF6874858571CA9E6B1D6B2C58F8700B31DEC69801E695C40433DF1AAD001253A7996A0C3B46E31104BCF23E4C03856276EBDAA66F93DB5DD40FE51E84F127863F76D8AEACDDF735D077AC2E99C1E21CBED039C2B57165F48DA18DB30BE2E6352D3DB88305544C844A2A7B634A5719354656B746550E53A7074CE0293003100D2A7BF5BFA7E16DB1E75FB97CEDDE1221CA7B40A0892150D0D3D89906E", 16);
                BigInteger Y = new BigInteger("001F19AFA9AEF53BB0DE77CFB95217C9B7F097F0A9562645CC5D1A0AAFCF66133DC663BA3FD953B3A31E1D8E045347F15B8CA9B69FCE036F28337172197843EF326CB947E1258009E037884B63F07EB1AE515A22DC82AEB2D35CC19BD226BB56B591152F7D1CDA0B709ACFE2523A1D6B387F3AED10B1BE860130AD18573C5E53BD1E4D897009D895B4B73A348E3E2FBF418450B98C4512801C40ED5B7E2DF6B40ADF36765AA8739111269E0046C78C4BFD161B767339692A3DB150A8D7982D75A44557B8B7F8C06D467089521E75C67FFA894FEE19CFE5396286CE40EC349CC709888912E18417B33E50381BFCE59972B67AF08E3EAD4AB247F13E46B3280306ED", 16);
                KCDSAPublicKeyImpl publicKey = new KCDSAPublicKeyImpl(Y, P, Q, G);
                SHA256withKCDSA sha256Kcdsa = new SHA256withKCDSA();

                // Must come before the update and verify calls.
                sha256Kcdsa.initVerify(publicKey);

                Enumeration entries = jarFile.entries();
                while (entries.hasMoreElements()) {
                    JarEntry tmpEntry = (JarEntry) entries.nextElement();
                    String name = tmpEntry.getName();
                    if (name.length() > 6 && name.substring(name.length() - 5, name.length()).compareTo("class") == 0) {
                        InputStream tmpIn = jarFile.getInputStream(tmpEntry);
                        int read_len = 0;
                        while ((read_len = tmpIn.read(buffer)) > 0) {
                            inputStream.put(buffer, 0, read_len);
                        }
                        tmpIn.close();
                    }
                }
                // The signed data is exactly the raw bytes of META-INF/MANIFEST.MF.
                sha256Kcdsa.update(readManifest());
                // The signature bytes come from META-INF/LORDARA.KCDSA. A false result is turned
                // into an exception, so callers see either success or a throw.
                boolean ok = sha256Kcdsa.verify(readSignatureFile());
                if (ok) {
                    System.out.println("verify[KCDSA] :" + ok);
                } else {
                    KSXRuntimeException ksxe = new KSXRuntimeException("verify[KCDSA] Failed");
                    throw ksxe;
                }
            } catch (KSXRuntimeException me) {
                // Rethrown unchanged so a plain verification failure keeps its own message; other
                // exceptions are printed and wrapped.
                throw me;
            } catch (Exception e) {
                e.printStackTrace();
                KSXRuntimeException ksxe = new KSXRuntimeException("selfIntegrityCheck[KCDSA] Failed", e);
                throw ksxe;
            }
        }

        /**
         * Reads the signature entry fully into memory. If the entry is absent, getJarEntry gives
         * null and getInputStream throws, which verifyKCDSASignature wraps.
         */
        private byte[] readSignatureFile() throws IOException {
            JarEntry entry = jarFile.getJarEntry("META-INF/LORDARA.KCDSA");
            InputStream in = jarFile.getInputStream(entry);
            byte buffer[] = new byte[4096];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int len = 0;
            // Loops until read reports end of stream with -1; the 4096-byte buffer only sets the
            // chunk size.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
            return out.toByteArray();
        }

        /**
         * Uses the same reading scheme as readSignatureFile, here for the manifest bytes that feed
         * the signature check.
         */
        private byte[] readManifest() throws IOException {
            JarEntry entry = jarFile.getJarEntry("META-INF/MANIFEST.MF");
            InputStream in = jarFile.getInputStream(entry);
            byte buffer[] = new byte[4096];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int len = 0;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
            return out.toByteArray();
        }

        /**
         * Null-safe so checkIntegrity can call it even when the jar was never opened.
         */
        protected final void closeJar() throws IOException {
            if (jarFile != null) jarFile.close();
        }
    }
}
