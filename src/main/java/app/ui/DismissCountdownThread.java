/*
 * Closes a BankCardListDialog step by step on a background thread. It posts one empty message per
 * bank result to the dialog's dismiss handler, counting the index down, pauses 100 ms between
 * steps, then dismisses the dialog and clears its dismissing flag.
 */
package app.ui;

public class DismissCountdownThread extends Thread {
    public final BankCardListDialog dialog;

    public DismissCountdownThread(BankCardListDialog bankCardListDialog) {
        this.dialog = bankCardListDialog;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 3669:
                // With three results the handler receives what = 2, 1, 0 in that order; an empty
                // list skips the loop and goes straight to the final pause and dismiss.
                for (int size = this.dialog.bankResults.size() - 1; size >= 0; size--) {
                    try {
                        // An interrupted sleep is swallowed, so the countdown continues with a
                        // shorter pause.
                        sleep(100L);
                    } catch (Exception unused) {
                    }
                    BankCardListDialog.getDismissHandler(this.dialog).sendEmptyMessage(size);
                }
                try {
                    sleep(100L);
                } catch (Exception unused2) {
                }
                this.dialog.dismiss();
                // Cleared only after dismiss returns, so while it is true a dismissal is still
                // running.
                this.dialog.dismissing = false;
                return null;
            default:
                return null;
        }
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        dispatch(8630, new Object[0]);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
