/*
 * When a data request fails, hides the owning UseInfoAdapter4's loading view, writes a debug log
 * line and clears the owner's loading flag; the two failure objects are not inspected.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

/**
 * 목적: 데이터 요청 실패 시 로딩 표시를 숨기고 로딩 상태를 해제한다.
 */
public class RequestFailureResetListener implements RequestFailureListener {
    public final UseInfoAdapter4 owner;

    public RequestFailureResetListener(UseInfoAdapter4 owner) {
        this.owner = owner;
    }

    // 호출 코드에 따라 실제 처리를 분기한다.
    private Object handle(int code, Object... args) {
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 2866:
                {
                    Object data = args[0];
                    Object data_cli = args[1];
                    owner.dismissLoading();
                    DebugLog.print(XorDecoder.decode("", (short) (OffsetKey.value() ^ 0xffffe0d5)));
                    // The flag is cleared after the indicator is hidden, so the owner reads
                    // loading as false only once the view is already dismissed.
                    owner.loading = false;
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onDataControlFailed(Object data, Object data_cli) {
        handle(240994, data, data_cli);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
