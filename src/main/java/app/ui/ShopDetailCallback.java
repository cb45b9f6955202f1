/*
 * A completion listener for a shop-detail request made by UseInfoAdapter4. It holds the adapter,
 * the row's layout and image view, the data item, the position and a parent tag. When the response
 * arrives, it dismisses the adapter's loading state, logs a message and tags the layout. It then
 * parses the response text into a ShopDetailResult. Finally it hands that result and the held
 * views back to the adapter through callShowShopDetail.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.ShopDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseDataResult;

public class ShopDetailCallback implements RequestCompletionListener {
    public final UseDataResult val$item;
    public final LinearLayout val$layout;
    public final String val$parentTag;
    public final int val$position;

    public final UseInfoAdapter4 this$0;

    public final ImageView val$imageView;

    public ShopDetailCallback(UseInfoAdapter4 adapter, LinearLayout layout, UseDataResult item, int position, ImageView imageView, String parentTag) {
        this.this$0 = adapter;
        this.val$layout = layout;
        this.val$item = item;
        this.val$position = position;
        this.val$imageView = imageView;
        this.val$parentTag = parentTag;
    }

    @Override
    public void onDataControlCompleted(Object response) throws Exception {
        // Loading is dismissed before parsing, so a parse failure still clears the indicator.
        this.this$0.dismissLoading();
        DebugLog.logMessage(StringDecoder.decode("", (short) (BitStateHolder.nextValue() ^ 0x5d6)));
        // The layout is tagged before the detail is shown, so it is already marked when the
        // adapter handles it.
        this.val$layout.setTag(TextDecoder.decode("agede", (short) (Random2.nextInt() ^ 0xffffa7b1)));
        BCJsonParser parser = new BCJsonParser();
        // response.toString() throws NullPointerException if the response is null.
        ShopDetailResult shopDetailResult = parser.parsingTopSopResult(response.toString());
        // The item's subMallName replaces whatever value parsing produced.
        shopDetailResult.subMallName = this.val$item.subMallName;
        UseInfoAdapter4.callShowShopDetail(this.this$0, shopDetailResult, this.val$layout, this.val$position, this.val$imageView, this.val$parentTag);
    }
}
