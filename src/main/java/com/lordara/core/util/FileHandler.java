package com.lordara.core.util;

import com.lordara.core.exception.INICoreException;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileHandler {

	/**
	 * @return the whole contents of the file
	 */
	public byte[] readAll(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			// read returns -1 at the end of the file and never returns 0 for a non-empty buffer,
			// so the loop ends only at the end of the file.
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * @return the whole contents of the file
	 * @throws INICoreException wrapping the read error
	 */
	public static byte[] readFile(String path) throws INICoreException {
		try {
			return new FileHandler().readAll(path);
		} catch (IOException e) {
			// The IOException is wrapped, so callers handle a single exception type.
			throw new INICoreException(e);
		}
	}
}
