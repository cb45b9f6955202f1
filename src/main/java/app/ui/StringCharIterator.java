/*
 * String-backed character iterator whose behaviour all comes from CharIterator.
 */
package app.ui;

public class StringCharIterator extends CharIterator {

	public StringCharIterator(String t) {
		super(t);
	}

}
