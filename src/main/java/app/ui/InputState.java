package app.ui;

import android.widget.EditText;

/** The input field and code that CipherUtil hands over. */
public class InputState {
    /**
     * These are static, so every caller shares one value and the last write wins.
     */
    public static int code;
    public static EditText editText;
}
