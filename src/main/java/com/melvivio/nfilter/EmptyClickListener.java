/*
 * Click listener that keeps a reference to its controller but does nothing when clicked.
 */
package com.melvivio.nfilter;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener {

    public final SecureKeypadController owner;

    public EmptyClickListener(SecureKeypadController c) {
        owner = c;
    }

    @Override
    public void onClick(View v) {
    }

}
