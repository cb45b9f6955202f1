package com.melvivio.nfilter;

import android.view.View;

// a field that gets the focus opens the keypad, as a click on it does
public class NFilterFocusListener implements View.OnFocusChangeListener {
    public final NFilter filter;
    public final int flags;
    public final int index;
    public final String label;
    public final int mode;
    public final String tag;
    public final String title;
    public final int style;

    /**
     * code is kept as mode; index is passed on later as a string.
     */
    public NFilterFocusListener(NFilter nFilter, int code, String title2, int index2, String label2, String tag2, int flags2, int style2) {
        this.filter = nFilter;
        this.mode = code;
        this.title = title2;
        this.index = index2;
        this.label = label2;
        this.tag = tag2;
        this.flags = flags2;
        this.style = style2;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus opens the keypad; losing it does nothing.
        if (hasFocus) {
            // Turned off before dispatching, so the setting is already in effect when the keypad
            // opens.
            NFilter.setResetInitEnabled(this.filter, false);
            // The fixed true, false and 1 arguments are what tells this open apart from a click.
            NFilter.dispatchOnNFilter(this.filter, view, this.mode, this.title, this.index + "", this.label, this.tag, this.flags, true, false, 1, this.style);
        }
    }
}
