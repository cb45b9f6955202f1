/*
 * Opens the main web view screen with a banner's link when a banner view is clicked. onClick
 * passes a fixed code to handle, which takes that code modulo a divisor from SwitchKey and runs
 * the matching case. That case builds an Intent for BCMainWebViewActivity from the host fragment's
 * activity and adds two extras, one of them keyed by a runtime-built string and holding the
 * banner's BANNER_LINK_URL. It then runs LaunchHook, starts the activity and sets a slide
 * transition. Any exception along the way is handed to DebugLog instead of being thrown.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.network.json.result.BannerList;

public class BannerClickListener implements View.OnClickListener {
    /**
     * host supplies the fragment that gives the Intent its context and starts the activity.
     */
    public final BannerImageListener host;
    public final BannerList banner;

    public BannerClickListener(BannerImageListener host, BannerList banner) {
        this.host = host;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        handle(52434, v);
    }

    // Routes a call to its handler by the operation code.
    private Object handle(int op, Object... args) {
        // The case reached depends on the remainder of op by a divisor that SwitchKey.get()
        // determines; remainders with no case fall to default and do nothing.
        switch (op % (0x5a775ccf ^ SwitchKey.get())) {
            case 2824: {
                View v = (View) args[0];
                try {
                    final Fragment fragment = host.fragment;
                    Intent intent = new Intent(host.fragment.getActivity(), BCMainWebViewActivity.class);
                    intent.putExtra(ObfuscationTable.get("", (short) (ShiftSeed.get() ^ 0x7f33)), "");

                    // the key of the link extra is decoded at runtime
                    short base = (short) (MaskSeed.get() ^ 0x21be);
                    short offset = (short) (MaskSeed.get() ^ 0x49af);
                    // The array is sized to the source string's char length, which bounds how many
                    // code points the reader can yield.
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int ch = reader.next();
                        CharCodec codec = CharCodec.of(ch);
                        // The i-th code point is reduced by base + i + offset; with illustrative
                        // values base 10 and offset 5, index 2 is reduced by 17.
                        codes[count] = codec.fromCode(codec.toCode(ch) - (base + count) - offset);
                        count++;
                    }
                    // count, not the array length, limits the string, because surrogate pairs
                    // yield fewer code points than chars.
                    intent.putExtra(new String(codes, 0, count), banner.BANNER_LINK_URL);
                    try {
                        // A failure in LaunchHook is swallowed so the activity still starts.
                        LaunchHook.run();
                    } catch (Exception ignored) {
                    }
                    fragment.startActivity(intent);
                    // overridePendingTransition follows startActivity so that it applies to this
                    // launch.
                    host.fragment.getActivity().overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);

                } catch (Exception e) {
                    // An exception from building or starting the Intent is logged, and the click
                    // then has no effect.
                    DebugLog.logError(e);
                }
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * Exposes handle so callers can run a case by operation code; the result is null in every case
     * here.
     */
    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }
}
