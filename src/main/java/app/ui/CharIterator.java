package app.ui;

/** Walks the code points of an obfuscated literal; StringCharIterator and its kin are this under other names. */
public class CharIterator {
	private int index = 0;
	public final String text;
	public final int length;

	public CharIterator(String t) {
		this.text = t;
		this.length = t.length();
	}

	// Returns the next character masked with a runtime key.
	public int nextChar() {
		// charAt throws once index reaches length, so check hasNext first.
		char c = text.charAt(index);
		int current = index;
		index = current + 1;
		// Since -1 - x equals ~x, this is c & (SeedSource.value() ^ 0x5404346a) by De Morgan. Bits
		// clear in the key are cleared in c.
		return -1 - (-1 - (SeedSource.value() ^ 0x5404346a) | -1 - c);
	}

	public boolean hasNext() {
		return index < length;
	}

	public boolean hasMore() {
		return hasNext();
	}

	public int next() {
		return nextChar();
	}

	public int nextCodePoint() {
		return nextChar();
	}

}
