/*
 * Forwards a view click to the fragment that CardUseAmountAdapter2.getFragment returns for the
 * stored controller, invoking its clickAmountCardUse. onClick reaches that case through dispatch
 * with a fixed opcode.
 */
package app.ui;

import android.view.View;

public class CardUseClickListener implements View.OnClickListener {
    public final CardUseAmountAdapter2 controller;

    public CardUseClickListener(CardUseAmountAdapter2 cardUseInfoController) {
        this.controller = cardUseInfoController;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                // The clicked view is cast but not needed; the fragment lookup happens on each
                // click.
                CardUseAmountAdapter2.getFragment(this.controller).clickAmountCardUse();
                return null;
            default:
                return null;
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        dispatch(369938, view);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
