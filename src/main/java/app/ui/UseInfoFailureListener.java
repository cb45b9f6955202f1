/*
 * Handles a failed use-info request: it closes the activity's progress indicator and logs a built
 * message, with no retry and no user-facing error. The request's result and error objects are read
 * from args but not used. onDataControlFailed reaches this through dispatch with a fixed opcode.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class UseInfoFailureListener implements RequestFailureListener {
    public final IxdeDorUseInfoActivity activity;

    public UseInfoFailureListener(IxdeDorUseInfoActivity ixdeDorUseInfoActivity) {
        this.activity = ixdeDorUseInfoActivity;
    }

    public Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866:
                Object result = args[0];
                Object error = args[1];
                // Closing progress first means a failure never leaves the spinner showing.
                this.activity.closeProgress();
                short cachedInt = (short) (LongSlotStore.cachedInt() ^ 0xffff9e10);
                short cachedInt2 = (short) (LongSlotStore.cachedInt() ^ 0xffffd052);
                int[] iArr = new int["".length()];
                StringCharIterator stringCharIterator = new StringCharIterator("");
                int i11 = 0;
                while (stringCharIterator.hasNext()) {
                    int codePoint = stringCharIterator.next();
                    CharTransform forCodePoint = CharTransform.forCodePoint(codePoint);
                    // Each output code point is its offset minus a key, a ShortLookupTable entry
                    // chosen by index modulo the table length XOR (index * cachedInt2 +
                    // cachedInt).
                    iArr[i11] = forCodePoint.apply(forCodePoint.offsetOf(codePoint) - (ShortLookupTable.table[i11 % ShortLookupTable.table.length] ^ ((i11 * cachedInt2) + cachedInt)));
                    i11++;
                }
                // The logged text is fixed and does not include the error argument.
                DebugLog.logDebug(new String(iArr, 0, i11));
                return null;
            default:
                return null;
        }
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestFailureListener
    public void onDataControlFailed(Object result, Object error) {
        dispatch(166579, result, error);
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestFailureListener
    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
