/*
 * Handles a completed shop-detail request. It dismisses the adapter's loading state, logs a
 * message, tags the store layout with a string built at run time, and parses the response text
 * into a ShopDetailResult. The result goes with the layout and image view to
 * UseInfoAdapter2.applyTopShopResult. onDataControlCompleted and dispatch both enter handle, whose
 * branch is the op code modulo a divisor derived from RandomSource2 at run time. Unmatched
 * remainders do nothing.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.ShopDetailResult;

public class ShopDetailListener implements RequestCompletionListener {
    public final UseInfoAdapter2 adapter;
    public final LinearLayout layout;
    public final ImageView imageView;

    public ShopDetailListener(UseInfoAdapter2 adapter, LinearLayout layout, ImageView imageView) {
        this.adapter = adapter;
        this.layout = layout;
        this.imageView = imageView;
    }

    private Object handle(int opCode, Object... args) {
        switch (opCode % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 2865:
                Object data = args[0];
                // Loading is dismissed before parsing, so it closes even if parsing later throws.
                adapter.dismissLoading();

                // Each log character is its code point's offset minus twice s1 and minus its
                // index, passed back through CharTransform.decode.
                short s1 = (short) (LongSlotStore.cachedInt() ^ 0xffffe469);
                int[] logChars = new int["".length()];
                StringCharIterator logIterator = new StringCharIterator("");
                int logIndex = 0;
                while (logIterator.hasNext()) {
                    int codePoint = logIterator.nextCodePoint();
                    CharTransform instance = CharTransform.forCodePoint(codePoint);
                    logChars[logIndex] = instance.decode(instance.computeOffset(codePoint) - (s1 + s1 + logIndex));
                    logIndex++;
                }
                DebugLog.logMessage(new String(logChars, 0, logIndex));

                LinearLayout storeArea = this.layout;
                // Tag characters take the offset minus a ShortLookupTable entry XOR (s2 + index *
                // s3). The table index wraps by its length.
                short s2 = (short) (SeedGenerator.getIntSeed() ^ 0xffffa0aa);
                short s3 = (short) (SeedGenerator.getIntSeed() ^ 0xffffba7d);
                int[] tagChars = new int["".length()];
                StringCharIterator tagIterator = new StringCharIterator("");
                int tagIndex = 0;
                while (tagIterator.hasNext()) {
                    int codePoint = tagIterator.nextCodePoint();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int offset = transform.computeOffset(codePoint);
                    short[] keys = ShortLookupTable.keys;
                    tagChars[tagIndex] = transform.decode(offset - (keys[tagIndex % keys.length] ^ (s2 + tagIndex * s3)));
                    tagIndex++;
                }

                String text = new String(tagChars, 0, tagIndex);
                // The tag is set before parsing, so it stays on the layout even if parsing fails.
                storeArea.setTag(text);

                // Null data throws here, after loading was dismissed and the tag was set.
                ShopDetailResult shopDetailResult = new BCJsonParser().parsingTopSopResult(data.toString());
                UseInfoAdapter2.applyTopShopResult(adapter, shopDetailResult, layout, imageView);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onDataControlCompleted(Object data) throws Exception {
        handle(0x16803, data);
    }

    @Override
    public Object dispatch(int opCode, Object... args) {
        return handle(opCode, args);
    }
}
