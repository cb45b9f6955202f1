/*
 * Background thread that drives a bank inquiry popup. It sends one empty message per bank result
 * to the popup's image handler, 100 ms apart and counting down, then waits another 100 ms,
 * dismisses the popup and clears its shown flag.
 */
package app.ui;

public class ProgressPopupThread extends Thread {
    public final BankInquiryDialog progressPopup;

    public ProgressPopupThread(BankInquiryDialog bankInquiryDialog) {
        super();
        progressPopup = bankInquiryDialog;
    }

    // the key modulo the runtime mask selects the case
    private Object dispatch(int key, Object... args) {
        switch (key % (0x5a775ccf ^ MethodKey.seed())) {
            case 3669:
                // one message per item, from the last index down to 0
                for (int i = progressPopup.bankResults.size() - 1; i >= 0; i--) {
                    try {
                        // An interrupted or failed sleep is ignored, and the countdown goes on.
                        sleep(100L);
                    } catch (Exception exception) {
                    }
                    // The message's what is the result index, so with 3 results the handler
                    // receives 2, then 1, then 0.
                    progressPopup.imageHandler.sendEmptyMessage(i);
                }
                try {
                    sleep(100L);
                } catch (Exception exception) {
                }
                progressPopup.dismiss();
                // Cleared only after dismiss, so the flag stays true for the whole countdown.
                progressPopup.shown = false;
                return null;
            default:
                return null;
        }
    }

    @Override
    public void run() {
        dispatch(271563);
    }

    /**
     * Forwards any key to dispatch. A key that matches no case returns null.
     */
    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }
}
