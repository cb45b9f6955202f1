/*
 * Reacts to a failed push agreement request for the push setting activity. It closes the progress
 * indicator, logs a tag decoded at run time and shows a message built by decoding text character
 * by character. The failure callback forwards both arguments to dispatch, and the work happens
 * only when code 27671 modulo a call-time value equals 2866. request and resultMap are taken from
 * the arguments but not read.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCPushSettingActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class PushAgreeErrorListener implements RequestFailureListener {
    public final BCPushSettingActivity activity;

    public PushAgreeErrorListener(BCPushSettingActivity activity) {
        this.activity = activity;
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestFailureListener
    public void onDataControlFailed(Object request, Object resultMap) {
        dispatch(27671, request, resultMap);
    }

    // The action is chosen by the code modulo a runtime-derived value.
    public final Object dispatch(int code, Object... args) {
        int intSeed = 0x5a775ccf ^ RandomSource2.nextInt();
        switch (code % intSeed) {
            case 2866:
                Object request = args[0];
                Object resultMap = args[1];
                this.activity.closeProgress();
                String tag = CipherUtil.decodeString("", (short) (SeedGenerator.getIntSeed() ^ 0xffff9a48), (short) (SeedGenerator.getIntSeed() ^ 0xffffda55));
                DebugLog.log(tag);
                BCPushSettingActivity target = this.activity;
                // Decode the message text character by character with a shifting key
                short shift = (short) (RandomSource.nextInt() ^ 0x4ac3);
                // codes is sized from the input's length and count tracks how many slots were
                // filled, so only that prefix becomes the shown string.
                int[] codes = new int["".length()];
                CharIterator reader = new CharIterator("");
                int count = 0;
                while (reader.hasNext()) {
                    int charCode = reader.next();
                    CharTable table = CharTable.forCode(charCode);
                    // Each character's index in its table moves back by the shift plus its
                    // position, so the key grows by one per character. With shift 5, position 0
                    // moves back 5 and position 2 moves back 7.
                    codes[count] = table.fromIndex(table.toIndex(charCode) - (shift + count));
                    count++;
                }
                DialogHelper.showActivityMessage(target, new String(codes, 0, count));
                return null;
            default:
                return null;
        }
    }

    @Override
    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }
}
