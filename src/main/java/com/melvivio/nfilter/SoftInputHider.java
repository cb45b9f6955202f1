/*
 * Hides the soft keyboard attached to the owner's editText, looking up the input method manager
 * through the owner's activity with a decoded service name.
 */
package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;

import com.melvivio.nfilter.util.SecurityHelper;

public class SoftInputHider implements Runnable
{
    public final SecureInputView owner;

    @Override
    public void run()
    {
        InputMethodManager imm = (InputMethodManager)SecureInputView.getActivity(this.owner).getSystemService(SecurityHelper.decode(""));
        // HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED open.
        imm.hideSoftInputFromWindow(this.owner.editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public SoftInputHider(SecureInputView owner)
    {
        this.owner = owner;
    }
}
