/*
 * Handles taps in the card selection dialog of IxdeDorUseInfoActivity. Item 0 shows a built label
 * and clears the card filter held in the activity's extraValue; any other item n picks cardList
 * entry n - 1, showing its cardNm and storing its cardIdx. Either way the activity's resultCode
 * then selects the request: when it is empty, requestSummary runs; otherwise
 * requestUseInfoWithResult runs with that code. The requests read the activity's current field
 * values, so the label and extraValue must be set before them.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

public class CardSelectDialogListener implements DialogInterface.OnClickListener {
    public final IxdeDorUseInfoActivity activity;

    public CardSelectDialogListener(IxdeDorUseInfoActivity ixdeDorUseInfoActivity) {
        this.activity = ixdeDorUseInfoActivity;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823:
                DialogInterface dialogInterface = (DialogInterface) args[0];
                int intValue = ((Integer) args[1]).intValue();
                // Item 0 is an extra entry placed before the card list, which is why the else path
                // subtracts one.
                if (intValue == 0) {
                    TextView textView = this.activity.balanceText;
                    short intSeed = (short) (SeedGenerator.getIntSeed() ^ 0xffffb982);
                    int[] iArr = new int["".length()];
                    StringCharIterator stringCharIterator = new StringCharIterator("");
                    int i11 = 0;
                    while (stringCharIterator.hasNext()) {
                        int codePoint = stringCharIterator.next();
                        CharTransform forCodePoint = CharTransform.forCodePoint(codePoint);
                        // Each output code point is its input offset plus intSeed plus its index.
                        iArr[i11] = forCodePoint.apply(intSeed + i11 + forCodePoint.offsetOf(codePoint));
                        i11++;
                    }
                    textView.setText(new String(iArr, 0, i11));
                    // An empty extraValue is passed on to the request in place of a card index.
                    this.activity.extraValue = "";
                    // An empty resultCode selects the summary request; any other value is sent
                    // along with the use-info request.
                    if (this.activity.resultCode.equals("")) {
                        IxdeDorUseInfoActivity ixdeDorUseInfoActivity = this.activity;
                        IxdeDorUseInfoActivity.requestSummary(ixdeDorUseInfoActivity, ixdeDorUseInfoActivity.bankNo, this.activity.userId, this.activity.dataKey, this.activity.payCode, this.activity.extraValue);
                        return null;
                    }
                    IxdeDorUseInfoActivity ixdeDorUseInfoActivity2 = this.activity;
                    IxdeDorUseInfoActivity.requestUseInfoWithResult(ixdeDorUseInfoActivity2, ixdeDorUseInfoActivity2.bankNo, this.activity.resultCode, this.activity.userId, this.activity.dataKey, this.activity.payCode, this.activity.extraValue);
                    return null;
                }
                // For which = 3 this reads cardList.get(2); which must not exceed cardList.size(),
                // or get throws IndexOutOfBoundsException.
                this.activity.balanceText.setText(this.activity.cardList.get(intValue - 1).cardNm);
                this.activity.extraValue = this.activity.cardList.get(intValue - 1).cardIdx;
                if (this.activity.resultCode.equals("")) {
                    IxdeDorUseInfoActivity ixdeDorUseInfoActivity3 = this.activity;
                    IxdeDorUseInfoActivity.requestSummary(ixdeDorUseInfoActivity3, ixdeDorUseInfoActivity3.bankNo, this.activity.userId, this.activity.dataKey, this.activity.payCode, this.activity.extraValue);
                    return null;
                }
                IxdeDorUseInfoActivity ixdeDorUseInfoActivity4 = this.activity;
                IxdeDorUseInfoActivity.requestUseInfoWithResult(ixdeDorUseInfoActivity4, ixdeDorUseInfoActivity4.bankNo, this.activity.resultCode, this.activity.userId, this.activity.dataKey, this.activity.payCode, this.activity.extraValue);
                return null;
            default:
                return null;
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dispatch(221107, dialogInterface, Integer.valueOf(which));
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
