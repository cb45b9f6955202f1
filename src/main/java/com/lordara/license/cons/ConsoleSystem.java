/*
 * Ties an input and an output handle to one current panel. Each doConsole call runs one round: the
 * panel prints itself, one line is read, and that line goes to the panel's action listener in an
 * event whose source is the panel; callers repeat the call to keep the console going.
 */
package com.lordara.license.cons;

import java.io.IOException;

public class ConsoleSystem {

    public InputHandle inputHandle;
    public OutputHandle outputHandle;
    public Panel panel;

    public ConsoleSystem(InputHandle inputHandle, OutputHandle outputHandle) {
        this.inputHandle = inputHandle;
        this.outputHandle = outputHandle;
    }

    public ActionEvent createEvent() throws IOException {
        ActionEvent e = new ActionEvent(this,
          panel, getInputHandle().readLine());

        return e;
    }

    public void doConsole() throws IOException {
        // Without a panel it shows a message and waits for one line so the message can be read
        // before returning.
        if (panel == null) {
            getOutputHandle().println("System has not panel. "
             + "Implement ConsoleSystem.setPanel(Panel)");
            getInputHandle().readLine();
            return;
        }

        panel.print(getOutputHandle());

        ActionEvent e = createEvent();

        ActionListener l = panel.getActionListener();
        if (l != null) {
            l.actionPerformed(e);
        }
    }

    public InputHandle getInputHandle() {
        return inputHandle;
    }

    public OutputHandle getOutputHandle() {
        return outputHandle;
    }

    public Panel getPanel() {
        return panel;
    }

    public void setInputHandle(InputHandle inputHandle) {
        this.inputHandle = inputHandle;
    }

    public void setOutputHandle(OutputHandle outputHandle) {
        this.outputHandle = outputHandle;
    }

    public void setPanel(Panel panel) {
        this.panel = panel;
    }
}
