package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public final class RequestFailureHandler implements RequestFailureListener {
    public final MainWebViewClient3 client;

    public RequestFailureHandler(MainWebViewClient3 host) {
        this.client = host;
    }

    public Object dispatch(int i, Object... objArr) {
        switch (i % (0x5a775ccf ^ DispatchKey.value())) {
            case 2866: {
                Object obj = objArr[0];
                Object obj2 = objArr[1];
                this.client.onPayResult(obj, obj2);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onDataControlFailed(Object obj, Object obj2) {
        dispatch(444395, obj, obj2);
    }

    @Override
    public Object invoke(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
