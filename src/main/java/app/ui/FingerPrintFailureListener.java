/*
 * Relays login request failures to TabFragment_FingerPrint, handing both failure objects to its
 * generated lambda method unchanged through a code-keyed handler. dispatch overrides the interface
 * method to reach that same handler.
 */
package app.ui;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_FingerPrint;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

/**
 * 목적: 지문(Finger) 로그인 요청 실패 응답을 TabFragment_FingerPrint로 전달한다.
 */
public final class FingerPrintFailureListener implements RequestFailureListener {
    public final TabFragment_FingerPrint fragment;

    public FingerPrintFailureListener(TabFragment_FingerPrint fragment) {
        this.fragment = fragment;
    }

    // 호출 코드에 따라 실제 처리를 분기한다.
    private Object handle(int code, Object... args) {
        // The remainder of code by a key-derived divisor picks the branch; any other remainder
        // returns null without calling the fragment.
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 2866:
                {
                    Object data = args[0];
                    Object data_cli = args[1];
                    fragment._lambda$requestLoginByFP$2$com_ixdedor_bcsmartapp_fragments_login_TabFragment_FingerPrint(data, data_cli);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onDataControlFailed(Object data, Object data_cli) {
        handle(22710, data, data_cli);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
