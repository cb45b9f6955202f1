/*
 * Handles the completion of a benefit request for MyBcMenuActivity. It checks the returned benefit
 * code against a decoded constant, then passes a decoded message and the result of that check to
 * CipherUtil4.solidifyWithIv. onDataControlCompleted and invoke both route into handle, which
 * picks its case by taking the opcode modulo a value from RandomSource2.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.xml.result.SmartBenefitResult;

public class BenefitResultListener implements RequestCompletionListener {
    public final MyBcMenuActivity activity;

    public BenefitResultListener(MyBcMenuActivity myBcMenuActivity) {
        this.activity = myBcMenuActivity;
    }

    private Object handle(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2865: {
                Object obj = args[0];
                DebugLog.log(CryptoUtil3.readLongFromBytes("", (short) (RandomSource2.nextInt() ^ 0x382)));
                // The result is cast to SmartBenefitResult, so any other type throws
                // ClassCastException, and a null benefitCode throws before the comparison is made.
                boolean equals = ((SmartBenefitResult) obj).benefitCode.equals(PlatformUtils.decodeName("",
                        (short) (LongSlotStore.cachedInt() ^ 0xffffd16f),
                        (short) (LongSlotStore.cachedInt() ^ 0xffffd9d5)));
                short key = (short) (BitStateHolder.nextSlot() ^ 0x4dd7);
                int[] codes = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int count = 0;
                // decodes the message with the lookup table
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int value = codec.decode(ch);
                    short[] table = ShortLookupTable.table;
                    // Because + binds tighter than ^, the table entry is XORed with the whole of
                    // key + key + count before the decoded input value is added; count %
                    // table.length wraps the table index.
                    codes[count] = codec.encode((table[count % table.length] ^ key + key + count) + value);
                    count++;
                }
                String message = new String(codes, 0, count);
                // Both branches pass the same activity and message, and only the match flag
                // differs.
                if (equals) {
                    CipherUtil4.solidifyWithIv(activity, message, true);
                } else {
                    CipherUtil4.solidifyWithIv(activity, message, false);
                }
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public void onDataControlCompleted(Object result) throws Exception {
        // Runtime exceptions from the cast or the decoding propagate out of this callback to
        // whatever invoked it.
        handle(17748, result);
    }

    @Override
    public Object invoke(int opcode, Object... args) {
        return handle(opcode, args);
    }
}
