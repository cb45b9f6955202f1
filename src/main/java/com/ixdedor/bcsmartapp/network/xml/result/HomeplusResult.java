/*
 * Stores three string values behind getters and setters that all pass fixed ids to one dispatch
 * method. Dispatch picks a case from id modulo (0x5a775ccf ^ RandomSource2.nextInt()): cases 1–3
 * read a field, cases 4–6 write args[0], and anything else returns null.
 */
package com.ixdedor.bcsmartapp.network.xml.result;

import app.ui.RandomSource2;

public class HomeplusResult {
	public String firstValue;
	public String secondValue;
	public String thirdValue;

	// Field access is routed by id; the divisor is derived at runtime
	private Object dispatch(int id, Object... args) {
		String text = null;
		// A zero divisor throws ArithmeticException, and a remainder outside 1–6 makes getters
		// return null and setters do nothing.
		switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 1:
				text = thirdValue;
				break;
			case 2:
				text = firstValue;
				break;
			case 3:
				text = secondValue;
				break;
			case 4:
				// The setters pass exactly one String; invoke with no arguments or a non-String
				// would throw here.
				thirdValue = (String) args[0];
				break;
			case 5:
				firstValue = (String) args[0];
				break;
			case 6:
				secondValue = (String) args[0];
				break;
			default:
				return null;
		}
		return text;
	}

	public Object invoke(int id, Object... args) {
		return dispatch(id, args);
	}

	public String getThirdValue() {
		return (String) dispatch(14884);
	}

	public void setFirstValue(String value) {
		dispatch(382002, value);
	}

	public String getSecondValue() {
		return (String) dispatch(39691);
	}

	public void setThirdValue(String thirdValue) {
		dispatch(148836, thirdValue);
	}

	public void setSecondValue(String value) {
		dispatch(357196, value);
	}

	public String getFirstValue() {
		return (String) dispatch(287740);
	}
}
