package app.ui;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceChecker {
    public static boolean serviceRunning;
    // Block flags that the screens read: they start as "nothing found", so the screens go on.
    public static boolean active;
    public static boolean blocked;
    public static boolean enabled;
    public static boolean disabled;
    public static boolean serviceDisabled;
    public static boolean unavailable;
    public static boolean exitRequested;
    // Intent extra that carries a detection code to GuardService and ArxanAlertDialog, and the codes sent in it.
    public static final String EXTRA_CODE = "";
    public static final String CODE_STOP_PRIMARY = "";
    public static final String CODE_STOP_SECONDARY = "";
    public static final String CODE_VIRTUAL = "";
    public static final String debuggerInfo = "";
    public static final String hookingInfo = "";
    public static final String noneInfo = "";
    public static final String rootingType1Info = "";
    public static final String rootingType2Info = "";
    public static final String virtualControlInfo = CODE_VIRTUAL;
    public static final String checksumInfo = "";
    public static String tagPrefix;
    public static String pushServiceName;
    public static String packageName;
    public static String serviceKey;
    public static String prefKey;
    public static String targetClass;
    public static String notificationTitle;
    public static String notificationBody;
    public static final String emptyString;

    static {
        prefKey = "";
        pushServiceName = "";
        serviceKey = "";
        tagPrefix = "";
        packageName = "";
        targetClass = "";
        notificationBody = "";
        notificationTitle = "";
        String previousTagPrefix = tagPrefix;
        tagPrefix = StringCodec.decode("", (short) (RandomSource.nextInt() ^ 0x35c1));
        String previousPushServiceName = pushServiceName;
        pushServiceName = TextCodec.decode("", (short) (RandomSource.nextInt() ^ 0x1009));
        String previousPackageName = packageName;
        packageName = TextCodec.decodeKeyed("", (short) (BitStateHolder.nextStateValue() ^ 0x17e5),
                (short) (BitStateHolder.nextStateValue() ^ 0x4467));
        String previousServiceKey = serviceKey;
        short nextInt = (short) (RandomSource.nextInt() ^ 0x4d38);
        int[] iArr = new int["".length()];
        CharSequenceImpl charSequenceImpl = new CharSequenceImpl("");
        int i = 0;
        while (charSequenceImpl.endOfInput()) {
            int indexOfValue = charSequenceImpl.getIndexOfValue();
            CharHandler select = CharHandler.select(indexOfValue);
            int shifted = select.shift(indexOfValue);
            short[] keys = KeyTable.keys;
            iArr[i] = select.emit((keys[i % keys.length] ^ nextInt + nextInt + i) + shifted);
            i++;
        }
        serviceKey = new String(iArr, 0, i);
        String previousPrefKey = prefKey;
        prefKey = CharCodec.decodeKeyed("", (short) (RandomSource3.nextInt2() ^ 0xfffffe1a),
                (short) (RandomSource3.nextInt2() ^ 0xffffc562));
        String previousTargetClass = targetClass;
        short nextInt2 = (short) (RandomSource3.nextInt2() ^ 0xffffaea4);
        int[] iArr2 = new int["".length()];
        CharSequenceImpl charSequenceImpl2 = new CharSequenceImpl("");
        int i2 = 0;
        while (charSequenceImpl2.endOfInput()) {
            int indexOfValue2 = charSequenceImpl2.getIndexOfValue();
            CharHandler select2 = CharHandler.select(indexOfValue2);
            iArr2[i2] = select2.emit(select2.shift(indexOfValue2) - (nextInt2 + nextInt2 + i2));
            i2++;
        }
        targetClass = new String(iArr2, 0, i2);
        String previousNotificationTitle = notificationTitle;
        notificationTitle = SymbolCodec.decodeKeyed("",
                (short) (SeededRandom.nextInt() ^ 0x71fa), (short) (SeededRandom.nextInt() ^ 0x308a));
        String previousNotificationBody = notificationBody;
        short nextInt3 = (short) (SeededRandom.nextInt() ^ 0x1e2e);
        int[] iArr3 = new int["".length()];
        CharSequenceImpl charSequenceImpl3 = new CharSequenceImpl("");
        int i3 = 0;
        while (charSequenceImpl3.endOfInput()) {
            int indexOfValue3 = charSequenceImpl3.getIndexOfValue();
            CharHandler select3 = CharHandler.select(indexOfValue3);
            int shifted = select3.shift(indexOfValue3);
            short[] keys = KeyTable.keys;
            iArr3[i3] = select3.emit(shifted - (keys[i3 % keys.length] ^ nextInt3 + i3));
            i3++;
        }
        notificationBody = new String(iArr3, 0, i3);
        emptyString = TextCodec.decodeKeyed("",
                (short) (SeedGenerator.getIntSeed() ^ 0xffff87b1), (short) (SeedGenerator.getIntSeed() ^ 0xfffff926));
    }

    public static boolean isServiceRunning(Context context) {
        return (Boolean) dispatchCheck(133950, context);
    }

    public static Object dispatchCheck(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 3:
                Context context = (Context) args[0];
                short nextInt = (short) (SeededRandom.nextInt() ^ 0x3723);
                int[] iArr = new int["".length()];
                CharSequenceImpl charSequenceImpl = new CharSequenceImpl("");
                int i2 = 0;
                while (charSequenceImpl.endOfInput()) {
                    int indexOfValue = charSequenceImpl.getIndexOfValue();
                    CharHandler select = CharHandler.select(indexOfValue);
                    iArr[i2] = select.emit(select.shift(indexOfValue) - (nextInt + nextInt + nextInt + i2));
                    i2++;
                }
                for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) context.getSystemService(new String(iArr, 0, i2))).getRunningServices(Integer.MAX_VALUE)) {
                    String className = runningServiceInfo.service.getClassName();
                    short nextInt2 = (short) (PcgRandom.nextInt() ^ 0xfffff701);
                    int[] iArr2 = new int["".length()];
                    CharSequenceImpl charSequenceImpl2 = new CharSequenceImpl("");
                    int i3 = 0;
                    while (charSequenceImpl2.endOfInput()) {
                        int indexOfValue2 = charSequenceImpl2.getIndexOfValue();
                        CharHandler select2 = CharHandler.select(indexOfValue2);
                        iArr2[i3] = select2.emit((nextInt2 ^ i3) + select2.shift(indexOfValue2));
                        i3++;
                    }
                    if (new String(iArr2, 0, i3).equals(className)) {
                        short nextInt3 = (short) (RandomSource2.nextInt() ^ 0x246f);
                        int[] iArr3 = new int["".length()];
                        CharSequenceImpl charSequenceImpl3 = new CharSequenceImpl("");
                        int i4 = 0;
                        while (charSequenceImpl3.endOfInput()) {
                            int indexOfValue3 = charSequenceImpl3.getIndexOfValue();
                            CharHandler select3 = CharHandler.select(indexOfValue3);
                            iArr3[i4] = select3.emit(select3.shift(indexOfValue3) - (nextInt3 ^ i4));
                            i4++;
                        }
                        DebugLog.logMessage(new String(iArr3, 0, i4));
                        return true;
                    }
                }
                DebugLog.logMessage(StringCodec.decodeKeyed("",
                        (short) (LongSlotStore.cachedInt() ^ 0xffffc8dc), (short) (LongSlotStore.cachedInt() ^ 0xffffe632)));
                return false;
            default:
                return null;
        }
    }
}
