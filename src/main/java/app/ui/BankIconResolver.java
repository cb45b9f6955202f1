package app.ui;

import com.ixdedor.bcsmartapp.R;

/** Logo of a card's bank by bank code. The resources hold no per-bank logos: every bank gets the card logo. */
public final class BankIconResolver {

    private BankIconResolver() {
    }

    /**
     * bankCode is never read, so null or unknown codes get this same logo.
     */
    public static int getBankIconRes(String bankCode) {
        return R.drawable.logo_bc_bg;
    }
}
