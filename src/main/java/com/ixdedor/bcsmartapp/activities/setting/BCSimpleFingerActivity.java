/*
 * Runs a fingerprint sign-in screen that onCreate keeps open only when the calling activity's
 * class name matches one of three decoded names, and otherwise finishes. Two keystore keys and
 * ciphers are prepared: initKeyguard and isFingerprintReady fill keyStore and cipher for the
 * framework FingerprintManager, whose FingerprintAuthCallback2 reports back through this
 * activity's AuthCallback methods; initKeyStore and isKeyReady fill androidKeyStore and
 * fingerCipher for the FingerprintManagerCompat path, whose authCallback onResume and onPause
 * start and stop. A successful scan starts the image animation and schedules an asynchronous
 * simple-login request. The dispatch methods let helper classes reach members and fields by
 * numeric code.
 */
package com.ixdedor.bcsmartapp.activities.setting;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.DialogHelper;
import app.ui.CryptoUtil3;
import app.ui.FingerprintCallbackFactory;
import app.ui.FingerprintAuthCallback;
import app.ui.FingerprintAuthCallback2;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.SimpleFingerResultListener;
import app.ui.SeededRandom;
import app.ui.FingerSettingClickListener;
import app.ui.SimpleFingerDialogListener;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.FingerClickListener;
import app.ui.PcgRandom;
import app.ui.AnimationStarter3;
import app.ui.LongSlotStore;
import app.ui.FingerState;
import app.ui.ReflectionUtils;
import app.ui.FinishOnClickListener4;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.AuthCallback;
import app.ui.FingerCancelClickListener;

/**
 * Implements AuthCallback so the FingerprintAuthCallback2 started in onCreate can call
 * onAuthenticated and onError on this activity.
 */
public class BCSimpleFingerActivity extends BCBaseActivity implements AuthCallback {
    /**
     * Assigned once, by the static initializer below, when the class is first loaded.
     */
    static final String DECODED_TEXT;

    /**
     * Starts as IDLE; within this class only initFingerprint moves it to READY, after fingerCipher
     * has been initialized.
     */
    public FingerState state               = FingerState.IDLE;
    private KeyguardManager keyguardManager;
    /**
     * Key store for the compat path, created lazily by isKeyReady through initKeyStore when still
     * null.
     */
    public KeyStore androidKeyStore;
    public KeyGenerator keyGenerator;
    /**
     * Key store for the framework path, set by initKeyguard; isFingerprintReady loads it and so
     * must run after initKeyguard.
     */
    public KeyStore keyStore;
    /**
     * Initialized for encryption in isKeyReady and then wrapped into compatCryptoObject by
     * initFingerprint.
     */
    public Cipher fingerCipher;
    public FingerprintManager fingerprintManager;
    public FingerprintManagerCompat.CryptoObject compatCryptoObject;
    public ImageView fingerImageView;
    public TextView messageView;

    public FingerprintCallbackFactory fingerprintHelper;

    /**
     * Initialized in isFingerprintReady and wrapped into cryptoObject in onCreate for
     * FingerprintManager.
     */
    public Cipher cipher;
    private FingerprintManager.CryptoObject cryptoObject;
    /**
     * Null until initFingerprint creates it; onResume and onPause check for null before starting
     * or stopping listening.
     */
    public FingerprintAuthCallback authCallback;
    /**
     * Holds the finger image's background animation, taken in onAuthenticated before
     * AnimationStarter3 is posted with this activity.
     */
    public AnimationDrawable animationDrawable = null;

