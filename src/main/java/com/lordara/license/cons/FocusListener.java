package com.lordara.license.cons;

/**
 * Called when the user selects a component; the component then reads its own input.
 */
public interface FocusListener {

    /**
     * The listener does the reading itself, after it is selected.
     */
    void focusEvent(ActionEvent e);
}
