/*
 * Free-text field: on focus it prints its tooltip and name, reads one line into input, then passes
 * that line to its action listener; print shows the stored value, or an empty string while none is
 * set.
 */
package com.lordara.license.cons;

import java.io.IOException;

public class Input
		extends Component
		implements FocusListener {

	public String input = null;

	public Input(String name) {
		setName(name);

		addFocusListener(this);
	}
	
	public Input(String name, String tooltip) {
		setName(name);
		setTooltip(tooltip);
		
		addFocusListener(this);
	}

	@Override
	public void focusEvent(ActionEvent e) {

		ConsoleSystem sys = e.getSystem();

		try {

		    if(getTooltip() != null)
		    	sys.getOutputHandle().println (getTooltip());

			
			sys.getOutputHandle().print(getName() + " : ");

			// The value is stored before the listener runs, so the listener can also read it
			// through getInput.
			input = sys.getInputHandle().readLine();

			if (getActionListener() != null) {
				getActionListener().actionPerformed(new ActionEvent(e.getSystem(), this, input));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public String getInput() {
		return input;
	}

	@Override
	public void print(OutputHandle out) throws IOException {
		out.print(getName() + " : " + (getInput() == null ? "" : getInput()));
	}

	public void setInput(String input) {
		this.input = input;
	}
}
