/*
 * Panel that numbers its components from 1 and, on input, hands focus to the component with that
 * number.
 */
package com.lordara.license.cons;

import java.io.IOException;

public class IndexPanel
		extends Panel
		implements ActionListener {

	public String leftMargin = "";

	public IndexPanel(String name) {
		super(name);
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		String input = ae.getInput();

		try {
			// Input 1 selects component 0; a non-number, an out-of-range number, or a component
			// with no focus listener throws and is silently ignored, so the round just ends.
			int index = Integer.parseInt(input) - 1;

			Component sel = getComponentAt(index);

			sel.getFocusListener().focusEvent(new ActionEvent(ae.getSystem(), sel, null));
		} catch (Exception ex) {
		}
	}

	@Override
	public void printComponents(OutputHandle out) throws IOException {
		for (int i = 0; i < getComponentSize(); i++) {
			out.print(leftMargin);
			out.print("(" + (i + 1) + ") ");
			getComponentAt(i).print(out);

			out.println("");
		}
	}

	public void setLeftMargin(int margin) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < margin; i++) {
			sb.append(" ");
		}
		leftMargin = sb.toString();
	}
}
