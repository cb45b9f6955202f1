package com.melvivio.nfilter.command.view;

public interface NFilterOnClickListener {
    /**
     * Called with the keypad's state after each key is handled.
     */
    void onNFilterClick(NFilterTO nFilterTO);
}
