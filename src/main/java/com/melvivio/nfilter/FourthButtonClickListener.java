package com.melvivio.nfilter;

import android.view.View;

// a function key that carries its character in its tag (the space bar): typed like any key
public class FourthButtonClickListener implements View.OnClickListener {
    public final SecureKeypadController owner;

    public FourthButtonClickListener(SecureKeypadController owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // Goes through the same path as ordinary keys, so the tag's character is typed and handled
        // like any other.
        SecureKeypadController.accessOnButtonClicked(owner, v);
    }
}
