/*
 * Masks the last typed character in one of the two edit fields of the NFilterNum keypad view,
 * chosen by message code: 200 picks the second field and 100 the first. Each branch swaps the
 * final character for a bullet and puts the cursor at the end.
 */
package com.melvivio.nfilter;

import android.os.Handler;
import android.os.Message;

public class DeleteHandler extends Handler {
    public final NFilterNum owner;

    @Override
    public void handleMessage(Message msg){
        switch (msg.what) {
            case 200:
                // An empty field is skipped, since substring(0, -1) would throw.
                if (NFilterNum.accessKeypadView(owner).secondEditText.getText().length() != 0) {
                    String maskStr = NFilterNum.accessKeypadView(owner).secondEditText.getText
                            ().toString ();
                    // Example: "••3" becomes "••" and then "•••", so the length never changes.
                    maskStr = maskStr.substring (0, maskStr.length() - 1);
                    maskStr += Character.toString ('\u2022');
                    NFilterNum.accessKeypadView(owner).secondEditText.setText (maskStr);
                    // Puts the cursor after the new last bullet so that later input is appended at
                    // the end.
                    NFilterNum.accessKeypadView(owner).secondEditText.setSelection (maskStr.length());
                }
                break;
            case 100:
                if (NFilterNum.accessKeypadView(owner).editText.getText().length() != 0) {
                    String maskStr= NFilterNum.accessKeypadView(owner).editText.getText().toString();
                    maskStr= maskStr.substring(0, maskStr.length() - 1);
                    maskStr+= Character.toString('\u2022');
                    NFilterNum.accessKeypadView(owner).editText.setText(maskStr);
                    NFilterNum.accessKeypadView(owner).editText.setSelection(maskStr.length());
                }
                break;
            // Other codes change nothing before the base handler runs.
            default:
                break;
        }
        super.handleMessage(msg);
    }

    public DeleteHandler(NFilterNum owner) {
        this.owner = owner;
    }
}
