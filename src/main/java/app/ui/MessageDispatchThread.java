/*
 * Background thread that walks the dialog's bankResults list. For each entry it sleeps 100 ms and
 * then sends the dialog's handler an empty message whose what value is that entry's index.
 * Afterwards it clears the dialog's shown flag.
 */
package app.ui;

public class MessageDispatchThread extends Thread{
    public final BankInquiryDialog dialog;
    public MessageDispatchThread(BankInquiryDialog dialog){
        this.dialog = dialog;
    }
    private Object dispatch(int id,Object... args) {
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 0xe55: /* run */ {
                // size() is read again on each pass, so entries added while the loop runs are also
                // posted.
                for (int i = 0; i < dialog.bankResults.size(); i++){
                    try {
                        // An exception from sleep is caught and ignored, and the message for that
                        // index is still sent.
                        Thread.sleep(100);
                    }
                    catch (Exception e){

                    }
                    dialog.handler.sendEmptyMessage(i);
                }
                // Set only after every index has been posted.
                dialog.shown = false;
            }
            break;
        }
        return null;
    }
    @Override
    public void run() {
        dispatch(33435);
    }

    public Object invoke(int id,Object... args){
        return dispatch(id,args);
    }
}