    // 정적 문자열 복원
    static {
        // Built from two constant pairs combined with OR, AND and NOT; the key is then mixed with
        // the cached value from LongSlotStore.
        int mask = (0x46db5686 | 0xb9248cb1) & (~1188779654 | ~-1188787023);
        int seed = LongSlotStore.cachedInt();
        // The form (a | b) & (~a | ~b) equals a ^ b, so the key is seed XOR mask cut to 16 bits.
        short key = (short) ((seed | mask) & (~seed | ~mask));
        // The array is sized by the source string's length; only the first index entries are
        // turned into the String on the last line.
        int[] codePoints = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            int value = transform.toValue(codePoint);
            short[] table = ShortLookupTable.TABLE;
            short tableValue = table[index % table.length];
            int doubled = key + key;
            // (a & b) + (a | b) equals a + b, so offset is 2 * key + index; with key 3 and index 1
            // it is 7.
            int offset = (doubled & index) + (doubled | index);
            // Same XOR identity as above: the table entry, chosen by index modulo the table
            // length, XOR the offset.
            int sum = (tableValue | offset) & (~tableValue | ~offset);
            // Adds value to sum without the + operator: XOR gives the sum without carries, AND
            // shifted left gives the carries, and the loop repeats until no carry is left. For sum
            // 5 and value 3 the pairs go (6, 2), (4, 4), (0, 8), (8, 0), ending with sum 8.
            while (value != 0) {
                int partial = sum ^ value;
                value = (sum & value) << 1;
                sum = partial;
            }
            // Each character thus becomes fromValue(toValue(char) + (table entry XOR (2 * key +
            // index))).
            codePoints[index] = transform.fromValue(sum);
            index++;
        }
        DECODED_TEXT = new String(codePoints, 0, index);
    }

    // 보조 클래스에서 번호로 필드를 조회할 때 사용
    public static Object dispatchStatic(int code, Object... args) {
        // The code is reduced modulo a value mixed from RandomSource2, so the case labels match
        // the reduced code, not the raw one; any other result returns null.
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 30:
                return ((BCSimpleFingerActivity) args[0]).compatCryptoObject;
            case 31:
                return ((BCSimpleFingerActivity) args[0]).authCallback;
            default:
                return null;
        }
    }

    public static FingerprintAuthCallback getAuthCallback(BCSimpleFingerActivity activity) {
        return activity.authCallback;
    }

    public static FingerprintManagerCompat.CryptoObject getCompatCryptoObject(BCSimpleFingerActivity activity) {
        return activity.compatCryptoObject;
    }

    // 보조 클래스에서 번호로 호출하는 멤버를 연결
    public Object dispatch(int code, Object... args) {
        // The slot is computed once per call, so RandomSource2 is read once; slots not handled
        // here pass to BCBaseActivity.dispatchUiCall with the same arguments.
        int slot = code % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (slot) {
            case 17:
                initFingerprint();
                return null;
            case 18:
                return isFingerprintReady();
            case 19:
                close();
                return null;
            case 20:
                cancel();
                return null;
            case 21:
                initKeyStore();
                return null;
            case 22:
                initKeyguard();
                return null;
            case 23:
                return isKeyReady();
            case 24:
                // Slots 24 to 27 cast args[0] to the type their method needs; an argument of
                // another type ends in ClassCastException.
                onLeftClick((View) args[0]);
                return null;
            case 25:
                onRightClick((View) args[0]);
                return null;
            case 26:
                setCryptoObject((FingerprintManagerCompat.CryptoObject) args[0]);
                return null;
            case 27:
                setState((FingerState) args[0]);
                return null;
            case 32:
                finish();
                return null;
            case 34:
                onPause();
                return null;
            case 35:
                onResume();
                return null;
            case 2791:
                onAuthenticated();
                return null;
            case 2914:
                onError();
                return null;
            default:
                return super.dispatchUiCall(slot, args);
        }
    }

    public void setState(FingerState state) {
        this.state = state;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bc_simple_finger);
        fingerImageView = (ImageView) findViewById(R.id.FINGER_IV_IMAGE);
        messageView = (TextView) findViewById(R.id.FINGER_TV_MESSAGE);
        // Both header buttons get listeners that hold this activity.
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new FingerSettingClickListener(this));
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new FingerClickListener(this));
        // getCallingActivity returns null unless the activity was started for a result; then
        // className is empty and the check below sends control to finish.
        ComponentName callingActivity = getCallingActivity();
        String className;
        if (callingActivity != null) {
            className = callingActivity.getClassName();
        } else {
            className = "";
        }
        // Only a non-empty caller name equal to one of the three decoded names enables the
        // fingerprint set-up.
        if (!TextUtils.isEmpty(className)
                && (className.equals(CryptoUtil3.decodeSimple("", (short) (LongSlotStore.cachedInt() ^ 0xffff8882)))
                || className.equals(ApkVerifier.decodePair("", (short) (LongSlotStore.cachedInt() ^ 0xffffd568), (short) (LongSlotStore.cachedInt() ^ 0xffff99ec)))
                || className.equals(CryptoUtil.decodeString("", (short) (BitStateHolder.stateValue() ^ 0x5e27), (short) (BitStateHolder.stateValue() ^ 0x674e))))) {
            // the service names are stripped: each service is asked by the type it is cast to
            keyguardManager = getSystemService(KeyguardManager.class);
            // A missing manager or no enrolled fingerprints shows a dialog, but execution does not
            // return here and set-up goes on.
            if ((this.fingerprintManager = getSystemService(FingerprintManager.class)) == null || !this.fingerprintManager.hasEnrolledFingerprints()) {
                SimpleFingerDialogListener listener = new SimpleFingerDialogListener(this);
                DialogHelper.showSimpleDialog(
                        this
                        , CryptoUtil.decodeOffset("", (short) (LongSlotStore.cachedInt() ^ 0xffff8075), (short) (LongSlotStore.cachedInt() ^ 0xffffc18c))
                        , listener);
            }
            // initKeyguard must come first: it creates keyStore and generates the key that
            // isFingerprintReady loads and uses.
            initKeyguard();
            // Authentication starts only when the manager exists and isFingerprintReady
            // initialized cipher; this activity is passed both as context and as the AuthCallback
            // that receives results.
            if (fingerprintManager != null && isFingerprintReady()) {
                cryptoObject = new FingerprintManager.CryptoObject(cipher);
                new FingerprintAuthCallback2(this, this).start(fingerprintManager, cryptoObject);
            }
        } else {
            finish();
        }
        // Runs on both branches, including the one that has already called finish.
        initFingerprint();
    }

    @Override
    protected void onResume() {
        super.onResume();

        short serviceKey = (short) (SeededRandom.nextInt() ^ 0x628d);
        int[] codePoints = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            codePoints[index] = transform.fromValue(serviceKey + serviceKey + index + transform.toValue(codePoint));
            index++;
        }
        // the service name above is stripped: the service is asked by the type it is cast to
        FingerprintManager systemService = getSystemService(FingerprintManager.class);
        this.fingerprintManager = systemService;

        // Unlike onCreate, a null manager skips this check; enrolled-but-empty shows a dialog with
        // FinishOnClickListener4 and returns before listening starts.
        if (systemService != null && !systemService.hasEnrolledFingerprints()) {
            FinishOnClickListener4 listener = new FinishOnClickListener4(this);
            DialogHelper.showSimpleDialog(this, ReflectionUtil.decode("", (short) (RandomSource3.nextInt() ^ 0xffffa580)), listener);
            return;
        }
        // Restarts listening with the compat crypto object each time the screen resumes, matching
        // the stop in onPause.
        if (authCallback != null) {
            authCallback.startListening(compatCryptoObject);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Listening is stopped only when a callback exists and fingerprints are still enrolled.
        if (authCallback != null && this.fingerprintManager.hasEnrolledFingerprints()) {
            authCallback.stopListening();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation applies to every way out, including
        // close, cancel and dispatch slot 32.
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
    }


    public void onLeftClick(View v) {
        // Both header button handlers end the activity; close and cancel differ only in name.
        close();
    }

    public void onRightClick(View v) {
        cancel();
    }

    void close() {
        finish();
    }

    void cancel() {
        finish();
    }

    @Override
    public void onAuthenticated() {
        // The image background must be an AnimationDrawable or the cast throws; posting
        // AnimationStarter3 defers the start until the view's message queue runs it.
        animationDrawable = (AnimationDrawable) fingerImageView.getBackground();
        fingerImageView.post(new AnimationStarter3(this));

        DataControlManager instance = DataControlManager.getInstance();
        DataControlHttpExecutor executor = new DataControlHttpExecutor();
        // Builds the login id by adding (loginKey XOR index) to each character's value; with
        // loginKey 4 and index 1 the shift is 5.
        short loginKey = (short) (RandomSource2.nextInt() ^ 0x235b);
        int[] codePoints = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            codePoints[index] = transform.fromValue((loginKey ^ index) + transform.toValue(codePoint));
            index++;
        }
        String LOGIN_ID = new String(codePoints, 0, index);
        // Queues the simple-login request with type 3, blank fields and SimpleFingerResultListener
        // as receiver of the reply.
        instance.addSchedule(executor.requestSimpleLogin(this, LOGIN_ID, "", 3, "", new SimpleFingerResultListener(this), null));
        // Runs the queued commands off the UI thread, so the login outcome arrives later through
        // the listener, not here; the request must be scheduled before this call.
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    @Override
    public void onError() {
        // Shows the decoded failure text; the scan state and callbacks are left as they are.
        messageView.setText(PlatformUtils.decode("", (short) (LongSlotStore.cachedInt() ^ 0xffff98d7)));
    }

    public void setCryptoObject(FingerprintManagerCompat.CryptoObject compatCryptoObject) {
        this.compatCryptoObject = compatCryptoObject;
    }

    void initFingerprint() {
        // The compat manager is wrapped in FingerprintCallbackFactory, which later creates
        // authCallback for this activity.
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(this);
        this.fingerprintHelper = new FingerprintCallbackFactory(fingerprintManager);
        // the service name is stripped: the service is asked by the type it is cast to
        FingerprintManager fpmanager = getSystemService(FingerprintManager.class);
        // Without enrolled fingerprints nothing is prepared and authCallback stays null.
        if (fpmanager != null && fpmanager.hasEnrolledFingerprints()) {
            // isKeyReady both checks and initializes fingerCipher, so the crypto object below
            // wraps a cipher already set for encryption.
            if (this.isKeyReady()) {
                this.setCryptoObject(new FingerprintManagerCompat.CryptoObject(this.fingerCipher));
                this.setState(FingerState.READY);
                authCallback = fingerprintHelper.create(this);
            } else {
                FingerCancelClickListener listener = new FingerCancelClickListener(this);
                short messageKey = (short) (LongSlotStore.cachedInt() ^ 0xffff8446);
                int[] codePoints = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    // Each character's value is lowered by 3 * messageKey + index; with messageKey
                    // 2 and index 1 it drops by 7.
                    codePoints[index] = transform.fromValue(transform.toValue(codePoint) - (messageKey + messageKey + messageKey + index));
                    index++;
                }
                DialogHelper.showSimpleDialog(this, new String(codePoints, 0, index), listener);
            }
        }

        // The title is set whether or not the fingerprint path was prepared.
        this.setTitle(ApkVerifier.decode("", (short) (RandomSource3.nextInt() ^ 0xffffa95f)));
    }

    public void initKeyStore() {
        // The provider name is rebuilt by subtracting messageKey-style offsets, here providerKey +
        // index, from each character's value.
        short providerKey = (short) (RandomSource.nextInt() ^ 0x3119);
        int[] providerPoints = new int["".length()];
        StringCharIterator providerIterator = new StringCharIterator("");
        int providerIndex = 0;
        while (providerIterator.hasNext()) {
            int codePoint = providerIterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            providerPoints[providerIndex] = transform.fromValue(transform.toValue(codePoint) - (providerKey + providerIndex));
            providerIndex++;
        }
        String provider = new String(providerPoints, 0, providerIndex);

        try {
            // Loading with null initializes the store without a stream; any failure is rethrown
            // unchecked.
            androidKeyStore = KeyStore.getInstance(provider);
            androidKeyStore.load(null);
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }

        short algorithmKey = (short) (SeededRandom.nextInt() ^ 0x3655);
        short algorithmOffset = (short) (SeededRandom.nextInt() ^ 0x647e);
        int[] algorithmPoints = new int["".length()];
        StringCharIterator algorithmIterator = new StringCharIterator("");
        int algorithmIndex = 0;
        while (algorithmIterator.hasNext()) {
            int codePoint = algorithmIterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            // Each value drops by algorithmKey + index and then by algorithmOffset.
            algorithmPoints[algorithmIndex] = transform.fromValue(transform.toValue(codePoint) - (algorithmKey + algorithmIndex) - algorithmOffset);
            algorithmIndex++;
        }
        String algorithm = new String(algorithmPoints, 0, algorithmIndex);

        KeyGenerator generator;
        try {
            // The generator is requested from the same provider as the key store so the key is
            // created inside it.
            generator = KeyGenerator.getInstance(algorithm, provider);
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }

        String alias = PlatformUtils.decode("", (short) (PcgRandom.nextInt() ^ 0xffff8b2e));

        short blockKey = (short) (BitStateHolder.stateValue() ^ 0x4a6e);
        int[] blockPoints = new int["".length()];
        StringCharIterator blockIterator = new StringCharIterator("");
        int blockIndex = 0;
        while (blockIterator.hasNext()) {
            int codePoint = blockIterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            // Each value rises by 2 * blockKey + index.
            blockPoints[blockIndex] = transform.fromValue(blockKey + blockKey + blockIndex + transform.toValue(codePoint));
            blockIndex++;
        }
        String blockMode = new String(blockPoints, 0, blockIndex);

        String padding = ReflectionUtil.decode("", (short) (SeededRandom.nextInt() ^ 0x7e03));

        try {
            // The key may both encrypt and decrypt and needs user authentication before use; each
            // call generates a key under the alias, which isKeyReady then reads back.
            generator.init(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(blockMode)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(padding)
                    .build());
            generator.generateKey();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected void initKeyguard() {
        short providerKey = (short) (LongSlotStore.cachedInt() ^ 0xffffc8fa);
        short providerOffset = (short) (LongSlotStore.cachedInt() ^ 0xffffd3b1);
        int[] providerPoints = new int["".length()];
        StringCharIterator providerIterator = new StringCharIterator("");
        int providerIndex = 0;
        while (providerIterator.hasNext()) {
            int codePoint = providerIterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            // Each value rises by providerKey + index + providerOffset.
            providerPoints[providerIndex] = transform.fromValue(providerKey + providerIndex + transform.toValue(codePoint) + providerOffset);
            providerIndex++;
        }
        String provider = new String(providerPoints, 0, providerIndex);

        try {
            // A failure here is only printed and the method continues.
            this.keyStore = KeyStore.getInstance(provider);
        } catch (Exception e) {
            e.printStackTrace();
        }

        short algorithmKey = (short) (RandomSource2.nextInt() ^ 0x5326);
        int[] algorithmPoints = new int["".length()];
        StringCharIterator algorithmIterator = new StringCharIterator("");
        int algorithmIndex = 0;
        while (algorithmIterator.hasNext()) {
            int codePoint = algorithmIterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            int value = transform.toValue(codePoint);
            short[] table = ShortLookupTable.TABLE;
            // Since + binds tighter than ^, the amount subtracted is table entry XOR (algorithmKey
            // + index); with key 4 and index 1 the entry is XORed with 5.
            algorithmPoints[algorithmIndex] = transform.fromValue(value - (table[algorithmIndex % table.length] ^ algorithmKey + algorithmIndex));
            algorithmIndex++;
        }
        String algorithm = new String(algorithmPoints, 0, algorithmIndex);

        try {
            keyGenerator = KeyGenerator.getInstance(algorithm, provider);
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            // Missing algorithm or provider becomes an unchecked error carrying a decoded message.
            throw new RuntimeException(ReflectionUtil.decodeShifted("", (short) (RandomSource2.nextInt() ^ 0x79a7)), e);
        }
        try {
            keyStore.load(null);
            String alias = ReflectHelper.decode("", (short) (BitStateHolder.stateValue() ^ 0x517), (short) (BitStateHolder.stateValue() ^ 0x8d0));
            String blockMode = CryptoUtil3.decodeBlockMode("", (short) (RandomSource3.nextInt() ^ 0xffffeed3));

            short paddingKey = (short) (RandomSource3.nextInt() ^ 0xffffb7f0);
            short paddingStep = (short) (RandomSource3.nextInt() ^ 0xfffff61a);
            int[] paddingPoints = new int["".length()];
            StringCharIterator paddingIterator = new StringCharIterator("");
            int paddingIndex = 0;
            while (paddingIterator.hasNext()) {
                int codePoint = paddingIterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                int value = transform.toValue(codePoint);
                short[] table = ShortLookupTable.TABLE;
                // Same precedence rule: the entry is XORed with index * paddingStep + paddingKey;
                // with step 3, key 4 and index 2 that is 10.
                paddingPoints[paddingIndex] = transform.fromValue(value - (table[paddingIndex % table.length] ^ paddingIndex * paddingStep + paddingKey));
                paddingIndex++;
            }
            String padding = new String(paddingPoints, 0, paddingIndex);

            // Key rules match initKeyStore's; the generated key is stored under the alias in
            // keyStore's provider, where isFingerprintReady fetches it.
            keyGenerator.init(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(blockMode)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(padding)
                    .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            throw new RuntimeException(exc);
        }
    }


    boolean isKeyReady() {
        try {
            // The key is generated only on the first call, while androidKeyStore is still null;
            // later calls reuse the stored key.
            if (this.androidKeyStore == null) {
                this.initKeyStore();
            }

            androidKeyStore.load(null);
            // The key is looked up by a decoded alias with no password; a missing key yields null,
            // which makes init below throw.
            SecretKey key = (SecretKey) androidKeyStore.getKey(ReflectionUtils.decodePair("", (short) (PcgRandom.nextInt() ^ 0xffffde22), (short) (PcgRandom.nextInt() ^ 0xffffa59e)), null);

            short transformationKey = (short) (RandomSource3.nextInt() ^ 0xffffa622);
            int[] codePoints = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                // Each value drops by 3 * transformationKey + index.
                codePoints[index] = transform.fromValue(transform.toValue(codePoint) - (transformationKey + transformationKey + transformationKey + index));
                index++;
            }

            this.fingerCipher = Cipher.getInstance(new String(codePoints, 0, index));
            this.fingerCipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean isFingerprintReady() {
        try {
            // Failure to create the cipher is not reported as false but thrown with a decoded
            // message.
            this.cipher = Cipher.getInstance(CryptoUtil3.decodeSimple("", (short) (SeededRandom.nextInt() ^ 0x66a1)));
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            throw new RuntimeException(
                    CipherUtil.decodeString("", (short) (RandomSource2.nextInt() ^ 0x146b), (short) (RandomSource2.nextInt() ^ 0x6a38)), e);
        }

        try {
            // Relies on keyStore from initKeyguard; this method loads it and fetches the key again
            // each time it runs.
            keyStore.load(null);

            short aliasKey = (short) (RandomSource3.nextInt() ^ 0xffffbc0c);
            short aliasOffset = (short) (RandomSource3.nextInt() ^ 0xffffd562);
            int[] codePoints = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                // Each value rises by aliasKey + index and drops by aliasOffset.
                codePoints[index] = transform.fromValue(aliasKey + index + transform.toValue(codePoint) - aliasOffset);
                index++;
            }

            SecretKey key = (SecretKey) keyStore.getKey(new String(codePoints, 0, index), null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            // Any other key-store or key failure is thrown as unchecked with a decoded message
            // rather than returned as false.
            throw new RuntimeException(CryptoUtil.decodeString("", (short) (BitStateHolder.stateValue() ^ 0x6849), (short) (BitStateHolder.stateValue() ^ 0x344e)), e);
        }
        return true;
    }

}
