/*
 * Reacts to a failed data-control request for a UseInfoDetailAdapter. It logs a message built code
 * point by code point, clears the adapter's requesting flag and asks the adapter to refresh.
 * onDataControlFailed and invoke reach dispatchFailure, which acts only on case 2866.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class DataControlFailureListener implements RequestFailureListener {
    public final UseInfoDetailAdapter owner;

    public DataControlFailureListener(UseInfoDetailAdapter owner) {
        this.owner = owner;
    }

    // The case is picked by the call constant reduced by a runtime key.
    private Object dispatchFailure(int factoryConst, Object... args) {
        switch (factoryConst % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866: {
                Object request = args[0];
                Object failResult = args[1];
                // Each logged character is table[index % table.length] XORed with key + key +
                // index, plus the character's base, then encoded. Unlike the date pattern, no step
                // multiplies index.
                short key = (short) (LongSlotStore.cachedInt() ^ 0xffff98a3);
                int[] codePoints = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int base = transform.keyOf(codePoint);
                    short[] table = FrameworkUtil.getShortSlice;
                    codePoints[index] = transform.encode((table[index % table.length] ^ key + key + index) + base);
                    index++;
                }
                DebugLog.log(new String(codePoints, 0, index));
                // The flag is cleared before refresh, so anything refresh reads from it already
                // sees no request in flight; reversing the order would expose a stale true.
                owner.requesting = false;
                owner.refresh();
                return null;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void onDataControlFailed(Object request, Object failResult) {
        // 275721 reaches case 2866 only for a key that divides 272855 and whose magnitude exceeds
        // 2866.
        this.dispatchFailure(275721, request, failResult);
    }

    @Override
    public Object invoke(int factoryConst, Object... args) {
        return dispatchFailure(factoryConst, args);
    }
}
