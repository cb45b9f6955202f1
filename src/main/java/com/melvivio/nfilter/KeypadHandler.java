package com.melvivio.nfilter;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

// masks the last shown character of the serial fields a moment after it was typed (100: first field, 200: second)
public class KeypadHandler extends Handler {
    public final NFilterSerialNum owner;

    public KeypadHandler(NFilterSerialNum owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                mask(NFilterSerialNum.getEditLayout(owner).editText);
                break;
            case 200:
                mask(NFilterSerialNum.getEditLayout(owner).extraEditText);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

    private void mask(EditText field) {
        if (field != null && field.getText().length() != 0) {
            String text = field.getText().toString();
            // Only the last character becomes a bullet; the earlier ones are left as they are.
            text = text.substring(0, text.length() - 1) + Character.toString('\u2022');
            field.setText(text);
            // setText moves the cursor, so it is put back at the end for further typing.
            field.setSelection(text.length());
        }
    }
}
