/*
 * Base for console widgets: holds a name, an optional tooltip, one action listener and one focus
 * listener, where each add call replaces the previous listener rather than adding another.
 * Subclasses must implement print; focusPrint does nothing unless overridden.
 */
package com.lordara.license.cons;

import java.io.IOException;

public abstract class Component {

    public String name = null;
    public String tooltip = null;
    public ActionListener actionListener = null;
    public FocusListener focusListener = null;

    public void addActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void addFocusListener(FocusListener listener) {
        this.focusListener = listener;
    }

    public void focusPrint(OutputHandle out) throws IOException {
    }

    public ActionListener getActionListener() {
        return actionListener;
    }

    public FocusListener getFocusListener() {
        return focusListener;
    }

    public String getName() {
        return name;
    }
    
    public String getTooltip() {
    	return tooltip;
    }

    public abstract void print(OutputHandle out) throws IOException;

    public void setName(String name) {
        this.name = name;
    }
    
    public void setTooltip(String tooltip) {
    	this.tooltip = tooltip;
    }
}
