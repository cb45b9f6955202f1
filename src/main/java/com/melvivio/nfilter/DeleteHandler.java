package com.melvivio.nfilter;

import android.os.Handler;
import android.os.Message;

public class DeleteHandler extends Handler {
    public final NFilterNum owner;

    @Override
    public void handleMessage(Message msg){
        switch (msg.what) {
            case 200:
                if (NFilterNum.getKeypadView(owner).fieldIndex.getText().length() != 0) {
                    String maskStr = NFilterNum.getKeypadView(owner).fieldIndex.getText
                            ().toString ();
                    maskStr = maskStr.substring (0, maskStr.length() - 1);
                    maskStr += Character.toString ('\u2022');
                    NFilterNum.getKeypadView(owner).fieldIndex.setText (maskStr);
                    NFilterNum.getKeypadView(owner).fieldIndex.setSelection (maskStr.length());
                }
                break;
            case 100:
                if (NFilterNum.getKeypadView(owner).fieldMask.getText().length() != 0) {
                    String maskStr= NFilterNum.getKeypadView(owner).fieldMask.getText().toString();
                    maskStr= maskStr.substring(0, maskStr.length() - 1);
                    maskStr+= Character.toString('\u2022');
                    NFilterNum.getKeypadView(owner).fieldMask.setText(maskStr);
                    NFilterNum.getKeypadView(owner).fieldMask.setSelection(maskStr.length());
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

    public DeleteHandler(NFilterNum owner) {
        this.owner = owner;
    }
}
