/*
 * A started Service that reads a detection code from its start intent, keeps it in a static field
 * and reports it to a server by scheduling an HTTP POST through DataControlManager. As in the
 * alert screen, every lifecycle callback and public method forwards to a private dispatch that
 * selects a case by the remainder of the operation code. The report URL is built from the base
 * URL, device info, Build.MODEL, the package text and the code. A null or empty code is only
 * logged. The constructor builds the TAG around the runtime class name, and the lifecycle cases
 * put that TAG in front of their log lines.
 */
package com.ixdedor.bcsmartapp.arxan;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;

import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.ServiceChecker;
import app.ui.GuardServiceFailureListener;
import app.ui.RandomSource2;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.DebugLog;
import app.ui.SeededRandom;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.PcgRandom;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.GuardDetectionListener;
import app.ui.RandomSource3;
import app.ui.AppUtils;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;

/**
 * <pre>
 * [주요 기능] : 아크산 탐지시 서비스
 * </pre>
 *
 */
public class GuardService extends Service {
    /**
     * Set once in the constructor and placed before log text in cases 5 to 8.
     */
    public String TAG;

    /**
     * Static, so it is shared across the process; each non-null start intent overwrites it in case
     * 8.
     */
    public static String DETECTED_CODE_VALUE = "";

    public GuardService() {
        // The constructor runs before onCreate; offset and factor feed the per-character shift of
        // the TAG prefix.
        short offset = (short) (BitStateHolder.seed() ^ 0xe60);
        short factor = (short) (BitStateHolder.seed() ^ 0x7640);
        int[] codes = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharTransform transform = CharTransform.of(c);
            int code = transform.toCode(c);
            short[] table = ShortLookupTable.VALUES;
            // Because ^ binds looser than + and *, the value subtracted is table[i % length] XOR
            // (i*factor + offset); with i 1, factor 2 and offset 3, that is table[1] ^ 5.
            codes[i] = transform.fromCode(code - (table[i % table.length] ^ i * factor + offset));
            i++;
        }
        String prefix = new String(codes, 0, i);
        // getClass().getName() gives the runtime class name, which sits between the prefix and the
        // suffix.
        StringBuilder builder = new StringBuilder(prefix).append(getClass().getName());
        short key = (short) (PcgRandom.seed() ^ 0xffffe96d);
        int[] suffixCodes = new int["".length()];
        StringCharIterator suffixIterator = new StringCharIterator("");
        int j = 0;
        while (suffixIterator.hasNext()) {
            int c = suffixIterator.next();
            CharTransform transform = CharTransform.of(c);
            int code = transform.toCode(c);
            short[] table = ShortLookupTable.VALUES;
            // The suffix instead adds table[j % length] XOR (2*key + j) to each character code.
            suffixCodes[j] = transform.fromCode((table[j % table.length] ^ key + key + j) + code);
            j++;
        }
        TAG = builder.append(new String(suffixCodes, 0, j)).toString();
    }

    /**
     * Runs the service's operations, selected by the remainder of the operation code.
     */
    private Object dispatch(int operation, Object... args) {
        Integer result = null;
        switch (operation % (0x5a775ccf ^ RandomSource2.seed())) {
            case 1:
                {
                    // Arguments must be the code and then the manager, in that order; any other
                    // types make the casts throw.
                    String detectCode = (String) args[0];
                    DataControlManager dataControlManager = (DataControlManager) args[1];
                    StringBuilder builder = new StringBuilder(URLManager.getBaseUrl());
                    short key = (short) (SeededRandom.seed() ^ 0x4af3);
                    short shift = (short) (SeededRandom.seed() ^ 0x2ff0);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int i1 = 0;
                    while (iterator.hasNext()) {
                        int c = iterator.next();
                        CharTransform transform = CharTransform.of(c);
                        // Each character code loses key + index and then shift; with key 4 and
                        // shift 1, index 2 subtracts 7.
                        codes[i1] = transform.fromCode(transform.toCode(c) - (key + i1) - shift);
                        i1++;
                    }
                    // The URL is appended in a fixed order: base URL, path piece, then device info
                    // and Build.MODEL, each after its own label.
                    StringBuilder urlBuilder = builder.append(new String(codes, 0, i1))
                            .append(new StringBuilder(PlatformUtils.decode("",
                            (short) (LongSlotStore.seed() ^ 0xffff86a7))).append(AppUtils.getDeviceInfo()).toString())
                            .append(new StringBuilder(CipherUtil.decode("",
                            (short) (SeededRandom.seed() ^ 0x15c1))).append(Build.MODEL).toString());
                    short key2 = (short) (RandomSource3.seed() ^ 0xffffc85d);
                    int[] codes2 = new int["".length()];
                    StringCharIterator iterator2 = new StringCharIterator("");
                    int i2 = 0;
                    while (iterator2.hasNext()) {
                        int c = iterator2.next();
                        CharTransform transform = CharTransform.of(c);
                        // Same rule as the alert screen's constant: add three times the key plus
                        // the index.
                        codes2[i2] = transform.fromCode(key2 + key2 + key2 + i2 + transform.toCode(c));
                        i2++;
                    }
                    // The package text and the detection code come last, each after its own label.
                    String url = urlBuilder.append(new String(codes2, 0, i2))
                            .append(new StringBuilder(ArchiveChecker.decodeWithKey("",
                            (short) (PcgRandom.seed() ^ 0xffffc075), (short) (PcgRandom.seed() ^ 0xffff80c0)))
                            .append(AppUtils.getPackageText(BCApplication.instance().getApplicationContext())).toString())
                            .append(new StringBuilder(ReflectHelper.decode("",
                            (short) (RandomSource.seed() ^ 0x1b14))).append(detectCode).toString()).toString();
                    // This only queues the POST; nothing is sent until the manager runs its
                    // schedule, which case 2 does right after this call. Both listeners receive
                    // this service.
                    dataControlManager.addSchedule(new DataControlHttpExecutor()
                            .POST(BCApplication.instance().getApplicationContext(), url, new GuardDetectionListener(this),
                            new GuardServiceFailureListener(this)));
                    break;
                }
            case 2:
                {
                    String detectCode = (String) args[0];
                    // The null check comes first, so a null code never reaches equalsIgnoreCase; a
                    // null or empty code is logged and not sent.
                    if (detectCode != null && !detectCode.equalsIgnoreCase("")) {
                        DataControlManager dataControlManager = DataControlManager.getInstance();
                        // The request is queued through the public method, which re-enters
                        // dispatch, and then the queued commands run asynchronously.
                        requestArxanApi(detectCode, dataControlManager);
                        dataControlManager.runScheduledCommandOnAsync();
                        break;
                    }
                    StringBuilder builder = new StringBuilder(ReflectHelper.decodeWithKey("",
                            (short) (PcgRandom.seed() ^ 0xffffea7e), (short) (PcgRandom.seed() ^ 0xffffb8cb))).append(detectCode);
                    short key = (short) (LongSlotStore.seed() ^ 0xffff9348);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int i1 = 0;
                    while (iterator.hasNext()) {
                        int c = iterator.next();
                        CharTransform transform = CharTransform.of(c);
                        // Each character code loses twice the key plus its index.
                        codes[i1] = transform.fromCode(transform.toCode(c) - (key + key + i1));
                        i1++;
                    }
                    DebugLog.log(builder.append(new String(codes, 0, i1)).toString());
                    break;
                }
            case 5:
                {
                    // The intent is cast but not read; the null returned here is what onBind
                    // passes on, and Android treats a null binder as "binding not offered".
                    Intent intent = (Intent) args[0];
                    DebugLog.log(TAG + ReflectionUtils.decodeWithKey("",
                            (short) (RandomSource2.seed() ^ 0x5cd4), (short) (RandomSource2.seed() ^ 0x7b37)));
                    result = null;
                    break;
                }
            case 6:
                DebugLog.log(TAG
                        + ReflectionUtils.decode("", (short) (RandomSource3.seed() ^ 0xffffe5d5)));
                // The framework requires the super call during onCreate and onDestroy; here it
                // happens only inside these cases.
                super.onCreate();
                break;
            case 7:
                DebugLog.log(TAG
                        + ApkVerifier.decode("", (short) (RandomSource2.seed() ^ 0x2495)));
                super.onDestroy();
                break;
            case 8:
                {
                    Intent intent = (Intent) args[0];
                    int flags = (Integer) args[1];
                    int startId = (Integer) args[2];
                    StringBuilder builder = new StringBuilder().append(TAG);
                    // Each character code has key XOR index subtracted; with key 6, index 3
                    // subtracts 5.
                    short key = (short) (SeededRandom.seed() ^ 0x866);
                    int[] codes = new int[""
                            .length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int i1 = 0;
                    while (iterator.hasNext()) {
                        int c = iterator.next();
                        CharTransform transform = CharTransform.of(c);
                        codes[i1] = transform.fromCode(transform.toCode(c) - (key ^ i1));
                        i1++;
                    }
                    // Logs the TAG, the intent, the flags and startId, each after a label.
                    DebugLog.log(builder.append(new String(codes, 0, i1)).append(intent)
                            .append(ApkVerifier.decodeWithKey("", (short) (SeedGenerator.seed() ^ 0xffffc795),
                            (short) (SeedGenerator.seed() ^ 0xffff8848))).append(flags)
                            .append(CryptoUtil.decodeWithKey("", (short) (LongSlotStore.seed() ^ 0xfffffaba),
                            (short) (LongSlotStore.seed() ^ 0xffffb03b))).append(startId)
                            .append(CipherUtil.decodeWithKey("", (short) (SeedGenerator.seed() ^ 0xffffc90f),
                            (short) (SeedGenerator.seed() ^ 0xffffbb07))).toString());
                    // Android can restart a service with a null intent; in that case nothing is
                    // stored or sent, and only the super call below runs.
                    if (intent != null) {
                        DETECTED_CODE_VALUE = intent.getStringExtra(ServiceChecker.EXTRA_CODE);
                        StringBuilder builder1 = new StringBuilder().append(TAG);
                        short key2 = (short) (LongSlotStore.seed() ^ 0xffffde57);
                        int[] codes2 = new int["".length()];
                        StringCharIterator iterator2 = new StringCharIterator("");
                        int i2 = 0;
                        while (iterator2.hasNext()) {
                            int c = iterator2.next();
                            CharTransform transform = CharTransform.of(c);
                            codes2[i2] = transform.fromCode(transform.toCode(c) - (key2 + i2));
                            i2++;
                        }
                        DebugLog.log(builder1.append(new String(codes2, 0, i2)).append(DETECTED_CODE_VALUE).toString());
                        // The code just stored is sent through the public method, which leads to
                        // case 2 and from there to the network request.
                        sendArxanDetectCode(DETECTED_CODE_VALUE);
                    }
                    // The framework's default return value decides the restart behaviour and is
                    // passed back unboxed by onStartCommand.
                    result = super.onStartCommand(intent, flags, startId);
                    break;
                }
            default:
                return null;
        }
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The dispatch result is cast to IBinder, so onBind returns null whenever that result is
        // null.
        return (IBinder) dispatch(133952, intent);
    }

    @Override
    public void onCreate() {
        dispatch(168680);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return (Integer) dispatch(19852, intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        dispatch(243096);
    }


    // 탐지코드 보내기
    public void sendArxanDetectCode(String detectCode){
        // The detection code is passed to dispatch, which validates it and then schedules the
        // request.
        dispatch(158754, detectCode);
    }

    public void requestArxanApi (String detectCode, DataControlManager dataControlManager){
        // The manager is supplied by the caller, so the request lands in that manager's schedule.
        dispatch(307583, detectCode, dataControlManager);
    }

    /**
     * Public entry into dispatch, for code outside this class.
     */
    public Object call(int operation, Object... args) {
        return dispatch(operation, args);
    }
}
