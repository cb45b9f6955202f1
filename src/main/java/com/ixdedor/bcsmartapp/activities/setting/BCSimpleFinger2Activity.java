/*
 * Runs a fingerprint setup screen. It checks for fingerprint hardware and enrolled prints, asks
 * for a runtime permission, creates a key in the platform key store that needs user
 * authentication, and shows a fingerprint dialog whose mode reflects whether a cipher could be
 * initialized with that key. Every wrapper method only passes a fixed numeric flag to dispatch,
 * which reduces the flag to a case id and runs the matching switch case, so the behaviour lives in
 * those cases. The cases share state through fingerprintManager and fingerprintDialog, set during
 * setup, and through keyStore and cipher, set during key and cipher initialization; the dialog and
 * encryption cases read them, so setup must run first. Names such as the key store type,
 * algorithm, alias and permission are built at run time by per-character arithmetic instead of
 * literals.
 */
package com.ixdedor.bcsmartapp.activities.setting;

import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import app.ui.FingerprintClickListener;
import app.ui.CryptoUtil;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.FingerprintDialogFragment;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.SeededRandom;
import app.ui.FingerprintMode;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.PcgRandom;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;

public class BCSimpleFinger2Activity extends BCBaseActivity  {

    /**
     * Assigned once when the class loads, in the static block below.
     */
    private static final String cipherUtilText;
    private static final String reflectionUtilText;
    private static final int ZERO_CODE = 0;
    private static final String decodedText;
    /**
     * Filled by the setup case from getSystemService; until then it is null, and the availability
     * checks treat null the same as no hardware.
     */
    public FingerprintManager fingerprintManager;
    /**
     * Created by the setup case; the dialog case calls methods on it, so setup has to run before
     * the dialog is shown.
     */
    public FingerprintDialogFragment fingerprintDialog;
    /**
     * Set by the cipher-initialization case, then wrapped in a CryptoObject for the dialog and
     * used by the encryption case for doFinal.
     */
    public Cipher cipher;
    /**
     * Loaded with load(null), meaning no input stream and no password; the cipher case creates it
     * through initKeyStore if it is still null.
     */
    public KeyStore keyStore;
    SharedPreferences preferences;

