package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** An entry's name read from its own bytes, one character a byte. */
public class ArchiveEntryTest {

    @Test
    public void nameKeepsBytesAbove127() throws Exception {
        byte[] data = new byte[ArchiveEntry.FIXED_SIZE];
        data[1] = 'a';
        data[2] = (byte) 0xE9;
        assertEquals("a\u00e9", new ArchiveEntry(data, false, false).getName());
    }
}
