/*
 * Holds one fixed-layout record. The constructor keeps a private copy of the raw bytes and reads
 * three longs from them, in the order valueB, valueC, valueA, through FlaggedDataInputStream using
 * the given byte-order flags. getName picks its source from the low bit of the first byte: when
 * set, it fetches valueC bytes from CipherUtil using valueA; otherwise it reads the name inline
 * from the copied bytes.
 */
package app.ui;

import java.io.IOException;

public class ArchiveEntry {
	public static final int FIXED_SIZE = 24;
	public static final int HEADER_LENGTH = 12;
	/** bit in the first byte that selects how the name is read. */
	private static final byte UTF8_FLAG = 1;
	private final boolean unicodeFlag;
	/** Byte array containing the name. */
	public final byte[] nameBytes;
	public final long valueA;
	public final long valueB;
	public final long valueC;

	public ArchiveEntry(byte[] data, boolean le, boolean ugf) throws IOException {
		unicodeFlag = (data[0] & UTF8_FLAG) != 0;
		// The copy keeps getName independent of later writes to the caller's array.
		nameBytes = data.clone();
		FlaggedDataInputStream in = new FlaggedDataInputStream(data, le, ugf);
		this.valueB = in.readLong();
		this.valueC = in.readLong();
		this.valueA = in.readLong();
	}

	public boolean isUnicode() {
		return unicodeFlag;
	}

	public String getName() throws IOException {
		if (unicodeFlag) {
			byte[] nameBuf = CipherUtil.readBytes(this.valueA, (int) this.valueC);
			return new String(nameBuf);
		} else {
			// Each byte is masked to 0-255 before the cast, so it maps to one char; reading stops
			// at the first zero byte or at the array end.
			StringBuilder name = new StringBuilder();
			// skip the flag byte
			for (int i = 1; i < nameBytes.length && nameBytes[i] != 0; i++) {
				name.append((char) (nameBytes[i] & 0xff));
			}
			return name.toString();
		}
	}
}
