/*
 * Handles the server's answer to a PIN change: it closes the progress indicator, reports the
 * response and parses it as JSON. If a message field is present, its text goes into a dialog and
 * handling stops. Otherwise a type field is read; when it matches an expected value, a returned
 * value is saved in preferences, a boolean flag is set, the value is copied to further keys whose
 * own flags are on, and a result dialog appears. A missing type field ends silently, and any other
 * type shows a dialog through PinChangeClickListener. Field names and keys are rebuilt at runtime
 * from seed-derived numbers.
 */
package app.ui;

import android.content.Context;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleChangePinActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

import org.json.JSONObject;

// 결과에 대한 이벤트

public class PinChangeResponseListener implements RequestCompletionListener {
    public final BCSimpleChangePinActivity pinActivity;

    public PinChangeResponseListener(BCSimpleChangePinActivity activity) {
        this.pinActivity = activity;
    }

    @Override
    public void onDataControlCompleted(Object response) throws Exception {
        // Progress is closed before parsing, so it is dismissed even when the response cannot be
        // parsed.
        this.pinActivity.closeProgress();
        AppUtils.reportResponse(this.pinActivity, response);
        String result = response.toString();
        JSONObject JsonResponse = new JSONObject(result);
        String messageKey = ArchiveChecker.decodeKeyed("", (short) (RandomSource2.nextInt() ^ 0x3dc5), (short) (RandomSource2.nextInt() ^ 0x3a35));
        // isNull is true both when the field is absent and when it holds JSON null, so either case
        // falls through to the type check.
        if (!JsonResponse.isNull(messageKey)) {
            DialogHelper.showWithListener(this.pinActivity, JsonResponse.getString(messageKey), new PinDialogListener(this));
            return;
        }
        // 숨겨진 키 문자열을 한 글자씩 복원한다
        short typeKey1 = (short) (SeedSource.nextInt() ^ 0xffffeef1);
        short typeKey2 = (short) (SeedSource.nextInt() ^ 0xfffff231);
        // One slot per char is enough, because a string never holds more code points than chars.
        int[] typeCodes = new int["".length()];
        StringCursor typeCursor = new StringCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int codePoint = typeCursor.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int code = codec.toCode(codePoint);
            short[] keys = KeyTable.KEYS;
            // Additive operators bind tighter than ^, so the key-table entry is XORed with the
            // whole sum typeKey1 + typeKey1 + typeLength * typeKey2; the result is then added to
            // the character's code. Indexes wrap round the table by modulo its length.
            typeCodes[typeLength] = codec.fromCode((keys[typeLength % keys.length] ^ typeKey1 + typeKey1 + typeLength * typeKey2) + code);
            typeLength++;
        }
        String typeKey = new String(typeCodes, 0, typeLength);
        // A response without the type field gets no dialog at all.
        if (JsonResponse.isNull(typeKey)) {
            return;
        }
        String typeFlag = JsonResponse.getString(typeKey);
        // Only a type equal to this decoded value runs the store-and-confirm path; every other
        // value drops to the final dialog.
        if (typeFlag.equals(ApkVerifier.decodeTwoKeys("", (short) (PcgRandom.nextInt() ^ 0xffffff46), (short) (PcgRandom.nextInt() ^ 0xffffb338)))) {
            Context applicationContext = this.pinActivity.getApplicationContext();
            String storeKey = CipherUtil.decodeSimple("", (short) (PcgRandom.nextInt() ^ 0xffffd44c));
            short valueKey1 = (short) (SeedGenerator.getIntSeed() ^ 0xffffa1ce);
            short valueKey2 = (short) (SeedGenerator.getIntSeed() ^ 0xffffe7ec);
            int[] valueCodes = new int["".length()];
            StringCursor valueCursor = new StringCursor("");
            int valueLength = 0;
            while (valueCursor.hasNext()) {
                int codePoint = valueCursor.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                // Each code here has valueKey1 plus its position subtracted, then valueKey2.
                valueCodes[valueLength] = codec.fromCode(codec.toCode(codePoint) - (valueKey1 + valueLength) - valueKey2);
                valueLength++;
            }
            String valueKey = new String(valueCodes, 0, valueLength);
            // getString throws JSONException if the value field is missing, and the later
            // preference writes are then skipped; the same value is reused for each copy below.
            PrefsStore.putString(applicationContext, storeKey, JsonResponse.getString(valueKey));
            Context flagContext = this.pinActivity.getApplicationContext();
            short flagKey = (short) (SeededRandom.nextInt() ^ 0x7ea2);
            int[] flagCodes = new int["".length()];
            StringCursor flagCursor = new StringCursor("");
            int flagLength = 0;
            while (flagCursor.hasNext()) {
                int codePoint = flagCursor.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                // The flag name is rebuilt by adding flagKey plus the position to each character's
                // code.
                flagCodes[flagLength] = codec.fromCode(flagKey + flagLength + codec.toCode(codePoint));
                flagLength++;
            }
            PrefsStore.putBoolean(flagContext, new String(flagCodes, 0, flagLength), true);
            // Each optional copy is guarded by its own stored boolean, so with both set the value
            // ends up under three keys in total.
            if (PrefsStore.getBoolean3(this.pinActivity.getApplicationContext(), ApkVerifier.decodeOneKey("", (short) (RandomSource2.nextInt() ^ 0x31fd)))) {
                PrefsStore.putString(this.pinActivity.getApplicationContext(), ReflectionUtil.transformText("", (short) (LongSlotStore.cachedInt() ^ 0xffffc9b7)), JsonResponse.getString(valueKey));
            }
            if (PrefsStore.getBoolean3(this.pinActivity.getApplicationContext(), CipherUtil.decodeString("", (short) (LongSlotStore.cachedInt() ^ 0xffffd8dc), (short) (LongSlotStore.cachedInt() ^ 0xffff9ec1)))) {
                Context secondContext = this.pinActivity.getApplicationContext();
                short tableKey = (short) (SeededRandom.nextInt() ^ 0x4ed1);
                int[] tableCodes = new int["".length()];
                StringCursor tableCursor = new StringCursor("");
                int tableLength = 0;
                while (tableCursor.hasNext()) {
                    int codePoint = tableCursor.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    int code = codec.toCode(codePoint);
                    short[] keys = KeyTable.KEYS;
                    // Again ^ binds looser than +, so each entry is XORed with tableKey +
                    // tableLength before being subtracted from the code.
                    tableCodes[tableLength] = codec.fromCode(code - (keys[tableLength % keys.length] ^ tableKey + tableLength));
                    tableLength++;
                }
                PrefsStore.putString(secondContext, new String(tableCodes, 0, tableLength), JsonResponse.getString(valueKey));
            }
            BCSimpleChangePinActivity activity = this.pinActivity;
            ResultDialogListener resultListener = new ResultDialogListener(this);
            short textKey1 = (short) (LongSlotStore.cachedInt() ^ 0xffff9fc7);
            short textKey2 = (short) (LongSlotStore.cachedInt() ^ 0xfffff92f);
            int[] textCodes = new int["".length()];
            StringCursor textCursor = new StringCursor("");
            int textLength = 0;
            while (textCursor.hasNext()) {
                int codePoint = textCursor.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                // The dialog text is rebuilt by subtracting textKey1 plus the position and then
                // adding textKey2.
                textCodes[textLength] = codec.fromCode(codec.toCode(codePoint) - (textKey1 + textLength) + textKey2);
                textLength++;
            }
            DialogHelper.showWithListener(activity, new String(textCodes, 0, textLength), resultListener);
            return;
        }
        // the answer carries no message here (checked above), so the dialog shows none
        DialogHelper.showWithListener(this.pinActivity, "", new PinChangeClickListener(this));
    }

    @Override
    public Object invoke(int code, Object... args) {
        try {
            // Remainder 2865 runs onDataControlCompleted with args[0]; catching Throwable lets its
            // checked exceptions leave through rethrow without being wrapped.
            switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
                    case 2865: {
                        onDataControlCompleted(args[0]);
                        return null;
                    }
                    default: {
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
