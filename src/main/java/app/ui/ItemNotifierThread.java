/*
 * Background thread that, for each entry in the dialog's bankResults, sleeps about 100 ms and then
 * sends the dialog's limit handler an empty message whose what is that index. After the loop it
 * clears the dialog's dismissing flag.
 */
package app.ui;

public class ItemNotifierThread extends Thread {
    public final BankCardListDialog host;

    public ItemNotifierThread(BankCardListDialog host) {
        this.host = host;
    }

    @Override
    public void run() {
        handle(326134);
    }

    private Object handle(int code, Object... arguments) {
        switch (code % (0x5a775ccf ^ Native.me())) {
            case 3669:
                // The size is read again on each pass; with 3 entries, messages 0, 1 and 2 go out
                // over about 300 ms.
                for (int idx = 0; idx < host.bankResults.size(); idx++) {
                    try {
                        sleep(100);
                    } catch (Exception ex) {
                    }
                    BankCardListDialog.getLimitHandler(host).sendEmptyMessage(idx);
                }

                host.dismissing = false;
                return null;

            default:
                return null;
        }
    }


    public Object dispatch(int code, Object... arguments) {
        return handle(code, arguments);
    }
}
