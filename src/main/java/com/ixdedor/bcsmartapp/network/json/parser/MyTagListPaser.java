/*
 * Turns a JSON object into a list of MyTagList objects by reading one array, whose key is built at
 * runtime, and mapping each element with Jackson. invoke reaches that work through handle, and
 * rethrow lets JSONException and IOException reach invoke's caller unwrapped, as its throws clause
 * declares.
 */
package com.ixdedor.bcsmartapp.network.json.parser;

import com.ixdedor.bcsmartapp.network.json.result.MyTagList;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.BitStateHolder;
import app.ui.CharTransform;
import app.ui.DebugLog;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.StringCharIterator;

public class MyTagListPaser {

    /**
     * Read on every handle call; a null object throws NullPointerException there.
     */
    public JSONObject json;

    public MyTagListPaser(JSONObject json) {
        this.json = json;
    }

    public ArrayList<MyTagList> invoke() throws JSONException, IOException {
        return (ArrayList<MyTagList>) handle(337349);
    }

    private Object handle(int operation, Object... args) {
        try {
            switch (operation % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 1: {
                    ArrayList<MyTagList> myTagList = new ArrayList<>();

                    // Each key character is decoded by its CharTransform, reduced by keyShift plus
                    // its index and by keyOffset, then re-encoded. Both shifts come from
                    // BitStateHolder.nextShort().
                    short keyShift = (short) (BitStateHolder.nextShort()^0x1bf0);
                    short keyOffset = (short) (BitStateHolder.nextShort()^0x219b);
                    // Sized to the input length because each input character yields exactly one
                    // output character.
                    int[] keyChars = new int["".length()];
                    StringCharIterator keyIterator = new StringCharIterator("");
                    int keyLength = 0;
                    while (keyIterator.hasNext()) {
                        int ch = keyIterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        keyChars[keyLength] = transform.encode(transform.decode(ch) - (keyShift + keyLength) - keyOffset);
                        keyLength++;
                    }
                    // org.json's getJSONArray throws JSONException when the key is absent or its
                    // value isn't an array.
                    JSONArray jsonArray = json.getJSONArray(new String(keyChars, 0, keyLength));

                    short logShift = (short) (RandomSource.nextInt()^0x3f3f);
                    int[] logChars = new int["".length()];
                    StringCharIterator logIterator = new StringCharIterator("");
                    int logLength = 0;
                    while (logIterator.hasNext()) {
                        int ch = logIterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        // Same scheme as the key, but it adds logShift plus the index instead of
                        // subtracting.
                        logChars[logLength] = transform.encode(logShift + logLength + transform.decode(ch));
                        logLength++;
                    }
                    String tempLog = new String(logChars, 0, logLength);

                    DebugLog.log(tempLog + jsonArray.toString());
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        // Each element is serialised back to text and parsed by a new
                        // ObjectMapper. A parse failure throws, which ends the loop and discards
                        // the partial list.
                        MyTagList events = new ObjectMapper().readValue(jsonArray.getJSONObject(i).toString(), MyTagList.class);
                        myTagList.add(events);
                    }
                    // An empty array gives an empty list, not null.
                    return myTagList;
                }
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public Object dispatch(int operation, Object ... args) {
        return handle(operation, args);
    }

    // 검사 예외를 선언 없이 그대로 다시 던진다
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
