package com.ixdedor.bcsmartapp.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.BCLoginAcitivty;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.LocalServerJobs;
import com.lordara.core.crypto.INICipher;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.xsafe.INISAFEXSAFE;
import com.lordara.xsafe.cert.CertificateManager;
import com.lordara.xsafe.storage.CertStorageManager;
import com.lordara.xsafe.util.ContextManager;
import com.lordara.xsafe.util.KeyPadCipher;
import com.lordara.xsafe.util.NFilterXSafePublicKey;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.HexFormat;
import java.util.function.BooleanSupplier;

import localserver.LocalCardServer;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.PBEParameter;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The certificate screens on certificates made here (issued by a test CA, the PKCS#8 key under
 * pbeWithSHA1AndSEED-CBC, stored as the app stores one), against the local server for the keypad's key.
 * The screens name every extra by a hidden key (decoded as ""), and the keypad hands its result back the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class CertScreensTest {

    // 16 characters: the keypad's AES (ECB, no padding) gives back whole blocks
    private static final String PASSWORD = "pass-of-16-chars";
    private static LocalCardServer server;

    @Before
    public void makeCertificate() throws Exception {
        server = LocalServerJobs.serverAndNetwork(server);
        LordaraProvider.addAsProvider(false, false);
        ContextManager.setContext(RuntimeEnvironment.getApplication());
        KeyPair user = rsa();
        CertStorageManager.saveCertificateAndPrivateKey(RuntimeEnvironment.getApplication(), INISAFEXSAFE.getUseStorageType(),
                issue("Tester", user), encryptKey(user.getPrivate().getEncoded(), PASSWORD), false, false);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void listAndDetailShowTheCertificate() {
        CertificateManager manager = new CertificateManager(RuntimeEnvironment.getApplication());
        // list mode 0 (the settings' list) and certificate 0, under the screens' hidden extra key
        BCCertListActivity list = Robolectric.buildActivity(BCCertListActivity.class, new Intent().putExtra("", 0)).setup().get();
        TextView user = list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.txvUserNm);
        Activity detail = Robolectric.buildActivity(BCCertManageActivity.class, new Intent().putExtra("", 0)).setup().get();

        assertEquals(manager.getCertInfo(0).user, user.getText().toString());
        assertEquals(View.GONE, list.noCertLayout.getVisibility()); // the "no certificate" panel
        assertEquals(manager.getCertInfo(0).user, ((TextView) detail.findViewById(R.id.txtCertUser)).getText().toString());
        assertEquals(manager.getCertInfo(0).expireDate, ((TextView) detail.findViewById(R.id.txtCertExpDt)).getText().toString());
    }

    @Test
    public void certLoginButtonListsTheCertificateAndATapAsksTheKeypadKey() throws Exception {
        BCLoginAcitivty login = Robolectric.buildActivity(BCLoginAcitivty.class).setup().get();
        login.tabLayout.getTabAt(BCLoginAcitivty.TAB_INDEX_3).select();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.LOGIN_CERT_BT_CERTLOGIN).performClick();
        BCCertListActivity list = Robolectric.buildActivity(BCCertListActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        list.listView.performItemClick(null, 0, 0);

        waitFor(() -> server.keypadKey.equals(list.pendingCertKey));
    }

    @Test
    public void deleteRemovesTheCertificate() {
        Activity screen = Robolectric.buildActivity(BCCertDeleteActivity.class, new Intent().putExtra("", 0)).setup().get();
        screen.findViewById(R.id.CERTGET_BT_SUBMIT).performClick();

        assertEquals(screen.getString(R.string.cert_delete_txt_alert_msg_7), message());
        assertEquals(0, new CertificateManager(screen).getCertList().size());
    }

    @Test
    public void copyInImportsTheHandedOverCertificate() throws Exception {
        CertificateManager manager = new CertificateManager(RuntimeEnvironment.getApplication());
        // a copy exported on another device, as the server hands it over for the code (the app's address for it is hidden)
        String exported = manager.exportCertificate_v12(0, PASSWORD);
        manager.deleteUserCert(0);
        BCCertGetActivity screen = Robolectric.buildActivity(BCCertGetActivity.class).setup().get();
        screen.certBytes = exported;
        screen.onActivityResult(BCCertGetActivity.REQUEST_CODE_CERT_GET, Activity.RESULT_OK, new Intent().putExtra("", PASSWORD));

        waitFor(() -> new CertificateManager(screen).getCertList().size() == 1);
    }

    @Test
    public void registerStopsAWrongPasswordAndPassesTheRightOne() throws Exception {
        BCCertSubmitActivity screen = Robolectric.buildActivity(BCCertSubmitActivity.class, new Intent().putExtra("", 0)).setup().get();
        screen.findViewById(R.id.CERT_AGREE).performClick();
        screen.idFrontEdit.setText("900101");
        screen.idBackEdit.setText("1234567");
        // touching the password field brings the server's key to the keypad
        screen.passwordEdit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> !NFilterXSafePublicKey.getPublicKey().isEmpty());
        screen.onActivityResult(BCCertSubmitActivity.PASSWORD_REQUEST, Activity.RESULT_OK, new Intent().putExtra("", keypad("wrong-pass-9")));
        screen.findViewById(R.id.CERTGET_BT_SUBMIT).performClick();

        waitFor(() -> screen.getString(R.string.cert_regist_txt_alert_msg_3).equals(message()));
        // the right one goes through the HTTP client up to the request's hidden charset ("")
        screen.onActivityResult(BCCertSubmitActivity.PASSWORD_REQUEST, Activity.RESULT_OK, new Intent().putExtra("", keypad(PASSWORD)));
        screen.findViewById(R.id.CERTGET_BT_SUBMIT).performClick();
        waitFor(() -> String.valueOf(message()).startsWith("java.net.ProtocolException"));
    }

    @Test
    public void revokeWithAWrongPasswordSaysSo() throws Exception {
        BCCertCancelActivity screen = Robolectric.buildActivity(BCCertCancelActivity.class, new Intent().putExtra("", 0)).setup().get();
        waitFor(() -> !NFilterXSafePublicKey.getPublicKey().isEmpty());
        screen.onActivityResult(BCCertCancelActivity.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("", keypad("wrong-pass-9")));
        screen.findViewById(R.id.CERTGET_BT_SUBMIT).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> screen.getString(R.string.cert_cencel_txt_alert_msg_2).equals(message()));
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || shadowOf(dialog).getMessage() == null ? null : shadowOf(dialog).getMessage().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A password as the keypad hands it to the toolkit: AES under the key the toolkit makes from the server's key, in hex. */
    private static String keypad(String password) throws Exception {
        byte[] key = KeyPadCipher.SpecialKey().getBytes();
        return HexFormat.of().formatHex(new INICipher().Symmetric_encrypt(key, key, "AES", password.getBytes()));
    }

    private static KeyPair rsa() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        return kpg.generateKeyPair();
    }

    /** A certificate for cn valid for a year, issued to user by a test CA. */
    private static X509Certificate issue(String cn, KeyPair user) throws Exception {
        KeyPair ca = rsa();
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(BigInteger.valueOf(System.nanoTime())));
        AlgorithmIdentifier sha256WithRsa = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.840.113549.1.1.11"), DERNull.INSTANCE);
        tbs.setSignature(sha256WithRsa);
        tbs.setIssuer(new X500Name("C=KR,O=yessign,CN=Test CA"));
        tbs.setSubject(new X500Name("C=KR,O=yessign,OU=personal,CN=" + cn));
        tbs.setStartDate(new Time(new Date(System.currentTimeMillis() - 400 * 86400000L)));
        tbs.setEndDate(new Time(new Date(System.currentTimeMillis() + 365 * 86400000L)));
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(user.getPublic().getEncoded()));
        ExtensionsGenerator ext = new ExtensionsGenerator();
        ext.addExtension(Extension.certificatePolicies, false,
                new CertificatePolicies(new PolicyInformation(new ASN1ObjectIdentifier("1.2.410.200005.1.1.1"))));
        tbs.setExtensions(ext.generate());
        TBSCertificate tbsCert = tbs.generateTBSCertificate();
        Signature s = Signature.getInstance("SHA256withRSA", "SunRsaSign");
        s.initSign(ca.getPrivate());
        s.update(tbsCert.getEncoded());
        byte[] der = new DERSequence(new ASN1Encodable[] {tbsCert, sha256WithRsa, new DERBitString(s.sign())}).getEncoded();
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }

    /** pbeWithSHA1AndSEED-CBC (1.2.410.200004.1.15): T = SHA1^c(password || salt), key = T[0..16), IV = SHA1(T[16..20)). */
    private static byte[] encryptKey(byte[] pkcs8, String password) throws Exception {
        byte[] salt = {1, 2, 3, 4, 5, 6, 7, 8};
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        sha1.update(password.getBytes("US-ASCII"));
        sha1.update(salt);
        byte[] t = sha1.digest();
        for (int i = 1; i < 2048; i++) {
            t = sha1.digest(t);
        }
        byte[] iv = Arrays.copyOf(sha1.digest(Arrays.copyOfRange(t, 16, 20)), 16);
        PaddedBufferedBlockCipher seed = new PaddedBufferedBlockCipher(CBCBlockCipher.newInstance(new SEEDEngine()));
        seed.init(true, new ParametersWithIV(new KeyParameter(Arrays.copyOf(t, 16)), iv));
        byte[] out = new byte[seed.getOutputSize(pkcs8.length)];
        seed.doFinal(out, seed.processBytes(pkcs8, 0, pkcs8.length, out, 0));
        return new EncryptedPrivateKeyInfo(new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.410.200004.1.15"),
                new PBEParameter(salt, 2048)), out).getEncoded();
    }

    @Test
    public void listHidesTheNoCertificatePanelOnceACertificateIsImported() throws Exception {
        new CertificateManager(RuntimeEnvironment.getApplication()).deleteUserCert(0);
        ActivityController<BCCertListActivity> list = Robolectric.buildActivity(BCCertListActivity.class, new Intent().putExtra("", 0)).setup();
        assertEquals(View.VISIBLE, list.get().noCertLayout.getVisibility());
        // a certificate is imported while the list waits behind that screen, then the list comes back
        list.pause();
        makeCertificate();
        list.resume();

        assertEquals(1, list.get().listView.getAdapter().getCount());
        assertEquals(View.GONE, list.get().noCertLayout.getVisibility());
    }

    @Test
    public void touchingTheNewAndConfirmPasswordFieldsTurnsTheirOwnKeyboardOff() {
        BCCertModifyActivity screen = Robolectric.buildActivity(BCCertModifyActivity.class, new Intent().putExtra("", 0)).setup().get();
        screen.newPasswordEdit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        screen.confirmPasswordEdit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));

        assertEquals(InputType.TYPE_NULL, screen.newPasswordEdit.getInputType());
        assertEquals(InputType.TYPE_NULL, screen.confirmPasswordEdit.getInputType());
    }

    @Test
    public void listDropsItsRowWhenTheCertificateIsRemovedElsewhere() throws Exception {
        ActivityController<BCCertListActivity> list = Robolectric.buildActivity(BCCertListActivity.class, new Intent().putExtra("", 0)).setup();
        assertEquals(1, list.get().listView.getCount());
        // the certificate is deleted while the list waits behind that screen, then the list comes back
        list.pause();
        new CertificateManager(RuntimeEnvironment.getApplication()).deleteUserCert(0);
        list.resume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, list.get().listView.getCount());
        assertEquals(View.VISIBLE, list.get().noCertLayout.getVisibility());
    }
}
