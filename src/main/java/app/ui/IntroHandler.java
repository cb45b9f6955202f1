/*
 * Runs the intro screen's steps on the given looper. handleMessage sends codes 1000 to 1007 to
 * BCIntroActivity helpers, and code 1000 starts an FCM token request. onTokenComplete caches the
 * token and uses stored boolean flags to either go to main or call ReceiptHelper.setSmartArs with
 * a listener. postIntroStep and postRefreshStep switch to the UI thread through runnables that
 * save a flag and then go to main.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class IntroHandler extends Handler {

    public final BCIntroActivity activity;

    /**
     * The looper decides which thread handleMessage runs on.
     */
    public IntroHandler(BCIntroActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    /**
     * 메시지 처리 (msg.what 기반 분기)
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Codes outside 1000 to 1007 are ignored.
        switch (msg.what) {

            case 1001:
                BCIntroActivity.showNoticeDialog(activity);
                break;

            case 1002:
                BCIntroActivity.showUpdateDialog(activity);
                break;

            case 1003:
                BCIntroActivity.requestLogin(activity);
                break;

            case 1000:
                getFcmToken();
                break;

            case 1004:
                BCIntroActivity.showErrorDialog(activity);
                break;

            case 1005:
                BCIntroActivity.onDialogShown(activity);
                break;

            case 1006:
                activity.resetState();
                // After the reset, the login request is sent as a new message to the activity's
                // handler so it runs in a later pass rather than inside this one.
                BCIntroActivity.getHandler(activity).sendEmptyMessage(1003);
                break;

            case 1007:
                activity.finish();
                break;
        }
    }

    /**
     * 플래그를 저장한 뒤 메인으로 이동
     */
    public void runIntroStep() {
        // Preferences use the application context rather than the activity.
        Context applicationContext = activity.getApplicationContext();
        // 암호화된 키 문자열 복원
        short shift = (short) (ShiftKey.get() ^ 0xffffab99);
        short step = (short) (ShiftKey.get() ^ 0xfffff64e);
        int[] codePoints = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Multiplication binds tighter than XOR, so with step 3, shift 5 and index 2 the
            // amount is (6 ^ 5) = 3.
            codePoints[index] = codec.fromCode(codec.toCode(codePoint) - (index * step ^ shift));
            index++;
        }
        // The flag is saved before navigating, so it is already stored when main starts.
        PrefsStore.putBoolean(applicationContext, new String(codePoints, 0, index), true);
        BCIntroActivity.goToMain(activity);
    }

    /**
     * 다른 플래그를 저장한 뒤 메인으로 이동
     */
    public void runRefreshStep() {
        Context applicationContext = activity.getApplicationContext();
        // 암호화된 키 문자열 복원
        short key = (short) (OffsetKey.get() ^ 0x30d4);
        int[] codePoints = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // The amount taken away here is three times key plus the index.
            codePoints[index] = codec.fromCode(codec.toCode(codePoint) - (key + key + key + index));
            index++;
        }
        PrefsStore.putBoolean(applicationContext, new String(codePoints, 0, index), true);
        BCIntroActivity.goToMain(activity);
    }

    public void postIntroStep(int result) {
        // The result argument is not passed on; IntroRunnable calls runIntroStep once it runs on
        // the UI thread.
        activity.runOnUiThread(new IntroRunnable(this));
    }

    public void postRefreshStep(int result) {
        activity.runOnUiThread(new RefreshRunnable(this));
    }

    private void getFcmToken() {
        // The token is fetched asynchronously; this method returns before the result exists.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new TaskCompleteListener(this));
    }

    /**
     * On success with the first flag unset, that flag is set and setSmartArs gets
     * InitResultForwarder. With it set but the second flag unset, the second is set, and unless a
     * third flag is true, setSmartArs gets WiseInitListener. In all other cases, failure included,
     * the app goes to main.
     */
    public void onTokenComplete(Task task) {
        String token;
        if (task.isSuccessful()) {
            token = (String)task.getResult();
            AppUtils.cacheToken(token);

            // 암호화된 키 문자열 복원
            short key = (short) (BaseKey.get() ^ 0x1b09);
            int[] codePoints = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Unlike the other rebuilds, this one adds (key ^ index) instead of subtracting.
                codePoints[index] = codec.fromCode((key ^ index) + codec.toCode(codePoint));
                index++;
            }
            String firstFlagKey = new String(codePoints, 0, index);

            if (PrefsStore.getBoolean3(activity, firstFlagKey)) {
                Context applicationContext = activity.getApplicationContext();
                // 암호화된 키 문자열 복원
                short mask = (short) (MaskKey.get() ^ 0x18b3);
                int[] maskedCodePoints = new int["".length()];
                CodePointIterator maskedReader = new CodePointIterator("");
                int maskedIndex = 0;
                while (maskedReader.hasNext()) {
                    int codePoint = maskedReader.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    maskedCodePoints[maskedIndex] = codec.fromCode(codec.toCode(codePoint) - (mask ^ maskedIndex));
                    maskedIndex++;
                }
                String secondFlagKey = new String(maskedCodePoints, 0, maskedIndex);

                if (PrefsStore.getBoolean3(applicationContext, secondFlagKey)) {
                    BCIntroActivity.goToMain(activity);
                    return;
                } else {
                    // Setting the second flag before setSmartArs means the next launch takes the
                    // direct go-to-main path.
                    PrefsStore.putBoolean(activity.getApplicationContext(), secondFlagKey, true);
                    // The key for this third flag comes from ApkVerifier.decodeTwoKeys.
                    if (PrefsStore.getBoolean3(activity.getApplicationContext(), ApkVerifier.decodeTwoKeys("", (short) (RandomSource.nextInt() ^ 0x4d5e), (short) (RandomSource.nextInt() ^ 0x74e7)))) {
                        BCIntroActivity.goToMain(activity);
                        return;
                    }

                    ReceiptHelper.setSmartArs(true, new WiseInitListener(this));
                }
            } else {
                PrefsStore.putBoolean(activity.getApplicationContext(), firstFlagKey, true);
                ReceiptHelper.setSmartArs(true, new InitResultForwarder(this));
            }
        } else {
            // If token retrieval fails, every flag check is skipped and the app goes straight to
            // main.
            BCIntroActivity.goToMain(activity);
        }
    }
}
