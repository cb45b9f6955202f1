/*
 * Forwards a view click to the owning ReceiptDetailDialog's onCloseClick through a private switch
 * in run; dispatch lets other callers drive that switch with their own code.
 */
package app.ui;

import android.view.View;

public final class ClickDelegate4 implements View.OnClickListener {

    public final ReceiptDetailDialog owner;

    public ClickDelegate4(ReceiptDetailDialog owner) {
        this.owner = owner;
    }

    private Object run(int i, Object... objArray) {
        // The case is chosen by the remainder against a divisor built from DispatchKey.value();
        // unmatched codes return null.
        switch (i % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824:
                View v = (View) objArray[0];
                owner.onCloseClick(v);
                return null;
            default:
                return null;
        }

    }

    @Override
    public final void onClick(View v) {
        run(409626, v);
    }

    public Object dispatch(int i, Object... objArray) {
        return run(i, objArray);
    }

}
