/*
 * Opens BCPushMessageActivity with a push receipt's fields as intent extras. The constructor keeps
 * an adapter for its context, three text parts and a PlayBCReceiptData; onClick passes a fixed
 * code to dispatchClick, whose branch depends on a remainder against a RandomSource2-derived
 * divisor. The active branch records an Analytics state, then for each field passes the value
 * through AppUtils.concatText and stores it under a key string built at run time. Last, it waits
 * on TaskRunner2.awaitTask and starts the activity from the adapter's context.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.activities.BCPushMessageActivity;
import com.ixdedor.bcsmartapp.common.util.pms.PlayBCReceiptData;

public class PushMessageClickListener2 implements View.OnClickListener {
    public final String firstPart;
    public final String secondPart;
    public final PlayBCReceiptData receipt;
    public final String thirdPart;
    /**
     * Supplies the Context for both the Intent and startActivity, so the adapter's context must be
     * set before a click.
     */
    public final PushMessageAdapter adapter;  // For context

    public PushMessageClickListener2(PushMessageAdapter adapter, String firstPart, String secondPart, PlayBCReceiptData receipt, String thirdPart) {
        this.adapter = adapter;
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.receipt = receipt;
        this.thirdPart = thirdPart;
    }

    @Override
    public void onClick(View view) {
        dispatchClick(489002, view);
    }

    private Object dispatchClick(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ app.ui.RandomSource2.nextInt())) {
            case 2824:
                // The page state is tracked with no extra context data.
                Analytics.trackState(CryptoUtil3.decodeTag("", (short) (app.ui.RandomSource2.nextInt() ^ 0x5c11)), null);
                Intent pushIntent = new Intent(adapter.context, BCPushMessageActivity.class);
                // The first extra's value joins firstPart and secondPart, then passes that and a
                // helper-built string to AppUtils.concatText.
                String pushOnclick = AppUtils.concatText(this.firstPart + this.secondPart, ApkVerifier.decodeTwoKeys("", (short) (app.ui.RandomSource.nextInt() ^ 0x74e6), (short) (app.ui.RandomSource.nextInt() ^ 0x7810)));
                short seed1 = (short) (app.ui.SeedGenerator.getIntSeed() ^ 0x5803);
                short step1 = (short) (app.ui.SeedGenerator.getIntSeed() ^ 0x11e2);
                // Sized by the source's char length, which bounds the number of code points
                // written.
                int[] chars1 = new int["".length()];
                CodePointReader reader1 = new CodePointReader("");
                int len1 = 0;
                while (reader1.hasNext()) {
                    int c = reader1.next();
                    CharCodec codec = CharCodec.of(c);
                    int code = codec.toCode(c);
                    short[] keys = CodecKeys.TABLE;
                    // Each output code point adds to its input a key-table entry mixed with seed,
                    // step and position; one output per input code point.
                    chars1[len1] = codec.fromCode((keys[len1 % keys.length] ^ seed1 + seed1 + len1 * step1) + code);
                    len1++;
                }
                pushIntent.putExtra(new String(chars1, 0, len1), pushOnclick);
                // Every receipt field goes through AppUtils.concatText before it is stored.
                String trailerData = AppUtils.concatText(this.receipt.getTrailer(), "");
                short seed2 = (short) (app.ui.RandomSource3.nextInt2() ^ 0xffffacaf);
                short step2 = (short) (app.ui.RandomSource3.nextInt2() ^ 0xffffa582);
                int[] chars2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int len2 = 0;
                while (reader2.hasNext()) {
                    int c = reader2.next();
                    CharCodec codec = CharCodec.of(c);
                    // This key uses position times step XOR seed, with no key table, unlike the
                    // first key.
                    chars2[len2] = codec.fromCode((len2 * step2 ^ seed2) + codec.toCode(c));
                    len2++;
                }
                pushIntent.putExtra(new String(chars2, 0, len2), trailerData);
                String storeNameData = AppUtils.concatText(this.receipt.getStoreName(), "");
                short seed3 = (short) (app.ui.PcgRandom.nextInt() ^ 0xffffe9f4);
                int[] chars3 = new int["".length()];
                CodePointReader reader3 = new CodePointReader("");
                int len3 = 0;
                while (reader3.hasNext()) {
                    int c = reader3.next();
                    CharCodec codec = CharCodec.of(c);
                    // Here each code point is shifted down by seed plus its position.
                    chars3[len3] = codec.fromCode(codec.toCode(c) - (seed3 + len3));
                    len3++;
                }
                pushIntent.putExtra(new String(chars3, 0, len3), storeNameData);
                String line12Data = AppUtils.concatText(this.receipt.getLine12(), "");
                // The line-12 key comes from CryptoUtil.decodeOffset instead of an inline loop.
                pushIntent.putExtra(CryptoUtil.decodeOffset("", (short) (app.ui.LongSlotStore.cachedInt() ^ 0xffffdff0), (short) (app.ui.LongSlotStore.cachedInt() ^ 0xffff880a)), line12Data);
                String thirdData = AppUtils.concatText(this.thirdPart, "");
                short seed5 = (short) (app.ui.RandomSource3.nextInt2() ^ 0xffffc0f9);
                int[] chars5 = new int["".length()];
                CodePointReader reader5 = new CodePointReader("");
                int len5 = 0;
                while (reader5.hasNext()) {
                    int c = reader5.next();
                    CharCodec codec = CharCodec.of(c);
                    chars5[len5] = codec.fromCode(seed5 + len5 + codec.toCode(c));
                    len5++;
                }
                // thirdPart is stored as given to the constructor, not read from the receipt.
                pushIntent.putExtra(new String(chars5, 0, len5), thirdData);
                String approvalCodeData = AppUtils.concatText(this.receipt.getAuthCode(), "");
                short seed6 = (short) (app.ui.PcgRandom.nextInt() ^ 0xffffa0da);
                int[] chars6 = new int["".length()];
                CodePointReader reader6 = new CodePointReader("");
                int len6 = 0;
                while (reader6.hasNext()) {
                    int c = reader6.next();
                    CharCodec codec = CharCodec.of(c);
                    chars6[len6] = codec.fromCode(seed6 + seed6 + len6 + codec.toCode(c));
                    len6++;
                }
                pushIntent.putExtra(new String(chars6, 0, len6), approvalCodeData);
                String headerData = AppUtils.concatText(this.receipt.getHead(), "");
                short seed7 = (short) (app.ui.PcgRandom.nextInt() ^ 0xffff9430);
                int[] chars7 = new int["".length()];
                CodePointReader reader7 = new CodePointReader("");
                int len7 = 0;
                while (reader7.hasNext()) {
                    int c = reader7.next();
                    CharCodec codec = CharCodec.of(c);
                    chars7[len7] = codec.fromCode(seed7 + seed7 + seed7 + len7 + codec.toCode(c));
                    len7++;
                }
                pushIntent.putExtra(new String(chars7, 0, len7), headerData);
                String dateData = AppUtils.concatText(this.receipt.getDate(), "");
                // The date key is built by CryptoUtil.decodePair.
                pushIntent.putExtra(CryptoUtil.decodePair("", (short) (app.ui.SeedGenerator.getIntSeed() ^ 0xe64), (short) (app.ui.SeedGenerator.getIntSeed() ^ 0x2f9e)), dateData);
                String amountData = AppUtils.concatText(this.receipt.getAmount(), "");
                short seed9 = (short) (app.ui.RandomSource3.nextInt2() ^ 0xfffff486);
                int[] chars9 = new int["".length()];
                CodePointReader reader9 = new CodePointReader("");
                int len9 = 0;
                while (reader9.hasNext()) {
                    int c = reader9.next();
                    CharCodec codec = CharCodec.of(c);
                    int code = codec.toCode(c);
                    short[] keys = CodecKeys.TABLE;
                    // Like the first key, this one mixes a key-table entry, but subtracts it from
                    // each code point.
                    chars9[len9] = codec.fromCode(code - (keys[len9 % keys.length] ^ seed9 + len9));
                    len9++;
                }
                pushIntent.putExtra(new String(chars9, 0, len9), amountData);
                String merchantData = AppUtils.concatText(this.receipt.getMerchantName(), "");
                short seed10 = (short) (app.ui.SeedGenerator.getIntSeed() ^ 0xffffd8cf);
                short step10 = (short) (app.ui.SeedGenerator.getIntSeed() ^ 0xffff9e82);
                int[] chars10 = new int["".length()];
                CodePointReader reader10 = new CodePointReader("");
                int len10 = 0;
                while (reader10.hasNext()) {
                    int c = reader10.next();
                    CharCodec codec = CharCodec.of(c);
                    chars10[len10] = codec.fromCode(codec.toCode(c) - (seed10 + len10) + step10);
                    len10++;
                }
                pushIntent.putExtra(new String(chars10, 0, len10), merchantData);
                Context ctx = this.adapter.context;
                try {
                    // Any exception from the wait is discarded, so the activity still starts if
                    // the wait fails.
                    app.ui.TaskRunner2.awaitTask();
                } catch (Exception e) {
                }
                // All extras are placed before this call, since the intent is read when the
                // activity launches.
                ctx.startActivity(pushIntent);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int code, Object... args) {
        // Public entry that forwards any code to the click switch.
        return dispatchClick(code, args);
    }
}
