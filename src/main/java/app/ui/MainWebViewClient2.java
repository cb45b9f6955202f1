/*
 * Handles link loading and page completion for the web view inside EventFragment2. Both
 * WebViewClient callbacks pass fixed codes to handle, which picks a case from the code modulo a
 * divisor from SwitchKey. When a page finishes, one case shows the host's web view and closes the
 * activity's progress indicator. The other case checks the URL against several strings built at
 * runtime and returns true on a match so the view does not load the URL. Any other URL is opened
 * in BCMainWebViewActivity with a slide transition, and if that launch throws, the view loads the
 * URL in place.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;

public class MainWebViewClient2 extends WebViewClient {
    MainWebViewClient2(EventFragment2 dr) {
        // Both cases dereference host.
        host = dr;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // The cast expects a Boolean from handle for this code; the default case's null would
        // throw here.
        return (Boolean) handle(183561, webView, url);
    }

    // Routes a call to its handler by the operation code.
    private Object handle(int op, Object... args) {
        switch (op % (0x5a775ccf ^ SwitchKey.get())) {
            case 3: {
                WebView webView = (WebView) args[0];
                String url = (String) args[1];
                // The superclass hook runs first and the view is then made visible, so the page
                // stays hidden until loading ends.
                super.onPageFinished(webView, url);
                host.webView.setVisibility(View.VISIBLE);
                host.activity.closeProgress();
                return null;
            }
            case 4: {
                WebView webView = (WebView) args[0];
                String url = (String) args[1];
                // A match here returns true, so the URL is neither loaded nor launched.
                if (url.contains(TextDecoder.decode("", (short) (XorSeed.get() ^ 0xffffe76f)))) {
                    return true;
                }

                // the compared url parts are decoded at runtime
                short markerKey = (short) (MaskSeed.get() ^ 0x438f);
                int[] markerCodes = new int["".length()];
                CodePointReader markerReader = new CodePointReader("");
                int markerLength = 0;
                while (markerReader.hasNext()) {
                    int ch = markerReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Each code point is combined with markerKey XORed with its index, so the key
                    // changes at each position.
                    markerCodes[markerLength] = codec.fromCode((markerKey ^ markerLength) + codec.toCode(ch));
                    markerLength++;
                }
                // If either of the two strings appears anywhere in the URL, handling stops with
                // true.
                if (url.contains(new String(markerCodes, 0, markerLength))
                        || url.contains(LiteralDecoder.decode("", (short) (SwitchKey.get() ^ 0x457e)))) {
                    return true;
                }

                short prefixBase = (short) (OffsetSeed.get() ^ 0xfffffd8d);
                short prefixOffset = (short) (OffsetSeed.get() ^ 0xffff9d01);
                int[] prefixCodes = new int["".length()];
                CodePointReader prefixReader = new CodePointReader("");
                int prefixLength = 0;
                while (prefixReader.hasNext()) {
                    int ch = prefixReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Each code point has prefixBase plus its index added and prefixOffset
                    // subtracted; with illustrative base 4 and offset 1, index 3 rises by 6.
                    prefixCodes[prefixLength] = codec.fromCode(prefixBase + prefixLength + codec.toCode(ch) - prefixOffset);
                    prefixLength++;
                }
                // The two part checks run only when the URL begins with the built prefix.
                if (url.startsWith(new String(prefixCodes, 0, prefixLength))) {
                    short partBase = (short) (MaskSeed.get() ^ 0x2d7a);
                    short partStep = (short) (MaskSeed.get() ^ 0x2dfa);
                    int[] partCodes = new int["".length()];
                    CodePointReader partReader = new CodePointReader("");
                    int partLength = 0;
                    while (partReader.hasNext()) {
                        int ch = partReader.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.toCode(ch);
                        short[] table = KeyTable.values;
                        // Java precedence reads this as the table entry XOR (partBase + partBase +
                        // index * partStep), with the code added afterwards; with illustrative
                        // partBase 1 and partStep 3, index 2 XORs the entry with 8, and the index
                        // cycles through KeyTable.values.
                        partCodes[partLength] = codec.fromCode((table[partLength % table.length] ^ partBase + partBase + partLength * partStep) + code);
                        partLength++;
                    }
                    if (url.contains(new String(partCodes, 0, partLength))
                            || url.contains(ClassNameDecoder.reveal("",
                            (short) (OffsetSeed.get() ^ 0xffff87b5),
                            (short) (OffsetSeed.get() ^ 0xffffe268)))) {
                        return true;
                    }
                }

                // A URL that matched none of the checks above is opened in a new screen, carried
                // in the second extra.
                try {
                    final Fragment fragment = host;
                    Intent intent = new Intent(host.getActivity(), BCMainWebViewActivity.class);
                    intent.putExtra(ObfuscationTable.get("", (short) (BaseSeed.get() ^ 0xffff803f)), "");
                    intent.putExtra(KeySchedule.expand("", (short) (SwitchKey.get() ^ 0x55ab),
                            (short) (SwitchKey.get() ^ 0x2cc8)), url);
                    try {
                        LaunchHook.run();
                    } catch (Exception ignored) {
                    }
                    fragment.startActivity(intent);
                    host.getActivity().overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                    // Returning true tells the web view the app handled the URL, so this view
                    // stays on its current page.
                    return true;
                } catch (Exception e) {
                    // the page is then loaded in this view
                }

                // Reached only when the launch threw; false lets the web view load the URL itself.
                return false;
            }
            default:
                return null;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // The result of handle is not used, since onPageFinished returns nothing.
        handle(218287, webView, url);
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }

    /**
     * Host fragment, used for its web view, its activity and for starting the new screen.
     */
    public final EventFragment2 host;

}
