package app.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;

import com.ixdedor.bcsmartapp.common.BCApplication;

import java.util.List;

/**
 * 세션 체크 로직 타이머
 */
public class SessionTimer extends CountDownTimer {

    public final BCApplication application;

    /**
     * totalMillis is the session length and interval the tick period; CountDownTimer calls onTick
     * every interval and onFinish once at the end.
     */
    public SessionTimer(BCApplication app, long totalMillis, long interval) {
        super(totalMillis, interval);
        this.application = app;
    }

    @Override
    public void onFinish() {
        // At the end of the countdown, the process check and the stored flag choose which
        // application callback runs.
        sessionExpending();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        handleTick(millisUntilFinished);
    }

    /**
     * 세션 연장 팝업 확인 클릭 이벤트.
     */
    public void handleDialogClick(DialogInterface dialog, int which) {
        // The popup flag was set true when the popup opened, so this toggle turns it back to false
        // and a later tick may show the popup again.
        application.getBanner();
        application.sessionExpending();
        application.isShowingSesstion = !application.isShowingSesstion;
        DebugLog.logDebug(ReflectionUtils.decodeString("",
                (short) (SaltKey.get() ^ 0xffffab92), (short) (SaltKey.get() ^ 0xffffff16)));
    }

    /**
     * 세션 연장 팝업 취소 클릭 이벤트.
     */
    public void onDialogChoice(DialogInterface dailog, int which) {
        // Only records the cancel; isShowingSesstion is left set here, so handleTick shows no
        // further popup.
        application.isSessionExpendingCancelClick = true;
    }

    private void handleTick(long millisUntilFinished) {
        // millisUntilFinished 지정한 시간(timeStamp)마다 변경된 시간
        int seconds = (int) (millisUntilFinished / 1000) % 60;
        // Minutes wrap at 60, so a countdown of an hour or more shows only the remainder; 3700000
        // ms shows 1 minute.
        int minutes = (int) (millisUntilFinished / (60
                * 1000) % 60);
        String timeFormat = CryptoUtil.decodeShifted("",
                (short) (SeedKey.get() ^ 0x5040),
                (short) (SeedKey.get() ^ 0x639e));
        short separatorKey1 = (short) (SaltKey.get() ^ 0xffffbe7b);
        short separatorKey2 = (short) (SaltKey.get() ^ 0xffffe33b);
        // An array sized by the UTF-16 length is always large enough, since a string holds no more
        // code points than chars.
        int[] separatorChars = new int["".length()];
        CodePointReader separatorReader = new CodePointReader("");
        int separatorLength = 0;
        while (separatorReader.hasNext()) {
            int codePoint = separatorReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // * binds tighter than ^, so each code point is offset by (index * separatorKey2) ^
            // separatorKey1, and equal chars shift differently at each position.
            separatorChars[separatorLength] = codec.fromCode((separatorLength * separatorKey2 ^ separatorKey1) + codec.toCode(codePoint));
            separatorLength++;
        }
        // The same format is applied to minutes and to seconds, joined by the separator.
        String presentTime = String.format(timeFormat,
                        minutes) + new String(separatorChars, 0, separatorLength) + String.format(timeFormat,
                seconds);
        // The remaining time is stored even when no time view is attached.
        application.mTimeRemaining = millisUntilFinished;

        // Without a time view only mTimeRemaining changes.
        if (application.mTvRemainingTime != null) {
            application.mTvRemainingTime.setText(presentTime);
        }

        // 남은 시간이 1분 미만이고, 연장 팝업이 떠 있지 않은 경우
        if (millisUntilFinished < 1 * 60 * 1000 && !application.isShowingSesstion) {
            Activity currentActivity = BCApplication.currentActivity();

            // With the app in the background or no live activity, the flag stays false and the
            // next tick under one minute tries again.
            if (!BCApplication.IS_APP_BACKGROUND && ReceiptHelper.isActivityAlive(currentActivity)) {

                // Set before the dialog opens so that following ticks skip this block and only one
                // popup is shown.
                application.isShowingSesstion = true;

                DialogClickListener7 positiveBtnListener4 = new DialogClickListener7(this);
                DialogClickListener2 negativeBtnListener5 = new DialogClickListener2(this);

                short messageKey = (short) (MaskKey.get() ^ 0xffffa424);
                int[] messageChars = new int["".length()];
                CodePointReader messageReader = new CodePointReader("");
                int messageLength = 0;
                while (messageReader.hasNext()) {
                    int codePoint = messageReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Each code point is lowered by the key plus its index, computed in int after
                    // widening the short key.
                    messageChars[messageLength] = codec.fromCode(codec.toCode(codePoint) - (messageKey + messageLength));
                    messageLength++;
                }

                DialogHelper.showConfirmDialog(currentActivity, new String(messageChars, 0, messageLength), positiveBtnListener4, negativeBtnListener5);
            }
        }
    }

