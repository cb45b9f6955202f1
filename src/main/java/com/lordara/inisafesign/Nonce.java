/*
 * Serializable holder of a string value and a public locked flag; only setValue is synchronized.
 */
package com.lordara.inisafesign;

import java.io.Serializable;

public class Nonce implements Serializable {
	public String value = null;
	public boolean locked = false;

	public String getValue() {
		return value;
	}
	
	public synchronized void setValue(String value) {
		this.value = value;
	}

}
