package com.lordara.license.cons;

/**
 * Receives the line a user entered while a panel or component was shown.
 */
public interface ActionListener {

    /**
     * This is called once for each line the user enters.
     */
    void actionPerformed(ActionEvent e);
}