    /**
     * Whether or not a matching foreground process is found, or an exception is caught, the same
     * stored flag picks between the two application callbacks.
     */
    private void sessionExpending() {
        short checkKeyShift = (short) (ShiftKey.get() ^ 0xffff8b1e);
        int[] checkKeyChars = new int["".length()];
        CodePointReader checkKeyReader = new CodePointReader("");
        int checkKeyLength = 0;
        while (checkKeyReader.hasNext()) {
            int codePoint = checkKeyReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The shift is three times the key plus the index, in int arithmetic.
            checkKeyChars[checkKeyLength] = codec.fromCode(codec.toCode(codePoint) - (checkKeyShift + checkKeyShift + checkKeyShift + checkKeyLength));
            checkKeyLength++;
        }
        String checkKey = new String(checkKeyChars, 0, checkKeyLength);

        try {
            Context ctx = application.getApplicationContext();
            short serviceKey = (short) (MaskKey.get() ^ 0xffffb174);
            int[] serviceChars = new int["".length()];
            CodePointReader serviceReader = new CodePointReader("");
            int serviceLength = 0;
            while (serviceReader.hasNext()) {
                int codePoint = serviceReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                serviceChars[serviceLength] = codec.fromCode((serviceKey ^ serviceLength) + codec.toCode(codePoint));
                serviceLength++;
            }
            String serviceName = new String(serviceChars, 0, serviceLength);
            // A null manager or a null process list throws inside the try and ends in the catch
            // below.
            ActivityManager am = (ActivityManager) ctx.getSystemService(serviceName);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                // Only processes of foreground importance are compared by name.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    String processName = processInfo.processName;
                    short processKey = (short) (SeedKey.get() ^ 0x41fb);
                    int[] processChars = new int["".length()];
                    CodePointReader processReader = new CodePointReader("");
                    int processLength = 0;
                    while (processReader.hasNext()) {
                        int codePoint = processReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        processChars[processLength] = codec.fromCode(codec.toCode(codePoint) - (processKey ^ processLength));
                        processLength++;
                    }
                    String targetProcessName = new String(processChars, 0, processLength);
                    // On a match the flag picks the callback and the method returns, so the check
                    // after the catch does not run a second time.
                    if (processName.equals(targetProcessName)) {
                        if (PrefsStore.getBoolean3(application.getBaseContext(), checkKey)) {
                            BCApplication.access$1300(application);
                            return;
                        }
                        BCApplication.access$600(application);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged, not rethrown; control falls through to the flag check below.
            short messageKey1 = (short) (SeedKey.get() ^ 0x6b86);
            short messageKey2 = (short) (SeedKey.get() ^ 0x2d91);
            int[] messageChars = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                messageChars[messageLength] = codec.fromCode(messageKey1 + messageLength + codec.toCode(codePoint) - messageKey2);
                messageLength++;
            }
            DebugLog.logException(new String(messageChars, 0, messageLength), e);
        }

        // Reached when no foreground process matched or an exception was caught.
        if (PrefsStore.getBoolean3(application.getBaseContext(), checkKey)) {
            BCApplication.access$1300(application);
        } else {
            BCApplication.access$600(application);
        }
    }
}
