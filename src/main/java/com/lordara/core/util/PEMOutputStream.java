/*
 * Encodes written bytes as base64 text wrapped at 64 characters per line, optionally framed by
 * BEGIN/END lines built from a type name. Bytes collect in a three-byte buffer. Each full group is
 * encoded to four characters and passed to the wrapped stream. flush encodes any leftover partial
 * group, ends the line and writes the footer once. FilterOutputStream's close calls flush before
 * closing the wrapped stream, so closing finishes the text.
 */
package com.lordara.core.util;

import com.lordara.pki.util.Base64Util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PEMOutputStream extends FilterOutputStream {
	public byte[] outBuffer = new byte[4];
	public byte[] inBuffer = new byte[3];
	public byte[] header;
	public byte[] footer;
	public int inCount = 0;
	public int lineLength = 0;
	
	public PEMOutputStream(OutputStream out) throws IOException {
		super(out);
	}
	
	/**
	 * The header is written at once, so it comes before any data; the footer is held until flush.
	 */
	public PEMOutputStream(OutputStream out, String type) throws IOException {
		super(out);
		this.header = new String("-----BEGIN " + type + "-----\n").getBytes();
		this.footer = new String("-----END "+type + "-----\n").getBytes();
		out.write(header);
	}
	
	public void close() throws IOException {
		super.close();
		inCount = 0;
	}
	
	public void flush() throws IOException {
		// A partial group of 1 or 2 bytes is encoded on flush; inCount and lineLength are reset
		// afterwards, so a second flush does not write the same group or newline again.
		if (inCount > 0) {
			Base64Util.encodeBlock(inBuffer, inCount, outBuffer);
			out.write(outBuffer,0,4);
		}
		if (inCount > 0 || lineLength > 0 || footer != null)
			out.write('\n');
		inCount = 0;
		lineLength = 0;
		if (footer !=null) {
			out.write(footer);
			footer = null;
		}
	}
	
	public void write(int b) throws IOException {
		inBuffer[inCount] = (byte)b;
		inCount++;
		if (inCount >= inBuffer.length) {
			Base64Util.encodeBlock(inBuffer, 4, outBuffer);
			out.write(outBuffer, 0, 4);
			lineLength += 4;
			inCount = 0;
			// Sixteen groups of four characters make one 64-character line.
			if (lineLength == 64) {
				out.write('\n');
				lineLength=0;
			}
		}
	}
	
	public void write(byte b[]) throws IOException {
		write(b, 0, b.length);
	}
	
	public void write(byte b[], int off, int len) throws IOException {
		for(int i=off; i <off+len; i++)
			write((int)b[i]);
	}

}
