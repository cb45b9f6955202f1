package app.ui;

/**
 * Receives the item chosen in BankInquiryDialog (9999 when the dialog is closed).
 */
public interface Dispatchable2 {

    /**
     * Implementations must treat 9999 as "nothing chosen", not as an index.
     */
    void onSelected(int position);
}
