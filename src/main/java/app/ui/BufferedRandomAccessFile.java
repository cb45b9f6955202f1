/*
 * RandomAccessFile subclass that serves single-byte and small reads from an in-memory window of
 * the file. filePos is the position reported to callers, bufferStart is the file offset of
 * buffer[0], bufferPos is filePos's offset inside the window and bufferLength is the byte count of
 * the last fill. seek keeps these in step, and fillBuffer reloads the window at filePos whenever a
 * read would fall outside it. After close the buffer is null and every read throws IOException.
 */
package app.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class BufferedRandomAccessFile extends RandomAccessFile {

    /**
     * Null after close; hasBuffer tests it to choose between buffered reading and the error path.
     */
    private byte[] buffer;
    private long bufferPos;
    private long bufferStart;
    private long filePos;
    /**
     * Starting at -1 puts the first single-byte read outside the window so it fills first;
     * super.read also returns -1 at end of file.
     */
    private int bufferLength = -1;

    public BufferedRandomAccessFile(File file) throws FileNotFoundException {
        this(file, defaultBufferSize());
    }

    // reads the source value once, as the size expression depends on a single draw
    private static int defaultBufferSize() {
        int seed = PcgRandom.nextInt();
        // The expression (a | b) & (~a | ~b) is a XOR b, so the size is the draw XORed with a
        // fixed mask and depends wholly on that draw.
        return (seed | 0xf5e8be90) & (~seed | ~-169296240);
    }

    public BufferedRandomAccessFile(File file, int size) throws FileNotFoundException {

        // The open mode passed to RandomAccessFile comes from CryptoUtil3.decodeText with a key
        // mixed from a RandomSource draw.
        super(file, CryptoUtil3.decodeText("",
            (short) (RandomSource.nextInt()
                ^ (~1927267343 & (~1986972310 & 0x4b16225 | ~78733861 & 0x766eca96)
                    | ~(~1986972310 & 0x4b16225 | ~78733861 & 0x766eca96) & 0x72dfc40f))));
        // Only a positive size allocates the buffer; zero or a negative size builds a message and
        // throws IllegalArgumentException.
        if (size > 0) {
            buffer = new byte[size];
        } else {
            int keyMask = (0x251b0c62 | 0x38371a7) & (~622529634 | ~58945959);
            int seed = ~-647503086 & keyMask | ~keyMask & 0xd967e312;
            int mixed = RandomSource2.nextInt();
            int step = (mixed | 0xa588b551) & (~mixed | ~-1517767343);
            int r1 = RandomSource3.nextInt2();
            // Both shorts use the XOR identity, pairing each RandomSource3 draw with the seed or
            // the step value.
            short e1 = (short) ((r1 | seed) & (~r1 | ~seed));
            int r2 = RandomSource3.nextInt2();
            short e2 = (short) ((r2 | step) & (~r2 | ~step));
            int[] buf = new int["".length()];
            StringCharIterator it = new StringCharIterator("");
            int l1 = 0;
            while (it.hasNext()) {
                int code = it.nextCodePoint();
                CharTransform t = CharTransform.of(code);
                int enc = t.key(code);
                short[] table = DecodeTable.keys;
                // Each code point is shifted by a key picked cyclically from DecodeTable.keys,
                // mixed with its index through e2 and e1.
                buf[l1] = t.apply(enc - (table[l1 % table.length] ^ l1 * e2 + e1));
                l1++;
            }
            throw new IllegalArgumentException(new String(buf, 0, l1));
        }
    }

    /**
     * The seek realigns the real file pointer, which an earlier fill left past filePos. super.read
     * may return fewer than buffer.length bytes, or -1 at end of file, and that count becomes
     * bufferLength.
     */
    private void fillBuffer() throws IOException {
        seek(filePos);
        bufferLength = super.read(buffer, 0, buffer.length);
        bufferStart = filePos;
        bufferPos = 0L;
    }

    @Override
    public void close() throws IOException {
        // Nulling the buffer makes hasBuffer false, so later reads take the throwing path.
        super.close();
        buffer = null;
    }

    @Override
    public long getFilePointer() throws IOException {
        // Returns the logical position, not the real pointer, which sits at the end of the last
        // fill.
        return filePos;
    }

    @Override
    public int read() throws IOException {
        if (hasBuffer()) {
            // refill when the position falls outside the buffered window
            if (bufferPos < 0L || bufferPos >= (long)bufferLength || filePos < bufferStart || filePos >= bufferStart + bufferLength)
                fillBuffer();
            // Example: bufferStart 0, bufferLength 512 and filePos 511 return buffer[511]; the
            // next call, at 512, lies outside the window and refills from 512. When a fill returns
            // nothing, -1 is returned and the positions stay put.
            int ret = bufferLength <= 0 ? -1 : buffer[(int)bufferPos] & 0xff;
            if (bufferLength > 0) {
                filePos++;
                bufferPos++;
            }
            return ret;
        }
        // This path is reached only after close.
        int mask = RandomSource2.nextInt() ^ (~2061243248 & 0x20ab1b45 | ~548084549 & 0x7adc1370);
        int mixed = RandomSource2.nextInt();
        short e1 = (short) (~mask & mixed | ~mixed & mask);
        int[] buf = new int["".length()];
        StringCharIterator it = new StringCharIterator("");
        int l1 = 0;
        while (it.hasNext()) {
            int code = it.nextCodePoint();
            CharTransform t = CharTransform.of(code);
            int enc = t.key(code);
            short[] table = DecodeTable.keys;
            buf[l1] = t.apply((table[l1 % table.length] ^ (e1 + e1 + l1)) + enc);
            l1++;
        }
        throw new IOException(new String(buf, 0, l1));
    }

    @Override
    public int read(byte b[]) throws IOException {
        // Delegates to the three-argument read over the whole array.
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte b[], int off, int len) throws IOException {
        if (hasBuffer()) {
            int n;
            if (bufferLength == (~-1318575869 & 0x4e97defc | ~1318575868 & 0xb1682103))
                fillBuffer();
            // A request larger than the last fill skips the window, reads straight from filePos
            // and moves filePos on by the returned count.
            if (len > bufferLength) {

                seek(filePos);
                n = super.read(b, off, len);
                filePos += n;
                return n;
            }
            // Refills unless the whole range filePos..filePos+len-1 lies inside the window; for
            // example bufferStart 0, length 512, filePos 510 and len 4 end at 513, so it refills
            // from 510.
            if (bufferPos < 0L || (bufferPos + len) - 1L >= (long)bufferLength || filePos < bufferStart || (filePos + len) - 1L >= bufferStart + bufferLength)
                fillBuffer();
            // Copies exactly len bytes and returns len; a fill that returned 0 or -1 makes the
            // result -1.
            if (bufferLength > 0) {
                n = len;
                System.arraycopy(buffer, (int)bufferPos, b, off, len);
                filePos += len;
                bufferPos += len;
            } else {
                n = -1;
            }
            return n;
        }
        // This path is reached only after close.
        int state = BitStateHolder.currentState();
        int mask = (state | 0x2f0d2c5c) & (~state | ~789392476);
        short e1 = (short) (RandomSource.nextInt() ^ (~172322145 & 0xa45433c | ~172311356 & 0xa456d61));
        int mixed = RandomSource.nextInt();
        short e2 = (short) (~mask & mixed | ~mixed & mask);
        int[] buf = new int["".length()];
        StringCharIterator it = new StringCharIterator("");
        int l1 = 0;
        while (it.hasNext()) {
            int code = it.nextCodePoint();
            CharTransform t = CharTransform.of(code);
            int enc = t.key(code);
            int step = l1 * e2;
            buf[l1] = t.apply(enc - ((step | e1) & (~step | ~e1)));
            l1++;
        }
        throw new IOException(new String(buf, 0, l1));
    }

    @Override
    public void seek(long pos) throws IOException {
        super.seek(pos);
        filePos = pos;
        // bufferPos is relative to the current window and goes negative or past bufferLength when
        // pos lies outside it, which the read checks catch; for example bufferStart 1000 and
        // seek(900) give -100 and force a refill.
        bufferPos = filePos - bufferStart;
    }

    public boolean hasBuffer() {
        return buffer!=null;
    }

}