    static {
        // mask and seed are combined below by (~mask & seed | ~seed & mask), which is bitwise XOR,
        // so the CipherUtil key is mask ^ seed cut to 16 bits.
        int mask = PcgRandom.nextInt() ^ 0xf5e8af97;
        int seed = RandomSource2.nextInt();
        cipherUtilText = CipherUtil.decode("",
                (short) (~mask & seed | ~seed & mask));
        reflectionUtilText = ReflectionUtil.decodeSimple("", (short) (SeedGenerator.nextInt() ^ (0x5ad8166c ^ 0xa527bbf9)));
        int constant = ~-853309590 & 0x32dc684c | ~853305420 & 0xcd23876a;
        short offset = (short) (LongSlotStore.cachedInt() ^ (~-1424710345 & 0x54eb3fac | ~1424703404 & 0xab14a537));
        int slot = LongSlotStore.cachedInt();
        // (slot | constant) & (~slot | ~constant) equals slot ^ constant, so shift is the low 16
        // bits of that XOR.
        short shift = (short) ((slot | constant) & (~slot | ~constant));
        int[] codes = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        // Because (base & code) + (base | code) equals base + code, each output char is code +
        // offset + index + shift; for example code 100, offset 3, index 2 and shift 5 give 110.
        // The array is sized to the input length and trimmed with new String(codes, 0, index).
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            int code = transform.codeOf(codePoint);
            int base = offset + index;
            codes[index] = transform.charOf((base & code) + (base | code) + shift);
            index++;
        }
        decodedText = new String(codes, 0, index);
    }


    /**
     * 암호화용 Cipher 를 초기화한다. 키가 무효화되었으면 false 를 반환한다.
     */
    private boolean isFingerprintEnabled(){
        // The cast unboxes dispatch's result, so the case reached must set result; only the
        // cipher-initialization case does, and a null result would throw NullPointerException
        // here.
        return (boolean) dispatch(198463, new Object[]{});
    }

    /**
     * 문자열을 Cipher 로 암호화하여 processCipherData() 로 넘긴다.
     */
    private void checkFingerprintHardware() {
        // Runs whichever case the flag selects and discards the returned value, as the other void
        // wrappers do.
        dispatch(451477, new Object[]{});
    }

    /**
     * 암호화된 데이터를 받는다. 현재는 아무 처리도 하지 않는다.
     */
    private void processCipherData(byte[] encrypted) {
        // The array travels as args[0], and the receiving case casts it back with (byte[])
        // args[0].
        dispatch(188543, new Object[]{encrypted});
    }

    /**
     * Central switch for all of the activity's operations; result stays null unless the cipher
     * case stores its outcome, and unknown ids go to the base class.
     */
    private Object dispatch(int transformerFlag, Object... args) {
        Boolean result = null;
        // Java's % keeps the sign of the dividend, so the positive flags passed by the wrappers
        // give ids from zero up to one less than the divisor's magnitude.
        int id = transformerFlag % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (id) {
            // Setup case: reports the first missing prerequisite by toast, creates the key store
            // and key only when hardware and enrolled prints are both present, then asks for the
            // permission in every branch.
            case 17:
                {
                    // the service name is stripped: the service is asked by the type it is cast to
                    fingerprintManager = getSystemService(FingerprintManager.class);
                    // A new dialog replaces any earlier instance each time setup runs.
                    fingerprintDialog = new FingerprintDialogFragment();

                    // The null check comes first so isHardwareDetected is never called on a
                    // missing service.
                    if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
                        short shift = (short) (RandomSource3.nextInt() ^ 0xffffdcd5);
                        int[] codes = new int["".length()];
                        StringCharIterator iterator = new StringCharIterator("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            // Each char is code - (shift ^ index); for example code 120, shift 6
                            // and index 3 give 6 ^ 3 = 5, so 115.
                            codes[index] = transform.charOf(transform.codeOf(codePoint) - (shift ^ index));
                            index++;
                        }
                        Toast.makeText(
                                this,
                                new String(codes, 0, index),
                                Toast.LENGTH_LONG).show();
                    } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                        Toast.makeText(
                                this,
                                ApkVerifier.decodeTwoKeys("",
                                        (short) (RandomSource2.nextInt() ^ 0x7267), (short) (RandomSource2.nextInt() ^ 0x29b1)),
                                Toast.LENGTH_LONG).show();
                    } else {
                        // Reached only with hardware and at least one enrolled print, so key
                        // creation is skipped when either is missing.
                        initKeyStore();
                    }

                    // Each permission-name char is code + (table[index % table.length] ^ (2 * base
                    // + index * step)), because + binds tighter than ^; the modulo cycles through
                    // the table when the name is longer than it.
                    short base = (short) (RandomSource.nextInt() ^ 0x2204);
                    short step = (short) (RandomSource.nextInt() ^ 0x21fc);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        int code = transform.codeOf(codePoint);
                        short[] table = ShortLookupTable.values;
                        codes[index] = transform.charOf((table[index % table.length] ^ base + base + index * step) + code);
                        index++;
                    }
                    // Issued after the checks, so the permission prompt appears even when
                    // fingerprints cannot be used.
                    ActivityCompat.requestPermissions(this,
                            new String[]{new String(codes, 0, index)}, 0);
                    break;
                }
            case 18:
                // Goes through createKey, which calls dispatch again with its own flag.
                createKey();
                break;
            // Key creation case: builds the store type, algorithm, alias, block mode and padding
            // names, then generates a key inside the platform key store.
            case 19:
                {
                    short base = (short) (RandomSource.nextInt() ^ 0x65cd);
                    short step = (short) (RandomSource.nextInt() ^ 0x6307);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        // The product index * step is formed first, XORed with base, then added to
                        // the code.
                        codes[index] = transform.charOf((index * step ^ base) + transform.codeOf(codePoint));
                        index++;
                    }
                    String keyStoreType = new String(codes, 0, index);

                    try {
                        // The same keyStoreType string is passed to KeyGenerator as the provider
                        // name, so the generated key is kept by that provider under the alias
                        // instead of being returned as loose key material.
                        keyStore = KeyStore.getInstance(keyStoreType);
                        keyStore.load(null);

                        short algorithmShift = (short) (RandomSource.nextInt() ^ 0x3124);
                        int[] algorithmCodes = new int["".length()];
                        StringCharIterator algorithmIterator = new StringCharIterator("");
                        int algorithmIndex = 0;
                        while (algorithmIterator.hasNext()) {
                            int codePoint = algorithmIterator.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            // Each char is code - (algorithmShift + algorithmIndex).
                            algorithmCodes[algorithmIndex] = transform.charOf(transform.codeOf(codePoint) - (algorithmShift + algorithmIndex));
                            algorithmIndex++;
                        }
                        String algorithm = new String(algorithmCodes, 0, algorithmIndex);
                        KeyGenerator keyGenerator = KeyGenerator.getInstance(algorithm, keyStoreType);

                        // This alias must match the one the cipher case rebuilds before getKey;
                        // otherwise the lookup there finds no key.
                        String keyAlias = CryptoUtil.decodeTwoKeys("", (short) (LongSlotStore.cachedInt() ^ 0xffffa3ad),
                                (short) (LongSlotStore.cachedInt() ^ 0xffff9125));
                        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyAlias,
                                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);

                        short blockModeShift = (short) (RandomSource2.nextInt() ^ 0xefc);
                        int[] blockModeCodes = new int["".length()];
                        StringCharIterator blockModeIterator = new StringCharIterator("");
                        int blockModeIndex = 0;
                        while (blockModeIterator.hasNext()) {
                            int codePoint = blockModeIterator.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            blockModeCodes[blockModeIndex] = transform.charOf(blockModeShift + blockModeIndex + transform.codeOf(codePoint));
                            blockModeIndex++;
                        }
                        String[] blockModes = {new String(blockModeCodes, 0, blockModeIndex)};
                        // setUserAuthenticationRequired(true) makes the key unusable until the
                        // user authenticates, which is why the cipher is later handed to the
                        // dialog as a CryptoObject.
                        KeyGenParameterSpec.Builder authBuilder = builder.setBlockModes(blockModes).setUserAuthenticationRequired(true);

                        short paddingShift = (short) (SeededRandom.nextInt() ^ 0x1168);
                        int[] paddingCodes = new int["".length()];
                        StringCharIterator paddingIterator = new StringCharIterator("");
                        int paddingIndex = 0;
                        while (paddingIterator.hasNext()) {
                            int codePoint = paddingIterator.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            // Each char is code + 2 * paddingShift + paddingIndex.
                            paddingCodes[paddingIndex] = transform.charOf(paddingShift + paddingShift + paddingIndex + transform.codeOf(codePoint));
                            paddingIndex++;
                        }
                        String[] paddings = {new String(paddingCodes, 0, paddingIndex)};

                        keyGenerator.init(authBuilder.setEncryptionPaddings(paddings).build());
                        keyGenerator.generateKey();
                    } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | KeyStoreException
                            | CertificateException | NoSuchProviderException | IOException e) {
                        // Every checked failure becomes an unchecked RuntimeException, so a
                        // missing provider or rejected spec ends the call with an exception rather
                        // than a return value.
                        throw new RuntimeException(e);
                    }
                    break;
                }
            case 20:
                {
                    // args[0] must be a View or the cast throws ClassCastException; the value is
                    // not used afterwards.
                    View view = (View) args[0];
                    onFingerprintAction();
                    break;
                }
            // Cipher case: makes sure the key store exists, loads the key by alias and initializes
            // a cipher for encryption; it yields true on success and false only when the key was
            // permanently invalidated.
            case 23:
                {
                    boolean initialized;
                    try {
                        if (keyStore == null) {
                            // KeyStore 를 초기화.
                            initKeyStore();
                        }
                        keyStore.load(null);

                        short aliasShift = (short) (RandomSource2.nextInt() ^ 0x463b);
                        int[] aliasCodes = new int["".length()];
                        StringCharIterator aliasIterator = new StringCharIterator("");
                        int aliasIndex = 0;
                        while (aliasIterator.hasNext()) {
                            int codePoint = aliasIterator.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            int code = transform.codeOf(codePoint);
                            short[] table = ShortLookupTable.values;
                            // Each alias char is code - (table[aliasIndex % table.length] ^
                            // (aliasShift + aliasIndex)).
                            aliasCodes[aliasIndex] = transform.charOf(code - (table[aliasIndex % table.length] ^ aliasShift + aliasIndex));
                            aliasIndex++;
                        }
                        String keyAlias = new String(aliasCodes, 0, aliasIndex);
                        // The password is null; getKey returns null if no entry has this alias.
                        SecretKey key = (SecretKey) keyStore.getKey(keyAlias, null);

                        short base = (short) (SeededRandom.nextInt() ^ 0x44ef);
                        short offset = (short) (SeededRandom.nextInt() ^ 0x6a25);
                        int[] transformationCodes = new int["".length()];
                        StringCharIterator transformationIterator = new StringCharIterator("");
                        int transformationIndex = 0;
                        while (transformationIterator.hasNext()) {
                            int codePoint = transformationIterator.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            // Each char is code - (base + index) + offset; for example code 90,
                            // base 4, offset 10 and index 1 give 95.
                            transformationCodes[transformationIndex] = transform.charOf(transform.codeOf(codePoint) - (base + transformationIndex) + offset);
                            transformationIndex++;
                        }
                        String transformation = new String(transformationCodes, 0, transformationIndex);

                        cipher = Cipher.getInstance(transformation);
                        // Set before init; if init throws the invalidation exception, the catch
                        // overwrites it with false, so true survives only a successful init.
                        initialized = true;
                        // KeyPermanentlyInvalidatedException is a subclass of InvalidKeyException,
                        // so its own catch must come before the multi-catch for it to yield false
                        // instead of a RuntimeException.
                        cipher.init(Cipher.ENCRYPT_MODE, key);
                    } catch (KeyPermanentlyInvalidatedException e) {
                        // 지문이 새로 등록되어 키가 무효화된 경우
                        initialized = false;
                    } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                            | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e) {
                        short shift = (short) (PcgRandom.nextInt() ^ 0xffffe0c7);
                        int[] codes = new int["".length()];
                        StringCharIterator iterator = new StringCharIterator("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            codes[index] = transform.charOf(transform.codeOf(codePoint) - (shift + shift + index));
                            index++;
                        }
                        String message = new String(codes, 0, index);
                        // Every other failure is rethrown with the built message, and the original
                        // exception is kept as the cause.
                        throw new RuntimeException(message, e);
                    }
                    // Boxed into result; no other case sets it.
                    result = initialized;
                    break;
                }
            // Dialog case: picks the dialog mode from the permission, the hardware and the outcome
            // of cipher initialization.
            case 24:
                {
                    // == 0 compares with the value of PackageManager.PERMISSION_GRANTED.
                    boolean hasPermission = ContextCompat.checkSelfPermission(this,
                            PlatformUtils.decodeName("",
                                    (short) (RandomSource.nextInt() ^ 0x1180), (short) (RandomSource.nextInt() ^ 0x1ed6))) == 0;
                    // Checked again here rather than taken from setup, so a change in enrolled
                    // prints since then is seen.
                    boolean hasFingerprint = fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
                    String tag = ReflectionUtil.transformText("", (short) (RandomSource2.nextInt() ^ 0x4b8));
                    if (hasPermission && hasFingerprint) {
                        // Both branches attach the same cipher, and only the mode differs:
                        // CIPHER_READY after a successful init, CIPHER_INVALIDATED when the key
                        // was invalidated.
                        if (isFingerprintEnabled()) {
                            fingerprintDialog.setCryptoObject(new FingerprintManagerCompat.CryptoObject(cipher));
                            fingerprintDialog.setMode(FingerprintMode.CIPHER_READY);
                            fingerprintDialog.show(getFragmentManager(), tag);
                            break;
                        }
                        fingerprintDialog.setCryptoObject(new FingerprintManagerCompat.CryptoObject(cipher));
                        fingerprintDialog.setMode(FingerprintMode.CIPHER_INVALIDATED);
                        fingerprintDialog.show(getFragmentManager(), tag);
                        break;
                    }
                    // No crypto object is set when the permission, the hardware or an enrolled
                    // print is missing.
                    fingerprintDialog.setMode(FingerprintMode.UNAVAILABLE);
                    fingerprintDialog.show(getFragmentManager(), tag);
                    break;
                }
            case 25:
                {
                    // Receives the ciphertext and stops; nothing is stored or sent.
                    byte[] encrypted = (byte[]) args[0];
                    break;
                }
            // Encryption case: encrypts the bytes of a built string with the shared cipher, which
            // the cipher case must already have initialized, and forwards the ciphertext to
            // processCipherData.
            case 26:
                try {
                    Cipher encryptCipher = cipher;
                    // 문자값
                    String s = ReflectionUtils.decodeTwoKeys("", (short) (LongSlotStore.cachedInt() ^ 0xffffbfc8),
                            (short) (LongSlotStore.cachedInt() ^ 0xffffad04));
                    // getBytes() uses the platform default charset.
                    processCipherData(encryptCipher.doFinal(s.getBytes()));
                    break;
                } catch (BadPaddingException | IllegalBlockSizeException e) {
                    // Padding and block-size failures show a toast instead of throwing, and the
                    // case then ends normally.
                    Toast.makeText(this,
                            ReflectionUtils.decode("",
                                    (short) (RandomSource3.nextInt() ^ 0xffffa236)), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                // The base class gets the reduced id, not the original flag.
                return super.dispatchUiCall(id, args);
        }

        return result;
    }

    /**
     * KeyStore 를 초기화하고 키를 생성한다.
     */
    private void createKey() {
        dispatch(178620, new Object[]{});
    }


    /**
     * Inflates the layout, attaches a click listener to the fingerprint image and runs setup;
     * because this happens on every creation, the permission request and the dialog instance are
     * redone each time the activity is recreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_simple_finger);
        findViewById(R.id.FINGER_IV_IMAGE).setOnClickListener(new FingerprintClickListener(this));

        // 지문인식 셋업 단계
        setupFingerprint();
    }

    /**
     * Public route into dispatch for callers outside this class; their flag goes through the same
     * modulo mapping.
     */
    public Object onDispatch(int transformerFlag, Object... args) {
        return dispatch(transformerFlag, args);
    }

    /**
     * 지문 셋업 단계
     */
    void setupFingerprint() {
        dispatch(411780, new Object[]{});
    }

    /**
     * KeyStore 를 초기화.
     */
    public void initKeyStore() {
        dispatch(74434, new Object[]{});
    }

    /**
     * 지문 이미지 클릭 시 지문인식화면을 띄워준다.
     */
    public void onFingerprintClick(View view) {
        // The view is carried as args[0] for the case that casts it.
        dispatch(257992, new Object[]{view});
    }

    /**
     * 지문인식화면을 띄워준다.
     */
    void onFingerprintAction() {
        dispatch(322483, new Object[]{});
    }


}
