/*
 * Plain labelled entry: prints only its name and registers no focus listener; input is just stored
 * and returned for callers.
 */
package com.lordara.license.cons;

import java.io.IOException;

public class Menu
		extends Component {

	public String input = null;

	public Menu(String name) {
		setName(name);
	}

	public String getInput() {
		return input;
	}

	@Override
	public void print(OutputHandle out) throws IOException {
		out.print(getName());
	}

	public void setInput(String input) {
		this.input = input;
	}
}
