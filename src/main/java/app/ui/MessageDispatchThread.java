package app.ui;

public class MessageDispatchThread extends Thread{
    public final BankInquiryDialog dialog;
    public MessageDispatchThread(BankInquiryDialog dialog){
        this.dialog = dialog;
    }
    private Object dispatch(int id,Object... args) {
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 0xe55: /* run */ {
                for (int i = 0; i < dialog.bankList.size(); i++){
                    try {
                        Thread.sleep(100);
                    }
                    catch (Exception e){

                    }
                    BankInquiryDialog.getHandler(dialog).sendEmptyMessage(i);
                }
                dialog.running = false;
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
