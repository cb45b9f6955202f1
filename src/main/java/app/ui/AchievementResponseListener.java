/*
 * Handles a completed network request for the achievement screen: the raw result is parsed as a
 * JSON object, one field is read by a decoded key and compared with a decoded expected value, and
 * on a match the owning IxdeDorAchvInqActivity reloads its card achievements. Both entry points,
 * onDataControlCompleted and dispatch, lead into dispatchResult, which picks its branch from the
 * remainder of the opcode modulo a divisor built from RandomSource2.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.IxdeDorAchvInqActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

import org.json.JSONObject;

public class AchievementResponseListener implements RequestCompletionListener {

    /**
     * Kept so that a matching response can reach the owning screen through host.owner.
     */
    public final NetworkRequestHost host;

    public AchievementResponseListener(NetworkRequestHost networkRequestHost) {
        this.host = networkRequestHost;
    }

    /**
     * Only an opcode whose remainder is 2865 does any work, and every other remainder returns
     * null. In that branch args[0] is the response object, and its toString() must give JSON text.
     */
    private Object dispatchResult(int opcode, Object... args) {
        try {
            switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 2865:
                    {
                        Object obj = args[0];
                        // The three loops below use one scheme. Each input char becomes a key
                        // through its CharTransform. That key is shifted by an amount built from
                        // the position and a seed from a random source, and in the first two loops
                        // also from ShortLookupTable.table indexed by position modulo its length.
                        // The result is then encoded back into a char.
                        short offset = (short) (RandomSource.nextInt() ^ 0x2642);
                        short step = (short) (RandomSource.nextInt() ^ 0x19a6);
                        int[] logChars = new int["".length()];
                        StringCharIterator logIterator = new StringCharIterator("");
                        int logCount = 0;
                        while (logIterator.hasNext()) {
                            int nextChar = logIterator.nextChar();
                            CharTransform transform = CharTransform.of(nextChar);
                            int selected = transform.keyOf(nextChar);
                            short[] table = ShortLookupTable.table;
                            logChars[logCount] = transform.encode(selected - (table[logCount % table.length] ^ logCount * step + offset));
                            logCount++;
                        }
                        // The decoded text is only logged and plays no part in the comparison that
                        // follows.
                        DebugLog.logInfo(new String(logChars, 0, logCount));
                        // Parsing throws JSONException when the text is not a JSON object, and the
                        // catch below passes it on unchanged.
                        JSONObject response = new JSONObject(obj.toString());
                        short keySeed = (short) (RandomSource2.nextInt() ^ 0x191a);
                        int[] keyChars = new int["".length()];
                        StringCharIterator keyIterator = new StringCharIterator("");
                        int keyCount = 0;
                        while (keyIterator.hasNext()) {
                            int nextChar = keyIterator.nextChar();
                            CharTransform transform = CharTransform.of(nextChar);
                            int selected = transform.keyOf(nextChar);
                            short[] table = ShortLookupTable.table;
                            keyChars[keyCount] = transform.encode((table[keyCount % table.length] ^ keySeed + keySeed + keyCount) + selected);
                            keyCount++;
                        }
                        String key = new String(keyChars, 0, keyCount);
                        // getString throws when the key is absent, so a response without the field
                        // never reaches the comparison.
                        String value = response.getString(key);
                        short expectedXor = (short) (RandomSource3.nextInt2() ^ 0xffffb391);
                        short expectedStep = (short) (RandomSource3.nextInt2() ^ 0xffff9891);
                        int[] expectedChars = new int["".length()];
                        StringCharIterator expectedIterator = new StringCharIterator("");
                        int expectedCount = 0;
                        while (expectedIterator.hasNext()) {
                            int nextChar = expectedIterator.nextChar();
                            CharTransform transform = CharTransform.of(nextChar);
                            expectedChars[expectedCount] = transform.encode(transform.keyOf(nextChar) - (expectedCount * expectedStep ^ expectedXor));
                            expectedCount++;
                        }
                        // String.equals makes the match exact and case-sensitive.
                        if (value.equals(new String(expectedChars, 0, expectedCount))) {
                            // The cast fails with ClassCastException if the host's owner resolves
                            // to any other activity type.
                            IxdeDorAchvInqActivity ixdeDorAchvInqActivity = (IxdeDorAchvInqActivity) CardListAdapter.getActivity(this.host.owner);
                            // the chosen card is the representative one now: the list is asked again
                            ixdeDorAchvInqActivity.loadCardAchv();
                        } else {
                            response.getString(key).equals(StringDecoder.decode("", (short) (RandomSource3.nextInt2() ^ 0xffffc58c)));
                        }
                        return null;
                    }
                default:
                    return null;
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable without wrapping it, so callers of
            // onDataControlCompleted see the real exception.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onDataControlCompleted(Object data) throws Exception {
        // Passes the fixed opcode and the raw response, as the only argument, into dispatchResult.
        dispatchResult(434472, data);
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        return dispatchResult(opcode, args);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
