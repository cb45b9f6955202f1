package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class CardUseInfoFailureListener2 implements RequestFailureListener {
    public final IxdeDorUseInfoActivity activity;

    public CardUseInfoFailureListener2(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object callbackResult, Object exception) {
        activity.closeProgress();
        // 로그 메시지 문자열 복호화
        short key = (short) (CipherSeed.value() ^ 0xffffda20);
        short step = (short) (CipherSeed.value() ^ 0xffffbcb9);
        int[] chars = new int[" Mh \u001f`n\u0003/TG\")eX-*jn&1i|W0Zu&2`".length()];
        CodePointReader reader = new CodePointReader(" Mh \u001f`n\u0003/TG\")eX-*jn&1i|W0Zu&2`");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[length] = codec.encode(codec.decode(codePoint) - (length * step ^ key));
            length++;
        }
        DebugLog.logInfo(new String(chars, 0, length));
    }

    // 호출 번호로 메서드 분기
    @Override
    public Object dispatch(int id, Object... args) {
        switch (id % (0x5a775ccf ^ DispatchKey.value())) {
            case 2866:
                onDataControlFailed(args[0], args[1]);
                return null;
            default:
                return null;
        }
    }
}
