package com.ixdedor.bcsmartapp.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.xsafe.INISAFEXSAFE;
import com.lordara.xsafe.cert.CertificateManager;
import com.lordara.xsafe.storage.CertStorageManager;
import com.lordara.xsafe.util.ContextManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;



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
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The certificate screens on a certificate made here (issued by a test CA, its PKCS#8 key under
 * pbeWithSHA1AndSEED-CBC, stored as the app stores one). The screens that make the secure keypad in
 * onCreate can't be created (the keypad parses a hidden colour): their steps run on the attached activity.
 */
@RunWith(RobolectricTestRunner.class)
public class CertScreensTest {

    private static final String PASSWORD = "test-pass-1";
    private static LocalCardServer server;

    @Before
    public void makeCertificate() throws Exception {
        if (server == null) {
            server = LocalCardServer.start(0, new File("target-cert/localserver-test"));
            System.setProperty("bcsmart.server", "https://localhost:" + server.port() + "/");
            System.setProperty("javax.net.ssl.trustStore", server.trustStore.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", server.trustStorePassword);
        }
        LordaraProvider.addAsProvider(false, false);
        ContextManager.setContext(RuntimeEnvironment.getApplication());
        store("Tester", 365);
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
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new app.ui.CertInfoAdapter(RuntimeEnvironment.getApplication(), R.layout.cert_list, manager.getCertList()));
        TextView user = list.getAdapter().getView(0, null, list).findViewById(R.id.txvUserNm);

        // the screens name the certificate by an extra whose (hidden) name the decoders hand back as ""
        Activity detail = Robolectric.buildActivity(BCCertManageActivity.class, new Intent().putExtra("", 0)).setup().get();
        assertEquals(manager.getCertInfo(0).user, user.getText().toString());
        assertEquals(manager.getCertInfo(0).user, ((TextView) detail.findViewById(R.id.txtCertUser)).getText().toString());
        assertEquals(manager.getCertInfo(0).expireDate, ((TextView) detail.findViewById(R.id.txtCertExpDt)).getText().toString());
    }

    @Test
    public void deleteRemovesTheCertificate() {
        BCCertDeleteActivity screen = Robolectric.buildActivity(BCCertDeleteActivity.class).get();
        screen.certManager = new CertificateManager(screen);
        screen.certIndex = 0;
        screen.onSubmitClicked();

        assertEquals(screen.getString(R.string.cert_delete_txt_alert_msg_7), message());
        assertEquals(0, new CertificateManager(screen).getCertList().size());
    }

    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /** A certificate for cn valid until days from now, stored with its key as the app stores an imported one. */
    private static void store(String cn, int days) throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        KeyPair ca = kpg.generateKeyPair();
        KeyPair user = kpg.generateKeyPair();
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        tbs.setSerialNumber(new ASN1Integer(BigInteger.valueOf(System.nanoTime())));
        AlgorithmIdentifier sha256WithRsa = new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.840.113549.1.1.11"), DERNull.INSTANCE);
        tbs.setSignature(sha256WithRsa);
        tbs.setIssuer(new X500Name("C=KR,O=yessign,CN=Test CA"));
        tbs.setSubject(new X500Name("C=KR,O=yessign,OU=personal,CN=" + cn));
        tbs.setStartDate(new Time(new Date(System.currentTimeMillis() - 400 * 86400000L)));
        tbs.setEndDate(new Time(new Date(System.currentTimeMillis() + days * 86400000L)));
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
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
        CertStorageManager.saveCertificateAndPrivateKey(RuntimeEnvironment.getApplication(), INISAFEXSAFE.getUseStorageType(),
                cert, encryptKey(user.getPrivate().getEncoded(), PASSWORD), false, false);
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
}
