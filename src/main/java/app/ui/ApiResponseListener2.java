/*
 * Forwards each APIManager response, action and JSON, to MainWebViewClient3.handleJsonResult
 * through one code-keyed handler, which dispatch also exposes to outside callers.
 */
package app.ui;

import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

/**
 * 목적: APIManager 콜백을 받아 MainWebViewClient3로 전달한다.
 */
public final class ApiResponseListener2 implements APIManager.APICallback {

    // 호출 코드에 따라 실제 처리를 분기한다.
    private Object handle(int code, Object... args) {
        // The remainder of code by a key-derived divisor picks the branch; any unmatched code
        // returns null and does nothing.
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 3647:
                MainWebViewClient3.handleJsonResult((String) args[0], (JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void response(String action, JSONObject json) {
        handle(246736, action, json);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
