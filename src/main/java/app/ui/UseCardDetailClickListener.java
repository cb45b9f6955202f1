/*
 * Opens the card usage detail screen for the tapped row of a BankUseInfoAdapter list. A click
 * first records an analytics state. It then fills an intent with the adapter's title, its bank
 * list, the row position and its subtitle, each under a key decoded here. Finally it starts the
 * screen for a result from the adapter's context.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.b.useinfo.BCUseCardDetailActivity;

import java.util.ArrayList;

public class UseCardDetailClickListener implements View.OnClickListener {
    public final BankUseInfoAdapter adapter;
    /**
     * The row index is captured when the listener is created and sent unchanged as an extra.
     */
    public final int position;

    public UseCardDetailClickListener(BankUseInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Analytics.trackState(TextDecoder.decode("", (short) (KeyMask.value() ^ 0xfffffaa9)), null);
        Intent intent = new Intent(adapter.context, BCUseCardDetailActivity.class);

        // decode the extra key for the card number
        String cardNo = adapter.title;
        short cardNoKey = (short) (KeyOffset.value() ^ 0x2c50);
        int[] cardNoChars = new int["".length()];
        CodePointIterator cardNoIterator = new CodePointIterator("");
        int cardNoLength = 0;
        while (cardNoIterator.hasNext()) {
            int codePoint = cardNoIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The XOR with the position sits inside the parentheses, so each character is shifted
            // by cardNoKey ^ i; at position 0 the shift is cardNoKey itself.
            cardNoChars[cardNoLength] = codec.fromInt((cardNoKey ^ cardNoLength) + codec.toInt(codePoint));
            cardNoLength++;
        }
        intent.putExtra(new String(cardNoChars, 0, cardNoLength), cardNo);

        ArrayList sendList = BankUseInfoAdapter.getBankList(adapter);
        intent.putExtra(ExtraKeyDecoder.decode("", (short) (KeyShift.value() ^ 0x206e)), sendList);
        intent.putExtra(ExtraNameDecoder.decode("", (short) (KeyFactor.value() ^ 0xffffe072),
                (short) (KeyFactor.value() ^ 0xffffa445)), position);

        // decode the extra key for the subtitle
        String subtitle = adapter.subtitle;
        short subtitleKey = (short) (KeyOffset.value() ^ 0x3dd8);
        short subtitleStep = (short) (KeyOffset.value() ^ 0x4922);
        int[] subtitleChars = new int["".length()];
        CodePointIterator subtitleIterator = new CodePointIterator("");
        int subtitleLength = 0;
        while (subtitleIterator.hasNext()) {
            int codePoint = subtitleIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toInt(codePoint);
            short[] table = KeyTable.VALUES;
            // Because + and * bind tighter than ^, the shift is table[i % n] ^ (2 * subtitleKey +
            // i * subtitleStep), added to the code point. The table index wraps, so strings of any
            // length work.
            subtitleChars[subtitleLength] = codec.fromInt((table[subtitleLength % table.length] ^ subtitleKey + subtitleKey + subtitleLength * subtitleStep) + value);
            subtitleLength++;
        }
        intent.putExtra(new String(subtitleChars, 0, subtitleLength), subtitle);

        // The cast is needed because startActivityForResult is an Activity method; a context of
        // any other kind throws ClassCastException here.
        Activity activity = (Activity) adapter.context;
        try {
            ActivityLaunchHook.run();
        } catch (Exception ignored) {
            // the hook's failure must not block the launch
        }
        // The result returns to this activity's onActivityResult, tagged with request code 1099.
        activity.startActivityForResult(intent, 1099);

        // This is called right after the start so the slide animation applies to this launch.
        activity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }
}
