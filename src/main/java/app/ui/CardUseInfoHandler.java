/*
 * Handles a selection event from the card use info screen by routing the selected index through
 * dispatch. The handled case either closes the activity's dialog or shows new balance text, clears
 * extraValue and passes the index to IxdeDorUseInfoActivity.onIndexSelected. Both branches then
 * reset BankInquiryDialog.closing to false.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

public class CardUseInfoHandler implements Dispatchable2 {

    public final IxdeDorUseInfoActivity activity;

    public CardUseInfoHandler(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int operation, Object... p) {
        Object result = null;

        // The case is picked by the remainder of the operation code against a value mixed from
        // RandomSource2.nextInt(), so which case a given code reaches depends on that source; a
        // remainder with no matching case returns null.
        switch (operation % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 4950: {
                int i = (int) p[0];


                // Index 9999 takes the dismiss branch, and the field is cleared after dismissal;
                // if dialog is already null, dismiss() throws NullPointerException.
                if (i == 9999) {
                    activity.dialog.dismiss();
                    activity.dialog = null;
                } else {
                    // The balance text is built code point by code point, each shifted down
                    // through CharMapper by (index * key15 ^ key14).
                    short key14 = (short) (RandomSource.nextInt() ^ 0x41B6);
                    short key15 = (short) (RandomSource.nextInt() ^ 0x6A38);
                    int[] buffer10 = new int["".length()];
                    CodePointReader reader10 = new CodePointReader("");
                    int i9 = 0;
                    while (reader10.hasNext()) {
                        int codePoint = reader10.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        buffer10[i9] = mapper.fromValue(mapper.toValue(codePoint) - (i9 * key15 ^ key14));
                        i9++;
                    }
                    activity.balanceText.setText(new String(buffer10, 0, i9));

                    activity.extraValue = "";
                    // extraValue is cleared before the index is handed on, so onIndexSelected sees
                    // the reset value.
                    IxdeDorUseInfoActivity.onIndexSelected(activity, i);

                }
                BankInquiryDialog.closing = false;
                break;
            }

        }

        return result;
    }

    @Override
    public void onSelected(int event) {
        dispatch(0x3EFA9, event);
    }

    public Object invoke(int n, Object... p) {
        return dispatch(n, p);
    }

}
