/*
 * When a public key request completes, closes the activity's progress, stores the received string
 * in pendingCertPath and passes its trimmed form to both the activity's NFilter keypad and
 * NFilterXSafePublicKey.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCCertModifyActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.lordara.xsafe.util.NFilterXSafePublicKey;

/**
 * 목적: BCCertModifyActivity의 공개키 수신 콜백.
 * 받은 공개키를 키패드와 NFilterXSafePublicKey에 설정한다.
 */
public class PublicKeyCompletionListener implements RequestCompletionListener {

    public final BCCertModifyActivity activity;

    public PublicKeyCompletionListener(BCCertModifyActivity activity) {
        this.activity = activity;
    }

    // 호출 코드에 따라 실제 처리를 분기한다.
    private Object handle(int code, Object... args) {
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 2865:
                {
                    Object data = args[0];
                    activity.closeProgress();
                    // The data object must be a String, or ClassCastException is thrown; a null
                    // passes the cast but throws at trim.
                    activity.pendingCertPath = (String) data;
                    String publicKey = activity.pendingCertPath;
                    // Both targets get the trimmed key, while pendingCertPath keeps the string
                    // exactly as received.
                    BCCertModifyActivity.getNFilter(activity).setPublicKey(activity.pendingCertPath.trim());
                    NFilterXSafePublicKey.setPublicKey(activity.pendingCertPath.trim());
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onDataControlCompleted(Object data) throws Exception {
        handle(350135, data);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
