package com.lordara.pki.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This class represents an output stream filter for writing data in
 * base-64 (PEM) format.  The data written is delimited by PEM header and footer
 * markers.<p>
 * @see com.lordara.pki.util.Base64Util
 */
public class PEMOutputStream extends FilterOutputStream {
    /**
     * Holds the four base-64 characters produced from one three-byte group.
     */
    public byte[] encodedBuffer = new byte[4];
    /**
     * Collects input bytes until a full three-byte group can be encoded.
     */
    public byte[] plainBuffer   = new byte[3];
    /**
     * Number of bytes waiting in plainBuffer, from 0 to 2 between calls to write.
     */
    public int bufferedCount    = 0;
    /**
     * Encoded characters on the current output line, which grows in steps of 4 and resets at 64.
     */
    public int lineLength       = 0;
    /**
     * Stay null with the one-argument constructor, so flush then writes no footer.
     */
    public byte[] header        = null;
    public byte[] footer        = null;

    /**
     * Creates a new output stream to write to the specified output stream.  No 
     * header and footer are defined.
     */
    public PEMOutputStream(OutputStream out) throws IOException {
        super(out);
    }

    /**
     * Creates a new output stream to write to the specified output stream.
     */
    public PEMOutputStream(OutputStream out, String type) throws IOException {
        super(out);
        // The header is written at construction, before any data, so it always precedes the
        // encoded body.
        header = new String("-----BEGIN " + type + "-----\n").getBytes();
        footer = new String("-----END " + type + "-----\n").getBytes();
        out.write(header);
    }

    /**
     * Close the stream
     *
     * @exception IOException if an I/O error occurs
     */
    public void close() throws IOException {
        super.close();
        bufferedCount = 0;
    }

    /**
     * Flushes the buffer.  Once the buffer is flushed, the footer is appended
     * to the end of the data
     *
     * @exception IOException if an I/O error occurs
     */
    public void flush() throws IOException {
        // Any 1 or 2 leftover bytes are encoded as a final, shorter group.
        if (bufferedCount > 0) {
            Base64Util.encodeBlock(plainBuffer, bufferedCount, encodedBuffer);
            out.write(encodedBuffer, 0, 4);
            bufferedCount = 0;
        }

        // Ends the last data line, whether or not it reached 64 characters.
        out.write('\n');

        // The footer is cleared after it is written, so a second flush never writes it again.
        if (footer != null) {
            out.write(footer);
            footer = null;
        }
    }

    /**
     * Writes one byte of data to the stream. The byte is converted 
     * to a printable encoding (base-64).  
     * The low 8 bits are written.  The top-most 24 bits are ignored.
     *<p>
     * Once the buffer is full, the data will encoded and written
     *
     * @param b the byte to be written
     * @exception IOException if an I/O error occurs
     */
    public void write(int b) throws IOException {
        // buffer the plain text data
        plainBuffer[bufferedCount] = (byte)(b & 0xff);
        bufferedCount++;
		
		// Each full group of 3 bytes becomes 4 characters, for example 48 input bytes give one
		// 64-character line.
		if (bufferedCount >= plainBuffer.length) {
			// convert data and write it
			Base64Util.encodeBlock(plainBuffer, 4,
                                   encodedBuffer);
			out.write(encodedBuffer, 0, encodedBuffer.length);

            lineLength += encodedBuffer.length;
            bufferedCount = 0;

            // insert a newline every 64 encoded characters
            if (lineLength == 64) {                
                out.write('\n');
                lineLength = 0;
            }
		}
    }

    /**
     * Writes data from the specified byte array to the stream.  Bytes 
     * are converted to a printable encoding (base-64).
     *
     * @param b the array of bytes to be written
     * @exception IOException if an I/O error occurs
     */
    public void write(byte b[]) throws IOException {
        write(b, 0, b.length);
    }

    /**
     * Writes data from the specified byte array, starting
     * at offset <code>off</code>, for length <code>len</code>.  Bytes 
     * are converted to a printable encoding (base-64).
     *
     * @param b the array of bytes to be written
     * @param off the starting position of bytes to be written
     * @param len the length of the data to be written
     * @exception IOException if an I/O error occurs
     */
    public void write(byte b[], int off, int len) throws IOException {
        // Each byte goes through write(int), so grouping and line breaks stay the same however the
        // data is split.
        for (int i = off; i < (off + len); i++) {
            write(b[i]);
        }
    }    
}
