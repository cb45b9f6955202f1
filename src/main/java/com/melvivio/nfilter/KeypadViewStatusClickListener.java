/*
 * Click listener that forwards a fixed long code to the owner's dispatchStateOf, except when the
 * owner's config custom type is 1 or 2, where clicks are ignored.
 */
package com.melvivio.nfilter;

import android.view.View;

public class KeypadViewStatusClickListener implements View.OnClickListener {
    public final NFilterKeypadView owner;

    public KeypadViewStatusClickListener(NFilterKeypadView view) {
        this.owner = view;
    }
    
    @Override
    public void onClick(View v) {
        if (owner.config.getCustomType() != 2 && owner.config.getCustomType() != 1) {
            NFilterKeypadView.dispatchStateOf(owner, 854218771530054135L);
        }
    }
}
