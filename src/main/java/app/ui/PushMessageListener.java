/*
 * Handles the reply to a request made for BCPushMessageActivity. The reply is parsed as JSON and a
 * nested object is taken from it. The activity's eventImage is then either hidden or shown with an
 * image loaded through Glide. When shown, the image also gets a PushMessageClickListener4 holding
 * this listener and the nested object. Every throwable, checked or not, leaves dispatch unchanged
 * through rethrow, so onDataControlCompleted reports JSON errors to its caller.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCPushMessageActivity;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.bumptech.glide.RequestBuilder;

import org.json.JSONObject;

public class PushMessageListener implements RequestCompletionListener {
    public final BCPushMessageActivity activity;

    public PushMessageListener(BCPushMessageActivity activity) {
        this.activity = activity;
    }

    public Object dispatch(int selector, Object... args) {
        try {
            switch (selector % (0x5a775ccf ^ BaseKey.get())) {
                // Selectors reducing to any other value return null without touching the activity.
                case 2865:
                    {
                        Object result = args[0];
                        short key = (short) (SaltKey.get() ^ 0xffffb8a2);
                        short step = (short) (SaltKey.get() ^ 0xffff801b);
                        int[] codes = new int["".length()];
                        CodePointIterator chars = new CodePointIterator("");
                        int length = 0;
                        while (chars.hasNext()) {
                            int c = chars.next();
                            CharCodec codec = CharCodec.of(c);
                            int code = codec.toCode(c);
                            short[] table = KeyTable.values;
                            // Each code point is lowered by the KeyTable entry at index modulo
                            // table length, XORed with index * step + key; the index wraps, so
                            // input longer than KeyTable reuses its entries.
                            codes[length] = codec.fromCode(code - (table[length % table.length] ^ length * step + key));
                            length++;
                        }
                        DebugLog.log(new String(codes, 0, length));
                        // result is converted with toString, so any object whose text is JSON is
                        // accepted; getJSONObject throws JSONException if the key is missing or
                        // does not hold an object.
                        final JSONObject data = new JSONObject(result.toString())
                                .getJSONObject(StringDecoder.unmask("", (short) (MaskKey.get() ^ 0xffffef20)));
                        // isNull is true both when the key is absent and when it holds JSON null,
                        // and either case hides the image.
                        if (data.isNull(NameDecoder.decodeTwoKey("",
                                (short) (MaskKey.get() ^ 0xffffc0d0), (short) (MaskKey.get() ^ 0xffffeb5a)))) {
                            this.activity.eventImage.setVisibility(View.GONE);
                        } else {
                            this.activity.eventImage.setVisibility(View.VISIBLE);
                            // The image URL is URLManager.getPrefix() joined directly to the file
                            // name with no separator added.
                            String fileName = data.getString(NameDecoder.decode("",
                                    (short) (BaseKey.get() ^ 0x40fd)));
                            ((RequestBuilder) this.activity.imageRequests
                                    .load(URLManager.getPrefix() + fileName)
                                    .centerCrop())
                                    .into(this.activity.eventImage);
                            // The click listener keeps this same data object, so a later click
                            // sees what this reply held.
                            this.activity.eventImage.setOnClickListener(new PushMessageClickListener4(this, data));
                        }
                        return null;
                    }
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // rethrow never returns; writing throw here tells the compiler that this path ends.
            throw rethrow(thrown);
        }
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestCompletionListener
    public void onDataControlCompleted(Object result) throws Exception {
        dispatch(141773, result);
    }

    @Override
    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
