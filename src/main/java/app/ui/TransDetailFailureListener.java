package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class TransDetailFailureListener implements RequestFailureListener {
    public final IxdeDorUseInfoActivity activity;

    public TransDetailFailureListener(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object callbackResult, Object exception) {
        activity.closeProgress();
        // 로그 메시지 문자열 복호화
        short key = (short) (CipherShift.value() ^ 0xffff898e);
        int[] chars = new int["?3@E6EG)H; F?I.P>RDMFPW\u0004KGPTNN".length()];
        CodePointReader reader = new CodePointReader("?3@E6EG)H; F?I.P>RDMFPW\u0004KGPTNN");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[length] = codec.encode(codec.decode(codePoint) - (key + length));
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
