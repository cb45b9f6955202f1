package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class UseInfoFailureListener implements RequestFailureListener {
    public final IxdeDorUseInfoActivity activity;

    public UseInfoFailureListener(IxdeDorUseInfoActivity ixdeDorUseInfoActivity) {
        this.activity = ixdeDorUseInfoActivity;
    }

    public Object dispatch(int i10, Object... objArr) {
        switch (i10 % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866:
                Object obj = objArr[0];
                Object obj2 = objArr[1];
                this.activity.closeProgress();
                short cachedInt = (short) (LongSlotStore.cachedInt() ^ 0xffff9e10);
                short cachedInt2 = (short) (LongSlotStore.cachedInt() ^ 0xffffd052);
                int[] iArr = new int["".length()];
                StringCharIterator stringCharIterator = new StringCharIterator("");
                int i11 = 0;
                while (stringCharIterator.hasNext()) {
                    int codePoint = stringCharIterator.next();
                    CharTransform forCodePoint = CharTransform.forCodePoint(codePoint);
                    iArr[i11] = forCodePoint.apply(forCodePoint.offsetOf(codePoint) - (ShortLookupTable.table[i11 % ShortLookupTable.table.length] ^ ((i11 * cachedInt2) + cachedInt)));
                    i11++;
                }
                DebugLog.logDebug(new String(iArr, 0, i11));
                return null;
            default:
                return null;
        }
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestFailureListener
    public void onDataControlFailed(Object obj, Object obj2) {
        dispatch(166579, obj, obj2);
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestFailureListener
    public Object invoke(int i10, Object... objArr) {
        return dispatch(i10, objArr);
    }
}
