/*
 * Lays out one card's usage bar row. It centres the info and bar layouts under the percent label
 * by giving each side margins of half the label's width, then sizes the bar and moves the label
 * from the card's percentage string. run sends a fixed opcode to dispatch. dispatch picks a case
 * from the remainder of that opcode modulo a key computed at runtime from RandomSource2, so the
 * layout work happens only when that remainder is 3669. The adapter, holder and position are
 * captured at construction and read when run executes.
 */
package app.ui;

import android.widget.RelativeLayout;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rCardResult;

public class BenefitBarUpdater implements Runnable {
    public final CardListAdapter adapter;
    public final AchievementViewHolder barViews;
    public final int position;

    public BenefitBarUpdater(CardListAdapter adapter, AchievementViewHolder holder, int position) {
        this.adapter = adapter;
        this.barViews = holder;
        this.position = position;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 3669: {
                RelativeLayout.LayoutParams infoParams = (RelativeLayout.LayoutParams) barViews.useFullLayout.getLayoutParams();
                infoParams.setMargins(barViews.percentLayout.getWidth() / 2, 0, barViews.percentLayout.getWidth() / 2, 0);
                barViews.useFullLayout.setLayoutParams(infoParams);
                // getWidth returns the size from the last layout pass, so this is the width before
                // the margins just set take effect; it is the scale for the bar.
                int infoWidth = barViews.useFullLayout.getWidth();

                RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams) barViews.useBarLayout.getLayoutParams();
                // The bottom margin is the dp10 dimension resource, converted to pixels for the
                // current screen density.
                barParams.setMargins(barViews.percentLayout.getWidth() / 2, 0, barViews.percentLayout.getWidth() / 2, (int) CardListAdapter.getContext(adapter).getResources().getDimension(R.dimen.dp10));
                String percent = ((rCardResult) CardListAdapter.getCards(adapter).get(position)).rcdPercent;

                // decode the value the percentage is compared against
                short k1 = (short) (RandomSource3.nextInt2() ^ 0xffff94e2);
                // Both keys are truncated to 16 bits. In the loop the multiply binds before the
                // XOR, so each character is its offset minus (k1 XOR idx*k2).
                short k2 = (short) (RandomSource3.nextInt2() ^ 0xffff9570);
                int[] chars = new int["".length()];
                StringCharIterator iter = new StringCharIterator("");
                int idx = 0;
                while (iter.hasNext()) {
                    int codePoint = iter.nextChar();
                    CharTransform transform = CharTransform.of(codePoint);
                    int off = transform.offset(codePoint);
                    chars[idx] = transform.apply(off - (k1 ^ idx * k2));
                    idx++;
                }
                String decodedValue = new String(chars, 0, idx);

                // A null rcdPercent throws NullPointerException here. On a match the bar collapses
                // to zero width and the label keeps its current margins.
                if (percent.equals(decodedValue)) {
                    barParams.width = 0;
                } else {
                    float total = (float) infoWidth;
                    float ratio = Float.parseFloat(((rCardResult) CardListAdapter.getCards(adapter).get(position)).rcdPercent);
                    // Example: percent "40" with infoWidth 500 gives round(0.4 * 500) = 200 px. A
                    // non-numeric string throws NumberFormatException.
                    barParams.width = Math.round(ratio / 100.0F * total);

                    RelativeLayout.LayoutParams percentParams = (RelativeLayout.LayoutParams) barViews.percentLayout.getLayoutParams();
                    // The label's left margin follows the bar's end, pulled back 20 px: for 40% of
                    // 500 that is round(200 - 20) = 180.
                    percentParams.setMargins(
                            Math.round(total * (Float.parseFloat(((rCardResult) CardListAdapter.getCards(adapter).get(position)).rcdPercent) / 100.0F) - 20.0F),
                            0, 0, 0);
                    barViews.percentLayout.setLayoutParams(percentParams);
                }

                barViews.useBarLayout.setLayoutParams(barParams);
                break;
            }

            default:
                break;
        }
        return null;
    }

    @Override
    public void run() {
        dispatch(390627);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
